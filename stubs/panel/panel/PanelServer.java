/*
 * Stand-in for the IPTV provider's panel, which can't be had here. A small HTTP server on
 * 127.0.0.1 (JDK com.sun.net.httpserver and Gson) that answers the two calls the app makes:
 * player_api.php (user info, and with an action: categories, streams, series) and apitest.php
 * (episodes of a series category). Every answer is read from a JSON data file (panel.json).
 */
package panel;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Panel server on 127.0.0.1; the data file is read again for each request.
 */
public class PanelServer {

    private final HttpServer server;
    private final Path dataFile;

    private PanelServer(HttpServer server, Path dataFile) {
        this.server = server;
        this.dataFile = dataFile;
    }

    /**
     * Starts a server on the given port (0 = any free one) serving the given data file.
     */
    public static PanelServer start(int port, Path dataFile) throws IOException {
        read(dataFile);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        PanelServer panel = new PanelServer(http, dataFile);
        http.createContext("/player_api.php", panel::playerApi);
        http.createContext("/apitest.php", panel::episodes);
        http.start();
        return panel;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private static JsonObject read(Path dataFile) throws IOException {
        try (Reader reader = Files.newBufferedReader(dataFile, StandardCharsets.UTF_8)) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    private void playerApi(HttpExchange exchange) throws IOException {
        JsonObject data = read(dataFile);
        Map<String, String> query = query(exchange);
        JsonObject user = findUser(data, query.get("username"), query.get("password"));
        String action = query.get("action");
        if (action == null) {
            send(exchange, 200, user != null ? userInfo(user) : noAuth());
        } else if (user == null) {
            send(exchange, 401, noAuth());
        } else {
            String categoryId = query.get("category_id");
            switch (action) {
                case "get_live_categories": send(exchange, 200, data.get("live_categories")); break;
                case "get_live_streams": send(exchange, 200, inCategory(data, "live_streams", categoryId)); break;
                case "get_vod_categories": send(exchange, 200, data.get("vod_categories")); break;
                case "get_vod_streams": send(exchange, 200, inCategory(data, "vod_streams", categoryId)); break;
                case "get_series_categories": send(exchange, 200, data.get("series_categories")); break;
                case "get_series": send(exchange, 200, inCategory(data, "series", categoryId)); break;
                default:
                    JsonObject error = new JsonObject();
                    error.addProperty("error", "unknown action: " + action);
                    send(exchange, 400, error);
            }
        }
    }

    /** Episodes of every series whose category is {@code cat}. */
    private void episodes(HttpExchange exchange) throws IOException {
        JsonObject data = read(dataFile);
        Map<String, String> query = query(exchange);
        if (findUser(data, query.get("user"), query.get("pass")) == null) {
            send(exchange, 401, noAuth());
            return;
        }
        Set<String> seriesIds = new HashSet<>();
        for (JsonElement show : data.getAsJsonArray("series")) {
            if (show.getAsJsonObject().get("category_id").getAsString().equals(query.get("cat"))) {
                seriesIds.add(show.getAsJsonObject().get("series_id").getAsString());
            }
        }
        JsonArray episodes = new JsonArray();
        for (JsonElement episode : data.getAsJsonArray("episodes")) {
            if (seriesIds.contains(episode.getAsJsonObject().get("series_id").getAsString())) {
                episodes.add(episode);
            }
        }
        send(exchange, 200, episodes);
    }

    /** Items of the list whose category_id is the given one; an absent id or "0" gives all. */
    private static JsonArray inCategory(JsonObject data, String list, String categoryId) {
        JsonArray all = data.getAsJsonArray(list);
        if (categoryId == null || categoryId.equals("0")) {
            return all;
        }
        JsonArray found = new JsonArray();
        for (JsonElement item : all) {
            if (categoryId.equals(item.getAsJsonObject().get("category_id").getAsString())) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject findUser(JsonObject data, String username, String password) {
        for (JsonElement element : data.getAsJsonArray("users")) {
            JsonObject user = element.getAsJsonObject();
            if (user.get("username").getAsString().equals(username)
                    && user.get("password").getAsString().equals(password)) {
                return user;
            }
        }
        return null;
    }

    /**
     * user_info here carries only username, auth, status and exp_date, whereas a real panel's
     * user_info also reports account details such as connection limits, creation date and allowed
     * output formats.
     */
    private JsonObject userInfo(JsonObject user) {
        JsonObject info = new JsonObject();
        info.addProperty("username", user.get("username").getAsString());
        info.addProperty("auth", 1);
        // Status is fixed to Active for every matched user, while a real panel reports the
        // account's own state, so an expired or disabled account cannot be served from the data
        // file.
        info.addProperty("status", "Active");
        info.addProperty("exp_date", user.get("exp_date").getAsString());
        JsonObject serverInfo = new JsonObject();
        serverInfo.addProperty("url", "127.0.0.1");
        serverInfo.addProperty("port", String.valueOf(getPort()));
        JsonObject answer = new JsonObject();
        answer.add("user_info", info);
        answer.add("server_info", serverInfo);
        return answer;
    }

    private static JsonObject noAuth() {
        JsonObject info = new JsonObject();
        info.addProperty("auth", 0);
        JsonObject answer = new JsonObject();
        answer.add("user_info", info);
        return answer;
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Arguments: [port [data file]], defaults 0 and stubs/panel/panel.json. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/panel/panel.json");
        PanelServer panel = start(port, data);
        System.out.println("Panel stand-in at http://127.0.0.1:" + panel.getPort() + "/");
    }
}
