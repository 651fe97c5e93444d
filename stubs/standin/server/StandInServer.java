package standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on this machine
 * (the JDK's com.sun.net.httpserver) that answers both URL families of the code, app/api2/ApiUrls
 * ("app/duplicate/...") and app/config/ApiUrls ("cwbizchat/...", "resource/..."), plus the fixed
 * "purchasing/..." addresses, with the request parameters and JSON shapes that the app's models
 * parse. It keeps its state in memory (uploads and mail as files under its data dir) and answers as
 * for accounts that bought nothing: no time, no free counts, device authorisation refused, orders
 * created but never paid.
 * <p>
 * The app is pointed at it by the system property {@value #SETTING} (e.g.
 * "http://127.0.0.1:8080/"), which app/api2/ApiUrls reads when it builds its addresses.
 * By hand: {@code java -cp target/classes standin.server.StandInServer [port [dataDir]]}.
 * <p>
 * Endpoints come in families, one class each (AccountEndpoints, HeadsetEndpoints, ShopEndpoints,
 * ChatEndpoints, SocialEndpoints, MeetEndpoints): a family adds its routes in
 * {@link Endpoints#addTo}; a new family is one more line in the constructor.
 */
public final class StandInServer {
    /** The setting that points the app at a server: its root URL, ending in a slash. */
    public static final String SETTING = "solreto.server.url";

    /** Answers one request. */
    public interface Handler {
        Reply handle(Call call) throws Exception;
    }

    /** A family of endpoints. */
    public interface Endpoints {
        void addTo(StandInServer server);
    }

    public final Accounts accounts;
    public final File dataDir;
    /** The files the server ships (pages, price list, offline pack contents). */
    public final File filesDir;
    /** The shipped settings, files/server.properties. */
    public final Properties settings = new Properties();
    private final Map<String, Handler> routes = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService executor;
    private boolean verbose;

    private StandInServer(int port, File dataDir) throws IOException {
        this.dataDir = dataDir;
        dataDir.mkdirs();
        filesDir = findFiles();
        try (InputStream in = new FileInputStream(file("server.properties"))) {
            settings.load(in);
        }
        accounts = new Accounts(dataDir);
        new AccountEndpoints().addTo(this);
        new HeadsetEndpoints().addTo(this);
        new ShopEndpoints().addTo(this);
        new ChatEndpoints().addTo(this);
        new SocialEndpoints().addTo(this);
        new MeetEndpoints().addTo(this);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 50);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stand-in-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::serve);
    }

    /** Starts a server on the loopback port (0: a free one); uploads and mail go under dataDir. */
    public static StandInServer start(int port, File dataDir) throws IOException {
        StandInServer server = new StandInServer(port, dataDir);
        server.http.start();
        return server;
    }

    /** The root URL, for the setting: "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /**
     * Adds an endpoint. A route also answers paths that go on below it, such as the language
     * ApiRequest appends ("app/duplicate/v2/login" answers "app/duplicate/v2/login/en"); the rest
     * is the call's tail.
     */
    public void route(String path, Handler handler) {
        routes.put(normal(path), handler);
    }

    /** A file the server ships, under filesDir. */
    public File file(String name) {
        return new File(filesDir, name);
    }

    public long setting(String key) {
        return Long.parseLong(settings.getProperty(key, "0").trim());
    }

    private static String normal(String path) {
        return path.replaceAll("/+", "/").replaceAll("^/|/$", "");
    }

    private void serve(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            Call call = new Call(exchange);
            String route = normal(call.path);
            Handler handler = null;
            while (handler == null) {
                handler = routes.get(route);
                if (handler != null || route.indexOf('/') < 0) break;
                route = route.substring(0, route.lastIndexOf('/'));
            }
            if (handler == null) {
                reply = Reply.text(404, "text/plain", "No endpoint at /" + call.path);
            } else {
                call.tail = normal(call.path).length() > route.length() ? normal(call.path).substring(route.length() + 1) : "";
                reply = handler.handle(call);
            }
            if (verbose) System.out.println(call.method + " /" + call.path + " -> " + reply.status);
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.text(500, "text/plain", "Internal server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body);
        }
    }

    /** The shipped files: the folder named by standin.server.files, else stubs/standin/server/files. */
    private static File findFiles() {
        String set = System.getProperty("standin.server.files");
        if (set != null && !set.isEmpty()) return new File(set);
        for (File dir = new File("").getAbsoluteFile(); dir != null; dir = dir.getParentFile()) {
            File files = new File(dir, "stubs/standin/server/files");
            if (files.isDirectory()) return files;
        }
        return new File("stubs/standin/server/files");
    }

    /** java -cp target/classes standin.server.StandInServer [port [dataDir]] */
    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        File dataDir = new File(args.length > 1 ? args[1] : "target/standin-server");
        StandInServer server = start(port, dataDir);
        server.verbose = true;
        System.out.println("Stand-in server at " + server.url() + " (data in " + dataDir.getAbsolutePath() + ")");
        System.out.println("Point the app at it with -D" + SETTING + "=" + server.url());
        Thread.currentThread().join();
    }
}
