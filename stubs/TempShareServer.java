// A stand-in for the file-sharing service that TempShare uploads to, which can't be reached here.
// It answers the one call the app makes, POST <base>/upload with the whole file as the body, stores
// the file, and serves it back at the download_url of its answer.
// Start it with `java stubs/TempShareServer.java [port]` (JDK 11 or later; default port 8080), then
// point the app at http://127.0.0.1:<port>/api through its custom-URL settings.
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HexFormat;

public class TempShareServer {
  private static final SecureRandom RANDOM = new SecureRandom();

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    Path store = Files.createTempDirectory("tempshare");
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/api/upload", exchange -> {
      if (!exchange.getRequestMethod().equals("POST")) {
        send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
        return;
      }
      String id = token(8);
      try (InputStream body = exchange.getRequestBody()) {
        Files.copy(body, store.resolve(id));
      }
      String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/api/download/" + id;
      String json = "{\"id\":\"" + id + "\",\"password\":\"" + token(6) + "\",\"delete_password\":\""
          + token(12) + "\",\"download_url\":\"" + url + "\"}";
      send(exchange, 201, "application/json", json.getBytes(StandardCharsets.UTF_8));
    });
    server.createContext("/api/download/", exchange -> {
      String id = exchange.getRequestURI().getPath().substring("/api/download/".length());
      Path file = store.resolve(id);
      if (!id.matches("[0-9a-f]+") || !Files.isRegularFile(file)) {
        send(exchange, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
        return;
      }
      send(exchange, 200, "application/octet-stream", Files.readAllBytes(file));
    });
    server.start();
    System.out.println("TempShare stand-in at http://127.0.0.1:" + port + "/api, storing in " + store);
  }

  private static String token(int bytes) {
    byte[] value = new byte[bytes];
    RANDOM.nextBytes(value);
    return HexFormat.of().formatHex(value);
  }

  private static void send(HttpExchange exchange, int status, String type, byte[] body)
      throws IOException {
    exchange.getResponseHeaders().set("Content-Type", type);
    exchange.sendResponseHeaders(status, body.length);
    exchange.getResponseBody().write(body);
    exchange.close();
  }
}
