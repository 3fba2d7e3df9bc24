// Stand-in for the two outside services IronSourceAds.setUp asks: the ad-status switch (api.adstatus.example/status_v2.php) and the country lookup (ipinfo.io/json); a local server, not the real ones.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Answers, on 127.0.0.1:
 * <ul>
 * <li>GET /status_v2.php?packageName=P&amp;adsID=A&amp;country=C&amp;version=V : {@code {"s": status, "r": percent}}.
 * s: 0 = ads paused, 1 = show with the random check, 2 = always. Unless a rule was set with
 * {@link #setRule} for that package (and country), s is 1 and r (10..40) follows from package, country and version, so
 * each install profile gets its own stable share. No packageName: HTTP 400 without s/r.</li>
 * <li>GET /json and GET /{ip}/json (ipinfo.io): country, city, region, loc, timezone of the asked or calling address
 * (X-Forwarded-For first, then the peer). A few public blocks are known; any other address (loopback, private, unknown)
 * gets the country set with {@link #setCountry}, else the country of this JVM's default locale, else US, with the
 * data of that country's largest city in WeatherServer's list.</li>
 * </ul>
 * Every status request's parameters are kept; {@link #statusRequests} returns them.
 */
public class AppStatusServer {

    private static final class State {
        final Map<String, int[]> rules = new LinkedHashMap<>();
        final List<Map<String, String>> requests = new ArrayList<>();
        volatile String country;
    }

    private static final Map<HttpServer, State> STATES = Collections.synchronizedMap(new WeakHashMap<>());

    /** Known public address blocks: prefix, country. */
    private static final String[][] BLOCKS = {
            {"8.8.8.", "US"}, {"8.8.4.", "US"}, {"208.67.222.", "US"}, {"193.0.", "NL"}, {"202.12.", "AU"},
            {"212.58.", "GB"}, {"217.160.", "DE"}, {"133.11.", "JP"}, {"14.160.", "VN"}, {"200.160.", "BR"},
    };

    public static void main(String[] args) throws IOException {
        HttpServer server = start(StubHttp.portArg(args));
        System.out.println("AppStatusServer listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = StubHttp.create(port);
        final State state = new State();
        STATES.put(server, state);
        server.createContext("/status_v2.php", StubHttp.handler(ex -> status(ex, state)));
        server.createContext("/", StubHttp.handler(ex -> ipInfo(ex, state)));
        server.start();
        return server;
    }

    /**
     * Sets the switch for a package; country null = every country (a rule for the exact country wins).
     */
    public static void setRule(HttpServer server, String packageName, String country, int s, int r) {
        State st = STATES.get(server);
        synchronized (st) {
            st.rules.put(packageName + "|" + (country == null ? "*" : country.toLowerCase(Locale.ROOT)), new int[]{s, r});
        }
    }

    /** Country (ISO code) answered for addresses the server does not know, e.g. the loopback caller. */
    public static void setCountry(HttpServer server, String country) {
        STATES.get(server).country = country;
    }

    /** Parameters of every status request received so far, oldest first. */
    public static List<Map<String, String>> statusRequests(HttpServer server) {
        State st = STATES.get(server);
        synchronized (st) {
            return new ArrayList<>(st.requests);
        }
    }

    private static void status(HttpExchange ex, State st) throws IOException {
        Map<String, String> q = StubHttp.query(ex);
        String pkg = q.get("packageName");
        String country = q.get("country") == null || "null".equals(q.get("country")) ? "" : q.get("country").toLowerCase(Locale.ROOT);
        String version = q.get("version") == null ? "" : q.get("version");
        int[] rule;
        synchronized (st) {
            st.requests.add(q);
            rule = pkg == null ? null : st.rules.get(pkg + "|" + country);
            if (rule == null && pkg != null) {
                rule = st.rules.get(pkg + "|*");
            }
        }
        if (pkg == null || pkg.trim().isEmpty()) {
            JsonObject err = new JsonObject();
            err.addProperty("error", "packageName is missing");
            StubHttp.sendJson(ex, 400, err);
            return;
        }
        JsonObject o = new JsonObject();
        if (rule != null) {
            o.addProperty("s", rule[0]);
            o.addProperty("r", rule[1]);
        } else {
            o.addProperty("s", 1);
            o.addProperty("r", 10 + (int) ((StubHttp.hash(pkg + "|" + country + "|" + version) & 0x7fffffff) % 31));
        }
        StubHttp.sendJson(ex, 200, o);
    }

    private static void ipInfo(HttpExchange ex, State st) throws IOException {
        String path = ex.getRequestURI().getPath();
        String ip;
        if ("/json".equals(path) || "/".equals(path)) {
            String fwd = ex.getRequestHeaders().getFirst("X-Forwarded-For");
            ip = fwd != null && !fwd.trim().isEmpty() ? fwd.split(",")[0].trim()
                    : ex.getRemoteAddress().getAddress().getHostAddress();
        } else if (path.matches("/[0-9a-fA-F:.]+/json")) {
            ip = path.substring(1, path.length() - "/json".length());
        } else {
            JsonObject err = new JsonObject();
            JsonObject e = new JsonObject();
            e.addProperty("title", "Wrong ip");
            e.addProperty("message", "Please provide a valid IP address");
            err.addProperty("status", 404);
            err.add("error", e);
            StubHttp.sendJson(ex, 404, err);
            return;
        }
        String country = null;
        for (String[] b : BLOCKS) {
            if (ip.startsWith(b[0])) {
                country = b[1];
                break;
            }
        }
        if (country == null) {
            country = st.country;
        }
        if (country == null || country.isEmpty()) {
            country = Locale.getDefault().getCountry();
        }
        if (country == null || country.isEmpty()) {
            country = "US";
        }
        country = country.toUpperCase(Locale.ROOT);
        JsonObject o = new JsonObject();
        o.addProperty("ip", ip);
        WeatherServer.City city = WeatherServer.largestCity(country);
        if (city != null) {
            o.addProperty("city", city.name);
            o.addProperty("region", city.state.isEmpty() ? city.name : city.state);
        }
        o.addProperty("country", country);
        if (city != null) {
            o.addProperty("loc", String.format(Locale.ROOT, "%.4f,%.4f", city.lat, city.lon));
            o.addProperty("timezone", city.zone);
        }
        try {
            InetAddress a = InetAddress.getByName(ip);
            if (a.isLoopbackAddress() || a.isSiteLocalAddress() || a.isLinkLocalAddress()) {
                o.addProperty("readme", "stand-in: local address, country of this machine");
            }
        } catch (Exception ignored) {
            // not an address literal: answered as unknown
        }
        StubHttp.sendJson(ex, 200, o);
    }
}
