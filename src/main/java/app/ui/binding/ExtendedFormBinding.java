/*
 * Holds typed references to the children of one inflated form layout whose root is a
 * RelativeLayout. Either inflate overload builds the view tree from a single layout resource and
 * hands its root to bind. bind looks up forty-six required children by resource id in a fixed
 * order and passes them to the private constructor. If any lookup returns null, bind stops there
 * and throws with the resource name of that id, so a caller gets either a fully populated binding
 * or an exception, never a partial one.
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

/**
 * Final with a private constructor, so instances come only from bind, directly or through inflate;
 * every public field is final and assigned once, so a binding keeps pointing at the views it was
 * built from and cannot be re-pointed at another tree.
 */
public final class ExtendedFormBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object that was passed to bind, cast
   * to RelativeLayout.
   */
  private final RelativeLayout root;

  /**
   * TextViewExt fields are stored with that exact type, so each of their lookups in bind casts to
   * it and a plain text view carrying the same id would fail the cast.
   */
  public final TextViewExt labelFirst;

  public final TextViewExt labelSecond;

  public final TextViewExt labelThird;

  public final TextViewExt actionText;

  public final TextViewExt captionText;

  public final TextViewExt descriptionText;

  /**
   * bind only requires that the view with this id be a Banner; the binding stores it and does
   * nothing else with it.
   */
  public final Banner adBanner;

  public final CardView cardFirst;

  public final CardView cardSecond;

  public final CardView cardThird;

  /**
   * The binding only stores these five checkboxes; their checked state is whatever the layout and
   * later callers give them.
   */
  public final AppCompatCheckBox checkFirst;

  public final AppCompatCheckBox checkSecond;

  public final AppCompatCheckBox checkThird;

  public final AppCompatCheckBox checkFourth;

  public final AppCompatCheckBox checkFifth;

  /**
   * Divider fields are typed as plain View, so bind applies no cast to them and any view class
   * carrying the id is accepted.
   */
  public final View dividerFirst;

  public final View dividerSecond;

  public final LinearLayout blockFirst;

  public final LinearLayout blockSecond;

  public final LinearLayout blockThird;

  /**
   * These nine rows share the RelativeLayout type with the root but are separate children found by
   * their own ids, never the root itself.
   */
  public final RelativeLayout rowFirst;

  public final RelativeLayout rowSecond;

  public final RelativeLayout rowThird;

  public final RelativeLayout rowFourth;

  public final RelativeLayout rowFifth;

  public final RelativeLayout rowSixth;

  public final RelativeLayout rowSeventh;

  public final RelativeLayout rowEighth;

  public final RelativeLayout rowNinth;

  public final TextViewExt footerText;

  public final TextViewExt subtitleText;

  public final TextViewExt titleText;

  /**
   * Looked up like any other child; bind does not check which of the other views sit inside this
   * scroll container.
   */
  public final ScrollView scrollContainer;

  /**
   * Thirteen value texts, looked up in bind in the same order as they are declared here.
   */
  public final TextViewExt valueFirst;

  public final TextViewExt valueSecond;

  public final TextViewExt valueThird;

  public final TextViewExt valueFourth;

  public final TextViewExt valueFifth;

  public final TextViewExt valueSixth;

  public final TextViewExt valueSeventh;

  public final TextViewExt valueEighth;

  public final TextViewExt valueNinth;

  public final TextViewExt valueTenth;

  public final TextViewExt valueEleventh;

  public final TextViewExt valueTwelfth;

  public final TextViewExt valueThirteenth;

  /**
   * Only bind calls this, after checking every argument for null, so none of the stored references
   * is null. The argument order must match the call at the end of bind exactly, because many
   * neighbouring parameters share a type and a swap would still compile but bind the wrong views.
   */
  private ExtendedFormBinding(RelativeLayout rootView, TextViewExt labelFirst,
      TextViewExt labelSecond, TextViewExt labelThird, TextViewExt actionText,
      TextViewExt captionText, TextViewExt descriptionText, Banner adBanner, CardView cardFirst,
      CardView cardSecond, CardView cardThird, AppCompatCheckBox checkFirst,
      AppCompatCheckBox checkSecond, AppCompatCheckBox checkThird, AppCompatCheckBox checkFourth,
      AppCompatCheckBox checkFifth, View dividerFirst, View dividerSecond,
      LinearLayout blockFirst, LinearLayout blockSecond, LinearLayout blockThird,
      RelativeLayout rowFirst, RelativeLayout rowSecond, RelativeLayout rowThird,
      RelativeLayout rowFourth, RelativeLayout rowFifth, RelativeLayout rowSixth,
      RelativeLayout rowSeventh, RelativeLayout rowEighth, RelativeLayout rowNinth,
      TextViewExt footerText, TextViewExt subtitleText, TextViewExt titleText,
      ScrollView scrollContainer, TextViewExt valueFirst, TextViewExt valueSecond,
      TextViewExt valueThird, TextViewExt valueFourth, TextViewExt valueFifth,
      TextViewExt valueSixth, TextViewExt valueSeventh, TextViewExt valueEighth,
      TextViewExt valueNinth, TextViewExt valueTenth, TextViewExt valueEleventh,
      TextViewExt valueTwelfth, TextViewExt valueThirteenth) {
    this.root = rootView;
    this.labelFirst = labelFirst;
    this.labelSecond = labelSecond;
    this.labelThird = labelThird;
    this.actionText = actionText;
    this.captionText = captionText;
    this.descriptionText = descriptionText;
    this.adBanner = adBanner;
    this.cardFirst = cardFirst;
    this.cardSecond = cardSecond;
    this.cardThird = cardThird;
    this.checkFirst = checkFirst;
    this.checkSecond = checkSecond;
    this.checkThird = checkThird;
    this.checkFourth = checkFourth;
    this.checkFifth = checkFifth;
    this.dividerFirst = dividerFirst;
    this.dividerSecond = dividerSecond;
    this.blockFirst = blockFirst;
    this.blockSecond = blockSecond;
    this.blockThird = blockThird;
    this.rowFirst = rowFirst;
    this.rowSecond = rowSecond;
    this.rowThird = rowThird;
    this.rowFourth = rowFourth;
    this.rowFifth = rowFifth;
    this.rowSixth = rowSixth;
    this.rowSeventh = rowSeventh;
    this.rowEighth = rowEighth;
    this.rowNinth = rowNinth;
    this.footerText = footerText;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.scrollContainer = scrollContainer;
    this.valueFirst = valueFirst;
    this.valueSecond = valueSecond;
    this.valueThird = valueThird;
    this.valueFourth = valueFourth;
    this.valueFifth = valueFifth;
    this.valueSixth = valueSixth;
    this.valueSeventh = valueSeventh;
    this.valueEighth = valueEighth;
    this.valueNinth = valueNinth;
    this.valueTenth = valueTenth;
    this.valueEleventh = valueEleventh;
    this.valueTwelfth = valueTwelfth;
    this.valueThirteenth = valueThirteenth;
  }

  /**
   * Returns the RelativeLayout that bind received; when inflate was called without attaching, the
   * caller must add this view to a container itself.
   */
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Passes a null parent and no attaching, so the inflater has no parent from which to build
   * layout params for the root, and the caller places the returned root where it is needed.
   */
  public static ExtendedFormBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so it never adds the root itself; a non-null parent
   * still lets it create layout params for the root that suit the parent's type.
   */
  public static ExtendedFormBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(2131558463, parent, false);
    // When attachToParent is true the root is added here, after inflation and before bind, so
    // parent must not be null in that case, and if bind then throws, the root has already been
    // added to parent.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the freshly inflated root, so a layout that lacks any required id fails at
    // inflation time rather than when a field is first used.
    return bind(root);
  }

  /**
   * Accepts any view whose subtree holds the required ids, not only one made by inflate. Each
   * result is cast to its field type, so a view with the right id but a different class throws
   * ClassCastException instead of the missing-view error.
   */
  public static ExtendedFormBinding bind(View rootView) {
    // Assigned just before each lookup, so at a break it holds the id whose lookup returned null;
    // it is read only on the failure path after the block.
    int id;
    // Each required child is looked up in turn; the first missing one is reported by name.
    missingId: {
      id = 2131361915;
      TextViewExt labelFirst = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131361915);
      if (labelFirst == null) {
        break missingId;
      }

      id = 2131361916;
      TextViewExt labelSecond = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131361916);
      if (labelSecond == null) {
        break missingId;
      }

      id = 2131361917;
      TextViewExt labelThird = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131361917);
      if (labelThird == null) {
        break missingId;
      }

      id = 2131361920;
      TextViewExt actionText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131361920);
      if (actionText == null) {
        break missingId;
      }

      id = 2131361921;
      TextViewExt captionText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131361921);
      if (captionText == null) {
        break missingId;
      }

      // For example, if the first five lookups succeed and this one returns null, id holds this
      // sixth value at the break, the five views already found are dropped, and the exception
      // names the sixth entry.
      id = 2131362128;
      TextViewExt descriptionText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131362128);
      if (descriptionText == null) {
        break missingId;
      }

      // This id, the three card ids and the ids used for blockFirst, rowFirst, rowThird, titleText
      // and valueThirteenth also appear among FormBinding's lookups, so both layouts carry views
      // with those ids.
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

      id = 2131362241;
      AppCompatCheckBox checkFirst = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, 2131362241);
      if (checkFirst == null) {
        break missingId;
      }

      id = 2131362242;
      AppCompatCheckBox checkSecond = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, 2131362242);
      if (checkSecond == null) {
        break missingId;
      }

      id = 2131362243;
      AppCompatCheckBox checkThird = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, 2131362243);
      if (checkThird == null) {
        break missingId;
      }

      id = 2131362253;
      AppCompatCheckBox checkFourth = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, 2131362253);
      if (checkFourth == null) {
        break missingId;
      }

      id = 2131362255;
      AppCompatCheckBox checkFifth = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, 2131362255);
      if (checkFifth == null) {
        break missingId;
      }

      id = 2131362316;
      // No cast here, so any view type with this id satisfies the lookup; only a null result ends
      // the search.
      View dividerFirst = ViewBindings.findChildViewById(rootView, 2131362316);
      if (dividerFirst == null) {
        break missingId;
      }

      id = 2131362317;
      View dividerSecond = ViewBindings.findChildViewById(rootView, 2131362317);
      if (dividerSecond == null) {
        break missingId;
      }

      id = 2131362777;
      LinearLayout blockFirst = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362777);
      if (blockFirst == null) {
        break missingId;
      }

      id = 2131362787;
      LinearLayout blockSecond = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362787);
      if (blockSecond == null) {
        break missingId;
      }

      id = 2131362820;
      LinearLayout blockThird = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362820);
      if (blockThird == null) {
        break missingId;
      }

      id = 2131363271;
      RelativeLayout rowFirst = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363271);
      if (rowFirst == null) {
        break missingId;
      }

      id = 2131363278;
      RelativeLayout rowSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363278);
      if (rowSecond == null) {
        break missingId;
      }

      id = 2131363288;
      RelativeLayout rowThird = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363288);
      if (rowThird == null) {
        break missingId;
      }

      id = 2131363306;
      RelativeLayout rowFourth = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363306);
      if (rowFourth == null) {
        break missingId;
      }

      id = 2131363318;
      RelativeLayout rowFifth = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363318);
      if (rowFifth == null) {
        break missingId;
      }

      id = 2131363319;
      RelativeLayout rowSixth = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363319);
      if (rowSixth == null) {
        break missingId;
      }

      id = 2131363341;
      RelativeLayout rowSeventh = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363341);
      if (rowSeventh == null) {
        break missingId;
      }

      id = 2131363348;
      RelativeLayout rowEighth = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363348);
      if (rowEighth == null) {
        break missingId;
      }

      id = 2131363356;
      RelativeLayout rowNinth = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363356);
      if (rowNinth == null) {
        break missingId;
      }

      id = 2131363357;
      TextViewExt footerText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363357);
      if (footerText == null) {
        break missingId;
      }

      id = 2131363358;
      TextViewExt subtitleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363358);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363462;
      TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363462);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363510;
      ScrollView scrollContainer = (ScrollView) ViewBindings.findChildViewById(rootView, 2131363510);
      if (scrollContainer == null) {
        break missingId;
      }

      id = 2131363649;
      TextViewExt valueFirst = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363649);
      if (valueFirst == null) {
        break missingId;
      }

      id = 2131363650;
      TextViewExt valueSecond = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363650);
      if (valueSecond == null) {
        break missingId;
      }

      id = 2131363675;
      TextViewExt valueThird = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363675);
      if (valueThird == null) {
        break missingId;
      }

      id = 2131363676;
      TextViewExt valueFourth = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363676);
      if (valueFourth == null) {
        break missingId;
      }

      id = 2131363683;
      TextViewExt valueFifth = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363683);
      if (valueFifth == null) {
        break missingId;
      }

      id = 2131363684;
      TextViewExt valueSixth = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363684);
      if (valueSixth == null) {
        break missingId;
      }

      id = 2131363689;
      TextViewExt valueSeventh = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363689);
      if (valueSeventh == null) {
        break missingId;
      }

      id = 2131363690;
      TextViewExt valueEighth = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363690);
      if (valueEighth == null) {
        break missingId;
      }

      id = 2131363725;
      TextViewExt valueNinth = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363725);
      if (valueNinth == null) {
        break missingId;
      }

      id = 2131363726;
      TextViewExt valueTenth = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363726);
      if (valueTenth == null) {
        break missingId;
      }

      id = 2131363742;
      TextViewExt valueEleventh = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363742);
      if (valueEleventh == null) {
        break missingId;
      }

      id = 2131363743;
      TextViewExt valueTwelfth = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363743);
      if (valueTwelfth == null) {
        break missingId;
      }

      id = 2131363762;
      TextViewExt valueThirteenth = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363762);
      if (valueThirteenth == null) {
        break missingId;
      }

      // Reached only when all forty-six lookups returned non-null; the root is cast last, so a
      // root that is not a RelativeLayout throws ClassCastException only after every child was
      // found.
      return new ExtendedFormBinding((RelativeLayout) rootView, labelFirst, labelSecond,
          labelThird, actionText, captionText, descriptionText, adBanner, cardFirst, cardSecond,
          cardThird, checkFirst, checkSecond, checkThird, checkFourth, checkFifth, dividerFirst,
          dividerSecond, blockFirst, blockSecond, blockThird, rowFirst, rowSecond, rowThird,
          rowFourth, rowFifth, rowSixth, rowSeventh, rowEighth, rowNinth, footerText,
          subtitleText, titleText, scrollContainer, valueFirst, valueSecond, valueThird,
          valueFourth, valueFifth, valueSixth, valueSeventh, valueEighth, valueNinth, valueTenth,
          valueEleventh, valueTwelfth, valueThirteenth);
    }
    // getResourceName turns the saved id into its package-qualified resource name so the message
    // is readable; it throws Resources.NotFoundException instead if the id is not a known
    // resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never receive a half-built binding; nothing in
    // this class catches it.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
