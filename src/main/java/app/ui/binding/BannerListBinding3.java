/*
 * Wraps the banner_list2 layout so callers reach its children through typed final fields instead
 * of repeated ID lookups. Either inflate method builds the view tree and hands its root to bind.
 * bind can also be called directly on a tree inflated elsewhere: it finds nine required children
 * by ID, casts the root to RelativeLayout and passes everything to the private constructor.
 * Because the constructor is private and bind throws at the first absent child, every instance it
 * returns has all fields set to non-null views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class BannerListBinding3 {
    /**
     * Kept private and exposed only through getRoot, which returns the same object bind received.
     */
    private final RelativeLayout rootView;

    public final Banner banner;

    public final LinearLayout linearLayout;

    public final ProgressBar progressBar;

    public final RecyclerView recyclerView;

    public final RelativeLayout relativeLayout1;

    public final RelativeLayout relativeLayout2;

    /**
     * The three text fields are filled from the IDs textView6, textView7 and textView8, not from
     * IDs matching their own names.
     */
    public final TextViewExt textView1;

    public final TextViewExt textView2;

    public final TextViewExt textView3;

    /**
     * Reached only from bind, after every argument has been found non-null; arguments are
     * positional, so their order must match the call in bind.
     */
    private BannerListBinding3(RelativeLayout rootView, Banner banner, LinearLayout linearLayout,
            ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout relativeLayout1,
            RelativeLayout relativeLayout2, TextViewExt textView1, TextViewExt textView2,
            TextViewExt textView3) {
        this.rootView = rootView;
        this.banner = banner;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.relativeLayout1 = relativeLayout1;
        this.relativeLayout2 = relativeLayout2;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static BannerListBinding3 inflate(LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so the root is built without layout
        // params from a parent and is not added anywhere.
        return inflate(inflater, null, false);
    }

    public static BannerListBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach; attaching is done by hand below, so a true
        // attachToParent with a null parent fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.banner_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BannerListBinding3 bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // On any failed lookup, control breaks out of this block with id still holding the ID just
        // tried; for example, if both progressBar and textView7 are absent, the scan stops at
        // progressBar and only that name is reported.
        missingId: {
            id = R.id.banner;
            Banner banner = ViewBindings.findChildViewById(rootView, id);
            if (banner == null) {
                break missingId;
            }

            id = R.id.linearLayout;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.relativeLayout1;
            RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout1 == null) {
                break missingId;
            }

            id = R.id.relativeLayout2;
            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout2 == null) {
                break missingId;
            }

            id = R.id.textView6;
            TextViewExt textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView7;
            TextViewExt textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.textView8;
            TextViewExt textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            // The root is cast rather than looked up, so a root that is not a RelativeLayout
            // raises ClassCastException here even after all children were found.
            return new BannerListBinding3((RelativeLayout) rootView, banner, linearLayout,
                    progressBar, recyclerView, relativeLayout1, relativeLayout2, textView1,
                    textView2, textView3);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
