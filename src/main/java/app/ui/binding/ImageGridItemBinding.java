/*
 * Binds the image_grid_item layout, a RelativeLayout with three images, a divider and a label,
 * through inflate and bind. bind resolves every child and builds the binding only if all of them
 * are present.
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

public final class ImageGridItemBinding {
  private final RelativeLayout rootView;

  public final ImageViewExt firstImage;

  /**
   * Filled from R.id.icon, not from an ID named secondImage, so the layout must keep that ID on
   * the second image.
   */
  public final ImageViewExt secondImage;

  public final ImageViewExt thirdImage;

  @NonNull
  public final View divider;

  public final TextViewExt label;

  private ImageGridItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt firstImage,
      @NonNull ImageViewExt secondImage, @NonNull ImageViewExt thirdImage, @NonNull View divider,
      @NonNull TextViewExt label) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.divider = divider;
    this.label = label;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent contributes layout params only. The explicit addView below runs only when
    // attachToParent is true, and then it needs parent to be non-null.
    View root = inflater.inflate(R.layout.image_grid_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return ImageGridItemBinding.bind(root);
  }

  @NonNull
  public static ImageGridItemBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // Lookups run in field order (firstImage, icon, thirdImage, divider, label), and id follows
    // along. A root missing both divider and label reports divider, the earlier one.
    missingId: {
      id = R.id.firstImage;
      ImageViewExt firstImage = ViewBindings.findChildViewById(rootView, R.id.firstImage);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageViewExt secondImage = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.thirdImage;
      ImageViewExt thirdImage = ViewBindings.findChildViewById(rootView, R.id.thirdImage);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExt label = ViewBindings.findChildViewById(rootView, R.id.label);
      if (label == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException after all five
      // children were already found.
      return new ImageGridItemBinding((RelativeLayout) rootView, firstImage, secondImage,
          thirdImage, divider, label);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
