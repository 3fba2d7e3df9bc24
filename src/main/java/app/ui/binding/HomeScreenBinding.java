/*
 * Binds the main screen layout: a RelativeLayout root holding a Banner, a title text, three linear
 * layouts, a progress bar, a RecyclerView, a nested RelativeLayout and five more text views. It
 * offers a one-argument inflate for use without a parent, a three-argument inflate that may attach
 * the root, and bind for an existing tree; both inflate forms end in bind. bind checks thirteen
 * ids in a fixed order and either returns a fully populated binding or throws naming the first id
 * that is missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class HomeScreenBinding {
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final Banner banner;
    @NonNull
    public final TextViewExt titleText;
    @NonNull
    public final LinearLayout layoutFirst;
    @NonNull
    public final LinearLayout layoutSecond;
    @NonNull
    public final LinearLayout layoutThird;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final TextViewExt textOne;
    @NonNull
    public final TextViewExt textTwo;
    @NonNull
    public final TextViewExt textThree;
    @NonNull
    public final TextViewExt textFour;
    @NonNull
    public final TextViewExt textFive;

    private HomeScreenBinding(@NonNull RelativeLayout rootView,
            @NonNull Banner banner,
            @NonNull TextViewExt titleText,
            @NonNull LinearLayout layoutFirst,
            @NonNull LinearLayout layoutSecond,
            @NonNull LinearLayout layoutThird,
            @NonNull ProgressBar progressBar,
            @NonNull RecyclerView recyclerView,
            @NonNull RelativeLayout contentLayout,
            @NonNull TextViewExt textOne,
            @NonNull TextViewExt textTwo,
            @NonNull TextViewExt textThree,
            @NonNull TextViewExt textFour,
            @NonNull TextViewExt textFive) {
        this.rootView = rootView;
        this.banner = banner;
        this.titleText = titleText;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.contentLayout = contentLayout;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the root gets no layout params
        // from a parent and the caller must place getRoot() in the view hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is passed as false so the call returns the inflated root rather than
        // parent, and the optional addView below performs the attachment.
        View root = inflater.inflate(2131558480, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeScreenBinding bind(@NonNull View rootView) {
        // Look up each required child; the first missing one is reported by its resource name.
        int id;
        // Lookup order follows the constructor arguments, but the local names differ from the
        // fields. ad becomes banner, toolbar becomes titleText, and btnMore, btnMore1 and btnMore2
        // become layoutFirst to layoutThird. loadingAppProgressBar becomes progressBar, rvApps
        // becomes recyclerView, topBarContainer becomes contentLayout, and txt1 to txt5 become
        // textOne to textFive.
        missingId: {
            id = 2131362167;
            // The generic findChildViewById takes its type from this assignment, so a view with
            // this id but of another type fails with ClassCastException rather than reaching the
            // missing-id path.
            Banner ad = ViewBindings.findChildViewById(rootView, id);
            if (ad == null) {
                break missingId;
            }

            id = 2131362417;
            TextViewExt toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = 2131362777;
            LinearLayout btnMore = ViewBindings.findChildViewById(rootView, id);
            if (btnMore == null) {
                break missingId;
            }

            id = 2131362795;
            LinearLayout btnMore1 = ViewBindings.findChildViewById(rootView, id);
            if (btnMore1 == null) {
                break missingId;
            }

            id = 2131362796;
            LinearLayout btnMore2 = ViewBindings.findChildViewById(rootView, id);
            if (btnMore2 == null) {
                break missingId;
            }

            id = 2131363196;
            ProgressBar loadingAppProgressBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingAppProgressBar == null) {
                break missingId;
            }

            id = 2131363240;
            RecyclerView rvApps = ViewBindings.findChildViewById(rootView, id);
            if (rvApps == null) {
                break missingId;
            }

            id = 2131363271;
            RelativeLayout topBarContainer = ViewBindings.findChildViewById(rootView, id);
            if (topBarContainer == null) {
                break missingId;
            }

            id = 2131363639;
            TextViewExt txt1 = ViewBindings.findChildViewById(rootView, id);
            if (txt1 == null) {
                break missingId;
            }

            id = 2131363668;
            TextViewExt txt2 = ViewBindings.findChildViewById(rootView, id);
            if (txt2 == null) {
                break missingId;
            }

            id = 2131363678;
            TextViewExt txt3 = ViewBindings.findChildViewById(rootView, id);
            if (txt3 == null) {
                break missingId;
            }

            id = 2131363686;
            TextViewExt txt4 = ViewBindings.findChildViewById(rootView, id);
            if (txt4 == null) {
                break missingId;
            }

            id = 2131363762;
            TextViewExt txt5 = ViewBindings.findChildViewById(rootView, id);
            if (txt5 == null) {
                break missingId;
            }

            // The cast of rootView is reached only after all thirteen lookups succeed, so a wrong
            // root type surfaces as ClassCastException and never as the missing-view error.
            return new HomeScreenBinding((RelativeLayout) rootView, ad, toolbar, btnMore, btnMore1,
                    btnMore2, loadingAppProgressBar, rvApps, topBarContainer, txt1, txt2, txt3,
                    txt4, txt5);
        }
        // id still holds the value set just before the failed lookup. A missing RecyclerView, for
        // example, leaves it at 2131363240, and getResourceName converts that to a
        // package:type/entry string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
