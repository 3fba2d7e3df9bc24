/*
 * Holds typed references to the card layout's root CardView and its four required child views, so
 * callers reach them without repeated lookups. A binding comes either from inflate, which builds
 * the layout and hands it to bind, or from bind on a view that was already inflated. bind checks
 * the children in a fixed order and throws on the first one it cannot find, so a returned binding
 * has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class CardInfoBinding {
    @NonNull
    private final CardView rootView;

    @NonNull
    public final LinearLayout infoLayout;

    @NonNull
    public final ImageViewExt thumbnail;

    @NonNull
    public final TextViewExt subtitleText;

    @NonNull
    public final TextViewExt titleText;

    private CardInfoBinding(@NonNull CardView rootView, @NonNull ImageViewExt thumbnail,
            @NonNull LinearLayout infoLayout, @NonNull TextViewExt titleText,
            @NonNull TextViewExt subtitleText) {
        this.rootView = rootView;
        this.thumbnail = thumbnail;
        this.infoLayout = infoLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public CardView getRoot() {
        return rootView;
    }

    /**
     * Looks up thumbnail, info_layout, card_title_text and card_subtitle_text in that order,
     * setting id before each lookup so it names the view being checked. For example, if thumbnail
     * is found and info_layout is not, id is R.id.info_layout when the branches fall through. The
     * root is cast to CardView, so a root of any other type raises ClassCastException.
     */
    @NonNull
    public static CardInfoBinding bind(@NonNull View rootView) {
        int id;
        id = R.id.thumbnail;
        ImageViewExt thumbnail = ViewBindings.findChildViewById(rootView, R.id.thumbnail);
        if (thumbnail == null) {
        } else {
            id = R.id.info_layout;
            LinearLayout infoLayout = ViewBindings.findChildViewById(rootView, R.id.info_layout);
            if (infoLayout == null) {
            } else {
                id = R.id.card_title_text;
                TextViewExt titleText = ViewBindings.findChildViewById(rootView, R.id.card_title_text);
                if (titleText == null) {
                } else {
                    id = R.id.card_subtitle_text;
                    TextViewExt subtitleText = ViewBindings.findChildViewById(rootView, R.id.card_subtitle_text);
                    if (subtitleText == null) {
                    } else {
                        return new CardInfoBinding((CardView) rootView, thumbnail, infoLayout, titleText,
                                subtitleText);
                    }
                }
            }
        }
        // Reached only after a lookup returned null; getResourceName turns the recorded ID into a
        // readable resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /**
     * Inflates without attaching, so the returned root is the layout's own root while parent can
     * still supply layout params; addView then attaches it, which needs a non-null parent whenever
     * attachToParent is true.
     */
    @NonNull
    public static CardInfoBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.card_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
