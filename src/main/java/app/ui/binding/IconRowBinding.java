/*
 * Resolves a row's icon, separator and label under a LinearLayout root and keeps them as public
 * fields. The constructor is private, so bind is the only way to build an instance, and inflate
 * always goes through it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class IconRowBinding {
   private final LinearLayout root;
   public final ImageViewExt iconImage;
   public final View separator;
   public final TextViewExt labelText;

   private IconRowBinding(LinearLayout root, ImageViewExt iconImage, View separator, TextViewExt labelText) {
      this.root = root;
      this.iconImage = iconImage;
      this.separator = separator;
      this.labelText = labelText;
   }

   public LinearLayout getRoot() {
      return this.root;
   }

   /**
    * Lookups run in order and stop at the first null, and id always holds the id being searched.
    * For example, if the icon is found but the separator is not, id still holds the separator's
    * id, so the error names that resource.
    */
   public static IconRowBinding bind(View rootView) {
      int id = 2131362650;
      ImageViewExt iconImage = (ImageViewExt)ViewBindings.findChildViewById(rootView, id);
      if (iconImage != null) {
         id = 2131362752;
         View separator = ViewBindings.findChildViewById(rootView, id);
         if (separator != null) {
            id = 2131363707;
            TextViewExt labelText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
            if (labelText != null) {
               return new IconRowBinding((LinearLayout)rootView, iconImage, separator, labelText);
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static IconRowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attachment is off because an attaching inflate would return the parent rather than the row
      // itself; adding the row by hand afterwards keeps root as the row's own view for bind.
      View root = inflater.inflate(2131558489, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
