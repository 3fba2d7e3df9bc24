/*
 * Gives typed access to the children of the card_panel layout, whose root must be a LinearLayout.
 * The inflate overloads create the tree and delegate to bind. bind resolves seven children by ID
 * in a fixed order and stops at the first one that is absent, reporting its resource name;
 * otherwise it builds an instance through the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class CardPanelBinding {
    private final LinearLayout rootView;

    /**
     * cardView1 and cardView2 come from the IDs cardView3 and cardView4, and linearLayout1 and
     * linearLayout2 come from linearLayout7 and linearLayout8, so field names do not match layout
     * IDs.
     */
    public final CardView cardView1;

    public final CardView cardView2;

    public final ImageViewExt imageView;

    public final LinearLayout linearLayout1;

    public final LinearLayout linearLayout2;

    /**
     * Bound to R.id.relativeLayout1; textView below is bound to R.id.textView8.
     */
    public final RelativeLayout relativeLayout;

    public final TextViewExt textView;

    private CardPanelBinding(LinearLayout rootView, CardView cardView1, CardView cardView2,
            ImageViewExt imageView, LinearLayout linearLayout1, LinearLayout linearLayout2,
            RelativeLayout relativeLayout, TextViewExt textView) {
        this.rootView = rootView;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.imageView = imageView;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.relativeLayout = relativeLayout;
        this.textView = textView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static CardPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CardPanelBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attaching is never left to the inflater; when attachToParent is true the view is added
        // with addView, which needs a non-null parent.
        View root = inflater.inflate(R.layout.card_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardPanelBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Labelled block used as a jump target: each break skips the return and lands on the error
        // path with id naming the failed lookup.
        missingId: {
            id = R.id.cardView3;
            CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
            if (cardView1 == null) {
                break missingId;
            }

            id = R.id.cardView4;
            CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.imageView;
            ImageViewExt imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.linearLayout8;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextViewExt textView = ViewBindings.findChildViewById(rootView, id);
            if (textView == null) {
                break missingId;
            }

            // Reached only when all seven lookups succeeded; the root itself is cast, so a root of
            // any other type throws ClassCastException instead of the missing-view error.
            return new CardPanelBinding((LinearLayout) rootView, cardView1, cardView2, imageView,
                    linearLayout1, linearLayout2, relativeLayout, textView);
        }
        // getResourceName turns the numeric id into the package:type/entry form, so when imageView
        // is absent the message reads Missing required view with ID: <package>:id/imageView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
