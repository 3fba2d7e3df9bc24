/*
 * Gives typed access to the child views of one inflated layout, so callers reach them through
 * fields instead of repeated lookups. Either inflate method builds the view tree from a layout
 * resource and passes its top view to bind. bind finds each required child by id, casts it to its
 * expected type and hands all of them to the private constructor. If any lookup fails, bind throws
 * instead of returning a partial object, so every public field of a built instance is non-null.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.rd.PageIndicatorView;

public final class IconPickerBinding {
   /**
    * Top of the bound tree: the same object bind received, and also the object stored in
    * layoutFourth.
    */
   private final RelativeLayout rootView;

   @NonNull
   public final View divider;

   @NonNull
   public final ImageViewExt imageLeft;

   @NonNull
   public final ImageViewExt imageRight;

   @NonNull
   public final LinearLayout container;

   @NonNull
   public final RelativeLayout layoutFirst;

   @NonNull
   public final RelativeLayout layoutSecond;

   @NonNull
   public final RelativeLayout layoutThird;

   @NonNull
   public final TextViewExt titleText;

   @NonNull
   public final Banner banner;

   @NonNull
   public final EditTextExt searchInput;

   @NonNull
   public final View separator;

   @NonNull
   public final ImageViewExt imageExtra;

   @NonNull
   public final PageIndicatorView pageIndicator;

   @NonNull
   public final ProgressBar progressBar;

   @NonNull
   public final RecyclerView recyclerView;

   /**
    * Not found by id: bind stores the root view itself here, so this field and getRoot() return
    * the same RelativeLayout.
    */
   @NonNull
   public final RelativeLayout layoutFourth;

   @NonNull
   public final RelativeLayout layoutFifth;

   @NonNull
   public final RelativeLayout layoutSixth;

   @NonNull
   public final RelativeLayout layoutSeventh;

   @NonNull
   public final ImageViewExt imageBottom;

   @NonNull
   public final TextViewExt textBottom;

   @NonNull
   public final ViewPager viewPager;

   /**
    * Private, so instances come only from bind, which has already checked every argument; the
    * constructor itself only stores references and does no checks.
    */
   private IconPickerBinding(@NonNull RelativeLayout rootView, @NonNull View divider,
       @NonNull ImageViewExt imageLeft, @NonNull ImageViewExt imageRight,
       @NonNull LinearLayout container, @NonNull RelativeLayout layoutFirst,
       @NonNull RelativeLayout layoutSecond, @NonNull RelativeLayout layoutThird,
       @NonNull TextViewExt titleText, @NonNull Banner banner, @NonNull EditTextExt searchInput,
       @NonNull View separator, @NonNull ImageViewExt imageExtra,
       @NonNull PageIndicatorView pageIndicator, @NonNull ProgressBar progressBar,
       @NonNull RecyclerView recyclerView, @NonNull RelativeLayout layoutFourth,
       @NonNull RelativeLayout layoutFifth, @NonNull RelativeLayout layoutSixth,
       @NonNull RelativeLayout layoutSeventh, @NonNull ImageViewExt imageBottom,
       @NonNull TextViewExt textBottom, @NonNull ViewPager viewPager) {
     this.rootView = rootView;
     this.divider = divider;
     this.imageLeft = imageLeft;
     this.imageRight = imageRight;
     this.container = container;
     this.layoutFirst = layoutFirst;
     this.layoutSecond = layoutSecond;
     this.layoutThird = layoutThird;
     this.titleText = titleText;
     this.banner = banner;
     this.searchInput = searchInput;
     this.separator = separator;
     this.imageExtra = imageExtra;
     this.pageIndicator = pageIndicator;
     this.progressBar = progressBar;
     this.recyclerView = recyclerView;
     this.layoutFourth = layoutFourth;
     this.layoutFifth = layoutFifth;
     this.layoutSixth = layoutSixth;
     this.layoutSeventh = layoutSeventh;
     this.imageBottom = imageBottom;
     this.textBottom = textBottom;
     this.viewPager = viewPager;
   }

   /**
    * Returns the view a caller shows or adds to a container; the binding keeps no other state
    * beside these references.
    */
   @NonNull
   public RelativeLayout getRoot() {
     return rootView;
   }

   /**
    * Inflates with no parent, so the view stays detached and the inflater has no parent from which
    * to build layout parameters for the layout's top element.
    */
   @NonNull
   public static IconPickerBinding inflate(@NonNull LayoutInflater inflater) {
     return inflate(inflater, null, false);
   }

   @NonNull
   public static IconPickerBinding inflate(@NonNull LayoutInflater inflater,
       @Nullable ViewGroup parent, boolean attachToParent) {
     // Always passes false for attaching, even when attachToParent is true, so the parent only
     // supplies layout parameters and the inflater returns the new view rather than the parent;
     // the new view is then added by hand below.
     View root = inflater.inflate(2131558521, parent, false);
     // When attachToParent is true, parent must be non-null, because addView is called on it with
     // no check.
     if (attachToParent) {
       parent.addView(root);
     }
     return bind(root);
   }

   @NonNull
   public static IconPickerBinding bind(@NonNull View rootView) {
     // id always holds the id of the lookup in progress; a break leaves the labelled block with id
     // still set, so the message below names the first missing view in the order checked.
     int id;
     missingId: {
       id = 2131362150;
       // findChildViewById returns null when no view with this id exists under rootView; each
       // later lookup runs only if all earlier ones succeeded.
       View divider = ViewBindings.findChildViewById(rootView, id);
       if (divider == null) {
         break missingId;
       }

       id = 2131362151;
       // The cast assumes the layout declares this id on an ImageViewExt; a view of another type
       // fails here with ClassCastException rather than with the missing-view message.
       ImageViewExt imageLeft = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageLeft == null) {
         break missingId;
       }

       id = 2131362152;
       ImageViewExt imageRight = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageRight == null) {
         break missingId;
       }

       id = 2131362153;
       LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
       if (container == null) {
         break missingId;
       }

       id = 2131362154;
       RelativeLayout layoutFirst = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutFirst == null) {
         break missingId;
       }

       id = 2131362155;
       RelativeLayout layoutSecond = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutSecond == null) {
         break missingId;
       }

       id = 2131362156;
       RelativeLayout layoutThird = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutThird == null) {
         break missingId;
       }

       id = 2131362157;
       TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (titleText == null) {
         break missingId;
       }

       id = 2131362167;
       Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
       if (banner == null) {
         break missingId;
       }

       id = 2131362488;
       EditTextExt searchInput = (EditTextExt) ViewBindings.findChildViewById(rootView, id);
       if (searchInput == null) {
         break missingId;
       }

       id = 2131362561;
       View separator = ViewBindings.findChildViewById(rootView, id);
       if (separator == null) {
         break missingId;
       }

       id = 2131362714;
       ImageViewExt imageExtra = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageExtra == null) {
         break missingId;
       }

       id = 2131363186;
       PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
       if (pageIndicator == null) {
         break missingId;
       }

       id = 2131363196;
       ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
       if (progressBar == null) {
         break missingId;
       }

       id = 2131363240;
       RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
       if (recyclerView == null) {
         break missingId;
       }

       // Needs no null check because rootView is not looked up; the cast requires the layout's top
       // element to be a RelativeLayout.
       RelativeLayout layoutFourth = (RelativeLayout) rootView;

       id = 2131363288;
       RelativeLayout layoutFifth = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutFifth == null) {
         break missingId;
       }

       id = 2131363292;
       RelativeLayout layoutSixth = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutSixth == null) {
         break missingId;
       }

       id = 2131363339;
       RelativeLayout layoutSeventh = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
       if (layoutSeventh == null) {
         break missingId;
       }

       id = 2131363396;
       ImageViewExt imageBottom = (ImageViewExt) ViewBindings.findChildViewById(rootView, id);
       if (imageBottom == null) {
         break missingId;
       }

       id = 2131363433;
       TextViewExt textBottom = (TextViewExt) ViewBindings.findChildViewById(rootView, id);
       if (textBottom == null) {
         break missingId;
       }

       id = 2131363853;
       ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
       if (viewPager == null) {
         break missingId;
       }

       // Reached only when every lookup found its view; rootView is cast once more and passed both
       // as the root and as layoutFourth.
       return new IconPickerBinding((RelativeLayout) rootView, divider, imageLeft, imageRight,
           container, layoutFirst, layoutSecond, layoutThird, titleText, banner, searchInput,
           separator, imageExtra, pageIndicator, progressBar, recyclerView, layoutFourth,
           layoutFifth, layoutSixth, layoutSeventh, imageBottom, textBottom, viewPager);
     }
     // Reached only through a break; getResourceName turns the numeric id into its full resource
     // name for the message, and throws Resources.NotFoundException itself if the id is unknown to
     // these resources.
     String missingId = rootView.getResources().getResourceName(id);
     // Fails at bind time, so a layout that lacks a required view is caught before any field can
     // be used.
     throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
