/*
 * Holds typed references to the required views of a screen layout rooted at a RelativeLayout: a
 * Banner, five ImageViewExt images, two LinearLayout rows, six RelativeLayout cells, a ScrollView
 * and a TextViewExt caption. Instances come only from bind, which resolves each child under a
 * given root and passes them to the private constructor. The two inflate overloads build that root
 * from a layout resource, optionally attach it, and then call bind, so both paths share one check
 * for missing views. Every field is final and set once, so a binding never switches to other views
 * after it is built.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ImageScreenBinding {

    /**
     * The root view itself, reached only through getRoot; it is the view handed to bind, not a
     * looked-up child.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Banner adBanner;

    @NonNull
    public final ImageViewExt imageOne;

    @NonNull
    public final ImageViewExt imageTwo;

    @NonNull
    public final ImageViewExt imageThree;

    @NonNull
    public final ImageViewExt imageFour;

    @NonNull
    public final ImageViewExt imageFive;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowTwo;

    /**
     * cellOne to cellSix are filled by position from bind's locals relativeLayout to
     * relativeLayout6. Reordering the constructor parameters would silently swap which cell each
     * name points at.
     */
    @NonNull
    public final RelativeLayout cellOne;

    @NonNull
    public final RelativeLayout cellTwo;

    @NonNull
    public final RelativeLayout cellThree;

    @NonNull
    public final RelativeLayout cellFour;

    @NonNull
    public final RelativeLayout cellFive;

    @NonNull
    public final RelativeLayout cellSix;

    @NonNull
    public final ScrollView contentScroll;

    @NonNull
    public final TextViewExt captionView;

    /**
     * Private, so bind is the only caller. Arguments are stored strictly by position, and seven of
     * them share the RelativeLayout type, so the compiler cannot catch a swapped order among the
     * root and the six cells.
     */
    private ImageScreenBinding(@NonNull RelativeLayout relativeLayout, @NonNull Banner banner, @NonNull ImageViewExt imageViewExt, @NonNull ImageViewExt imageViewExt2, @NonNull ImageViewExt imageViewExt3, @NonNull ImageViewExt imageViewExt4, @NonNull ImageViewExt imageViewExt5, @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull RelativeLayout relativeLayout2, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7, @NonNull ScrollView scrollView, @NonNull TextViewExt textViewExt) {
        this.rootView = relativeLayout;
        this.adBanner = banner;
        this.imageOne = imageViewExt;
        this.imageTwo = imageViewExt2;
        this.imageThree = imageViewExt3;
        this.imageFour = imageViewExt4;
        this.imageFive = imageViewExt5;
        this.rowOne = linearLayout;
        this.rowTwo = linearLayout2;
        this.cellOne = relativeLayout2;
        this.cellTwo = relativeLayout3;
        this.cellThree = relativeLayout4;
        this.cellFour = relativeLayout5;
        this.cellFive = relativeLayout6;
        this.cellSix = relativeLayout7;
        this.contentScroll = scrollView;
        this.captionView = textViewExt;
    }

    @NonNull
    public static ImageScreenBinding bind(@NonNull View view) {
        // i is reassigned to each id just before that id is looked up. When a lookup returns null,
        // control drops out of every nested if with i still holding the failing id. For example,
        // if the banner and imageOne are found but imageTwo is not, i is 2131362627 when the throw
        // runs.
        int i = 2131362167;
        // The sixteen lookups run in this fixed order and stop at the first null. If several views
        // are missing, only the earliest one in this sequence is reported.
        Banner banner = (Banner) ViewBindings.findChildViewById(view, 2131362167);
        if (banner != null) {
            i = 2131362626;
            ImageViewExt imageViewExt = (ImageViewExt) ViewBindings.findChildViewById(view, 2131362626);
            if (imageViewExt != null) {
                i = 2131362627;
                ImageViewExt imageViewExt2 = (ImageViewExt) ViewBindings.findChildViewById(view, 2131362627);
                if (imageViewExt2 != null) {
                    i = 2131362628;
                    ImageViewExt imageViewExt3 = (ImageViewExt) ViewBindings.findChildViewById(view, 2131362628);
                    if (imageViewExt3 != null) {
                        i = 2131362629;
                        ImageViewExt imageViewExt4 = (ImageViewExt) ViewBindings.findChildViewById(view, 2131362629);
                        if (imageViewExt4 != null) {
                            i = 2131362697;
                            ImageViewExt imageViewExt5 = (ImageViewExt) ViewBindings.findChildViewById(view, 2131362697);
                            if (imageViewExt5 != null) {
                                i = 2131362777;
                                // rowOne is resolved with an id number that NativeAdListBinding
                                // and SettingsBinding also look up. Each lookup searches only
                                // below the view passed in, so the id resolves within whichever
                                // layout is being bound.
                                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362777);
                                if (linearLayout != null) {
                                    i = 2131362779;
                                    LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362779);
                                    if (linearLayout2 != null) {
                                        i = 2131363271;
                                        // This local becomes cellOne. The numbering of the locals
                                        // trails the constructor parameter names by one, because
                                        // the constructor's first RelativeLayout parameter is the
                                        // root.
                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363271);
                                        if (relativeLayout != null) {
                                            i = 2131363440;
                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363440);
                                            if (relativeLayout2 != null) {
                                                i = 2131363441;
                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363441);
                                                if (relativeLayout3 != null) {
                                                    i = 2131363442;
                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363442);
                                                    if (relativeLayout4 != null) {
                                                        i = 2131363443;
                                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363443);
                                                        if (relativeLayout5 != null) {
                                                            i = 2131363444;
                                                            RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363444);
                                                            if (relativeLayout6 != null) {
                                                                i = 2131363510;
                                                                // A view found under this id that is not a
                                                                // ScrollView causes a ClassCastException here, not
                                                                // the missing-view NullPointerException.
                                                                ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363510);
                                                                if (scrollView != null) {
                                                                    i = 2131363762;
                                                                    TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, 2131363762);
                                                                    if (textViewExt != null) {
                                                                        // The root is cast to RelativeLayout only here,
                                                                        // after all sixteen lookups succeed. A root of
                                                                        // another type therefore surfaces as a
                                                                        // ClassCastException only when no child is missing.
                                                                        return new ImageScreenBinding((RelativeLayout) view, banner, imageViewExt, imageViewExt2, imageViewExt3, imageViewExt4, imageViewExt5, linearLayout, linearLayout2, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, scrollView, textViewExt);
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
        }
        // getResourceName gives the full package:type/entry name of the failing id for the
        // message. It throws Resources.NotFoundException instead if the id is not a known
        // resource.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ImageScreenBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent, so the inflated root gets no parent-generated layout params and is not
        // attached anywhere; the caller must add getRoot() to a container itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ImageScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false so the parent is used only to build layout params. Attaching
        // happens in the addView below, which dereferences viewGroup, so attachToParent true with
        // a null parent throws NullPointerException before bind runs.
        View inflate = layoutInflater.inflate(2131558474, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
