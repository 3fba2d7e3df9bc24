/*
 * Binds a layout whose root is a FrameLayout and exposes fifteen required children as public final
 * fields, among them a BlurViewColor, a CellContainerScroll, an EditTextExt, a FastScrollView, a
 * RecyclerView, three LinearLayouts, two RelativeLayouts, two ImageViewExt and two TextViewExt
 * views. inflate creates the tree and hands its root to bind. bind checks the children one by one
 * in ascending ID order and either builds the instance or throws NullPointerException naming the
 * first missing ID. The binding only holds references and configures none of these views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.al.CellContainerScroll;
import com.ralrefen.openlauncher.al.FastScrollView;
import com.ralrefen.openlauncher.widget.BlurViewColor;
import com.alnolor.base.view.EditTextExt;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class AppDrawerBinding {
   /**
    * Returned by getRoot; it is the view given to bind, so it must be a FrameLayout or the final
    * cast fails.
    */
   private final FrameLayout rootView;

   /**
    * Like every public field here, set once in the constructor and guaranteed non-null; the view
    * itself stays mutable.
    */
   public final BlurViewColor blurViewColor;

   public final CellContainerScroll cellContainerScroll;

   public final EditTextExt editText;

   public final FastScrollView fastScrollView;

   public final FrameLayout frameLayout;

   public final ImageViewExt imageView1;

   public final LinearLayout linearLayout1;

   public final LinearLayout linearLayout2;

   public final LinearLayout linearLayout3;

   public final RecyclerView recyclerView;

   public final RelativeLayout relativeLayout1;

   public final RelativeLayout relativeLayout2;

   public final ImageViewExt imageView2;

   public final TextViewExt textView1;

   public final TextViewExt textView2;

   /**
    * Private; the argument order must match the call in bind, since several neighbouring
    * parameters share a type and a swap would still compile.
    */
   private AppDrawerBinding(FrameLayout rootView, BlurViewColor blurViewColor, CellContainerScroll cellContainerScroll, EditTextExt editText, FastScrollView fastScrollView, FrameLayout frameLayout, ImageViewExt imageView1, LinearLayout linearLayout1, LinearLayout linearLayout2, LinearLayout linearLayout3, RecyclerView recyclerView, RelativeLayout relativeLayout1, RelativeLayout relativeLayout2, ImageViewExt imageView2, TextViewExt textView1, TextViewExt textView2) {
      this.rootView = rootView;
      this.blurViewColor = blurViewColor;
      this.cellContainerScroll = cellContainerScroll;
      this.editText = editText;
      this.fastScrollView = fastScrollView;
      this.frameLayout = frameLayout;
      this.imageView1 = imageView1;
      this.linearLayout1 = linearLayout1;
      this.linearLayout2 = linearLayout2;
      this.linearLayout3 = linearLayout3;
      this.recyclerView = recyclerView;
      this.relativeLayout1 = relativeLayout1;
      this.relativeLayout2 = relativeLayout2;
      this.imageView2 = imageView2;
      this.textView1 = textView1;
      this.textView2 = textView2;
   }

   public static AppDrawerBinding bind(View view) {
      // id tracks the lookup in progress; when any lookup returns null, control drops out of every
      // nested if to the throw with id unchanged, e.g. a missing EditTextExt leaves id at
      // 2131362488.
      int id = 2131362214;
      BlurViewColor blurViewColor = (BlurViewColor)ViewBindings.findChildViewById(view, 2131362214);
      if (blurViewColor != null) {
         id = 2131362267;
         // The casts to these custom classes require the views in the layout to be those classes
         // or subclasses, otherwise ClassCastException is thrown instead of the missing-view
         // error.
         CellContainerScroll cellContainerScroll = (CellContainerScroll)ViewBindings.findChildViewById(view, 2131362267);
         if (cellContainerScroll != null) {
            id = 2131362488;
            EditTextExt editText = (EditTextExt)ViewBindings.findChildViewById(view, 2131362488);
            if (editText != null) {
               id = 2131362501;
               FastScrollView fastScrollView = (FastScrollView)ViewBindings.findChildViewById(view, 2131362501);
               if (fastScrollView != null) {
                  id = 2131362523;
                  FrameLayout frameLayout = (FrameLayout)ViewBindings.findChildViewById(view, 2131362523);
                  if (frameLayout != null) {
                     id = 2131362714;
                     ImageViewExt imageView1 = (ImageViewExt)ViewBindings.findChildViewById(view, 2131362714);
                     if (imageView1 != null) {
                        id = 2131362788;
                        // 2131362788 is also the ID AdNativeBinding binds to its LinearLayout; IDs
                        // are shared across layouts, and each lookup only searches beneath the
                        // view passed to bind.
                        LinearLayout linearLayout1 = (LinearLayout)ViewBindings.findChildViewById(view, 2131362788);
                        if (linearLayout1 != null) {
                           id = 2131362810;
                           LinearLayout linearLayout2 = (LinearLayout)ViewBindings.findChildViewById(view, 2131362810);
                           if (linearLayout2 != null) {
                              id = 2131362816;
                              LinearLayout linearLayout3 = (LinearLayout)ViewBindings.findChildViewById(view, 2131362816);
                              if (linearLayout3 != null) {
                                 id = 2131363240;
                                 RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131363240);
                                 if (recyclerView != null) {
                                    id = 2131363307;
                                    RelativeLayout relativeLayout1 = (RelativeLayout)ViewBindings.findChildViewById(view, 2131363307);
                                    if (relativeLayout1 != null) {
                                       id = 2131363339;
                                       RelativeLayout relativeLayout2 = (RelativeLayout)ViewBindings.findChildViewById(view, 2131363339);
                                       if (relativeLayout2 != null) {
                                          id = 2131363396;
                                          ImageViewExt imageView2 = (ImageViewExt)ViewBindings.findChildViewById(view, 2131363396);
                                          if (imageView2 != null) {
                                             id = 2131363641;
                                             // The two TextViewExt IDs are adjacent, 2131363641
                                             // then 2131363642; because lookups run in ascending
                                             // order, when both are missing the first one is
                                             // reported.
                                             TextViewExt textView1 = (TextViewExt)ViewBindings.findChildViewById(view, 2131363641);
                                             if (textView1 != null) {
                                                id = 2131363642;
                                                TextViewExt textView2 = (TextViewExt)ViewBindings.findChildViewById(view, 2131363642);
                                                if (textView2 != null) {
                                                   // Reached only when all fifteen lookups returned
                                                   // non-null.
                                                   return new AppDrawerBinding((FrameLayout)view, blurViewColor, cellContainerScroll, editText, fastScrollView, frameLayout, imageView1, linearLayout1, linearLayout2, linearLayout3, recyclerView, relativeLayout1, relativeLayout2, imageView2, textView1, textView2);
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
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      // The message carries the resource name from getResourceName, not the raw integer, so a
      // failure points to a named view.
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static AppDrawerBinding inflate(LayoutInflater inflater) {
      // Without a parent the root gets no layout params from a container and is left detached.
      return inflate(inflater, null, false);
   }

   public static AppDrawerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here: with true, inflate would return parent instead of the
      // new root, and bind needs the root.
      View view = inflater.inflate(2131558798, parent, false);
      // When attaching, parent must not be null; addView is called only after inflation finishes.
      if (attachToParent) {
         parent.addView(view);
      }

      // Failing lookups surface here, right after inflation, as NullPointerException.
      return bind(view);
   }

   public FrameLayout getRoot() {
      return this.rootView;
   }
}
