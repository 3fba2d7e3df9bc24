// Stand-in for the outside weather services: OpenWeatherMap (api./pro.openweathermap.org /data/2.5/...) and the app's city search ({weatherHost}/android/apps/search_city.php); a local server, not the real one.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * Answers, on 127.0.0.1:
 * <ul>
 * <li>GET /data/2.5/weather?lat&amp;lon&amp;appid&amp;lang[&amp;units] (current weather)</li>
 * <li>GET /data/2.5/forecast/hourly?lat&amp;lon&amp;appid&amp;lang[&amp;units][&amp;cnt] (96 hours from the next full hour)</li>
 * <li>GET /data/2.5/forecast/daily?lat&amp;lon&amp;appid&amp;cnt&amp;lang[&amp;units] (cnt days from today, default 7, max 16)</li>
 * <li>GET /data/2.5/air_pollution/history?lat&amp;lon&amp;start&amp;end&amp;appid (hourly entries in [start, end), none after now)</li>
 * <li>GET /android/apps/search_city.php?city=NAME[,STATE-or-COUNTRY] (JSON array of matching cities of a built-in list)</li>
 * </ul>
 * Weather values are computed from the coordinates and the time (season, hour of the local day, sun position and a
 * smooth pseudo-random weather pattern per place), so the same place and hour always give the same answer.
 * Units: metric (Celsius, m/s), imperial (Fahrenheit, mph), none/other = standard (Kelvin, m/s). Descriptions are
 * translated for lang en, de, fr, es, it, pt, vi (others get English). A missing appid gives cod 401, a missing or
 * out-of-range lat/lon gives cod 400 (with the same HTTP status), as OpenWeatherMap does.
 */
public class WeatherServer {

