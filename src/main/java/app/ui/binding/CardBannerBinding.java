/*
 * Binds a card-style layout rooted at a RelativeLayout, with fifteen children looked up by id: a
 * banner, a card, two images, two linear layouts, a progress bar, a list, a header layout and six
 * text views. inflate turns the layout resource into a tree and calls bind, which walks the
 * children in a fixed order, each lookup nested inside the success of the previous one. The
 * binding only keeps references; it does not add, remove or change any view.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * A view binding holding the child views of its layout.
 * - Hàm {@code bind} lấy ra các subviews từ {@code view} và ném lỗi nếu thiếu một view bắt buộc.
 * - {@code containerLayout} chính là view gốc.
 */
public final class CardBannerBinding {
    /**
     * Assigned from the first constructor argument; only bind calls that constructor, and it
     * passes the cast root both here and as containerLayout.
     */
    private final RelativeLayout rootView;
    @NonNull
    public final Banner banner;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final ImageViewExt image;
    /**
     * Its lookup requires a RoundedImageView; a view of another type under that id fails the cast
     * in bind with ClassCastException.
     */
    @NonNull
    public final RoundedImageView avatarImage;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * No lookup supplies this field; bind casts the root itself, so it is non-null whenever bind
     * returns.
     */
    @NonNull
    public final RelativeLayout containerLayout;
    @NonNull
    public final TextViewExt titleText;
    @NonNull
    public final TextViewExt subtitleText;
    @NonNull
    public final TextViewExt dateText;
    @NonNull
    public final TextViewExt timeText;
    @NonNull
    public final TextViewExt authorText;
    @NonNull
    public final TextViewExt summaryText;

    /**
     * Private, so bind is the only way to get an instance; the argument order must match the call
     * in bind, because several arguments share a type and a swap would still compile.
     */
    private CardBannerBinding(RelativeLayout rootView, Banner banner, CardView cardView, ImageViewExt image, RoundedImageView avatarImage, LinearLayout firstLayout, LinearLayout secondLayout, ProgressBar progressBar, RecyclerView recyclerView, RelativeLayout headerLayout, RelativeLayout containerLayout, TextViewExt titleText, TextViewExt subtitleText, TextViewExt dateText, TextViewExt timeText, TextViewExt authorText, TextViewExt summaryText) {
        this.rootView = rootView;
        this.banner = banner;
        this.cardView = cardView;
        this.image = image;
        this.avatarImage = avatarImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.progressBar = progressBar;
        this.recyclerView = recyclerView;
        this.headerLayout = headerLayout;
        this.containerLayout = containerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.authorText = authorText;
        this.summaryText = summaryText;
    }

    /**
     * Fifteen lookups are nested in the order of the fields, and id is updated before each one, so
     * the thrown message names the first missing child. For example, when every view up to
     * recyclerView is found but headerLayout is absent, id is 2131363271 and nothing after it is
     * searched.
     */
    public static CardBannerBinding bind(View rootView) {
        int id = 2131362167;
        Banner banner = (Banner) ViewBindings.findChildViewById(rootView, 2131362167);
        if (banner != null) {
            id = 2131362361;
            CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, 2131362361);
            if (cardView != null) {
                id = 2131362635;
                ImageViewExt image = (ImageViewExt) ViewBindings.findChildViewById(rootView, 2131362635);
                if (image != null) {
                    id = 2131362680;
                    RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, 2131362680);
                    if (avatarImage != null) {
                        id = 2131362797;
                        LinearLayout firstLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362797);
                        if (firstLayout != null) {
                            id = 2131362804;
                            LinearLayout secondLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, 2131362804);
                            if (secondLayout != null) {
                                id = 2131363196;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, 2131363196);
                                if (progressBar != null) {
                                    id = 2131363240;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, 2131363240);
                                    if (recyclerView != null) {
                                        id = 2131363271;
                                        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, 2131363271);
                                        if (headerLayout != null) {
                                            // The cast sits between the header lookup and the
                                            // title lookup, so a root that is not a RelativeLayout
                                            // throws ClassCastException only after the first nine
                                            // children are found; if any of those is missing, the
                                            // missing-view error comes first.
                                            RelativeLayout containerLayout = (RelativeLayout) rootView;
                                            id = 2131363660;
                                            // From here the six text views are looked up in turn,
                                            // and leaving any one out of the layout stops the
                                            // chain at its own id.
                                            TextViewExt titleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363660);
                                            if (titleText != null) {
                                                id = 2131363665;
                                                TextViewExt subtitleText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363665);
                                                if (subtitleText != null) {
                                                    id = 2131363666;
                                                    TextViewExt dateText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363666);
                                                    if (dateText != null) {
                                                        id = 2131363707;
                                                        TextViewExt timeText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363707);
                                                        if (timeText != null) {
                                                            id = 2131363729;
                                                            TextViewExt authorText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363729);
                                                            if (authorText != null) {
                                                                id = 2131363762;
                                                                TextViewExt summaryText = (TextViewExt) ViewBindings.findChildViewById(rootView, 2131363762);
                                                                if (summaryText != null) {
                                                                    // containerLayout fills two argument slots: the root
                                                                    // and the field of the same name.
                                                                    return new CardBannerBinding(containerLayout, banner, cardView, image, avatarImage, firstLayout, secondLayout, progressBar, recyclerView, headerLayout, containerLayout, titleText, subtitleText, dateText, timeText, authorText, summaryText);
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
        // Reached only by falling out of the nested ifs, never after a successful return;
        // getResourceName throws Resources.NotFoundException itself if id names no resource.
        String missingId2 = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: " + missingId2);
    }

    @NonNull
    public static CardBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so the root's layout_ attributes are not turned into layout
        // params and the root is not attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CardBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent with attach false still uses parent to build layout params, and
        // the addView below then attaches the root; attachToParent with a null parent fails at
        // that addView.
        View root = inflater.inflate(2131558511, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }
}
