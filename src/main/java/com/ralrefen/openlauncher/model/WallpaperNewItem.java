/*
 * Holds one wallpaper configuration keyed by id: header colour and typeface choice, lock-screen
 * style, colour and emoji list, and a home style with colour, gradient colour and blur flag.
 * getHomeBitmap builds the home background from homeStyle, either by reading image files whose
 * paths come from id under the app files directory or by painting a screen-sized bitmap. The long
 * constructor takes flat values, with the emoji joined by "__" and blur as an int, and
 * getLsEmojiString rebuilds that joined form. Equality and hashing look only at id.
 */
package com.ralrefen.openlauncher.model;

import blur.BlurUtils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;

import androidx.core.graphics.ColorUtils;

import com.ralrefen.openlauncher.Application;
import com.alnolor.base.dao.BaseTypeface;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Objects;

public class WallpaperNewItem implements Serializable {

    /**
     * Values for homeStyle; each one picks a branch in getHomeBitmap, and any other value makes it
     * return null.
     */
    public static final int HOME_STYLE_PAIR = 0;
    public static final int HOME_STYLE_COLOR = 1;
    public static final int HOME_STYLE_GRADIENT = 2;
    public static final int HOME_STYLE_PHOTO = 3;
    /**
     * Joins lsEmoji into one string and splits it back; an emoji that itself contains "__" would
     * be split into two entries.
     */
    private static final String DELIMITER = "__";

    private long id;

    private int headerColor = Color.WHITE;
    /**
     * Default selection passed with headerTypefaceInt to BaseTypeface.getTypeface in
     * headerTypeface().
     */
    private int headerTypefacePosition = 2;
    private int headerTypefaceInt = 0;

    private int lsStyle;
    private int lsColor;
    private ArrayList<String> lsEmoji = new ArrayList<>();
    private int homeStyle, homeColor = Color.WHITE, homeGradientColor = Color.WHITE;
    private boolean homeBlur;

    public WallpaperNewItem() {

    }

    public WallpaperNewItem(long id) {
        this.id = id;
    }

    /**
     * Takes the emoji list as one "__"-joined string and blur as an int; a null lsEmoji throws
     * NullPointerException at the split.
     */
    public WallpaperNewItem(long id, int headerColor, int headerPosition, int headerTypeface, int lsStyle, int lsColor, String lsEmoji, int homeStyle, int homeBlur, int homeColor, int homeGradientColor) {
        this.id = id;
        this.headerColor = headerColor;
        this.headerTypefacePosition = headerPosition;
        this.headerTypefaceInt = headerTypeface;

        this.lsStyle = lsStyle;
        this.lsColor = lsColor;
        this.lsEmoji = new ArrayList<>();
        // String.split takes a regex, but "__" has no special characters, so it splits literally:
        // "a__b" gives [a, b], and an empty string gives a one-element list holding "".
        this.lsEmoji.addAll(Arrays.asList(lsEmoji.split(DELIMITER)));

        this.homeStyle = homeStyle;
        this.homeColor = homeColor;
        // Only 1 means blurred; 0, 2 or any other value gives false.
        this.homeBlur = homeBlur == 1;
        this.homeGradientColor = homeGradientColor;
    }

    public int getHeaderColor() {
        return headerColor;
    }

    public void setHeaderColor(int headerColor) {
        this.headerColor = headerColor;
    }

    public int getHeaderTypefaceInt() {
        return headerTypefaceInt;
    }

    public void setHeaderTypefaceInt(int headerTypefaceInt) {
        this.headerTypefaceInt = headerTypefaceInt;
    }

    public int getHeaderTypefacePosition() {
        return headerTypefacePosition;
    }

    public void setHeaderTypefacePosition(int headerTypefacePosition) {
        this.headerTypefacePosition = headerTypefacePosition;
    }

