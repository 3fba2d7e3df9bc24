/*
 * Holds theme settings for several screen areas as nested objects and turns the stored strings and
 * numbers into values views can use: colors, gravities, pixel sizes and drawables. Color strings
 * go through Color.parseColor, and most getters first replace an empty or null string with a
 * default and store that default back. Lengths are kept in units of a 1080-pixel-wide screen and
 * are scaled by the AppContext screen width when read, but only when positive. Drawables are
 * looked up by name in the IconPackManager singleton, with bundled resources as the fallback, and
 * Background turns a style, colors and a file name into a GradientDrawable or an icon-pack image.
 * Field initializers read AppContext resources, so AppContext must be ready before a ThemeConfig
 * is built.
 */
package com.ralrefen.openlauncher.theme;

import app.network.AppContext;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;

import androidx.core.content.res.ResourcesCompat;

import com.ralrefen.openlauncher.R;
import com.google.gson.Gson;

import java.util.ArrayList;

import app.device.AppSettings;

/**
 * Every nested type is a non-static inner class, so an instance of any of them can only be created
 * through an enclosing ThemeConfig (for example config.new Padding(0, 0, 0, 0)), and each one
 * keeps a reference to that enclosing object.
 */
public class ThemeConfig {
    public boolean fontChange = false;
    public float text_letter_spacing = 0.03f;

    public class ConfigApply {
        public boolean usingFont = false;
        public boolean usingWallpaper = false;
        public boolean usingBack = false;
        public boolean usingLayout = false;
    }

    /**
     * Starts null: no initializer or method in this class creates a ConfigApply, so code that
     * reads the four flags must check configApply for null first.
     */
    public ConfigApply configApply;
    public boolean backFolder = false;

    public class Home {
        public int icon_size = 0;

        private String desktop_line;

        /**
         * Resolves desktop_line through the icon pack on every call; nothing is cached here, and
         * the result is whatever IconPackManager returns for that name.
         */
        public Drawable getDesktopLineDrawable() {
            return IconPackManager.get().getDrawable(desktop_line);
        }

        private Padding padding;

        /**
         * Created lazily as all-zero padding the first time it is read while the field is null,
         * then stored, so later calls return the same instance; its zero sides pass through the
         * Padding getters unscaled.
         */
        public Padding getPadding() {
            if (padding == null) {
                padding = new Padding(0, 0, 0, 0);
            }
            return padding;
        }

        private String text_color = "#FFFFFF";

        /**
         * An empty or null text_color is replaced by white and written back before parsing, so
         * later reads find the default already stored. A non-empty string that Color.parseColor
         * cannot read still throws IllegalArgumentException; the same rule holds for every getter
         * below that follows this pattern.
         */
        public int getTextColor() {
            if (TextUtils.isEmpty(text_color)) {
                text_color = "#FFFFFF";
            }
            return Color.parseColor(text_color);
        }

        public int text_size = 100;
    }


    public class Ass {

        /**
         * A default instance exists from construction, so getBackground only rebuilds it when the
         * field has since been set to null.
         */
        private Background background = new Background(0, "#171717", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_assistive_round_rect));

