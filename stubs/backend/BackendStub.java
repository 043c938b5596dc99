// Stand-in for the app's backend: a small HTTP server on 127.0.0.1 that answers api.php
// (?get_category, ?cat_id=<cid>) from stubs/backend/data.json, and token.php with a fresh token each call.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.UUID;

/**
 * Serves data.json, read once at start, over HTTP: api.php returns the categories for the query
 * get_category, otherwise the channels whose cat_id matches the query, both under LIVETV;
 * token.php returns a new random token each call.
 */
public class BackendStub {

    /** Starts the server on port (0 for any free one) and answers its address, "http://127.0.0.1:PORT/". */
    public static String start(int port) throws IOException {
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api.php", exchange -> {
            String query = String.valueOf(exchange.getRequestURI().getQuery());
            JsonArray answer = data.getAsJsonArray("categories");
            if (!query.equals("get_category")) {
                answer = new JsonArray();
                for (JsonElement channel : data.getAsJsonArray("channels")) {
                    if (query.equals("cat_id=" + channel.getAsJsonObject().get("cat_id").getAsString())) {
                        answer.add(channel);
                    }
                }
            }
            JsonObject body = new JsonObject();
            body.add("LIVETV", answer);
            send(exchange, body);
        });
        server.createContext("/token.php", exchange -> {
            JsonObject body = new JsonObject();
            body.addProperty("token", "?token=" + UUID.randomUUID());
            send(exchange, body);
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    private static void send(HttpExchange exchange, JsonObject body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
