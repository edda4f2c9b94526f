// Stand-in for the app's backend: a small HTTP server on loopback with the endpoints the app calls.
// List endpoints page (10 a page, page 1 first) over the items they are given; witness/delete removes
// by id; tuiguang answers the promotion given for a tuid. Answers are {"code":0,...}, failures code 1
// with a message. Every request's path and query is kept in requests.
package cn.com.elrotor.mobile.stubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendStandIn {
    public static final int PAGE_SIZE = 10;
    /** Endpoints whose answer is {"data":{"list":[...]}}. */
    private static final String[] WITNESS_LISTS = {"witness/mine", "witness/topic", "witness/collect", "witness/tag", "witness/videolist"};
    /** Endpoints whose answer is {"data":[...]}. */
    private static final String[] NEWS_LISTS = {"news/getvideolist", "wxhnpush.php"};
    private final Gson gson = new Gson();
    private final Map<String, List<JsonObject>> lists = new HashMap<>();
    private final Map<String, JsonObject> promotions = new HashMap<>();
    public final List<String> requests = new CopyOnWriteArrayList<>();
    private HttpServer server;

    /** Gives an endpoint its items (any JSON-mappable objects). */
    public synchronized void setItems(String endpoint, List<?> items) {
        List<JsonObject> list = new ArrayList<>();
        for (Object item : items) {
            list.add(gson.toJsonTree(item).getAsJsonObject());
        }
        lists.put(endpoint, list);
    }

    public synchronized void setPromotion(String tuid, Object data) {
        promotions.put(tuid, gson.toJsonTree(data).getAsJsonObject());
    }

    /** Starts on a free loopback port and returns the base URL of the API. */
    public String start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private synchronized JsonObject answer(String path, Map<String, String> query) {
        JsonObject out = new JsonObject();
        int page = query.containsKey("page") ? Integer.parseInt(query.get("page")) : 1;
        for (String list : WITNESS_LISTS) {
            if (list.equals(path)) {
                JsonObject data = new JsonObject();
                data.add("list", page(list, page));
                out.add("data", data);
                return ok(out);
            }
        }
        for (String list : NEWS_LISTS) {
            if (list.equals(path)) {
                out.add("data", page(list, page));
                return ok(out);
            }
        }
        if (path.equals("witness/delete")) {
            boolean removed = false;
            for (List<JsonObject> items : lists.values()) {
                removed |= items.removeIf(o -> o.has("id") && o.get("id").getAsString().equals(query.get("id")));
            }
            return removed ? ok(message(out, "删除成功")) : fail(out, "视频不存在");
        }
        if (path.equals("tuiguang")) {
            JsonObject promotion = promotions.get(query.get("tuid"));
            if (promotion == null) {
                return fail(out, "没有推广记录");
            }
            out.add("data", promotion);
            return ok(out);
        }
        return fail(out, "unknown endpoint " + path);
    }

    private JsonArray page(String list, int page) {
        JsonArray array = new JsonArray();
        List<JsonObject> items = lists.getOrDefault(list, new ArrayList<>());
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(items.size(), page * PAGE_SIZE); i++) {
            array.add(items.get(i));
        }
        return array;
    }

    private static JsonObject message(JsonObject out, String message) {
        out.addProperty("message", message);
        return out;
    }

    private static JsonObject ok(JsonObject out) {
        out.addProperty("code", 0);
        return out;
    }

    private static JsonObject fail(JsonObject out, String message) {
        out.addProperty("code", 1);
        return message(out, message);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        String raw = exchange.getRequestURI().getRawQuery();
        requests.add(path + (raw == null ? "" : "?" + raw));
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }
        JsonElement body;
        try {
            body = answer(path, query);
        } catch (RuntimeException e) {
            body = fail(new JsonObject(), String.valueOf(e.getMessage()));
        }
        byte[] bytes = gson.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
