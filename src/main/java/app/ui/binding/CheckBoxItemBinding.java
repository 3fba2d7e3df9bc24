/*
 * Binds a row layout with a RelativeLayout root holding one check box and one title text view.
 * Inflate builds the tree and passes it to bind, which looks up the check box and then the title
 * by id, throwing a NullPointerException that names the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;

import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class CheckBoxItemBinding {
	/**
	 * Bind casts the root to RelativeLayout, so a layout with another root type fails with
	 * ClassCastException.
	 */
	@NonNull private final RelativeLayout rootView;

	@NonNull public final AppCompatCheckBox checkBox;

	@NonNull public final TextViewExt titleText;

	private CheckBoxItemBinding(@NonNull RelativeLayout rootView2, @NonNull AppCompatCheckBox checkBox2,
			@NonNull TextViewExt titleText2) {
		rootView = rootView2;
		checkBox = checkBox2;
		titleText = titleText2;
	}

	@NonNull
	public RelativeLayout getRoot() {
		return rootView;
	}

	@NonNull
	public static CheckBoxItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
			boolean attachToParent) {
		// Inflates against parent for layout params without attaching; attaching is done below
		// only when requested, which requires a non-null parent.
		View root = inflater.inflate(2131558491, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static CheckBoxItemBinding bind(@NonNull View rootView) {
		// Holds the id of the view being looked up, reported if it is missing.
		int id;
		// On a null lookup the break leaves id at the missing view; for example, if the check box
		// is found but the title is not, id holds the title's id and the message names it.
		missingId: {
			id = 2131362233;
			AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, 2131362233);
			if (checkBox == null) {
				break missingId;
			}

			id = 2131363707;
			TextViewExt titleText = ViewBindings.findChildViewById(rootView, 2131363707);
			if (titleText == null) {
				break missingId;
			}

			return new CheckBoxItemBinding((RelativeLayout) rootView, checkBox, titleText);
		}
		String missingId2 = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
	}
}
