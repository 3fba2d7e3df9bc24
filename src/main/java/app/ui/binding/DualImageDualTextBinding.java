/*
 * Binds a layout with a RelativeLayout root holding two images, two text views and two panels to
 * typed fields. Inflate builds the tree and calls bind, which looks up children by id in a fixed
 * order and throws, naming the first one missing. One of the two panels is not looked up at all;
 * it is the root view itself, so it is also what getRoot returns.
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

public final class DualImageDualTextBinding {
	@NonNull private final RelativeLayout rootView;

	@NonNull public final ImageViewExt firstImage;

	@NonNull public final ImageViewExt secondImage;

	/**
	 * Same object as the root: bind assigns it from the cast root, not by an id lookup.
	 */
	@NonNull public final RelativeLayout firstPanel;

	@NonNull public final RelativeLayout secondPanel;

	@NonNull public final TextViewExt firstText;

	@NonNull public final TextViewExt secondText;

	private DualImageDualTextBinding(
			@NonNull RelativeLayout rootView2,
			@NonNull ImageViewExt firstImage2,
			@NonNull ImageViewExt secondImage2,
			@NonNull RelativeLayout firstPanel2,
			@NonNull RelativeLayout secondPanel2,
			@NonNull TextViewExt firstText2,
			@NonNull TextViewExt secondText2
	) {
		rootView = rootView2;
		firstImage = firstImage2;
		secondImage = secondImage2;
		firstPanel = firstPanel2;
		secondPanel = secondPanel2;
		firstText = firstText2;
		secondText = secondText2;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static DualImageDualTextBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Inflates against parent only for layout params; the root is attached below only when
		// attachToParent is true, which then needs a non-null parent.
		View root = inflater.inflate(2131558429, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static DualImageDualTextBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, reported if it is missing.
		int id;
		// Lookup order is first image, second image, second panel, first text, second text; the
		// first null breaks out with id still naming that view.
		missingId: {
			id = 2131362680;
			ImageViewExt firstImage = ViewBindings.findChildViewById(rootView, 2131362680);
			if (firstImage == null) {
				break missingId;
			}

			id = 2131362690;
			ImageViewExt secondImage = ViewBindings.findChildViewById(rootView, 2131362690);
			if (secondImage == null) {
				break missingId;
			}

			// The cast runs after both image lookups, so a root that is not a RelativeLayout
			// throws ClassCastException only once those two views were found; a missing image is
			// reported first.
			RelativeLayout firstPanel = (RelativeLayout) rootView;
			id = 2131363285;
			RelativeLayout secondPanel = ViewBindings.findChildViewById(rootView, 2131363285);
			if (secondPanel == null) {
				break missingId;
			}

			id = 2131363687;
			TextViewExt firstText = ViewBindings.findChildViewById(rootView, 2131363687);
			if (firstText == null) {
				break missingId;
			}

			id = 2131363701;
			TextViewExt secondText = ViewBindings.findChildViewById(rootView, 2131363701);
			if (secondText == null) {
				break missingId;
			}

			// firstPanel is passed twice, as the root and as the panel field, so getRoot() and
			// firstPanel return the same view.
			return new DualImageDualTextBinding(firstPanel, firstImage, secondImage, firstPanel, secondPanel, firstText, secondText);
		}
		String missingId2 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
	}
}
