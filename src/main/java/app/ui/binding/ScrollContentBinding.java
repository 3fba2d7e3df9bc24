/*
 * Binds a layout with a RelativeLayout root holding two linear layouts, a nested relative layout,
 * a scroll view and a title text view. Both inflate overloads build the tree and hand it to bind.
 * Bind looks up the five children by id in order and throws, naming the first one absent. The
 * private constructor then fills final fields, so each instance is tied to one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ScrollContentBinding {
	@NonNull private final RelativeLayout rootView;

	@NonNull public final LinearLayout topLayout;

	@NonNull public final LinearLayout bottomLayout;

	@NonNull public final RelativeLayout middleLayout;

	/**
	 * Bind only locates the scroll view; nothing in this class adds content to it or moves its
	 * scroll position.
	 */
	@NonNull public final ScrollView scrollView;

	@NonNull public final TextViewExt titleText;

	private ScrollContentBinding(
			@NonNull RelativeLayout rootView2,
			@NonNull LinearLayout topLayout2,
			@NonNull LinearLayout bottomLayout2,
			@NonNull RelativeLayout middleLayout2,
			@NonNull ScrollView scrollView2,
			@NonNull TextViewExt titleText2
	) {
		rootView = rootView2;
		topLayout = topLayout2;
		bottomLayout = bottomLayout2;
		middleLayout = middleLayout2;
		scrollView = scrollView2;
		titleText = titleText2;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater) {
		// Detached inflation: with no parent, the root gets no layout params from a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ScrollContentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Parent is used for layout params only; the root is attached below on request, which
		// needs a non-null parent.
		View root = inflater.inflate(2131558492, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ScrollContentBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, reported if it is missing.
		int id;
		// Order is top layout, bottom layout, middle layout, scroll view, title; for example, with
		// only the title missing, four lookups succeed and id holds the title's id at the throw.
		missingId: {
			id = 2131362777;
			LinearLayout topLayout = ViewBindings.findChildViewById(rootView, 2131362777);
			if (topLayout == null) {
				break missingId;
			}

			id = 2131362814;
			LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, 2131362814);
			if (bottomLayout == null) {
				break missingId;
			}

			id = 2131363271;
			RelativeLayout middleLayout = ViewBindings.findChildViewById(rootView, 2131363271);
			if (middleLayout == null) {
				break missingId;
			}

			id = 2131363511;
			ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131363511);
			if (scrollView == null) {
				break missingId;
			}

			id = 2131363762;
			TextViewExt titleText = ViewBindings.findChildViewById(rootView, 2131363762);
			if (titleText == null) {
				break missingId;
			}

			// The root cast comes after all five lookups, so a root of another type throws
			// ClassCastException only once every child is found.
			return new ScrollContentBinding((RelativeLayout) rootView, topLayout, bottomLayout, middleLayout, scrollView, titleText);
		}
		String missingId2 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
	}
}
