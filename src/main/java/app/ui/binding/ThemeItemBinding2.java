/*
 * Binds a theme list item. bind resolves twelve descendants in order, wraps one of them in a
 * nested ThemeInfoBinding, and builds the binding only once every lookup succeeds. inflate creates
 * the layout detached, optionally adds it to a parent and binds it. Unlike the other bindings
 * here, the root is kept as a plain View with no cast, so this code does not constrain its layout
 * class.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ThemeItemBinding2 {
   /**
    * Typed as View, so callers of getRoot get no container-specific methods. bind still needs a
    * ViewGroup root for any child lookup to succeed.
    */
   private final View root;
   public final ImageViewExt avatarImage;
   public final RoundedImageView roundedImage;
   public final LinearLayout firstRow;
   public final LinearLayout secondRow;
   public final LinearLayout thirdRow;
   /**
    * A nested binding rather than a view; its views are reached through infoPanel's own fields or
    * infoPanel.getRoot().
    */
   public final ThemeInfoBinding infoPanel;
   public final RelativeLayout container;
   public final ThemeBackground themeBackground;
   public final View divider;
   public final TextViewExt titleText;
   public final TextViewExt subtitleText;
   public final TextViewExt footerText;

   private ThemeItemBinding2(View root, ImageViewExt avatarImage, RoundedImageView roundedImage, LinearLayout firstRow, LinearLayout secondRow, LinearLayout thirdRow, ThemeInfoBinding infoPanel, RelativeLayout container, ThemeBackground themeBackground, View divider, TextViewExt titleText, TextViewExt subtitleText, TextViewExt footerText) {
      this.root = root;
      this.avatarImage = avatarImage;
      this.roundedImage = roundedImage;
      this.firstRow = firstRow;
      this.secondRow = secondRow;
      this.thirdRow = thirdRow;
      this.infoPanel = infoPanel;
      this.container = container;
      this.themeBackground = themeBackground;
      this.divider = divider;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.footerText = footerText;
   }

   public View getRoot() {
      return this.root;
   }

   /**
    * id tracks the lookup in progress. For example, if the three rows resolve but the info panel's
    * view does not, the message names the info panel's id.
    */
   public static ThemeItemBinding2 bind(View rootView) {
      int id = 2131362680;
      ImageViewExt avatarImage = (ImageViewExt)ViewBindings.findChildViewById(rootView, id);
      if (avatarImage != null) {
         id = 2131362685;
         RoundedImageView roundedImage = (RoundedImageView)ViewBindings.findChildViewById(rootView, id);
         if (roundedImage != null) {
            id = 2131362819;
            LinearLayout firstRow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
            if (firstRow != null) {
               id = 2131362832;
               LinearLayout secondRow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
               if (secondRow != null) {
                  id = 2131363153;
                  LinearLayout thirdRow = (LinearLayout)ViewBindings.findChildViewById(rootView, id);
                  if (thirdRow != null) {
                     id = 2131363147;
                     // Looked up as a plain View because ThemeInfoBinding.bind fixes its class by
                     // casting it to LinearLayout.
                     View infoPanelView = ViewBindings.findChildViewById(rootView, id);
                     if (infoPanelView != null) {
                        // The nested bind runs before the outer chain continues. A panel missing
                        // one of its own four views therefore throws with that inner view's name,
                        // the outer id plays no part in that message, and the outer lookups after
                        // this point are never tried.
                        ThemeInfoBinding infoPanel = ThemeInfoBinding.bind(infoPanelView);
                        id = 2131363273;
                        RelativeLayout container = (RelativeLayout)ViewBindings.findChildViewById(rootView, id);
                        if (container != null) {
                           id = 2131363563;
                           ThemeBackground themeBackground = (ThemeBackground)ViewBindings.findChildViewById(rootView, id);
                           if (themeBackground != null) {
                              id = 2131363575;
                              // Only presence is required here; any View class is accepted.
                              View divider = ViewBindings.findChildViewById(rootView, id);
                              if (divider != null) {
                                 id = 2131363701;
                                 TextViewExt titleText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                                 if (titleText != null) {
                                    id = 2131363757;
                                    TextViewExt subtitleText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                                    if (subtitleText != null) {
                                       id = 2131363762;
                                       // Uses the same id that the screen bindings bind as their
                                       // title text.
                                       TextViewExt footerText = (TextViewExt)ViewBindings.findChildViewById(rootView, id);
                                       if (footerText != null) {
                                          return new ThemeItemBinding2(rootView, avatarImage, roundedImage, firstRow, secondRow, thirdRow, infoPanel, container, themeBackground, divider, titleText, subtitleText, footerText);
                                       }
                                    }
                                 }
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      // The outer failure path covers only the twelve direct lookups above.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
   }

   public static ThemeItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Attachment is off so that the returned view is the item's own root, which bind expects.
      // When attachToParent is true, parent must be non-null or addView throws.
      View root = inflater.inflate(2131558760, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
