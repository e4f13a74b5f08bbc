/* Small working replacement for the app maker's update server, which can't be had here
 * (http://www.workout-updates.example/libraryexerc/response.php, posted to by MainActivity).
 * It takes the POST form fields pass, lang and version and answers JSON: newVersion is the latest
 * version it was started with when that is above the posted version, else 0, and link is where
 * that version is got. A wrong pass gets 403, a version that is no number 400.
 * Start: java -cp target/classes updateserver.UpdateServer <latest version> <link> [pass]
 * It listens on 127.0.0.1 port 80; stubs/hosts points the server's host there. */
package updateserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class UpdateServer {

    public static HttpServer start(int port, final String pass, final int latestVersion, final String link)
            throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/libraryexerc/response.php", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<String, String>();
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                for (String pair : body.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) {
                        form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                                URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                    }
                }
                int status = 200;
                String reply;
                if (!"POST".equals(exchange.getRequestMethod()) || !pass.equals(form.get("pass"))) {
                    status = 403;
                    reply = "{\"error\":\"forbidden\"}";
                } else {
                    try {
                        int version = Integer.parseInt(form.get("version"));
                        reply = "{\"newVersion\":" + (latestVersion > version ? latestVersion : 0)
                                + ",\"link\":\"" + link.replace("\\", "\\\\").replace("\"", "\\\"") + "\"}";
                    } catch (NumberFormatException e) {
                        status = 400;
                        reply = "{\"error\":\"bad version\"}";
                    }
                }
                byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json");
                exchange.sendResponseHeaders(status, bytes.length);
                OutputStream out = exchange.getResponseBody();
                out.write(bytes);
                out.close();
            }
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws IOException {
        start(80, args.length > 2 ? args[2] : "YOUR_API_PASS", Integer.parseInt(args[0]), args[1]);
    }
}
