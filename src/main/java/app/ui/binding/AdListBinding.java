/*
 * Holds typed references to a FrameLayout root and the child views of one inflated layout, so
 * callers reach them through fields instead of repeated lookups. inflate turns the layout resource
 * into a view tree, optionally adds it to a parent, and hands the root to bind. bind can also be
 * called directly on a tree inflated elsewhere. bind resolves each required child by id in
 * ascending order and only then builds the instance through the private constructor, so every
 * field is non-null once an object exists. The first absent child stops the whole bind with a
 * NullPointerException naming that id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

/**
 * The constructor is private and all fields are final, so instances come only from bind and their
 * references never change afterwards.
 */
public final class AdListBinding {
  /**
   * Exposed only through getRoot; bind casts the view it receives to FrameLayout, so a layout with
   * another root class fails there.
   */
  private final FrameLayout rootView;

  public final ImageViewExt imageFirst;

  public final ImageViewExt imageSecond;

  public final TemplateView adTemplate;

  public final ProgressBar progress;

  public final ImageViewExt imageThird;

  /**
   * Both RecyclerView fields are bound as bare views; bind sets no adapter or layout manager, so
   * callers configure those before the lists show anything.
   */
  public final RecyclerView listFirst;

  public final RecyclerView listSecond;

  public final RelativeLayout layoutFirst;

  public final RelativeLayout layoutSecond;

  public final RelativeLayout layoutThird;

  public final RelativeLayout layoutFourth;

  public final RelativeLayout layoutFifth;

  public final RelativeLayout layoutSixth;

  public final RelativeLayout layoutSeventh;

  public final RelativeLayout layoutEighth;

  public final TextViewExt textFirst;

  public final TextViewExt textSecond;

  public final TextViewExt textThird;

  public final TextViewExt textFourth;

  public final TextViewExt textFifth;

  public final TextViewExt textSixth;

  public final TextViewExt textSeventh;

  public final TextViewExt textEighth;

  public final TextViewExt textNinth;

  public final TextViewExt textTenth;

  public final TextViewExt textEleventh;

  public final TextViewExt textTwelfth;

  public final TextViewExt textThirteenth;

  public final TextViewExt textFourteenth;

  /**
   * Stores each argument unchanged with no checks; bind, the only caller shown, has already
   * rejected every null.
   */
  private AdListBinding(FrameLayout rootView, ImageViewExt imageFirst,
      ImageViewExt imageSecond, TemplateView adTemplate,
      ProgressBar progress, ImageViewExt imageThird,
      RecyclerView listFirst, RecyclerView listSecond,
      RelativeLayout layoutFirst, RelativeLayout layoutSecond,
      RelativeLayout layoutThird, RelativeLayout layoutFourth,
      RelativeLayout layoutFifth, RelativeLayout layoutSixth,
      RelativeLayout layoutSeventh, RelativeLayout layoutEighth,
      TextViewExt textFirst, TextViewExt textSecond,
      TextViewExt textThird, TextViewExt textFourth,
      TextViewExt textFifth, TextViewExt textSixth,
      TextViewExt textSeventh, TextViewExt textEighth,
      TextViewExt textNinth, TextViewExt textTenth,
      TextViewExt textEleventh, TextViewExt textTwelfth,
      TextViewExt textThirteenth, TextViewExt textFourteenth) {
    this.rootView = rootView;
    this.imageFirst = imageFirst;
    this.imageSecond = imageSecond;
    this.adTemplate = adTemplate;
    this.progress = progress;
    this.imageThird = imageThird;
    this.listFirst = listFirst;
    this.listSecond = listSecond;
    this.layoutFirst = layoutFirst;
    this.layoutSecond = layoutSecond;
    this.layoutThird = layoutThird;
    this.layoutFourth = layoutFourth;
    this.layoutFifth = layoutFifth;
    this.layoutSixth = layoutSixth;
    this.layoutSeventh = layoutSeventh;
    this.layoutEighth = layoutEighth;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.textThird = textThird;
    this.textFourth = textFourth;
    this.textFifth = textFifth;
    this.textSixth = textSixth;
    this.textSeventh = textSeventh;
    this.textEighth = textEighth;
    this.textNinth = textNinth;
    this.textTenth = textTenth;
    this.textEleventh = textEleventh;
    this.textTwelfth = textTwelfth;
    this.textThirteenth = textThirteenth;
    this.textFourteenth = textFourteenth;
  }

  /**
   * Returns the same root that bind received, which the caller adds wherever it belongs when
   * inflate ran with attachToParent false.
   */
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with attachToRoot false and adds the root by hand, so LayoutInflater returns the
   * inflated root rather than parent, while parent still supplies layout params. With
   * attachToParent true and a null parent, addView throws NullPointerException before bind runs.
   */
  public static AdListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The integer is passed as the layout resource; the resulting tree must have a FrameLayout
    // root for bind to succeed.
    View root = inflater.inflate(2131558520, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding follows addView, so when a child is missing the exception is thrown with the root
    // already inside parent.
    return bind(root);
  }

