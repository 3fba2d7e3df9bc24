/*
 * Binds a layout with a RelativeLayout root holding two recycler views, a banner view, a button, a
 * frame, three nested layouts and two text views to typed fields. Both inflate overloads build the
 * tree and pass its root to bind. Bind runs ten id lookups in a fixed order and throws a
 * NullPointerException naming the first view it cannot find. The private constructor stores the
 * results in final fields, so a bound instance never changes which views it points to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class RecyclerBannerBinding {
	@NonNull private final RelativeLayout rootView;

	@NonNull public final RecyclerView primaryList;

	@NonNull public final RecyclerView secondaryList;

	/**
	 * The lookup result is assigned as Banner, so the view with this id must be that class or a
	 * subclass, or the assignment in bind throws ClassCastException.
	 */
	@NonNull public final Banner banner;

	@NonNull public final Button actionButton;

	/**
	 * Unlike the frames in other bindings, this one is a child found by id, not the root.
	 */
	@NonNull public final FrameLayout frame;

	@NonNull public final LinearLayout topLayout;

	@NonNull public final LinearLayout bottomLayout;

	@NonNull public final RelativeLayout sideLayout;

	@NonNull public final TextViewExt titleText;

	@NonNull public final TextViewExt subtitleText;

	private RecyclerBannerBinding(
			@NonNull RelativeLayout rootView2,
			@NonNull RecyclerView primaryList2,
			@NonNull RecyclerView secondaryList2,
			@NonNull Banner banner2,
			@NonNull Button actionButton2,
			@NonNull FrameLayout frame2,
			@NonNull LinearLayout topLayout2,
			@NonNull LinearLayout bottomLayout2,
			@NonNull RelativeLayout sideLayout2,
			@NonNull TextViewExt titleText2,
			@NonNull TextViewExt subtitleText2
	) {
		rootView = rootView2;
		primaryList = primaryList2;
		secondaryList = secondaryList2;
		banner = banner2;
		actionButton = actionButton2;
		frame = frame2;
		topLayout = topLayout2;
		bottomLayout = bottomLayout2;
		sideLayout = sideLayout2;
		titleText = titleText2;
		subtitleText = subtitleText2;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static RecyclerBannerBinding inflate(@NonNull LayoutInflater inflater) {
		// Detached inflation: no parent, so the root gets no layout params from a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static RecyclerBannerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Parent supplies layout params only; attaching is done below on request and then requires
		// a non-null parent.
		View root = inflater.inflate(2131558494, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static RecyclerBannerBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, reported if it is missing.
		int id;
		// Lookups run from the primary list to the subtitle; each sets id first and breaks on
		// null, so after the block id names the earliest missing view.
		missingId: {
			id = 2131362061;
			RecyclerView primaryList = ViewBindings.findChildViewById(rootView, 2131362061);
			if (primaryList == null) {
				break missingId;
			}

			id = 2131362062;
			RecyclerView secondaryList = ViewBindings.findChildViewById(rootView, 2131362062);
			if (secondaryList == null) {
				break missingId;
			}

			id = 2131362167;
			Banner banner = ViewBindings.findChildViewById(rootView, 2131362167);
			if (banner == null) {
				break missingId;
			}

			id = 2131362206;
			Button actionButton = ViewBindings.findChildViewById(rootView, 2131362206);
			if (actionButton == null) {
				break missingId;
			}

			id = 2131362522;
			FrameLayout frame = ViewBindings.findChildViewById(rootView, 2131362522);
			if (frame == null) {
				break missingId;
			}

			id = 2131362777;
			LinearLayout topLayout = ViewBindings.findChildViewById(rootView, 2131362777);
			if (topLayout == null) {
				break missingId;
			}

			id = 2131362835;
			LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, 2131362835);
			if (bottomLayout == null) {
				break missingId;
			}

			id = 2131363271;
			RelativeLayout sideLayout = ViewBindings.findChildViewById(rootView, 2131363271);
			if (sideLayout == null) {
				break missingId;
			}

			id = 2131363710;
			TextViewExt titleText = ViewBindings.findChildViewById(rootView, 2131363710);
			if (titleText == null) {
				break missingId;
			}

			id = 2131363762;
			TextViewExt subtitleText = ViewBindings.findChildViewById(rootView, 2131363762);
			if (subtitleText == null) {
				break missingId;
			}

			// The root is cast only after all ten lookups succeed, so a non-RelativeLayout root
			// throws ClassCastException only when every child is present.
			return new RecyclerBannerBinding((RelativeLayout) rootView, primaryList, secondaryList, banner, actionButton, frame, topLayout, bottomLayout, sideLayout, titleText, subtitleText);
		}
		// Resolves the id left by the failed step to its resource name for the exception message.
		String missingId2 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
	}
}
