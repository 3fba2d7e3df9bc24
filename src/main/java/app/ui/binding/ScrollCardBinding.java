/*
 * Binds a layout with a RelativeLayout root to fourteen required descendants: a banner, two cards,
 * three linear layouts, two relative containers, a scroll view and five texts. inflate creates the
 * tree and passes it to bind, and bind can also be applied to a tree the caller inflated. bind
 * walks the ids one by one and returns an instance only when all fourteen lookups succeed;
 * otherwise it throws, naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

public final class ScrollCardBinding {
    /**
     * Exposed only through getRoot; it is the view passed to bind, not one of the looked-up
     * children.
     */
    private final RelativeLayout root;

    /**
     * containerFirst and containerSecond are separate descendants found by their own ids; neither
     * one is the root.
     */
    public final RelativeLayout containerFirst;

    public final RelativeLayout containerSecond;

    public final Banner banner;

    /**
     * titleText and subtitleText are the first two lookups, so a tree missing both reports
     * titleText.
     */
    public final TextViewExt titleText;

    public final TextViewExt subtitleText;

    public final CardView cardFirst;

    public final CardView cardSecond;

    public final LinearLayout layoutFirst;

    public final LinearLayout layoutSecond;

    public final LinearLayout layoutThird;

    public final ScrollView scrollView;

    public final TextViewExt textFirst;

    public final TextViewExt textSecond;

    public final TextViewExt textThird;

    private ScrollCardBinding(RelativeLayout root, TextViewExt titleText, TextViewExt subtitleText,
            Banner banner, CardView cardFirst, CardView cardSecond, LinearLayout layoutFirst,
            LinearLayout layoutSecond, LinearLayout layoutThird, RelativeLayout containerFirst,
            RelativeLayout containerSecond, ScrollView scrollView, TextViewExt textFirst,
            TextViewExt textSecond, TextViewExt textThird) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.banner = banner;
        this.cardFirst = cardFirst;
        this.cardSecond = cardSecond;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.layoutThird = layoutThird;
        this.containerFirst = containerFirst;
        this.containerSecond = containerSecond;
        this.scrollView = scrollView;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
        this.textThird = textThird;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Convenience form with no parent: the root is inflated detached and without a parent's layout
     * params.
     */
    public static ScrollCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ScrollCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false and then calling addView keeps the returned root equal
        // to the inflated view in both cases; parent must be non-null when attachToParent is true.
        final View layout = inflater.inflate(2131558501, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static ScrollCardBinding bind(View view) {
        int id;
        // The fourteen nested null checks share one exit. Each one sets id before its lookup, so
        // the break leaves id on the first view not found, and later ids are never searched.
        missingId: {
            id = 2131362044;
            final TextViewExt titleText = (TextViewExt)ViewBindings.findChildViewById(view, id);
            if (titleText != null) {
                id = 2131362048;
                final TextViewExt subtitleText = (TextViewExt)ViewBindings.findChildViewById(view, id);
                if (subtitleText != null) {
                    id = 2131362167;
                    final Banner banner = (Banner)ViewBindings.findChildViewById(view, id);
                    if (banner != null) {
                        id = 2131362224;
                        // Both cards are typed CardView; a view of another class under either id
                        // ends binding with ClassCastException instead of the missing-view
                        // message.
                        final CardView cardFirst = (CardView)ViewBindings.findChildViewById(view, id);
                        if (cardFirst != null) {
                            id = 2131362225;
                            final CardView cardSecond = (CardView)ViewBindings.findChildViewById(view, id);
                            if (cardSecond != null) {
                                id = 2131362777;
                                final LinearLayout layoutFirst = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                if (layoutFirst != null) {
                                    id = 2131362793;
                                    final LinearLayout layoutSecond = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                    if (layoutSecond != null) {
                                        id = 2131362836;
                                        final LinearLayout layoutThird = (LinearLayout)ViewBindings.findChildViewById(view, id);
                                        if (layoutThird != null) {
                                            id = 2131363271;
                                            final RelativeLayout containerFirst = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                            if (containerFirst != null) {
                                                id = 2131363288;
                                                final RelativeLayout containerSecond = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                                                if (containerSecond != null) {
                                                    id = 2131363510;
                                                    // The lookup searches beneath the root's children,
                                                    // so a view nested at any depth under the root can
                                                    // satisfy it.
                                                    final ScrollView scrollView = (ScrollView)ViewBindings.findChildViewById(view, id);
                                                    if (scrollView != null) {
                                                        id = 2131363657;
                                                        final TextViewExt textFirst = (TextViewExt)ViewBindings.findChildViewById(view, id);
                                                        if (textFirst != null) {
                                                            id = 2131363762;
                                                            final TextViewExt textSecond = (TextViewExt)ViewBindings.findChildViewById(view, id);
                                                            if (textSecond != null) {
                                                                id = 2131363770;
                                                                final TextViewExt textThird = (TextViewExt)ViewBindings.findChildViewById(view, id);
                                                                if (textThird != null) {
                                                                    // The root is cast unchecked to RelativeLayout; a
                                                                    // root of another type throws ClassCastException
                                                                    // even when all fourteen children exist.
                                                                    return new ScrollCardBinding((RelativeLayout)view, titleText, subtitleText,
                                                                            banner, cardFirst, cardSecond, layoutFirst, layoutSecond, layoutThird,
                                                                            containerFirst, containerSecond, scrollView, textFirst, textSecond,
                                                                            textThird);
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
            // Any failed check falls through to here, because the one success path returns from
            // inside the nesting.
            break missingId;
        }
        // Example: if the tree has titleText, subtitleText and the banner but no cardFirst, id was
        // last set for cardFirst, the ten later lookups are skipped, and the message names
        // cardFirst's resource.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
