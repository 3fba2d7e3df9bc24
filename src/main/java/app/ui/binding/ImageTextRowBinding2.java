/*
 * Wraps an already-inflated row whose root is a LinearLayout, exposing an image, a title and a
 * subtitle; bind is the only way to create it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageTextRowBinding2 {
  private final LinearLayout rootView;

  public final ImageViewExt image;

  /**
   * The same object as rootView, not a separate child.
   */
  public final LinearLayout container;

  public final TextViewExt title;

  public final TextViewExt subtitle;

  private ImageTextRowBinding2(@NonNull LinearLayout rootView, @NonNull ImageViewExt image,
      @NonNull LinearLayout container, @NonNull TextViewExt title,
      @NonNull TextViewExt subtitle) {
    this.rootView = rootView;
    this.image = image;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextRowBinding2 bind(@NonNull View view) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // id records the lookup under way, so a root that has the image but lacks the title reports
    // R.id.title.
    missingId: {
      id = R.id.image;
      ImageViewExt image = ViewBindings.findChildViewById(view, R.id.image);
      if (image == null) {
        break missingId;
      }

      // Taken from the root by cast, not by ID, so no missing-view check applies. A root that is
      // not a LinearLayout throws ClassCastException here, after the image lookup has already run.
      LinearLayout container = (LinearLayout) view;

      id = R.id.title;
      TextViewExt title = ViewBindings.findChildViewById(view, R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextViewExt subtitle = ViewBindings.findChildViewById(view, R.id.subtitle);
      if (subtitle == null) {
        break missingId;
      }

      return new ImageTextRowBinding2((LinearLayout) view, image, container, title, subtitle);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
