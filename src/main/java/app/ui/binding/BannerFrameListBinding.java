/*
 * Binds the banner_frame_list layout. inflate creates its RelativeLayout-rooted tree, and bind
 * looks up nine child views by id, in order, storing each in a public final field. A lookup that
 * returns null stops the chain, and the method throws with the resource name of that id. The field
 * names do not always match the ids: title comes from header_title, container from empty_view,
 * emptyView from error_view and text2 from message.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class BannerFrameListBinding {
    private final RelativeLayout root;

    public final TextViewExt title;

    public final Banner banner;

    public final FrameLayout frame;

    public final LinearLayout content;

    public final RecyclerView list;

    public final RelativeLayout container;

    public final RelativeLayout emptyView;

    public final TextViewExt text1;

    public final TextViewExt text2;

    private BannerFrameListBinding(@NonNull RelativeLayout root, @NonNull TextViewExt title,
                                   @NonNull Banner banner, @NonNull FrameLayout frame,
                                   @NonNull LinearLayout content, @NonNull RecyclerView list,
                                   @NonNull RelativeLayout container, @NonNull RelativeLayout emptyView,
                                   @NonNull TextViewExt text1, @NonNull TextViewExt text2) {
        this.root = root;
        this.title = title;
        this.banner = banner;
        this.frame = frame;
        this.content = content;
        this.list = list;
        this.container = container;
        this.emptyView = emptyView;
        this.text1 = text1;
        this.text2 = text2;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerFrameListBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attachment, so the root gets no layout params from a
        // container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerFrameListBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view itself; the explicit addView below does so only
        // when attachToParent is true, and then parent must not be null.
        View root = inflater.inflate(R.layout.banner_frame_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerFrameListBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress so the throw at the end can name exactly the child that
        // was absent.
        int id;
        missingId:
        {
            // Lookups run in this order, so when several ids are missing, only the first one in
            // this sequence is reported.
            id = R.id.header_title;
            TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.header_title);
            if (title != null) {
                id = R.id.banner;
                Banner banner = (Banner) ViewBindings.findChildViewById(rootView, R.id.banner);
                if (banner != null) {
                    id = R.id.frame;
                    FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame);
                    if (frame != null) {
                        id = R.id.content;
                        LinearLayout content = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.content);
                        if (content != null) {
                            id = R.id.list;
                            RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list);
                            if (list != null) {
                                id = R.id.empty_view;
                                // The view with id empty_view is stored in the container field.
                                RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.empty_view);
                                if (container != null) {
                                    id = R.id.error_view;
                                    // The view with id error_view is stored in the emptyView
                                    // field.
                                    RelativeLayout emptyView = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.error_view);
                                    if (emptyView != null) {
                                        id = R.id.text_1;
                                        TextViewExt text1 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.text_1);
                                        if (text1 != null) {
                                            id = R.id.message;
                                            TextViewExt text2 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.message);
                                            if (text2 != null) {
                                                // Reached only when all nine lookups succeeded; the
                                                // root cast fails with ClassCastException if the
                                                // layout root is not a RelativeLayout.
                                                return new BannerFrameListBinding((RelativeLayout) rootView, title, banner,
                                                        frame, content, list, container, emptyView, text1, text2);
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
        // For example, if header_title, banner and frame exist but content is absent, id is
        // R.id.content here and the message names that entry.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
