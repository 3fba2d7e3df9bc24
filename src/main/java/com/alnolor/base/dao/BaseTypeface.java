package com.alnolor.base.dao;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.network.AppContext;
import app.util.FontPrefs;
import app.util.Logger;

// The app fonts. The font in use is FontPrefs.getCurrentFont() (a STYLE name); each font has five faces.
public class BaseTypeface {

    public enum STYLE {
        Roboto("Roboto"),
        Inter("Inter"),
        // the font of an applied theme, copied by IconPackManager to filesDir/fonts/
        Custom("Custom");

        private final String realName;
        private Typeface regular, medium, thin, bold, italic;

        STYLE(String realName) {
            this.realName = realName;
        }

        public String getRealName() {
            return realName;
        }

        public synchronized Typeface getRegular() {
            if (regular == null) regular = load("regular", "sans-serif", Typeface.NORMAL);
            return regular;
        }

        public synchronized Typeface getMedium() {
            if (medium == null) medium = load("medium", "sans-serif-medium", Typeface.NORMAL);
            return medium;
        }

        public synchronized Typeface getThin() {
            if (thin == null) thin = load("thin", "sans-serif-thin", Typeface.NORMAL);
            return thin;
        }

        public synchronized Typeface getBold() {
            if (bold == null) bold = load("bold", "sans-serif", Typeface.BOLD);
            return bold;
        }

        public synchronized Typeface getItalic() {
            if (italic == null) italic = load("italic", "sans-serif", Typeface.ITALIC);
            return italic;
        }

        synchronized void clear() {
            regular = medium = thin = bold = italic = null;
        }

        // a face from the theme's files (Custom), from assets/fonts/<name>_<face>.ttf, else the system face
        private Typeface load(String face, String systemFamily, int systemStyle) {
            try {
                Context context = AppContext.getInstance();
                if (context == null) {
                    return Typeface.create(systemFamily, systemStyle);
                }
                if (this == Custom) {
                    File file = new File(context.getFilesDir().getPath() + "/fonts/" + face + ".tff");
                    if (file.exists()) {
                        return Typeface.createFromFile(file);
                    }
                } else if (this != Roboto) {
                    String asset = "fonts/" + name().toLowerCase() + "_" + face + ".ttf";
                    if (assetExists(context, asset)) {
                        return Typeface.createFromAsset(context.getAssets(), asset);
                    }
                }
            } catch (Exception e) {
                Logger.error("BaseTypeface load " + name() + " " + face, e);
            }
            return Typeface.create(systemFamily, systemStyle);
        }

        private static boolean assetExists(Context context, String path) {
            try {
                String dir = path.substring(0, path.lastIndexOf('/'));
                String[] names = context.getAssets().list(dir);
                if (names == null) return false;
                String fileName = path.substring(path.lastIndexOf('/') + 1);
                for (String name : names) {
                    if (name.equals(fileName)) return true;
                }
            } catch (Exception ignored) {
            }
            return false;
        }
    }

    // The fonts the user can choose from (Custom only while a theme's font is installed).
    public static List<STYLE> getAlls() {
        List<STYLE> styles = new ArrayList<>();
        for (STYLE style : STYLE.values()) {
            if (style == STYLE.Custom && !new File(AppContext.getInstance().getFilesDir().getPath() + "/fonts/regular.tff").exists()) {
                continue;
            }
            styles.add(style);
        }
        return styles;
    }

    private static STYLE getCurrentStyle() {
        if (AppContext.getInstance() == null) {
            return STYLE.Roboto;
        }
        String name = FontPrefs.getInstance().getCurrentFont();
        for (STYLE style : STYLE.values()) {
            if (style.name().equals(name)) return style;
        }
        return STYLE.Roboto;
    }

    public static Typeface getRegular() {
        return getCurrentStyle().getRegular();
    }

    public static Typeface getMedium() {
        return getCurrentStyle().getMedium();
    }

    public static Typeface getBold() {
        return getCurrentStyle().getBold();
    }

    public static Typeface getThin() {
        return getCurrentStyle().getThin();
    }

    public static Typeface getItalic() {
        return getCurrentStyle().getItalic();
    }

    // stylePosition = STYLE ordinal; styleInt = Typeface.NORMAL / BOLD / ITALIC / BOLD_ITALIC
    public static Typeface getTypeface(int stylePosition, int styleInt) {
        STYLE[] styles = STYLE.values();
        STYLE style = stylePosition >= 0 && stylePosition < styles.length ? styles[stylePosition] : getCurrentStyle();
        switch (styleInt) {
            case Typeface.BOLD:
                return style.getBold();
            case Typeface.ITALIC:
                return style.getItalic();
            case Typeface.BOLD_ITALIC:
                return Typeface.create(style.getBold(), Typeface.BOLD_ITALIC);
            default:
                return style.getRegular();
        }
    }

    // forget the loaded faces (after the font or the theme changed)
    public static void reset() {
        for (STYLE style : STYLE.values()) {
            style.clear();
        }
    }
}
