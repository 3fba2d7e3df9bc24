// Stand-in for the outside feedback service of RateDialog (api.app-feedback.example/android/apps/feedback.php); a local server, not the real one.
package server;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Answers, on 127.0.0.1, /android/apps/feedback.php:
 * <ul>
 * <li>POST, multipart/form-data (or x-www-form-urlencoded) with parts phone_name, os_version, message, code, star:
 * kept in memory with an id and the time received; answer {@code {"status":1,"id":n}}. An empty message or a
 * star outside 0..5 gives HTTP 400 {@code {"status":0,"error":...}} and nothing is kept.</li>
 * <li>GET [?code=C] : JSON array of the kept feedback (of that app code), oldest first.</li>
 * </ul>
 * {@link #received} gives the same list to a test in the same JVM.
 */
public class FeedbackServer {

    private static final Map<HttpServer, List<Map<String, String>>> STORES = Collections.synchronizedMap(new WeakHashMap<>());

    public static void main(String[] args) throws IOException {
        HttpServer server = start(StubHttp.portArg(args));
        System.out.println("FeedbackServer listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = StubHttp.create(port);
        final List<Map<String, String>> store = new ArrayList<>();
        STORES.put(server, store);
        server.createContext("/android/apps/feedback.php", StubHttp.handler(ex -> feedback(ex, store)));
        server.start();
        return server;
    }

    /** The feedback this server has kept, oldest first (copies). */
    public static List<Map<String, String>> received(HttpServer server) {
        List<Map<String, String>> store = STORES.get(server);
        synchronized (store) {
            List<Map<String, String>> out = new ArrayList<>();
            for (Map<String, String> m : store) {
                out.add(new LinkedHashMap<>(m));
            }
            return out;
        }
    }

    private static void feedback(HttpExchange ex, List<Map<String, String>> store) throws IOException {
        String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        if ("GET".equals(method) || "HEAD".equals(method)) {
            String code = StubHttp.query(ex).get("code");
            List<Map<String, String>> out = new ArrayList<>();
            synchronized (store) {
                for (Map<String, String> m : store) {
                    if (code == null || code.equals(m.get("code"))) {
                        out.add(m);
                    }
                }
                StubHttp.sendJson(ex, 200, StubHttp.GSON.toJson(out));
            }
            return;
        }
        if (!"POST".equals(method)) {
            ex.getResponseHeaders().set("Allow", "GET, POST");
            StubHttp.send(ex, 405, "text/plain; charset=utf-8", "method not allowed".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = StubHttp.readBody(ex);
        Map<String, String> form;
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
            form = parseMultipart(type, body);
        } else {
            form = StubHttp.parseForm(new String(body, StandardCharsets.UTF_8));
        }
        String error = null;
        String message = form.get("message");
        if (message == null || message.trim().isEmpty()) {
            error = "message is required";
        } else {
            try {
                int star = Integer.parseInt(form.get("star"));
                if (star < 0 || star > 5) {
                    error = "star must be 0..5";
                }
            } catch (NumberFormatException e) {
                error = "star must be a number";
            }
        }
        JsonObject o = new JsonObject();
        if (error != null) {
            o.addProperty("status", 0);
            o.addProperty("error", error);
            StubHttp.sendJson(ex, 400, o);
            return;
        }
        Map<String, String> entry = new LinkedHashMap<>();
        int id;
        synchronized (store) {
            id = store.size() + 1;
            entry.put("id", String.valueOf(id));
            entry.put("received_at", String.valueOf(System.currentTimeMillis() / 1000));
            for (String k : new String[]{"phone_name", "os_version", "message", "code", "star"}) {
                entry.put(k, form.get(k) == null ? "" : form.get(k));
            }
            for (Map.Entry<String, String> e : form.entrySet()) {
                entry.putIfAbsent(e.getKey(), e.getValue());
            }
            store.add(entry);
        }
        o.addProperty("status", 1);
        o.addProperty("id", id);
        o.addProperty("message", "feedback received");
        StubHttp.sendJson(ex, 200, o);
    }

    /** Text parts of a multipart/form-data body, by part name. */
    static Map<String, String> parseMultipart(String contentType, byte[] body) {
        Map<String, String> out = new LinkedHashMap<>();
        String boundary = null;
        for (String p : contentType.split(";")) {
            p = p.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
                boundary = p.substring("boundary=".length());
                if (boundary.startsWith("\"") && boundary.endsWith("\"") && boundary.length() >= 2) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) {
            return out;
        }
        // ISO-8859-1 maps bytes 1:1, so offsets found in this string are byte offsets
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = raw.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (raw.startsWith("--", start)) {
                break; // closing delimiter
            }
            int next = raw.indexOf("\r\n" + delim, start);
            if (next < 0) {
                break;
            }
            String part = raw.substring(start, next);
            if (part.startsWith("\r\n")) {
                part = part.substring(2);
            }
            int split = part.indexOf("\r\n\r\n");
            if (split >= 0) {
                String headers = part.substring(0, split);
                String name = null;
                for (String line : headers.split("\r\n")) {
                    if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition:")) {
                        java.util.regex.Matcher m = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(line);
                        if (m.find()) {
                            name = m.group(1);
                        }
                    }
                }
                if (name != null) {
                    String value = new String(part.substring(split + 4).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                    out.put(name, value);
                }
            }
            pos = next + 2;
        }
        return out;
    }
}