    public static void main(String[] args) throws IOException {
        HttpServer server = start(StubHttp.portArg(args));
        System.out.println("WeatherServer listening on http://127.0.0.1:" + server.getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = StubHttp.create(port);
        server.createContext("/data/2.5/weather", StubHttp.handler(WeatherServer::current));
        server.createContext("/data/2.5/forecast/hourly", StubHttp.handler(WeatherServer::hourly));
        server.createContext("/data/2.5/forecast/daily", StubHttp.handler(WeatherServer::daily));
        server.createContext("/data/2.5/air_pollution/history", StubHttp.handler(WeatherServer::airHistory));
        server.createContext("/android/apps/search_city.php", StubHttp.handler(WeatherServer::searchCity));
        server.start();
        return server;
    }

    // ------------------------------------------------------------------ cities

    static final class City {
        final String name, state, country, zone;
        final double lat, lon;
        final int population;

        City(String name, String state, String country, double lat, double lon, String zone, int population) {
            this.name = name;
            this.state = state;
            this.country = country;
            this.lat = lat;
            this.lon = lon;
            this.zone = zone;
            this.population = population;
        }
    }

    private static final City[] CITIES = {
            new City("Hanoi", "", "VN", 21.0245, 105.8412, "Asia/Ho_Chi_Minh", 8000000),
            new City("Ho Chi Minh City", "", "VN", 10.8231, 106.6297, "Asia/Ho_Chi_Minh", 9000000),
            new City("Da Nang", "", "VN", 16.0544, 108.2022, "Asia/Ho_Chi_Minh", 1200000),
            new City("London", "England", "GB", 51.5074, -0.1278, "Europe/London", 8900000),
            new City("London", "Ontario", "CA", 42.9849, -81.2453, "America/Toronto", 420000),
            new City("Perth", "Scotland", "GB", 56.3950, -3.4308, "Europe/London", 47000),
            new City("Dublin", "", "IE", 53.3498, -6.2603, "Europe/Dublin", 1200000),
            new City("Paris", "Île-de-France", "FR", 48.8566, 2.3522, "Europe/Paris", 2100000),
            new City("Paris", "Texas", "US", 33.6609, -95.5555, "America/Chicago", 25000),
            new City("Berlin", "", "DE", 52.5200, 13.4050, "Europe/Berlin", 3700000),
            new City("Munich", "Bavaria", "DE", 48.1351, 11.5820, "Europe/Berlin", 1500000),
            new City("Hamburg", "", "DE", 53.5511, 9.9937, "Europe/Berlin", 1800000),
            new City("Madrid", "", "ES", 40.4168, -3.7038, "Europe/Madrid", 3300000),
            new City("Barcelona", "Catalonia", "ES", 41.3874, 2.1686, "Europe/Madrid", 1600000),
            new City("Rome", "Lazio", "IT", 41.9028, 12.4964, "Europe/Rome", 2800000),
            new City("Milan", "Lombardy", "IT", 45.4642, 9.1900, "Europe/Rome", 1400000),
            new City("Amsterdam", "", "NL", 52.3676, 4.9041, "Europe/Amsterdam", 870000),
            new City("Brussels", "", "BE", 50.8503, 4.3517, "Europe/Brussels", 1200000),
            new City("Vienna", "", "AT", 48.2082, 16.3738, "Europe/Vienna", 1900000),
            new City("Zurich", "", "CH", 47.3769, 8.5417, "Europe/Zurich", 420000),
            new City("Stockholm", "", "SE", 59.3293, 18.0686, "Europe/Stockholm", 980000),
            new City("Oslo", "", "NO", 59.9139, 10.7522, "Europe/Oslo", 700000),
            new City("Helsinki", "", "FI", 60.1699, 24.9384, "Europe/Helsinki", 650000),
            new City("Copenhagen", "", "DK", 55.6761, 12.5683, "Europe/Copenhagen", 800000),
            new City("Reykjavik", "", "IS", 64.1466, -21.9426, "Atlantic/Reykjavik", 130000),
            new City("Warsaw", "", "PL", 52.2297, 21.0122, "Europe/Warsaw", 1800000),
            new City("Prague", "", "CZ", 50.0755, 14.4378, "Europe/Prague", 1300000),
            new City("Lisbon", "", "PT", 38.7223, -9.1393, "Europe/Lisbon", 550000),
            new City("Athens", "", "GR", 37.9838, 23.7275, "Europe/Athens", 660000),
            new City("Istanbul", "", "TR", 41.0082, 28.9784, "Europe/Istanbul", 15000000),
            new City("Moscow", "", "RU", 55.7558, 37.6173, "Europe/Moscow", 12500000),
            new City("Kyiv", "", "UA", 50.4501, 30.5234, "Europe/Kiev", 2900000),
            new City("New York", "New York", "US", 40.7128, -74.0060, "America/New_York", 8300000),
            new City("Los Angeles", "California", "US", 34.0522, -118.2437, "America/Los_Angeles", 3900000),
            new City("San Francisco", "California", "US", 37.7749, -122.4194, "America/Los_Angeles", 870000),
            new City("Seattle", "Washington", "US", 47.6062, -122.3321, "America/Los_Angeles", 740000),
            new City("Chicago", "Illinois", "US", 41.8781, -87.6298, "America/Chicago", 2700000),
            new City("Springfield", "Illinois", "US", 39.7817, -89.6501, "America/Chicago", 114000),
            new City("Springfield", "Missouri", "US", 37.2090, -93.2923, "America/Chicago", 169000),
            new City("Springfield", "Massachusetts", "US", 42.1015, -72.5898, "America/New_York", 155000),
            new City("Houston", "Texas", "US", 29.7604, -95.3698, "America/Chicago", 2300000),
            new City("Miami", "Florida", "US", 25.7617, -80.1918, "America/New_York", 440000),
            new City("Denver", "Colorado", "US", 39.7392, -104.9903, "America/Denver", 710000),
            new City("Phoenix", "Arizona", "US", 33.4484, -112.0740, "America/Phoenix", 1600000),
            new City("Anchorage", "Alaska", "US", 61.2181, -149.9003, "America/Anchorage", 290000),
            new City("Honolulu", "Hawaii", "US", 21.3069, -157.8583, "Pacific/Honolulu", 350000),
            new City("Toronto", "Ontario", "CA", 43.6532, -79.3832, "America/Toronto", 2800000),
            new City("Montreal", "Quebec", "CA", 45.5017, -73.5673, "America/Toronto", 1700000),
            new City("Vancouver", "British Columbia", "CA", 49.2827, -123.1207, "America/Vancouver", 670000),
            new City("Mexico City", "", "MX", 19.4326, -99.1332, "America/Mexico_City", 9200000),
            new City("Bogotá", "", "CO", 4.7110, -74.0721, "America/Bogota", 7400000),
            new City("Lima", "", "PE", -12.0464, -77.0428, "America/Lima", 9700000),
            new City("São Paulo", "", "BR", -23.5505, -46.6333, "America/Sao_Paulo", 12300000),
            new City("Rio de Janeiro", "", "BR", -22.9068, -43.1729, "America/Sao_Paulo", 6700000),
            new City("Buenos Aires", "", "AR", -34.6037, -58.3816, "America/Argentina/Buenos_Aires", 3000000),
            new City("Santiago", "", "CL", -33.4489, -70.6693, "America/Santiago", 5600000),
            new City("Cairo", "", "EG", 30.0444, 31.2357, "Africa/Cairo", 9500000),
            new City("Lagos", "", "NG", 6.5244, 3.3792, "Africa/Lagos", 15000000),
            new City("Nairobi", "", "KE", -1.2921, 36.8219, "Africa/Nairobi", 4400000),
            new City("Johannesburg", "Gauteng", "ZA", -26.2041, 28.0473, "Africa/Johannesburg", 5600000),
            new City("Cape Town", "Western Cape", "ZA", -33.9249, 18.4241, "Africa/Johannesburg", 4600000),
            new City("Dubai", "", "AE", 25.2048, 55.2708, "Asia/Dubai", 3300000),
            new City("Tehran", "", "IR", 35.6892, 51.3890, "Asia/Tehran", 8700000),
            new City("Karachi", "", "PK", 24.8607, 67.0011, "Asia/Karachi", 14900000),
            new City("Mumbai", "Maharashtra", "IN", 19.0760, 72.8777, "Asia/Kolkata", 12400000),
            new City("New Delhi", "Delhi", "IN", 28.6139, 77.2090, "Asia/Kolkata", 250000),
            new City("Bengaluru", "Karnataka", "IN", 12.9716, 77.5946, "Asia/Kolkata", 8400000),
            new City("Dhaka", "", "BD", 23.8103, 90.4125, "Asia/Dhaka", 8900000),
            new City("Bangkok", "", "TH", 13.7563, 100.5018, "Asia/Bangkok", 8300000),
            new City("Kuala Lumpur", "", "MY", 3.1390, 101.6869, "Asia/Kuala_Lumpur", 1800000),
            new City("Singapore", "", "SG", 1.3521, 103.8198, "Asia/Singapore", 5600000),
            new City("Jakarta", "", "ID", -6.2088, 106.8456, "Asia/Jakarta", 10600000),
            new City("Manila", "", "PH", 14.5995, 120.9842, "Asia/Manila", 1800000),
            new City("Hong Kong", "", "HK", 22.3193, 114.1694, "Asia/Hong_Kong", 7400000),
            new City("Beijing", "", "CN", 39.9042, 116.4074, "Asia/Shanghai", 21500000),
            new City("Shanghai", "", "CN", 31.2304, 121.4737, "Asia/Shanghai", 24200000),
            new City("Seoul", "", "KR", 37.5665, 126.9780, "Asia/Seoul", 9700000),
            new City("Tokyo", "", "JP", 35.6762, 139.6503, "Asia/Tokyo", 13900000),
            new City("Osaka", "", "JP", 34.6937, 135.5023, "Asia/Tokyo", 2700000),
            new City("Sydney", "New South Wales", "AU", -33.8688, 151.2093, "Australia/Sydney", 5300000),
            new City("Melbourne", "Victoria", "AU", -37.8136, 144.9631, "Australia/Melbourne", 5000000),
            new City("Perth", "Western Australia", "AU", -31.9505, 115.8605, "Australia/Perth", 2100000),
            new City("Auckland", "", "NZ", -36.8485, 174.7633, "Pacific/Auckland", 1600000),
    };

    /** The most populous city of the built-in list in a country (ISO code, any case), or null. */
    static City largestCity(String country) {
        City best = null;
        for (City c : CITIES) {
            if (c.country.equalsIgnoreCase(country) && (best == null || c.population > best.population)) {
                best = c;
            }
        }
        return best;
    }

    private static String fold(String s) {
        String n = Normalizer.normalize(s, Normalizer.Form.NFD).replaceAll("\\p{M}", "");
        return n.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9]+", " ").trim();
    }

