/*
 * Binds a layout holding an icon image and a title text view to typed fields. Unlike the other
 * bindings, it stores the root as a plain View with no cast, so any root type is accepted. Inflate
 * builds the tree and calls bind, which looks up the image and then the text by id and throws,
 * naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding {
	/**
	 * Kept as plain View, so getRoot gives no container type and bind performs no cast on it.
	 */
	@NonNull private final View rootView;

	@NonNull public final ImageViewExt iconImage;

	@NonNull public final TextViewExt titleText;

	private ImageTextRowBinding(
			@NonNull View rootView2,
			@NonNull ImageViewExt iconImage2,
			@NonNull TextViewExt titleText2
	) {
		rootView = rootView2;
		iconImage = iconImage2;
		titleText = titleText2;
	}

	@NonNull
	public View getRoot() {
		return rootView;
	}

	@NonNull
	public static ImageTextRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates against parent for layout params only; the root is attached below on request,
		// which needs a non-null parent.
		View root = inflater.inflate(2131558776, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImageTextRowBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, reported if it is missing.
		int id;
		// A null from either lookup breaks out with id still naming that view; success returns
		// from inside the block.
		missingId: {
			id = 2131362662;
			ImageViewExt iconImage = ViewBindings.findChildViewById(rootView, 2131362662);
			if (iconImage == null) {
				break missingId;
			}

			id = 2131363762;
			TextViewExt titleText = ViewBindings.findChildViewById(rootView, 2131363762);
			if (titleText == null) {
				break missingId;
			}

			// The root goes in as it is, so the only failure bind can raise is a missing child
			// view.
			return new ImageTextRowBinding(rootView, iconImage, titleText);
		}
		String missingId2 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
	}
}
