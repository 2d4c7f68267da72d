package localcloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the cloud service stand-in (see CloudServer): the account's drive, kept as a folder on
 * disk. A cloud path "/a/b.txt" is the file a/b.txt under the folder; folders are folders and files
 * hold their bytes, so a file put into the folder by hand is on the drive. Each path keeps the fs_id
 * it was first given (in .cloud/ids.properties, following it through renames and moves); md5, size,
 * times and category are read from the file. Deleted files and folders go into the recycle bin,
 * .cloud/recycle/FS_ID, with their former path and the time they were deleted kept in
 * .cloud/recycle.properties; an upload's blocks wait in .cloud/uploads until it is committed. The
 * .cloud folder itself is not on the drive. The folders that other accounts share with this one are
 * kept in .cloud/joined (see file), their fs_ids among the drive's; no entry gets a joined folder's FID.
 */
public class Drive {

    /** Errnos of the service: no such file, a name that exists. */
    public static final int NOT_FOUND = -9;
    public static final int EXISTS = -8;

    /** Days a deleted file stays in the recycle bin. */
    static final int RECYCLE_DAYS = 10;

    private static final String STATE = ".cloud";
    /** The root of the folders the account joined, as the app names them. */
    private static final String SHARED = "/<share>";

    private final File root;
    private final File ids;
    private final File recycleList;
    private final File recycleBin;
    private final File uploads;
    /** fs_id by path, and under "" the next free one. */
    private final Properties known;
    /** "DELETED_SECONDS PATH" by the fs_id of each recycled entry. */
    private final Properties recycled;
    private final Map<String, String[]> md5s = new ConcurrentHashMap<>();

    public Drive(File root) throws IOException {
        this.root = root;
        File state = new File(root, STATE);
        ids = new File(state, "ids.properties");
        recycleList = new File(state, "recycle.properties");
        recycleBin = new File(state, "recycle");
        recycleBin.mkdirs();
        uploads = new File(state, "uploads");
        known = load(ids);
        recycled = load(recycleList);
    }

    /** The folder that holds the drive. */
    public File folder() {
        return root;
    }

    /**
     * The file on disk for a cloud path ("/" is the drive's folder); a path in a folder the account
     * joined, "/<share>UK-FID/...", is kept in .cloud/joined/UK-FID/ (see ShareDirEndpoints).
     */
    public File file(String path) {
        if (path.startsWith(SHARED)) {
            return new File(root, STATE + "/joined/" + path.substring(SHARED.length()));
        }
        return "/".equals(path) || path.isEmpty() ? root : new File(root, path.substring(1));
    }

    /** Whether path names a file or folder on the drive. */
    public boolean exists(String path) {
        return !isState(path) && file(path).exists();
    }

    /** The entries directly under the folder at path, or null when it is no folder. */
    public synchronized List<JSONObject> list(String path) throws IOException {
        File[] children = isState(path) ? null : file(path).listFiles();
        if (children == null) {
            return null;
        }
        List<JSONObject> list = new ArrayList<>();
        for (File child : children) {
            String childPath = ("/".equals(path) ? "" : path) + "/" + child.getName();
            if (!isState(childPath)) {
                list.add(meta(childPath));
            }
        }
        return list;
    }

    /** Every file and folder on the drive, folders before what they hold. */
    public synchronized List<JSONObject> all() throws IOException {
        return all("/");
    }

    /** Every file and folder under the folder at path, folders before what they hold. */
    public synchronized List<JSONObject> all(String path) throws IOException {
        List<JSONObject> all = new ArrayList<>();
        walk(path, all);
        return all;
    }

    private void walk(String path, List<JSONObject> into) throws IOException {
        for (JSONObject entry : list(path)) {
            into.add(entry);
            if (entry.optInt("isdir") == 1) {
                walk(entry.optString("path"), into);
            }
        }
    }

