// Stand-in for the app's own server (it can't be had here): a small HTTP server that answers every request the app
// sends from a data file, filtered by the topic, category or type the request carries and paged by its id (0 asks for
// the newest page, another id for the page after it), and serves the files of a folder (pictures, videos, an Instagram
// page's media JSON). A url in the data that does not start with "http" names a file of that folder.
// Start: java server.StubServer PORT DATA.json FOLDER (the README's start command starts it with the sample here).
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public final class StubServer {
    static final int PAGE = 10;
    private final JSONObject data;
    private final File folder;
    private String base;

    private StubServer(JSONObject data, File folder) {
        this.data = data;
        this.folder = folder;
    }

    /** Starts the server on 127.0.0.1 (port 0 takes a free one); its address is "http://127.0.0.1:PORT/". */
    public static HttpServer start(int port, File dataFile, File folder) throws Exception {
        StubServer stub = new StubServer(new JSONObject(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8)), folder);
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        stub.base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        http.createContext("/", stub::handle);
        http.start();
        return http;
    }

    public static void main(String[] args) throws Exception {
        HttpServer http = start(Integer.parseInt(args[0]), new File(args[1]), new File(args[2]));
        System.out.println("stub server on http://127.0.0.1:" + http.getAddress().getPort() + "/");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            JSONObject request = new JSONObject();
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                request = body.isEmpty() ? request : new JSONObject(body);
            }
            JSONArray reply;
            if (name.equals("getPictureList") || name.equals("getImageRequest")) {
                reply = page("pictures", "cid", request.optInt("cid"), request.optLong("id"), "id", "url");
            } else if (name.equals("getImageByCategory")) {
                reply = page("pictures", "cid", request.optInt("categoryId"), request.optLong("messageId"), "messageId", "url");
            } else if (name.equals("getMessageList")) {
                reply = page("messages", "tid", request.optInt("tid"), request.optLong("did"), "did", "cid", "text_msg");
            } else if (path.contains("/getmessages/")) {
                reply = page("feed", null, 0, Long.parseLong(name), "id", "type", "content");
            } else if (name.equals("getvideoshindi")) {
                reply = page("videos", null, 0, request.optLong("id"), "id", "url", "image");
            } else {
                File file = new File(folder, path.substring(1));
                if (file.isFile() && file.getCanonicalPath().startsWith(folder.getCanonicalPath())) {
                    send(exchange, 200, Files.readAllBytes(file.toPath()));
                } else {
                    send(exchange, 404, "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            JSONObject answer = new JSONObject().put("error", 0).put("data", reply);
            send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(exchange, 400, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The items of the list whose filter field equals the value (all when the field is null), newest id first, below
     * the cursor id unless it is 0, at most a page: each as its id under the reply's id field and the given fields.
     */
    private JSONArray page(String list, String filterField, int value, long cursor, String idField, String... fields) throws JSONException {
        JSONArray items = data.optJSONArray(list);
        List<JSONObject> matching = new ArrayList<>();
        for (int i = 0; items != null && i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            if ((filterField == null || item.optInt(filterField) == value) && (cursor == 0 || item.getLong("id") < cursor)) {
                matching.add(item);
            }
        }
        matching.sort((a, b) -> Long.compare(b.optLong("id"), a.optLong("id")));
        JSONArray reply = new JSONArray();
        for (JSONObject item : matching.subList(0, Math.min(PAGE, matching.size()))) {
            JSONObject row = new JSONObject().put(idField, item.getLong("id"));
            for (String field : fields) {
                Object text = item.opt(field);
                boolean isFile = (field.equals("url") || field.equals("image") || (field.equals("content") && item.optInt("type") == 0))
                        && !String.valueOf(text).startsWith("http");
                row.put(field, isFile ? base + text : text);
            }
            reply.put(row);
        }
        return reply;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
