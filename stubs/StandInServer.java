// Stand-in for the app's web service (registration, login, contacts) and its news document, which
// cannot be had here: a small server on JDK classes alone. Run it from the project folder:
//     java stubs/StandInServer.java [port]        (port 8080 when none is given)
// Data files and images are read from stubs/; "{server}" in them becomes this server's own address.

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Answers registration, login, contact-list, news and image requests on the JDK HTTP server,
 * always with status 200. Login succeeds whenever both user id and password are non-empty, and no
 * password is checked. Registrations are held only in memory and are appended after the entries of
 * contacts.json in the contact list, so they are lost when the server stops.
 */
public class StandInServer {

    // The people registered since the server started, as JSON contacts.
    private static final List<String> registered = new CopyOnWriteArrayList<>();
    private static String base;

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        base = "http://localhost:" + port + "/";
        HttpServer server = HttpServer.create(new InetSocketAddress(port), 0);

        server.createContext("/webservice/contact_detail_test.php", exchange -> {
            Map<String, String> form = form(exchange);
            String name = form.getOrDefault("name", ""), mobile = form.getOrDefault("mobile", "");
            boolean given = !name.isEmpty() && !mobile.isEmpty();
            if (given) {
                registered.add("{\"contact_name\":" + quote(name) + ",\"contact_mobile\":" + quote(mobile) + "}");
            }
            send(exchange, reply(given, given ? "Registered " + name : "Name and mobile number are both required"));
        });
        server.createContext("/webservice/login_app.php", exchange -> {
            Map<String, String> form = form(exchange);
            boolean given = !form.getOrDefault("userid", "").isEmpty() && !form.getOrDefault("userpassword", "").isEmpty();
            send(exchange, reply(given, given ? "Welcome" : "User id and password are both required"));
        });
        server.createContext("/webservice/contact_sharing_api.php", exchange -> {
            StringBuilder contacts = new StringBuilder(data("contacts.json").trim());
            contacts.setLength(contacts.lastIndexOf("]"));
            for (String person : registered) {
                contacts.append(",").append(person);
            }
            send(exchange, "{\"success\":true,\"message\":\"\",\"contacts\":" + contacts + "]}");
        });
        server.createContext("/news", exchange -> send(exchange, data("news.json")));
        server.createContext("/images/", exchange -> send(exchange, Files.readAllBytes(
                Paths.get("stubs/images").resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName()))));
        server.start();
        System.out.println("Stand-in server at " + base);
    }

    // The form fields sent, trimmed.
    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        Map<String, String> form = new HashMap<>();
        for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
            String[] field = pair.split("=", 2);
            if (field.length == 2) {
                form.put(URLDecoder.decode(field[0], StandardCharsets.UTF_8), URLDecoder.decode(field[1], StandardCharsets.UTF_8).trim());
            }
        }
        return form;
    }

    private static String data(String file) throws IOException {
        return Files.readString(Paths.get("stubs", file)).replace("{server}", base);
    }

    private static String reply(boolean success, String message) {
        return "{\"success\":" + success + ",\"message\":" + quote(message) + "}";
    }

    private static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("\\p{Cntrl}", " ") + "\"";
    }

    private static void send(HttpExchange exchange, String json) throws IOException {
        send(exchange, json.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, byte[] body) throws IOException {
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
