package com.baidu.netdisk.share;

import android.app.Application;
import android.os.Environment;

import com.baidu.netdisk.kernel.architecture.AppInfo;
import com.baidu.netdisk.kernel.log.DebugSetConfig;
import com.baidu.netdisk.kernel.log.Logger2;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileWriter;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import localcloud.CloudServer;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * The cloud server for the share tests, on 127.0.0.1: every request gets {@link #answer}, the
 * last request's path and form stay in {@link #seen}, and the app's debug overrides point the
 * pan host (both its keys) at it. Tests of the drive's jobs use the cloud stand-in instead
 * (stubs/localcloud, {@link #startStandIn}).
 */
public class LocalCloudServer {

    public volatile String answer;
    public volatile String seen;
    private HttpServer server;

    public void start(Application app) throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            seen = exchange.getRequestURI().getPath() + " "
                    + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        pointApp(app, "pan_domain=127.0.0.1:" + server.getAddress().getPort() + "\n"
                + "pan.baidu.com=127.0.0.1:" + server.getAddress().getPort() + "\n"
                + "cloud_p2p_domain=127.0.0.1:" + server.getAddress().getPort() + "\n");
    }

    public void stop() throws Exception {
        server.stop(0);
        Logger2.setDebug(false);
        resetDebugSetConfig();
    }

    /**
     * Points the app's hosts as the lines say (host key=127.0.0.1:PORT): the app's own debug
     * override, its netdiskdebugset file, read in a debug run.
     */
    public static void pointApp(Application app, String settings) throws Exception {
        AppInfo.init(app);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        try (FileWriter writer = new FileWriter(new File(app.getExternalFilesDir(""), "netdiskdebugset"))) {
            writer.write(settings);
        }
        Logger2.setDebug(true);
        resetDebugSetConfig();
    }

    /** Starts the cloud stand-in over a new, empty drive folder and points the app at it. */
    public static CloudServer startStandIn(Application app) throws Exception {
        CloudServer cloud = new CloudServer(Files.createTempDirectory("cloud").toFile()).start();
        pointApp(app, cloud.debugSettings());
        return cloud;
    }

    /**
     * Does the device's part for the stand-in's https listener, as on a phone whose user installed
     * its certificate: the platform's default TLS (HttpsURLConnection's default socket factory,
     * which the app's requests use) trusts that certificate. Answers the factory it replaced.
     */
    public static SSLSocketFactory trustStandIn(CloudServer cloud) throws Exception {
        KeyStore installed = KeyStore.getInstance(KeyStore.getDefaultType());
        installed.load(null, null);
        installed.setCertificateEntry("localcloud", cloud.certificate());
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(installed);
        SSLContext tls = SSLContext.getInstance("TLS");
        tls.init(null, trust.getTrustManagers(), null);
        SSLSocketFactory replaced = HttpsURLConnection.getDefaultSSLSocketFactory();
        HttpsURLConnection.setDefaultSSLSocketFactory(tls.getSocketFactory());
        return replaced;
    }

    /** A site on this machine serving the text at the path, started: the address an offline task fetches. */
    public static HttpServer site(String path, String text) throws Exception {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext(path, exchange -> {
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        site.start();
        return site;
    }

    /** Stops the stand-in, deletes its drive folder and ends the debug run. */
    public static void stopStandIn(CloudServer cloud) throws Exception {
        cloud.stop();
        try (java.util.stream.Stream<java.nio.file.Path> paths = Files.walk(cloud.drive.folder().toPath())) {
            paths.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        Logger2.setDebug(false);
        resetDebugSetConfig();
    }

    private static void resetDebugSetConfig() throws Exception {
        Field instance = DebugSetConfig.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    // ---- files: /api/list (a folder's rows) and /api/filediff (all rows, one page) over the files it holds ----

    /** The account's files as the list answers them; a path ending in '/' is a folder. */
    public final java.util.List<org.json.JSONObject> files = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** Serves the account's file list, holding a file or folder for each path given (fs_id 1, 2 ...). */
    public void serveFiles(String... paths) throws Exception {
        for (String path : paths) {
            boolean dir = path.endsWith("/");
            String clean = dir ? path.substring(0, path.length() - 1) : path;
            files.add(new org.json.JSONObject().put("fs_id", files.size() + 1).put("path", clean)
                    .put("server_filename", clean.substring(clean.lastIndexOf('/') + 1)).put("isdir", dir ? 1 : 0)
                    .put("size", dir ? 0 : 1024).put("category", dir ? 6 : 4).put("server_mtime", 1700000000L - files.size()));
        }
        server.createContext("/api/list", exchange -> {
            String query = URLDecoder.decode(String.valueOf(exchange.getRequestURI().getRawQuery()), "UTF-8") + "&"
                    + URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            seen = "/api/list " + query;
            String dir = query.replaceAll("(?s).*\\bdir=([^&]*).*", "$1");
            String prefix = dir.endsWith("/") ? dir : dir + "/";
            org.json.JSONArray list = new org.json.JSONArray();
            boolean first = query.matches("(?s).*\\bstart=0\\b.*");
            for (org.json.JSONObject file : files) {
                String path = file.optString("path");
                if (first && path.startsWith(prefix) && path.indexOf('/', prefix.length()) < 0) {
                    list.put(file);
                }
            }
            reply(exchange, "{\"errno\":0,\"list\":" + list + "}");
        });
        server.createContext("/api/filediff", exchange -> {
            org.json.JSONObject entries = new org.json.JSONObject();
            try {
                for (org.json.JSONObject file : files) {
                    entries.put(file.optString("fs_id"), new org.json.JSONObject(file.toString()).put("isdelete", 0));
                }
            } catch (org.json.JSONException e) {
                throw new java.io.IOException(e);
            }
            reply(exchange, "{\"errno\":0,\"cursor\":\"c1\",\"reset\":false,\"has_more\":false,\"entries\":" + entries + "}");
        });
    }

    private static void reply(com.sun.net.httpserver.HttpExchange exchange, String answer) throws java.io.IOException {
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- uploads: /api/precreate, /rest/2.0/pcs/superfile2 (a block as a temporary file) and /api/create ----

    /** Each upload's blocks by its id, and the files the creates made by their path. */
    public final java.util.Map<String, java.util.Map<Integer, byte[]>> uploads = new java.util.concurrent.ConcurrentHashMap<>();
    public final java.util.Map<String, byte[]> uploaded = new java.util.concurrent.ConcurrentHashMap<>();

    /** Hears each block's index as it arrives, before it is read; an IOException thrown drops the block. */
    public volatile BlockListener blockArrived = block -> { };

    public interface BlockListener {
        void arrived(int block) throws java.io.IOException;
    }

    /**
     * Serves the block upload: a precreate names a new upload (or goes on with the uploadid given) and
     * answers the blocks it lacks; superfile2 keeps a block under its partoffset; the create joins the
     * blocks into the file at its path and answers its meta.
     */
    public void serveUpload() {
        server.createContext("/api/precreate", exchange -> {
            String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            seen = "/api/precreate " + form;
            String upload = form.matches("(?s).*\\buploadid=.*") ? form.replaceAll("(?s).*\\buploadid=([^&]*).*", "$1")
                    : "up" + (uploads.size() + 1);
            java.util.Map<Integer, byte[]> blocks = uploads.computeIfAbsent(upload, key -> new java.util.concurrent.ConcurrentHashMap<>());
            org.json.JSONArray lacking = new org.json.JSONArray();
            for (int i = 0; i < form.replaceAll("(?s).*\\bblock_list=\\[([^]]*)].*", "$1").split(",").length; i++) {
                if (!blocks.containsKey(i)) {
                    lacking.put(i);
                }
            }
            reply(exchange, "{\"errno\":0,\"return_type\":1,\"uploadid\":\"" + upload + "\",\"block_list\":" + lacking + "}");
        });
        server.createContext("/rest/2.0/pcs/superfile2", exchange -> {
            String query = URLDecoder.decode(exchange.getRequestURI().getRawQuery(), "UTF-8");
            int block = Integer.parseInt(query.replaceAll(".*\\bpartoffset=(\\d+).*", "$1"));
            blockArrived.arrived(block);
            uploads.get(query.replaceAll(".*\\buploadid=([^&]*).*", "$1")).put(block, exchange.getRequestBody().readAllBytes());
            reply(exchange, "{\"md5\":\"\"}");
        });
        server.createContext("/api/create", exchange -> {
            String form = URLDecoder.decode(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), "UTF-8");
            seen = "/api/create " + form;
            java.util.Map<Integer, byte[]> blocks = uploads.get(form.replaceAll("(?s).*\\buploadid=([^&]*).*", "$1"));
            java.io.ByteArrayOutputStream file = new java.io.ByteArrayOutputStream();
            for (int i = 0; i < blocks.size(); i++) {
                file.write(blocks.get(i));
            }
            String path = form.replaceAll("(?s).*\\bpath=([^&]*).*", "$1");
            uploaded.put(path, file.toByteArray());
            reply(exchange, "{\"errno\":0,\"fs_id\":" + uploaded.size() + ",\"path\":\"" + path + "\",\"size\":" + file.size() + "}");
        });
    }
}
