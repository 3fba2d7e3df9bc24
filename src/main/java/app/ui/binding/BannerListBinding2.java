/*
 * Gives typed access to the views of one inflated layout whose root is a RelativeLayout: a banner,
 * a content layout, a list, a container and a title. inflate builds the view tree and passes it to
 * bind, and bind can also be called on a tree the caller already has. The fields are final, so an
 * instance stays tied to the single tree it was bound to.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

public final class BannerListBinding2 {
    private final RelativeLayout root;

    public final RelativeLayout container;

    public final Banner banner;

    public final LinearLayout contentLayout;

    public final TextViewExt title;

    public final RecyclerView list;

    private BannerListBinding2(RelativeLayout root, Banner banner, LinearLayout contentLayout,
            RecyclerView list, RelativeLayout container, TextViewExt title) {
        this.root = root;
        this.banner = banner;
        this.contentLayout = contentLayout;
        this.list = list;
        this.container = container;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * With no parent, the root gets no layout params from a container and stays detached.
     */
    public static BannerListBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BannerListBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent with attach set to false lets parent supply layout params,
        // while attaching stays under the caller's flag; parent must be non-null when
        // attachToParent is true.
        final View layout = inflater.inflate(2131558500, parent, false);
        if (attachToParent) {
            parent.addView(layout);
        }
        return bind(layout);
    }

    public static BannerListBinding2 bind(View view) {
        int id;
        // id is set before each lookup, so when a lookup returns null the break leaves id on that
        // view; the lookups run in a fixed order and only the first missing view is reported.
        missingId: {
            id = 2131362167;
            final Banner banner = (Banner)ViewBindings.findChildViewById(view, id);
            if (banner != null) {
                id = 2131362777;
                final LinearLayout contentLayout = (LinearLayout)ViewBindings.findChildViewById(view, id);
                if (contentLayout != null) {
                    id = 2131363240;
                    final RecyclerView list = (RecyclerView)ViewBindings.findChildViewById(view, id);
                    if (list != null) {
                        id = 2131363271;
                        final RelativeLayout container = (RelativeLayout)ViewBindings.findChildViewById(view, id);
                        if (container != null) {
                            id = 2131363762;
                            final TextViewExt title = (TextViewExt)ViewBindings.findChildViewById(view, id);
                            if (title != null) {
                                // The cast is unchecked, so a root other than a RelativeLayout
                                // throws ClassCastException even when all five children were
                                // found.
                                return new BannerListBinding2((RelativeLayout)view, banner, contentLayout,
                                        list, container, title);
                            }
                        }
                    }
                }
            }
            break missingId;
        }
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
