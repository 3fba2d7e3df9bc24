/*
 * Holds typed references to the text_list layout: a title, a panel, a RelativeLayout found by id,
 * seven text views, and the root. The inflate overloads inflate text_list and pass its root to
 * bind. bind resolves ten children by id in a fixed order and throws a NullPointerException naming
 * the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class TextListBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextViewExt title;

  @NonNull
  public final LinearLayout linearPanel;

  /**
   * Found by R.id.rl_notification rather than being the root, unlike the s1 fields of the card and
   * status bar bindings.
   */
  @NonNull
  public final RelativeLayout s1;

  @NonNull
  public final TextViewExt tv1;

  @NonNull
  public final TextViewExt tv2;

  @NonNull
  public final TextViewExt tv3;

  @NonNull
  public final TextViewExt tv4;

  @NonNull
  public final TextViewExt tv5;

  @NonNull
  public final TextViewExt tv6;

  /**
   * Bound from R.id.tv2, while tv2 above is bound from R.id.list_tv2 and tv1 from R.id.list_tv1.
   */
  @NonNull
  public final TextViewExt tv7;

  private TextListBinding(@NonNull RelativeLayout rootView, @NonNull TextViewExt title,
      @NonNull LinearLayout linearPanel, @NonNull RelativeLayout s1, @NonNull TextViewExt tv1,
      @NonNull TextViewExt tv2, @NonNull TextViewExt tv3, @NonNull TextViewExt tv4,
      @NonNull TextViewExt tv5, @NonNull TextViewExt tv6, @NonNull TextViewExt tv7) {
    this.rootView = rootView;
    this.title = title;
    this.linearPanel = linearPanel;
    this.s1 = s1;
    this.tv1 = tv1;
    this.tv2 = tv2;
    this.tv3 = tv3;
    this.tv4 = tv4;
    this.tv5 = tv5;
    this.tv6 = tv6;
    this.tv7 = tv7;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so the parent only provides layout params; a true attachToParent
    // with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextListBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a result is null the break leaves id naming that view,
    // e.g. R.id.linear_panel if the panel is absent.
    missingId: {
      id = R.id.tv_title;
      TextViewExt title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.linear_panel;
      LinearLayout linearPanel = ViewBindings.findChildViewById(rootView, id);
      if (linearPanel == null) {
        break missingId;
      }

      id = R.id.rl_notification;
      RelativeLayout s1 = ViewBindings.findChildViewById(rootView, id);
      if (s1 == null) {
        break missingId;
      }

      id = R.id.list_tv1;
      TextViewExt tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.list_tv2;
      TextViewExt tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv3;
      TextViewExt tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      id = R.id.tv4;
      TextViewExt tv4 = ViewBindings.findChildViewById(rootView, id);
      if (tv4 == null) {
        break missingId;
      }

      id = R.id.tv5;
      TextViewExt tv5 = ViewBindings.findChildViewById(rootView, id);
      if (tv5 == null) {
        break missingId;
      }

      id = R.id.tv6;
      TextViewExt tv6 = ViewBindings.findChildViewById(rootView, id);
      if (tv6 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextViewExt tv7 = ViewBindings.findChildViewById(rootView, id);
      if (tv7 == null) {
        break missingId;
      }

      // The root cast happens only after all ten lookups succeed and throws ClassCastException if
      // the root is not a RelativeLayout.
      return new TextListBinding((RelativeLayout) rootView, title, linearPanel, s1, tv1, tv2, tv3,
          tv4, tv5, tv6, tv7);
    }
    // getResourceName gives the package:id/name form of the recorded id for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
