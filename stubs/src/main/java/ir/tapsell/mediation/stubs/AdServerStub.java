package ir.tapsell.mediation.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.GZIPInputStream;

/**
 * Stand-in for the SDK's ad server (config, ad networks, waterfalls, ads, reports, events). A plain
 * HTTP server on a free loopback port: a GET answers the JSON stored for its path ({@link #put}),
 * or 404; any other method keeps its body (gunzipped when sent gzipped) for {@link #received} and
 * answers the JSON stored for its path, or {@code {}}. {@link #fail} makes a path answer an error.
 */
public final class AdServerStub implements AutoCloseable {

  /** One request the server got. */
  public static final class Request {
    public final String method;
    public final String path;
    public final String query;
    public final Map<String, List<String>> headers;
    public final String body;

    Request(String method, String path, String query, Map<String, List<String>> headers, String body) {
      this.method = method;
      this.path = path;
      this.query = query;
      this.headers = headers;
      this.body = body;
    }
  }

  private final HttpServer server;
  private final Map<String, String> documents = new ConcurrentHashMap<>();
  private final Map<String, Integer> failures = new ConcurrentHashMap<>();
  private final List<Request> requests = new ArrayList<>();

  public AdServerStub() throws IOException {
    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    server.createContext("/", this::handle);
    server.start();
  }

  /** The base URL, ending with a slash, that the SDK's config points at. */
  public String baseUrl() {
    return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
  }

  /** Stores the JSON that the server answers on this path (no leading slash needed). */
  public AdServerStub put(String path, String json) {
    documents.put(normalize(path), json);
    return this;
  }

  /** Makes the server answer this path with the given error status until {@link #recover}. */
  public AdServerStub fail(String path, int status) {
    failures.put(normalize(path), status);
    return this;
  }

  public AdServerStub recover(String path) {
    failures.remove(normalize(path));
    return this;
  }

  /** The requests received on this path, in order. */
  public synchronized List<Request> received(String path) {
    String wanted = normalize(path);
    List<Request> out = new ArrayList<>();
    for (Request r : requests) if (r.path.equals(wanted)) out.add(r);
    return out;
  }

  /** Every request received, in order. */
  public synchronized List<Request> received() {
    return new ArrayList<>(requests);
  }

  @Override
  public void close() {
    server.stop(0);
  }

  private static String normalize(String path) {
    int q = path.indexOf('?');
    if (q >= 0) path = path.substring(0, q);
    return path.startsWith("/") ? path : "/" + path;
  }

  private void handle(HttpExchange exchange) throws IOException {
    String path = normalize(exchange.getRequestURI().getPath());
    InputStream in = exchange.getRequestBody();
    if ("gzip".equalsIgnoreCase(exchange.getRequestHeaders().getFirst("Content-Encoding"))) {
      in = new GZIPInputStream(in);
    }
    String body = new String(readAll(in), StandardCharsets.UTF_8);
    String method = exchange.getRequestMethod();
    synchronized (this) {
      requests.add(new Request(method, path, exchange.getRequestURI().getQuery(),
          exchange.getRequestHeaders(), body));
    }
    Integer failure = failures.get(path);
    String document = documents.get(path);
    int status;
    String answer;
    if (failure != null) {
      status = failure;
      answer = "{\"message\":\"error " + failure + "\"}";
    } else if (document != null) {
      status = 200;
      answer = document;
    } else if ("GET".equals(method)) {
      status = 404;
      answer = "{\"message\":\"not found\"}";
    } else {
      status = 200;
      answer = "{}";
    }
    byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
    exchange.getResponseHeaders().set("Content-Type", "application/json");
    exchange.sendResponseHeaders(status, bytes.length);
    try (OutputStream out = exchange.getResponseBody()) {
      out.write(bytes);
    }
  }

  private static byte[] readAll(InputStream in) throws IOException {
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    byte[] buffer = new byte[8192];
    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
    return out.toByteArray();
  }
}
