/*
 * Holds direct references to the eleven child views of the banner_detail layout plus its
 * RelativeLayout root, so callers reach them through fields instead of repeated findViewById
 * calls. inflate builds the view tree from R.layout.banner_detail and hands it to bind. bind
 * resolves each child by id in a fixed order and either returns a fully populated instance or
 * throws, naming the first id it could not find. All fields are final and set once in the private
 * constructor, so an instance never changes after bind returns it.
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

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

import androidx.viewbinding.ViewBindings;

public final class BannerDetailBinding {
    /**
     * Top view of the inflated layout, returned by getRoot; bind requires it to be a
     * RelativeLayout.
     */
    private final RelativeLayout root;

    public final Banner banner;

    public final TextViewExt title;

    public final ImageViewExt image;

    public final LinearLayout leftContent;

    public final LinearLayout rightContent;

    public final ProgressBar progress;

    public final TextViewExt text1;

    public final TextViewExt text2;

    public final TextViewExt text3;

    public final TextViewExt text4;

    public final TextViewExt text5;

    /**
     * Only bind calls this, and only after every lookup has returned non-null, so no field of a
     * constructed instance is null.
     */
    private BannerDetailBinding(@NonNull RelativeLayout root, @NonNull Banner banner,
                                @NonNull TextViewExt title, @NonNull ImageViewExt image,
                                @NonNull LinearLayout leftContent, @NonNull LinearLayout rightContent,
                                @NonNull ProgressBar progress, @NonNull TextViewExt text1,
                                @NonNull TextViewExt text2, @NonNull TextViewExt text3,
                                @NonNull TextViewExt text4, @NonNull TextViewExt text5) {
        this.root = root;
        this.banner = banner;
        this.title = title;
        this.image = image;
        this.leftContent = leftContent;
        this.rightContent = rightContent;
        this.progress = progress;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
    }

    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static BannerDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BannerDetailBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the inflater use parent only to build the root's layout params;
        // attaching is done separately below, so attachToParent alone decides it.
        View root = inflater.inflate(R.layout.banner_detail, parent, false);
        if (attachToParent) {
            // parent must be non-null whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BannerDetailBinding bind(@NonNull View rootView) {
        // id always holds the resource id of the lookup in progress, so whichever lookup yields
        // null leaves its own id here for the error message.
        int id;
        // A null lookup skips the remaining nested checks and falls out of this labeled block to
        // the throw below; only the innermost success path returns.
        missingId:
        {
            id = R.id.banner;
            Banner banner = (Banner) ViewBindings.findChildViewById(rootView, R.id.banner);
            if (banner != null) {
                id = R.id.detail_title;
                TextViewExt title = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.detail_title);
                if (title != null) {
                    id = R.id.detail_image;
                    ImageViewExt image = (ImageViewExt) ViewBindings.findChildViewById(rootView, R.id.detail_image);
                    if (image != null) {
                        id = R.id.left_content;
                        LinearLayout leftContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.left_content);
                        if (leftContent != null) {
                            id = R.id.right_content;
                            LinearLayout rightContent = (LinearLayout) ViewBindings.findChildViewById(rootView, R.id.right_content);
                            if (rightContent != null) {
                                id = R.id.progress;
                                ProgressBar progress = (ProgressBar) ViewBindings.findChildViewById(rootView, R.id.progress);
                                if (progress != null) {
                                    id = R.id.text_1;
                                    TextViewExt text1 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.text_1);
                                    if (text1 != null) {
                                        id = R.id.text_2;
                                        TextViewExt text2 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.text_2);
                                        if (text2 != null) {
                                            id = R.id.text_3;
                                            TextViewExt text3 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.text_3);
                                            if (text3 != null) {
                                                id = R.id.text_4;
                                                TextViewExt text4 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.text_4);
                                                if (text4 != null) {
                                                    id = R.id.text_5;
                                                    TextViewExt text5 = (TextViewExt) ViewBindings.findChildViewById(rootView, R.id.text_5);
                                                    if (text5 != null) {
                                                        // The cast requires the layout root to be a
                                                        // RelativeLayout; any other root type fails with
                                                        // ClassCastException rather than the missing-view
                                                        // error.
                                                        return new BannerDetailBinding((RelativeLayout) rootView, banner,
                                                                title, image, leftContent, rightContent, progress, text1,
                                                                text2, text3, text4, text5);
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
        // getResourceName gives the package:type/entry form. For example, if banner and
        // detail_title are found but detail_image is not, id still equals R.id.detail_image and
        // the message ends in :id/detail_image.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