    /** Great-circle distance in km. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 6371.0 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static City nearest(double lat, double lon, double maxKm) {
        City best = null;
        double bestD = maxKm;
        for (City c : CITIES) {
            double d = distanceKm(lat, lon, c.lat, c.lon);
            if (d <= bestD) {
                bestD = d;
                best = c;
            }
        }
        return best;
    }

    private static void searchCity(HttpExchange ex) throws IOException {
        String q = StubHttp.query(ex).get("city");
        if (q == null) {
            q = "";
        }
        // WeatherSearchLocation turns spaces into %20 before URL-encoding: decode what is still encoded.
        if (q.matches(".*%[0-9A-Fa-f]{2}.*")) {
            q = StubHttp.decode(q);
        }
        String namePart = q;
        String qualifier = "";
        int comma = q.indexOf(',');
        if (comma >= 0) {
            namePart = q.substring(0, comma);
            qualifier = fold(q.substring(comma + 1));
        }
        String want = fold(namePart);
        JsonArray out = new JsonArray();
        if (want.isEmpty()) {
            StubHttp.sendJson(ex, 200, out);
            return;
        }
        List<City> exact = new ArrayList<>(), prefix = new ArrayList<>(), contains = new ArrayList<>();
        for (City c : CITIES) {
            String name = fold(c.name);
            if (!qualifier.isEmpty() && !fold(c.country).equals(qualifier) && !fold(c.state).startsWith(qualifier)) {
                continue;
            }
            if (name.equals(want)) {
                exact.add(c);
            } else if (name.startsWith(want)) {
                prefix.add(c);
            } else if (name.contains(want)) {
                contains.add(c);
            }
        }
        List<City> all = new ArrayList<>(exact);
        all.addAll(prefix);
        all.addAll(contains);
        all.sort((a, b) -> {
            int ra = exact.contains(a) ? 0 : prefix.contains(a) ? 1 : 2;
            int rb = exact.contains(b) ? 0 : prefix.contains(b) ? 1 : 2;
            return ra != rb ? Integer.compare(ra, rb) : Integer.compare(b.population, a.population);
        });
        for (City c : all) {
            if (out.size() >= 20) {
                break;
            }
            JsonObject o = new JsonObject();
            o.addProperty("name", c.name);
            o.addProperty("state", c.state);
            o.addProperty("country", c.country);
            o.addProperty("coord_lat", fmt(c.lat, 4));
            o.addProperty("coord_lon", fmt(c.lon, 4));
            out.add(o);
        }
        StubHttp.sendJson(ex, 200, out);
    }

    // ------------------------------------------------------------------ request checks

    /** Parsed lat/lon/units/lang of an OWM request, or null after an error answer was sent. */
    private static final class Req {
        double lat, lon;
        String units, lang;
        Map<String, String> q;
        String key;
    }

