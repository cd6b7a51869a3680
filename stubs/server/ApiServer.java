// Stand-in for the app's sign-in and VIP API, a service that is not rebuilt: a small HTTP server
// on this machine. api/dologin logs any user with a username and a password in, as not VIP;
// api/updateVip answers unpaid. Start it with `java -cp target/classes server.ApiServer PORT`
// and point the setting shix.api.url at http://127.0.0.1:PORT/.
package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/dologin", exchange -> {
            Map<String, String> form = form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            String username = form.getOrDefault("username", "");
            boolean known = !username.isEmpty() && !form.getOrDefault("pwd", "").isEmpty();
            answer(exchange, known ? Map.of("code", 200, "obj", Map.of("username", username, "isVip", 0))
                    : Map.of("code", 401, "msg", "wrong username or password"));
        });
        server.createContext("/api/updateVip", exchange -> answer(exchange, Map.of("code", 402, "msg", "unpaid")));
        server.start();
        return server;
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            String[] keyValue = pair.split("=", 2);
            if (keyValue.length == 2) {
                form.put(URLDecoder.decode(keyValue[0], StandardCharsets.UTF_8), URLDecoder.decode(keyValue[1], StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static void answer(HttpExchange exchange, Map<String, Object> reply) throws IOException {
        byte[] bytes = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).getAddress().getPort();
        System.out.println("API stand-in on http://127.0.0.1:" + port + "/");
    }
}
