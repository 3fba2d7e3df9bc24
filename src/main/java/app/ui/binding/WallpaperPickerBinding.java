/*
 * Binds the wallpaper_picker layout and exposes each of its child views as a final field. The
 * RelativeLayout root holds a banner, seek bars, images, recycler views, an emoji picker, preview
 * widgets and plain views. inflate builds the layout, optionally attaches it, and hands the root
 * to bind. bind resolves thirty-two children by id in a fixed order; one of them is an included
 * sub-layout, which is wrapped in its own ItemCompactBinding. The first missing id ends the
 * lookups and is reported by name, and only after every lookup succeeds does bind cast the root
 * and call the private constructor.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji2.emojipicker.EmojiPickerView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.ralrefen.openlauncher.R;
import com.ralrefen.openlauncher.widget.DemoWallpaperNew;
import com.ralrefen.openlauncher.widget.WallpaperPreview;
import com.alnolor.base.adsnew.Banner;
import com.alnolor.base.view.ImageViewExt;
import com.alnolor.base.view.TextViewExt;

public final class WallpaperPickerBinding {
    /**
     * First view checked in bind, so a missing banner is reported before any other missing view.
     */
    @NonNull
    public final Banner adBanner;

    @NonNull
    public final SeekBar seekBarFirst;

    @NonNull
    public final ImageViewExt imageFirst;

    @NonNull
    public final ImageViewExt imageSecond;

    @NonNull
    public final RecyclerView recyclerFirst;

    @NonNull
    public final TextViewExt textFirst;

    @NonNull
    public final SeekBar seekBarSecond;

    @NonNull
    public final ImageViewExt imageThird;

    @NonNull
    public final RecyclerView recyclerSecond;

    @NonNull
    public final TextViewExt textSecond;

    /**
     * Required like every other child. bind has no optional lookups, so a layout without the
     * picker cannot be bound with this class.
     */
    @NonNull
    public final EmojiPickerView emojiPicker;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final ImageViewExt imageFourth;

    /**
     * Typed as plain View, so bind accepts a widget of any class under view_first and no narrowing
     * cast can fail for it; the same holds for viewSecond and viewThird.
     */
    @NonNull
    public final View viewFirst;

    @NonNull
    public final ImageViewExt imageFifth;

    @NonNull
    public final View viewSecond;

    @NonNull
    public final LinearLayout linearFirst;

    @NonNull
    public final LinearLayout linearSecond;

    @NonNull
    public final LinearLayout linearThird;

    /**
     * A nested binding rather than a view. bind builds it from the view with id included_panel,
     * and that sub-layout's views are reached through it.
     */
    @NonNull
    public final ItemCompactBinding includedPanel;

    @NonNull
    public final LinearLayout linearFourth;

    @NonNull
    public final RecyclerView recyclerThird;

    /**
     * Filled from wallpaper_demo, looked up right after recyclerThird.
     */
    @NonNull
    public final DemoWallpaperNew wallpaperDemo;

    @NonNull
    public final TextViewExt textThird;

    @NonNull
    public final TextViewExt textFourth;

    @NonNull
    public final View viewThird;

    @NonNull
    public final TextViewExt textFifth;

    @NonNull
    public final TextViewExt textSixth;

    @NonNull
    public final TextViewExt textSeventh;

    @NonNull
    public final TextViewExt textEighth;

    /**
     * The view given to bind, cast to RelativeLayout; it is not among the id lookups.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Declared after rootView, yet it is set by the constructor like the others and is the last
     * view bind looks up, passed as the final constructor argument.
     */
    @NonNull
    public final WallpaperPreview wallpaperPreview;

    /**
     * Arguments arrive in the same order bind looks the views up. When adding a view, keep this
     * signature, the call in bind and the assignments below in step.
     */
    private WallpaperPickerBinding(@NonNull RelativeLayout rootView, @NonNull Banner adBanner,
            @NonNull SeekBar seekBarFirst, @NonNull ImageViewExt imageFirst,
            @NonNull ImageViewExt imageSecond, @NonNull RecyclerView recyclerFirst,
            @NonNull TextViewExt textFirst, @NonNull SeekBar seekBarSecond,
            @NonNull ImageViewExt imageThird, @NonNull RecyclerView recyclerSecond,
            @NonNull TextViewExt textSecond, @NonNull EmojiPickerView emojiPicker,
            @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameSecond,
            @NonNull ImageViewExt imageFourth, @NonNull View viewFirst,
            @NonNull ImageViewExt imageFifth, @NonNull View viewSecond,
            @NonNull LinearLayout linearFirst, @NonNull LinearLayout linearSecond,
            @NonNull LinearLayout linearThird, @NonNull ItemCompactBinding includedPanel,
            @NonNull LinearLayout linearFourth, @NonNull RecyclerView recyclerThird,
            @NonNull DemoWallpaperNew wallpaperDemo, @NonNull TextViewExt textThird,
            @NonNull TextViewExt textFourth, @NonNull View viewThird,
            @NonNull TextViewExt textFifth, @NonNull TextViewExt textSixth,
            @NonNull TextViewExt textSeventh, @NonNull TextViewExt textEighth,
            @NonNull WallpaperPreview wallpaperPreview) {
        this.rootView = rootView;
        this.adBanner = adBanner;
        this.seekBarFirst = seekBarFirst;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.recyclerFirst = recyclerFirst;
        this.textFirst = textFirst;
        this.seekBarSecond = seekBarSecond;
        this.imageThird = imageThird;
        this.recyclerSecond = recyclerSecond;
        this.textSecond = textSecond;
        this.emojiPicker = emojiPicker;
        this.frameFirst = frameFirst;
        this.frameSecond = frameSecond;
        this.imageFourth = imageFourth;
        this.viewFirst = viewFirst;
        this.imageFifth = imageFifth;
        this.viewSecond = viewSecond;
        this.linearFirst = linearFirst;
        this.linearSecond = linearSecond;
        this.linearThird = linearThird;
        this.includedPanel = includedPanel;
        this.linearFourth = linearFourth;
        this.recyclerThird = recyclerThird;
        this.wallpaperDemo = wallpaperDemo;
        this.textThird = textThird;
        this.textFourth = textFourth;
        this.viewThird = viewThird;
        this.textFifth = textFifth;
        this.textSixth = textSixth;
        this.textSeventh = textSeventh;
        this.textEighth = textEighth;
        this.wallpaperPreview = wallpaperPreview;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WallpaperPickerBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WallpaperPickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the returned view is the picker's own root. Passing true
        // would return parent, and bind would then search and cast parent instead.
        View root = inflater.inflate(R.layout.wallpaper_picker, parent, false);
        if (attachToParent) {
            // Attaching is done here by hand only when asked; parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WallpaperPickerBinding bind(@NonNull View rootView) {
        // id holds the view being looked up, so a missing one can be named in the error.
        int id;
        // Each null lookup breaks to the reporting code after this labeled block. The return
        // inside runs only when all thirty-two lookups succeed.
        missingId: {
            id = R.id.ad_banner;
            // findChildViewById searches only below the root, so a root that itself carries
            // ad_banner does not satisfy this lookup.
            final Banner adBanner = ViewBindings.findChildViewById(rootView, id);
            if (adBanner == null) {
                break missingId;
            }

            id = R.id.seek_bar_first;
            // Assigning to SeekBar inserts a cast, so a view with this id of another type throws
            // ClassCastException here instead of raising the missing-id error.
            final SeekBar seekBarFirst = ViewBindings.findChildViewById(rootView, id);
            if (seekBarFirst == null) {
                break missingId;
            }

            id = R.id.image_first;
            final ImageViewExt imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.image_second;
            final ImageViewExt imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.recycler_first;
            final RecyclerView recyclerFirst = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFirst == null) {
                break missingId;
            }

            id = R.id.text_first;
            final TextViewExt textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = R.id.seek_bar_second;
            final SeekBar seekBarSecond = ViewBindings.findChildViewById(rootView, id);
            if (seekBarSecond == null) {
                break missingId;
            }

            id = R.id.image_third;
            final ImageViewExt imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = R.id.recycler_second;
            final RecyclerView recyclerSecond = ViewBindings.findChildViewById(rootView, id);
            if (recyclerSecond == null) {
                break missingId;
            }

            id = R.id.text_second;
            final TextViewExt textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            // The eleventh lookup: a missing emoji_picker means the ten views before it were all
            // found and the twenty-one after it were never checked.
            id = R.id.emoji_picker;
            final EmojiPickerView emojiPicker = ViewBindings.findChildViewById(rootView, id);
            if (emojiPicker == null) {
                break missingId;
            }

            id = R.id.frame_first;
            final FrameLayout frameFirst = ViewBindings.findChildViewById(rootView, id);
            if (frameFirst == null) {
                break missingId;
            }

            id = R.id.frame_second;
            final FrameLayout frameSecond = ViewBindings.findChildViewById(rootView, id);
            if (frameSecond == null) {
                break missingId;
            }

            id = R.id.image_fourth;
            final ImageViewExt imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = R.id.view_first;
            // Requested as View, the most general type, so any widget with this id is accepted.
            final View viewFirst = ViewBindings.findChildViewById(rootView, id);
            if (viewFirst == null) {
                break missingId;
            }

            id = R.id.image_fifth;
            final ImageViewExt imageFifth = ViewBindings.findChildViewById(rootView, id);
            if (imageFifth == null) {
                break missingId;
            }

            id = R.id.view_second;
            final View viewSecond = ViewBindings.findChildViewById(rootView, id);
            if (viewSecond == null) {
                break missingId;
            }

            id = R.id.linear_first;
            final LinearLayout linearFirst = ViewBindings.findChildViewById(rootView, id);
            if (linearFirst == null) {
                break missingId;
            }

            id = R.id.linear_second;
            final LinearLayout linearSecond = ViewBindings.findChildViewById(rootView, id);
            if (linearSecond == null) {
                break missingId;
            }

            id = R.id.linear_third;
            final LinearLayout linearThird = ViewBindings.findChildViewById(rootView, id);
            if (linearThird == null) {
                break missingId;
            }

            id = R.id.included_panel;
            // Fetched as a plain View first so that its absence goes through the same missing-id
            // path as every other child.
            final View includedPanelView = ViewBindings.findChildViewById(rootView, id);
            if (includedPanelView == null) {
                break missingId;
            }
            // The nested binding is built from the view just found. id still equals
            // R.id.included_panel at this point, and the next assignment moves it on.
            final ItemCompactBinding includedPanel = ItemCompactBinding.bind(includedPanelView);

            id = R.id.linear_fourth;
            final LinearLayout linearFourth = ViewBindings.findChildViewById(rootView, id);
            if (linearFourth == null) {
                break missingId;
            }

            id = R.id.recycler_third;
            final RecyclerView recyclerThird = ViewBindings.findChildViewById(rootView, id);
            if (recyclerThird == null) {
                break missingId;
            }

            id = R.id.wallpaper_demo;
            // wallpaperDemo and wallpaperPreview are separate required views: wallpaper_demo is
            // looked up here and wallpaper_preview last.
            final DemoWallpaperNew wallpaperDemo = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperDemo == null) {
                break missingId;
            }

            id = R.id.text_third;
            final TextViewExt textThird = ViewBindings.findChildViewById(rootView, id);
            if (textThird == null) {
                break missingId;
            }

            id = R.id.text_fourth;
            final TextViewExt textFourth = ViewBindings.findChildViewById(rootView, id);
            if (textFourth == null) {
                break missingId;
            }

            id = R.id.view_third;
            final View viewThird = ViewBindings.findChildViewById(rootView, id);
            if (viewThird == null) {
                break missingId;
            }

            // text_fifth here fills textFifth, while the item_frame binding uses the same
            // R.id.text_fifth for its textTwo, since ids in R are shared across layouts.
            id = R.id.text_fifth;
            final TextViewExt textFifth = ViewBindings.findChildViewById(rootView, id);
            if (textFifth == null) {
                break missingId;
            }

            id = R.id.text_sixth;
            final TextViewExt textSixth = ViewBindings.findChildViewById(rootView, id);
            if (textSixth == null) {
                break missingId;
            }

            id = R.id.text_seventh;
            final TextViewExt textSeventh = ViewBindings.findChildViewById(rootView, id);
            if (textSeventh == null) {
                break missingId;
            }

            id = R.id.text_eighth;
            final TextViewExt textEighth = ViewBindings.findChildViewById(rootView, id);
            if (textEighth == null) {
                break missingId;
            }

            // Last lookup: a missing preview is reported only when all thirty-one views before it
            // exist.
            id = R.id.wallpaper_preview;
            final WallpaperPreview wallpaperPreview = ViewBindings.findChildViewById(rootView, id);
            if (wallpaperPreview == null) {
                break missingId;
            }

            // The root is cast only here, after all lookups, so a wrong root type shows up as
            // ClassCastException only when every child was found.
            return new WallpaperPickerBinding((RelativeLayout) rootView, adBanner, seekBarFirst,
                    imageFirst, imageSecond, recyclerFirst, textFirst, seekBarSecond, imageThird,
                    recyclerSecond, textSecond, emojiPicker, frameFirst, frameSecond, imageFourth,
                    viewFirst, imageFifth, viewSecond, linearFirst, linearSecond, linearThird,
                    includedPanel, linearFourth, recyclerThird, wallpaperDemo, textThird, textFourth,
                    viewThird, textFifth, textSixth, textSeventh, textEighth, wallpaperPreview);
        }
        // id still names the view whose lookup broke out, e.g. R.id.recycler_third, which appears
        // as package:id/recycler_third in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
