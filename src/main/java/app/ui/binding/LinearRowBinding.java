/*
 * Holds typed references to the four required children of the linear_row layout and to its
 * LinearLayout root. The inflate overloads inflate the layout and delegate to bind, which resolves
 * each child by id in order and stops at the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class LinearRowBinding {

  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up by R.id.ll_row; the field name does not match the id.
   */
  @NonNull
  public final LinearLayout appbarLayout;

  @NonNull
  public final ImageViewExt imv1;

  @NonNull
  public final TextViewExt tv1;

  /**
   * Bound from R.id.tv2. findChildViewById searches the root's children and their descendants, so
   * the root itself never matches.
   */
  @NonNull
  public final TextViewExt tv2;

  private LinearRowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout appbarLayout,
      @NonNull ImageViewExt imv1, @NonNull TextViewExt tv1, @NonNull TextViewExt tv2) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.imv1 = imv1;
    this.tv1 = tv1;
    this.tv2 = tv2;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only supplies layout params; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.linear_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearRowBinding bind(@NonNull View rootView) {
    int id;
    // On a failed lookup the break skips to the throw below with id set to that view, so the
    // message names the first missing one.
    missingId: {
      id = R.id.ll_row;
      LinearLayout appbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.row_imv1;
      ImageViewExt imv1 = ViewBindings.findChildViewById(rootView, id);
      if (imv1 == null) {
        break missingId;
      }

      id = R.id.row_tv1;
      TextViewExt tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextViewExt tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed; the cast throws ClassCastException if the
      // given root is not a LinearLayout.
      return new LinearRowBinding((LinearLayout) rootView, appbarLayout, imv1, tv1, tv2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