    private static Req parse(HttpExchange ex) throws IOException {
        Map<String, String> q = StubHttp.query(ex);
        String appid = q.get("appid");
        if (appid == null || appid.trim().isEmpty()) {
            JsonObject err = new JsonObject();
            err.addProperty("cod", 401);
            err.addProperty("message", "Invalid API key. Please see https://openweathermap.org/faq#error401 for more info.");
            StubHttp.sendJson(ex, 401, err);
            return null;
        }
        Req r = new Req();
        r.q = q;
        String msg = null;
        try {
            if (q.get("lat") == null || q.get("lon") == null) {
                msg = "Nothing to geocode";
            } else {
                r.lat = Double.parseDouble(q.get("lat"));
                r.lon = Double.parseDouble(q.get("lon"));
                if (!(r.lat >= -90 && r.lat <= 90)) {
                    msg = "wrong latitude";
                } else if (!(r.lon >= -180 && r.lon <= 180)) {
                    msg = "wrong longitude";
                }
            }
        } catch (NumberFormatException e) {
            msg = "wrong latitude";
        }
        if (msg != null) {
            JsonObject err = new JsonObject();
            err.addProperty("cod", "400");
            err.addProperty("message", msg);
            StubHttp.sendJson(ex, 400, err);
            return null;
        }
        String units = q.get("units");
        r.units = "metric".equals(units) || "imperial".equals(units) ? units : "standard";
        String lang = q.get("lang");
        r.lang = lang == null || lang.isEmpty() ? "en" : lang.toLowerCase(Locale.ROOT);
        r.key = fmt(r.lat, 2) + "," + fmt(r.lon, 2);
        return r;
    }

    // ------------------------------------------------------------------ the weather model

    static final class Cond {
        double tempC, feelsC, humidity, pressure, wind, windDeg, gust, clouds, rainMm, pop;
        boolean snow, day;
        int id, visibility;
        String main, desc, icon;
    }

    /** Smooth noise in [0,1): cosine interpolation between hashed knots at integer x. */
    private static double smooth(String key, double x) {
        double f = Math.floor(x);
        double a = StubHttp.unit(key + ":" + (long) f);
        double b = StubHttp.unit(key + ":" + ((long) f + 1));
        double t = (1 - Math.cos((x - f) * Math.PI)) / 2;
        return a + (b - a) * t;
    }

    static int tzOffset(double lat, double lon, long t) {
        City c = nearest(lat, lon, 500);
        if (c != null) {
            return ZoneId.of(c.zone).getRules().getOffset(Instant.ofEpochSecond(t)).getTotalSeconds();
        }
        return (int) Math.round(lon / 15.0) * 3600;
    }

    /** Sunrise and sunset (epoch s) of the local day containing t (sunrise equation); polar day/night clamp. */
    static long[] sun(double lat, double lon, long t) {
        int off = tzOffset(lat, lon, t);
        long localMidnight = Math.floorDiv(t + off, 86400L) * 86400L - off;
        long noonUtc = localMidnight + 43200;
        double jdate = noonUtc / 86400.0 + 2440587.5;
        double n = Math.round(jdate - 2451545.0 + 0.0008);
        double jStar = n - lon / 360.0;
        double m = (357.5291 + 0.98560028 * jStar) % 360;
        double mr = Math.toRadians(m);
        double c = 1.9148 * Math.sin(mr) + 0.02 * Math.sin(2 * mr) + 0.0003 * Math.sin(3 * mr);
        double lambda = Math.toRadians((m + c + 180 + 102.9372) % 360);
        double jTransit = 2451545.0 + jStar + 0.0053 * Math.sin(mr) - 0.0069 * Math.sin(2 * lambda);
        double sinD = Math.sin(lambda) * Math.sin(Math.toRadians(23.4397));
        double cosD = Math.cos(Math.asin(sinD));
        double phi = Math.toRadians(lat);
        double cosW = (Math.sin(Math.toRadians(-0.833)) - Math.sin(phi) * sinD) / (Math.cos(phi) * cosD);
        long transit = Math.round((jTransit - 2440587.5) * 86400);
        if (cosW <= -1) {
            return new long[]{localMidnight, localMidnight + 86399};
        }
        if (cosW >= 1) {
            return new long[]{transit, transit};
        }
        double w = Math.toDegrees(Math.acos(cosW));
        long half = Math.round(w / 360.0 * 86400);
        return new long[]{transit - half, transit + half};
    }

