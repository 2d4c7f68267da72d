package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.imageio.ImageIO;

/**
 * Part of the cloud service stand-in (see CloudServer): what opening a drive's file asks of the
 * service, as the app's request builders send it (ThumbnailUrls, CloudFileApiClient.getMetas,
 * CloudUnzipApi, RecentTimelineApi) and in the shapes its parsers read:
 * - the PCS thumbnail host (method=generate, path, size=c{width}_u{height}): the stored picture
 *   scaled down to fit that size, as a JPEG;
 * - filemetas (target: a JSON array of paths, or fsids): each file's entry, with dlink=1 the link
 *   to its bytes on the PCS host, and for a document its picdocpreview (the same link); in a folder
 *   the account joined (/<share>UK-FID) its oper_id, the owner's UK, who put its files there;
 * - unzip/list (path, subpath): the entries of the stored zip directly under subpath, or the file
 *   entry subpath names with its dlink, unzip/file, which answers the entry's bytes;
 * - recent/timeline/diff (cursor) and delete (id_list): the account's recent list. A file whose
 *   link was asked for, or whose archive was listed, is recorded as viewed (op_id android_FSID,
 *   the id the phone gives its own record of it); the list is kept in .cloud/recent.json with a
 *   running number per change, which is the cursor.
 */
final class OpenEndpoints {

    /** The recent list's record type of a view, and the errno of a request it can't do. */
    private static final int VIEWED = 1;
    private static final int BAD_PARAMETER = 2;

    private final CloudServer server;
    private final Drive drive;
    private final File recentFile;

    private OpenEndpoints(CloudServer server) {
        this.server = server;
        this.drive = server.drive;
        recentFile = new File(drive.folder(), ".cloud/recent.json");
    }

    static void addTo(CloudServer server) {
        OpenEndpoints open = new OpenEndpoints(server);
        server.serve("/rest/2.0/pcs/thumbnail", open::thumbnail);
        server.serve("/api/filemetas", open::metas);
        server.serve("/api/unzip/list", open::unzipList);
        server.serve("/api/unzip/file", open::unzipFile);
        server.serve("/api/recent/timeline/", open::recent);
    }

