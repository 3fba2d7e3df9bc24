/*
 * Wraps a layout whose top view is itself the NHeader, so bind only rejects null and casts, and
 * both fields point at that one view. inflate builds the view detached, adds it to the parent on
 * request and then binds it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralrefen.openlauncher.widget.NHeader;

public final class HeaderBinding {
   private final NHeader root;
   public final NHeader header;

   private HeaderBinding(NHeader root, NHeader header) {
      this.root = root;
      this.header = header;
   }

   public NHeader getRoot() {
      return this.root;
   }

   public static HeaderBinding bind(View rootView) {
      // A null root fails here with the message "rootView"; a root of any other class fails at the
      // cast below with ClassCastException.
      if (rootView == null) {
         throw new NullPointerException("rootView");
      } else {
         NHeader header = (NHeader)rootView;
         return new HeaderBinding(header, header);
      }
   }

   public static HeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      View root = inflater.inflate(2131558761, parent, false);
      if (attachToParent) {
         parent.addView(root);
      }

      return bind(root);
   }
}