    static Cond weatherAt(String key, double lat, double lon, long t, String lang) {
        Cond c = new Cond();
        double absLat = Math.abs(lat);
        double doy = ((t / 86400.0) % 365.2425 + 365.2425) % 365.2425; // days since Jan 1 (approximately)
        double season = Math.cos(2 * Math.PI * (doy - 200) / 365.2425) * (lat >= 0 ? 1 : -1);
        double solarHour = (((t % 86400) / 3600.0 + lon / 15.0) % 24 + 24) % 24;
        double diurnal = Math.cos(2 * Math.PI * (solarHour - 15) / 24);

        c.clouds = smooth(key + "C", t / 10800.0);
        double wet = smooth(key + "P", t / 10800.0);
        double windN = smooth(key + "W", t / 14400.0);
        c.wind = 0.8 + 9 * windN * windN;
        c.gust = c.wind * (1.3 + 0.4 * smooth(key + "G", t / 3600.0));
        c.windDeg = Math.floor(360 * smooth(key + "D", t / 43200.0));

        double mean = 27 - 0.45 * Math.max(0, absLat - 12);
        double amp = 0.15 * absLat;
        c.tempC = mean + amp * season + (4.5 - 2.5 * c.clouds) * diurnal
                + (smooth(key + "T", t / 21600.0) - 0.5) * 6;
        c.rainMm = wet > 0.72 && c.clouds > 0.45 ? Math.round((wet - 0.72) * 200) / 10.0 : 0;
        c.pop = Math.max(0, Math.min(1, (wet - 0.55) / 0.3));
        c.pop = Math.round(c.pop * 100) / 100.0;
        c.humidity = Math.max(15, Math.min(100, Math.round(48 + 38 * c.clouds + (c.rainMm > 0 ? 14 : 0) - 10 * diurnal)));
        c.pressure = Math.round(1013 + (0.5 - wet) * 30);
        c.snow = c.rainMm > 0 && c.tempC < 1;

        long[] s = sun(lat, lon, t);
        c.day = t >= s[0] && t < s[1];

        boolean mist = c.rainMm == 0 && c.humidity >= 95 && c.wind < 2.5;
        if (c.rainMm > 0 && wet > 0.94 && c.tempC > 18) {
            set(c, 211, "Thunderstorm", "thunderstorm", "11");
        } else if (c.snow) {
            if (c.rainMm < 1) {
                set(c, 600, "Snow", "light snow", "13");
            } else {
                set(c, 601, "Snow", "snow", "13");
            }
        } else if (c.rainMm > 0) {
            if (c.rainMm < 1) {
                set(c, 500, "Rain", "light rain", "10");
            } else if (c.rainMm < 4) {
                set(c, 501, "Rain", "moderate rain", "10");
            } else {
                set(c, 521, "Rain", "shower rain", "09");
            }
        } else if (mist) {
            set(c, 701, "Mist", "mist", "50");
        } else if (c.clouds < 0.11) {
            set(c, 800, "Clear", "clear sky", "01");
        } else if (c.clouds < 0.25) {
            set(c, 801, "Clouds", "few clouds", "02");
        } else if (c.clouds < 0.5) {
            set(c, 802, "Clouds", "scattered clouds", "03");
        } else if (c.clouds < 0.85) {
            set(c, 803, "Clouds", "broken clouds", "04");
        } else {
            set(c, 804, "Clouds", "overcast clouds", "04");
        }
        c.icon += c.day ? "d" : "n";
        c.desc = translate(c.desc, lang);
        c.visibility = mist ? 1500 : c.rainMm > 0 ? (int) Math.max(1000, 10000 - c.rainMm * 1500) : 10000;

        double windKmh = c.wind * 3.6;
        if (c.tempC <= 10 && windKmh > 4.8) {
            double v = Math.pow(windKmh, 0.16);
            c.feelsC = 13.12 + 0.6215 * c.tempC - 11.37 * v + 0.3965 * c.tempC * v;
        } else if (c.tempC >= 26) {
            c.feelsC = c.tempC + (c.humidity - 40) / 100.0 * (c.tempC - 20) * 0.9;
        } else {
            c.feelsC = c.tempC - 0.2 * c.wind;
        }
        return c;
    }

    private static void set(Cond c, int id, String main, String desc, String icon) {
        c.id = id;
        c.main = main;
        c.desc = desc;
        c.icon = icon;
    }

    private static final Map<String, String[]> WORDS = new HashMap<>();
    private static final String[] KEYS = {"clear sky", "few clouds", "scattered clouds", "broken clouds",
            "overcast clouds", "light rain", "moderate rain", "shower rain", "thunderstorm", "light snow", "snow", "mist"};

    static {
        WORDS.put("de", new String[]{"klarer Himmel", "ein paar Wolken", "Mäßig bewölkt", "Überwiegend bewölkt",
                "Bedeckt", "Leichter Regen", "Mäßiger Regen", "Regenschauer", "Gewitter", "Mäßiger Schnee", "Schnee", "trüb"});
        WORDS.put("fr", new String[]{"ciel dégagé", "peu nuageux", "partiellement nuageux", "nuageux",
                "couvert", "légère pluie", "pluie modérée", "averses de pluie", "orage", "légères chutes de neige", "neige", "brume"});
        WORDS.put("es", new String[]{"cielo claro", "algo de nubes", "nubes dispersas", "muy nuboso",
                "nubes", "lluvia ligera", "lluvia moderada", "lluvia de gran intensidad", "tormenta", "nieve ligera", "nieve", "niebla"});
        WORDS.put("it", new String[]{"cielo sereno", "poco nuvoloso", "nubi sparse", "nubi sparse",
                "cielo coperto", "pioggia leggera", "pioggia moderata", "rovescio", "temporale", "neve leggera", "neve", "foschia"});
        WORDS.put("pt", new String[]{"céu limpo", "algumas nuvens", "nuvens dispersas", "nublado",
                "céu encoberto", "chuva leve", "chuva moderada", "chuva de intensidade pesado", "trovoada", "neve fraca", "neve", "névoa"});
        WORDS.put("vi", new String[]{"bầu trời quang đãng", "mây thưa", "mây rải rác", "mây cụm",
                "mây đen u ám", "mưa nhẹ", "mưa vừa", "mưa rào", "giông bão", "tuyết rơi nhẹ", "tuyết", "sương mờ"});
    }

