/*
 * Binds one layout to typed fields holding its icon, texts, banner, card, two lists, rows, three
 * check boxes and a switch. The inflate methods create the view tree and pass it to bind, which
 * finds each child by id, casts it and builds the instance through the private constructor. The
 * first child that cannot be found stops bind with an exception naming it, so no partly filled
 * instance is ever returned. Listeners and state for the check boxes and the switch are left
 * entirely to callers.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class SettingsBinding4 {
   /**
    * Top view of the layout; bind casts the view it was given to RelativeLayout, so the layout's
    * top element must be of that type.
    */
   private final RelativeLayout rootView;

   @NonNull
   public final ImageViewExt imageIcon;

   @NonNull
   public final TextViewExt titleText;

   @NonNull
   public final TextViewExt subtitleText;

   @NonNull
   public final Banner banner;

   @NonNull
   public final CardView card;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * A second RecyclerView, found by its own id and held apart from recyclerView, so each list
    * needs its own adapter set by the caller.
    */
   @NonNull
   public final RecyclerView secondaryList;

   @NonNull
   public final RelativeLayout rowOne;

   @NonNull
   public final RelativeLayout rowTwo;

   @NonNull
   public final RelativeLayout rowThree;

   /**
    * Only a reference is held: checked state and listeners are read or set by callers on this
    * object directly.
    */
   @NonNull
   public final AppCompatCheckBox checkOne;

   @NonNull
   public final RelativeLayout rowFour;

   @NonNull
   public final RelativeLayout rowFive;

   @NonNull
   public final AppCompatCheckBox checkTwo;

   @NonNull
   public final RelativeLayout rowSix;

   @NonNull
   public final AppCompatCheckBox checkThree;

   /**
    * Its on/off state and change listener are not touched here; callers wire them after binding.
    */
   @NonNull
   public final Switch switchToggle;

   @NonNull
   public final TextViewExt footerText;

   /**
    * Reached only from bind once every child has been found; it stores the references in the order
    * they are passed and adds no checks.
    */
   private SettingsBinding4(@NonNull RelativeLayout rootView, @NonNull ImageViewExt imageIcon,
       @NonNull TextViewExt titleText, @NonNull TextViewExt subtitleText,
       @NonNull Banner banner, @NonNull CardView card, @NonNull LinearLayout container,
       @NonNull RecyclerView recyclerView, @NonNull RecyclerView secondaryList,
       @NonNull RelativeLayout rowOne, @NonNull RelativeLayout rowTwo,
       @NonNull RelativeLayout rowThree, @NonNull AppCompatCheckBox checkOne,
       @NonNull RelativeLayout rowFour, @NonNull RelativeLayout rowFive,
       @NonNull AppCompatCheckBox checkTwo, @NonNull RelativeLayout rowSix,
       @NonNull AppCompatCheckBox checkThree, @NonNull Switch switchToggle,
       @NonNull TextViewExt footerText) {
     this.rootView = rootView;
     this.imageIcon = imageIcon;
     this.titleText = titleText;
     this.subtitleText = subtitleText;
     this.banner = banner;
     this.card = card;
     this.container = container;
     this.recyclerView = recyclerView;
     this.secondaryList = secondaryList;
     this.rowOne = rowOne;
     this.rowTwo = rowTwo;
     this.rowThree = rowThree;
     this.checkOne = checkOne;
     this.rowFour = rowFour;
     this.rowFive = rowFive;
     this.checkTwo = checkTwo;
     this.rowSix = rowSix;
     this.checkThree = checkThree;
     this.switchToggle = switchToggle;
     this.footerText = footerText;
   }

   /**
    * Gives callers the top view to display or to attach elsewhere.
    */
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   @NonNull
   public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static SettingsBinding4 inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Attachment is never left to the inflater: false is always passed so the returned view is
     // the new one, and adding it to the parent happens in the next step only when asked.
     View root = inflater.inflate(2131558460, parent, false);
     // A true attachToParent with a null parent makes the addView call below fail, so callers must
     // pair true with a real parent.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static SettingsBinding4 bind(@NonNull View rootView) {
     // Tracks the id being looked up so that, after a break, the error message can name exactly
     // which view was absent.
     int id;
     missingId: {
       id = 2131361841;
       // Lookups run strictly in order; if the view here is missing, none of the later ones run
       // and this id is the one reported.
       ImageViewExt imageIcon = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageIcon == null) {
         break missingId;
       }

       id = 2131361807;
       TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = 2131361842;
       TextViewExt subtitleText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (subtitleText == null) {
         break missingId;
       }

       // Each found view is cast to the type this class exposes; a view of a different type fails
       // with ClassCastException, not with the missing-view message.
       id = 2131362167;
       Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
       if (banner == null) {
         break missingId;
       }

       id = 2131362223;
       CardView card = (CardView) ViewBindings.findChildViewById(rootView, id);
       if (card == null) {
         break missingId;
       }

       id = 2131362777;
       LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       id = 2131363238;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       // Looked up separately from recyclerView above; both lists must be present for bind to
       // succeed.
       id = 2131363240;
       RecyclerView secondaryList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (secondaryList == null) {
         break missingId;
       }

       id = 2131363270;
       RelativeLayout rowOne = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rowOne == null) {
         break missingId;
       }

       id = 2131363271;
       RelativeLayout rowTwo = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rowTwo == null) {
         break missingId;
       }

       id = 2131363283;
       RelativeLayout rowThree = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rowThree == null) {
         break missingId;
       }

       id = 2131363284;
       AppCompatCheckBox checkOne = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
       if (checkOne == null) {
         break missingId;
       }

       id = 2131363288;
       RelativeLayout rowFour = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rowFour == null) {
         break missingId;
       }

       id = 2131363300;
       RelativeLayout rowFive = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rowFive == null) {
         break missingId;
       }

       id = 2131363301;
       AppCompatCheckBox checkTwo = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
       if (checkTwo == null) {
         break missingId;
       }

       id = 2131363302;
       RelativeLayout rowSix = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (rowSix == null) {
         break missingId;
       }

       id = 2131363303;
       AppCompatCheckBox checkThree = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
       if (checkThree == null) {
         break missingId;
       }

       // The platform Switch type is expected here; a layout using another switch class fails on
       // this cast.
       id = 2131363516;
       Switch switchToggle = (Switch) ViewBindings.findChildViewById(rootView, id);
       if (switchToggle == null) {
         break missingId;
       }

       id = 2131363700;
       TextViewExt footerText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (footerText == null) {
         break missingId;
       }

       // Every lookup succeeded, so every constructor argument is non-null; rootView itself needs
       // no lookup and is only cast.
       return new SettingsBinding4((RelativeLayout) rootView, imageIcon, titleText, subtitleText,
           banner, card, container, recyclerView, secondaryList, rowOne, rowTwo, rowThree,
           checkOne, rowFour, rowFive, checkTwo, rowSix, checkThree, switchToggle, footerText);
     }
     // Reached only through a break; getResourceName converts the saved id into its resource name
     // for the message and throws Resources.NotFoundException if the id is unknown.
     String missingId = rootView.getResources().getResourceName(id);
     // Failing here means a layout lacking a required view is reported at bind time rather than
     // surfacing later as a null field.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
