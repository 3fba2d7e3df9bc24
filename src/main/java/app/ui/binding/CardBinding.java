/*
 * Holds typed references to the views of the card layout so callers can reach them without further
 * lookups. Both inflate overloads create the layout and pass its root to bind. bind looks up each
 * required child by id in a fixed order, then builds the holder through the private constructor. A
 * caller that already has an inflated view can call bind directly.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class CardBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final ImageViewExt imv1;

  @NonNull
  public final TextViewExt tv1;

  @NonNull
  public final ImageViewExt imv2;

  /**
   * Not found by id: bind assigns the root view itself, so this is the same object getRoot
   * returns.
   */
  @NonNull
  public final RelativeLayout s1;

  @NonNull
  public final TextViewExt tv2;

  /**
   * Bound from R.id.tv2, while tv2 above comes from R.id.card_tv2.
   */
  @NonNull
  public final TextViewExt tv3;

  private CardBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull ImageViewExt imv1, @NonNull TextViewExt tv1, @NonNull ImageViewExt imv2,
      @NonNull RelativeLayout s1, @NonNull TextViewExt tv2, @NonNull TextViewExt tv3) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.imv1 = imv1;
    this.tv1 = tv1;
    this.imv2 = imv2;
    this.s1 = s1;
    this.tv2 = tv2;
    this.tv3 = tv3;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching is
    // done by addView below, which throws NullPointerException when attachToParent is true and
    // parent is null.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still holding that view's id, so the error names the first
    // missing view, e.g. package:id/card_imv1 when card_imv1 is absent.
    missingId: {
      id = R.id.cardView;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.card_imv1;
      ImageViewExt imv1 = ViewBindings.findChildViewById(rootView, id);
      if (imv1 == null) {
        break missingId;
      }

      id = R.id.card_tv1;
      TextViewExt tv1 = ViewBindings.findChildViewById(rootView, id);
      if (tv1 == null) {
        break missingId;
      }

      id = R.id.card_imv2;
      ImageViewExt imv2 = ViewBindings.findChildViewById(rootView, id);
      if (imv2 == null) {
        break missingId;
      }

      // This cast throws ClassCastException for a root that is not a RelativeLayout, before
      // card_tv2 and tv2 are checked.
      RelativeLayout s1 = (RelativeLayout) rootView;

      id = R.id.card_tv2;
      TextViewExt tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextViewExt tv3 = ViewBindings.findChildViewById(rootView, id);
      if (tv3 == null) {
        break missingId;
      }

      return new CardBinding((RelativeLayout) rootView, cardView, imv1, tv1, imv2, s1, tv2, tv3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
