/*
 * Holds typed references to the five children of the small_layout layout and to its RelativeLayout
 * root. Unlike the other bindings here, it offers only the three-argument inflate, so callers
 * always state a parent, possibly null, and an attach flag. bind then resolves each child by id
 * and stops at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;

import androidx.viewbinding.ViewBindings;

public final class SmallLayoutBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageViewExt imv1;

  @NonNull
  public final ImageViewExt imv2;

  @NonNull
  public final RelativeLayout r1;

  @NonNull
  public final TextView tv1;

  /**
   * tv1 and tv2 are typed as plain TextView, so any TextView or subclass with these ids passes the
   * lookup.
   */
  @NonNull
  public final TextView tv2;

  private SmallLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt imv1,
      @NonNull ImageViewExt imv2, @NonNull RelativeLayout r1, @NonNull TextView tv1,
      @NonNull TextView tv2) {
    this.rootView = rootView;
    this.imv1 = imv1;
    this.imv2 = imv2;
    this.r1 = r1;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; addView below throws
    // NullPointerException if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.small_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imv1;
      ImageViewExt imv1 = ViewBindings.findChildViewById(rootView, id);
      if (imv1 == null) {
        break missingId;
      }

      id = R.id.imv2;
      ImageViewExt imv2 = ViewBindings.findChildViewById(rootView, id);
      if (imv2 == null) {
        break missingId;
      }

      id = R.id.r1;
      RelativeLayout r1 = ViewBindings.findChildViewById(rootView, id);
      if (r1 == null) {
        break missingId;
      }

      id = R.id.tv1;
      TextView tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // The root cast comes after all five lookups, so a root that is not a RelativeLayout fails
      // with ClassCastException only once every child is found.
      return new SmallLayoutBinding((RelativeLayout) rootView, imv1, imv2, r1, tv1, tv2);
    }
    // id still holds the failed lookup's id, so the message names the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
