package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the cloud service stand-in (see CloudServer): the offline-download service (cloud_dl),
 * as OfflineDownloadApi sends it and its parsers read it. A task fetches for real, at once, before
 * add_task answers: an http task (type 0) fetches source_url into the save_path folder; a BT task
 * (type 2) reads the torrent at source_path on the drive (bencode) and fetches its chosen files
 * (selected_idx, from 1; all when empty) from the torrent's web seeds (url-list), checking each
 * piece it holds whole against the torrent's hashes, into save_path/NAME. A task that cannot be
 * fetched ends failed (status 3 when the address answers 404, else 5). Tasks are kept in
 * .cloud/offline.json; delete_task drops a task's record (what it fetched stays on the drive). A
 * torrent that is missing or unreadable is refused with 36010, as the service does, and an http
 * task's address that is empty or not http(s) with 2 (bad request), adding no task.
 */
final class OfflineEndpoints {

    /** The service's errno for a torrent it cannot find or read. */
    static final int NO_TORRENT = 36010;

    /** The service's errno for a request it cannot use (the app's offline ErrorCode.ERROR_BAD_REQUEST). */
    static final int BAD_REQUEST = 2;

    private final Drive drive;
    private final File state;
    private long requests;

    private OfflineEndpoints(Drive drive) {
        this.drive = drive;
        state = new File(drive.folder(), ".cloud/offline.json");
    }

    static void addTo(CloudServer server) {
        server.serve("/api/2.0/services/cloud_dl", new OfflineEndpoints(server.drive)::serve);
    }

    private synchronized void serve(CloudServer.Call call) throws Exception {
        JSONObject tasks = load();
        JSONObject answer = new JSONObject().put("request_id", ++requests);
        switch (call.param("method", "")) {
            case "query_sinfo": {
                Torrent torrent = torrent(call.param("source_path", ""));
                JSONArray files = new JSONArray();
                int real = 0;
                for (Object[] file : torrent.files) {
                    files.put(new JSONObject().put("file_name", file[0]).put("size", file[1]));
                    real += ((String) file[0]).contains("_____padding_file") ? 0 : 1;
                }
                call.answer(answer.put("total", files.length()).put("torrent_info", new JSONObject().put("sha1", torrent.sha1)
                        .put("file_count", files.length()).put("real_file_count", real).put("in_bdyy", 0).put("file_info", files)));
                return;
            }
            case "add_task": {
                String id = String.valueOf(tasks.optLong("next", 1));
                JSONObject task = "2".equals(call.param("type", "0")) ? addTorrentTask(call) : addHttpTask(call);
                tasks.put("next", Long.parseLong(id) + 1).put(id, task.put("task_id", id));
                save(tasks);
                call.answer(answer.put("task_id", id).put("rapid_download", 0));
                return;
            }
            case "query_task": {
                JSONObject info = new JSONObject();
                for (String id : call.param("task_ids", "").split(",")) {
                    if (tasks.has(id) && !"next".equals(id)) {
                        info.put(id, tasks.getJSONObject(id));
                    }
                }
                call.answer(answer.put("task_info", info));
                return;
            }
            case "list_task": {
                List<JSONObject> listed = new ArrayList<>();
                String status = "," + call.param("status", "") + ",";
                for (Iterator<String> ids = tasks.keys(); ids.hasNext(); ) {
                    JSONObject task = tasks.optJSONObject(ids.next());
                    if (task != null && (",,".equals(status) || status.contains("," + task.optInt("status") + ","))) {
                        listed.add(task);
                    }
                }
                Comparator<JSONObject> byTime = Comparator.comparingLong(task -> Long.parseLong(task.optString("task_id")));
                listed.sort("1".equals(call.param("asc", "0")) ? byTime : byTime.reversed());
                int start = Math.min(listed.size(), Integer.parseInt(call.param("start", "0")));
                int end = Math.min(listed.size(), start + Integer.parseInt(call.param("limit", "1000")));
                call.answer(answer.put("total", listed.size()).put("task_info", new JSONArray(listed.subList(start, end))));
                return;
            }
            case "delete_task": {
                tasks.remove(call.param("task_id", ""));
                save(tasks);
                call.answer(answer);
                return;
            }
            default:
                call.answer(404, "text/plain", new byte[0]);
        }
    }

    /** Fetches source_url into the save_path folder, under the address's file name. */
    private JSONObject addHttpTask(CloudServer.Call call) throws Exception {
        String url = call.param("source_url", "");
        if (!url.matches("(?i)https?://.+")) {
            throw new CloudServer.Refusal(BAD_REQUEST);
        }
        String name = URLDecoder.decode(url.replaceAll("[?#].*", "").replaceAll(".*/", ""), "UTF-8");
        String path = drive.freePath(folder(call) + (name.isEmpty() ? "index.html" : name));
        JSONObject task = task(call, 0, path.substring(path.lastIndexOf('/') + 1)).put("save_path", path);
        try {
            byte[] bytes = fetch(url);
            return done(task, path, bytes.length, bytes);
        } catch (IOException e) {
            return task.put("status", "404".equals(e.getMessage()) ? 3 : 5);
        }
    }

