// Stand-in for the outside wallpaper catalogue service (api.wallpapers.example/android/apps/launcher_wallpapers.php, launcher_themes.php, launcher_widgets.php and their images); a local server, not the real one.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Answers, on 127.0.0.1:
 * <ul>
 * <li>GET /android/apps/launcher_wallpapers.php?package=PKG[&amp;category=NAME] : a JSON array of categories
 * {@code [{"name", "icon", "list_images":[{"small","large"}]}]}; which categories, how many images each and the images'
 * colours all follow from the package name (another package gets another catalogue). {@code category} (not sent by
 * the app) keeps only that category. No package: HTTP 400.</li>
 * <li>GET /android/apps/launcher_themes.php?package=PKG : a JSON array of theme categories
 * {@code [{"name", "list_themes":[{"id", "code", "name", "desc", "link_dl", "thumb_v2", "icon", "wallpaper_1", "wallpaper_2"}]}]};
 * the categories, their themes, ids, theme packages ({@code code}, {@code link_dl} = its store page) and images follow from
 * the package name. No package: HTTP 400. (The app names no theme endpoint; this one is inferred.)</li>
 * <li>GET /android/apps/launcher_widgets.php?package=PKG : a JSON array of widget categories
 * {@code [{"name", "list_widgets":[{"id_theme", "code", "name", "bg", "link_dl"}]}]} in the same way ({@code bg} = the
 * pack's preview, {@code link_dl} = its https store page). No package: HTTP 400. (Inferred like the theme one.)</li>
 * <li>GET /android/apps/wallpapers/{style}-{seed hex}_{small|large|icon}.png : the PNG drawn from that id
 * (small 360x640, large 1080x1920, icon 192x192).</li>
 * </ul>
 * Image URLs point back at this server as the client addressed it (the request's Host header).
 */
public class WallpaperServer {

    static final String IMAGE_PATH = "/android/apps/wallpapers/";

    /** Category name and the drawing style of its images. */
    private static final String[][] CATEGORIES = {
            {"Gradient", "linear"},
            {"Aurora", "radial"},
            {"Stripes", "stripes"},
            {"Waves", "waves"},
            {"Bubbles", "dots"},
            {"Mesh", "mesh"},
    };

    private static final Pattern IMAGE = Pattern.compile(
            Pattern.quote(IMAGE_PATH) + "(linear|radial|stripes|waves|dots|mesh)-([0-9a-f]{1,16})_(small|large|icon)\\.png");

    public static void main(String[] args) throws IOException {
        HttpServer server = start(StubHttp.portArg(args));
        System.out.println("WallpaperServer listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = StubHttp.create(port);
        server.createContext("/android/apps/launcher_wallpapers.php", StubHttp.handler(WallpaperServer::catalogue));
        server.createContext("/android/apps/launcher_themes.php", StubHttp.handler(WallpaperServer::themes));
        server.createContext("/android/apps/launcher_widgets.php", StubHttp.handler(WallpaperServer::widgets));
        server.createContext(IMAGE_PATH, StubHttp.handler(WallpaperServer::image));
        server.start();
        return server;
    }

    private static String hex(long v) {
        return Long.toHexString(v);
    }

    /** The request's package parameter; without one, answers 400 and gives null. */
    private static String packageOf(HttpExchange ex, Map<String, String> q) throws IOException {
        String pkg = q.get("package");
        if (pkg == null || pkg.trim().isEmpty()) {
            JsonObject err = new JsonObject();
            err.addProperty("error", "parameter package is missing");
            StubHttp.sendJson(ex, 400, err);
            return null;
        }
        return pkg;
    }

    private static void catalogue(HttpExchange ex) throws IOException {
        Map<String, String> q = StubHttp.query(ex);
        String pkg = packageOf(ex, q);
        if (pkg == null) {
            return;
        }
        String only = q.get("category");
        String base = StubHttp.baseUrl(ex) + IMAGE_PATH;
        JsonArray out = new JsonArray();
        // the package decides the order of the categories and which one (if any) it does not get
        int n = CATEGORIES.length;
        int rotate = (int) ((StubHttp.hash(pkg + "|order") & 0x7fffffff) % n);
        int skipped = (int) ((StubHttp.hash(pkg + "|skip") & 0x7fffffff) % (n + 1)); // n = none skipped
        for (int k = 0; k < n; k++) {
            int idx = (k + rotate) % n;
            if (idx == skipped) {
                continue;
            }
            String name = CATEGORIES[idx][0];
            String style = CATEGORIES[idx][1];
            if (only != null && !only.isEmpty() && !only.equalsIgnoreCase(name)) {
                continue;
            }
            JsonObject cat = new JsonObject();
            cat.addProperty("name", name);
            cat.addProperty("icon", base + style + "-" + hex(StubHttp.hash(pkg + "|" + name)) + "_icon.png");
            JsonArray images = new JsonArray();
            int count = 6 + (int) ((StubHttp.hash(pkg + "|" + name + "|count") & 0x7fffffff) % 7);
            for (int i = 0; i < count; i++) {
                String id = style + "-" + hex(StubHttp.hash(pkg + "|" + name + "|" + i));
                JsonObject img = new JsonObject();
                img.addProperty("small", base + id + "_small.png");
                img.addProperty("large", base + id + "_large.png");
                images.add(img);
            }
            cat.add("list_images", images);
            out.add(cat);
        }
        StubHttp.sendJson(ex, 200, out);
    }

    /** Theme category names; each theme's images are drawn in one of the wallpaper styles. */
    private static final String[] THEME_CATEGORIES = {"Minimal", "Neon", "Nature", "Classic", "Dark"};

    private static void themes(HttpExchange ex) throws IOException {
        String pkg = packageOf(ex, StubHttp.query(ex));
        if (pkg == null) {
            return;
        }
        String base = StubHttp.baseUrl(ex) + IMAGE_PATH;
        JsonArray out = new JsonArray();
        int n = THEME_CATEGORIES.length;
        int rotate = (int) ((StubHttp.hash(pkg + "|themes") & 0x7fffffff) % n);
        int categories = 3 + (int) ((StubHttp.hash(pkg + "|theme count") & 0x7fffffff) % (n - 2));
        int id = 1 + (int) ((StubHttp.hash(pkg + "|theme id") & 0x7fffffff) % 9000);
        for (int k = 0; k < categories; k++) {
            String name = THEME_CATEGORIES[(k + rotate) % n];
            JsonArray list = new JsonArray();
            int count = 3 + (int) ((StubHttp.hash(pkg + "|" + name + "|themes") & 0x7fffffff) % 4);
            for (int i = 0; i < count; i++, id++) {
                String seed = pkg + "|" + name + "|theme " + i;
                String style = CATEGORIES[(int) ((StubHttp.hash(seed) & 0x7fffffff) % CATEGORIES.length)][1];
                String code = pkg + ".theme." + name.toLowerCase() + (i + 1);
                JsonObject theme = new JsonObject();
                theme.addProperty("id", id);
                theme.addProperty("code", code);
                theme.addProperty("name", name + " " + (i + 1));
                theme.addProperty("desc", name + " theme " + (i + 1) + " for " + pkg);
                theme.addProperty("link_dl", "market://details?id=" + code);
                theme.addProperty("thumb_v2", base + style + "-" + hex(StubHttp.hash(seed)) + "_small.png");
                theme.addProperty("icon", base + style + "-" + hex(StubHttp.hash(seed + "|icon")) + "_icon.png");
                theme.addProperty("wallpaper_1", base + style + "-" + hex(StubHttp.hash(seed + "|1")) + "_large.png");
                theme.addProperty("wallpaper_2", base + style + "-" + hex(StubHttp.hash(seed + "|2")) + "_large.png");
                list.add(theme);
            }
            JsonObject category = new JsonObject();
            category.addProperty("name", name);
            category.add("list_themes", list);
            out.add(category);
        }
        StubHttp.sendJson(ex, 200, out);
    }

    /** Widget category names; each pack's preview is drawn in one of the wallpaper styles. */
    private static final String[] WIDGET_CATEGORIES = {"Clock", "Calendar", "Battery", "Weather", "Photo"};

    private static void widgets(HttpExchange ex) throws IOException {
        String pkg = packageOf(ex, StubHttp.query(ex));
        if (pkg == null) {
            return;
        }
        String base = StubHttp.baseUrl(ex) + IMAGE_PATH;
        JsonArray out = new JsonArray();
        int n = WIDGET_CATEGORIES.length;
        int rotate = (int) ((StubHttp.hash(pkg + "|widgets") & 0x7fffffff) % n);
        int categories = 2 + (int) ((StubHttp.hash(pkg + "|widget count") & 0x7fffffff) % (n - 1));
        int id = 1 + (int) ((StubHttp.hash(pkg + "|widget id") & 0x7fffffff) % 9000);
        for (int k = 0; k < categories; k++) {
            String name = WIDGET_CATEGORIES[(k + rotate) % n];
            JsonArray list = new JsonArray();
            int count = 2 + (int) ((StubHttp.hash(pkg + "|" + name + "|widgets") & 0x7fffffff) % 4);
            for (int i = 0; i < count; i++, id++) {
                String seed = pkg + "|" + name + "|widget " + i;
                String style = CATEGORIES[(int) ((StubHttp.hash(seed) & 0x7fffffff) % CATEGORIES.length)][1];
                String code = pkg + ".widget." + name.toLowerCase() + (i + 1);
                JsonObject widget = new JsonObject();
                widget.addProperty("id_theme", id);
                widget.addProperty("code", code);
                widget.addProperty("name", name + " " + (i + 1));
                widget.addProperty("bg", base + style + "-" + hex(StubHttp.hash(seed)) + "_small.png");
                widget.addProperty("link_dl", "https://play.google.com/store/apps/details?id=" + code);
                list.add(widget);
            }
            JsonObject category = new JsonObject();
            category.addProperty("name", name);
            category.add("list_widgets", list);
            out.add(category);
        }
        StubHttp.sendJson(ex, 200, out);
    }

    private static void image(HttpExchange ex) throws IOException {
        Matcher m = IMAGE.matcher(ex.getRequestURI().getPath());
        if (!m.matches()) {
            StubHttp.send(ex, 404, "text/plain; charset=utf-8", "no such image".getBytes("UTF-8"));
            return;
        }
        String style = m.group(1);
        long seed = Long.parseUnsignedLong(m.group(2), 16);
        int w, h;
        switch (m.group(3)) {
            case "large":
                w = 1080;
                h = 1920;
                break;
            case "icon":
                w = 192;
                h = 192;
                break;
            default:
                w = 360;
                h = 640;
                break;
        }
        BufferedImage img = render(style, seed, w, h);
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        ImageIO.write(img, "png", bos);
        ex.getResponseHeaders().set("Cache-Control", "public, max-age=86400");
        StubHttp.send(ex, 200, "image/png", bos.toByteArray());
    }

    // ------------------------------------------------------------------ drawing

    private static double rnd(long seed, int i) {
        return StubHttp.unit(Long.toHexString(seed) + "#" + i);
    }

    private static int[] palette(long seed) {
        float hue = (float) rnd(seed, 0);
        float spread = 0.08f + 0.35f * (float) rnd(seed, 1);
        int[] p = new int[3];
        for (int i = 0; i < 3; i++) {
            float hh = (hue + spread * i) % 1f;
            float s = 0.45f + 0.45f * (float) rnd(seed, 10 + i);
            float b = 0.55f + 0.4f * (float) rnd(seed, 20 + i);
            p[i] = Color.HSBtoRGB(hh, s, b);
        }
        return p;
    }

    private static int lerp(int c1, int c2, double t) {
        t = Math.max(0, Math.min(1, t));
        int r = (int) Math.round(((c1 >> 16) & 0xff) * (1 - t) + ((c2 >> 16) & 0xff) * t);
        int g = (int) Math.round(((c1 >> 8) & 0xff) * (1 - t) + ((c2 >> 8) & 0xff) * t);
        int b = (int) Math.round((c1 & 0xff) * (1 - t) + (c2 & 0xff) * t);
        return 0xff000000 | (r << 16) | (g << 8) | b;
    }

    /** Colour at t in [0,1] along the three-colour palette. */
    private static int ramp(int[] p, double t) {
        t = Math.max(0, Math.min(1, t));
        return t < 0.5 ? lerp(p[0], p[1], t * 2) : lerp(p[1], p[2], (t - 0.5) * 2);
    }

    static BufferedImage render(String style, long seed, int w, int h) {
        int[] p = palette(seed);
        int[] px = new int[w * h];
        double angle = rnd(seed, 2) * Math.PI * 2;
        double ca = Math.cos(angle), sa = Math.sin(angle);
        double cx = 0.2 + 0.6 * rnd(seed, 3), cy = 0.2 + 0.6 * rnd(seed, 4);
        double bands = 5 + Math.floor(rnd(seed, 5) * 10);
        double freq = 2 + rnd(seed, 6) * 6, amp = 0.03 + rnd(seed, 7) * 0.08, phase = rnd(seed, 8) * Math.PI * 2;
        int corner = Color.HSBtoRGB((float) rnd(seed, 9), 0.6f, 0.9f);
        for (int y = 0; y < h; y++) {
            double v = y / (double) (h - 1);
            for (int x = 0; x < w; x++) {
                double u = x / (double) (w - 1);
                double t;
                int c;
                switch (style) {
                    case "radial":
                        t = Math.hypot(u - cx, (v - cy) * h / w) / 1.2;
                        c = ramp(p, t);
                        break;
                    case "stripes": {
                        double s = ((u - 0.5) * ca + (v - 0.5) * sa * h / w) * bands;
                        double f = s - Math.floor(s);
                        int band = (int) Math.floor(s) & 1;
                        double edge = Math.min(1, Math.min(f, 1 - f) * 12);
                        int a = band == 0 ? p[0] : p[2];
                        c = lerp(p[1], a, edge);
                        break;
                    }
                    case "waves": {
                        double s = v + amp * Math.sin(u * freq * Math.PI + phase) + amp * 0.5 * Math.sin(u * freq * 2.3 * Math.PI);
                        double level = Math.floor(s * bands) / bands;
                        c = lerp(ramp(p, level), 0xff000000, 0.15 * (s * bands - Math.floor(s * bands)));
                        break;
                    }
                    case "mesh": {
                        int top = lerp(p[0], p[1], u);
                        int bottom = lerp(p[2], corner, u);
                        c = lerp(top, bottom, v);
                        break;
                    }
                    default: // linear, and the background of dots
                        t = (u - 0.5) * ca + (v - 0.5) * sa + 0.5;
                        c = ramp(p, t);
                        break;
                }
                px[y * w + x] = c;
            }
        }
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        img.setRGB(0, 0, w, h, px, 0, w);
        if ("dots".equals(style)) {
            Graphics2D g = img.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            int count = 12 + (int) (rnd(seed, 11) * 18);
            for (int i = 0; i < count; i++) {
                double r = (0.03 + 0.12 * rnd(seed, 100 + i)) * w;
                double x = rnd(seed, 200 + i) * w, y = rnd(seed, 300 + i) * h;
                int base = p[i % 3];
                g.setColor(new Color((base >> 16) & 0xff, (base >> 8) & 0xff, base & 0xff, 90 + (int) (rnd(seed, 400 + i) * 120)));
                g.fill(new java.awt.geom.Ellipse2D.Double(x - r, y - r, 2 * r, 2 * r));
            }
            g.dispose();
        }
        return img;
    }
}
