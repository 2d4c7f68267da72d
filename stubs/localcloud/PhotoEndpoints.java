package localcloud;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the cloud service stand-in (see CloudServer): the photo timeline and albums over the
 * drive's pictures and videos, as the app's photo jobs ask them (CloudImageApi.getDiff,
 * ShareCloudImageApi.diffImages, AlbumApi, the album app's CloudImageApiClient) and in the shapes
 * their parsers read.
 * <p>
 * The timeline's diff: each diff compares the drive's pictures and videos with the photo log
 * (.cloud/photos.json: each one's fs_id, path and size/time/md5 stamp as last seen, the log's
 * version when it last changed, and the paths that stopped holding one); what changed is noted
 * under a new version. The cursor is the log's own id and the version the client has seen
 * ("null" none, and a cursor of another log counts as none): a diff
 * answers what changed after it, deleted ones with isdelete 1; each came onto the drive by an
 * upload (action_type 1) on the day of its ctime, and its own date is left to the app, which
 * takes it from the ctime. A shared directory's diff
 * (imagediff: uk, fid) answers the same for the pictures under the drive's folder with that
 * fs_id, at their paths under the shared directory's path /&lt;share&gt;UK-FID.
 * <p>
 * Albums (.cloud/albums.json): created with a type, name and cover; pictures of the drive added
 * by fs_id; listed a page at a time, each with its counts; an album's photos listed as they are
 * now on the drive, a page from the cursor. Importing into the album app keeps the imported
 * fs_ids there too: the account uses the album app once it has imported one.
 */
final class PhotoEndpoints {

    private final Drive drive;
    private final StateFile photoLog;
    private final StateFile albums;

    private PhotoEndpoints(Drive drive) throws IOException {
        this.drive = drive;
        photoLog = new StateFile(drive, "photos.json");
        albums = new StateFile(drive, "albums.json");
    }

    static void addTo(CloudServer server) throws IOException {
        PhotoEndpoints photos = new PhotoEndpoints(server.drive);
        server.serve("/api/diff", photos::diff);
        server.serve("/api/imagediff", photos::sharedDiff);
        server.serve("/aipic/album/create", photos::createAlbum);
        server.serve("/aipic/album/upload", photos::addToAlbum);
        server.serve("/aipic/album/listalbum", photos::listAlbums);
        server.serve("/aipic/album/listphoto", photos::listAlbumPhotos);
        server.serve("/youai/import/v1/sync", photos::importToAlbumApp);
        server.serve("/youai/user/v1/outer/getuinfo", photos::albumAppUser);
    }

    // ---- the timeline ----

    /** The account's pictures and videos whose log entry changed after the cursor, and those deleted since. */
    private void diff(CloudServer.Call call) throws Exception {
        synchronized (photoLog) {
            Map<String, JSONObject> media = update();
            int since = since(call);
            JSONArray list = new JSONArray();
            JSONObject seen = photoLog.json.getJSONObject("photos");
            for (JSONObject entry : media.values()) {
                if (seen.getJSONObject(entry.getString("fs_id")).getInt("v") > since) {
                    Calendar came = Calendar.getInstance();
                    came.setTimeInMillis(entry.getLong("server_ctime") * 1000);
                    list.put(entry.put("isdelete", 0).put("ctime", entry.getLong("server_ctime")).put("action_type", "1")
                            .put("action_year", came.get(Calendar.YEAR)).put("action_month", came.get(Calendar.MONTH) + 1)
                            .put("action_day", came.get(Calendar.DAY_OF_MONTH)));
                }
            }
            JSONArray gone = photoLog.json.getJSONArray("gone");
            for (int i = 0; since > 0 && i < gone.length(); i++) {
                JSONObject record = gone.getJSONObject(i);
                if (record.getInt("v") > since && !media.containsKey(record.getString("fs_id"))) {
                    list.put(new JSONObject(record.toString()).put("isdelete", 1));
                }
            }
            call.answer(answer(list));
        }
    }

    /** The same for the pictures under the folder with fs_id fid, at their paths in the shared directory /<share>UK-FID. */
    private void sharedDiff(CloudServer.Call call) throws Exception {
        String folder = null;
        for (JSONObject entry : drive.all()) {
            if (entry.getInt("isdir") == 1 && entry.getString("fs_id").equals(call.param("fid", ""))) {
                folder = entry.getString("path") + "/";
            }
        }
        if (folder == null) {
            throw new CloudServer.Refusal(Drive.NOT_FOUND);
        }
        String shared = "/<share>" + call.param("uk", "") + "-" + call.param("fid", "") + "/";
        synchronized (photoLog) {
            Map<String, JSONObject> media = update();
            int since = since(call);
            JSONArray list = new JSONArray();
            JSONObject seen = photoLog.json.getJSONObject("photos");
            for (JSONObject entry : media.values()) {
                String path = entry.getString("path");
                if (path.startsWith(folder) && entry.getInt("category") == 3
                        && seen.getJSONObject(entry.getString("fs_id")).getInt("v") > since) {
                    list.put(entry.put("path", shared + path.substring(folder.length())).put("isdelete", 0));
                }
            }
            JSONArray gone = photoLog.json.getJSONArray("gone");
            for (int i = 0; since > 0 && i < gone.length(); i++) {
                JSONObject record = gone.getJSONObject(i);
                String path = record.getString("path");
                if (record.getInt("v") > since && path.startsWith(folder) && record.getInt("category") == 3) {
                    list.put(new JSONObject(record.toString()).put("path", shared + path.substring(folder.length()))
                            .put("isdelete", 1));
                }
            }
            call.answer(answer(list));
        }
    }

    /**
     * Notes in the photo log what changed on the drive since the last look (under a new version
     * when something did) and answers the drive's pictures and videos by fs_id.
     */
    private Map<String, JSONObject> update() throws Exception {
        Map<String, JSONObject> media = media();
        JSONObject log = photoLog.json;
        JSONObject seen = log.has("photos") ? log.getJSONObject("photos") : new JSONObject();
        JSONArray gone = log.has("gone") ? log.getJSONArray("gone") : new JSONArray();
        int version = log.optInt("version") + 1;
        boolean changed = false;
        List<String> ids = new ArrayList<>();
        for (Iterator<String> keys = seen.keys(); keys.hasNext(); ) {
            ids.add(keys.next());
        }
        for (String id : ids) {
            JSONObject was = seen.getJSONObject(id);
            JSONObject now = media.get(id);
            if (now == null || !now.getString("path").equals(was.getString("path"))) {
                gone.put(new JSONObject().put("fs_id", Long.parseLong(id)).put("path", was.getString("path"))
                        .put("category", was.getInt("category")).put("v", version));
                changed = true;
                if (now == null) {
                    seen.remove(id);
                }
            }
        }
        for (JSONObject entry : media.values()) {
            String stamp = entry.getLong("size") + " " + entry.getLong("server_mtime") + " " + entry.getString("md5");
            JSONObject was = seen.optJSONObject(entry.getString("fs_id"));
            if (was == null || !was.getString("stamp").equals(stamp) || !was.getString("path").equals(entry.getString("path"))) {
                seen.put(entry.getString("fs_id"), new JSONObject().put("path", entry.getString("path"))
                        .put("category", entry.getInt("category")).put("stamp", stamp).put("v", version));
                changed = true;
            }
        }
        if (changed || !log.has("photos")) {
            log.put("version", version).put("photos", seen).put("gone", gone)
                    .put("id", log.has("id") ? log.getString("id") : Long.toHexString(new java.security.SecureRandom().nextLong()));
            photoLog.save();
        }
        return media;
    }

    /** The version the cursor (ID-VERSION) names; 0 (everything) for "null" or another log's cursor. */
    private int since(CloudServer.Call call) {
        String[] cursor = call.param("cursor", "null").split("-");
        return cursor.length == 2 && cursor[0].equals(photoLog.json.optString("id")) ? Integer.parseInt(cursor[1]) : 0;
    }

    private JSONObject answer(JSONArray list) throws JSONException {
        return new JSONObject().put("errno", 0).put("cursor", photoLog.json.optString("id") + "-" + photoLog.json.optInt("version"))
                .put("has_more", false).put("reset", 0).put("list", list);
    }

    // ---- albums ----

    /** Makes an album of the type, with the name and cover given, and answers it. */
    private void createAlbum(CloudServer.Call call) throws Exception {
        synchronized (albums) {
            JSONObject state = albums.json;
            long id = state.optLong("next", 1);
            long now = System.currentTimeMillis() / 1000;
            JSONObject album = new JSONObject().put("album_id", id).put("type", Integer.parseInt(call.param("type", "0")))
                    .put("name", call.param("name", "")).put("cover_fid", Long.parseLong(call.param("cover", "0")))
                    .put("ctime", now).put("mtime", now).put("fsids", new JSONArray());
            state.put("next", id + 1).put("albums", albumList().put(album));
            albums.save();
            call.answer(new JSONObject().put("errno", 0).put("album", described(album)));
        }
    }

    /** Adds the drive's pictures and videos given in fsids (fs_id, category) to the album; others are left out. */
    private void addToAlbum(CloudServer.Call call) throws Exception {
        synchronized (albums) {
            JSONObject album = album(call);
            JSONArray fsids = album.getJSONArray("fsids");
            List<String> held = new ArrayList<>();
            for (int i = 0; i < fsids.length(); i++) {
                held.add(fsids.getString(i));
            }
            Map<String, JSONObject> media = media();
            JSONArray added = new JSONArray(call.param("fsids", "[]"));
            for (int i = 0; i < added.length(); i++) {
                String id = added.getJSONObject(i).getString("fs_id");
                if (media.containsKey(id) && !held.contains(id)) {
                    held.add(id);
                    fsids.put(Long.parseLong(id));
                }
            }
            album.put("mtime", System.currentTimeMillis() / 1000);
            albums.save();
            call.answer(new JSONObject().put("errno", 0));
        }
    }

    /** The account's albums of the type (0: all), in the order they were made, limit of them from start. */
    private void listAlbums(CloudServer.Call call) throws Exception {
        synchronized (albums) {
            int type = Integer.parseInt(call.param("type", "0"));
            List<JSONObject> list = new ArrayList<>();
            JSONArray all = albumList();
            for (int i = 0; i < all.length(); i++) {
                if (type == 0 || all.getJSONObject(i).getInt("type") == type) {
                    list.add(described(all.getJSONObject(i)));
                }
            }
            int start = Integer.parseInt(call.param("start", "0"));
            int end = Math.min(list.size(), start + Integer.parseInt(call.param("limit", "10")));
            call.answer(new JSONObject().put("errno", 0).put("has_more", end < list.size())
                    .put("list", new JSONArray(list.subList(Math.min(start, end), end))));
        }
    }

    /** The album's pictures and videos still on the drive, limit of them from the cursor (an offset; "null" the first). */
    private void listAlbumPhotos(CloudServer.Call call) throws Exception {
        synchronized (albums) {
            List<JSONObject> photos = photos(album(call));
            String cursor = call.param("cursor", "null");
            int start = cursor.matches("\\d+") ? Integer.parseInt(cursor) : 0;
            int end = Math.min(photos.size(), start + Integer.parseInt(call.param("limit", "100")));
            call.answer(new JSONObject().put("errno", 0).put("has_more", end < photos.size())
                    .put("cursor", String.valueOf(end)).put("list", new JSONArray(photos.subList(Math.min(start, end), end))));
        }
    }

    /**
     * Imports the drive's pictures and videos of fsid_list into the album app: succ_num counts
     * them, is_first is 1 when the account had imported none before.
     */
    private void importToAlbumApp(CloudServer.Call call) throws Exception {
        synchronized (albums) {
            JSONArray imported = albums.json.has("imported") ? albums.json.getJSONArray("imported") : new JSONArray();
            boolean first = imported.length() == 0;
            Map<String, JSONObject> media = media();
            JSONArray fsids = new JSONArray(call.param("fsid_list", "[]"));
            int done = 0;
            for (int i = 0; i < fsids.length(); i++) {
                if (media.containsKey(fsids.getString(i))) {
                    imported.put(fsids.getLong(i));
                    done++;
                }
            }
            albums.json.put("imported", imported);
            albums.save();
            call.answer(new JSONObject().put("errno", 0).put("succ_num", done).put("is_first", first && done > 0 ? 1 : 0));
        }
    }

    /** Whether the account uses the album app: is_active 1 once it has imported. */
    private void albumAppUser(CloudServer.Call call) throws Exception {
        synchronized (albums) {
            JSONArray imported = albums.json.optJSONArray("imported");
            call.answer(new JSONObject().put("errno", 0).put("is_active", imported != null && imported.length() > 0 ? 1 : 0));
        }
    }

    private JSONArray albumList() throws JSONException {
        return albums.json.has("albums") ? albums.json.getJSONArray("albums") : new JSONArray();
    }

    /** The album named by album_id, refused with -9 when there is none. */
    private JSONObject album(CloudServer.Call call) throws Exception {
        JSONArray all = albumList();
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("album_id").equals(call.param("album_id", ""))) {
                return all.getJSONObject(i);
            }
        }
        throw new CloudServer.Refusal(Drive.NOT_FOUND);
    }

    /** The album as the service answers it: without its fs_ids, with the counts of its pictures and videos on the drive. */
    private JSONObject described(JSONObject album) throws Exception {
        JSONObject answer = new JSONObject(album.toString());
        answer.remove("fsids");
        int images = 0;
        int videos = 0;
        for (JSONObject photo : photos(album)) {
            images += photo.getInt("category") == 3 ? 1 : 0;
            videos += photo.getInt("category") == 1 ? 1 : 0;
        }
        return answer.put("image_count", images).put("video_count", videos).put("status", 0);
    }

    /** The album's pictures and videos as they are now on the drive, in the order they were added. */
    private List<JSONObject> photos(JSONObject album) throws Exception {
        Map<String, JSONObject> media = media();
        List<JSONObject> photos = new ArrayList<>();
        JSONArray fsids = album.getJSONArray("fsids");
        for (int i = 0; i < fsids.length(); i++) {
            JSONObject photo = media.get(fsids.getString(i));
            if (photo != null) {
                photos.add(photo);
            }
        }
        return photos;
    }

    /** The drive's pictures and videos by fs_id. */
    private Map<String, JSONObject> media() throws Exception {
        Map<String, JSONObject> media = new LinkedHashMap<>();
        for (JSONObject entry : drive.all()) {
            int category = entry.getInt("category");
            if (entry.getInt("isdir") == 0 && (category == 3 || category == 1)) {
                media.put(entry.getString("fs_id"), entry);
            }
        }
        return media;
    }
}