        /**
         * Repairs the stored Background in place instead of returning a copy: null becomes a new
         * default, a corner of 0 becomes the resource dimension in pixels, and an empty color
         * becomes the dark default. Because the repair is written back, every later caller sees
         * the repaired object. The stored corner is scaled again by getBackground_corner, e.g. a
         * 24 px dimension on a 720 px wide screen gives 24 * 720 / 1080 = 16.
         */
        public Background getBackground() {
            if (background == null) {
                background = new Background(0, "#171717", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_assistive_round_rect));
            }
            if (background.background_corner == 0) {
                background.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_assistive_round_rect);
            }
            if (TextUtils.isEmpty(background.background_color)) {
                background.background_color = "#171717";
            }
            return background;
        }

        private String text_color = "#FFFFFF";

        public int getText_color() {
            if (TextUtils.isEmpty(text_color)) {
                text_color = "#FFFFFF";
            }
            return Color.parseColor(text_color);
        }

        public int text_typeface = 0;

        /**
         * Only the value 1 switches getIc to icon-pack lookups; 0 and any other value keep the
         * bundled drawables.
         */
        public int icon_style = 0;

        /**
         * With icon_style 1, maps a bundled drawable id to the icon-pack entry of the same name.
         * The bundled drawable for id_def is returned when the style is not 1, when the id is not
         * one of the listed cases, or when the pack returns null. For example, with icon_style 1
         * and R.drawable.ass_ic_home, a pack entry named ass_ic_home wins; without one, the
         * built-in resource is used.
         */
        public Drawable getIc(int id_def) {
            if (icon_style == 1) {
                Drawable drawable = null;
                // Each case pairs a resource id with the string form of its own name, so a new
                // icon needs a case here as well as the resource, or it will always come from the
                // bundled drawable.
                switch (id_def) {
                    case R.drawable.ass_ic_add:
                        drawable = IconPackManager.get().getDrawable("ass_ic_add");
                        break;
                    case R.drawable.ass_ic_back:
                        drawable = IconPackManager.get().getDrawable("ass_ic_back");
                        break;
                    case R.drawable.ass_ic_cc:
                        drawable = IconPackManager.get().getDrawable("ass_ic_cc");
                        break;
                    case R.drawable.ass_ic_device:
                        drawable = IconPackManager.get().getDrawable("ass_ic_device");
                        break;
                    case R.drawable.ass_ic_favorite:
                        drawable = IconPackManager.get().getDrawable("ass_ic_favorite");
                        break;
                    case R.drawable.ass_ic_home:
                        drawable = IconPackManager.get().getDrawable("ass_ic_home");
                        break;
                    case R.drawable.ass_ic_lock:
                        drawable = IconPackManager.get().getDrawable("ass_ic_lock");
                        break;
                    case R.drawable.ass_ic_notification:
                        drawable = IconPackManager.get().getDrawable("ass_ic_notification");
                        break;
                    case R.drawable.ass_ic_power:
                        drawable = IconPackManager.get().getDrawable("ass_ic_power");
                        break;
                    case R.drawable.ass_ic_recent:
                        drawable = IconPackManager.get().getDrawable("ass_ic_recent");
                        break;
                    case R.drawable.ass_ic_screenshot:
                        drawable = IconPackManager.get().getDrawable("ass_ic_screenshot");
                        break;
                    case R.drawable.ass_ic_settings:
                        drawable = IconPackManager.get().getDrawable("ass_ic_settings");
                        break;
                    case R.drawable.ass_ic_volume_down:
                        drawable = IconPackManager.get().getDrawable("ass_ic_volume_down");
                        break;
                    case R.drawable.ass_ic_volume_up:
                        drawable = IconPackManager.get().getDrawable("ass_ic_volume_up");
                        break;
                }

                // A null from the icon pack falls through to the resource load below instead of
                // being returned.
                if (drawable != null) {
                    return drawable;
                }
            }
            // Shared fallback for every path that does not return a pack drawable; a null theme
            // means the drawable is loaded without theme attributes.
            return ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), id_def, null);
        }

        /**
         * The default has alpha 00, so when nothing is set getIcon_color returns a fully
         * transparent value.
         */
        private String icon_color = "#00ffffff";

        public int getIcon_color() {
            if (TextUtils.isEmpty(icon_color)) {
                icon_color = "#00ffffff";
            }
            return Color.parseColor(icon_color);
        }
    }

    public class Dock {
        private Background background;

        /**
         * There is no default here: a null background is returned as null, so callers must handle
         * that case. When one is present, a corner of 0 is replaced in place by the dock corner
         * dimension and stays replaced for later calls.
         */
        public Background getBackground() {
            if (background != null) {
                if (background.background_corner == 0) {
                    background.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_dock_round_rect);
                }
            }
            return background;
        }

        /**
         * May be null; nothing in this class creates a DockChild for it.
         */
        public DockChild dockChild;
    }

    public class Wallpaper {
        public Wallpaper() {
        }

        /**
         * Home wallpaper value that getHome returns for screens at or wider than 9:16 width to
         * height; an empty string means it is not set.
         */
        public String home_169 = "";

        /**
         * Home wallpaper value that getHome returns for screens at or narrower than 9:20; an empty
         * string means it is not set.
         */
        public String home_209 = "";

        /**
         * Returns empty when neither value is set and the one that is set when only one is. With
         * both set, it chooses by the screen's width/height ratio: at or below 0.45 it gives
         * home_209, at or above 0.5625 it gives home_169, and between the two it gives the one
         * whose ratio is nearer.
         */
        public String getHome() {
            if (TextUtils.isEmpty(home_169) && TextUtils.isEmpty(home_209)) {
                return "";
            }

            if (TextUtils.isEmpty(home_169)) {
                return home_209;
            }

            if (TextUtils.isEmpty(home_209)) {
                return home_169;
            }

            // Width over height, so a portrait screen gives a value below 1; a 1080 x 2400 screen
            // gives exactly 0.45 and takes the home_209 branch below.
            float ratio = (float) AppContext.getInstance().getScreenWidth() / AppContext.getInstance().getScreenHeight();
            float ratio169 = 9.0f / 16.0f;
            float ratio209 = 9.0f / 20.0f;

            // The boundary value itself goes to home_209, and ratios below it, such as those of
            // taller screens, do too.
            if (ratio <= 0.45f) {
                return home_209;
            }

            // Square and landscape screens also land here, since their ratio is at least 1.
            if (ratio >= ratio169) {
                return home_169;
            }

            // lerp169 holds the distance from 0.45 and lerp209 the distance from 0.5625, so
            // home_169 is returned only when the ratio lies nearer 0.5625. Example: 1080 x 2160
            // gives 0.5, distances 0.05 and 0.0625, so home_209 is returned; an exact tie also
            // returns home_209.
            float lerp169 = Math.abs(ratio - 0.45f);
            float lerp209 = Math.abs(ratio169 - ratio);

            if (lerp169 > lerp209) {
                return home_169;
            } else {
                return home_209;
            }
        }

        /**
         * Not read by getHome; it stays empty unless it is set from outside.
         */
        public String lockScreen = "";
    }

    public class Badge {
        private String background_color = "#FF0000";

        public int getBackground_color() {
            if (TextUtils.isEmpty(background_color)) {
                background_color = "#FF0000";
            }
            return Color.parseColor(background_color);
        }

        private String number_color = "#ffffff";

        public int getNumber_color() {
            if (TextUtils.isEmpty(number_color)) {
                number_color = "#ffffff";
            }
            return Color.parseColor(number_color);
        }

        public int number_typeface = 0;

        private String edge_color = "#00FFFFFF";

        public int getEdge_color() {
            if (TextUtils.isEmpty(edge_color)) {
                edge_color = "#00FFFFFF";
            }
            return Color.parseColor(edge_color);
        }

        private int edge_size = 0;

        /**
         * Positive sizes are multiplied by the screen width and divided by 1080, then truncated
         * toward zero, e.g. 5 on a 1440 px screen gives 6 (6.67 truncated). Zero and negative
         * values are returned as stored.
         */
        public int getEdge_size() {
            if (edge_size > 0) {
                return (int) (((float) edge_size * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return edge_size;
        }
    }

    /**
     * Created eagerly, unlike wallpaper and configApply, so badge getters can be called on a fresh
     * ThemeConfig.
     */
    public Badge badge = new Badge();

    public class DarkLight {
        public boolean dark_mode = false;

        public int dark_mode_value = 0;

        public boolean dark_wallpaper = true;

        public boolean dark_wallpaper_value = true;
    }

    /**
     * Shared description of a filled shape used by the other sections; its colors and file names
     * are turned into drawables only when getDrawableBg or getBitmapBg is called.
     */
    public class Background {
        public int background_style = 0;//0: single color 1: using image -1: gradient left to right -2: gradient top to bottom -3: diagonal bottom left to top right -4: diagonal top left to bottom right

        private String background_color = "#171717";

        /**
         * Parses without a fallback, so background_color must hold a string that Color.parseColor
         * accepts; the section getters such as Ass.getBackground refill an empty value before
         * returning the object.
         */
        private int getBackground_color() {
            return Color.parseColor(background_color);
        }

        /**
         * Second gradient color, read only for styles -1 to -4; the three- and four-argument
         * constructors leave it at its declared default.
         */
        private String background_color1 = "#171717";

        private int getBackground_color1() {
            return Color.parseColor(background_color1);
        }

        public String background_file = "";

        /**
         * Convenience form that passes -1 for both sizes.
         */
        public Drawable getDrawableBg() {
            return getDrawableBg(-1, -1);
        }

        /**
         * Asks the icon pack for a sized bitmap of background_file only when both sizes are
         * positive; a zero or negative size in either dimension falls back to the unsized lookup.
         * background_style is not checked, so this works on any Background.
         */
        public Bitmap getBitmapBg(int width, int height) {
            if (width > 0 && height > 0) {
                return IconPackManager.get().getBitmap(background_file, width, height);
            } else {
                return IconPackManager.get().getBitmap(background_file);
            }
        }

        /**
         * Style 1 returns the icon-pack drawable for background_file at once, so the circle,
         * corner and stroke settings do not apply to image backgrounds. Styles -1 to -4 build a
         * two-color gradient in the direction named in the note on background_style, and every
         * other value, including 0 and values above 1, gives a solid fill of background_color.
         */
        public Drawable getDrawableBg(int width, int height) {
            if (background_style == 1) {
                return IconPackManager.get().getDrawable(background_file);
            }
            GradientDrawableTheme gradientDrawable;
            switch (background_style) {
                case -1: {
                    gradientDrawable = new GradientDrawableTheme(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{getBackground_color(), getBackground_color1()});
                    break;
                }
                case -2: {
                    gradientDrawable = new GradientDrawableTheme(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{getBackground_color(), getBackground_color1()});
                    break;
                }
                case -3: {
                    gradientDrawable = new GradientDrawableTheme(GradientDrawable.Orientation.BL_TR, new int[]{getBackground_color(), getBackground_color1()});
                    break;
                }
                case -4: {
                    gradientDrawable = new GradientDrawableTheme(GradientDrawable.Orientation.TL_BR, new int[]{getBackground_color(), getBackground_color1()});
                    break;
                }
                default: {
                    gradientDrawable = new GradientDrawableTheme();
                    gradientDrawable.setColor(getBackground_color());
                    break;
                }
            }

            // An oval has no corners, which is why the radius is set only for non-circular shapes;
            // the radius comes from getBackground_corner, so it is already scaled to the screen
            // width.
            if (isCircle) {
                gradientDrawable.setShape(GradientDrawable.OVAL);
            } else {
                gradientDrawable.setCornerRadius(getBackground_corner());
            }
            // The stroke is added only for a positive edge_size and takes that stored value
            // directly, while its color comes from getEdge_color.
            if (edge_size > 0) {
                gradientDrawable.setStroke(edge_size, getEdge_color());
            }
            return gradientDrawable;
        }

        /**
         * Section getters write a resource dimension here when the value is 0, so a stored 0
         * seldom reaches getBackground_corner through them.
         */
        private float background_corner = 0;

        /**
         * Positive corners are scaled by screen width / 1080 and kept as a float, e.g. 30 on a 720
         * px screen gives 20.0; 0 and negatives come back unchanged.
         */
        public float getBackground_corner() {
            if (background_corner > 0) {
                return (background_corner * AppContext.getInstance().getScreenWidth()) / 1080.f;

            }
            return background_corner;
        }

        /**
         * When true, getDrawableBg draws an oval and skips the corner radius.
         */
        public boolean isCircle = false;

        public int width = 0;

        public int height = 0;

        private int paddingTop = 0;

        /**
         * Same scaling as the corner but with an int result truncated toward zero, e.g. 10 on a
         * 720 px screen gives 6; 0 and negatives are returned as stored.
         */
        public int getPaddingTop() {
            if (paddingTop > 0) {
                return (int) (((float) paddingTop * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return paddingTop;
        }

        private int edge_size = 0;

        /**
         * Scaled copy of edge_size for callers; a positive value such as 15 on a 1440 px screen
         * becomes 20.
         */
        public int getEdge_size() {
            if (edge_size > 0) {
                return (int) (((float) edge_size * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return edge_size;
        }

        private String edge_color = "#00FFFFFF";

        /**
         * An empty edge_color is reset to transparent white and stored back before parsing.
         */
        public int getEdge_color() {
            if (TextUtils.isEmpty(edge_color)) {
                edge_color = "#00ffffff";
            }
            return Color.parseColor(edge_color);
        }

        private String file_center = "";

        /**
         * Returns null instead of asking the icon pack when no center file is set, so callers can
         * treat null as nothing to draw.
         */
        public Drawable getDrawableCenter() {
            if (!TextUtils.isEmpty(file_center)) {
                return IconPackManager.get().getDrawable(file_center);
            } else {
                return null;
            }
        }

        /**
         * Copies all twelve fields one by one. Strings are immutable, so the copy can have a field
         * such as background_file changed, as PopupTouch.getBackground does, without affecting the
         * source object.
         */
        public Background(Background background) {
            background_style = background.background_style;
            background_color = background.background_color;
            background_color1 = background.background_color1;
            background_file = background.background_file;
            background_corner = background.background_corner;
            isCircle = background.isCircle;
            width = background.width;
            height = background.height;
            paddingTop = background.paddingTop;
            edge_size = background.edge_size;
            edge_color = background.edge_color;
            file_center = background.file_center;
        }

        /**
         * Leaves background_color1, background_file, isCircle, the sizes, padding, edge and center
         * fields at their declared defaults.
         */
        public Background(int background_style, String background_color, float background_corner) {
            this.background_style = background_style;
            this.background_color = background_color;
            this.background_corner = background_corner;
        }

        /**
         * Same as the three-argument form but also sets isCircle; the control center circles pass
         * a corner of 0, which has no effect on the oval that getDrawableBg draws.
         */
        public Background(int background_style, String background_color, float background_corner, boolean isCircle) {
            this.background_style = background_style;
            this.background_color = background_color;
            this.background_corner = background_corner;
            this.isCircle = isCircle;
        }

        /**
         * Serializes the object with a new Gson instance on each call, so the text is JSON rather
         * than a short summary.
         */
        @Override
        public String toString() {
            return new Gson().toJson(this);
        }

    }

    public class DockChild {
        public DockChild() {
        }

        public String file;
        public int x;
        public int w;
        public int h;
        public int spanX;
    }

    /**
     * Each Background getter in this section returns null when its field is unset
     * (getBackground_mp_small excepted), so callers must check every one.
     */
    public class Notification {
        private Background background_menu;

        /**
         * Returns null when no menu background is set; otherwise a corner of 0 is replaced in
         * place with the notification corner dimension. The group, item and mp getters below
         * follow the same rule with the same dimension.
         */
        public Background getBackground_Menu() {
            if (background_menu != null) {
                if (background_menu.background_corner == 0) {
                    background_menu.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_notification);
                }
            }
            return background_menu;
        }

        private Background background_group;

        public Background getBackground_group() {
            if (background_group != null) {
                if (background_group.background_corner == 0) {
                    background_group.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_notification);
                }
            }
            return background_group;
        }

        private Background background_item;

        public Background getBackground_item() {
            if (background_item != null) {
                if (background_item.background_corner == 0) {
                    background_item.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_notification);
                }
            }
            return background_item;
        }

        private Background background_mp;

        public Background getBackground_mp() {
            if (background_mp != null) {
                if (background_mp.background_corner == 0) {
                    background_mp.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_notification);
                }
            }
            return background_mp;
        }

        private Background background_mp_small;

        /**
         * Falls back to getBackground_mp when unset, so it can return that same object, or null
         * when both are unset. A set value gets the same in-place corner default.
         */
        public Background getBackground_mp_small() {
            if (background_mp_small == null) {
                return getBackground_mp();
            }
            if (background_mp_small.background_corner == 0) {
                background_mp_small.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_notification);
            }

            return background_mp_small;
        }

        private String header_text_color = "#ffffff";

        public int getHeader_text_color() {
            if (TextUtils.isEmpty(header_text_color)) {
                header_text_color = "#ffffff";
            }
            return Color.parseColor(header_text_color);
        }

        public int header_time_typeface = Typeface.BOLD;

        public int header_date_typeface = Typeface.NORMAL;

        private String header_lock_gravity = "center";

        /**
         * Maps the exact, case-sensitive strings "left" and "right" to Gravity.LEFT and
         * Gravity.RIGHT; "center", any other text such as "Left", null and empty all give
         * Gravity.CENTER. The emptiness check comes first because a switch on a null String throws
         * NullPointerException.
         */
        public int getHeader_lock_gravity() {
            if (!TextUtils.isEmpty(header_lock_gravity)) {
                switch (header_lock_gravity) {
                    case "left":
                        return Gravity.LEFT;
                    case "right":
                        return Gravity.RIGHT;
                }
            }
            return Gravity.CENTER;
        }

        private String header_time_gravity = "center";

        /**
         * Same mapping and fallbacks as getHeader_lock_gravity, read from header_time_gravity.
         */
        public int getHeader_time_gravity() {
            if (!TextUtils.isEmpty(header_time_gravity)) {
                switch (header_time_gravity) {
                    case "left":
                        return Gravity.LEFT;
                    case "right":
                        return Gravity.RIGHT;
                }
            }
            return Gravity.CENTER;
        }

        private String header_date_gravity = "center";

        /**
         * Same mapping and fallbacks as getHeader_lock_gravity, read from header_date_gravity.
         */
        public int getHeader_date_gravity() {
            if (!TextUtils.isEmpty(header_date_gravity)) {
                switch (header_date_gravity) {
                    case "left":
                        return Gravity.LEFT;
                    case "right":
                        return Gravity.RIGHT;
                }
            }
            return Gravity.CENTER;
        }

        private int header_time_margin_top = 0;

        /**
         * Positive margins are scaled to the screen width; the default 0 is returned unchanged.
         */
        public int getHeader_time_margin_top() {
            if (header_time_margin_top > 0) {
                return (int) (((float) header_time_margin_top * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return header_time_margin_top;
        }

        /**
         * Negative default: the getter scales only positive values, so -8 is returned as -8 on
         * every screen width.
         */
        private int header_date_margin_top = -8;

        public int getHeader_date_margin_top() {
            if (header_date_margin_top > 0) {
                return (int) (((float) header_date_margin_top * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return header_date_margin_top;
        }

        private String title_text_color = "#ffffff";

        public int getTitle_text_color() {
            if (TextUtils.isEmpty(title_text_color)) {
                title_text_color = "#ffffff";
            }
            return Color.parseColor(title_text_color);
        }

        private String title_less_text_color = "#66000000";

        public int getTitle_less_text_color() {
            if (TextUtils.isEmpty(title_less_text_color)) {
                title_less_text_color = "#66000000";
            }
            return Color.parseColor(title_less_text_color);
        }

        public int title_icon_style = 0;

        /**
         * Only one pack entry name is tried, whatever id_def is. With title_icon_style other than
         * 1, or with no such pack entry, the bundled id_def drawable is returned.
         */
        public Drawable getTitleIcDelete(int id_def) {
            if (title_icon_style == 1) {
                Drawable drawable = IconPackManager.get().getDrawable("notification_ic_delete");
                if (drawable != null) {
                    return drawable;
                }
            }
            return ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), id_def, null);
        }

        private String title_icon_color = "#00ffffff";

        public int getTitle_icon_color() {
            if (TextUtils.isEmpty(title_icon_color)) {
                title_icon_color = "#00ffffff";
            }
            return Color.parseColor(title_icon_color);
        }

        private String item_title_color = "#ffffff";

        public int getItem_title_color() {
            if (TextUtils.isEmpty(item_title_color)) {
                item_title_color = "#ffffff";
            }
            return Color.parseColor(item_title_color);
        }

        private String item_des_color = "#ffffff";

        public int getItem_des_color() {
            if (TextUtils.isEmpty(item_des_color)) {
                item_des_color = "#ffffff";
            }
            return Color.parseColor(item_des_color);
        }

        private String item_time_color = "";

        /**
         * An empty value is not stored here: each call falls back to the description color, so a
         * later change to item_des_color also changes the time color.
         */
        public int getItem_time_color() {
            if (TextUtils.isEmpty(item_time_color)) {
                return getItem_des_color();
            }
            return Color.parseColor(item_time_color);
        }

        public int item_title_typeface = 0;

        public int item_des_typeface = 0;

        public int item_time_typeface = 0;

        public int item_title_typeface_ext = 0;

        public int item_des_typeface_ext = 0;

        public int item_time_typeface_ext = 0;


        /**
         * Scaled when read, e.g. 3 stays 3 on a 1080 px screen and becomes 2 on a 720 px screen.
         */
        private int item_margin_top = 3;

        public int getItem_margin_top() {
            if (item_margin_top > 0) {
                return (int) (((float) item_margin_top * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return item_margin_top;
        }

        private int item_margin_bottom = 4;

        /**
         * 4 becomes 2 on a 720 px screen, since 2.67 is truncated toward zero.
         */
        public int getItem_margin_bottom() {
            if (item_margin_bottom > 0) {
                return (int) (((float) item_margin_bottom * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return item_margin_bottom;
        }

        private String mp_time_text_color = "#4D000000";

        public int getMp_time_text_color() {
            if (TextUtils.isEmpty(mp_time_text_color)) {
                mp_time_text_color = "#4D000000";
            }
            return Color.parseColor(mp_time_text_color);
        }

        private String mp_sb_background_color = "#4D000000";

        public int getMp_sb_background_color() {
            if (TextUtils.isEmpty(mp_sb_background_color)) {
                mp_sb_background_color = "#4D000000";
            }
            return Color.parseColor(mp_sb_background_color);
        }

        private String mp_sb_progress_color = "#000000";

        public int getMp_sb_progress_color() {
            if (TextUtils.isEmpty(mp_sb_progress_color)) {
                mp_sb_progress_color = "#000000";
            }
            return Color.parseColor(mp_sb_progress_color);
        }

        private String mp_sb_thumb_color = "#000000";

        public int getMp_sb_thumb_color() {
            if (TextUtils.isEmpty(mp_sb_thumb_color)) {
                mp_sb_thumb_color = "#000000";
            }
            return Color.parseColor(mp_sb_thumb_color);
        }

        public int mp_icon_style = 0;

        /**
         * Same lookup pattern as Ass.getIc, switched on by mp_icon_style == 1 and limited to the
         * six mp icons listed; other ids and missing pack entries fall back to the bundled
         * drawable.
         */
        public Drawable getIc(int id_def) {
            if (mp_icon_style == 1) {
                Drawable drawable = null;
                switch (id_def) {
                    case R.drawable.notification_mp_ic_next:
                        drawable = IconPackManager.get().getDrawable("notification_mp_ic_next");
                        break;
                    case R.drawable.notification_mp_ic_pause:
                        drawable = IconPackManager.get().getDrawable("notification_mp_ic_pause");
                        break;
                    case R.drawable.notification_mp_ic_play:
                        drawable = IconPackManager.get().getDrawable("notification_mp_ic_play");
                        break;
                    case R.drawable.notification_mp_ic_prev:
                        drawable = IconPackManager.get().getDrawable("notification_mp_ic_prev");
                        break;
                    case R.drawable.notification_mp_ic_volume_down:
                        drawable = IconPackManager.get().getDrawable("notification_mp_ic_volume_down");
                        break;
                    case R.drawable.notification_mp_ic_volume_up:
                        drawable = IconPackManager.get().getDrawable("notification_mp_ic_volume_up");
                        break;
                }

                if (drawable != null) {
                    return drawable;
                }
            }

            return ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), id_def, null);
        }

        /**
         * Unlike getIc there is no style check: the icon pack is asked for any of the three listed
         * ids whenever this is called, and the bundled drawable is used for other ids or when the
         * pack returns null.
         */
        public Drawable getIc1(int id_def) {
            Drawable drawable = null;
            switch (id_def) {
                case R.drawable.notification_ic_camera:
                    drawable = IconPackManager.get().getDrawable("notification_ic_camera");
                    break;
                case R.drawable.notification_ic_flash_off:
                    drawable = IconPackManager.get().getDrawable("notification_ic_flash_off");
                    break;
                case R.drawable.notification_ic_flash_on:
                    drawable = IconPackManager.get().getDrawable("notification_ic_flash_on");
                    break;
            }

            if (drawable != null) {
                return drawable;
            }

            return ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), id_def, null);
        }

        private String mp_icon_color = "#00ffffff";


        public int getMp_icon_color() {
            if (TextUtils.isEmpty(mp_icon_color)) {
                mp_icon_color = "#00ffffff";
            }
            return Color.parseColor(mp_icon_color);
        }

        public boolean header_custom_lock = false;

        private String header_icon_lock = "notification_ic_lock";

        private String header_icon_unlock = "notification_ic_unlock";

        /**
         * Looks up the stored name in the icon pack; with the defaults this asks for
         * notification_ic_lock. There is no bundled fallback in this method, so the result is
         * whatever the pack returns.
         */
        public Drawable getHeader_icon_lock() {
            return IconPackManager.get().getDrawable(header_icon_lock);
        }

        /**
         * Same as getHeader_icon_lock, with notification_ic_unlock as the default name.
         */
        public Drawable getHeader_icon_unlock() {
            return IconPackManager.get().getDrawable(header_icon_unlock);
        }
    }

    public class ControlCenter {
        public int icon_style = 0;

        /**
         * Switched on by icon_style == 1 and covering the ids listed; any other id, or a pack with
         * no matching entry, leaves the bundled drawable in use.
         */
        public Drawable getIc(int id_def) {
            if (icon_style == 1) {
                Drawable drawable = null;
                switch (id_def) {
                    case R.drawable.control_center_ic_airplane_active:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_airplane_active");
                        break;
                    case R.drawable.control_center_ic_airplane_deactive:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_airplane_deactive");
                        break;
                    case R.drawable.control_center_ic_alarm:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_alarm");
                        break;
                    case R.drawable.control_center_ic_battery:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_battery");
                        break;
                    case R.drawable.control_center_ic_bluetooth_off:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_bluetooth_off");
                        break;
                    case R.drawable.control_center_ic_bluetooth_on:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_bluetooth_on");
                        break;
                    case R.drawable.control_center_ic_brighness_auto_off:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_brighness_auto_off");
                        break;
                    case R.drawable.control_center_ic_brighness_auto_on:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_brighness_auto_on");
                        break;
                    case R.drawable.control_center_ic_brightness:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_brightness");
                        break;
                    case R.drawable.control_center_ic_brightness_0:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_brightness_0");
                        break;
                    case R.drawable.control_center_ic_brightness_1:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_brightness_1");
                        break;
                    case R.drawable.control_center_ic_brightness_2:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_brightness_2");
                        break;
                    case R.drawable.control_center_ic_calculator:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_calculator");
                        break;
                    case R.drawable.control_center_ic_calendar:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_calendar");
                        break;
                    case R.drawable.control_center_ic_camera:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_camera");
                        break;
                    case R.drawable.control_center_ic_cast:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_cast");
                        break;
                    case R.drawable.control_center_ic_contact:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_contact");
                        break;
                    case R.drawable.control_center_ic_dark:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_dark");
                        break;
                    // The one id here without the control_center_ic_ prefix; its pack entry is
                    // still looked up under the same name as the resource.
                    case R.drawable.baseline_screen_rotation_24:
                        drawable = IconPackManager.get().getDrawable("baseline_screen_rotation_24");
                        break;
                    case R.drawable.control_center_ic_date:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_date");
                        break;
                    case R.drawable.control_center_ic_email:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_email");
                        break;
                    case R.drawable.control_center_ic_flash_off:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_flash_off");
                        break;
                    case R.drawable.control_center_ic_flash_on:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_flash_on");
                        break;
                    case R.drawable.control_center_ic_home:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_home");
                        break;
                    case R.drawable.control_center_ic_light:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_light");
                        break;
                    case R.drawable.control_center_ic_locale:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_locale");
                        break;
                    case R.drawable.control_center_ic_location_off:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_location_off");
                        break;
                    case R.drawable.control_center_ic_location_on:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_location_on");
                        break;
                    case R.drawable.control_center_ic_mobile_data_off:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_mobile_data_off");
                        break;
                    case R.drawable.control_center_ic_mobile_data_on:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_mobile_data_on");
                        break;
                    case R.drawable.control_center_ic_phone_call:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_phone_call");
                        break;
                    case R.drawable.control_center_ic_recorder:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_recorder");
                        break;
                    case R.drawable.control_center_ic_rotate_lock:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_rotate_lock");
                        break;
                    case R.drawable.control_center_ic_rotate_unlock:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_rotate_unlock");
                        break;
                    case R.drawable.control_center_ic_screen_mirroring:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_screen_mirroring");
                        break;
                    case R.drawable.control_center_ic_search:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_search");
                        break;
                    case R.drawable.control_center_ic_security:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_security");
                        break;
                    case R.drawable.control_center_ic_settings:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_settings");
                        break;
                    case R.drawable.control_center_ic_silent_disable:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_silent_disable");
                        break;
                    case R.drawable.control_center_ic_silent_enable:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_silent_enable");
                        break;
                    case R.drawable.control_center_ic_storage:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_storage");
                        break;
                    case R.drawable.control_center_ic_volume:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_volume");
                        break;
                    case R.drawable.control_center_ic_volume_0:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_volume_0");
                        break;
                    case R.drawable.control_center_ic_volume_1:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_volume_1");
                        break;
                    case R.drawable.control_center_ic_volume_2:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_volume_2");
                        break;
                    case R.drawable.control_center_ic_volume_3:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_volume_3");
                        break;
                    case R.drawable.control_center_ic_wifi_off:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_wifi_off");
                        break;
                    case R.drawable.control_center_ic_wifi_on:
                        drawable = IconPackManager.get().getDrawable("control_center_ic_wifi_on");
                        break;
                }

                if (drawable != null) {
                    return drawable;
                }
            }

            return ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), id_def, null);
        }


        private String icon_color = "#FFFFFF";

        public int getIcon_color() {
            if (TextUtils.isEmpty(icon_color)) {
                icon_color = "#FFFFFF";
            }
            return Color.parseColor(icon_color);
        }

        public String mp_title_color;

        /**
         * No default is applied: mp_title_color must hold a color string Color.parseColor accepts
         * before this is called.
         */
        public int getMpTitle_color() {
            return Color.parseColor(mp_title_color);
        }

        public String mp_artist_color;

        /**
         * Same precondition as getMpTitle_color, for mp_artist_color.
         */
        public int getMpArtist_color() {
            return Color.parseColor(mp_artist_color);
        }

        /**
         * May be null; nothing in this class creates a TopCC for it.
         */
        public TopCC top_mp;

        public TopCC top_network;

        public int mp_title_typeface = Typeface.BOLD;

        public int mp_artist_typeface = Typeface.NORMAL;

        public int mp_title_typeface_ext = 0;

        public int mp_artist_typeface_ext = 0;

        private String icon_color_select = "#00FFFFFF";

        public int getIcon_color_select() {
            if (TextUtils.isEmpty(icon_color_select)) {
                icon_color_select = "#00FFFFFF";
            }
            return Color.parseColor(icon_color_select);
        }

        private String color_select_12 = "#F1E8CC";

        public int getColor_select_12() {
            if (TextUtils.isEmpty(color_select_12)) {
                color_select_12 = "#F1E8CC";
            }
            return Color.parseColor(color_select_12);
        }

        public int icon_style_12 = 0;

        private String icon_color_12 = "#00ffffff";

        public int getIcon_color_12() {
            if (TextUtils.isEmpty(icon_color_12)) {
                icon_color_12 = "#00ffffff";
            }
            return Color.parseColor(icon_color_12);
        }

        /**
         * Circle flag set, so its corner of 0 is never drawn and getBackground_circle does not
         * replace it.
         */
        private Background background_circle = new Background(0, "#4D000000", 0, true);

        /**
         * Repairs in place like Ass.getBackground, but only a null object and an empty color are
         * handled.
         */
        public Background getBackground_circle() {
            if (background_circle == null) {
                background_circle = new Background(0, "#4D000000", 0, true);
            }
            if (TextUtils.isEmpty(background_circle.background_color)) {
                background_circle.background_color = "#4D000000";
            }
            return background_circle;
        }

        private ArrayList<Background> background_circle_enable = new ArrayList<>();

        /**
         * Returns null for a negative index. Otherwise the list is first padded with default
         * circles until it holds at least five entries, so indexes 0 to 4 always resolve; an index
         * of 5 or more resolves only when the stored list was already that long, and otherwise get
         * throws IndexOutOfBoundsException.
         */
        public Background getBackground_circle_enable(int idx) {
            if (idx < 0) {
                return null;
            }

            if (background_circle_enable == null) {
                background_circle_enable = new ArrayList<>();
            }

            // The condition size <= 4 stops at size 5; e.g. a list holding two entries gets three
            // defaults appended, and the existing entries keep their positions and values.
            while (background_circle_enable.size() <= 4) {
                background_circle_enable.add(new Background(0, "#15ce38", 0, true));
            }

            // The returned entry is the stored one, so the color refill below and any caller
            // changes persist in the list.
            Background background = background_circle_enable.get(idx);
            if (TextUtils.isEmpty(background.background_color)) {
                background.background_color = "#15ce38";
            }
            return background;
        }

        private ArrayList<Background> background_11 = new ArrayList<>();

        /**
         * Same shape as getBackground_circle_enable with fifteen slots: the list is padded while
         * size <= 14, giving indexes 0 to 14, and each returned entry also gets the item corner
         * dimension when its corner is 0.
         */
        public Background getBackground_11(int idx) {
            if (idx < 0) {
                return null;
            }

            if (background_11 == null) {
                background_11 = new ArrayList<>();
            }

            while (background_11.size() <= 14) {
                background_11.add(new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item)));
            }

            Background background = background_11.get(idx);
            if (background.background_corner == 0) {
                background.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item);
            }
            if (TextUtils.isEmpty(background.background_color)) {
                background.background_color = "#80000000";
            }
            return background;
        }

        private Background background_11_enable = new Background(0, "#FBF2D5", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item));

        /**
         * The remaining getters in this class follow one pattern: rebuild the object if null, give
         * a corner of 0 the item or seekbar dimension, refill an empty color, and return the
         * stored object so the repairs persist.
         */
        public Background getBackground_11_enable() {
            if (background_11_enable == null) {
                background_11_enable = new Background(0, "#FBF2D5", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item));
            }
            if (background_11_enable.background_corner == 0) {
                background_11_enable.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item);
            }
            if (TextUtils.isEmpty(background_11_enable.background_color)) {
                background_11_enable.background_color = "#FBF2D5";
            }
            return background_11_enable;
        }

        private Background background_brightness = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar));

        /**
         * The brightness and volume backgrounds and their select variants use the seekbar corner
         * dimension instead of the item one.
         */
        public Background getBackground_brightness() {
            if (background_brightness == null) {
                background_brightness = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar));
            }
            if (background_brightness.background_corner == 0) {
                background_brightness.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar);
            }
            if (TextUtils.isEmpty(background_brightness.background_color)) {
                background_brightness.background_color = "#80000000";
            }
            return background_brightness;
        }

        private Background background_brightness_select = new Background(0, "#F1E8CC", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar));

        public Background getBackground_brightness_select() {
            if (background_brightness_select == null) {
                background_brightness_select = new Background(0, "#F1E8CC", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar));
            }
            if (background_brightness_select.background_corner == 0) {
                background_brightness_select.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar);
            }
            if (TextUtils.isEmpty(background_brightness_select.background_color)) {
                background_brightness_select.background_color = "#F1E8CC";
            }
            return background_brightness_select;
        }

        private Background background_volume = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar));

        public Background getBackground_volume() {
            if (background_volume == null) {
                background_volume = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar));
            }
            if (background_volume.background_corner == 0) {
                background_volume.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar);
            }
            if (TextUtils.isEmpty(background_volume.background_color)) {
                background_volume.background_color = "#80000000";
            }
            return background_volume;
        }

        private Background background_volume_select = new Background(0, "#F1E8CC", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar));

        public Background getBackground_volume_select() {
            if (background_volume_select == null) {
                background_volume_select = new Background(0, "#F1E8CC", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar));
            }
            if (background_volume_select.background_corner == 0) {
                background_volume_select.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_seekbar);
            }
            if (TextUtils.isEmpty(background_volume_select.background_color)) {
                background_volume_select.background_color = "#F1E8CC";
            }
            return background_volume_select;
        }

        private Background background_21 = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item));

        public Background getBackground_21() {
            if (background_21 == null) {
                background_21 = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item));
            }
            if (background_21.background_corner == 0) {
                background_21.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item);
            }
            if (TextUtils.isEmpty(background_21.background_color)) {
                background_21.background_color = "#80000000";
            }
            return background_21;
        }

        private Background background_network = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item));

        public Background getBackground_network() {
            if (background_network == null) {
                background_network = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item));
            }
            if (background_network.background_corner == 0) {
                background_network.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item);
            }
            if (TextUtils.isEmpty(background_network.background_color)) {
                background_network.background_color = "#80000000";
            }
            return background_network;
        }

        private Background background_mp = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item));

        public Background getBackground_mp() {
            if (background_mp == null) {
                background_mp = new Background(0, "#80000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item));
            }
            if (background_mp.background_corner == 0) {
                background_mp.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_control_center_item);
            }
            if (TextUtils.isEmpty(background_mp.background_color)) {
                background_mp.background_color = "#80000000";
            }
            return background_mp;
        }
    }

    public class TopCC {
        public boolean under;
        public String file;

        /**
         * Resolves file through the icon pack on each call, with no bundled fallback.
         */
        public Drawable getDrawable() {
            return IconPackManager.get().getDrawable(file);
        }

        public int width;
        public int height;

        private int margin;

        /**
         * Positive margins are scaled to the screen width, e.g. 54 on a 720 px screen gives 36; 0
         * and negatives are returned as stored.
         */
        public int getMargin() {
            if (margin > 0) {
                return (int) (((float) margin * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return margin;
        }

    }

    public class Padding {
        private int left;
        private int top;
        private int right;
        private int bottom;

        // Theme values are given for a 1080 px wide screen and scaled to the current width
        public int getLeft() {
            // Example: left 40 on a 1440 px screen gives 40 * 1440 / 1080 = 53 after truncation; 0
            // and negative sides skip the scaling, as in the three getters below.
            if (left > 0) {
                return (int) (((float) left * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return left;
        }

        public int getTop() {
            if (top > 0) {
                return (int) (((float) top * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return top;
        }

        public int getRight() {
            if (right > 0) {
                return (int) (((float) right * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return right;
        }

        public int getBottom() {
            if (bottom > 0) {
                return (int) (((float) bottom * AppContext.getInstance().getScreenWidth()) / 1080.f);
            }
            return bottom;
        }

        /**
         * Stores the values as given; scaling happens at read time using the AppContext screen
         * width of that moment.
         */
        public Padding(int left, int top, int right, int bottom) {
            this.left = left;
            this.top = top;
            this.right = right;
            this.bottom = bottom;
        }
    }


    public class PopupTouch {
        private Background background;

        /**
         * Returns a Background for the popup, with pos choosing an image variant when the theme
         * uses an image style. The stored object is repaired in place, while image styles get a
         * separate copy.
         */
        public Background getBackground(int pos) {
            if (background == null) {
                // A missing background is not stored: a new default is built on each call, chosen
                // by the AppSettings dark-mode state at that moment, so a dark-mode switch takes
                // effect on the next call.
                if (AppSettings.get().isDarkMode()) {
                    return new Background(0, "#CC000000", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_popup_touch));
                } else {
                    return new Background(0, "#c9c8c6", AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_popup_touch));
                }
            }
            if (background.background_corner == 0) {
                background.background_corner = AppContext.getInstance().getResources().getDimension(R.dimen.background_corner_popup_touch);
            }
            // Solid and gradient styles (values below 1) return the shared stored object; only
            // image styles go on to the per-position copy.
            if (background.background_style < 1) return background;
            // Working on a copy keeps the stored background_file unchanged, so suffixes never
            // build up across calls into names such as bg_2_4.
            Background background1 = new Background(background);
            // pos picks a suffixed variant: 0 to 2 try _2, 3 and 4 try _4, and so on up to 13 and
            // 14 trying _14; every other value, negatives included, tries _16. The suffix is kept
            // only when the icon pack returns a drawable for it; e.g. file popup_bg with pos 5
            // becomes popup_bg_6 if that entry exists, else stays popup_bg.
            switch (pos) {
                case 0:
                case 1:
                case 2:
                    if (IconPackManager.get().getDrawable(background.background_file + "_2") != null)
                        background1.background_file = background.background_file + "_2";
                    break;
                case 3:
                case 4:
                    if (IconPackManager.get().getDrawable(background.background_file + "_4") != null)
                        background1.background_file = background.background_file + "_4";
                    break;
                case 5:
                case 6:
                    if (IconPackManager.get().getDrawable(background.background_file + "_6") != null)
                        background1.background_file = background.background_file + "_6";
                    break;
                case 7:
                case 8:
                    if (IconPackManager.get().getDrawable(background.background_file + "_8") != null)
                        background1.background_file = background.background_file + "_8";
                    break;
                case 9:
                case 10:
                    if (IconPackManager.get().getDrawable(background.background_file + "_10") != null)
                        background1.background_file = background.background_file + "_10";
                    break;
                case 11:
                case 12:
                    if (IconPackManager.get().getDrawable(background.background_file + "_12") != null)
                        background1.background_file = background.background_file + "_12";
                    break;
                case 13:
                case 14:
                    if (IconPackManager.get().getDrawable(background.background_file + "_14") != null)
                        background1.background_file = background.background_file + "_14";
                    break;
                default:
                    if (IconPackManager.get().getDrawable(background.background_file + "_16") != null)
                        background1.background_file = background.background_file + "_16";
                    break;
            }
            return background1;
        }

        private Padding padding;

        /**
         * Created lazily as all-zero padding on first read while null, then reused on later calls.
         */
        public Padding getPadding() {
            if (padding == null) {
                padding = new Padding(0, 0, 0, 0);
            }
            return padding;
        }

        private String text_color = "#000000";

        public int getText_color() {
            if (TextUtils.isEmpty(text_color)) {
                text_color = "#000000";
            }
            return Color.parseColor(text_color);
        }

        public int text_typeface = 0;

        public int icon_style = 0;

        public Drawable getIc(int id_def) {
            if (icon_style == 1) {
                Drawable drawable = null;
                switch (id_def) {
                    case R.drawable.popup_ic_add:
                        drawable = IconPackManager.get().getDrawable("popup_ic_add");
                        break;
                    case R.drawable.popup_ic_edit:
                        drawable = IconPackManager.get().getDrawable("popup_ic_edit");
                        break;
                    case R.drawable.popup_ic_edit_home:
                        drawable = IconPackManager.get().getDrawable("popup_ic_edit_home");
                        break;
                    case R.drawable.popup_ic_hide_app:
                        drawable = IconPackManager.get().getDrawable("popup_ic_hide_app");
                        break;
                    case R.drawable.popup_ic_image:
                        drawable = IconPackManager.get().getDrawable("popup_ic_image");
                        break;
                    case R.drawable.popup_ic_info:
                        drawable = IconPackManager.get().getDrawable("popup_ic_info");
                        break;
                    case R.drawable.popup_ic_remove_from_home:
                        drawable = IconPackManager.get().getDrawable("popup_ic_remove_from_home");
                        break;
                    case R.drawable.popup_ic_share:
                        drawable = IconPackManager.get().getDrawable("popup_ic_share");
                        break;
                    case R.drawable.popup_ic_uninstall:
                        drawable = IconPackManager.get().getDrawable("popup_ic_uninstall");
                        break;
                }

                if (drawable != null) {
                    return drawable;
                }
            }
            return ResourcesCompat.getDrawable(AppContext.getInstance().getResources(), id_def, null);
        }

        private String icon_color = "#00ffffff";

        public int getIcon_color() {
            if (TextUtils.isEmpty(icon_color)) {
                icon_color = "#00ffffff";
            }
            return Color.parseColor(icon_color);
        }

        private String text_color_uninstall = "#F53634";

        public int getText_colorUnInstall() {
            if (TextUtils.isEmpty(text_color_uninstall)) {
                text_color_uninstall = "#F53634";
            }
            return Color.parseColor(text_color_uninstall);
        }

        public int icon_style_uninstall = 0;

        private String icon_color_uninstall = "#F53634";

        public int getIcon_colorUnInstall() {
            if (TextUtils.isEmpty(icon_color_uninstall)) {
                icon_color_uninstall = "#F53634";
            }
            return Color.parseColor(icon_color_uninstall);
        }

        private String line_color = "#b9b8b6";

        public int getLine_color() {
            if (TextUtils.isEmpty(line_color)) {
                line_color = "#b9b8b6";
            }
            return Color.parseColor(line_color);
        }

        /**
         * Read as stored; no getter in this class scales it to the screen width.
         */
        public int line_size = 1;

        private Padding line_padding;

        /**
         * Lazily created all-zero padding, the same as getPadding, held separately for the line.
         */
        public Padding getLine_padding() {
            if (line_padding == null) {
                line_padding = new Padding(0, 0, 0, 0);
            }
            return line_padding;
        }

        private String line1_color = "#b9b8b6";

        public int getLine1_color() {
            if (TextUtils.isEmpty(line1_color)) {
                line1_color = "#b9b8b6";
            }
            return Color.parseColor(line1_color);
        }

        /**
         * Also read as stored, without any scaling.
         */
        public int line1_size = 8;
    }

    public class Widget {
        public String packageName;
        public String className;
        public int x;
        public int y;
        public int spanX;
        public int spanY;
        public String data;
        public int page;

        /**
         * Sets the three strings to empty so a Widget created through this constructor never
         * starts with null names or data; x, y, the spans and page start at 0.
         */
        public Widget() {
            packageName = "";
            className = "";
            data = "";
        }
    }

    public Home home = new Home();
    public Dock dock = new Dock();
    /**
     * Starts null, unlike its sibling sections, so callers must check wallpaper before calling
     * getHome.
     */
    public Wallpaper wallpaper = null;
    public DarkLight darkLight = new DarkLight();
    public Ass ass = new Ass();
    public PopupTouch popup_touch = new PopupTouch();
    public Notification notification = new Notification();
    /**
     * Holds the ControlCenter section; it is created eagerly like the others, which runs that
     * class's resource-reading initializers.
     */
    public ControlCenter cc = new ControlCenter();
    public ArrayList<Widget> widget = new ArrayList<>();

    /**
     * Has no default value; getLabel_color treats null and empty alike.
     */
    private String label_color;

    /**
     * An empty label_color is not replaced; it defers to home.getTextColor(), which falls back to
     * white, so with neither set the result is parsed white. A set value is parsed without any
     * fallback.
     */
    public int getLabel_color() {
        if (TextUtils.isEmpty(label_color)) {
            return home.getTextColor();
        } else {
            return Color.parseColor(label_color);
        }
    }

}
