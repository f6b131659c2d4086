/*
 * Runs one in-process HTTP server for the whole test JVM, created by the first start call on a
 * free port and pointed to by two system properties. Every request records its decoded body under
 * its path, without the leading slash. It answers with either a resource file or the JSON a test
 * registered with reply, and with an empty object otherwise. Each start clears both maps, so a
 * test must register its replies after calling start. idleUntil lets a test wait on the main
 * looper while the server and app threads work.
 */
package app.belverix.indiaonphone.softedge.belverix;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

/**
 * The tests' web service on 127.0.0.1: a path answers the reply a test gave it and keeps the form last
 * sent to it; /res/ serves src/main/res. Started before the app's code loads ApplicationUtils.
 */
public class TestServer {

    /**
     * Keyed by path without the leading slash, for example "news".
     */
    private static final Map<String, String> replies = new ConcurrentHashMap<>();
    /**
     * Concurrent maps, because server handler threads write while the test thread reads.
     */
    private static final Map<String, String> requests = new ConcurrentHashMap<>();
    /**
     * Null until the first start; afterwards the server's root URL, ending in a slash.
     */
    private static String base;

    /**
     * Synchronized, so that concurrent first calls still create only one server.
     */
    public static synchronized String start() throws Exception {
        if (base == null) {
            // Port 0 lets the system pick a free port; a backlog of 0 takes the system default.
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", exchange -> {
                // getPath excludes the query, so a request for "/res/a.png?123" is keyed and
                // served as "res/a.png".
                String path = exchange.getRequestURI().getPath().substring(1);
                // A GET has an empty body and is recorded as "", so a null from request means the
                // path was not hit at all.
                requests.put(path, URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), "UTF-8"), "UTF-8"));
                // Resource paths resolve against the working directory, so "res/mipmap/x.png"
                // reads src/main/res/mipmap/x.png.
                byte[] body = path.startsWith("res/") ? Files.readAllBytes(Paths.get("src/main", path))
                        : replies.getOrDefault(path, "{}").getBytes("UTF-8");
                // Every answer is status 200 with its exact length, so the app's reader always
                // reaches the body.
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            });
            server.start();
            base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            // The webservice URL ends in a slash, so API file names append directly; the news URL
            // is a single path.
            System.setProperty("belverix.webservice", base + "webservice/");
            System.setProperty("belverix.news", base + "news");
        }
        // Runs on every call, even when the server already exists, so replies and recorded
        // requests never carry over between tests.
        replies.clear();
        requests.clear();
        return base;
    }

    public static void reply(String path, String json) {
        replies.put(path, json);
    }

    public static String request(String path) {
        return requests.get(path);
    }

    // Runs the main looper until the condition holds, while background work goes on.
    public static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Tries up to 500 times, sleeping 10 ms before each drain, so the wait fails after about
        // five seconds. The condition is tested before the first sleep, so a condition that
        // already holds returns at once.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
