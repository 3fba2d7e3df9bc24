/*
 * Binds a LinearLayout-rooted layout holding a RecyclerView and two TextViewExt views. Only the
 * three-argument inflate exists, so callers must pass a parent or null and an attach flag. bind
 * then resolves the three children in ascending ID order and throws on the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ListHeaderBinding {
   private final LinearLayout rootView;

   public final RecyclerView recyclerView;

   public final TextViewExt textView1;

   public final TextViewExt textView2;

   private ListHeaderBinding(LinearLayout rootView, RecyclerView recyclerView, TextViewExt textView1, TextViewExt textView2) {
      this.rootView = rootView;
      this.recyclerView = recyclerView;
      this.textView1 = textView1;
      this.textView2 = textView2;
   }

   public static ListHeaderBinding bind(View view) {
      // id follows each lookup; a missing first TextViewExt leaves it at 2131363707 for the
      // message.
      int id = 2131363241;
      RecyclerView recyclerView = (RecyclerView)ViewBindings.findChildViewById(view, 2131363241);
      if (recyclerView != null) {
         id = 2131363707;
         TextViewExt textView1 = (TextViewExt)ViewBindings.findChildViewById(view, 2131363707);
         if (textView1 != null) {
            id = 2131363731;
            TextViewExt textView2 = (TextViewExt)ViewBindings.findChildViewById(view, 2131363731);
            if (textView2 != null) {
               return new ListHeaderBinding((LinearLayout)view, recyclerView, textView1, textView2);
            }
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public static ListHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // inflate returns the new root because attachToRoot is false; attaching is done by addView,
      // which needs parent non-null.
      View view = inflater.inflate(2131558499, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      return bind(view);
   }

   public LinearLayout getRoot() {
      return this.rootView;
   }
}