    /** Fetches the torrent's chosen files from its web seeds into save_path/NAME. */
    private JSONObject addTorrentTask(CloudServer.Call call) throws Exception {
        Torrent torrent = torrent(call.param("source_path", ""));
        String folder = folder(call);
        String target = drive.freePath(folder + torrent.name);
        String top = target.substring(folder.length());
        JSONObject task = task(call, 2, top).put("save_path", folder).put("source_path", call.param("source_path", ""))
                .put("file_sha1", torrent.sha1);
        String chosen = "," + call.param("selected_idx", "") + ",";
        Map<Integer, byte[]> fetched = new LinkedHashMap<>();
        JSONArray list = new JSONArray();
        long size = 0;
        try {
            for (int i = 0; i < torrent.files.size(); i++) {
                String inside = (String) torrent.files.get(i)[0];
                if (",,".equals(chosen) || chosen.contains("," + (i + 1) + ",")) {
                    fetched.put(i, torrent.fetch(inside));
                    size += fetched.get(i).length;
                    list.put(new JSONObject().put("file_name", torrent.single ? top : top + "/" + inside)
                            .put("file_size", String.valueOf(fetched.get(i).length)));
                }
            }
            torrent.check(fetched);
        } catch (IOException e) {
            return task.put("file_list", list).put("status", "404".equals(e.getMessage()) ? 3 : 5);
        }
        for (Map.Entry<Integer, byte[]> file : fetched.entrySet()) {
            String inside = (String) torrent.files.get(file.getKey())[0];
            write(torrent.single ? target : target + "/" + inside, file.getValue());
        }
        return done(task.put("file_list", list), target, size, null);
    }

    /** A new task's record: its kind, name and times, still downloading. */
    private static JSONObject task(CloudServer.Call call, int type, String name) throws Exception {
        long now = System.currentTimeMillis() / 1000;
        return new JSONObject().put("result", 0).put("status", 1).put("od_type", type).put("task_name", name)
                .put("source_url", call.param("source_url", "")).put("create_time", now).put("start_time", now);
    }

    /** Writes what an http task fetched (none for a torrent's, already written) and marks the task finished. */
    private JSONObject done(JSONObject task, String path, long size, byte[] bytes) throws Exception {
        JSONObject meta = bytes != null ? write(path, bytes) : drive.meta(path);
        return task.put("status", 0).put("file_size", size).put("finished_size", size).put("fsid", meta.optLong("fs_id"))
                .put("finish_time", System.currentTimeMillis() / 1000);
    }

    /** Puts the bytes on the drive at path, as an upload of one block does. */
    private JSONObject write(String path, byte[] bytes) throws IOException {
        String upload = drive.newUpload();
        drive.putBlock(upload, 0, new ByteArrayInputStream(bytes));
        return drive.commit(upload, 1, path);
    }

    /** The save_path folder, ending in '/'. */
    private static String folder(CloudServer.Call call) {
        String folder = call.param("save_path", "/");
        return folder.endsWith("/") ? folder : folder + "/";
    }

