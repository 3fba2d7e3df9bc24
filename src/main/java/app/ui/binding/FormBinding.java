/*
 * Holds typed references to the sixteen required children of a form layout whose root is a
 * RelativeLayout. inflate builds the tree from one layout resource and passes its root to bind,
 * which finds each child by id in a fixed order and hands them to the private constructor. If a
 * child is missing, bind throws with that id's resource name instead of building anything. A
 * binding is created once and its fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class FormBinding {
  private final RelativeLayout root;

  public final ScrollView scrollView;

  public final Banner adBanner;

  public final CardView cardFirst;

  public final CardView cardSecond;

  public final CardView cardThird;

  /**
   * A single checkbox, found by an id that is not among the five checkbox ids used in
   * ExtendedFormBinding.
   */
  public final AppCompatCheckBox checkBox;

  public final LinearLayout blockFirst;

  public final LinearLayout blockSecond;

  public final LinearLayout blockThird;

  public final RelativeLayout rowFirst;

  public final RelativeLayout rowSecond;

  public final RelativeLayout rowThird;

  public final TextViewExt textFirst;

  public final TextViewExt textSecond;

  public final TextViewExt textThird;

  public final TextViewExt textFourth;

  /**
   * bind must pass arguments in exactly this order, since neighbouring parameters share types and
   * a swap would compile but attach the wrong views.
   */
  private FormBinding(RelativeLayout rootView, ScrollView scrollView, Banner adBanner,
      CardView cardFirst, CardView cardSecond, CardView cardThird, AppCompatCheckBox checkBox,
      LinearLayout blockFirst, LinearLayout blockSecond, LinearLayout blockThird,
      RelativeLayout rowFirst, RelativeLayout rowSecond, RelativeLayout rowThird,
      TextViewExt textFirst, TextViewExt textSecond, TextViewExt textThird,
      TextViewExt textFourth) {
    this.root = rootView;
    this.scrollView = scrollView;
    this.adBanner = adBanner;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.checkBox = checkBox;
    this.blockFirst = blockFirst;
    this.blockSecond = blockSecond;
    this.blockThird = blockThird;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
  }

  public RelativeLayout getRoot() {
    return root;
  }

  public static FormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches by itself; attaching happens below with addView, which requires a
   * non-null parent when attachToParent is true.
   */
  public static FormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558464, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each found view is cast to its field type, so a view with a required id but another class
   * throws ClassCastException rather than the missing-view error.
   */
  public static FormBinding bind(View rootView) {
    int id;
    // Each required child is looked up in turn; the first missing one is reported by name.
    missingId: {
      id = 2131361923;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, 2131361923);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362167;
      Banner adBanner = (Banner) ViewBindings.findChildViewById(rootView, 2131362167);
      if (adBanner == null) {
        break missingId;
      }

      id = 2131362224;
      CardView cardFirst = (CardView) ViewBindings.findChildViewById(rootView, 2131362224);
      if (cardFirst == null) {
        break missingId;
      }

      id = 2131362225;
      CardView cardSecond = (CardView) ViewBindings.findChildViewById(rootView, 2131362225);
      if (cardSecond == null) {
        break missingId;
      }

      id = 2131362226;
      CardView cardThird = (CardView) ViewBindings.findChildViewById(rootView, 2131362226);
      if (cardThird == null) {
        break missingId;
      }

      // For example, if the first five lookups succeed and this one returns null, id stays at this
      // value, the later ten lookups never run, and the message names the checkbox entry.
      id = 2131362262;
      AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, 2131362262);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131362775;
      LinearLayout blockFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362775);
      if (blockFirst == null) {
        break missingId;
      }

      id = 2131362777;
      LinearLayout blockSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362777);
      if (blockSecond == null) {
        break missingId;
      }

      id = 2131362828;
      LinearLayout blockThird = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362828);
      if (blockThird == null) {
        break missingId;
      }

      id = 2131363271;
      RelativeLayout rowFirst = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363271);
      if (rowFirst == null) {
        break missingId;
      }

      id = 2131363288;
      RelativeLayout rowSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363288);
      if (rowSecond == null) {
        break missingId;
      }

      id = 2131363367;
      RelativeLayout rowThird = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363367);
      if (rowThird == null) {
        break missingId;
      }

      id = 2131363462;
      TextViewExt textFirst = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363462);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131363736;
      TextViewExt textSecond = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363736);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131363762;
      TextViewExt textThird = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363762);
      if (textThird == null) {
        break missingId;
      }

      id = 2131363767;
      TextViewExt textFourth = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363767);
      if (textFourth == null) {
        break missingId;
      }

      // Reached only after all sixteen lookups succeed; the root is cast to RelativeLayout only
      // here, so a root of another class fails after the children were found.
      return new FormBinding((RelativeLayout) rootView, scrollView, adBanner, cardFirst,
          cardSecond, cardThird, checkBox, blockFirst, blockSecond, blockThird, rowFirst,
          rowSecond, rowThird, textFirst, textSecond, textThird, textFourth);
    }
    // The saved id is turned into its package-qualified resource name so the exception message
    // says which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
