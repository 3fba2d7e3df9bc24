/*
 * Wraps the banner_list layout. bind finds six children by id (banner, content, list, empty_view,
 * list_title and message) and combines them with the root into an immutable holder. inflate is the
 * usual entry point: it creates the view tree and then delegates to bind, which throws and names
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class BannerListBinding {
    private final RelativeLayout root;

    public final Banner banner;

    public final LinearLayout content;

    public final RecyclerView list;

    public final RelativeLayout emptyView;

    /**
     * The same object as root; bind takes it from rootView itself rather than from an id lookup.
     */
    public final RelativeLayout container;

    public final TextViewExt title;

    public final TextViewExt subtitle;

    private BannerListBinding(@NonNull RelativeLayout root, @NonNull Banner banner,
                              @NonNull LinearLayout content, @NonNull RecyclerView list,
                              @NonNull RelativeLayout emptyView, @NonNull RelativeLayout container,
                              @NonNull TextViewExt title, @NonNull TextViewExt subtitle) {
        this.root = root;
        this.banner = banner;
        this.content = content;
        this.list = list;
        this.emptyView = emptyView;
        this.container = container;
        this.title = title;
        this.subtitle = subtitle;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves the view detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerListBinding inflate(@NonNull LayoutInflater inflater,
                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so that attaching is controlled only by the addView call below;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.banner_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerListBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup so a null result can be reported by name after leaving
        // the block.
        missingId:
        {
            id = R.id.banner;
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, R.id.banner);
            if (banner != null) {
                id = R.id.content;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
                if (content != null) {
                    id = R.id.list;
                    RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
                    if (list != null) {
                        id = R.id.empty_view;
                        RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view);
                        if (emptyView != null) {
                            // No lookup takes place here, so id keeps R.id.empty_view until the
                            // next assignment; a root that is not a RelativeLayout throws
                            // ClassCastException at this cast.
                            RelativeLayout container = (RelativeLayout) rootView;

                            id = R.id.list_title;
                            TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.list_title);
                            if (title != null) {
                                id = R.id.message;
                                // subtitle is read from the id message, title from list_title.
                                TextViewExt subtitle = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.message);
                                if (subtitle != null) {
                                    return new BannerListBinding((RelativeLayout) rootView, banner, content,
                                            list, emptyView, container, title, subtitle);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the labeled block, when id names the first child whose
        // lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
