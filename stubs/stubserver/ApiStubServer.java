// Stand-in for the app's API server: answers seasons_api.php, videos_api.php, casts_api.php and
// firebasetoken_api.php from a plain data file (stubs/apidata.tsv), with every JSON field in Base64.
// Run from the project folder: java stubs/stubserver/ApiStubServer.java [port] [datafile]
package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiStubServer {
    private static final String[] SEASON_FIELDS = {"_id", "season", "totalvideos", "image"};
    private static final String[] VIDEO_FIELDS =
            {"_id", "title", "videolink", "detail", "totalvideos", "totalpdfs", "dated", "lessonid"};
    private static final String[] CAST_FIELDS = {"_id", "name", "dramaname", "detail", "image"};

    private final Map<String, List<String[]>> records = new HashMap<>();
    private final List<String[]> tokens = new ArrayList<>();
    private final HttpServer server;

    /** Reads the data file and starts serving on localhost at the given port (0 picks a free one). */
    public ApiStubServer(int port, String dataFile) throws IOException {
        for (String kind : new String[] {"season", "video", "cast"}) {
            records.put(kind, new ArrayList<>());
        }
        for (String line : Files.readAllLines(Paths.get(dataFile), StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] parts = line.split("\t", -1);
            records.get(parts[0]).add(Arrays.copyOfRange(parts, 1, parts.length));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** The tokens received so far, each as {fbtoken, userid}, in order of arrival. */
    public synchronized List<String[]> getTokens() {
        return new ArrayList<>(tokens);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, String> form = parseForm(new String(exchange.getRequestBody().readAllBytes(),
                StandardCharsets.UTF_8));
        switch (exchange.getRequestURI().getPath()) {
            case "/seasons_api.php":
                send(exchange, 200, "application/json", toJson(records.get("season"), SEASON_FIELDS));
                break;
            case "/videos_api.php":
                String lessonid = decode(form.get("lessonid"));
                List<String[]> videos = new ArrayList<>();
                for (String[] video : records.get("video")) {
                    if (video[7].equals(lessonid)) {
                        videos.add(video);
                    }
                }
                send(exchange, 200, "application/json", toJson(videos, VIDEO_FIELDS));
                break;
            case "/casts_api.php":
                send(exchange, 200, "application/json", toJson(records.get("cast"), CAST_FIELDS));
                break;
            case "/firebasetoken_api.php":
                synchronized (this) {
                    tokens.add(new String[] {form.get("fbtoken"), form.get("userid")});
                }
                System.out.println("token received: fbtoken=" + form.get("fbtoken")
                        + " userid=" + form.get("userid"));
                send(exchange, 200, "text/plain", "OK");
                break;
            default:
                send(exchange, 404, "text/plain", "Not found");
        }
    }

    private static Map<String, String> parseForm(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    // The MIME decoder skips the line break that Android's Base64.DEFAULT appends.
    private static String decode(String base64) {
        return new String(Base64.getMimeDecoder().decode(base64), StandardCharsets.UTF_8);
    }

    private static String toJson(List<String[]> rows, String[] fields) {
        StringBuilder json = new StringBuilder("[");
        for (String[] row : rows) {
            json.append(json.length() > 1 ? ",{" : "{");
            for (int i = 0; i < fields.length; i++) {
                String value = Base64.getEncoder().encodeToString(row[i].getBytes(StandardCharsets.UTF_8));
                json.append(i > 0 ? "," : "").append('"').append(fields[i]).append("\":\"").append(value).append('"');
            }
            json.append('}');
        }
        return json.append(']').toString();
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        String dataFile = args.length > 1 ? args[1] : "stubs/apidata.tsv";
        ApiStubServer server = new ApiStubServer(port, dataFile);
        System.out.println("API stub server on http://localhost:" + server.getPort() + "/ serving " + dataFile);
    }
}
