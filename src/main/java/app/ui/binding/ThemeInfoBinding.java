/*
 * Binds a panel of two ThemeBackground views and two text views under a LinearLayout root. There
 * is no inflate method, so an instance is created only by calling bind on an already inflated
 * view, as ThemeItemBinding2 does for its embedded info panel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.alnolor.base.view.TextViewExt;

public final class ThemeInfoBinding {
   private final LinearLayout root;
   public final ThemeBackground leftBackground;
   public final ThemeBackground rightBackground;
   public final TextViewExt titleText;
   public final TextViewExt subtitleText;

   private ThemeInfoBinding(LinearLayout root, ThemeBackground leftBackground, ThemeBackground rightBackground, TextViewExt titleText, TextViewExt subtitleText) {
      this.root = root;
      this.leftBackground = leftBackground;
      this.rightBackground = rightBackground;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   public LinearLayout getRoot() {
      return this.root;
   }

   /**
    * Lookups run in order and stop at the first null. For example, if both backgrounds and the
    * title resolve but the subtitle does not, id still holds the subtitle's id when the error is
    * raised. The root is cast to LinearLayout only after all four lookups succeed.
    */
   public static ThemeInfoBinding bind(View rootView) {
      int id = 2131363558;
      ThemeBackground leftBackground = (ThemeBackground)ViewBindings.findChildViewById(rootView, id);
      if (leftBackground != null) {
         id = 2131363569;
         ThemeBackground rightBackground = (ThemeBackground)ViewBindings.findChildViewById(rootView, id);
         if (rightBackground != null) {
            id = 2131363647;
            TextViewExt titleText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
            if (titleText != null) {
               id = 2131363715;
               TextViewExt subtitleText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
               if (subtitleText != null) {
                  return new ThemeInfoBinding((LinearLayout)rootView, leftBackground, rightBackground, titleText, subtitleText);
               }
            }
         }
      }

      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }
}
