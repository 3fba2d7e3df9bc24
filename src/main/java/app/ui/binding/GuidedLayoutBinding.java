/*
 * Binds a layout whose root is itself a ConstraintLayout, holding a guideline, an image, a text
 * and three plain views. inflate builds the tree and passes the root to bind, which treats the
 * root as the content layout, finds the other six children by id, and throws naming the first one
 * it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class GuidedLayoutBinding {
  private final ConstraintLayout root;

  public final TextViewExt textView;

  public final View dividerFirst;

  public final View dividerSecond;

  public final View dividerThird;

  public final ImageViewExt imageView;

  /**
   * This is the same object as the root, because bind passes rootView for both, so contentLayout
   * and getRoot return one instance.
   */
  public final ConstraintLayout contentLayout;

  public final Guideline guideline;

  /**
   * Parameters follow lookup order, not field order, so any call must match this list rather than
   * the field declarations.
   */
  private GuidedLayoutBinding(ConstraintLayout rootView, ConstraintLayout contentLayout,
      Guideline guideline, ImageViewExt imageView, TextViewExt textView, View dividerFirst,
      View dividerSecond, View dividerThird) {
    this.root = rootView;
    this.textView = textView;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.dividerThird = dividerThird;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.guideline = guideline;
  }

  public ConstraintLayout getRoot() {
    return root;
  }

  public static GuidedLayoutBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent is needed whenever attachToParent is true, because addView is called on it
   * directly.
   */
  public static GuidedLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558576, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static GuidedLayoutBinding bind(View rootView) {
    int id;
    // Each required child is looked up in turn; the first missing one is reported by name.
    missingId: {
      // Cast before any lookup and outside the null checks, so a root that is not a
      // ConstraintLayout throws ClassCastException before any child is searched and id is never
      // read.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = 2131362556;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, 2131362556);
      if (guideline == null) {
        break missingId;
      }

      id = 2131362676;
      ImageViewExt imageView = (ImageViewExt) ViewBindings.findChildViewById(rootView, 2131362676);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363701;
      TextViewExt textView = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363701);
      if (textView == null) {
        break missingId;
      }

      id = 2131363789;
      // No cast, so any view class carrying this id is accepted; the same holds for the two views
      // after it.
      View dividerFirst = ViewBindings.findChildViewById(rootView, 2131363789);
      if (dividerFirst == null) {
        break missingId;
      }

      id = 2131363791;
      View dividerSecond = ViewBindings.findChildViewById(rootView, 2131363791);
      if (dividerSecond == null) {
        break missingId;
      }

      id = 2131363792;
      View dividerThird = ViewBindings.findChildViewById(rootView, 2131363792);
      if (dividerThird == null) {
        break missingId;
      }

      // Reached only when all six lookups returned non-null views.
      return new GuidedLayoutBinding(contentLayout, contentLayout,
          guideline, imageView, textView, dividerFirst, dividerSecond, dividerThird);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
