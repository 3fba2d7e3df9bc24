/*
 * Binds the title_row layout, a RelativeLayout with an icon, a divider, a title and a subtitle,
 * either via inflate or directly via bind. bind checks each child before it constructs the
 * binding.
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

public final class TitleRowBinding {
  private final RelativeLayout rootView;

  public final ImageViewExt icon;

  @NonNull
  public final View divider;

  /**
   * title comes from R.id.caption, subtitle from R.id.label and icon from R.id.leadingIcon.
   * Because these IDs do not match the field names, renaming them in the layout means updating the
   * lookups in bind.
   */
  public final TextViewExt title;

  public final TextViewExt subtitle;

  private TitleRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt icon,
      @NonNull View divider, @NonNull TextViewExt title, @NonNull TextViewExt subtitle) {
    this.rootView = rootView;
    this.icon = icon;
    this.divider = divider;
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent gives layout params only; a true attachToParent needs a non-null parent for the
    // addView below.
    View root = inflater.inflate(R.layout.title_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return TitleRowBinding.bind(root);
  }

  @NonNull
  public static TitleRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // A missing caption leaves id at R.id.caption, so the error names caption rather than the
    // field title.
    missingId: {
      id = R.id.leadingIcon;
      ImageViewExt icon = ViewBindings.findChildViewById(rootView, R.id.leadingIcon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
      if (divider == null) {
        break missingId;
      }

      id = R.id.caption;
      TextViewExt title = ViewBindings.findChildViewById(rootView, R.id.caption);
      if (title == null) {
        break missingId;
      }

      id = R.id.label;
      TextViewExt subtitle = ViewBindings.findChildViewById(rootView, R.id.label);
      if (subtitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout, even after all four
      // children were found.
      return new TitleRowBinding((RelativeLayout) rootView, icon, divider, title, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
