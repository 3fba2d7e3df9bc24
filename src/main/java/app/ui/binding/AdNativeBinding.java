/*
 * Gives typed, non-null access to the nine child views of a layout whose root is a RelativeLayout:
 * a FrameLayout, an ImageViewExt, a LinearLayout, a TemplateView, a ProgressBar and four
 * TextViewExt views. Both inflate overloads end in bind, which looks up each child by ID in a
 * fixed ascending order. bind either returns a fully populated instance or throws, so no field is
 * ever null. Nothing here sets listeners, text or visibility; callers do that through the public
 * fields.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.google.android.ads.nativetemplates.TemplateView;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class AdNativeBinding {
   /**
    * Private and read through getRoot; holds the view bind was given, cast to RelativeLayout.
    */
   private final RelativeLayout rootView;

   public final FrameLayout frameLayout;

   public final ImageViewExt imageView;

   public final LinearLayout linearLayout;

   public final TemplateView templateView;

   public final ProgressBar progressBar;

   public final TextViewExt textView1;

   public final TextViewExt textView2;

   public final TextViewExt textView3;

   public final TextViewExt textView4;

   /**
    * Private so instances come only from bind, which has already checked every argument for null.
    */
   private AdNativeBinding(RelativeLayout rootView, FrameLayout frameLayout, ImageViewExt imageView, LinearLayout linearLayout, TemplateView templateView, ProgressBar progressBar, TextViewExt textView1, TextViewExt textView2, TextViewExt textView3, TextViewExt textView4) {
      this.rootView = rootView;
      this.frameLayout = frameLayout;
      this.imageView = imageView;
      this.linearLayout = linearLayout;
      this.templateView = templateView;
      this.progressBar = progressBar;
      this.textView1 = textView1;
      this.textView2 = textView2;
      this.textView3 = textView3;
      this.textView4 = textView4;
   }

   public static AdNativeBinding bind(View view) {
      // id is set before each lookup, so on failure it still names the first missing view; if the
      // FrameLayout is found but the lookup for 2131362678 returns null, that ID reaches
      // getResourceName.
      int id = 2131362518;
      // The cast throws ClassCastException if a view with this ID exists but is not a FrameLayout;
      // only absence leads to the null branch.
      FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131362518);
      if (frameLayout != null) {
         id = 2131362678;
         ImageViewExt imageView = (ImageViewExt)ViewBindings.findChildViewById(view, 2131362678);
         if (imageView != null) {
            id = 2131362788;
            LinearLayout linearLayout = (LinearLayout)ViewBindings.findChildViewById(view, 2131362788);
            if (linearLayout != null) {
               id = 2131363122;
               TemplateView templateView = (TemplateView)ViewBindings.findChildViewById(view, 2131363122);
               if (templateView != null) {
                  id = 2131363196;
                  ProgressBar progressBar = (ProgressBar)ViewBindings.findChildViewById(view, 2131363196);
                  if (progressBar != null) {
                     id = 2131363624;
                     TextViewExt textView1 = (TextViewExt)ViewBindings.findChildViewById(view, 2131363624);
                     if (textView1 != null) {
                        id = 2131363701;
                        TextViewExt textView2 = (TextViewExt)ViewBindings.findChildViewById(view, 2131363701);
                        if (textView2 != null) {
                           id = 2131363737;
                           TextViewExt textView3 = (TextViewExt)ViewBindings.findChildViewById(view, 2131363737);
                           if (textView3 != null) {
                              id = 2131363762;
                              TextViewExt textView4 = (TextViewExt)ViewBindings.findChildViewById(view, 2131363762);
                              if (textView4 != null) {
                                 // Reached only after all nine lookups succeed; the root cast
                                 // fails with ClassCastException unless the view passed to bind is
                                 // itself a RelativeLayout.
                                 return new AdNativeBinding((RelativeLayout)view, frameLayout, imageView, linearLayout, templateView, progressBar, textView1, textView2, textView3, textView4);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      // The numeric ID is turned into its resource name so the message says which view the layout
      // lacks.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static AdNativeBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static AdNativeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is false even when attaching, since inflate would otherwise return parent
      // rather than the new root; parent still supplies the root's layout params.
      View view = inflater.inflate(2131558442, parent, false);
      // parent must be non-null whenever attachToParent is true, or addView throws.
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public RelativeLayout getRoot() {
      return this.rootView;
   }
}
