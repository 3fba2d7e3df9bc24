/*
 * Binds a layout made of framing views, five images, nine RelativeLayout sections, three
 * ThemeBackground views, twelve text labels and three embedded sub-layouts. The inflate methods
 * create the tree and pass it to bind, which checks each child in a fixed order and casts it to
 * its declared type. For each embedded sub-layout, bind finds its top view and passes it to
 * ThemeInfoBinding.bind, storing the resulting nested binding instead of the raw view. The private
 * constructor only stores what bind found, so a built instance has every field set. A missing
 * child makes bind throw with that child's resource name.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class ThemePreviewBinding {
   /**
    * Top of the bound tree; bind casts the view it receives to RelativeLayout, so the layout must
    * start with one.
    */
   private final RelativeLayout rootView;

   @NonNull
   public final FrameLayout frameLayout;

   @NonNull
   public final RelativeLayout layoutTop;

   @NonNull
   public final ImageViewExt imageOne;

   @NonNull
   public final ImageViewExt imageTwo;

   @NonNull
   public final ImageViewExt imageThree;

   @NonNull
   public final ImageViewExt imageFour;

   @NonNull
   public final ImageViewExt imageFive;

   @NonNull
   public final RelativeLayout layoutA;

   /**
    * A nested binding rather than a view: it is built from the view found under its own id, and
    * that view's children are reached through this object's fields.
    */
   @NonNull
   public final ThemeInfoBinding itemA;

   /**
    * Found by its own id before the nested binding itB; both must be present for bind to succeed.
    */
   @NonNull
   public final RelativeLayout layoutB;

   @NonNull
   public final ThemeInfoBinding itemB;

   @NonNull
   public final RelativeLayout layoutC;

   @NonNull
   public final ThemeInfoBinding itemC;

   @NonNull
   public final RelativeLayout layoutD;

   @NonNull
   public final RelativeLayout layoutE;

   @NonNull
   public final RelativeLayout layoutF;

   @NonNull
   public final RelativeLayout layoutG;

   @NonNull
   public final RelativeLayout layoutH;

   @NonNull
   public final RelativeLayout layoutI;

   /**
    * Custom view type from the launcher's theme package; bind only finds and casts it, so all
    * drawing setup is left to callers.
    */
   @NonNull
   public final ThemeBackground backgroundOne;

   @NonNull
   public final ThemeBackground backgroundTwo;

   @NonNull
   public final ThemeBackground backgroundThree;

   /**
    * First of twelve labels looked up one by one in bind; all of them are required, and none gets
    * text set here.
    */
   @NonNull
   public final TextViewExt labelOne;

   @NonNull
   public final TextViewExt labelTwo;

   @NonNull
   public final TextViewExt labelThree;

   @NonNull
   public final TextViewExt labelFour;

   @NonNull
   public final TextViewExt labelFive;

   @NonNull
   public final TextViewExt labelSix;

   @NonNull
   public final TextViewExt labelSeven;

   @NonNull
   public final TextViewExt labelEight;

   @NonNull
   public final TextViewExt labelNine;

   @NonNull
   public final TextViewExt labelTen;

   @NonNull
   public final TextViewExt labelEleven;

   @NonNull
   public final TextViewExt labelTwelve;

   /**
    * Called only from bind after every lookup and nested bind has succeeded; it stores each
    * argument unchanged and does no checks of its own.
    */
   private ThemePreviewBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameLayout,
       @NonNull RelativeLayout layoutTop, @NonNull ImageViewExt imageOne,
       @NonNull ImageViewExt imageTwo, @NonNull ImageViewExt imageThree,
       @NonNull ImageViewExt imageFour, @NonNull ImageViewExt imageFive,
       @NonNull RelativeLayout layoutA, @NonNull ThemeInfoBinding itemA,
       @NonNull RelativeLayout layoutB, @NonNull ThemeInfoBinding itemB,
       @NonNull RelativeLayout layoutC, @NonNull ThemeInfoBinding itemC,
       @NonNull RelativeLayout layoutD, @NonNull RelativeLayout layoutE,
       @NonNull RelativeLayout layoutF, @NonNull RelativeLayout layoutG,
       @NonNull RelativeLayout layoutH, @NonNull RelativeLayout layoutI,
       @NonNull ThemeBackground backgroundOne, @NonNull ThemeBackground backgroundTwo,
       @NonNull ThemeBackground backgroundThree, @NonNull TextViewExt labelOne,
       @NonNull TextViewExt labelTwo, @NonNull TextViewExt labelThree,
       @NonNull TextViewExt labelFour, @NonNull TextViewExt labelFive, @NonNull TextViewExt labelSix,
       @NonNull TextViewExt labelSeven, @NonNull TextViewExt labelEight,
       @NonNull TextViewExt labelNine, @NonNull TextViewExt labelTen,
       @NonNull TextViewExt labelEleven, @NonNull TextViewExt labelTwelve) {
     this.rootView = rootView;
     this.frameLayout = frameLayout;
     this.layoutTop = layoutTop;
     this.imageOne = imageOne;
     this.imageTwo = imageTwo;
     this.imageThree = imageThree;
     this.imageFour = imageFour;
     this.imageFive = imageFive;
     this.layoutA = layoutA;
     this.itemA = itemA;
     this.layoutB = layoutB;
     this.itemB = itemB;
     this.layoutC = layoutC;
     this.itemC = itemC;
     this.layoutD = layoutD;
     this.layoutE = layoutE;
     this.layoutF = layoutF;
     this.layoutG = layoutG;
     this.layoutH = layoutH;
     this.layoutI = layoutI;
     this.backgroundOne = backgroundOne;
     this.backgroundTwo = backgroundTwo;
     this.backgroundThree = backgroundThree;
     this.labelOne = labelOne;
     this.labelTwo = labelTwo;
     this.labelThree = labelThree;
     this.labelFour = labelFour;
     this.labelFive = labelFive;
     this.labelSix = labelSix;
     this.labelSeven = labelSeven;
     this.labelEight = labelEight;
     this.labelNine = labelNine;
     this.labelTen = labelTen;
     this.labelEleven = labelEleven;
     this.labelTwelve = labelTwelve;
   }

   /**
    * The view to display or attach; the nested bindings hang off views inside this same tree.
    */
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static ThemePreviewBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static ThemePreviewBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // The inflater never attaches the view itself, because false is passed; this keeps root as
     // the new view, which bind needs, and the optional add is done below.
     View root = inflater.inflate(2131558818, parent, false);
     // attachToParent true with a null parent makes addView fail, so a real parent must be
     // supplied with true.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static ThemePreviewBinding bind(@NonNull View rootView) {
     // Holds the id of whatever lookup is in progress; a break keeps it, so the message below
     // names the first missing view in check order.
     int id;
     missingId: {
       id = 2131362519;
       // Each lookup returns null on a miss and ends the block; later lookups run only after all
       // earlier ones succeed.
       FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
       if (frameLayout == null) {
         break missingId;
       }

       id = 2131362520;
       RelativeLayout layoutTop = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutTop == null) {
         break missingId;
       }

       id = 2131362681;
       // The cast assumes the layout declares this id on an ImageViewExt; any other type throws
       // ClassCastException rather than the missing-view message.
       ImageViewExt imageOne = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageOne == null) {
         break missingId;
       }

       id = 2131362682;
       ImageViewExt imageTwo = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageTwo == null) {
         break missingId;
       }

       id = 2131362683;
       ImageViewExt imageThree = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageThree == null) {
         break missingId;
       }

       id = 2131362686;
       ImageViewExt imageFour = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageFour == null) {
         break missingId;
       }

       id = 2131362687;
       ImageViewExt imageFive = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageFive == null) {
         break missingId;
       }

       id = 2131363264;
       RelativeLayout layoutA = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutA == null) {
         break missingId;
       }

       id = 2131363265;
       // Kept as a plain View, since its only use is as the root handed to the nested bind below.
       View ItemARoot = ViewBindings.findChildViewById(rootView, id);
       if (ItemARoot == null) {
         break missingId;
       }
       // The nested bind runs its own checks on this subtree; whatever it throws is not caught
       // here and leaves this method directly, bypassing the message built at the end.
       ThemeInfoBinding itemA = ThemeInfoBinding.bind(ItemARoot);

       // Binding continues only after itemA has been built, so a failure in the nested bind stops
       // all later lookups too.
       id = 2131363266;
       RelativeLayout layoutB = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutB == null) {
         break missingId;
       }

       id = 2131363267;
       // Same pattern as itemA: find the embedded sub-layout's top view, and on a miss break out
       // with this id saved.
       View ItemBRoot = ViewBindings.findChildViewById(rootView, id);
       if (ItemBRoot == null) {
         break missingId;
       }
       ThemeInfoBinding itemB = ThemeInfoBinding.bind(ItemBRoot);

       id = 2131363268;
       RelativeLayout layoutC = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutC == null) {
         break missingId;
       }

       id = 2131363269;
       // Third embedded sub-layout; its top view is found first, then bound to its own class in
       // the following step.
       View ItemCRoot = ViewBindings.findChildViewById(rootView, id);
       if (ItemCRoot == null) {
         break missingId;
       }
       // Like the two before it, a nested failure propagates unchanged, while a missing top view
       // is reported through the break.
       ThemeInfoBinding itemC = ThemeInfoBinding.bind(ItemCRoot);

       // From here on, all lookups are direct views again; the order below still decides which
       // missing view is reported first.
       id = 2131363289;
       RelativeLayout layoutD = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutD == null) {
         break missingId;
       }

       id = 2131363290;
       RelativeLayout layoutE = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutE == null) {
         break missingId;
       }

       id = 2131363291;
       RelativeLayout layoutF = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutF == null) {
         break missingId;
       }

       id = 2131363308;
       RelativeLayout layoutG = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutG == null) {
         break missingId;
       }

       id = 2131363309;
       RelativeLayout layoutH = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutH == null) {
         break missingId;
       }

       id = 2131363310;
       RelativeLayout layoutI = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutI == null) {
         break missingId;
       }

       id = 2131363564;
       // The cast requires the layout to declare this id on a ThemeBackground; any other type
       // fails here before the null check.
       ThemeBackground backgroundOne = (ThemeBackground) ViewBindings.findChildViewById(rootView, id);
       if (backgroundOne == null) {
         break missingId;
       }

       id = 2131363565;
       ThemeBackground backgroundTwo = (ThemeBackground) ViewBindings.findChildViewById(rootView, id);
       if (backgroundTwo == null) {
         break missingId;
       }

       id = 2131363566;
       ThemeBackground backgroundThree = (ThemeBackground) ViewBindings.findChildViewById(rootView, id);
       if (backgroundThree == null) {
         break missingId;
       }

       id = 2131363702;
       // Twelve label lookups follow, each with its own break; they are in ascending id order but
       // are otherwise unrelated.
       TextViewExt labelOne = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelOne == null) {
         break missingId;
       }

       id = 2131363703;
       TextViewExt labelTwo = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelTwo == null) {
         break missingId;
       }

       id = 2131363704;
       TextViewExt labelThree = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelThree == null) {
         break missingId;
       }

       id = 2131363705;
       TextViewExt labelFour = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelFour == null) {
         break missingId;
       }

       id = 2131363706;
       TextViewExt labelFive = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelFive == null) {
         break missingId;
       }

       id = 2131363712;
       TextViewExt labelSix = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelSix == null) {
         break missingId;
       }

       id = 2131363758;
       TextViewExt labelSeven = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelSeven == null) {
         break missingId;
       }

       id = 2131363759;
       TextViewExt labelEight = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelEight == null) {
         break missingId;
       }

       id = 2131363760;
       TextViewExt labelNine = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelNine == null) {
         break missingId;
       }

       id = 2131363763;
       TextViewExt labelTen = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelTen == null) {
         break missingId;
       }

       id = 2131363764;
       TextViewExt labelEleven = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelEleven == null) {
         break missingId;
       }

       id = 2131363765;
       // Last required lookup; once it passes, every local is non-null and the instance can be
       // built.
       TextViewExt labelTwelve = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (labelTwelve == null) {
         break missingId;
       }

       // The three nested bindings are passed, not their top views, so callers reach those views
       // only through itemA, itemB and itemC.
       return new ThemePreviewBinding((RelativeLayout) rootView, frameLayout, layoutTop, imageOne,
           imageTwo, imageThree, imageFour, imageFive, layoutA, itemA, layoutB, itemB, layoutC,
           itemC, layoutD, layoutE, layoutF, layoutG, layoutH, layoutI, backgroundOne, backgroundTwo,
           backgroundThree, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix,
           labelSeven, labelEight, labelNine, labelTen, labelEleven, labelTwelve);
     }
     // Reached only through a break; getResourceName turns the saved id into its resource name and
     // throws Resources.NotFoundException itself if the id is unknown.
     String missingId = rootView.getResources().getResourceName(id);
     // Missing-view failures surface here at bind time, naming the view, instead of as a null
     // field found later.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