    /** The entry of path as the service answers it (fs_id, path, server_filename, isdir, size, md5, times, category). */
    public synchronized JSONObject meta(String path) throws IOException {
        File file = file(path);
        BasicFileAttributes attributes = Files.readAttributes(file.toPath(), BasicFileAttributes.class);
        boolean dir = file.isDirectory();
        long mtime = attributes.lastModifiedTime().toMillis() / 1000;
        long ctime = Math.min(mtime, attributes.creationTime().toMillis() / 1000);
        try {
            JSONObject entry = new JSONObject().put("fs_id", id(path)).put("path", path)
                    .put("server_filename", file.getName()).put("isdir", dir ? 1 : 0)
                    .put("size", dir ? 0 : file.length()).put("category", dir ? 6 : category(file.getName()))
                    .put("server_mtime", mtime).put("server_ctime", ctime)
                    .put("local_mtime", mtime).put("local_ctime", ctime);
            return dir ? entry : entry.put("md5", md5(file));
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Bytes used by the drive's files (the recycle bin not counted). */
    public synchronized long used() throws IOException {
        long used = 0;
        for (JSONObject entry : all()) {
            used += entry.optLong("size");
        }
        return used;
    }

    /** Makes the folder at path (and its parents). */
    public synchronized JSONObject mkdir(String path) throws IOException {
        File dir = file(path);
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot make " + path);
        }
        return meta(path);
    }

    /** Moves (or copies) from to to, keeping a moved entry's fs_id and those under it. */
    public synchronized void move(String from, String to, boolean copy) throws IOException {
        File target = file(to);
        target.getParentFile().mkdirs();
        if (copy) {
            copy(file(from), target);
            return;
        }
        Files.move(file(from).toPath(), target.toPath());
        for (String path : known.stringPropertyNames()) {
            if (path.equals(from) || path.startsWith(from + "/")) {
                known.setProperty(to + path.substring(from.length()), known.getProperty(path));
                known.remove(path);
            }
        }
        store(known, ids);
    }

    private static void copy(File from, File to) throws IOException {
        if (from.isDirectory()) {
            to.mkdirs();
            for (File child : from.listFiles()) {
                copy(child, new File(to, child.getName()));
            }
        } else {
            Files.copy(from.toPath(), to.toPath(), StandardCopyOption.COPY_ATTRIBUTES);
        }
    }

    /** A free path in path's folder: path itself, else its name with " (1)", " (2)" ... before the extension. */
    public synchronized String freePath(String path) {
        String candidate = path;
        int dot = path.lastIndexOf('.') > path.lastIndexOf('/') + 1 ? path.lastIndexOf('.') : path.length();
        for (int i = 1; exists(candidate); i++) {
            candidate = path.substring(0, dot) + " (" + i + ")" + path.substring(dot);
        }
        return candidate;
    }

    // ---- uploads: blocks kept under .cloud/uploads/UPLOAD_ID/INDEX until the create joins them ----

    /** A new upload's id. */
    public synchronized String newUpload() throws IOException {
        File dir;
        do {
            dir = new File(uploads, Long.toHexString(System.nanoTime()));
        } while (dir.exists());
        if (!dir.mkdirs()) {
            throw new IOException("cannot keep " + dir);
        }
        return dir.getName();
    }

    /** Whether upload is an upload not yet committed. */
    public boolean uploading(String upload) {
        return !upload.isEmpty() && !upload.contains("/") && !upload.startsWith(".") && new File(uploads, upload).isDirectory();
    }

    /** The indexes below count of the blocks that upload has not received. */
    public List<Integer> uploaded(String upload, int count) {
        List<Integer> lacking = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            if (!uploading(upload) || !new File(new File(uploads, upload), String.valueOf(i)).isFile()) {
                lacking.add(i);
            }
        }
        return lacking;
    }

    /** Keeps the bytes read from in as block index of upload, and answers their md5. */
    public String putBlock(String upload, int index, InputStream in) throws IOException {
        File block = new File(new File(uploads, upload), String.valueOf(index));
        File part = new File(block.getPath() + ".part");
        try (OutputStream out = new FileOutputStream(part)) {
            in.transferTo(out);
        }
        Files.move(part.toPath(), block.toPath(), StandardCopyOption.REPLACE_EXISTING);
        return md5(block);
    }

    /** Joins the count blocks of upload into the file at path, and answers its entry. */
    public synchronized JSONObject commit(String upload, int count, String path) throws IOException {
        File file = file(path);
        file.getParentFile().mkdirs();
        File dir = new File(uploads, upload);
        try (OutputStream out = new FileOutputStream(file)) {
            for (int i = 0; i < count; i++) {
                Files.copy(new File(dir, String.valueOf(i)).toPath(), out);
            }
        }
        delete(dir);
        return meta(path);
    }

    // ---- the recycle bin ----

    /** Moves path into the recycle bin, under its fs_id. */
    public synchronized void recycle(String path) throws IOException {
        long id = id(path);
        Files.move(file(path).toPath(), new File(recycleBin, String.valueOf(id)).toPath());
        known.keySet().removeIf(key -> key.equals(path) || ((String) key).startsWith(path + "/"));
        store(known, ids);
        recycled.setProperty(String.valueOf(id), System.currentTimeMillis() / 1000 + " " + path);
        store(recycled, recycleList);
    }

