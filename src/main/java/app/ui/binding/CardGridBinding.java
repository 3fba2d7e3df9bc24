/*
 * Holds typed references to the views of the card_grid layout: a LinearLayout root with a
 * ConstraintLayout, four CardViews, three images, an info container, two titles and fourteen item
 * views. Callers either call inflate, which inflates the layout and hands its root to bind, or
 * pass an already-inflated root straight to bind. bind resolves every child before the private
 * constructor runs, so every child reference a binding holds was checked non-null. A missing child
 * stops construction with a NullPointerException instead. The fields are final, so the references
 * stay fixed for the object's lifetime.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class CardGridBinding {
  /**
   * Private so callers reach the root only through getRoot; it is the view passed to bind, cast to
   * LinearLayout.
   */
  private final LinearLayout rootView;

  /**
   * Resolved from R.id.constraintLayout, not from an ID named contentLayout, so a rename on either
   * side must keep this lookup in step.
   */
  public final ConstraintLayout contentLayout;

  public final CardView card1;

  public final CardView card2;

  public final CardView card3;

  public final CardView card4;

  /**
   * Bound from R.id.imageView, while imageView2 and imageView3 use IDs that match their names.
   */
  public final ImageViewExt imageView1;

  public final ImageViewExt imageView2;

  public final ImageViewExt imageView3;

  public final LinearLayout infoContainer;

  /**
   * Bound from R.id.title_1, with an underscore, whereas title2 comes from R.id.title2 without
   * one.
   */
  public final TextViewExt title1;

  public final TextViewExt title2;

  /**
   * The fourteen item views are plain View references. Their declaration order here differs from
   * the constructor's numeric order, which does no harm because each is assigned by name.
   */
  public final View item1;

  public final View item10;

  public final View item11;

  public final View item12;

  public final View item13;

  public final View item14;

  public final View item2;

  public final View item3;

  public final View item4;

  public final View item5;

  public final View item6;

  public final View item7;

  public final View item8;

  public final View item9;

  /**
   * Only bind calls this, after each argument has been found, so the fields are set once and are
   * never null.
   */
  private CardGridBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull CardView card1, @NonNull CardView card2, @NonNull CardView card3,
      @NonNull CardView card4, @NonNull ImageViewExt imageView1,
      @NonNull ImageViewExt imageView2, @NonNull ImageViewExt imageView3,
      @NonNull LinearLayout infoContainer, @NonNull TextViewExt title1,
      @NonNull TextViewExt title2, @NonNull View item1, @NonNull View item2,
      @NonNull View item3, @NonNull View item4, @NonNull View item5, @NonNull View item6,
      @NonNull View item7, @NonNull View item8, @NonNull View item9, @NonNull View item10,
      @NonNull View item11, @NonNull View item12, @NonNull View item13, @NonNull View item14) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.card1 = card1;
    this.card2 = card2;
    this.card3 = card3;
    this.card4 = card4;
    this.imageView1 = imageView1;
    this.imageView2 = imageView2;
    this.imageView3 = imageView3;
    this.infoContainer = infoContainer;
    this.title1 = title1;
    this.title2 = title2;
    this.item1 = item1;
    this.item2 = item2;
    this.item3 = item3;
    this.item4 = item4;
    this.item5 = item5;
    this.item6 = item6;
    this.item7 = item7;
    this.item8 = item8;
    this.item9 = item9;
    this.item10 = item10;
    this.item11 = item11;
    this.item12 = item12;
    this.item13 = item13;
    this.item14 = item14;
  }

  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, and attachment is skipped,
    // so the null parent is never touched.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The add, if wanted, happens explicitly next.
    View root = inflater.inflate(R.layout.card_grid, parent, false);
    // A true attachToParent requires a non-null parent, since parent.addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing child throws while the view is already added to
    // parent.
    return CardGridBinding.bind(root);
  }

  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first one missing is reported by its resource name.
    int id;
    // Every lookup assigns id before searching, so when a break leaves this labeled block, id
    // still names the view that failed. Reaching the return inside the block is the only way out
    // without throwing.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.card1;
      CardView card1 = ViewBindings.findChildViewById(rootView, R.id.card1);
      if (card1 == null) {
        break missingId;
      }

      id = R.id.card2;
      CardView card2 = ViewBindings.findChildViewById(rootView, R.id.card2);
      if (card2 == null) {
        break missingId;
      }

      id = R.id.card3;
      CardView card3 = ViewBindings.findChildViewById(rootView, R.id.card3);
      if (card3 == null) {
        break missingId;
      }

      id = R.id.card4;
      CardView card4 = ViewBindings.findChildViewById(rootView, R.id.card4);
      if (card4 == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageViewExt imageView1 = ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView1 == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageViewExt imageView2 = ViewBindings.findChildViewById(rootView, R.id.imageView2);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageViewExt imageView3 = ViewBindings.findChildViewById(rootView, R.id.imageView3);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.infoContainer;
      LinearLayout infoContainer = ViewBindings.findChildViewById(rootView, R.id.infoContainer);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.title_1;
      TextViewExt title1 = ViewBindings.findChildViewById(rootView, R.id.title_1);
      if (title1 == null) {
        break missingId;
      }

      id = R.id.title2;
      TextViewExt title2 = ViewBindings.findChildViewById(rootView, R.id.title2);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.item1;
      View item1 = ViewBindings.findChildViewById(rootView, R.id.item1);
      if (item1 == null) {
        break missingId;
      }

      id = R.id.item2;
      View item2 = ViewBindings.findChildViewById(rootView, R.id.item2);
      if (item2 == null) {
        break missingId;
      }

      id = R.id.item3;
      View item3 = ViewBindings.findChildViewById(rootView, R.id.item3);
      if (item3 == null) {
        break missingId;
      }

      id = R.id.item4;
      View item4 = ViewBindings.findChildViewById(rootView, R.id.item4);
      if (item4 == null) {
        break missingId;
      }

      id = R.id.item5;
      View item5 = ViewBindings.findChildViewById(rootView, R.id.item5);
      if (item5 == null) {
        break missingId;
      }

      id = R.id.item6;
      View item6 = ViewBindings.findChildViewById(rootView, R.id.item6);
      if (item6 == null) {
        break missingId;
      }

      id = R.id.item7;
      View item7 = ViewBindings.findChildViewById(rootView, R.id.item7);
      if (item7 == null) {
        break missingId;
      }

      id = R.id.item8;
      View item8 = ViewBindings.findChildViewById(rootView, R.id.item8);
      if (item8 == null) {
        break missingId;
      }

      id = R.id.item9;
      View item9 = ViewBindings.findChildViewById(rootView, R.id.item9);
      if (item9 == null) {
        break missingId;
      }

      id = R.id.item10;
      View item10 = ViewBindings.findChildViewById(rootView, R.id.item10);
      if (item10 == null) {
        break missingId;
      }

      id = R.id.item11;
      View item11 = ViewBindings.findChildViewById(rootView, R.id.item11);
      if (item11 == null) {
        break missingId;
      }

      id = R.id.item12;
      View item12 = ViewBindings.findChildViewById(rootView, R.id.item12);
      if (item12 == null) {
        break missingId;
      }

      id = R.id.item13;
      View item13 = ViewBindings.findChildViewById(rootView, R.id.item13);
      if (item13 == null) {
        break missingId;
      }

      id = R.id.item14;
      View item14 = ViewBindings.findChildViewById(rootView, R.id.item14);
      if (item14 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of another type fails here with a
      // ClassCastException even when all children were found.
      return new CardGridBinding((LinearLayout) rootView, contentLayout, card1, card2, card3, card4,
          imageView1, imageView2, imageView3, infoContainer, title1, title2, item1, item2, item3,
          item4, item5, item6, item7, item8, item9, item10, item11, item12, item13, item14);
    }
    // Worked case: if card1 and card2 exist but card3 does not, the third check breaks out with id
    // equal to R.id.card3. getResourceName then yields a string of the form package:id/card3,
    // which is appended to the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
