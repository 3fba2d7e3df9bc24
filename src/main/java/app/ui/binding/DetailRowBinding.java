/*
 * Binds the detail_row layout, a RelativeLayout holding an icon, a text container and four title
 * views, into final fields. inflate builds the layout and passes its root to bind, and bind finds
 * each child before it calls the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class DetailRowBinding {
  private final RelativeLayout rootView;

  public final ImageViewExt icon;

  /**
   * Looked up from R.id.textContainer rather than from an ID named container.
   */
  public final LinearLayout container;

  /**
   * title1 to title4 come from R.id.title_1 to R.id.title_4, the underscored IDs.
   */
  public final TextViewExt title1;

  public final TextViewExt title2;

  public final TextViewExt title3;

  public final TextViewExt title4;

  private DetailRowBinding(@NonNull RelativeLayout rootView, @NonNull ImageViewExt icon,
      @NonNull LinearLayout container, @NonNull TextViewExt title1, @NonNull TextViewExt title2,
      @NonNull TextViewExt title3, @NonNull TextViewExt title4) {
    this.rootView = rootView;
    this.icon = icon;
    this.container = container;
    this.title1 = title1;
    this.title2 = title2;
    this.title3 = title3;
    this.title4 = title4;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies only layout params here; attaching is done below and needs a non-null parent
    // whenever attachToParent is true.
    View root = inflater.inflate(R.layout.detail_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return DetailRowBinding.bind(root);
  }

  @NonNull
  public static DetailRowBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // id is set before each lookup, so a break carries the ID of the first child not found. For
    // example, a layout lacking title_3 fails with id equal to R.id.title_3, after icon,
    // container, title1 and title2 were all found.
    missingId: {
      id = R.id.icon;
      ImageViewExt icon = ViewBindings.findChildViewById(rootView, R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textContainer;
      LinearLayout container = ViewBindings.findChildViewById(rootView, R.id.textContainer);
      if (container == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextViewExt title1 = ViewBindings.findChildViewById(rootView, R.id.title_1);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextViewExt title2 = ViewBindings.findChildViewById(rootView, R.id.title_2);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.title_3;
      TextViewExt title3 = ViewBindings.findChildViewById(rootView, R.id.title_3);
      if (title3 == null) {
        break missingId;
      }

      id = R.id.title_4;
      TextViewExt title4 = ViewBindings.findChildViewById(rootView, R.id.title_4);
      if (title4 == null) {
        break missingId;
      }

      // Casting to RelativeLayout throws ClassCastException if bind is given a root of another
      // type.
      return new DetailRowBinding((RelativeLayout) rootView, icon, container, title1, title2,
          title3, title4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
