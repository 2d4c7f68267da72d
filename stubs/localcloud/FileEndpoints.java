package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the cloud service stand-in (see CloudServer): the drive's endpoints, as the app's request
 * builders send them (CloudFileApi, RecycleBinApi, the upload and download transmitters) and in the
 * shapes its parsers read. A missing path answers errno -9, a name that exists -8; batch operations
 * answer each entry's errno in info and the first failure's as theirs. Every operation is done at
 * once (taskid 0), but the recycle bin's restore and delete answer a task id that taskquery then
 * reports finished: the app's jobs for those update its copy of the bin only when a polled task
 * succeeds. So does dirsize (list: the folders' paths), whose task's list is each folder's path,
 * size (its files' bytes), filenum and dirnum (all that it holds).
 */
final class FileEndpoints {

    /** Errno of an operation the account may not do: a move of a folder it joined. */
    static final int NO_PERMISSION = 142;

    /** The account's capacity: 2 TiB. */
    static final long CAPACITY = 2L << 40;

    private final Drive drive;

    /** The last task id handed out (the recycle bin's restores and deletes, dirsize; each done when answered). */
    private final AtomicLong lastTask = new AtomicLong();

    /** The list of each dirsize task, by its id. */
    private final Map<Long, JSONArray> sizes = new ConcurrentHashMap<>();

    private FileEndpoints(Drive drive) {
        this.drive = drive;
    }

    static void addTo(CloudServer server) {
        FileEndpoints files = new FileEndpoints(server.drive);
        server.serve("/api/list", files::list);
        server.serve("/api/filediff", files::diff);
        server.serve("/api/quota", files::quota);
        server.serve("/api/create", files::create);
        server.serve("/api/precreate", files::precreate);
        server.serve("/rest/2.0/pcs/superfile2", files::block);
        server.serve("/api/filemanager", files::manage);
        server.serve("/api/search", files::search);
        server.serve("/api/recycle/", files::recycleBin);
        server.serve("/api/taskquery", files::taskQuery);
        server.serve("/api/dirsize", files::dirSize);
        server.serve("/rest/2.0/pcs/file", files::pcsFile);
    }

    /**
     * A folder's entries (folder=1: its folders only), ordered by name, time or size, a page from start;
     * each marked as in diff and search (mark).
     */
    private void list(CloudServer.Call call) throws Exception {
        List<JSONObject> list = drive.list(call.param("dir", "/"));
        if (list == null) {
            throw new CloudServer.Refusal(Drive.NOT_FOUND);
        }
        if ("1".equals(call.param("folder", "0"))) {
            list.removeIf(entry -> entry.optInt("isdir") == 0);
        }
        String order = call.param("order", "name");
        Comparator<JSONObject> by = "time".equals(order) ? Comparator.comparingLong(e -> e.optLong("server_mtime"))
                : "size".equals(order) ? Comparator.comparingLong(e -> e.optLong("size"))
                : Comparator.comparing(e -> e.optString("server_filename").toLowerCase(Locale.ROOT));
        list.sort(call.params.containsKey("desc") ? by.reversed() : by);
        int start = Integer.parseInt(call.param("start", "0"));
        int end = Math.min(list.size(), start + Integer.parseInt(call.param("limit", "1000")));
        mark(list);
        call.answer(ok().put("list", new JSONArray(list.subList(Math.min(start, end), end))));
    }

    /**
     * The drive's changes since cursor. The cursor is a digest of the whole drive: the same cursor
     * answers no entries; any other (the first diff's "null" too) answers a reset with every entry.
     */
    private void diff(CloudServer.Call call) throws Exception {
        List<JSONObject> all = drive.all();
        MessageDigest digest = MessageDigest.getInstance("MD5");
        mark(all);
        for (JSONObject entry : all) {
            digest.update(entry.toString().getBytes("UTF-8"));
        }
        String cursor = Drive.hex(digest.digest());
        JSONObject entries = new JSONObject();
        boolean reset = !cursor.equals(call.param("cursor", "null"));
        for (int i = 0; reset && i < all.size(); i++) {
            entries.put(all.get(i).optString("fs_id"), all.get(i).put("isdelete", 0));
        }
        call.answer(ok().put("cursor", cursor).put("reset", reset).put("has_more", false).put("entries", entries));
    }

    private void quota(CloudServer.Call call) throws Exception {
        long used = drive.used();
        call.answer(ok().put("total", CAPACITY).put("used", used).put("free", CAPACITY - used));
    }

    /**
     * Makes a folder (isdir=1), or commits an upload's blocks (uploadid, block_list) as the file;
     * a name that exists is refused (-8) with norename or ondup=fail, replaced with ondup=overwrite,
     * else the new entry gets a free name beside it.
     */
    private void create(CloudServer.Call call) throws Exception {
        String path = call.param("path", "");
        boolean dir = "1".equals(call.param("isdir", "0"));
        String ondup = call.param("ondup", call.params.containsKey("norename") ? "fail" : "newcopy");
        if (!path.startsWith("/") || path.endsWith("/")) {
            throw new CloudServer.Refusal(-7);
        }
        if (drive.exists(path) && "fail".equals(ondup)) {
            throw new CloudServer.Refusal(Drive.EXISTS);
        }
        if (drive.exists(path) && "overwrite".equals(ondup) && !dir) {
            drive.recycle(path);
        }
        JSONObject made;
        if (dir) {
            made = drive.mkdir(drive.freePath(path));
        } else {
            String upload = call.param("uploadid", "");
            int blocks = new JSONArray(call.param("block_list", "[]")).length();
            if (!drive.uploaded(upload, blocks).isEmpty()) {
                throw new CloudServer.Refusal(31363);
            }
            made = drive.commit(upload, blocks, drive.freePath(path));
        }
        call.answer(made.put("errno", 0).put("ctime", made.optLong("server_ctime"))
                .put("mtime", made.optLong("server_mtime")).put("status", 0));
    }

    /**
     * Starts an upload of path (or goes on with the uploadid given): answers its id and the indexes
     * of the blocks of block_list it still lacks (return_type 1).
     */
    private void precreate(CloudServer.Call call) throws Exception {
        String upload = call.param("uploadid", "");
        if (upload.isEmpty() || !drive.uploading(upload)) {
            upload = drive.newUpload();
        }
        List<Integer> lacking = drive.uploaded(upload, new JSONArray(call.param("block_list", "[]")).length());
        call.answer(ok().put("return_type", 1).put("uploadid", upload).put("block_list", new JSONArray(lacking)));
    }

    /** Keeps the request's bytes as block partoffset of upload uploadid (method=upload, type=tmpfile), answering its md5. */
    private void block(CloudServer.Call call) throws Exception {
        String upload = call.param("uploadid", "");
        if (!drive.uploading(upload)) {
            throw new CloudServer.Refusal(31363);
        }
        String md5 = drive.putBlock(upload, Integer.parseInt(call.param("partoffset", "0")), call.body);
        call.answer(new JSONObject().put("md5", md5));
    }

    /**
     * opera=rename|move|copy: each filelist entry's path goes to dest/newname (its own folder for a
     * rename), refused with -8 where that name exists unless ondup is newcopy (a free name) or
     * overwrite; opera=delete: filelist's paths go to the recycle bin. A folder the account joined
     * ("/<share>UK-FID") stays where it is shared: a rename renames it in its list (ShareDirEndpoints),
     * a move (into the safe box too) is refused with 142.
     */
    private void manage(CloudServer.Call call) throws Exception {
        String opera = call.param("opera", "");
        JSONArray list = new JSONArray(call.param("filelist", "[]"));
        JSONArray info = new JSONArray();
        int errno = 0;
        for (int i = 0; i < list.length(); i++) {
            String from = "delete".equals(opera) ? list.getString(i) : list.getJSONObject(i).getString("path");
            int result = 0;
            if (!drive.exists(from) || "/".equals(from)) {
                result = Drive.NOT_FOUND;
            } else if ("delete".equals(opera)) {
                drive.recycle(from);
            } else if (from.matches("/<share>[^/]+") && !"copy".equals(opera)) {
                result = "rename".equals(opera) ? ShareDirEndpoints.rename(drive, from, list.getJSONObject(i).optString("newname"))
                        : NO_PERMISSION;
            } else {
                JSONObject entry = list.getJSONObject(i);
                String dest = "rename".equals(opera) ? from.substring(0, from.lastIndexOf('/')) : entry.optString("dest");
                String to = dest.replaceAll("/+$", "") + "/" + entry.optString("newname", from.substring(from.lastIndexOf('/') + 1));
                String ondup = entry.optString("ondup", call.param("ondup", "fail"));
                if (to.equals(from) || to.startsWith(from + "/") || !dest.isEmpty() && !"/".equals(dest)
                        && !drive.file(dest).isDirectory()) {
                    result = to.equals(from) ? Drive.EXISTS : Drive.NOT_FOUND;
                } else if (drive.exists(to) && "newcopy".equals(ondup)) {
                    drive.move(from, drive.freePath(to), "copy".equals(opera));
                } else if (drive.exists(to) && !"overwrite".equals(ondup)) {
                    result = Drive.EXISTS;
                } else {
                    if (drive.exists(to)) {
                        drive.recycle(to);
                    }
                    drive.move(from, to, "copy".equals(opera));
                }
            }
            errno = errno != 0 ? errno : result;
            info.put(new JSONObject().put("errno", result).put("path", from));
        }
        call.answer(new JSONObject().put("errno", errno).put("info", info).put("taskid", 0));
    }

    /** Entries whose name holds key (any case) in dir, or under it with recursion, of the category when one is given. */
    private void search(CloudServer.Call call) throws Exception {
        String key = call.param("key", "").toLowerCase(Locale.ROOT);
        String dir = call.param("dir", "");
        String prefix = dir.isEmpty() || "/".equals(dir) ? "/" : dir + "/";
        int category = Integer.parseInt(call.param("category", "0"));
        boolean recursion = call.params.containsKey("recursion");
        JSONArray found = new JSONArray();
        List<JSONObject> all = drive.all();
        mark(all);
        for (JSONObject entry : all) {
            String path = entry.optString("path");
            boolean within = path.startsWith(prefix) && (recursion || path.indexOf('/', prefix.length()) < 0);
            if (within && entry.optString("server_filename").toLowerCase(Locale.ROOT).contains(key)
                    && (category <= 0 || entry.optInt("category") == category)) {
                found.put(entry);
            }
        }
        call.answer(ok().put("list", found).put("has_more", 0));
    }

    /** list (a page: start, num), restore and delete (fidlist), clear: the recycle bin. */
    private void recycleBin(CloudServer.Call call) throws Exception {
        String what = call.path.substring(call.path.lastIndexOf('/') + 1);
        if ("list".equals(what)) {
            List<JSONObject> list = drive.recycled();
            list.sort(Comparator.comparingLong((JSONObject e) -> e.optLong("server_mtime")).reversed());
            int start = Integer.parseInt(call.param("start", "0"));
            int end = Math.min(list.size(), start + Integer.parseInt(call.param("num", "100")));
            call.answer(ok().put("timestamp", System.currentTimeMillis() / 1000)
                    .put("list", new JSONArray(list.subList(Math.min(start, end), end))));
            return;
        }
        if ("clear".equals(what)) {
            for (JSONObject entry : drive.recycled()) {
                drive.purge(entry.optLong("fs_id"));
            }
        } else if ("restore".equals(what) || "delete".equals(what)) {
            JSONArray ids = new JSONArray(call.param("fidlist", "[]"));
            for (int i = 0; i < ids.length(); i++) {
                boolean done = "restore".equals(what) ? drive.restore(ids.getLong(i)) : drive.purge(ids.getLong(i));
                if (!done) {
                    throw new CloudServer.Refusal(Drive.NOT_FOUND);
                }
            }
        } else {
            throw new CloudServer.Refusal(2);
        }
        call.answer(ok().put("taskid", "clear".equals(what) ? 0 : lastTask.incrementAndGet()));
    }

    /** taskquery (taskid): a task handed out is finished; an unknown id is refused. */
    private void taskQuery(CloudServer.Call call) throws Exception {
        long id = Long.parseLong(call.param("taskid", "0"));
        if (id <= 0 || id > lastTask.get()) {
            throw new CloudServer.Refusal(2);
        }
        call.answer(ok().put("status", "success").put("progress", 100).put("list", sizes.getOrDefault(id, new JSONArray())));
    }

    /** dirsize (list: [{"path"}]): a task whose list has each folder's size; a missing path is refused (-9). */
    private void dirSize(CloudServer.Call call) throws Exception {
        JSONArray list = new JSONArray(call.param("list", "[]"));
        JSONArray answer = new JSONArray();
        for (int i = 0; i < list.length(); i++) {
            String path = list.getJSONObject(i).optString("path");
            if (!drive.exists(path)) {
                throw new CloudServer.Refusal(Drive.NOT_FOUND);
            }
            long size = 0;
            int dirs = 0;
            List<JSONObject> all = drive.all(path);
            for (JSONObject entry : all) {
                size += entry.optLong("size");
                dirs += entry.optInt("isdir");
            }
            answer.put(new JSONObject().put("path", path).put("size", size).put("filenum", all.size() - dirs).put("dirnum", dirs));
        }
        long id = lastTask.incrementAndGet();
        sizes.put(id, answer);
        call.answer(ok().put("taskid", String.valueOf(id)));
    }

    /**
     * The PCS file host's download (method=download): the file's bytes, from a Range's offset with
     * 206; a missing file answers HTTP 404 with error_code 31066.
     */
    private void pcsFile(CloudServer.Call call) throws Exception {
        String path = call.param("path", "");
        File file = drive.file(path);
        if (!"download".equals(call.param("method", "")) || !drive.exists(path) || !file.isFile()) {
            call.answer(404, "application/json", new JSONObject().put("error_code", 31066).toString().getBytes("UTF-8"));
            return;
        }
        String range = call.header("Range");
        long from = range != null && range.matches("bytes=\\d+-.*") ? Long.parseLong(range.replaceAll("bytes=(\\d+)-.*", "$1")) : 0;
        if (from >= file.length() && from > 0) {
            call.answer(416, "application/octet-stream", new byte[0]);
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            in.skip(from);
            call.answer(from > 0 ? 206 : 200, in, file.length() - from, "Content-Type", "application/octet-stream",
                    "Content-Range", "bytes " + from + "-" + (file.length() - 1) + "/" + file.length());
        }
    }

    /**
     * Gives each entry its "share", the property the app's list parsers read: 1 a folder the
     * account shares (ShareDirEndpoints), 8 a favourite (FavouriteEndpoints).
     */
    private void mark(List<JSONObject> entries) throws Exception {
        Set<String> shared = ShareDirEndpoints.shared(drive);
        Set<String> favourites = FavouriteEndpoints.favourites(drive);
        for (JSONObject entry : entries) {
            String id = entry.optString("fs_id");
            entry.put("share", (shared.contains(id) ? 1 : 0) | (favourites.contains(id) ? 8 : 0));
        }
    }

    private static JSONObject ok() throws IOException {
        try {
            return new JSONObject().put("errno", 0);
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
    }
}
