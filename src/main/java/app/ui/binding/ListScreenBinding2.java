/*
 * Binds a list screen under a RelativeLayout root. bind resolves six required children (banner,
 * header image, RecyclerView, two inner layouts and title) and throws at the first one that is
 * absent. The inflate overloads create the layout and always hand it to bind; the one-argument
 * form inflates with no parent, leaving layout params to whoever adds the view later.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class ListScreenBinding2 {
   private final RelativeLayout root;
   public final Banner bannerAd;
   public final ImageViewExt headerImage;
   public final RecyclerView recyclerView;
   public final RelativeLayout emptyLayout;
   public final RelativeLayout contentLayout;
   public final TextViewExt titleText;

   private ListScreenBinding2(RelativeLayout root, Banner bannerAd, ImageViewExt headerImage, RecyclerView recyclerView, RelativeLayout emptyLayout, RelativeLayout contentLayout, TextViewExt titleText) {
      this.root = root;
      this.bannerAd = bannerAd;
      this.headerImage = headerImage;
      this.recyclerView = recyclerView;
      this.emptyLayout = emptyLayout;
      this.contentLayout = contentLayout;
      this.titleText = titleText;
   }

   public RelativeLayout getRoot() {
      return this.root;
   }

   /**
    * Each found view is cast to its field type, so a view present under the id but of another
    * class raises ClassCastException rather than the missing-view error.
    */
   public static ListScreenBinding2 bind(View rootView) {
      int id = 2131362167;
      Banner bannerAd = (Banner)ViewBindings.findChildViewById(rootView, id);
      if (bannerAd != null) {
         id = 2131362635;
         ImageViewExt headerImage = (ImageViewExt)ViewBindings.findChildViewById(rootView, id);
         if (headerImage != null) {
            id = 2131363240;
            RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(rootView, id);
            if (recyclerView != null) {
               id = 2131363271;
               RelativeLayout emptyLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
               if (emptyLayout != null) {
                  id = 2131363288;
                  RelativeLayout contentLayout = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                  if (contentLayout != null) {
                     id = 2131363762;
                     TextViewExt titleText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                     if (titleText != null) {
                        return new ListScreenBinding2((RelativeLayout)rootView, bannerAd, headerImage, recyclerView, emptyLayout, contentLayout, titleText);
                     }
                  }
               }
            }
         }
      }

      // getResourceName turns the last id tried into its package:type/entry name for the message,
      // and itself throws Resources.NotFoundException if the id is unknown.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ListScreenBinding2 inflate(LayoutInflater inflater) {
      // A null parent with attachToParent false means the three-argument overload never reaches
      // addView, so no container is needed.
      return inflate(inflater, (ViewGroup)null, false);
   }

   public static ListScreenBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attachment is off because with it inflate would return the parent; attaching by hand keeps
      // root as the layout's own top view, which is what bind expects.
      View root = inflater.inflate(2131558488, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
