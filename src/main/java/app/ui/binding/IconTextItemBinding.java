/*
 * Binds a LinearLayout-rooted layout with two required children, an ImageViewExt and a
 * TextViewExt; inflate creates the tree and bind resolves both by ID or throws naming the missing
 * one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class IconTextItemBinding {
   private final LinearLayout rootView;

   public final ImageViewExt iconView;

   public final TextViewExt textView;

   private IconTextItemBinding(LinearLayout rootView, ImageViewExt iconView, TextViewExt textView) {
      this.rootView = rootView;
      this.iconView = iconView;
      this.textView = textView;
   }

   public static IconTextItemBinding bind(View view) {
      // If the icon is found but the text lookup returns null, id has already moved to 2131363762,
      // which is also the ID AdNativeBinding uses for its fourth TextViewExt.
      int id = 2131362680;
      ImageViewExt iconView = (ImageViewExt)ViewBindings.findChildViewById(view, 2131362680);
      if (iconView != null) {
         id = 2131363762;
         TextViewExt textView = (TextViewExt)ViewBindings.findChildViewById(view, 2131363762);
         if (textView != null) {
            return new IconTextItemBinding((LinearLayout)view, iconView, textView);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static IconTextItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static IconTextItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot stays false so inflate returns the new root; parent must be non-null when
      // attachToParent is true.
      View view = inflater.inflate(2131558796, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
