/*
 * Binds a small layout whose RelativeLayout root holds one image and three texts. inflate builds
 * the tree and passes its root to bind, which looks up the four children by consecutive ids in
 * field order. bind either builds the binding from them or throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding {
  private final RelativeLayout root;

  public final ImageViewExt imageView;

  public final TextViewExt actionText;

  public final TextViewExt subtitleText;

  public final TextViewExt titleText;

  private ImageTextBinding(RelativeLayout rootView, ImageViewExt imageView,
      TextViewExt actionText, TextViewExt subtitleText, TextViewExt titleText) {
    this.root = rootView;
    this.imageView = imageView;
    this.actionText = actionText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static ImageTextBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only so it can build layout params for the root;
   * attaching is done separately and requires a non-null parent when attachToParent is true.
   */
  public static ImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558822, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ImageTextBinding bind(View rootView) {
    int id;
    // Each required child is looked up in turn; the first missing one is reported by name.
    missingId: {
      // For example, if this image lookup returns null, id still equals this first value, the
      // other three lookups never run, and the message names the image entry.
      id = 2131363832;
      ImageViewExt imageView = (ImageViewExt) ViewBindings.findChildViewById(rootView, 2131363832);
      if (imageView == null) {
        break missingId;
      }

      id = 2131363833;
      TextViewExt actionText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363833);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363834;
      TextViewExt subtitleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363834);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363835;
      TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363835);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a root of another class fails with
      // ClassCastException after all four children were found.
      return new ImageTextBinding((RelativeLayout) rootView, imageView, actionText, subtitleText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never gets a binding with missing views.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