    /** The recycle bin's entries: each as it was on the drive, with the days it has left (leftTime). */
    public synchronized List<JSONObject> recycled() throws IOException {
        List<JSONObject> list = new ArrayList<>();
        long now = System.currentTimeMillis() / 1000;
        for (String id : recycled.stringPropertyNames()) {
            String[] record = recycled.getProperty(id).split(" ", 2);
            File file = new File(recycleBin, id);
            long deleted = Long.parseLong(record[0]);
            try {
                list.add(new JSONObject().put("fs_id", Long.parseLong(id)).put("path", record[1])
                        .put("server_filename", record[1].substring(record[1].lastIndexOf('/') + 1))
                        .put("isdir", file.isDirectory() ? 1 : 0).put("size", file.isDirectory() ? 0 : file.length())
                        .put("category", file.isDirectory() ? 6 : category(record[1]))
                        .put("server_mtime", deleted).put("server_ctime", deleted)
                        .put("leftTime", Math.max(0, RECYCLE_DAYS - (now - deleted) / 86400)));
            } catch (JSONException e) {
                throw new IOException(e);
            }
        }
        return list;
    }

    /** Puts the recycled entry back at its former path, or beside it under a free name; false when there is none. */
    public synchronized boolean restore(long id) throws IOException {
        String record = recycled.getProperty(String.valueOf(id));
        if (record == null) {
            return false;
        }
        String path = freePath(record.split(" ", 2)[1]);
        file(path).getParentFile().mkdirs();
        Files.move(new File(recycleBin, String.valueOf(id)).toPath(), file(path).toPath());
        recycled.remove(String.valueOf(id));
        store(recycled, recycleList);
        known.setProperty(path, String.valueOf(id));
        store(known, ids);
        return true;
    }

    /** Deletes the recycled entry for good; false when there is none. */
    public synchronized boolean purge(long id) throws IOException {
        if (recycled.remove(String.valueOf(id)) == null) {
            return false;
        }
        delete(new File(recycleBin, String.valueOf(id)));
        store(recycled, recycleList);
        return true;
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        for (int i = 0; children != null && i < children.length; i++) {
            delete(children[i]);
        }
        file.delete();
    }

    // ---- what is kept or derived per path ----

    private static boolean isState(String path) {
        return path.equals("/" + STATE) || path.startsWith("/" + STATE + "/");
    }

    /** The fs_id of path: the one it was given, else the next free one, kept. */
    private long id(String path) throws IOException {
        String id = known.getProperty(path);
        if (id == null) {
            long next = Math.max(Long.parseLong(known.getProperty("", "1")), 1);
            while (joinedFid(next)) {
                next++;
            }
            id = String.valueOf(next);
            known.setProperty(path, id);
            known.setProperty("", String.valueOf(next + 1));
            store(known, ids);
        }
        return Long.parseLong(id);
    }

    /** Whether id is the fid of a folder the account joined (.cloud/joined/UK-FID), which no entry of the drive gets. */
    private boolean joinedFid(long id) {
        String[] keys = new File(root, STATE + "/joined").list();
        for (String key : keys != null ? keys : new String[0]) {
            if (key.endsWith("-" + id)) {
                return true;
            }
        }
        return false;
    }

    /** The file's md5, read again only when its size or time changed. */
    private String md5(File file) throws IOException {
        String stamp = file.length() + " " + file.lastModified();
        String[] known = md5s.get(file.getPath());
        if (known != null && known[0].equals(stamp)) {
            return known[1];
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) {
                digest.update(buffer, 0, n);
            }
            String md5 = hex(digest.digest());
            md5s.put(file.getPath(), new String[]{stamp, md5});
            return md5;
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }

    static String hex(byte[] bytes) {
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }

    /** The service's category of a file name: 1 video, 2 audio, 3 picture, 4 document, 5 app, 7 torrent, 6 other. */
    static int category(String name) {
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        String[] kinds = {"mp4 avi mkv mov wmv flv rmvb 3gp m4v ts", "mp3 wav flac aac m4a ogg wma ape amr",
                "jpg jpeg png gif bmp webp heic tif tiff", "txt pdf doc docx xls xlsx ppt pptx epub rtf md csv wps",
                "apk", "", "torrent"};
        for (int i = 0; i < kinds.length; i++) {
            if (name.contains(".") && (" " + kinds[i] + " ").contains(" " + ext + " ")) {
                return i + 1;
            }
        }
        return 6;
    }

    private static Properties load(File file) throws IOException {
        Properties properties = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            }
        }
        return properties;
    }

    private static void store(Properties properties, File file) throws IOException {
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, null);
        }
    }
}
