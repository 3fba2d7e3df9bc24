/*
 * Binds a list screen rooted at a RelativeLayout. It holds a FrameLayout, a divider typed as plain
 * View, a LinearLayout, a TemplateView, a RecyclerView, two RelativeLayout sections, a platform
 * TextView and two TextViewExt texts. bind resolves the ten child ids one after another and calls
 * the private constructor only when every lookup returns a view; otherwise it throws naming the
 * first id that was not found. The inflate overloads build the root from a layout resource,
 * optionally attach it, and then pass it to bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class NativeAdListBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout frameContainer;

    /**
     * Typed as plain View, so its lookup applies no cast and accepts any view class carrying that
     * id.
     */
    @NonNull
    public final View dividerView;

    @NonNull
    public final LinearLayout headerRow;

    @NonNull
    public final TemplateView nativeAdView;

    @NonNull
    public final RecyclerView recyclerList;

    /**
     * emptyStateLayout and loadingLayout are both RelativeLayout and are filled by position.
     * bind's local relativeLayout goes to emptyStateLayout and relativeLayout2 to loadingLayout,
     * so swapping constructor parameters would swap them unnoticed.
     */
    @NonNull
    public final RelativeLayout emptyStateLayout;

    @NonNull
    public final RelativeLayout loadingLayout;

    /**
     * A platform TextView, unlike the TextViewExt fields below, so its lookup casts to TextView
     * and a TextViewExt-only member cannot be used on it.
     */
    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextViewExt titleView;

    @NonNull
    public final TextViewExt descriptionView;

    /**
     * All fields are assigned by position. The root and both sections share the RelativeLayout
     * type, and titleView and descriptionView share TextViewExt, so the argument order in bind is
     * the only thing that keeps the names right.
     */
    private NativeAdListBinding(@NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull View view, @NonNull LinearLayout linearLayout, @NonNull TemplateView templateView, @NonNull RecyclerView recyclerView, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull TextView textView, @NonNull TextViewExt textViewExt, @NonNull TextViewExt textViewExt2) {
        this.rootView = relativeLayout;
        this.frameContainer = frameLayout;
        this.dividerView = view;
        this.headerRow = linearLayout;
        this.nativeAdView = templateView;
        this.recyclerList = recyclerView;
        this.emptyStateLayout = relativeLayout2;
        this.loadingLayout = relativeLayout3;
        this.statusText = textView;
        this.titleView = textViewExt;
        this.descriptionView = textViewExt2;
    }

    @NonNull
    public static NativeAdListBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so after a null result it still holds the id that
        // failed, which the throw then names.
        int i = 2131362518;
        FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, 2131362518);
        if (frameLayout != null) {
            i = 2131362753;
            // No cast here: the result is kept as a View, so a view of any class with this id
            // passes.
            View divider = ViewBindings.findChildViewById(view, 2131362753);
            if (divider != null) {
                i = 2131362777;
                // The same id number is looked up for rowOne in ImageScreenBinding and optionsRow
                // in SettingsBinding. The lookup searches only under the view passed to bind, so
                // it resolves within the layout being bound.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362777);
                if (linearLayout != null) {
                    i = 2131363122;
                    TemplateView templateView = (TemplateView) ViewBindings.findChildViewById(view, 2131363122);
                    if (templateView != null) {
                        i = 2131363240;
                        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131363240);
                        if (recyclerView != null) {
                            i = 2131363271;
                            // This result becomes emptyStateLayout. Its id number is the one
                            // ImageScreenBinding uses for cellOne and SettingsBinding uses for
                            // itemOne.
                            RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363271);
                            if (relativeLayout != null) {
                                i = 2131363288;
                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363288);
                                if (relativeLayout2 != null) {
                                    i = 2131363651;
                                    // The cast is to TextView, so any TextView subclass under this
                                    // id is accepted.
                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363651);
                                    if (textView != null) {
                                        i = 2131363701;
                                        TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, 2131363701);
                                        if (textViewExt != null) {
                                            i = 2131363762;
                                            TextViewExt textViewExt2 = (TextViewExt) ViewBindings.findChildViewById(view, 2131363762);
                                            if (textViewExt2 != null) {
                                                // The root is cast to RelativeLayout only after all
                                                // ten lookups succeed, so a wrong root type shows up
                                                // only when no child is missing.
                                                return new NativeAdListBinding((RelativeLayout) view, frameLayout, divider, linearLayout, templateView, recyclerView, relativeLayout, relativeLayout2, textView, textViewExt, textViewExt2);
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
        // The message uses the full package:type/entry name from getResourceName. If i is not a
        // known resource id, Resources.NotFoundException is thrown instead.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static NativeAdListBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates without a parent, so the root has no parent layout params until the caller adds
        // it somewhere.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static NativeAdListBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false; addView does the attaching and throws if attachToParent is
        // true with a null viewGroup.
        View inflate = layoutInflater.inflate(2131558475, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
