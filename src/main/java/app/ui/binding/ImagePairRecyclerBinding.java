/*
 * Binds a layout with a RelativeLayout root holding two images, a recycler view, two nested
 * relative layouts and three text views to typed fields. Both inflate overloads build the tree and
 * pass its root to bind, which runs eight id lookups in a fixed order and throws on the first
 * miss, naming that view. Fields are final and filled once by the private constructor, so an
 * instance only ever holds views from one tree.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImagePairRecyclerBinding {
	@NonNull private final RelativeLayout rootView;

	@NonNull public final ImageViewExt imageA;

	@NonNull public final ImageViewExt imageB;

	/**
	 * Bind only locates this list; nothing in this class sets its adapter or layout manager.
	 */
	@NonNull public final RecyclerView recyclerView;

	@NonNull public final RelativeLayout layoutA;

	@NonNull public final RelativeLayout layoutB;

	@NonNull public final TextViewExt textA;

	@NonNull public final TextViewExt textB;

	@NonNull public final TextViewExt textC;

	private ImagePairRecyclerBinding(
			@NonNull RelativeLayout rootView2,
			@NonNull ImageViewExt imageA2,
			@NonNull ImageViewExt imageB2,
			@NonNull RecyclerView recyclerView2,
			@NonNull RelativeLayout layoutA2,
			@NonNull RelativeLayout layoutB2,
			@NonNull TextViewExt textA2,
			@NonNull TextViewExt textB2,
			@NonNull TextViewExt textC2
	) {
		rootView = rootView2;
		imageA = imageA2;
		imageB = imageB2;
		recyclerView = recyclerView2;
		layoutA = layoutA2;
		layoutB = layoutB2;
		textA = textA2;
		textB = textB2;
		textC = textC2;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static ImagePairRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
		// Detached inflation: no parent, so the root gets no layout params from a container.
		return inflate(inflater, null, false);
	}

	@NonNull
	public static ImagePairRecyclerBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Parent supplies layout params only; attaching is done below on request and then requires
		// a non-null parent.
		View root = inflater.inflate(2131558787, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static ImagePairRecyclerBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, reported if it is missing.
		int id;
		// Each lookup sets id before searching and breaks on null; for example, if the images and
		// the list are found but layoutA is not, id holds layoutA's id when the throw runs.
		missingId: {
			id = 2131362635;
			ImageViewExt imageA = ViewBindings.findChildViewById(rootView, 2131362635);
			if (imageA == null) {
				break missingId;
			}

			id = 2131362661;
			ImageViewExt imageB = ViewBindings.findChildViewById(rootView, 2131362661);
			if (imageB == null) {
				break missingId;
			}

			id = 2131363240;
			RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, 2131363240);
			if (recyclerView == null) {
				break missingId;
			}

			id = 2131363271;
			RelativeLayout layoutA = ViewBindings.findChildViewById(rootView, 2131363271);
			if (layoutA == null) {
				break missingId;
			}

			id = 2131363287;
			RelativeLayout layoutB = ViewBindings.findChildViewById(rootView, 2131363287);
			if (layoutB == null) {
				break missingId;
			}

			id = 2131363638;
			TextViewExt textA = ViewBindings.findChildViewById(rootView, 2131363638);
			if (textA == null) {
				break missingId;
			}

			id = 2131363646;
			TextViewExt textB = ViewBindings.findChildViewById(rootView, 2131363646);
			if (textB == null) {
				break missingId;
			}

			id = 2131363656;
			TextViewExt textC = ViewBindings.findChildViewById(rootView, 2131363656);
			if (textC == null) {
				break missingId;
			}

			// The root cast happens only after all eight lookups succeed, so a wrong root type
			// surfaces as ClassCastException, not as a missing view.
			return new ImagePairRecyclerBinding((RelativeLayout) rootView, imageA, imageB, recyclerView, layoutA, layoutB, textA, textB, textC);
		}
		// The numeric id is resolved to its resource name so the message names the view that was
		// not found.
		String missingId2 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
	}
}