    static String translate(String en, String lang) {
        String[] w = WORDS.get(lang);
        if (w == null) {
            return en;
        }
        for (int i = 0; i < KEYS.length; i++) {
            if (KEYS[i].equals(en)) {
                return w[i];
            }
        }
        return en;
    }

    private static double temp(double c, String units) {
        double v;
        if ("metric".equals(units)) {
            v = c;
        } else if ("imperial".equals(units)) {
            v = c * 9 / 5 + 32;
        } else {
            v = c + 273.15;
        }
        return Math.round(v * 100) / 100.0;
    }

    private static double speed(double ms, String units) {
        double v = "imperial".equals(units) ? ms * 2.23694 : ms;
        return Math.round(v * 100) / 100.0;
    }

    private static String fmt(double v, int decimals) {
        return String.format(Locale.ROOT, "%." + decimals + "f", v);
    }

    private static JsonArray weatherArray(Cond c) {
        JsonArray a = new JsonArray();
        JsonObject w = new JsonObject();
        w.addProperty("id", c.id);
        w.addProperty("main", c.main);
        w.addProperty("description", c.desc);
        w.addProperty("icon", c.icon);
        a.add(w);
        return a;
    }

    private static JsonObject mainObject(Cond c, double spreadLow, double spreadHigh, String units) {
        JsonObject m = new JsonObject();
        m.addProperty("temp", temp(c.tempC, units));
        m.addProperty("feels_like", temp(c.feelsC, units));
        m.addProperty("temp_min", temp(c.tempC - spreadLow, units));
        m.addProperty("temp_max", temp(c.tempC + spreadHigh, units));
        m.addProperty("pressure", (int) c.pressure);
        m.addProperty("humidity", (int) c.humidity);
        m.addProperty("sea_level", (int) c.pressure);
        m.addProperty("grnd_level", (int) c.pressure - 8);
        return m;
    }

    private static JsonObject windObject(Cond c, String units) {
        JsonObject w = new JsonObject();
        w.addProperty("speed", speed(c.wind, units));
        w.addProperty("deg", (int) c.windDeg);
        w.addProperty("gust", speed(c.gust, units));
        return w;
    }

    private static JsonObject cityObject(Req r, long now) {
        City near = nearest(r.lat, r.lon, 100);
        long[] s = sun(r.lat, r.lon, now);
        JsonObject city = new JsonObject();
        city.addProperty("id", placeId(r));
        city.addProperty("name", near != null ? near.name : "");
        JsonObject coord = new JsonObject();
        coord.addProperty("lat", Double.parseDouble(fmt(r.lat, 4)));
        coord.addProperty("lon", Double.parseDouble(fmt(r.lon, 4)));
        city.add("coord", coord);
        city.addProperty("country", near != null ? near.country : "");
        city.addProperty("population", near != null ? near.population : 0);
        city.addProperty("timezone", tzOffset(r.lat, r.lon, now));
        city.addProperty("sunrise", s[0]);
        city.addProperty("sunset", s[1]);
        return city;
    }

    private static long placeId(Req r) {
        return (StubHttp.hash(r.key) & 0x7fffffffL) % 9000000 + 1000000;
    }

    // ------------------------------------------------------------------ endpoints

    private static void current(HttpExchange ex) throws IOException {
        Req r = parse(ex);
        if (r == null) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        Cond c = weatherAt(r.key, r.lat, r.lon, now, r.lang);
        City near = nearest(r.lat, r.lon, 100);
        long[] s = sun(r.lat, r.lon, now);

        JsonObject o = new JsonObject();
        JsonObject coord = new JsonObject();
        coord.addProperty("lon", Double.parseDouble(fmt(r.lon, 4)));
        coord.addProperty("lat", Double.parseDouble(fmt(r.lat, 4)));
        o.add("coord", coord);
        o.add("weather", weatherArray(c));
        o.addProperty("base", "stations");
        o.add("main", mainObject(c, 0.4 + 1.5 * StubHttp.unit(r.key + now / 3600 + "lo"),
                0.4 + 1.5 * StubHttp.unit(r.key + now / 3600 + "hi"), r.units));
        o.addProperty("visibility", c.visibility);
        o.add("wind", windObject(c, r.units));
        if (c.rainMm > 0) {
            JsonObject p = new JsonObject();
            p.addProperty("1h", c.rainMm);
            o.add(c.snow ? "snow" : "rain", p);
        }
        JsonObject clouds = new JsonObject();
        clouds.addProperty("all", (int) Math.round(c.clouds * 100));
        o.add("clouds", clouds);
        o.addProperty("dt", now - now % 600);
        JsonObject sys = new JsonObject();
        sys.addProperty("type", 2);
        sys.addProperty("id", (StubHttp.hash(r.key + "station") & 0xffffffL) % 90000 + 10000);
        sys.addProperty("country", near != null ? near.country : "");
        sys.addProperty("sunrise", s[0]);
        sys.addProperty("sunset", s[1]);
        o.add("sys", sys);
        o.addProperty("timezone", tzOffset(r.lat, r.lon, now));
        o.addProperty("id", placeId(r));
        o.addProperty("name", near != null ? near.name : "");
        o.addProperty("cod", 200);
        StubHttp.sendJson(ex, 200, o);
    }

