/*
 * Binds a pager screen under a RelativeLayout root. bind resolves, in a fixed order, a card,
 * banner, linear container, RecyclerView, two relative layouts, title and ViewPager, and throws on
 * the first one that is missing. It also exposes the root a second time as rootContainer. The
 * inflate overloads create the layout and pass it through bind. The banner, RecyclerView, title
 * and two inner layout ids are the same ones ListScreenBinding2 looks up.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

public final class PagerScreenBinding {
   /**
    * Returned by getRoot; this is the same object as the public rootContainer field.
    */
   private final RelativeLayout root;
   public final CardView cardView;
   public final Banner bannerAd;
   public final LinearLayout linearContainer;
   public final RecyclerView recyclerView;
   public final RelativeLayout topLayout;
   public final RelativeLayout rootContainer;
   public final RelativeLayout bottomLayout;
   public final TextViewExt titleText;
   public final ViewPager viewPager;

   private PagerScreenBinding(RelativeLayout root, CardView cardView, Banner bannerAd, LinearLayout linearContainer, RecyclerView recyclerView, RelativeLayout topLayout, RelativeLayout rootContainer, RelativeLayout bottomLayout, TextViewExt titleText, ViewPager viewPager) {
      this.root = root;
      this.cardView = cardView;
      this.bannerAd = bannerAd;
      this.linearContainer = linearContainer;
      this.recyclerView = recyclerView;
      this.topLayout = topLayout;
      this.rootContainer = rootContainer;
      this.bottomLayout = bottomLayout;
      this.titleText = titleText;
      this.viewPager = viewPager;
   }

   public RelativeLayout getRoot() {
      return this.root;
   }

   /**
    * id is reassigned before each lookup, so the error path reports the first absent child. For
    * example, if the card, banner and linear container resolve but the RecyclerView lookup returns
    * null, every enclosing if falls through with id still holding the RecyclerView's id.
    */
   public static PagerScreenBinding bind(View rootView) {
      int id = 2131362036;
      CardView cardView = (CardView)ViewBindings.findChildViewById(rootView, id);
      if (cardView != null) {
         id = 2131362167;
         Banner bannerAd = (Banner)ViewBindings.findChildViewById(rootView, id);
         if (bannerAd != null) {
            id = 2131362777;
            LinearLayout linearContainer = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (linearContainer != null) {
               id = 2131363240;
               RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
               if (recyclerView != null) {
                  id = 2131363271;
                  RelativeLayout topLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                  if (topLayout != null) {
                     // the root view is also exposed as rootContainer
                     RelativeLayout rootContainer = (RelativeLayout)rootView;
                     // findChildViewById searches only below the root, so the root is taken by the
                     // cast above instead of by lookup. As a result, rootContainer can never be
                     // the cause of the missing-view error.
                     id = 2131363288;
                     RelativeLayout bottomLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                     if (bottomLayout != null) {
                        id = 2131363762;
                        TextViewExt titleText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                           id = 2131363852;
                           ViewPager viewPager = (ViewPager)ViewBindings.findChildViewById(rootView, id);
                           if (viewPager != null) {
                              return new PagerScreenBinding((RelativeLayout)rootView, cardView, bannerAd, linearContainer, recyclerView, topLayout, rootContainer, bottomLayout, titleText, viewPager);
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static PagerScreenBinding inflate(LayoutInflater inflater) {
      // Passes a null parent with attachment off, so addView is never reached.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static PagerScreenBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attaching inside inflate would return the parent, so the view is added by hand; root
      // therefore stays the screen's own RelativeLayout for bind.
      View root = inflater.inflate(2131558490, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
