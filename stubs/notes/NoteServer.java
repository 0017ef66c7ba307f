package notes;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the outside note service that the one-time link task posts to, on 127.0.0.1 at a
 * given port (0: a free one). POST /api/note with a JSON body holding "note" keeps the note under
 * a new random id and answers 200 OK with JSON whose last field is the note's https link; a body
 * without a note gets 400. Start: NoteServer PORT.
 */
public final class NoteServer {

    /** The kept notes, by id. */
    public final Map<String, String> notes = new ConcurrentHashMap<>();
    private final HttpServer server;

    public NoteServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/api/note", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 400;
        String reply = "{\"success\":false}";
        try {
            if ("POST".equals(exchange.getRequestMethod())) {
                String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                String note = new JSONObject(body).getString("note");
                String id = UUID.randomUUID().toString().replace("-", "");
                notes.put(id, note);
                status = 200;
                reply = "{\"success\":true,\"link\":\"https://127.0.0.1:" + port() + "/note/" + id + "\"}";
            }
        } catch (JSONException e) {
            // No note in the body: the error status stands.
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        NoteServer server = new NoteServer(Integer.parseInt(args[0]));
        System.out.println("Note API stand-in: http://127.0.0.1:" + server.port() + "/api/note");
    }
}
