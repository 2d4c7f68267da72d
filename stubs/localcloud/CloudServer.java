package localcloud;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * A stand-in for the app's cloud service (the drive's file service and its PCS file host), which
 * can't be had here: a plain JDK HTTP server on 127.0.0.1 at a free port, serving a drive kept as a
 * folder on disk (see Drive). The app reaches it only through its own debug override (the hosts in
 * its netdiskdebugset file); the start command and the tests start it, the app never does. Each
 * endpoint is one handler under its path (FileEndpoints adds the drive's); a request that does not
 * carry the app's session cookie (BDUSS) is refused with errno -6, the app's "signed out" (unless the
 * endpoint is served to anyone), and a path no handler serves answers HTTP 404. The same endpoints are
 * served over https at a second port (securePort), for the hosts the app asks only over https, with a
 * key pair and a self-signed certificate for 127.0.0.1 made by the JDK's keytool once a run; a device
 * trusts it when its user installs that certificate.
 */
public class CloudServer {

    /** The errno of a request without a session. */
    public static final int SIGNED_OUT = -6;

    /** One endpoint: answers the call. */
    public interface Endpoint {
        void serve(Call call) throws Exception;
    }

    /** An errno the endpoint answers with instead of its result. */
    public static class Refusal extends Exception {
        final int errno;

        public Refusal(int errno) {
            super("errno " + errno);
            this.errno = errno;
        }
    }

    /** A request as the endpoints read it, and its answer. */
    public static class Call {
        public final String path;
        public final String method;
        public final Map<String, String> params = new HashMap<>();
        public final InputStream body;
        final HttpExchange exchange;
        private final CloudServer server;

        Call(HttpExchange exchange, CloudServer server) throws IOException {
            this.exchange = exchange;
            this.server = server;
            path = exchange.getRequestURI().getPath();
            method = exchange.getRequestMethod();
            parse(exchange.getRequestURI().getRawQuery());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                parse(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                body = new ByteArrayInputStream(new byte[0]);
            } else {
                body = exchange.getRequestBody();
            }
        }

        private void parse(String form) throws IOException {
            for (String pair : form == null || form.isEmpty() ? new String[0] : form.split("&")) {
                String[] kv = pair.split("=", 2);
                params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
        }

        /** The parameter's value (from the query or the form), or fallback when it is absent. */
        public String param(String name, String fallback) {
            String value = params.get(name);
            return value != null ? value : fallback;
        }

        /** A request header. */
        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** Answers a JSON object with HTTP 200. */
        public void answer(JSONObject json) throws IOException {
            answer(200, "application/json", json.toString().getBytes(StandardCharsets.UTF_8));
        }

        /** Answers the bytes with the status. */
        public void answer(int status, String type, byte[] bytes) throws IOException {
            exchange.getResponseHeaders().set("Content-Type", type);
            server.send(exchange, status, bytes.length == 0 ? -1 : bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }

        /** Answers length bytes read from in with the status, and any headers given in pairs. */
        public void answer(int status, InputStream in, long length, String... headers) throws IOException {
            for (int i = 0; i + 1 < headers.length; i += 2) {
                exchange.getResponseHeaders().set(headers[i], headers[i + 1]);
            }
            server.send(exchange, status, length == 0 ? -1 : length);
            try (OutputStream out = exchange.getResponseBody()) {
                byte[] buffer = new byte[65536];
                for (long left = length; left > 0; ) {
                    int n = in.read(buffer, 0, (int) Math.min(buffer.length, left));
                    if (n < 0) {
                        break;
                    }
                    out.write(buffer, 0, n);
                    left -= n;
                }
            }
        }
    }

    public final Drive drive;
    /**
     * The account's paid membership (identityLevel, growthLevel, growthValue) that the membership
     * answers; null, unpaid, unless a test's own call sets it.
     */
    public volatile JSONObject paid;
    /** Hears a line for each request and its answer's status, when set. */
    public volatile Consumer<String> log;
    private final HttpServer server;
    private final HttpsServer secure;
    private final ExecutorService threads = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "cloud-server");
        thread.setDaemon(true);
        return thread;
    });

    /** A server (not yet started) over the drive kept in folder, with the drive's endpoints. */
    public CloudServer(File folder) throws IOException {
        folder.mkdirs();
        drive = new Drive(folder);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(threads);
        secure = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(Identity.tls()));
        secure.setExecutor(threads);
        serve("/", null);
        FileEndpoints.addTo(this);
        OfflineEndpoints.addTo(this);
        SafeBoxEndpoints.addTo(this);
        AccountEndpoints.addTo(this);
        ShareDirEndpoints.addTo(this);
        PhotoEndpoints.addTo(this);
        ShareEndpoints.addTo(this);
        OpenEndpoints.addTo(this);
        MediaEndpoints.addTo(this);
        FavouriteEndpoints.addTo(this);
        VideoMarkEndpoints.addTo(this);
        OcrEndpoints.addTo(this);
    }

    /** Serves endpoint at path (and below it, where no longer path has its own); null answers 404. */
    public void serve(String path, Endpoint endpoint) {
        serve(path, endpoint, true);
    }

    /** The same, answering without a session too when session is false (what anyone may open, a share link's page). */
    public void serve(String path, Endpoint endpoint, boolean session) {
        HttpHandler handler = exchange -> {
            try {
                Call call = new Call(exchange, this);
                if (endpoint == null) {
                    call.answer(404, "text/plain", new byte[0]);
                    return;
                }
                String cookie = exchange.getRequestHeaders().getFirst("Cookie");
                if (session && (cookie == null || !cookie.matches("(?s)(.*;\\s*)?BDUSS=[^;\\s]+.*"))) {
                    call.answer(new JSONObject().put("errno", SIGNED_OUT).put("error_code", SIGNED_OUT));
                    return;
                }
                try {
                    endpoint.serve(call);
                } catch (Refusal refusal) {
                    call.answer(new JSONObject().put("errno", refusal.errno).put("error_code", refusal.errno));
                }
            } catch (Exception e) {
                byte[] bytes = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
                send(exchange, 500, bytes.length);
                exchange.getResponseBody().write(bytes);
            } finally {
                exchange.close();
            }
        };
        server.createContext(path, handler);
        secure.createContext(path, handler);
    }

    /** Sends the status; the log hears of the request first, so it has every request whose answer is out. */
    private void send(HttpExchange exchange, int status, long length) throws IOException {
        Consumer<String> to = log;
        if (to != null) {
            to.accept("cloud: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        }
        exchange.sendResponseHeaders(status, length);
    }

    public CloudServer start() {
        server.start();
        secure.start();
        return this;
    }

    /** The port it listens on, at 127.0.0.1. */
    public int port() {
        return server.getAddress().getPort();
    }

    /** The port of its https listener, at 127.0.0.1. */
    public int securePort() {
        return secure.getAddress().getPort();
    }

    /** The certificate its https listener shows, which a device that trusts the stand-in holds. */
    public X509Certificate certificate() {
        return Identity.certificate;
    }

    public void stop() {
        server.stop(0);
        secure.stop(0);
        threads.shutdownNow();
    }

    /**
     * The app's debug override (its netdiskdebugset file's lines) that points the hosts of the
     * drive's file service and its PCS file host at this server.
     */
    public String debugSettings() {
        StringBuilder lines = new StringBuilder();
        for (String key : new String[]{"pan.baidu.com", "pan_domain", "pcs_domain", "d_pcs_domain", "doc_domain",
                "cloud_p2p_domain", "m3u8_download_domain"}) {
            lines.append(key).append("=127.0.0.1:").append(port()).append('\n');
        }
        // the video player's media info and streams, which the app asks only over https
        lines.append("video_play_domain=127.0.0.1:").append(securePort()).append('\n');
        return lines.toString();
    }

    /** The https listener's key pair and certificate for 127.0.0.1, made by the JDK's keytool once a run. */
    private static final class Identity {
        private static final char[] PASSWORD = "localcloud".toCharArray();
        private static final KeyStore store = make();
        static final X509Certificate certificate = certificate();

        private static KeyStore make() {
            try {
                File file = File.createTempFile("localcloud", ".p12");
                file.delete();
                Process keytool = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/keytool").getPath(),
                        "-genkeypair", "-keystore", file.getPath(), "-storetype", "PKCS12", "-storepass",
                        new String(PASSWORD), "-alias", "localcloud", "-keyalg", "RSA", "-keysize", "2048",
                        "-validity", "2", "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1")
                        .redirectErrorStream(true).start();
                String output = new String(keytool.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
                if (keytool.waitFor() != 0) {
                    throw new IOException("keytool: " + output);
                }
                KeyStore store = KeyStore.getInstance("PKCS12");
                try (InputStream in = new FileInputStream(file)) {
                    store.load(in, PASSWORD);
                }
                file.delete();
                return store;
            } catch (Exception e) {
                throw new IllegalStateException("no key pair for the https listener", e);
            }
        }

        private static X509Certificate certificate() {
            try {
                return (X509Certificate) store.getCertificate("localcloud");
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }

        static SSLContext tls() throws IOException {
            try {
                KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
                keys.init(store, PASSWORD);
                SSLContext tls = SSLContext.getInstance("TLS");
                tls.init(keys.getKeyManagers(), null, null);
                return tls;
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
    }
}