    private static int count(Map<String, String> q, int def, int max) {
        try {
            int n = Integer.parseInt(q.get("cnt"));
            return Math.max(1, Math.min(max, n));
        } catch (Exception e) {
            return def;
        }
    }

    private static void hourly(HttpExchange ex) throws IOException {
        Req r = parse(ex);
        if (r == null) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        int cnt = count(r.q, 96, 96);
        long first = now - now % 3600 + 3600;
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT);
        f.setTimeZone(TimeZone.getTimeZone("UTC"));
        JsonArray list = new JsonArray();
        for (int i = 0; i < cnt; i++) {
            long t = first + i * 3600L;
            Cond c = weatherAt(r.key, r.lat, r.lon, t, r.lang);
            JsonObject h = new JsonObject();
            h.addProperty("dt", t);
            JsonObject main = mainObject(c, 0, 0, r.units);
            main.addProperty("temp_kf", 0);
            h.add("main", main);
            h.add("weather", weatherArray(c));
            JsonObject clouds = new JsonObject();
            clouds.addProperty("all", (int) Math.round(c.clouds * 100));
            h.add("clouds", clouds);
            h.add("wind", windObject(c, r.units));
            h.addProperty("visibility", c.visibility);
            h.addProperty("pop", c.pop);
            if (c.rainMm > 0) {
                JsonObject p = new JsonObject();
                p.addProperty("1h", c.rainMm);
                h.add(c.snow ? "snow" : "rain", p);
            }
            JsonObject sys = new JsonObject();
            sys.addProperty("pod", c.day ? "d" : "n");
            h.add("sys", sys);
            h.addProperty("dt_txt", f.format(new Date(t * 1000)));
            list.add(h);
        }
        JsonObject o = new JsonObject();
        o.addProperty("cod", "200");
        o.addProperty("message", 0);
        o.addProperty("cnt", cnt);
        o.add("list", list);
        o.add("city", cityObject(r, now));
        StubHttp.sendJson(ex, 200, o);
    }

    private static void daily(HttpExchange ex) throws IOException {
        Req r = parse(ex);
        if (r == null) {
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        int cnt = count(r.q, 7, 16);
        JsonArray list = new JsonArray();
        for (int d = 0; d < cnt; d++) {
            long probe = now + d * 86400L;
            int off = tzOffset(r.lat, r.lon, probe);
            long midnight = Math.floorDiv(probe + off, 86400L) * 86400L - off;
            double min = Double.MAX_VALUE, max = -Double.MAX_VALUE, rain = 0, pop = 0, clouds = 0;
            Cond worst = null;
            for (int h = 0; h < 24; h++) {
                Cond c = weatherAt(r.key, r.lat, r.lon, midnight + h * 3600L, r.lang);
                min = Math.min(min, c.tempC);
                max = Math.max(max, c.tempC);
                rain += c.rainMm;
                pop = Math.max(pop, c.pop);
                clouds += c.clouds / 24;
                if (h >= 6 && h <= 20 && (worst == null || c.id < worst.id)) {
                    worst = c; // the lowest OWM id of the daytime hours: storm, rain or snow (ids < 700) name the day
                }
            }
            Cond day = weatherAt(r.key, r.lat, r.lon, midnight + 13 * 3600L, r.lang);
            Cond night = weatherAt(r.key, r.lat, r.lon, midnight + 1 * 3600L, r.lang);
            Cond eve = weatherAt(r.key, r.lat, r.lon, midnight + 18 * 3600L, r.lang);
            Cond morn = weatherAt(r.key, r.lat, r.lon, midnight + 7 * 3600L, r.lang);
            Cond shown = worst != null && worst.id < 700 ? worst : day;
            String icon = shown.icon.substring(0, 2) + "d";
            long[] s = sun(r.lat, r.lon, midnight + 43200);

            JsonObject o = new JsonObject();
            o.addProperty("dt", midnight + 12 * 3600L);
            o.addProperty("sunrise", s[0]);
            o.addProperty("sunset", s[1]);
            JsonObject temp = new JsonObject();
            temp.addProperty("day", temp(day.tempC, r.units));
            temp.addProperty("min", temp(min, r.units));
            temp.addProperty("max", temp(max, r.units));
            temp.addProperty("night", temp(night.tempC, r.units));
            temp.addProperty("eve", temp(eve.tempC, r.units));
            temp.addProperty("morn", temp(morn.tempC, r.units));
            o.add("temp", temp);
            JsonObject feels = new JsonObject();
            feels.addProperty("day", temp(day.feelsC, r.units));
            feels.addProperty("night", temp(night.feelsC, r.units));
            feels.addProperty("eve", temp(eve.feelsC, r.units));
            feels.addProperty("morn", temp(morn.feelsC, r.units));
            o.add("feels_like", feels);
            o.addProperty("pressure", (int) day.pressure);
            o.addProperty("humidity", (int) day.humidity);
            JsonArray weather = new JsonArray();
            JsonObject w = new JsonObject();
            w.addProperty("id", shown.id);
            w.addProperty("main", shown.main);
            w.addProperty("description", shown.desc);
            w.addProperty("icon", icon);
            weather.add(w);
            o.add("weather", weather);
            o.addProperty("speed", speed(day.wind, r.units));
            o.addProperty("deg", (int) day.windDeg);
            o.addProperty("gust", speed(day.gust, r.units));
            o.addProperty("clouds", (int) Math.round(clouds * 100));
            o.addProperty("pop", Math.round(pop * 100) / 100.0);
            if (rain > 0) {
                o.addProperty(shown.snow ? "snow" : "rain", Math.round(rain * 100) / 100.0);
            }
            list.add(o);
        }
        JsonObject out = new JsonObject();
        out.add("city", cityObject(r, now));
        out.addProperty("cod", "200");
        out.addProperty("message", 0);
        out.addProperty("cnt", cnt);
        out.add("list", list);
        StubHttp.sendJson(ex, 200, out);
    }

    /** Pollutant concentrations (µg/m³) at a place and hour: more in big cities, less with wind and rain. */
    static double[] components(String key, double lat, double lon, long t) {
        City near = nearest(lat, lon, 60);
        double urban = near == null ? 0.05 : Math.min(1, Math.log10(Math.max(10, near.population)) / 7.3);
        Cond c = weatherAt(key, lat, lon, t, "en");
        double dilute = 1 / (1 + c.wind / 4) * (c.rainMm > 0 ? 0.6 : 1);
        double n = smooth(key + "AQ", t / 21600.0);
        double sunUp = c.day ? 1 : 0.3;
        double pm25 = 2 + 110 * urban * urban * n * dilute;
        double pm10 = pm25 * (1.3 + 0.4 * smooth(key + "PM", t / 7200.0));
        double no2 = 3 + 150 * urban * urban * n * dilute;
        double no = no2 * 0.12;
        double o3 = 25 + 90 * sunUp * (0.5 + 0.5 * smooth(key + "O3", t / 10800.0));
        double co = 180 + 1500 * urban * n * dilute;
        double so2 = 0.5 + 40 * urban * urban * smooth(key + "SO", t / 14400.0) * dilute;
        double nh3 = 0.3 + 8 * smooth(key + "NH", t / 21600.0);
        return new double[]{co, no, no2, o3, so2, pm25, pm10, nh3};
    }

    private static int band(double v, double... limits) {
        for (int i = 0; i < limits.length; i++) {
            if (v < limits[i]) {
                return i + 1;
            }
        }
        return limits.length + 1;
    }

    /** OpenWeatherMap's air quality index (1 good .. 5 very poor) from the pollutant bands it publishes. */
    static int aqi(double[] p) {
        int i = band(p[4], 20, 80, 250, 350);
        i = Math.max(i, band(p[2], 40, 70, 150, 200));
        i = Math.max(i, band(p[6], 20, 50, 100, 200));
        i = Math.max(i, band(p[5], 10, 25, 50, 75));
        i = Math.max(i, band(p[3], 60, 100, 140, 180));
        i = Math.max(i, band(p[0], 4400, 9400, 12400, 15400));
        return i;
    }

    private static void airHistory(HttpExchange ex) throws IOException {
        Req r = parse(ex);
        if (r == null) {
            return;
        }
        long start, end;
        try {
            start = Long.parseLong(r.q.get("start"));
            end = Long.parseLong(r.q.get("end"));
        } catch (Exception e) {
            JsonObject err = new JsonObject();
            err.addProperty("cod", "400");
            err.addProperty("message", "start and end must be unix times");
            StubHttp.sendJson(ex, 400, err);
            return;
        }
        long now = System.currentTimeMillis() / 1000;
        JsonArray list = new JsonArray();
        long t = start % 3600 == 0 ? start : start - start % 3600 + 3600;
        for (; t < end && t <= now && list.size() < 24 * 366; t += 3600) {
            double[] p = components(r.key, r.lat, r.lon, t);
            JsonObject e = new JsonObject();
            e.addProperty("dt", t);
            JsonObject m = new JsonObject();
            m.addProperty("aqi", aqi(p));
            e.add("main", m);
            JsonObject comp = new JsonObject();
            String[] names = {"co", "no", "no2", "o3", "so2", "pm2_5", "pm10", "nh3"};
            for (int i = 0; i < names.length; i++) {
                comp.addProperty(names[i], Math.round(p[i] * 100) / 100.0);
            }
            e.add("components", comp);
            list.add(e);
        }
        JsonObject out = new JsonObject();
        JsonObject coord = new JsonObject();
        coord.addProperty("lon", Double.parseDouble(fmt(r.lon, 4)));
        coord.addProperty("lat", Double.parseDouble(fmt(r.lat, 4)));
        out.add("coord", coord);
        out.add("list", list);
        StubHttp.sendJson(ex, 200, out);
    }
}