    /** The bytes at an http(s) address; an IOException whose message is the status when it is no 200. */
    static byte[] fetch(String address) throws IOException {
        if (!address.matches("(?i)https?://.+")) {
            throw new IOException("not http");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        try {
            if (connection.getResponseCode() != 200) {
                throw new IOException(String.valueOf(connection.getResponseCode()));
            }
            try (InputStream in = connection.getInputStream()) {
                return in.readAllBytes();
            }
        } finally {
            connection.disconnect();
        }
    }

    private Torrent torrent(String path) throws Exception {
        File file = drive.file(path);
        if (!path.toLowerCase().endsWith(".torrent") || !drive.exists(path) || !file.isFile()) {
            throw new CloudServer.Refusal(NO_TORRENT);
        }
        try {
            return new Torrent(Files.readAllBytes(file.toPath()));
        } catch (RuntimeException unreadable) {
            throw new CloudServer.Refusal(NO_TORRENT);
        }
    }

    private JSONObject load() throws Exception {
        return state.isFile() ? new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
                : new JSONObject().put("next", 1);
    }

    private void save(JSONObject tasks) throws IOException {
        state.getParentFile().mkdirs();
        Files.write(state.toPath(), tasks.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A .torrent file's info (BEP 3), its files and web seeds (BEP 19). */
    private static final class Torrent {
        final String name;
        final String sha1;
        final boolean single;
        /** Each file's path inside the torrent (its name for a single-file torrent) and size. */
        final List<Object[]> files = new ArrayList<>();
        private final List<String> seeds = new ArrayList<>();
        private final long pieceLength;
        private final byte[] pieces;
        private final byte[] bytes;
        private int at;
        private int infoStart;
        private int infoEnd;

        @SuppressWarnings("unchecked")
        Torrent(byte[] bytes) throws Exception {
            this.bytes = bytes;
            Map<String, Object> torrent = (Map<String, Object>) read();
            Map<String, Object> info = (Map<String, Object>) torrent.get("info");
            name = text(info.get("name"));
            pieceLength = (Long) info.get("piece length");
            pieces = (byte[]) info.get("pieces");
            sha1 = Drive.hex(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(bytes, infoStart, infoEnd)));
            single = !info.containsKey("files");
            if (single) {
                files.add(new Object[]{name, info.get("length")});
            }
            for (Object each : single ? new ArrayList<>() : (List<Object>) info.get("files")) {
                Map<String, Object> file = (Map<String, Object>) each;
                StringBuilder path = new StringBuilder();
                for (Object part : (List<Object>) file.get("path")) {
                    path.append(path.length() == 0 ? "" : "/").append(text(part));
                }
                files.add(new Object[]{path.toString(), file.get("length")});
            }
            Object urls = torrent.get("url-list");
            for (Object url : urls instanceof List ? (List<Object>) urls : urls == null ? new ArrayList<>() : Arrays.asList(urls)) {
                seeds.add(text(url));
            }
        }

        /** A file's bytes from the first web seed that has it. */
        byte[] fetch(String inside) throws IOException {
            IOException failed = new IOException("no web seed");
            for (String seed : seeds) {
                String address = seed;
                if (seed.endsWith("/")) {
                    StringBuilder encoded = new StringBuilder(seed);
                    for (String part : ((single ? "" : name + "/") + inside).split("/")) {
                        encoded.append(encoded.length() == seed.length() ? "" : "/")
                                .append(URLEncoder.encode(part, "UTF-8").replace("+", "%20"));
                    }
                    address = encoded.toString();
                }
                try {
                    return OfflineEndpoints.fetch(address);
                } catch (IOException e) {
                    failed = e;
                }
            }
            throw failed;
        }

        /** Checks each piece whose bytes all lie in the fetched files (by index) against its hash. */
        void check(Map<Integer, byte[]> fetched) throws Exception {
            long total = 0;
            long[] offsets = new long[files.size()];
            for (int i = 0; i < files.size(); i++) {
                offsets[i] = total;
                total += (Long) files.get(i)[1];
            }
            for (int piece = 0; (long) piece * pieceLength < total; piece++) {
                long from = piece * pieceLength;
                long to = Math.min(total, from + pieceLength);
                MessageDigest digest = MessageDigest.getInstance("SHA-1");
                boolean whole = true;
                for (int i = 0; i < files.size() && whole; i++) {
                    long start = Math.max(from, offsets[i]);
                    long end = Math.min(to, offsets[i] + (Long) files.get(i)[1]);
                    if (start < end) {
                        byte[] file = fetched.get(i);
                        whole = file != null && file.length == (Long) files.get(i)[1];
                        if (whole) {
                            digest.update(file, (int) (start - offsets[i]), (int) (end - start));
                        }
                    }
                }
                if (whole && !Arrays.equals(digest.digest(), Arrays.copyOfRange(pieces, piece * 20, piece * 20 + 20))) {
                    throw new IOException("piece " + piece + " does not match");
                }
            }
        }

        /** The bencoded value at the reading place: a Long, a byte[] string, a List or a Map. */
        private Object read() {
            byte kind = bytes[at];
            if (kind == 'i') {
                int end = indexOf('e');
                long value = Long.parseLong(new String(bytes, at + 1, end - at - 1, StandardCharsets.US_ASCII));
                at = end + 1;
                return value;
            }
            if (kind == 'l' || kind == 'd') {
                at++;
                List<Object> list = new ArrayList<>();
                Map<String, Object> map = new LinkedHashMap<>();
                while (bytes[at] != 'e') {
                    if (kind == 'l') {
                        list.add(read());
                        continue;
                    }
                    String key = text(read());
                    int start = at;
                    map.put(key, read());
                    if ("info".equals(key)) {
                        infoStart = start;
                        infoEnd = at;
                    }
                }
                at++;
                return kind == 'l' ? list : map;
            }
            int colon = indexOf(':');
            int length = Integer.parseInt(new String(bytes, at, colon - at, StandardCharsets.US_ASCII));
            at = colon + 1 + length;
            if (length < 0 || at > bytes.length) {
                throw new IllegalArgumentException("a string runs past the end");
            }
            return Arrays.copyOfRange(bytes, colon + 1, at);
        }

        private int indexOf(char c) {
            for (int i = at; ; i++) {
                if (bytes[i] == c) {
                    return i;
                }
            }
        }

        private static String text(Object string) {
            return new String((byte[]) string, StandardCharsets.UTF_8);
        }
    }
}
