/*
 * Binds a layout with a FrameLayout root holding two images, one linear layout and four text views
 * to typed fields. Both inflate overloads end in bind, which looks up the children by id one after
 * another and throws a NullPointerException naming the first one absent. The content frame field
 * is the root itself rather than a child, so it and getRoot refer to one view. Instances are
 * immutable and exist only through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class FrameImageTextBinding {
	@NonNull private final FrameLayout rootView;

	/**
	 * Same object as the root: bind takes it from the cast root, not from an id lookup.
	 */
	@NonNull public final FrameLayout contentFrame;

	@NonNull public final ImageViewExt imageA;

	@NonNull public final ImageViewExt imageB;

	@NonNull public final LinearLayout layout;

	@NonNull public final TextViewExt titleText;

	@NonNull public final TextViewExt subtitleText;

	@NonNull public final TextViewExt detailText;

	@NonNull public final TextViewExt footerText;

	private FrameImageTextBinding(
			@NonNull FrameLayout rootView2,
			@NonNull FrameLayout contentFrame2,
			@NonNull ImageViewExt imageA2,
			@NonNull ImageViewExt imageB2,
			@NonNull LinearLayout layout2,
			@NonNull TextViewExt titleText2,
			@NonNull TextViewExt subtitleText2,
			@NonNull TextViewExt detailText2,
			@NonNull TextViewExt footerText2
	) {
		rootView = rootView2;
		contentFrame = contentFrame2;
		imageA = imageA2;
		imageB = imageB2;
		layout = layout2;
		titleText = titleText2;
		subtitleText = subtitleText2;
		detailText = detailText2;
		footerText = footerText2;
	}

	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static FrameImageTextBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Parent is used for layout params only; attaching happens below on request and then
		// requires a non-null parent.
		View root = inflater.inflate(2131558432, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static FrameImageTextBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, reported if it is missing.
		int id;
		// Each lookup sets id first and breaks on null, so after the block id names the first
		// missing view in lookup order; success returns from inside the block.
		missingId: {
			// The cast runs before any lookup, so a root of the wrong type throws
			// ClassCastException even if every child view is present.
			FrameLayout contentFrame = (FrameLayout) rootView;
			id = 2131362680;
			ImageViewExt imageA = ViewBindings.findChildViewById(rootView, 2131362680);
			if (imageA == null) {
				break missingId;
			}

			id = 2131362707;
			ImageViewExt imageB = ViewBindings.findChildViewById(rootView, 2131362707);
			if (imageB == null) {
				break missingId;
			}

			id = 2131362788;
			LinearLayout layout = ViewBindings.findChildViewById(rootView, 2131362788);
			if (layout == null) {
				break missingId;
			}

			id = 2131363625;
			TextViewExt titleText = ViewBindings.findChildViewById(rootView, 2131363625);
			if (titleText == null) {
				break missingId;
			}

			id = 2131363641;
			TextViewExt subtitleText = ViewBindings.findChildViewById(rootView, 2131363641);
			if (subtitleText == null) {
				break missingId;
			}

			id = 2131363687;
			TextViewExt detailText = ViewBindings.findChildViewById(rootView, 2131363687);
			if (detailText == null) {
				break missingId;
			}

			id = 2131363762;
			TextViewExt footerText = ViewBindings.findChildViewById(rootView, 2131363762);
			if (footerText == null) {
				break missingId;
			}

			// The root is cast again here, so the root field and contentFrame are one object.
			return new FrameImageTextBinding((FrameLayout) rootView, contentFrame, imageA, imageB, layout, titleText, subtitleText, detailText, footerText);
		}
		// The resource name of the last id tried becomes the message, pointing at the missing
		// view.
		String missingId2 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
	}
}