    /**
     * The picture at path, scaled down (never up) to fit width x height with its proportions kept.
     * A missing file, or one that is no picture, answers HTTP 404 with error_code 31066.
     */
    private void thumbnail(CloudServer.Call call) throws Exception {
        String path = call.param("path", "");
        File file = drive.file(path);
        BufferedImage picture = drive.exists(path) && file.isFile() ? ImageIO.read(file) : null;
        String[] size = call.param("size", "").replaceAll("[^0-9_]", "").split("_");
        if (picture == null) {
            call.answer(404, "application/json", "{\"error_code\":31066}".getBytes("UTF-8"));
            return;
        }
        double scale = 1;
        if (size.length == 2 && !size[0].isEmpty() && !size[1].isEmpty()) {
            scale = Math.min(1, Math.min(Double.parseDouble(size[0]) / picture.getWidth(),
                    Double.parseDouble(size[1]) / picture.getHeight()));
        }
        int width = Math.max(1, (int) Math.round(picture.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(picture.getHeight() * scale));
        BufferedImage thumbnail = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        thumbnail.createGraphics().drawImage(picture.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH),
                0, 0, null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(thumbnail, "jpg", jpeg);
        call.answer(200, "image/jpeg", jpeg.toByteArray());
    }

    /** The entries of the files named by target (paths) or fsids; a name not on the drive is refused (-9). */
    private void metas(CloudServer.Call call) throws Exception {
        JSONArray target = new JSONArray(call.param("target", "[]"));
        JSONArray ids = new JSONArray(call.param("fsids", "[]"));
        boolean link = "1".equals(call.param("dlink", "0"));
        JSONArray info = new JSONArray();
        for (int i = 0; i < target.length() + ids.length(); i++) {
            String path = i < target.length() ? target.getString(i) : pathOf(ids.getLong(i - target.length()));
            if (path == null || !drive.exists(path)) {
                throw new CloudServer.Refusal(Drive.NOT_FOUND);
            }
            JSONObject entry = drive.meta(path);
            if (link && entry.optInt("isdir") == 0) {
                entry.put("dlink", download(path));
                record(entry);
            }
            if (entry.optInt("category") == 4) {
                entry.put("picdocpreview", download(path));
            }
            if (path.startsWith("/<share>")) {
                entry.put("oper_id", Long.parseLong(path.substring("/<share>".length()).split("-")[0]));
            }
            info.put(entry);
        }
        call.answer(new JSONObject().put("errno", 0).put("info", info));
    }

    /**
     * The entries of the zip at path directly under subpath ("/" its top; folders that only the
     * entries' names imply count too), each with its path inside the archive; a subpath naming a
     * file entry answers that entry with a dlink to its bytes. A path that is no zip is refused (-9).
     */
    private void unzipList(CloudServer.Call call) throws Exception {
        String path = call.param("path", "");
        String sub = call.param("subpath", "/");
        String prefix = sub.endsWith("/") ? sub : sub + "/";
        Map<String, JSONObject> entries = new LinkedHashMap<>();
        try (ZipInputStream in = openZip(path)) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                String name = "/" + entry.getName().replaceAll("/$", "");
                if (name.equals(sub) && !entry.isDirectory()) {
                    entries.clear();
                    entries.put(name, new JSONObject().put("fs_id", 1).put("path", name).put("isdir", 0)
                            .put("server_filename", name.substring(name.lastIndexOf('/') + 1))
                            .put("size", in.transferTo(OutputStream.nullOutputStream()))
                            .put("dlink", link("/api/unzip/file", "path", path, "subpath", sub)));
                    break;
                }
                if (!name.startsWith(prefix) || name.length() == prefix.length()) {
                    continue;
                }
                String rest = name.substring(prefix.length());
                boolean dir = rest.contains("/") || entry.isDirectory();
                String child = rest.replaceAll("/.*", "");
                long size = dir ? 0 : in.transferTo(OutputStream.nullOutputStream());
                if (!entries.containsKey(child)) {
                    entries.put(child, new JSONObject().put("fs_id", entries.size() + 1).put("path", prefix + child)
                            .put("server_filename", child).put("isdir", dir ? 1 : 0).put("size", size));
                }
            }
        }
        if ("/".equals(sub)) {
            record(drive.meta(path));
        }
        call.answer(new JSONObject().put("errno", 0).put("list", new JSONArray(entries.values())));
    }

    /** The bytes of the entry subpath of the zip at path; HTTP 404 when there is none. */
    private void unzipFile(CloudServer.Call call) throws Exception {
        String sub = call.param("subpath", "");
        try (ZipInputStream in = openZip(call.param("path", ""))) {
            for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                if (("/" + entry.getName()).equals(sub) && !entry.isDirectory()) {
                    call.answer(200, "application/octet-stream", in.readAllBytes());
                    return;
                }
            }
        }
        call.answer(404, "application/json", "{\"error_code\":31066}".getBytes(StandardCharsets.UTF_8));
    }

    private ZipInputStream openZip(String path) throws Exception {
        if (!drive.exists(path) || !drive.file(path).isFile() || !path.toLowerCase().endsWith(".zip")) {
            throw new CloudServer.Refusal(Drive.NOT_FOUND);
        }
        return new ZipInputStream(new FileInputStream(drive.file(path)));
    }

    /**
     * diff: the records added and deleted since cursor (a running number; any other cursor, the
     * first diff's empty one too, answers every record); delete: drops the records of id_list,
     * refused (errno 2) where the list names none the timeline holds.
     */
    private void recent(CloudServer.Call call) throws Exception {
        synchronized (this) {
            JSONObject timeline = recentList();
            JSONObject records = timeline.getJSONObject("records");
            JSONObject deleted = timeline.getJSONObject("deleted");
            long now = timeline.getLong("seq");
            if (call.path.endsWith("/diff")) {
                String cursor = call.param("cursor", "");
                long from = cursor.matches("\\d+") && Long.parseLong(cursor) <= now ? Long.parseLong(cursor) : -1;
                JSONArray added = new JSONArray();
                JSONArray gone = new JSONArray();
                for (java.util.Iterator<String> i = records.keys(); i.hasNext(); ) {
                    String id = i.next();
                    if (records.getJSONObject(id).getLong("seq") > from) {
                        added.put(records.getJSONObject(id));
                    }
                }
                for (java.util.Iterator<String> i = deleted.keys(); i.hasNext(); ) {
                    String id = i.next();
                    if (from >= 0 && deleted.getLong(id) > from) {
                        gone.put(id);
                    }
                }
                call.answer(new JSONObject().put("errno", 0).put("cursor", String.valueOf(now)).put("hasmore", 0)
                        .put("addlist", added).put("dellist", gone).put("dbcount", records.length())
                        .put("displaycount", records.length()));
                return;
            }
            if (!call.path.endsWith("/delete")) {
                throw new CloudServer.Refusal(BAD_PARAMETER);
            }
            JSONArray ids = new JSONArray(call.param("id_list", "[]"));
            boolean any = false;
            for (int i = 0; i < ids.length(); i++) {
                if (records.remove(ids.getString(i)) != null) {
                    any = true;
                    deleted.put(ids.getString(i), ++now);
                }
            }
            if (!any) {
                throw new CloudServer.Refusal(BAD_PARAMETER);
            }
            Files.write(recentFile.toPath(), timeline.put("seq", now).toString().getBytes(StandardCharsets.UTF_8));
            call.answer(new JSONObject().put("errno", 0));
        }
    }

    /** Records entry (a file's meta) on the recent list as viewed now from this phone. */
    private synchronized void record(JSONObject entry) throws Exception {
        JSONObject timeline = recentList();
        long seq = timeline.getLong("seq") + 1;
        long now = System.currentTimeMillis() / 1000;
        String id = "android_" + entry.getLong("fs_id");
        timeline.getJSONObject("deleted").remove(id);
        timeline.getJSONObject("records").put(id, new JSONObject().put("op_id", id).put("fsid", entry.getLong("fs_id"))
                .put("type", VIEWED).put("category", entry.optInt("category")).put("clienttype", "android")
                .put("ctime", now).put("mtime", now).put("extra_info", "").put("seq", seq));
        recentFile.getParentFile().mkdirs();
        Files.write(recentFile.toPath(), timeline.put("seq", seq).toString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject recentList() throws Exception {
        return recentFile.isFile() ? new JSONObject(new String(Files.readAllBytes(recentFile.toPath()), StandardCharsets.UTF_8))
                : new JSONObject().put("seq", 0).put("records", new JSONObject()).put("deleted", new JSONObject());
    }

    /** The path of the drive's entry whose fs_id is id, or null. */
    private String pathOf(long id) throws IOException {
        for (JSONObject entry : drive.all()) {
            if (entry.optLong("fs_id") == id) {
                return entry.optString("path");
            }
        }
        return null;
    }

    /** The PCS host's download address of the file at path. */
    private String download(String path) throws IOException {
        return link("/rest/2.0/pcs/file", "method", "download", "path", path);
    }

    /** An address on this server: the path with the query of the given name and value pairs. */
    private String link(String path, String... pairs) throws IOException {
        StringBuilder url = new StringBuilder("http://127.0.0.1:").append(server.port()).append(path);
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            url.append(i == 0 ? '?' : '&').append(pairs[i]).append('=').append(URLEncoder.encode(pairs[i + 1], "UTF-8"));
        }
        return url.toString();
    }
}
