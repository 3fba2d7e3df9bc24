/*
 * Binds a card layout holding four check boxes, three text views, a progress bar and two linear
 * layouts to typed fields, so callers reach these views without their own lookups. Either inflate
 * overload builds the view tree from a layout resource and hands its root to bind. Bind resolves
 * each child by id in a fixed order and throws on the first one it cannot find. Every field is
 * final and set once by the private constructor, so bind, called directly or through inflate, is
 * the only way to get an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class CardCheckBoxBinding {
	/**
	 * Root of the bound tree; bind casts it to FrameLayout, so a layout whose root is another type
	 * fails there with ClassCastException.
	 */
	@NonNull private final FrameLayout rootView;

	@NonNull public final CardView cardView;

	@NonNull public final AppCompatCheckBox firstCheckBox;

	@NonNull public final AppCompatCheckBox secondCheckBox;

	@NonNull public final AppCompatCheckBox thirdCheckBox;

	@NonNull public final AppCompatCheckBox fourthCheckBox;

	/**
	 * Same object as the root, not a child: bind takes it from the cast root instead of an id
	 * lookup.
	 */
	@NonNull public final FrameLayout contentFrame;

	@NonNull public final LinearLayout leftLayout;

	@NonNull public final LinearLayout rightLayout;

	@NonNull public final ProgressBar progressBar;

	@NonNull public final TextViewExt firstText;

	@NonNull public final TextViewExt secondText;

	@NonNull public final TextViewExt thirdText;

	/**
	 * Called only from bind after every lookup has returned a view, so no field is ever left null.
	 */
	private CardCheckBoxBinding(
			@NonNull FrameLayout rootView2,
			@NonNull CardView cardView2,
			@NonNull AppCompatCheckBox firstCheckBox2,
			@NonNull AppCompatCheckBox secondCheckBox2,
			@NonNull AppCompatCheckBox thirdCheckBox2,
			@NonNull AppCompatCheckBox fourthCheckBox2,
			@NonNull FrameLayout contentFrame2,
			@NonNull LinearLayout leftLayout2,
			@NonNull LinearLayout rightLayout2,
			@NonNull ProgressBar progressBar2,
			@NonNull TextViewExt firstText2,
			@NonNull TextViewExt secondText2,
			@NonNull TextViewExt thirdText2
	) {
		rootView = rootView2;
		cardView = cardView2;
		firstCheckBox = firstCheckBox2;
		secondCheckBox = secondCheckBox2;
		thirdCheckBox = thirdCheckBox2;
		fourthCheckBox = fourthCheckBox2;
		contentFrame = contentFrame2;
		leftLayout = leftLayout2;
		rightLayout = rightLayout2;
		progressBar = progressBar2;
		firstText = firstText2;
		secondText = secondText2;
		thirdText = thirdText2;
	}

	/**
	 * Returns the top-level view to hand to a container; it is the same object as contentFrame.
	 */
	@NonNull
	public FrameLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CardCheckBoxBinding inflate(@NonNull LayoutInflater inflater) {
		// Detached inflation: with no parent the inflater has no container to build layout params
		// for the root.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static CardCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Parent is passed so the inflater can build layout params for the root, but false keeps
		// it unattached here; attaching happens below only on request.
		View root = inflater.inflate(2131558431, parent, false);
		if (attachToParent) {
			// Precondition: parent must be non-null whenever attachToParent is true.
			parent.addView(root);
		}
		return bind(root);
	}

	/**
	 * Also usable on a tree inflated elsewhere, as long as it carries the expected ids.
	 */
	@NonNull
	public static CardCheckBoxBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, reported if it is missing.
		int id;
		// Each step sets id before its lookup and breaks out of this block on null, so after a
		// failed lookup id holds the first missing view in lookup order. Success returns from
		// inside the block, so the code after it runs only when a view is missing.
		missingId: {
			id = 2131362223;
			CardView cardView = ViewBindings.findChildViewById(rootView, 2131362223);
			if (cardView == null) {
				break missingId;
			}

			id = 2131362237;
			AppCompatCheckBox firstCheckBox = ViewBindings.findChildViewById(rootView, 2131362237);
			if (firstCheckBox == null) {
				break missingId;
			}

			id = 2131362240;
			AppCompatCheckBox secondCheckBox = ViewBindings.findChildViewById(rootView, 2131362240);
			if (secondCheckBox == null) {
				break missingId;
			}

			id = 2131362244;
			AppCompatCheckBox thirdCheckBox = ViewBindings.findChildViewById(rootView, 2131362244);
			if (thirdCheckBox == null) {
				break missingId;
			}

			id = 2131362263;
			AppCompatCheckBox fourthCheckBox = ViewBindings.findChildViewById(rootView, 2131362263);
			if (fourthCheckBox == null) {
				break missingId;
			}

			// No lookup here: the root itself serves as the content frame, so it needs no id
			// check.
			FrameLayout contentFrame = (FrameLayout) rootView;
			id = 2131362788;
			LinearLayout leftLayout = ViewBindings.findChildViewById(rootView, 2131362788);
			if (leftLayout == null) {
				break missingId;
			}

			id = 2131362825;
			LinearLayout rightLayout = ViewBindings.findChildViewById(rootView, 2131362825);
			if (rightLayout == null) {
				break missingId;
			}

			id = 2131363196;
			ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131363196);
			if (progressBar == null) {
				break missingId;
			}

			id = 2131363641;
			TextViewExt firstText = ViewBindings.findChildViewById(rootView, 2131363641);
			if (firstText == null) {
				break missingId;
			}

			id = 2131363701;
			TextViewExt secondText = ViewBindings.findChildViewById(rootView, 2131363701);
			if (secondText == null) {
				break missingId;
			}

			id = 2131363713;
			TextViewExt thirdText = ViewBindings.findChildViewById(rootView, 2131363713);
			if (thirdText == null) {
				break missingId;
			}

			// The root is cast again here, so the root field and contentFrame refer to the same
			// view.
			return new CardCheckBoxBinding((FrameLayout) rootView, cardView, firstCheckBox, secondCheckBox, thirdCheckBox, fourthCheckBox, contentFrame, leftLayout, rightLayout, progressBar, firstText, secondText, thirdText);
		}
		// Turns the numeric id into its resource name so the exception message names the missing
		// view.
		String missingId2 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
	}
}
