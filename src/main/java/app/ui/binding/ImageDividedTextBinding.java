/*
 * Binds a layout with a RelativeLayout root holding an icon image, two divider views and a title
 * text view to typed fields. Inflate builds the tree and hands it to bind, which finds the four
 * children by id in order and throws, naming the first one absent; the private constructor then
 * stores them in final fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageDividedTextBinding {
	@NonNull private final RelativeLayout rootView;

	@NonNull public final ImageViewExt iconImage;

	/**
	 * Typed as plain View, so any view class carrying this id satisfies the lookup; the same holds
	 * for bottomDivider.
	 */
	@NonNull public final View topDivider;

	@NonNull public final View bottomDivider;

	@NonNull public final TextViewExt titleText;

	private ImageDividedTextBinding(
			@NonNull RelativeLayout rootView2,
			@NonNull ImageViewExt iconImage2,
			@NonNull View topDivider2,
			@NonNull View bottomDivider2,
			@NonNull TextViewExt titleText2
	) {
		rootView = rootView2;
		iconImage = iconImage2;
		topDivider = topDivider2;
		bottomDivider = bottomDivider2;
		titleText = titleText2;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ImageDividedTextBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates against parent for layout params only; the root is attached below just when
		// attachToParent is true, which needs a non-null parent.
		View root = inflater.inflate(2131558781, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImageDividedTextBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, reported if it is missing.
		int id;
		// Order is icon, top divider, bottom divider, title; for example, with both dividers
		// absent, the top divider's id is the one reported because its break comes first.
		missingId: {
			id = 2131362680;
			ImageViewExt iconImage = ViewBindings.findChildViewById(rootView, 2131362680);
			if (iconImage == null) {
				break missingId;
			}

			id = 2131362752;
			View topDivider = ViewBindings.findChildViewById(rootView, 2131362752);
			if (topDivider == null) {
				break missingId;
			}

			id = 2131362754;
			View bottomDivider = ViewBindings.findChildViewById(rootView, 2131362754);
			if (bottomDivider == null) {
				break missingId;
			}

			id = 2131363687;
			TextViewExt titleText = ViewBindings.findChildViewById(rootView, 2131363687);
			if (titleText == null) {
				break missingId;
			}

			return new ImageDividedTextBinding((RelativeLayout) rootView, iconImage, topDivider, bottomDivider, titleText);
		}
		// Only reached through a break, so id is always the id of a view that was not found.
		String missingId2 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
	}
}
