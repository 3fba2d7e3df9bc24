/*
 * Binds a settings-style screen whose root is a RelativeLayout and exposes thirty-four public view
 * fields. These are seven TextViewExt texts, eight LinearLayouts, three CardViews, five
 * AppCompatCheckBoxes, a Banner, seven RelativeLayout items, a ScrollView, a Switch, and
 * headerLayout, which is the root itself. bind looks up thirty-three child ids one after another,
 * nesting each lookup inside the success of the one before, so only the innermost level constructs
 * the binding. The id being tried is kept in a local so the single throw after the nest can name
 * it. The inflate overloads create the root from a layout resource, optionally attach it, and then
 * call bind, so inflating and binding share one check for missing views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class SettingsBinding {

    /**
     * The root passed to bind. headerLayout refers to this same object, so both names reach one
     * view.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextViewExt titleView;

    @NonNull
    public final TextViewExt subtitleView;

    /**
     * firstRow to seventhRow are filled by position from bind's locals linearLayout to
     * linearLayout7, in that order.
     */
    @NonNull
    public final LinearLayout firstRow;

    @NonNull
    public final TextViewExt summaryView;

    @NonNull
    public final LinearLayout secondRow;

    @NonNull
    public final LinearLayout thirdRow;

    @NonNull
    public final LinearLayout fourthRow;

    @NonNull
    public final LinearLayout fifthRow;

    @NonNull
    public final LinearLayout sixthRow;

    @NonNull
    public final LinearLayout seventhRow;

    /**
     * labelOne and labelTwo are looked up after the seven rows and before the root cast.
     */
    @NonNull
    public final TextViewExt labelOne;

    @NonNull
    public final TextViewExt labelTwo;

    /**
     * Not looked up as a child: bind passes the root view here, so headerLayout is the same object
     * getRoot() returns. Any change made through headerLayout, such as padding or visibility,
     * changes the root.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    /**
     * The same id number is looked up for ImageScreenBinding's adBanner. The lookup is scoped to
     * the view passed to bind, so each layout resolves its own Banner.
     */
    @NonNull
    public final Banner adBanner;

    /**
     * cardOne to cardThree come from three ids tried in field order. A view of another class under
     * one of those ids throws ClassCastException, not the missing-view error.
     */
    @NonNull
    public final CardView cardOne;

    @NonNull
    public final CardView cardTwo;

    @NonNull
    public final CardView cardThree;

    /**
     * The five check boxes are cast to AppCompatCheckBox. A view under one of these ids that is
     * not an AppCompatCheckBox fails with ClassCastException during bind.
     */
    @NonNull
    public final AppCompatCheckBox checkOne;

    @NonNull
    public final AppCompatCheckBox checkTwo;

    @NonNull
    public final AppCompatCheckBox checkThree;

    @NonNull
    public final AppCompatCheckBox checkFour;

    @NonNull
    public final AppCompatCheckBox checkFive;

    /**
     * Filled from bind's local linearLayout8, the eighth LinearLayout lookup, resolved after the
     * check boxes.
     */
    @NonNull
    public final LinearLayout optionsRow;

    /**
     * itemOne to itemSeven come from bind's locals relativeLayout2 to relativeLayout8. The locals
     * are numbered one higher than the item names because the root took the name relativeLayout.
     */
    @NonNull
    public final RelativeLayout itemOne;

    @NonNull
    public final RelativeLayout itemTwo;

    @NonNull
    public final RelativeLayout itemThree;

    @NonNull
    public final RelativeLayout itemFour;

    @NonNull
    public final RelativeLayout itemFive;

    @NonNull
    public final RelativeLayout itemSix;

    @NonNull
    public final RelativeLayout itemSeven;

    /**
     * contentScroll and the footers share id numbers with ImageScreenBinding and
     * NativeAdListBinding; each lookup is limited to the view being bound.
     */
    @NonNull
    public final ScrollView contentScroll;

    /**
     * A platform android.widget.Switch, so the lookup casts to that class; a view of another class
     * under this id throws ClassCastException.
     */
    @NonNull
    public final Switch notificationSwitch;

    @NonNull
    public final TextViewExt footerOne;

    @NonNull
    public final TextViewExt footerTwo;

    /**
     * Thirty-five positional parameters. Nine are RelativeLayout, and from bind the first and
     * fourteenth are the same root view. Several other runs share a type, so a reordered argument
     * would compile and silently bind a field to the wrong view.
     */
    private SettingsBinding(@NonNull RelativeLayout relativeLayout, @NonNull TextViewExt textViewExt, @NonNull TextViewExt textViewExt2, @NonNull LinearLayout linearLayout, @NonNull TextViewExt textViewExt3, @NonNull LinearLayout linearLayout2, @NonNull LinearLayout linearLayout3, @NonNull LinearLayout linearLayout4, @NonNull LinearLayout linearLayout5, @NonNull LinearLayout linearLayout6, @NonNull LinearLayout linearLayout7, @NonNull TextViewExt textViewExt4, @NonNull TextViewExt textViewExt5, @NonNull RelativeLayout relativeLayout2, @NonNull Banner banner, @NonNull CardView cardView, @NonNull CardView cardView2, @NonNull CardView cardView3, @NonNull AppCompatCheckBox appCompatCheckBox, @NonNull AppCompatCheckBox appCompatCheckBox2, @NonNull AppCompatCheckBox appCompatCheckBox3, @NonNull AppCompatCheckBox appCompatCheckBox4, @NonNull AppCompatCheckBox appCompatCheckBox5, @NonNull LinearLayout linearLayout8, @NonNull RelativeLayout relativeLayout3, @NonNull RelativeLayout relativeLayout4, @NonNull RelativeLayout relativeLayout5, @NonNull RelativeLayout relativeLayout6, @NonNull RelativeLayout relativeLayout7, @NonNull RelativeLayout relativeLayout8, @NonNull RelativeLayout relativeLayout9, @NonNull ScrollView scrollView, @NonNull Switch switchView, @NonNull TextViewExt textViewExt6, @NonNull TextViewExt textViewExt7) {
        this.rootView = relativeLayout;
        this.titleView = textViewExt;
        this.subtitleView = textViewExt2;
        this.firstRow = linearLayout;
        this.summaryView = textViewExt3;
        this.secondRow = linearLayout2;
        this.thirdRow = linearLayout3;
        this.fourthRow = linearLayout4;
        this.fifthRow = linearLayout5;
        this.sixthRow = linearLayout6;
        this.seventhRow = linearLayout7;
        this.labelOne = textViewExt4;
        this.labelTwo = textViewExt5;
        this.headerLayout = relativeLayout2;
        this.adBanner = banner;
        this.cardOne = cardView;
        this.cardTwo = cardView2;
        this.cardThree = cardView3;
        this.checkOne = appCompatCheckBox;
        this.checkTwo = appCompatCheckBox2;
        this.checkThree = appCompatCheckBox3;
        this.checkFour = appCompatCheckBox4;
        this.checkFive = appCompatCheckBox5;
        this.optionsRow = linearLayout8;
        this.itemOne = relativeLayout3;
        this.itemTwo = relativeLayout4;
        this.itemThree = relativeLayout5;
        this.itemFour = relativeLayout6;
        this.itemFive = relativeLayout7;
        this.itemSix = relativeLayout8;
        this.itemSeven = relativeLayout9;
        this.contentScroll = scrollView;
        this.notificationSwitch = switchView;
        this.footerOne = textViewExt6;
        this.footerTwo = textViewExt7;
    }

    // Looks up every required child view; throws naming the first one that is missing.
    @NonNull
    public static SettingsBinding bind(@NonNull View view) {
        // i is overwritten just before each lookup and left unchanged on failure. When any lookup
        // returns null, control leaves every nested if with i holding that id, and the throw after
        // the nest reports it.
        int i = 2131361948;
        // The order of these lookups decides which id is reported when several are missing: if
        // subtitleView and a footer are both absent, only subtitleView's id is named, because the
        // footer lookups never run.
        TextViewExt textViewExt = (TextViewExt) ViewBindings.findChildViewById(view, 2131361948);
        if (textViewExt != null) {
            i = 2131361949;
            TextViewExt textViewExt2 = (TextViewExt) ViewBindings.findChildViewById(view, 2131361949);
            if (textViewExt2 != null) {
                i = 2131361950;
                // The seven row lookups interleave with the text lookups in the same order as the
                // constructor's parameters, so the locals can be passed straight through.
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131361950);
                if (linearLayout != null) {
                    i = 2131361951;
                    TextViewExt textViewExt3 = (TextViewExt) ViewBindings.findChildViewById(view, 2131361951);
                    if (textViewExt3 != null) {
                        i = 2131361952;
                        LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361952);
                        if (linearLayout2 != null) {
                            i = 2131361953;
                            LinearLayout linearLayout3 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361953);
                            if (linearLayout3 != null) {
                                i = 2131361954;
                                LinearLayout linearLayout4 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361954);
                                if (linearLayout4 != null) {
                                    i = 2131361955;
                                    LinearLayout linearLayout5 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361955);
                                    if (linearLayout5 != null) {
                                        i = 2131361956;
                                        LinearLayout linearLayout6 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361956);
                                        if (linearLayout6 != null) {
                                            i = 2131361957;
                                            LinearLayout linearLayout7 = (LinearLayout) ViewBindings.findChildViewById(view, 2131361957);
                                            if (linearLayout7 != null) {
                                                i = 2131361959;
                                                TextViewExt textViewExt4 = (TextViewExt) ViewBindings.findChildViewById(view, 2131361959);
                                                if (textViewExt4 != null) {
                                                    i = 2131361960;
                                                    TextViewExt textViewExt5 = (TextViewExt) ViewBindings.findChildViewById(view, 2131361960);
                                                    if (textViewExt5 != null) {
                                                        // The root is cast here, after the first twelve
                                                        // lookups. If the root is not a RelativeLayout,
                                                        // ClassCastException is thrown only when those
                                                        // twelve succeeded; otherwise the missing-view
                                                        // NullPointerException wins. This local takes the
                                                        // name relativeLayout, so the child RelativeLayouts
                                                        // below start at relativeLayout2.
                                                        RelativeLayout relativeLayout = (RelativeLayout) view;
                                                        i = 2131362167;
                                                        // The first lookup after the root cast; the
                                                        // remaining twenty-one lookups all run with the root
                                                        // already known to be a RelativeLayout.
                                                        Banner banner = (Banner) ViewBindings.findChildViewById(view, 2131362167);
                                                        if (banner != null) {
                                                            i = 2131362224;
                                                            // Cards are resolved in field order, cardOne through
                                                            // cardThree.
                                                            CardView cardView = (CardView) ViewBindings.findChildViewById(view, 2131362224);
                                                            if (cardView != null) {
                                                                i = 2131362225;
                                                                CardView cardView2 = (CardView) ViewBindings.findChildViewById(view, 2131362225);
                                                                if (cardView2 != null) {
                                                                    i = 2131362226;
                                                                    CardView cardView3 = (CardView) ViewBindings.findChildViewById(view, 2131362226);
                                                                    if (cardView3 != null) {
                                                                        i = 2131362254;
                                                                        // checkOne to checkFive are resolved from five ids
                                                                        // in field order.
                                                                        AppCompatCheckBox appCompatCheckBox = (AppCompatCheckBox) ViewBindings.findChildViewById(view, 2131362254);
                                                                        if (appCompatCheckBox != null) {
                                                                            i = 2131362256;
                                                                            AppCompatCheckBox appCompatCheckBox2 = (AppCompatCheckBox) ViewBindings.findChildViewById(view, 2131362256);
                                                                            if (appCompatCheckBox2 != null) {
                                                                                i = 2131362257;
                                                                                AppCompatCheckBox appCompatCheckBox3 = (AppCompatCheckBox) ViewBindings.findChildViewById(view, 2131362257);
                                                                                if (appCompatCheckBox3 != null) {
                                                                                    i = 2131362258;
                                                                                    AppCompatCheckBox appCompatCheckBox4 = (AppCompatCheckBox) ViewBindings.findChildViewById(view, 2131362258);
                                                                                    if (appCompatCheckBox4 != null) {
                                                                                        i = 2131362261;
                                                                                        AppCompatCheckBox appCompatCheckBox5 = (AppCompatCheckBox) ViewBindings.findChildViewById(view, 2131362261);
                                                                                        if (appCompatCheckBox5 != null) {
                                                                                            i = 2131362777;
                                                                                            // This local becomes optionsRow. Its id number is
                                                                                            // the one used for rowOne in ImageScreenBinding and
                                                                                            // headerRow in NativeAdListBinding.
                                                                                            LinearLayout linearLayout8 = (LinearLayout) ViewBindings.findChildViewById(view, 2131362777);
                                                                                            if (linearLayout8 != null) {
                                                                                                i = 2131363271;
                                                                                                // relativeLayout2 through relativeLayout8 become
                                                                                                // itemOne through itemSeven, by position in the
                                                                                                // final constructor call.
                                                                                                RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363271);
                                                                                                if (relativeLayout2 != null) {
                                                                                                    i = 2131363288;
                                                                                                    RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363288);
                                                                                                    if (relativeLayout3 != null) {
                                                                                                        i = 2131363345;
                                                                                                        RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363345);
                                                                                                        if (relativeLayout4 != null) {
                                                                                                            i = 2131363350;
                                                                                                            RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363350);
                                                                                                            if (relativeLayout5 != null) {
                                                                                                                i = 2131363351;
                                                                                                                RelativeLayout relativeLayout6 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363351);
                                                                                                                if (relativeLayout6 != null) {
                                                                                                                    i = 2131363352;
                                                                                                                    RelativeLayout relativeLayout7 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363352);
                                                                                                                    if (relativeLayout7 != null) {
                                                                                                                        i = 2131363366;
                                                                                                                        RelativeLayout relativeLayout8 = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363366);
                                                                                                                        if (relativeLayout8 != null) {
                                                                                                                            i = 2131363510;
                                                                                                                            // The last four lookups run only when all
                                                                                                                            // twenty-nine before them succeeded, so a layout
                                                                                                                            // missing any earlier view never reaches them.
                                                                                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, 2131363510);
                                                                                                                            if (scrollView != null) {
                                                                                                                                i = 2131363516;
                                                                                                                                // Cast to android.widget.Switch, matching
                                                                                                                                // notificationSwitch's declared type.
                                                                                                                                Switch switchView = (Switch) ViewBindings.findChildViewById(view, 2131363516);
                                                                                                                                if (switchView != null) {
                                                                                                                                    i = 2131363761;
                                                                                                                                    TextViewExt textViewExt6 = (TextViewExt) ViewBindings.findChildViewById(view, 2131363761);
                                                                                                                                    if (textViewExt6 != null) {
                                                                                                                                        i = 2131363762;
                                                                                                                                        TextViewExt textViewExt7 = (TextViewExt) ViewBindings.findChildViewById(view, 2131363762);
                                                                                                                                        if (textViewExt7 != null) {
                                                                                                                                            // relativeLayout appears twice: first as the root
                                                                                                                                            // and again as headerLayout, fourteenth in the list.
                                                                                                                                            // Every other argument is a distinct looked-up
                                                                                                                                            // child, thirty-three in all.
                                                                                                                                            return new SettingsBinding(relativeLayout, textViewExt, textViewExt2, linearLayout, textViewExt3, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, textViewExt4, textViewExt5, relativeLayout, banner, cardView, cardView2, cardView3, appCompatCheckBox, appCompatCheckBox2, appCompatCheckBox3, appCompatCheckBox4, appCompatCheckBox5, linearLayout8, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, relativeLayout6, relativeLayout7, relativeLayout8, scrollView, switchView, textViewExt6, textViewExt7);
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
        }
        // Reached only when a lookup returned null. getResourceName turns i into a
        // package:type/entry name for the message, and throws Resources.NotFoundException if i is
        // not a known resource.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent layout params; the caller must
        // attach getRoot() itself.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot stays false so the parent only supplies layout params. attachToParent true
        // with a null viewGroup throws in addView before bind runs, and bind then validates all
        // thirty-three children of the new root.
        View inflate = layoutInflater.inflate(2131558473, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