    /**
     * Returns null for an unknown style or when the image file cannot be decoded, so callers must
     * check the result.
     */
    public Bitmap getHomeBitmap(Context context) {
        Bitmap bitmap = null;
        switch (getHomeStyle()) {
            case HOME_STYLE_PAIR:
                // The pair style reuses the lock-screen image file as the home background.
                bitmap = BitmapFactory.decodeFile(getLsPath());
                // The null check stops getWidth from being called on a failed decode. The blurred
                // bitmap replaces the decoded one, and a quarter of the size is passed, e.g.
                // 1080×1920 gives 270×480.
                if (isHomeBlur() && bitmap != null)
                    bitmap = BlurUtils.blur(context, bitmap, 25f, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                break;
            case HOME_STYLE_COLOR:
                // Fills a bitmap the size of the screen, as reported by Application, with the
                // single home colour.
                bitmap = Bitmap.createBitmap(Application.getInstance().getScreenWidth(), Application.getInstance().getScreenHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.drawColor(getHomeColor());
                break;
            case HOME_STYLE_GRADIENT:
                bitmap = Bitmap.createBitmap(Application.getInstance().getScreenWidth(), Application.getInstance().getScreenHeight(), Bitmap.Config.ARGB_8888);

                // Blends the base colour halfway toward white for the top stop and halfway toward
                // black for the bottom stop, so the gradient runs light to base to dark.
                int light = ColorUtils.blendARGB(getHomeGradientColor(), Color.WHITE, 0.5f);
                int dark = ColorUtils.blendARGB(getHomeGradientColor(), Color.BLACK, 0.5f);
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{light, getHomeGradientColor(), dark});

                Canvas gradientCanvas = new Canvas(bitmap);
                // Bounds must match the canvas, or the drawable paints only part of the bitmap and
                // leaves the rest transparent.
                gradientDrawable.setBounds(0, 0, gradientCanvas.getWidth(), gradientCanvas.getHeight());
                gradientDrawable.draw(gradientCanvas);
                break;
            case HOME_STYLE_PHOTO:
                bitmap = BitmapFactory.decodeFile(getHomePhotoPath());
                if (isHomeBlur() && bitmap != null)
                    bitmap = BlurUtils.blur(context, bitmap, 25f, bitmap.getWidth() / 4, bitmap.getHeight() / 4);
                break;
        }

        return bitmap;
    }

    public int getHomeColor() {
        return homeColor;
    }

    public int getHomeGradientColor() {
        return homeGradientColor;
    }

    /**
     * For example, id 7 gives <filesDir>/wallpaperNew/7/home_photo.jpg.
     */
    public String getHomePhotoPath() {
        return Application.getInstance().getFilesDir().getPath() + "/wallpaperNew/" + id + "/home_photo.jpg";
    }

    public int getHomeStyle() {
        return homeStyle;
    }

    public long getId() {
        return id;
    }

    public int getLsColor() {
        return lsColor;
    }

    /**
     * Returns the live list, so changes made by callers change this item and what getLsEmojiString
     * returns.
     */
    public ArrayList<String> getLsEmoji() {
        return lsEmoji;
    }

    /**
     * Places the delimiter only between entries, so [a, b] gives "a__b" and an empty list gives
     * "". This is the form the long constructor splits.
     */
    public String getLsEmojiString() {
        StringBuilder s = new StringBuilder();
        for (int i = 0; i < lsEmoji.size(); i++) {
            if (i > 0)
                s.append(DELIMITER);
            s.append(lsEmoji.get(i));
        }
        return s.toString();
    }

    /**
     * Same folder as getHomePhotoPath, so both files for one id sit in one per-id directory.
     */
    public String getLsPath() {
        return Application.getInstance().getFilesDir().getPath() + "/wallpaperNew/" + id + "/ls.jpg";
    }

    public int getLsStyle() {
        return lsStyle;
    }

    @Override
    public int hashCode() {
        // Hashes only id, which matches equals, so items with the same id share a hash slot
        // whatever their colours or styles.
        return Objects.hash(id);
    }

    public Typeface headerTypeface() {
        return BaseTypeface.getTypeface(getHeaderTypefacePosition(), getHeaderTypefaceInt());
    }

    public boolean isHomeBlur() {
        return homeBlur;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        WallpaperNewItem that = (WallpaperNewItem) obj;
        // Two items with the same id are equal even when every other setting differs.
        return id == that.id;
    }

    public void setHomeBlur(boolean homeBlur) {
        this.homeBlur = homeBlur;
    }

    public void setHomeColor(int homeColor) {
        this.homeColor = homeColor;
    }

    public void setHomeGradientColor(int homeGradientColor) {
        this.homeGradientColor = homeGradientColor;
    }

    public void setHomeStyle(int homeStyle) {
        this.homeStyle = homeStyle;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setLsColor(int lsColor) {
        this.lsColor = lsColor;
    }

    public void setLsEmoji(ArrayList<String> lsEmoji) {
        this.lsEmoji = lsEmoji;
    }

    public void setLsStyle(int lsStyle) {
        this.lsStyle = lsStyle;
    }

    @Override
    public String toString() {
        // Leaves out id, the header fields and the colours.
        return "WallpaperNewItem{" +
                "lsStyle=" + lsStyle +
                ", lsEmoji=" + lsEmoji +
                ", homeStyle=" + homeStyle +
                ", homeBlur=" + homeBlur +
                '}';
    }
}
