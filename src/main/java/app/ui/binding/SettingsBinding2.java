/*
 * Binds a large settings-style screen under a RelativeLayout root: a header card, many labels, a
 * banner, seven cards, five checkboxes, four linear containers, a progress bar and seven rows, 40
 * child views in all. inflate creates the tree detached, optionally adds it to a parent, and
 * passes it to bind. bind looks up each child by id in one fixed order, breaking out on the first
 * absent one so that id's resource name goes into a NullPointerException. A complete tree is
 * handed to the private constructor, so a returned instance never has a null field. Several ids
 * are shared with ListScreenBinding, so both layouts define views under them.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

final public class SettingsBinding2 {
    private final RelativeLayout root;

    /**
     * First of the 40 views bind resolves. A missing header card is therefore reported before any
     * other absent view.
     */
    public final CardView cardHeader;

    public final TextViewExt labelTitle;

    public final TextViewExt labelSubtitle;

    public final TextViewExt labelSummary;

    public final TextViewExt labelDetail;

    public final TextViewExt labelFooter;

    public final TextViewExt labelHint;

    public final TextViewExt labelValue;

    public final TextViewExt labelExtra;

    public final TextViewExt labelNote;

    public final TextViewExt labelStatus;

    public final TextViewExt labelAction;

    /**
     * Same id as ListScreenBinding.adBanner. bind here fails unless the settings layout also has a
     * Banner under that id.
     */
    public final Banner adBanner;

    public final CardView cardOne;

    public final CardView cardTwo;

    public final CardView cardThree;

    public final CardView cardFour;

    public final CardView cardFive;

    public final CardView cardSix;

    /**
     * Five checkboxes, each resolved and type-checked individually. bind sets no checked state or
     * listeners, so each keeps whatever the inflated layout gave it.
     */
    public final AppCompatCheckBox checkOne;

    public final AppCompatCheckBox checkTwo;

    public final AppCompatCheckBox checkThree;

    public final AppCompatCheckBox checkFour;

    public final AppCompatCheckBox checkFive;

    public final CardView cardSeven;

    public final TextViewExt labelMore;

    /**
     * Four LinearLayouts. The second uses the same id as ListScreenBinding.headerContainer, so a
     * change to that view's type in either layout breaks the cast in the matching bind.
     */
    public final LinearLayout containerOne;

    public final LinearLayout containerTwo;

    public final LinearLayout containerThree;

    public final LinearLayout containerFour;

    public final ProgressBar progressBar;

    /**
     * Seven RelativeLayout rows. rowOne uses the same id that ListScreenBinding binds as
     * rowContainer.
     */
    public final RelativeLayout rowOne;

    public final RelativeLayout rowTwo;

    public final RelativeLayout rowThree;

    public final RelativeLayout rowFour;

    public final RelativeLayout rowFive;

    public final RelativeLayout rowSix;

    public final RelativeLayout rowSeven;

    public final TextViewExt labelLeft;

    public final TextViewExt labelRight;

    /**
     * Called only from bind. It takes 41 arguments, many of the same type, so their order must
     * match the return statement in bind exactly. Swapping two TextViewExt or two CardView
     * arguments still compiles but wires the wrong widget to a field.
     */
    private SettingsBinding2(RelativeLayout rootView, CardView cardHeader,
            TextViewExt labelTitle, TextViewExt labelSubtitle,
            TextViewExt labelSummary, TextViewExt labelDetail,
            TextViewExt labelFooter, TextViewExt labelHint,
            TextViewExt labelValue, TextViewExt labelExtra,
            TextViewExt labelNote, TextViewExt labelStatus,
            TextViewExt labelAction, Banner adBanner, CardView cardOne,
            CardView cardTwo, CardView cardThree, CardView cardFour,
            CardView cardFive, CardView cardSix,
            AppCompatCheckBox checkOne, AppCompatCheckBox checkTwo,
            AppCompatCheckBox checkThree, AppCompatCheckBox checkFour,
            AppCompatCheckBox checkFive, CardView cardSeven,
            TextViewExt labelMore, LinearLayout containerOne,
            LinearLayout containerTwo, LinearLayout containerThree,
            LinearLayout containerFour, ProgressBar progressBar,
            RelativeLayout rowOne, RelativeLayout rowTwo,
            RelativeLayout rowThree, RelativeLayout rowFour,
            RelativeLayout rowFive, RelativeLayout rowSix,
            RelativeLayout rowSeven, TextViewExt labelLeft,
            TextViewExt labelRight) {
        this.root = rootView;
        this.cardHeader = cardHeader;
        this.labelTitle = labelTitle;
        this.labelSubtitle = labelSubtitle;
        this.labelSummary = labelSummary;
        this.labelDetail = labelDetail;
        this.labelFooter = labelFooter;
        this.labelHint = labelHint;
        this.labelValue = labelValue;
        this.labelExtra = labelExtra;
        this.labelNote = labelNote;
        this.labelStatus = labelStatus;
        this.labelAction = labelAction;
        this.adBanner = adBanner;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.checkOne = checkOne;
        this.checkTwo = checkTwo;
        this.checkThree = checkThree;
        this.checkFour = checkFour;
        this.checkFive = checkFive;
        this.cardSeven = cardSeven;
        this.labelMore = labelMore;
        this.containerOne = containerOne;
        this.containerTwo = containerTwo;
        this.containerThree = containerThree;
        this.containerFour = containerFour;
        this.progressBar = progressBar;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.labelLeft = labelLeft;
        this.labelRight = labelRight;
    }

    /**
     * Returns the view that was inflated or passed to bind, narrowed to RelativeLayout by bind's
     * final cast.
     */
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Detached creation: the parent is null, so no layout params come from it, and attachToParent
     * false keeps addView from running on null.
     */
    public static SettingsBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater is never told to attach, because it would then return parent and bind would
     * search the wrong tree. parent still supplies layout params, and attaching is done afterwards
     * with addView. attachToParent true requires a non-null parent.
     */
    public static SettingsBinding2 inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558483, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches below rootView and implicitly casts to the field's type. A view with
     * the right id but the wrong class throws ClassCastException. A missing view breaks out of the
     * block. The order below fixes which id is reported when several are absent, since only the
     * first is named.
     */
    public static SettingsBinding2 bind(View rootView) {
        // Breaking out of the block reports the first view that was not found.
        int id;
        missingId: {
            id = 2131361932;
            CardView cardHeader = ViewBindings.findChildViewById(rootView, 2131361932);
            if (cardHeader == null) {
                break missingId;
            }

            id = 2131361961;
            TextViewExt labelTitle = ViewBindings.findChildViewById(rootView, 2131361961);
            if (labelTitle == null) {
                break missingId;
            }

            id = 2131361987;
            TextViewExt labelSubtitle = ViewBindings.findChildViewById(rootView, 2131361987);
            if (labelSubtitle == null) {
                break missingId;
            }

            // These ids sit next to each other, but each is still looked up and checked on its
            // own. A layout lacking any one of them fails at exactly that id, and later lookups
            // never run.
            id = 2131361988;
            TextViewExt labelSummary = ViewBindings.findChildViewById(rootView, 2131361988);
            if (labelSummary == null) {
                break missingId;
            }

            id = 2131361989;
            TextViewExt labelDetail = ViewBindings.findChildViewById(rootView, 2131361989);
            if (labelDetail == null) {
                break missingId;
            }

            id = 2131361990;
            TextViewExt labelFooter = ViewBindings.findChildViewById(rootView, 2131361990);
            if (labelFooter == null) {
                break missingId;
            }

            id = 2131361991;
            TextViewExt labelHint = ViewBindings.findChildViewById(rootView, 2131361991);
            if (labelHint == null) {
                break missingId;
            }

            id = 2131361992;
            TextViewExt labelValue = ViewBindings.findChildViewById(rootView, 2131361992);
            if (labelValue == null) {
                break missingId;
            }

            id = 2131361993;
            TextViewExt labelExtra = ViewBindings.findChildViewById(rootView, 2131361993);
            if (labelExtra == null) {
                break missingId;
            }

            id = 2131361994;
            TextViewExt labelNote = ViewBindings.findChildViewById(rootView, 2131361994);
            if (labelNote == null) {
                break missingId;
            }

            id = 2131362011;
            TextViewExt labelStatus = ViewBindings.findChildViewById(rootView, 2131362011);
            if (labelStatus == null) {
                break missingId;
            }

            id = 2131362012;
            TextViewExt labelAction = ViewBindings.findChildViewById(rootView, 2131362012);
            if (labelAction == null) {
                break missingId;
            }

            id = 2131362167;
            // From here on, several lookups reuse ids that ListScreenBinding also requires: this
            // banner, containerTwo, progressBar, rowOne and labelRight.
            Banner adBanner = ViewBindings.findChildViewById(rootView, 2131362167);
            if (adBanner == null) {
                break missingId;
            }

            id = 2131362224;
            CardView cardOne = ViewBindings.findChildViewById(rootView, 2131362224);
            if (cardOne == null) {
                break missingId;
            }

            id = 2131362225;
            CardView cardTwo = ViewBindings.findChildViewById(rootView, 2131362225);
            if (cardTwo == null) {
                break missingId;
            }

            id = 2131362226;
            CardView cardThree = ViewBindings.findChildViewById(rootView, 2131362226);
            if (cardThree == null) {
                break missingId;
            }

            id = 2131362227;
            CardView cardFour = ViewBindings.findChildViewById(rootView, 2131362227);
            if (cardFour == null) {
                break missingId;
            }

            id = 2131362228;
            CardView cardFive = ViewBindings.findChildViewById(rootView, 2131362228);
            if (cardFive == null) {
                break missingId;
            }

            id = 2131362229;
            CardView cardSix = ViewBindings.findChildViewById(rootView, 2131362229);
            if (cardSix == null) {
                break missingId;
            }

            id = 2131362235;
            // The first of five checkbox lookups. A view found under this id that is not an
            // AppCompatCheckBox fails the implicit cast instead of breaking out.
            AppCompatCheckBox checkOne = ViewBindings.findChildViewById(rootView, 2131362235);
            if (checkOne == null) {
                break missingId;
            }

            id = 2131362236;
            AppCompatCheckBox checkTwo = ViewBindings.findChildViewById(rootView, 2131362236);
            if (checkTwo == null) {
                break missingId;
            }

            id = 2131362238;
            AppCompatCheckBox checkThree = ViewBindings.findChildViewById(rootView, 2131362238);
            if (checkThree == null) {
                break missingId;
            }

            id = 2131362252;
            AppCompatCheckBox checkFour = ViewBindings.findChildViewById(rootView, 2131362252);
            if (checkFour == null) {
                break missingId;
            }

            id = 2131362259;
            AppCompatCheckBox checkFive = ViewBindings.findChildViewById(rootView, 2131362259);
            if (checkFive == null) {
                break missingId;
            }

            id = 2131362362;
            CardView cardSeven = ViewBindings.findChildViewById(rootView, 2131362362);
            if (cardSeven == null) {
                break missingId;
            }

            id = 2131362585;
            TextViewExt labelMore = ViewBindings.findChildViewById(rootView, 2131362585);
            if (labelMore == null) {
                break missingId;
            }

            id = 2131362776;
            LinearLayout containerOne = ViewBindings.findChildViewById(rootView, 2131362776);
            if (containerOne == null) {
                break missingId;
            }

            id = 2131362777;
            // Same id as ListScreenBinding.headerContainer. Here it becomes the second of the four
            // containers.
            LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, 2131362777);
            if (containerTwo == null) {
                break missingId;
            }

            id = 2131362805;
            LinearLayout containerThree = ViewBindings.findChildViewById(rootView, 2131362805);
            if (containerThree == null) {
                break missingId;
            }

            id = 2131362806;
            LinearLayout containerFour = ViewBindings.findChildViewById(rootView, 2131362806);
            if (containerFour == null) {
                break missingId;
            }

            id = 2131363196;
            // Shared id with ListScreenBinding.progressBar. This class does not set its visibility
            // or progress.
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131363196);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131363271;
            // Same id as ListScreenBinding.rowContainer. The rows that follow are each resolved
            // separately and fail the same way if absent.
            RelativeLayout rowOne = ViewBindings.findChildViewById(rootView, 2131363271);
            if (rowOne == null) {
                break missingId;
            }

            id = 2131363274;
            RelativeLayout rowTwo = ViewBindings.findChildViewById(rootView, 2131363274);
            if (rowTwo == null) {
                break missingId;
            }

            id = 2131363277;
            RelativeLayout rowThree = ViewBindings.findChildViewById(rootView, 2131363277);
            if (rowThree == null) {
                break missingId;
            }

            id = 2131363281;
            RelativeLayout rowFour = ViewBindings.findChildViewById(rootView, 2131363281);
            if (rowFour == null) {
                break missingId;
            }

            id = 2131363288;
            RelativeLayout rowFive = ViewBindings.findChildViewById(rootView, 2131363288);
            if (rowFive == null) {
                break missingId;
            }

            id = 2131363340;
            RelativeLayout rowSix = ViewBindings.findChildViewById(rootView, 2131363340);
            if (rowSix == null) {
                break missingId;
            }

            id = 2131363361;
            RelativeLayout rowSeven = ViewBindings.findChildViewById(rootView, 2131363361);
            if (rowSeven == null) {
                break missingId;
            }

            id = 2131363682;
            TextViewExt labelLeft = ViewBindings.findChildViewById(rootView, 2131363682);
            if (labelLeft == null) {
                break missingId;
            }

            id = 2131363762;
            // Last lookup, sharing its id with ListScreenBinding.labelSecond. If it fails, every
            // other view was found, and the message names this resource alone.
            TextViewExt labelRight = ViewBindings.findChildViewById(rootView, 2131363762);
            if (labelRight == null) {
                break missingId;
            }

            // The root's RelativeLayout cast runs only after all 40 lookups pass. A wrong root
            // type therefore surfaces as ClassCastException, never as the missing-view exception.
            return new SettingsBinding2((RelativeLayout) rootView, cardHeader, labelTitle,
                    labelSubtitle, labelSummary, labelDetail, labelFooter, labelHint, labelValue,
                    labelExtra, labelNote, labelStatus, labelAction, adBanner, cardOne, cardTwo,
                    cardThree, cardFour, cardFive, cardSix, checkOne, checkTwo, checkThree,
                    checkFour, checkFive, cardSeven, labelMore, containerOne, containerTwo,
                    containerThree, containerFour, progressBar, rowOne, rowTwo, rowThree, rowFour,
                    rowFive, rowSix, rowSeven, labelLeft, labelRight);
        }
        // id still holds the value set just before the lookup that broke out. For example, if
        // everything through cardSix exists but checkOne does not, the message names the resource
        // for 2131362235.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