  /**
   * findChildViewById searches the children of rootView, so a required id placed on rootView
   * itself is not found.
   */
  public static AdListBinding bind(View rootView) {
    // Each required child is looked up in turn; a missing one breaks out with its id.
    int id;
    // Each failed lookup breaks out of this labeled block, skipping the return and reaching the
    // throw below with id still holding the value that failed. Because ids are tried in ascending
    // order, only the first missing one is reported even when several are absent.
    missingId: {
      id = 2131362502;
      ImageViewExt imageFirst = ViewBindings.findChildViewById(rootView, id);
      if (imageFirst == null) {
        break missingId;
      }

      id = 2131362583;
      ImageViewExt imageSecond = ViewBindings.findChildViewById(rootView, id);
      if (imageSecond == null) {
        break missingId;
      }

      id = 2131363122;
      // findChildViewById is generic, so its result is cast to TemplateView at this assignment; a
      // view of another class under this id throws ClassCastException instead of breaking out.
      TemplateView adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = 2131363196;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = 2131363218;
      ImageViewExt imageThird = ViewBindings.findChildViewById(rootView, id);
      if (imageThird == null) {
        break missingId;
      }

      id = 2131363235;
      RecyclerView listFirst = ViewBindings.findChildViewById(rootView, id);
      if (listFirst == null) {
        break missingId;
      }

      id = 2131363237;
      RecyclerView listSecond = ViewBindings.findChildViewById(rootView, id);
      if (listSecond == null) {
        break missingId;
      }

      id = 2131363272;
      RelativeLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (layoutFirst == null) {
        break missingId;
      }

      id = 2131363305;
      RelativeLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (layoutSecond == null) {
        break missingId;
      }

      id = 2131363316;
      RelativeLayout layoutThird = ViewBindings.findChildViewById(rootView, id);
      if (layoutThird == null) {
        break missingId;
      }

      id = 2131363333;
      RelativeLayout layoutFourth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFourth == null) {
        break missingId;
      }

      id = 2131363335;
      RelativeLayout layoutFifth = ViewBindings.findChildViewById(rootView, id);
      if (layoutFifth == null) {
        break missingId;
      }

      id = 2131363353;
      RelativeLayout layoutSixth = ViewBindings.findChildViewById(rootView, id);
      if (layoutSixth == null) {
        break missingId;
      }

      id = 2131363368;
      RelativeLayout layoutSeventh = ViewBindings.findChildViewById(rootView, id);
      if (layoutSeventh == null) {
        break missingId;
      }

      id = 2131363371;
      RelativeLayout layoutEighth = ViewBindings.findChildViewById(rootView, id);
      if (layoutEighth == null) {
        break missingId;
      }

      // The text children are checked from here on. For example, if both textFirst and textFifth
      // are absent, the error names only textFirst's id.
      id = 2131363630;
      TextViewExt textFirst = ViewBindings.findChildViewById(rootView, id);
      if (textFirst == null) {
        break missingId;
      }

      id = 2131363631;
      TextViewExt textSecond = ViewBindings.findChildViewById(rootView, id);
      if (textSecond == null) {
        break missingId;
      }

      id = 2131363673;
      TextViewExt textThird = ViewBindings.findChildViewById(rootView, id);
      if (textThird == null) {
        break missingId;
      }

      id = 2131363681;
      TextViewExt textFourth = ViewBindings.findChildViewById(rootView, id);
      if (textFourth == null) {
        break missingId;
      }

      id = 2131363694;
      TextViewExt textFifth = ViewBindings.findChildViewById(rootView, id);
      if (textFifth == null) {
        break missingId;
      }

      id = 2131363697;
      TextViewExt textSixth = ViewBindings.findChildViewById(rootView, id);
      if (textSixth == null) {
        break missingId;
      }

      id = 2131363722;
      TextViewExt textSeventh = ViewBindings.findChildViewById(rootView, id);
      if (textSeventh == null) {
        break missingId;
      }

      id = 2131363723;
      TextViewExt textEighth = ViewBindings.findChildViewById(rootView, id);
      if (textEighth == null) {
        break missingId;
      }

      id = 2131363741;
      TextViewExt textNinth = ViewBindings.findChildViewById(rootView, id);
      if (textNinth == null) {
        break missingId;
      }

      id = 2131363752;
      TextViewExt textTenth = ViewBindings.findChildViewById(rootView, id);
      if (textTenth == null) {
        break missingId;
      }

      id = 2131363753;
      TextViewExt textEleventh = ViewBindings.findChildViewById(rootView, id);
      if (textEleventh == null) {
        break missingId;
      }

      id = 2131363755;
      TextViewExt textTwelfth = ViewBindings.findChildViewById(rootView, id);
      if (textTwelfth == null) {
        break missingId;
      }

      id = 2131363772;
      TextViewExt textThirteenth = ViewBindings.findChildViewById(rootView, id);
      if (textThirteenth == null) {
        break missingId;
      }

      id = 2131363773;
      TextViewExt textFourteenth = ViewBindings.findChildViewById(rootView, id);
      if (textFourteenth == null) {
        break missingId;
      }

      // Reached only after every lookup succeeded; the root cast then throws ClassCastException if
      // rootView is not a FrameLayout, even with all children present.
      return new AdListBinding((FrameLayout) rootView, imageFirst, imageSecond, adTemplate, progress,
          imageThird, listFirst, listSecond, layoutFirst, layoutSecond, layoutThird, layoutFourth,
          layoutFifth, layoutSixth, layoutSeventh, layoutEighth, textFirst, textSecond, textThird,
          textFourth, textFifth, textSixth, textSeventh, textEighth, textNinth, textTenth,
          textEleventh, textTwelfth, textThirteenth, textFourteenth);
    }
    // getResourceName turns the failing id into its package:type/entry name; an id unknown to
    // these resources throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning null means no caller ever receives a partly bound instance.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
