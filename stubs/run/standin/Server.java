package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the apps' HTTP backend (not the real server): okhttp's MockWebServer on a free loopback
 * port. It answers each path with the JSON that the run or test gives it for that path (put(), or the
 * files of a data folder: data/a/b.json answers /a/b, an H5 page data/a/b.html answers /a/b as HTML and a
 * picture data/a/b.png answers /a/b.png),
 * 404 for any other path, and records every request (method, path, query, body) so that a run can read
 * what the app sent. In an answer, {{name}} stands for the system property name (e.g. {{app.mqtt.port}},
 * set by the broker stand-in).
 */
public class Server extends Dispatcher {
  public static final String PROPERTY = "app.server";
  private final MockWebServer web = new MockWebServer();
  private final Map<String, String> answers = new ConcurrentHashMap<>();
  private final Map<String, byte[]> pictures = new ConcurrentHashMap<>();
  private final Map<String, java.util.function.Function<RecordedRequest, String>> handlers = new ConcurrentHashMap<>();
  /** The data folder that load() read, or null. */
  public File data;
  public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

  /** Starts the server and points the apps at it through the system property app.server. */
  public Server start() throws IOException {
    web.setDispatcher(this);
    web.start(java.net.InetAddress.getLoopbackAddress(), 0);
    System.setProperty(PROPERTY, url());
    return this;
  }

  public String url() {
    return "http://" + web.getHostName() + ":" + web.getPort();
  }

  public Server put(String path, String json) {
    answers.put(path, json);
    return this;
  }

  /** Answers path with what a stand-in's own logic makes of the request (instead of a fixed answer). */
  public Server handle(String path, java.util.function.Function<RecordedRequest, String> handler) {
    handlers.put(path, handler);
    return this;
  }

  /** Reads every *.json (and *.html) file under dir as the answer for its relative path without the extension, every *.png for its path. */
  public Server load(File dir) throws IOException {
    if (dir == null || !dir.isDirectory()) return this;
    data = dir;
    try (var files = Files.walk(dir.toPath())) {
      for (var f : (Iterable<java.nio.file.Path>) files::iterator) {
        String name = dir.toPath().relativize(f).toString().replace(File.separatorChar, '/');
        if (name.endsWith(".json") || name.endsWith(".html")) put("/" + name.substring(0, name.length() - 5), Files.readString(f));
        if (name.endsWith(".png")) pictures.put("/" + name, Files.readAllBytes(f));
      }
    }
    return this;
  }

  /** The last request whose path (without the query) is path, or null. */
  public RecordedRequest last(String path) {
    for (int i = requests.size() - 1; i >= 0; i--) {
      if (path.equals(pathOf(requests.get(i)))) return requests.get(i);
    }
    return null;
  }

  public static String pathOf(RecordedRequest r) {
    String p = r.getPath() == null ? "" : r.getPath();
    int q = p.indexOf('?');
    return q < 0 ? p : p.substring(0, q);
  }

  @Override
  public MockResponse dispatch(RecordedRequest r) {
    requests.add(r);
    String path = pathOf(r);
    if (pictures.containsKey(path)) {
      System.out.println("[server] " + r.getMethod() + " " + r.getPath());
      return new MockResponse().setHeader("Content-Type", "image/png").setBody(new okio.Buffer().write(pictures.get(path)));
    }
    var handler = handlers.get(path);
    String body = handler != null ? handler.apply(r) : answers.get(path);
    System.out.println("[server] " + r.getMethod() + " " + r.getPath() + " " + r.getBody().clone().readString(StandardCharsets.UTF_8)
        + (body == null ? " -> 404" : ""));
    if (body == null) return new MockResponse().setResponseCode(404);
    var m = java.util.regex.Pattern.compile("\\{\\{([\\w.]+)}}").matcher(body);
    body = m.replaceAll(g -> java.util.regex.Matcher.quoteReplacement(System.getProperty(g.group(1), "")));
    String type = body.startsWith("<") ? "text/html" : "application/json";
    return new MockResponse().setHeader("Content-Type", type + ";charset=utf-8").setBody(body);
  }

  public void stop() throws IOException {
    web.shutdown();
    System.clearProperty(PROPERTY);
  }
}
