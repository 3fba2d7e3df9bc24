/*
 * Binds the banner_progress_list layout, whose root must be a RelativeLayout, to seven child views
 * found by id, and exposes the root both through getRoot and through the container field. inflate
 * produces the view tree and passes it to bind. bind checks each child in a fixed order and throws
 * a NullPointerException naming the first missing id, so a returned instance always has every
 * field set.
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

public final class BannerProgressListBinding {
    private final RelativeLayout root;

    /**
     * Refers to the same RelativeLayout as root.
     */
    public final RelativeLayout container;

    public final Banner banner;

    public final LinearLayout content;

    public final ProgressBar progress;

    public final RecyclerView list;

    public final RelativeLayout emptyView;

    public final RelativeLayout errorView;

    public final TextViewExt title;

    private BannerProgressListBinding(@NonNull RelativeLayout root, @NonNull RelativeLayout container,
                                      @NonNull Banner banner, @NonNull LinearLayout content,
                                      @NonNull ProgressBar progress, @NonNull RecyclerView list,
                                      @NonNull RelativeLayout emptyView,
                                      @NonNull RelativeLayout errorView, @NonNull TextViewExt title) {
        this.root = root;
        this.container = container;
        this.banner = banner;
        this.content = content;
        this.progress = progress;
        this.list = list;
        this.emptyView = emptyView;
        this.errorView = errorView;
        this.title = title;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerProgressListBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerProgressListBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false keeps parent only for layout params; the optional
        // addView that follows does the attaching.
        View root = inflater.inflate(R.layout.banner_progress_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerProgressListBinding bind(@NonNull View rootView) {
        // The root cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before any missing-view check.
        RelativeLayout container = (RelativeLayout) rootView;

        int id;
        // Every failed check drops to the end of this block; none of the nested branches has its
        // own error path.
        missingId:
        {
            id = R.id.banner;
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, R.id.banner);
            if (banner != null) {
                id = R.id.content;
                LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
                if (content != null) {
                    id = R.id.progress;
                    ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                    if (progress != null) {
                        id = R.id.list;
                        RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
                        if (list != null) {
                            id = R.id.empty_view;
                            RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view);
                            if (emptyView != null) {
                                id = R.id.error_view;
                                RelativeLayout errorView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.error_view);
                                if (errorView != null) {
                                    id = R.id.message;
                                    // The title field holds the view with id message.
                                    TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.message);
                                    if (title != null) {
                                        // container is passed for both root and container, so the
                                        // two fields share one object.
                                        return new BannerProgressListBinding(container, container,
                                                banner, content, progress, list, emptyView, errorView, title);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if banner, content and progress are found but list is not, id equals
        // R.id.list and its full resource name ends the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
