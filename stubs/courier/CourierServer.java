// Stand-in for the courier company's dispatch server (not available here): a small local HTTP server
// with the same jobs, keeping its state in memory, seeded from a JSON data file (seed.json).
package courier;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourierServer {
    private static final String[] TRIP_FIELDS = {"row_id", "id", "ordno", "prior", "action", "acknowledged",
            "status", "frname", "frstreet", "frcity", "frcontact", "frzip", "toname", "tostreet", "tocity",
            "tocontact", "tozip", "piece", "weight"};
    private final HttpServer server;
    private final JSONArray brokers;
    private final JSONArray offers;
    private int nextId;

    private CourierServer(JSONObject seed, int port) throws IOException, JSONException {
        brokers = seed.getJSONArray("brokers");
        offers = seed.getJSONArray("offers");
        for (int i = 0; i < brokers.length(); i++) {
            JSONArray trips = brokers.getJSONObject(i).getJSONArray("trips");
            for (int j = 0; j < trips.length(); j++) nextId = Math.max(nextId, trips.getJSONObject(j).getInt("id"));
        }
        nextId++;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static CourierServer start(File seed, int port) {
        try {
            return new CourierServer(new JSONObject(Files.readString(seed.toPath(), StandardCharsets.UTF_8)), port);
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot start courier server: " + e, e);
        }
    }

    public int getPort() { return server.getAddress().getPort(); }

    public void stop() { server.stop(0); }

    /** The stored broker (trips, lat/lon/locdt, loggedIn, delivered PODs), or null. */
    public synchronized JSONObject broker(String id) {
        for (int i = 0; i < brokers.length(); i++) {
            JSONObject b = brokers.optJSONObject(i);
            if (b != null && b.optString("id").equals(id)) return b;
        }
        return null;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        int code = 200;
        String body;
        try {
            String job = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            if (ex.getRequestMethod().equals("GET")) {
                Object r = get(job, form(ex.getRequestURI().getRawQuery()));
                if (r instanceof Integer) code = (Integer) r;
                body = r instanceof Integer ? "{}" : r.toString();
            } else {
                String raw = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                Object r = post(job, form(raw));
                if (r instanceof Integer) code = (Integer) r;
                body = r instanceof Integer ? "{}" : r.toString();
            }
        } catch (Exception e) {
            code = 400;
            body = "{}";
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** "a=b&c=d" split on & and the first =; values decoded leniently (raw text kept if decoding fails). */
    private static Map<String, String> form(String s) {
        Map<String, String> m = new HashMap<>();
        if (s == null) return m;
        for (String part : s.split("&")) {
            if (part.isEmpty()) continue;
            int eq = part.indexOf('=');
            m.put(decode(eq < 0 ? part : part.substring(0, eq)), eq < 0 ? "" : decode(part.substring(eq + 1)));
        }
        return m;
    }

    private static String decode(String s) {
        try { return URLDecoder.decode(s, StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { return s; }
    }

    private static String now() { return LocalDateTime.now().format(DateTimeFormatter.ofPattern("MM/dd/yyyy HH:mm:ss")); }

    /** The broker whose id, pw and encode (Base64 of pw) match, or null. */
    private JSONObject auth(Map<String, String> q) {
        JSONObject b = broker(q.getOrDefault("id", ""));
        String pw = q.getOrDefault("pw", "");
        if (b == null || !b.optString("password").equals(pw)) return null;
        String enc = Base64.getEncoder().encodeToString(pw.getBytes(StandardCharsets.UTF_8));
        return enc.equals(q.get("encode")) ? b : null;
    }

    private Object get(String job, Map<String, String> q) throws JSONException {
        JSONObject b = auth(q);
        if (job.equals("Login")) {
            if (b == null) return new JSONObject().put("status", "Invalid Broker # or Password");
            b.put("loggedIn", true);
            JSONObject r = new JSONObject().put("status", "OK");
            for (String k : new String[]{"timer_trips", "veh_type", "lat", "lon", "locdt", "dname", "mypicture",
                    "APP_TaskList_Enable", "APP_SuggestedTasks_Enable", "APP_RouteMap_Enable"}) r.put(k, b.get(k));
            return r;
        }
        if (!job.equals("Trips") && !job.equals("Suggested") && !job.equals("Route") && !job.equals("RouteCurrent")) return 404;
        if (b == null) return 401;
        JSONArray trips = b.getJSONArray("trips"), r = new JSONArray();
        if (job.equals("Trips")) {
            for (int i = 0; i < trips.length(); i++) {
                JSONObject t = trips.getJSONObject(i), o = new JSONObject();
                for (String k : TRIP_FIELDS) o.put(k, t.get(k));
                r.put(nextStop(t, o));
            }
        } else if (job.equals("Suggested")) {
            for (int i = 0; i < offers.length(); i++) {
                JSONObject o = offers.getJSONObject(i);
                if (!o.has("takenBy")) r.put(o);
            }
        } else {
            r.put(new JSONObject().put("lat", b.get("lat")).put("lon", b.get("lon")));
            int n = job.equals("Route") ? trips.length() : Math.min(1, trips.length());
            for (int i = 0; i < n; i++) r.put(nextStop(trips.getJSONObject(i), new JSONObject()));
        }
        return r;
    }

    /** Puts lat/lon of the trip's next stop (pickup while action is "P", drop-off otherwise) into o. */
    private static JSONObject nextStop(JSONObject t, JSONObject o) throws JSONException {
        String p = t.getString("action").equals("P") ? "fr_" : "to_";
        return o.put("lat", t.get(p + "lat")).put("lon", t.get(p + "lon"));
    }

    /** The trip whose field key equals value (compared as text), as {broker, trips, index}, or null. */
    private Object[] findTrip(String key, String value) throws JSONException {
        for (int i = 0; i < brokers.length(); i++) {
            JSONArray trips = brokers.getJSONObject(i).getJSONArray("trips");
            for (int j = 0; j < trips.length(); j++)
                if (trips.getJSONObject(j).get(key).toString().equals(value)) return new Object[]{brokers.getJSONObject(i), trips, j};
        }
        return null;
    }

    private Object post(String job, Map<String, String> f) throws JSONException {
        JSONObject ok = new JSONObject();
        String rowId = f.getOrDefault("row_id", "");
        switch (job) {
            case "Acknowledged": case "Pickup": case "Delivery": {
                Object[] hit = findTrip(job.equals("Acknowledged") ? "id" : "row_id", rowId);
                if (hit == null) return 404;
                JSONArray trips = (JSONArray) hit[1];
                JSONObject t = trips.getJSONObject((Integer) hit[2]);
                if (job.equals("Acknowledged")) t.put("acknowledged", true);
                else if (job.equals("Pickup")) t.put("action", "D").put("status", "Picked Up");
                else {
                    trips.remove((Integer) hit[2]);
                    ((JSONObject) hit[0]).getJSONArray("delivered").put(new JSONObject(t.toString())
                            .put("orem", f.getOrDefault("orem", "")).put("odriver", f.getOrDefault("odriver", ""))
                            .put("deliveredAt", now()));
                }
                return ok;
            }
            case "Acknowledge": {
                JSONObject b = broker(f.getOrDefault("Broker_Suggested", ""));
                for (int i = 0; i < offers.length(); i++) {
                    JSONObject o = offers.getJSONObject(i);
                    if (!o.get("row_id").toString().equals(rowId)) continue;
                    if (o.has("takenBy")) return new JSONObject().put("Pay_Status", 1);
                    if (b == null) return 404;
                    o.put("takenBy", b.getString("id"));
                    JSONObject t = new JSONObject().put("row_id", o.get("row_id")).put("id", nextId++)
                            .put("ordno", o.get("ordno")).put("prior", o.get("oprior")).put("action", "P")
                            .put("acknowledged", true).put("status", "Accepted")
                            .put("piece", o.get("onbrpcs")).put("weight", o.get("otoweig"));
                    for (String k : new String[]{"frname", "frstreet", "frcity", "frcontact", "frzip", "toname", "tostreet",
                            "tocity", "tocontact", "tozip", "fr_lat", "fr_lon", "to_lat", "to_lon"}) t.put(k, o.get(k));
                    b.getJSONArray("trips").put(t);
                    return ok;
                }
                return new JSONObject().put("Pay_Status", 2);
            }
            case "Logout": {
                JSONObject b = broker(f.getOrDefault("emdriver", ""));
                if (b != null) b.put("loggedIn", false);
                return ok;
            }
            case "GPSLocation": {
                JSONObject b = broker(f.getOrDefault("emdriver", ""));
                if (b == null) return 404;
                b.put("lat", Double.parseDouble(f.get("lat"))).put("lon", Double.parseDouble(f.get("lon")))
                        .put("spd", f.getOrDefault("spd", "")).put("drctn", f.getOrDefault("drctn", "")).put("locdt", now());
                return ok;
            }
            default:
                return 404;
        }
    }
}
