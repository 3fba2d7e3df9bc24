/*
 * Binds the theme_tutorial layout, a ConstraintLayout tree with many children, to one object whose
 * public final fields hold every required view. inflate builds the tree and calls bind. bind
 * checks each child by ID in field order and stores two included sub-layouts as their own
 * ImageTextRowBinding2 objects. It reuses the root itself as rootLayout rather than searching for
 * it. The first absent ID ends the scan with a NullPointerException naming that ID, so a returned
 * binding never holds a null view, and since the fields are final the views are never looked up
 * again.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.theme.ImageTheme;
import com.ralrefen.openlauncher.theme.ThemeBackground;
import com.ralrefen.openlauncher.widget.CCItemDb;
import com.ralrefen.openlauncher.widget.TutorialView;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class ThemeTutorialBinding {
    /**
     * Same object as rootLayout; both are the root passed to bind, exposed through getRoot.
     */
    private final ConstraintLayout rootView;

    /**
     * ccItem1 and ccItem2 sit before contentLayout, while ccItem3 to ccItem14 follow the two card
     * views; the fields, the constructor parameters and the lookups in bind all use this same
     * order.
     */
    public final CCItemDb ccItem1;

    public final CCItemDb ccItem2;

    public final ConstraintLayout contentLayout;

    public final CardView cardView1;

    public final CardView cardView2;

    public final CCItemDb ccItem3;

    public final CCItemDb ccItem4;

    public final CCItemDb ccItem5;

    public final CCItemDb ccItem6;

    public final CCItemDb ccItem7;

    public final CCItemDb ccItem8;

    public final CCItemDb ccItem9;

    public final CCItemDb ccItem10;

    public final CCItemDb ccItem11;

    public final CCItemDb ccItem12;

    public final CCItemDb ccItem13;

    public final CCItemDb ccItem14;

    /**
     * The Guideline is looked up and stored like any other child, so it must carry R.id.guideline
     * in the layout.
     */
    public final Guideline guideline;

    /**
     * ImageTheme fields are interleaved with ImageViewExt fields in lookup order, so imageTheme3
     * and imageTheme4 are not next to imageTheme1 and imageTheme2.
     */
    public final ImageTheme imageTheme1;

    public final ImageTheme imageTheme2;

    public final ImageViewExt imageView1;

    public final ImageViewExt imageView2;

    public final ImageTheme imageTheme3;

    public final ImageViewExt imageView3;

    public final ImageViewExt imageView4;

    public final ImageViewExt imageView5;

    public final ImageViewExt imageView6;

    public final ImageViewExt imageView7;

    public final ImageTheme imageTheme4;

    public final LinearLayout linearLayout1;

    public final LinearLayout linearLayout2;

    public final LinearLayout linearLayout3;

    /**
     * Holds the binding object for an included sub-layout, not the included View; its children are
     * reached through that binding.
     */
    public final ImageTextRowBinding2 includedLayout1;

    public final ImageTextRowBinding2 includedLayout2;

    public final ImageViewExt imageView8;

    public final ImageViewExt imageView9;

    public final ImageViewExt imageView10;

    /**
     * textView1 and textView2 are found between imageView10 and relativeLayout, while textView3
     * follows imageView13; each uses the ID matching its field name.
     */
    public final TextViewExt textView1;

    public final TextViewExt textView2;

    public final RelativeLayout relativeLayout;

    public final ImageViewExt imageView11;

    public final ImageViewExt imageView12;

    public final ImageViewExt imageView13;

    public final TextViewExt textView3;

    public final ThemeBackground themeBackground1;

    public final ThemeBackground themeBackground2;

    public final ThemeBackground themeBackground3;

    public final ThemeBackground themeBackground4;

    public final ThemeBackground themeBackground5;

    public final ThemeBackground themeBackground6;

    public final ThemeBackground themeBackground7;

    public final TutorialView tutorialView;

    /**
     * textView4 and textView5 are checked right after tutorialView, so an absent tutorialView
     * hides any absence of these two from the error message.
     */
    public final TextViewExt textView4;

    public final TextViewExt textView5;

    public final LinearLayout linearLayout4;

    public final LinearLayout linearLayout5;

    public final LinearLayout linearLayout6;

    /**
     * Not looked up by ID: bind fills it with the root cast to ConstraintLayout, so it is the same
     * instance getRoot returns.
     */
    public final ConstraintLayout rootLayout;

    /**
     * Declared as plain View, so only View methods are available on it without a cast.
     */
    public final View viewMpBg;

    /**
     * Takes every view as a positional argument; several adjacent parameters share a type, such as
     * the fourteen CCItemDb items, so swapping two of them in the call from bind would still
     * compile and wire the wrong views.
     */
    private ThemeTutorialBinding(ConstraintLayout rootView, CCItemDb ccItem1,
            CCItemDb ccItem2, ConstraintLayout contentLayout, CardView cardView1,
            CardView cardView2, CCItemDb ccItem3, CCItemDb ccItem4, CCItemDb ccItem5,
            CCItemDb ccItem6, CCItemDb ccItem7, CCItemDb ccItem8, CCItemDb ccItem9,
            CCItemDb ccItem10, CCItemDb ccItem11, CCItemDb ccItem12,
            CCItemDb ccItem13, CCItemDb ccItem14, Guideline guideline,
            ImageTheme imageTheme1, ImageTheme imageTheme2, ImageViewExt imageView1,
            ImageViewExt imageView2, ImageTheme imageTheme3, ImageViewExt imageView3,
            ImageViewExt imageView4, ImageViewExt imageView5, ImageViewExt imageView6,
            ImageViewExt imageView7, ImageTheme imageTheme4, LinearLayout linearLayout1,
            LinearLayout linearLayout2, LinearLayout linearLayout3,
            ImageTextRowBinding2 includedLayout1, ImageTextRowBinding2 includedLayout2,
            ImageViewExt imageView8, ImageViewExt imageView9, ImageViewExt imageView10,
            TextViewExt textView1, TextViewExt textView2, RelativeLayout relativeLayout,
            ImageViewExt imageView11, ImageViewExt imageView12, ImageViewExt imageView13,
            TextViewExt textView3, ThemeBackground themeBackground1, ThemeBackground themeBackground2,
            ThemeBackground themeBackground3, ThemeBackground themeBackground4,
            ThemeBackground themeBackground5, ThemeBackground themeBackground6,
            ThemeBackground themeBackground7, TutorialView tutorialView, TextViewExt textView4,
            TextViewExt textView5, LinearLayout linearLayout4, LinearLayout linearLayout5,
            LinearLayout linearLayout6, ConstraintLayout rootLayout, View viewMpBg) {
        // Each assignment copies one argument into the field of the same name; rootView and
        // rootLayout receive the same object from bind.
        this.rootView = rootView;
        this.ccItem1 = ccItem1;
        this.ccItem2 = ccItem2;
        this.contentLayout = contentLayout;
        this.cardView1 = cardView1;
        this.cardView2 = cardView2;
        this.ccItem3 = ccItem3;
        this.ccItem4 = ccItem4;
        this.ccItem5 = ccItem5;
        this.ccItem6 = ccItem6;
        this.ccItem7 = ccItem7;
        this.ccItem8 = ccItem8;
        this.ccItem9 = ccItem9;
        this.ccItem10 = ccItem10;
        this.ccItem11 = ccItem11;
        this.ccItem12 = ccItem12;
        this.ccItem13 = ccItem13;
        this.ccItem14 = ccItem14;
        this.guideline = guideline;
        this.imageTheme1 = imageTheme1;
        this.imageTheme2 = imageTheme2;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageTheme3 = imageTheme3;
        this.imageView3 = imageView3;
        this.imageView4 = imageView4;
        this.imageView5 = imageView5;
        this.imageView6 = imageView6;
        this.imageView7 = imageView7;
        this.imageTheme4 = imageTheme4;
        this.linearLayout1 = linearLayout1;
        this.linearLayout2 = linearLayout2;
        this.linearLayout3 = linearLayout3;
        this.includedLayout1 = includedLayout1;
        this.includedLayout2 = includedLayout2;
        this.imageView8 = imageView8;
        this.imageView9 = imageView9;
        this.imageView10 = imageView10;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.relativeLayout = relativeLayout;
        this.imageView11 = imageView11;
        this.imageView12 = imageView12;
        this.imageView13 = imageView13;
        this.textView3 = textView3;
        this.themeBackground1 = themeBackground1;
        this.themeBackground2 = themeBackground2;
        this.themeBackground3 = themeBackground3;
        this.themeBackground4 = themeBackground4;
        this.themeBackground5 = themeBackground5;
        this.themeBackground6 = themeBackground6;
        this.themeBackground7 = themeBackground7;
        this.tutorialView = tutorialView;
        this.textView4 = textView4;
        this.textView5 = textView5;
        this.linearLayout4 = linearLayout4;
        this.linearLayout5 = linearLayout5;
        this.linearLayout6 = linearLayout6;
        this.rootLayout = rootLayout;
        this.viewMpBg = viewMpBg;
    }

    /**
     * Returns the stored root ConstraintLayout, the view to place in a window or parent when
     * inflate was called without attaching.
     */
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ThemeTutorialBinding inflate(LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment; the caller then decides where
        // the returned root goes.
        return inflate(inflater, null, false);
    }

    public static ThemeTutorialBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is never passed to the inflater; parent only supplies layout params here,
        // and a true attachToParent with a null parent throws at addView.
        View root = inflater.inflate(R.layout.theme_tutorial, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when a child is absent the root has already been added to
        // parent before the exception is thrown.
        return bind(root);
    }

    public static ThemeTutorialBinding bind(View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by name.
        int id;
        // Every lookup writes its ID into id before searching, so after a break id names exactly
        // the child that was not found; for example, a layout lacking only imageView5 passes the
        // first twenty-five checks and fails on the twenty-sixth with imageView5's name.
        missingId: {
            id = R.id.ccItem1;
            // findChildViewById is generic, so the result is assigned straight to CCItemDb with no
            // explicit cast; a view with this ID but another class fails with ClassCastException
            // at this assignment.
            CCItemDb ccItem1 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem1 == null) {
                break missingId;
            }

            id = R.id.ccItem2;
            CCItemDb ccItem2 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem2 == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            // The search skips the root itself, so contentLayout is a descendant and a different
            // object from the root even though both are ConstraintLayouts.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.cardView1;
            CardView cardView1 = ViewBindings.findChildViewById(rootView, id);
            if (cardView1 == null) {
                break missingId;
            }

            id = R.id.cardView2;
            CardView cardView2 = ViewBindings.findChildViewById(rootView, id);
            if (cardView2 == null) {
                break missingId;
            }

            id = R.id.ccItem3;
            // ccItem3 through ccItem14 are checked one by one in numeric order; a gap at ccItem9,
            // for instance, is reported before any later item is examined.
            CCItemDb ccItem3 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem3 == null) {
                break missingId;
            }

            id = R.id.ccItem4;
            CCItemDb ccItem4 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem4 == null) {
                break missingId;
            }

            id = R.id.ccItem5;
            CCItemDb ccItem5 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem5 == null) {
                break missingId;
            }

            id = R.id.ccItem6;
            CCItemDb ccItem6 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem6 == null) {
                break missingId;
            }

            id = R.id.ccItem7;
            CCItemDb ccItem7 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem7 == null) {
                break missingId;
            }

            id = R.id.ccItem8;
            CCItemDb ccItem8 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem8 == null) {
                break missingId;
            }

            id = R.id.ccItem9;
            CCItemDb ccItem9 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem9 == null) {
                break missingId;
            }

            id = R.id.ccItem10;
            CCItemDb ccItem10 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem10 == null) {
                break missingId;
            }

            id = R.id.ccItem11;
            CCItemDb ccItem11 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem11 == null) {
                break missingId;
            }

            id = R.id.ccItem12;
            CCItemDb ccItem12 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem12 == null) {
                break missingId;
            }

            id = R.id.ccItem13;
            CCItemDb ccItem13 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem13 == null) {
                break missingId;
            }

            id = R.id.ccItem14;
            // ccItem14 closes the run of CCItemDb lookups; it is the seventeenth lookup overall,
            // after ccItem1, ccItem2, contentLayout, both card views and ccItem3 to ccItem13.
            CCItemDb ccItem14 = ViewBindings.findChildViewById(rootView, id);
            if (ccItem14 == null) {
                break missingId;
            }

            id = R.id.guideline;
            // Though a Guideline is not drawn, it is still required here like a visible child.
            Guideline guideline = ViewBindings.findChildViewById(rootView, id);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.imageTheme1;
            ImageTheme imageTheme1 = ViewBindings.findChildViewById(rootView, id);
            if (imageTheme1 == null) {
                break missingId;
            }

            id = R.id.imageTheme2;
            ImageTheme imageTheme2 = ViewBindings.findChildViewById(rootView, id);
            if (imageTheme2 == null) {
                break missingId;
            }

            id = R.id.imageView1;
            ImageViewExt imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.imageView2;
            ImageViewExt imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.imageTheme3;
            ImageTheme imageTheme3 = ViewBindings.findChildViewById(rootView, id);
            if (imageTheme3 == null) {
                break missingId;
            }

            id = R.id.imageView3;
            ImageViewExt imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.imageView4;
            ImageViewExt imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.imageView5;
            ImageViewExt imageView5 = ViewBindings.findChildViewById(rootView, id);
            if (imageView5 == null) {
                break missingId;
            }

            id = R.id.imageView6;
            ImageViewExt imageView6 = ViewBindings.findChildViewById(rootView, id);
            if (imageView6 == null) {
                break missingId;
            }

            id = R.id.imageView7;
            ImageViewExt imageView7 = ViewBindings.findChildViewById(rootView, id);
            if (imageView7 == null) {
                break missingId;
            }

            id = R.id.imageTheme4;
            ImageTheme imageTheme4 = ViewBindings.findChildViewById(rootView, id);
            if (imageTheme4 == null) {
                break missingId;
            }

            id = R.id.linearLayout1;
            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout1 == null) {
                break missingId;
            }

            id = R.id.linearLayout2;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout2 == null) {
                break missingId;
            }

            id = R.id.linearLayout3;
            LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout3 == null) {
                break missingId;
            }

            id = R.id.includedLayout1;
            // The include's root is fetched as a plain View because its own children are bound
            // next by ImageTextRowBinding2.bind rather than stored here.
            View includedLayout1 = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout1 == null) {
                break missingId;
            }
            // The include is bound as soon as it is found, before the remaining lookups; if a
            // later child is absent, this nested binding is discarded along with the rest.
            ImageTextRowBinding2 binding_includedLayout1 = ImageTextRowBinding2.bind(includedLayout1);

            id = R.id.includedLayout2;
            // If only includedLayout2 is absent, id was just set to its ID, so the message names
            // includedLayout2 and the binding made for includedLayout1 is dropped.
            View includedLayout2 = ViewBindings.findChildViewById(rootView, id);
            if (includedLayout2 == null) {
                break missingId;
            }
            ImageTextRowBinding2 binding_includedLayout2 = ImageTextRowBinding2.bind(includedLayout2);

            id = R.id.imageView8;
            // imageView8 to imageView10 follow the includes, so a failure at either include is
            // reported before these are searched.
            ImageViewExt imageView8 = ViewBindings.findChildViewById(rootView, id);
            if (imageView8 == null) {
                break missingId;
            }

            id = R.id.imageView9;
            ImageViewExt imageView9 = ViewBindings.findChildViewById(rootView, id);
            if (imageView9 == null) {
                break missingId;
            }

            id = R.id.imageView10;
            ImageViewExt imageView10 = ViewBindings.findChildViewById(rootView, id);
            if (imageView10 == null) {
                break missingId;
            }

            id = R.id.textView1;
            TextViewExt textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.textView2;
            TextViewExt textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.relativeLayout;
            // Unlike the other bindings in this package, this field is found under
            // R.id.relativeLayout itself.
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id);
            if (relativeLayout == null) {
                break missingId;
            }

            id = R.id.imageView11;
            // imageView11 to imageView13 are looked up after relativeLayout; each search covers
            // the whole tree below the root, so these views may sit at any depth, not only
            // directly under it.
            ImageViewExt imageView11 = ViewBindings.findChildViewById(rootView, id);
            if (imageView11 == null) {
                break missingId;
            }

            id = R.id.imageView12;
            ImageViewExt imageView12 = ViewBindings.findChildViewById(rootView, id);
            if (imageView12 == null) {
                break missingId;
            }

            id = R.id.imageView13;
            ImageViewExt imageView13 = ViewBindings.findChildViewById(rootView, id);
            if (imageView13 == null) {
                break missingId;
            }

            id = R.id.textView3;
            TextViewExt textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.themeBackground1;
            // Seven ThemeBackground children are checked in numeric order, themeBackground1 to
            // themeBackground7, each stored in the field of the same number.
            ThemeBackground themeBackground1 = ViewBindings.findChildViewById(rootView, id);
            if (themeBackground1 == null) {
                break missingId;
            }

            id = R.id.themeBackground2;
            ThemeBackground themeBackground2 = ViewBindings.findChildViewById(rootView, id);
            if (themeBackground2 == null) {
                break missingId;
            }

            id = R.id.themeBackground3;
            ThemeBackground themeBackground3 = ViewBindings.findChildViewById(rootView, id);
            if (themeBackground3 == null) {
                break missingId;
            }

            id = R.id.themeBackground4;
            ThemeBackground themeBackground4 = ViewBindings.findChildViewById(rootView, id);
            if (themeBackground4 == null) {
                break missingId;
            }

            id = R.id.themeBackground5;
            ThemeBackground themeBackground5 = ViewBindings.findChildViewById(rootView, id);
            if (themeBackground5 == null) {
                break missingId;
            }

            id = R.id.themeBackground6;
            ThemeBackground themeBackground6 = ViewBindings.findChildViewById(rootView, id);
            if (themeBackground6 == null) {
                break missingId;
            }

            id = R.id.themeBackground7;
            ThemeBackground themeBackground7 = ViewBindings.findChildViewById(rootView, id);
            if (themeBackground7 == null) {
                break missingId;
            }

            id = R.id.tutorialView;
            // tutorialView must be present like the rest; bind only finds it and does not inspect
            // its own contents.
            TutorialView tutorialView = ViewBindings.findChildViewById(rootView, id);
            if (tutorialView == null) {
                break missingId;
            }

            id = R.id.textView4;
            TextViewExt textView4 = ViewBindings.findChildViewById(rootView, id);
            if (textView4 == null) {
                break missingId;
            }

            id = R.id.textView5;
            TextViewExt textView5 = ViewBindings.findChildViewById(rootView, id);
            if (textView5 == null) {
                break missingId;
            }

            id = R.id.linearLayout4;
            // linearLayout4 to linearLayout6 come late in the scan, after the text views, although
            // linearLayout1 to linearLayout3 were checked much earlier; the order only affects
            // which absent ID is reported first.
            LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout4 == null) {
                break missingId;
            }

            id = R.id.linearLayout5;
            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout5 == null) {
                break missingId;
            }

            id = R.id.linearLayout6;
            LinearLayout linearLayout6 = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout6 == null) {
                break missingId;
            }

            // The root itself is used as rootLayout instead of a lookup, and this cast runs before
            // the viewMpBg check, so a root that is not a ConstraintLayout throws
            // ClassCastException here even if viewMpBg is also absent.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            id = R.id.viewMpBg;
            // viewMpBg is the last child checked, so it is reported only when every earlier lookup
            // succeeded.
            View viewMpBg = ViewBindings.findChildViewById(rootView, id);
            if (viewMpBg == null) {
                break missingId;
            }

            // The arguments follow the constructor's parameter order exactly; the root appears
            // twice, once cast here as rootView and once as rootLayout.
            return new ThemeTutorialBinding((ConstraintLayout) rootView, ccItem1, ccItem2,
                    contentLayout, cardView1, cardView2, ccItem3, ccItem4, ccItem5, ccItem6,
                    ccItem7, ccItem8, ccItem9, ccItem10, ccItem11, ccItem12, ccItem13,
                    ccItem14, guideline, imageTheme1, imageTheme2, imageView1, imageView2,
                    imageTheme3, imageView3, imageView4, imageView5, imageView6, imageView7,
                    imageTheme4, linearLayout1, linearLayout2, linearLayout3,
                    binding_includedLayout1, binding_includedLayout2, imageView8, imageView9,
                    imageView10, textView1, textView2, relativeLayout, imageView11, imageView12,
                    imageView13, textView3, themeBackground1, themeBackground2, themeBackground3,
                    themeBackground4, themeBackground5, themeBackground6, themeBackground7,
                    tutorialView, textView4, textView5, linearLayout4, linearLayout5,
                    linearLayout6, rootLayout, viewMpBg);
        }
        // Reached only through a break; getResourceName gives the package:type/entry form, so an
        // absent tutorialView yields Missing required view with ID: <package>:id/tutorialView.
        String missingId = rootView.getResources().getResourceName(id);
        // A NullPointerException is thrown instead of returning null, so no caller receives a
        // partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
