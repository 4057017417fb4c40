/*
 * Replacement for the shop's server, which can't be had here: a small HTTP server on loopback
 * that reads its goods, categories, hot words, editor's picks and seeded favorites from shop.json
 * beside it and computes each answer from them. Sign-in is a stand-in: any phone number with a
 * non-empty code gets a new token.
 */
package com.zensadex.shoppingguide.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class ShopServer {

    /**
     * The whole parsed data file. Favorites edits are made in this tree, so later requests see
     * them until the process ends; nothing here writes shop.json back.
     */
    private final JsonObject data;
    /**
     * Maps each issued token to the phone number it was issued for. Every login adds an entry and
     * none is removed, so one phone can hold several live tokens.
     */
    private final Map<String, String> tokens = new HashMap<>();
    private final HttpServer http;

    /**
     * Reads shop.json from the classpath root, binds to the address's host and port and starts
     * serving at once, so the object is live before start returns. A backlog of 0 leaves the queue
     * length to the system default.
     */
    private ShopServer(URI address) throws IOException {
        data = new Gson().fromJson(new InputStreamReader(
                ShopServer.class.getResourceAsStream("/shop.json"), StandardCharsets.UTF_8), JsonObject.class);
        http = HttpServer.create(new InetSocketAddress(address.getHost(), address.getPort()), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server with the data file's contents at the address, such as http://127.0.0.1:18980. */
    public static ShopServer start(String address) throws IOException {
        // Only the host and port of the parsed URI are used; any path in the address is ignored.
        return new ShopServer(URI.create(address));
    }

    public void stop() {
        // A delay of 0 seconds gives exchanges still in progress no time to finish.
        http.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        // Query parameters are read first, and for POST the form body is merged over them. A body
        // value therefore wins on a shared key: ?token=a with body token=b gives b.
        Map<String, String> params = parse(exchange.getRequestURI().getRawQuery());
        if ("POST".equals(exchange.getRequestMethod())) {
            params.putAll(parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        }
        String path = exchange.getRequestURI().getPath();
        Object body;
        int status = 200;
        String type = "application/json";
        // Dispatching under the server's lock lets the token map and the favorites tree change one
        // request at a time. Only writing the reply happens outside the lock.
        synchronized (this) {
            switch (path) {
                case "/categories":
                    body = data.get("categories");
                    break;
                case "/goods":
                    body = goods(params);
                    break;
                case "/hot_words":
                    body = hotWords();
                    break;
                case "/suggest":
                    body = suggest(params.getOrDefault("keyword", ""));
                    break;
                case "/ddq":
                    // Rounds are worked out against the current local time on each request.
                    body = ddq(LocalDateTime.now());
                    break;
                case "/editor":
                    body = editorPage();
                    type = "text/html";
                    break;
                case "/login":
                    body = login(params.getOrDefault("phone", ""), params.getOrDefault("code", ""));
                    break;
                case "/favorites":
                case "/favorites/delete":
                    // Both paths share one method; a path ending in delete selects removal.
                    body = favorites(params, path.endsWith("delete"));
                    break;
                default:
                    body = null;
            }
        }
        if (body == null) {
            // A null body means the request failed, and the path picks the status. Any favorites
            // path means an unknown token (401), login means an empty phone or code (400), and
            // anything else is an unknown path (404). Each of these gets an empty JSON object.
            status = path.startsWith("/favorites") ? 401 : path.equals("/login") ? 400 : 404;
            body = "{}";
        }
        // Strings such as the editor HTML and the error body are sent as they are. Anything else
        // goes through Gson, so login's map becomes {"token":"…"}.
        byte[] bytes = (body instanceof String ? (String) body : new Gson().toJson(body)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Splits on & and then on the first = only. So a=b=c gives key a with value b=c, a key without
     * = gets an empty value, and a repeated key keeps its last value. Null or empty input gives an
     * empty map.
     */
    private static Map<String, String> parse(String query) {
        Map<String, String> params = new HashMap<>();
        if (query != null && !query.isEmpty()) {
            for (String pair : query.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return params;
    }

    /** A goods as the app reads it: coupon_end turned from a date into seconds. */
    private static JsonObject listed(JsonObject goods) {
        // The copy leaves the stored date string unchanged, so each later request parses it again.
        JsonObject item = goods.deepCopy();
        // The file's ISO date becomes the epoch second of 23:59:59 on that day in the server's
        // default time zone.
        item.addProperty("coupon_end", LocalDate.parse(goods.get("coupon_end").getAsString())
                .atTime(23, 59, 59).atZone(ZoneId.systemDefault()).toEpochSecond());
        return item;
    }

    /** Goods by category (cid), price (max_price) and title (keyword), best selling first. */
    private JsonArray goods(Map<String, String> params) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            // Each filter is optional: a missing cid or max_price skips that test. A missing
            // keyword becomes the empty string, which every title contains. cid is compared as a
            // string, and max_price is inclusive.
            if ((!params.containsKey("cid") || goods.get("cid").getAsString().equals(params.get("cid")))
                    && (!params.containsKey("max_price") || goods.get("price").getAsDouble() <= Double.parseDouble(params.get("max_price")))
                    && goods.get("title").getAsString().contains(params.getOrDefault("keyword", ""))) {
                found.add(listed(goods));
            }
        }
        // Sales are sorted in descending order. List.sort is stable, so goods with equal sales
        // keep their file order.
        found.sort((a, b) -> b.get("sales").getAsInt() - a.get("sales").getAsInt());
        JsonArray result = new JsonArray();
        found.forEach(result::add);
        return result;
    }

    private JsonArray hotWords() {
        JsonArray words = new JsonArray();
        for (JsonElement word : data.getAsJsonArray("hot_words")) {
            JsonObject hot = new JsonObject();
            // act is always 1, and name and describe both carry the same word.
            hot.addProperty("act", 1);
            hot.addProperty("name", word.getAsString());
            hot.addProperty("describe", word.getAsString());
            words.add(hot);
        }
        return words;
    }

    /** The titles that hold the word. */
    private JsonArray suggest(String keyword) {
        JsonArray words = new JsonArray();
        // An empty keyword returns nothing rather than every title, since every title contains the
        // empty string.
        if (!keyword.isEmpty()) {
            // Going through goods orders suggestions by sales, and two goods with the same title
            // give that title twice.
            for (JsonElement goods : goods(new HashMap<>(Map.of("keyword", keyword)))) {
                words.add(goods.getAsJsonObject().get("title"));
            }
        }
        return words;
    }

    /**
     * Today's rounds, one an hour that goods are set for, each with its goods. The current round
     * is the last that has started, or the first while none has.
     */
    private JsonObject ddq(LocalDateTime now) {
        // A TreeMap keeps the rounds in ascending hour order, which the current-round loop below
        // relies on. An hour with no goods gets no round.
        TreeMap<Integer, JsonArray> rounds = new TreeMap<>();
        for (JsonElement element : data.getAsJsonArray("goods")) {
            JsonObject goods = element.getAsJsonObject();
            JsonObject item = new JsonObject();
            for (String key : new String[]{"id", "title", "price", "coupon_value", "sales"}) {
                // Every value is written as a string, and sales is renamed sell_num.
                item.addProperty(key.equals("sales") ? "sell_num" : key, goods.get(key).getAsString());
            }
            item.addProperty("goods_id", goods.get("id").getAsString());
            rounds.computeIfAbsent(goods.get("ddq_hour").getAsInt(), hour -> new JsonArray()).add(item);
        }
        JsonObject result = new JsonObject();
        JsonArray list = new JsonArray();
        String current = null;
        boolean started = false;
        for (Map.Entry<Integer, JsonArray> round : rounds.entrySet()) {
            // Each round starts on the hour, today.
            LocalDateTime start = now.toLocalDate().atTime(round.getKey(), 0);
            JsonObject entry = new JsonObject();
            entry.addProperty("start_time", start.atZone(ZoneId.systemDefault()).toEpochSecond());
            entry.add("list", round.getValue());
            list.add(entry);
            String time = start.format(DateTimeFormatter.ofPattern("HH:mm"));
            // Example with rounds at 10, 14 and 20 and a time of 15:30: 10:00 and 14:00 have
            // started, so current ends as 14:00 with is_started 1. At 08:00 none has started, so
            // the first round sets 10:00 and is_started stays 0.
            if (!start.isAfter(now)) {
                current = time;
                started = true;
            } else if (current == null) {
                current = time;
            }
        }
        // When the file has no goods, current stays null and is written as JSON null.
        result.addProperty("current_round", current);
        result.addProperty("is_started", started ? 1 : 0);
        result.add("list", list);
        return result;
    }

    private String editorPage() {
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>小编说</title></head><body><h1>小编推荐</h1><ul>");
        // Picks appear in the order of editor_picks, each shown with its title and price.
        for (JsonElement id : data.getAsJsonArray("editor_picks")) {
            JsonObject goods = find(id.getAsString());
            html.append("<li>").append(goods.get("title").getAsString()).append(" ¥")
                    .append(goods.get("price").getAsString()).append("</li>");
        }
        return html.append("</ul></body></html>").toString();
    }

    /**
     * A linear scan that returns the first goods whose id matches, or null when none does.
     */
    private JsonObject find(String id) {
        for (JsonElement goods : data.getAsJsonArray("goods")) {
            if (goods.getAsJsonObject().get("id").getAsString().equals(id)) {
                return goods.getAsJsonObject();
            }
        }
        return null;
    }

    private Map<String, String> login(String phone, String code) {
        // Any phone number with a non-empty code signs in. A null return becomes a 400 reply.
        if (phone.isEmpty() || code.isEmpty()) {
            return null;
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, phone);
        return Map.of("token", token);
    }

    /** The favorites of the token's user; with delete, first removes those listed in ids. */
    private Object favorites(Map<String, String> params, boolean delete) {
        // A missing token is looked up as the empty string.
        String phone = tokens.get(params.getOrDefault("token", ""));
        if (phone == null) {
            return null;
        }
        JsonObject all = data.getAsJsonObject("favorites");
        // A phone's first access creates its empty list inside the data tree.
        if (!all.has(phone)) {
            all.add(phone, new JsonArray());
        }
        JsonArray ids = all.getAsJsonArray(phone);
        if (delete) {
            // ids is comma-separated, and each id is removed as a JSON string. Ids that are not
            // present are ignored.
            for (String id : params.getOrDefault("ids", "").split(",")) {
                ids.remove(new Gson().toJsonTree(id));
            }
            // The reply is the same however many ids were actually removed.
            return Map.of("deleted", true);
        }
        JsonArray favorites = new JsonArray();
        for (JsonElement id : ids) {
            // Each favorite is expanded through listed, just like the goods list.
            favorites.add(listed(find(id.getAsString())));
        }
        return favorites;
    }
}
