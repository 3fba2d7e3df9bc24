/*
 * Binds a list screen whose RelativeLayout root holds a banner, a title, a header container, a
 * progress bar, an empty-state label, a RecyclerView, a row container and two further labels. Both
 * inflate overloads funnel into one path: inflate detached, optionally add to the parent, then
 * bind. bind checks the nine children in a fixed order and throws on the first one missing, naming
 * its resource. Only a complete tree produces an instance, and every field is final and non-null
 * once constructed. Some of these ids are also required by SettingsBinding2, so both layouts carry
 * views with those ids.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

final public class ListScreenBinding {
    private final RelativeLayout root;

    /**
     * SettingsBinding2 requires the same id for its banner. Likewise, headerContainer,
     * progressBar, rowContainer and labelSecond share ids with its containerTwo, progressBar,
     * rowOne and labelRight. Each bind succeeds only on a tree that contains all of its own ids.
     */
    public final Banner adBanner;

    public final TextViewExt labelTitle;

    public final LinearLayout headerContainer;

    public final ProgressBar progressBar;

    public final TextViewExt labelEmpty;

    public final RecyclerView recyclerList;

    public final RelativeLayout rowContainer;

    public final TextViewExt labelFirst;

    public final TextViewExt labelSecond;

    private ListScreenBinding(RelativeLayout rootView, Banner adBanner,
            TextViewExt labelTitle, LinearLayout headerContainer,
            ProgressBar progressBar, TextViewExt labelEmpty,
            RecyclerView recyclerList, RelativeLayout rowContainer,
            TextViewExt labelFirst, TextViewExt labelSecond) {
        this.root = rootView;
        this.adBanner = adBanner;
        this.labelTitle = labelTitle;
        this.headerContainer = headerContainer;
        this.progressBar = progressBar;
        this.labelEmpty = labelEmpty;
        this.recyclerList = recyclerList;
        this.rowContainer = rowContainer;
        this.labelFirst = labelFirst;
        this.labelSecond = labelSecond;
    }

    /**
     * Returns the view that was inflated or passed to bind, already narrowed to RelativeLayout by
     * bind's final cast.
     */
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * For a screen with no container. With a null parent, the inflater has no parent to build
     * layout params from. attachToParent is false, so the addView branch is skipped and cannot hit
     * the null parent.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater never attaches, because attaching would make it return parent, and bind would
     * then search the wrong tree. parent is used only for layout params, and addView attaches it
     * afterwards when asked. attachToParent true with a null parent throws NullPointerException.
     */
    public static ListScreenBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558485, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Children are looked up below rootView, and each result is implicitly cast to the field's
     * type. A view with the right id but the wrong class throws ClassCastException. A view with no
     * match at all breaks out with id still set, so the first absent view in this order is the one
     * reported.
     */
    public static ListScreenBinding bind(View rootView) {
        // Breaking out of the block reports the first view that was not found.
        int id;
        missingId: {
            id = 2131362167;
            Banner adBanner = ViewBindings.findChildViewById(rootView, 2131362167);
            if (adBanner == null) {
                break missingId;
            }

            id = 2131362206;
            TextViewExt labelTitle = ViewBindings.findChildViewById(rootView, 2131362206);
            if (labelTitle == null) {
                break missingId;
            }

            id = 2131362777;
            LinearLayout headerContainer = ViewBindings.findChildViewById(rootView, 2131362777);
            if (headerContainer == null) {
                break missingId;
            }

            id = 2131363196;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, 2131363196);
            if (progressBar == null) {
                break missingId;
            }

            id = 2131363202;
            TextViewExt labelEmpty = ViewBindings.findChildViewById(rootView, 2131363202);
            if (labelEmpty == null) {
                break missingId;
            }

            id = 2131363239;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, 2131363239);
            if (recyclerList == null) {
                break missingId;
            }

            id = 2131363271;
            RelativeLayout rowContainer = ViewBindings.findChildViewById(rootView, 2131363271);
            if (rowContainer == null) {
                break missingId;
            }

            id = 2131363672;
            TextViewExt labelFirst = ViewBindings.findChildViewById(rootView, 2131363672);
            if (labelFirst == null) {
                break missingId;
            }

            id = 2131363762;
            TextViewExt labelSecond = ViewBindings.findChildViewById(rootView, 2131363762);
            if (labelSecond == null) {
                break missingId;
            }

            // The RelativeLayout cast on the root comes last. A root of another type therefore
            // passes all nine lookups before failing with ClassCastException rather than the
            // missing-view exception.
            return new ListScreenBinding((RelativeLayout) rootView, adBanner, labelTitle,
                    headerContainer, progressBar, labelEmpty, recyclerList, rowContainer,
                    labelFirst, labelSecond);
        }
        // Builds the message from the resource name of the id assigned just before the failed
        // lookup. For example, if only the recycler list is absent, the name for 2131363239 is
        // reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
