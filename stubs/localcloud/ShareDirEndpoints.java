package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Part of the cloud service stand-in (see CloudServer): the shared folders (/api/sharedir/*), as
 * ShareDirectoryApi sends them and its parsers read them. Kept in .cloud/sharedir.json: "own", the
 * account's folders it shares (by fs_id: path, share time, the invitation's token, the session that
 * made it), and "joined", the folders of other accounts it is a member of (by "UK-FID":
 * server_filename, uk, uname; only another account's invitation adds one, so they are put into the
 * file by hand, and their files into .cloud/joined/UK-FID/, which Drive.file names by the path the
 * app gives such a folder, "/<share>UK-FID"). create shares one of the drive's folders (errno 2 when no folder has that fid) and
 * answers its invitation link (the values the accept screen is opened with: uk, fid, tt, sign,
 * invitor, filename); list answers the own folders (method=receive the joined ones, each at its
 * path "/<share>UK-FID", whatever path the entry gives); diff (uk, fid, cursor) answers a joined
 * folder's files and folders, all of them under that path, as FileEndpoints' diff answers the
 * drive's (the cursor a digest of them: the same cursor no entries, any other a reset with all),
 * both marking the favourites as the file list does (joined() names what may be one),
 * 2 for a folder the account has not joined; cancel stops
 * sharing (fid, or fidlist with method=batch); member/leave leaves a joined folder; member/list
 * answers a folder's members (fid, and the owner's uk for a joined one): an own folder's are the
 * account, its owner (role 1), and those its "members" list holds (uk, uname, ctime: who joined
 * through its invitation), a joined folder's its owner and the account; a fid the account does not
 * share or belong to is refused with 2. invite/accept takes an invitation of the account's folder
 * from another session (a BDUSS other than the one that made it): that session's account (its uk
 * drawn from the BDUSS as AccountEndpoints draws one, named by it) joins the folder's "members";
 * refused with 18210 when the account shares no such folder, 18209 when tt or sign are not the
 * invitation's or it is older than a day, 18214 when the making session accepts it, 18215 when
 * that account has joined already. The file list marks the shared folders (shared()).
 */
final class ShareDirEndpoints {

    private final CloudServer server;
    private final File state;

    private ShareDirEndpoints(CloudServer server) {
        this.server = server;
        state = new File(server.drive.folder(), ".cloud/sharedir.json");
    }

    static void addTo(CloudServer server) {
        server.serve("/api/sharedir/", new ShareDirEndpoints(server)::serve);
    }

    private synchronized void serve(CloudServer.Call call) throws Exception {
        JSONObject dirs = state.isFile() ? new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
                : new JSONObject();
        JSONObject own = dirs.optJSONObject("own") != null ? dirs.getJSONObject("own") : new JSONObject();
        JSONObject joined = dirs.optJSONObject("joined") != null ? dirs.getJSONObject("joined") : new JSONObject();
        JSONObject ok = new JSONObject().put("errno", 0);
        String fid = call.param("fid", "");
        switch (call.path.substring("/api/sharedir/".length())) {
            case "list": {
                boolean received = "receive".equals(call.param("method", ""));
                Set<String> favourites = FavouriteEndpoints.favourites(server.drive);
                JSONArray list = new JSONArray();
                for (Iterator<String> keys = (received ? joined : own).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    JSONObject dir = (received ? joined : own).getJSONObject(key);
                    if (received) {
                        list.put(new JSONObject(dir.toString()).put("fid", Long.parseLong(key.replaceAll(".*-", "")))
                                .put("path", "/<share>" + key).put("share", favourites.contains(key.replaceAll(".*-", "")) ? 8 : 0));
                        continue;
                    }
                    JSONObject meta = folder(key);
                    if (meta != null) {
                        list.put(new JSONObject().put("fid", meta.getLong("fs_id")).put("path", meta.getString("path"))
                                .put("server_filename", meta.getString("server_filename"))
                                .put("server_ctime", dir.optLong("ctime")).put("server_mtime", meta.optLong("server_mtime"))
                                .put("share", 1).put("uk", AccountEndpoints.account(server.drive, call).optLong("uk")));
                    }
                }
                int start = Math.min(list.length(), Integer.parseInt(call.param("start", "0")));
                int end = Math.min(list.length(), start + Integer.parseInt(call.param("limit", "100")));
                JSONArray page = new JSONArray();
                for (int i = start; i < end; i++) {
                    page.put(list.get(i));
                }
                call.answer(ok.put("has_more", end < list.length() ? 1 : 0).put("list", page));
                return;
            }
            case "create": {
                JSONObject meta = folder(fid);
                if (meta == null) {
                    throw new CloudServer.Refusal(2);
                }
                JSONObject dir = own.optJSONObject(fid);
                if (dir == null || "1".equals(call.param("overlay", "0"))) {
                    dir = new JSONObject().put("ctime", System.currentTimeMillis() / 1000)
                            .put("token", Long.toHexString(Double.doubleToLongBits(Math.random()))).put("bduss", session(call));
                    own.put(fid, dir);
                }
                long uk = AccountEndpoints.account(server.drive, call).optLong("uk");
                ok.put("link", "http://127.0.0.1:" + server.port() + "/sharedir/invite?uk=" + uk + "&fid=" + fid
                        + "&tt=" + dir.getLong("ctime") + "&sign=" + dir.getString("token") + "&invitor=" + uk
                        + "&filename=" + meta.getString("server_filename"));
                break;
            }
            case "invite/accept": {
                JSONObject dir = own.optJSONObject(fid);
                if (dir == null || folder(fid) == null
                        || !call.param("uk", "").equals(AccountEndpoints.account(server.drive, call).optString("uk"))) {
                    throw new CloudServer.Refusal(18210);
                }
                if (!call.param("tt", "").equals(dir.optString("ctime")) || !call.param("sign", "").equals(dir.optString("token"))
                        || dir.getLong("ctime") + 86400 < System.currentTimeMillis() / 1000) {
                    throw new CloudServer.Refusal(18209);
                }
                if (session(call).equals(dir.optString("bduss"))) {
                    throw new CloudServer.Refusal(18214);
                }
                long uk = 1 + (session(call).hashCode() & 0x3fffffff);
                JSONArray joiners = dir.optJSONArray("members") != null ? dir.getJSONArray("members") : new JSONArray();
                for (int i = 0; i < joiners.length(); i++) {
                    if (joiners.getJSONObject(i).optLong("uk") == uk) {
                        throw new CloudServer.Refusal(18215);
                    }
                }
                dir.put("members", joiners.put(new JSONObject().put("uk", uk).put("uname", String.valueOf(uk))
                        .put("ctime", System.currentTimeMillis() / 1000)));
                break;
            }
            case "cancel": {
                List<String> fids = new ArrayList<>();
                if ("batch".equals(call.param("method", ""))) {
                    for (String each : call.param("fidlist", "[]").replaceAll("[\\[\\]\\s]", "").split(",")) {
                        fids.add(each);
                    }
                } else {
                    fids.add(fid);
                }
                for (String each : fids) {
                    if (!own.has(each)) {
                        throw new CloudServer.Refusal(2);
                    }
                }
                for (String each : fids) {
                    own.remove(each);
                }
                break;
            }
            case "member/list": {
                JSONObject account = AccountEndpoints.account(server.drive, call);
                String self = account.optString("nick_name").isEmpty() ? account.optString("uname") : account.optString("nick_name");
                JSONArray members = new JSONArray();
                JSONObject dir = own.optJSONObject(fid);
                if (dir != null) {
                    members.put(member(account.optLong("uk"), self, 1, dir.optLong("ctime")));
                    JSONArray joiners = dir.optJSONArray("members") != null ? dir.getJSONArray("members") : new JSONArray();
                    for (int i = 0; i < joiners.length(); i++) {
                        JSONObject joiner = joiners.getJSONObject(i);
                        members.put(member(joiner.optLong("uk"), joiner.optString("uname"), 0, joiner.optLong("ctime")));
                    }
                } else {
                    dir = joined.optJSONObject(call.param("uk", "") + "-" + fid);
                    if (dir == null) {
                        throw new CloudServer.Refusal(2);
                    }
                    members.put(member(dir.optLong("uk"), dir.optString("uname"), 1, dir.optLong("ctime")));
                    members.put(member(account.optLong("uk"), self, 0, dir.optLong("ctime")));
                }
                call.answer(ok.put("list", members));
                return;
            }
            case "diff": {
                String key = call.param("uk", "") + "-" + fid;
                if (!joined.has(key)) {
                    throw new CloudServer.Refusal(2);
                }
                List<JSONObject> all = new ArrayList<>();
                walk(server.drive, "/<share>" + key, all);
                Set<String> favourites = FavouriteEndpoints.favourites(server.drive);
                MessageDigest digest = MessageDigest.getInstance("MD5");
                for (JSONObject entry : all) {
                    entry.put("share", favourites.contains(entry.optString("fs_id")) ? 8 : 0);
                    digest.update(entry.toString().getBytes(StandardCharsets.UTF_8));
                }
                String cursor = Drive.hex(digest.digest());
                boolean reset = !cursor.equals(call.param("cursor", "null"));
                JSONObject entries = new JSONObject();
                for (int i = 0; reset && i < all.size(); i++) {
                    JSONObject entry = all.get(i);
                    entries.put(entry.optString("fs_id"), entry.put("ctime", entry.optLong("server_ctime"))
                            .put("mtime", entry.optLong("server_mtime")).put("isdelete", 0));
                }
                call.answer(ok.put("cursor", cursor).put("reset", reset).put("has_more", false).put("entries", entries));
                return;
            }
            case "member/leave": {
                String key = null;
                for (Iterator<String> keys = joined.keys(); keys.hasNext(); ) {
                    String each = keys.next();
                    key = each.endsWith("-" + fid) ? each : key;
                }
                if (key == null) {
                    throw new CloudServer.Refusal(2);
                }
                joined.remove(key);
                break;
            }
            default:
                call.answer(404, "text/plain", new byte[0]);
                return;
        }
        state.getParentFile().mkdirs();
        Files.write(state.toPath(), dirs.put("own", own).put("joined", joined).toString(2).getBytes(StandardCharsets.UTF_8));
        call.answer(ok);
    }

    /** The session's BDUSS (from its cookie). */
    private static String session(CloudServer.Call call) {
        return String.valueOf(call.header("Cookie")).replaceAll("(?s).*BDUSS=([^;\\s]+).*", "$1");
    }

    /** The fs_ids of the folders the account shares, as the file list's "share" bit 1 marks them. */
    static Set<String> shared(Drive drive) throws Exception {
        File file = new File(drive.folder(), ".cloud/sharedir.json");
        JSONObject own = file.isFile() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .optJSONObject("own") : null;
        Set<String> ids = new HashSet<>();
        for (Iterator<String> keys = own != null ? own.keys() : new HashSet<String>().iterator(); keys.hasNext(); ) {
            ids.add(keys.next());
        }
        return ids;
    }

    /**
     * Renames the joined folder at path ("/<share>UK-FID") where the receive list shows it (its
     * server_filename; its files stay in .cloud/joined/UK-FID): 0, or -9 when the account joined none such.
     */
    static synchronized int rename(Drive drive, String path, String name) throws Exception {
        File file = new File(drive.folder(), ".cloud/sharedir.json");
        JSONObject dirs = new JSONObject(file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "{}");
        JSONObject dir = dirs.optJSONObject("joined") != null ? dirs.getJSONObject("joined").optJSONObject(path.substring("/<share>".length())) : null;
        if (dir == null) {
            return Drive.NOT_FOUND;
        }
        dir.put("server_filename", name);
        Files.write(file.toPath(), dirs.toString(2).getBytes(StandardCharsets.UTF_8));
        return 0;
    }

    /** The fs_ids of the folders the account joined and of the files and folders in them (which it may keep as favourites). */
    static Set<String> joined(Drive drive) throws Exception {
        File file = new File(drive.folder(), ".cloud/sharedir.json");
        JSONObject joined = file.isFile() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                .optJSONObject("joined") : null;
        Set<String> ids = new HashSet<>();
        for (Iterator<String> keys = joined != null ? joined.keys() : new HashSet<String>().iterator(); keys.hasNext(); ) {
            String key = keys.next();
            List<JSONObject> all = new ArrayList<>();
            walk(drive, "/<share>" + key, all);
            all.forEach(entry -> ids.add(entry.optString("fs_id")));
            ids.add(key.replaceAll(".*-", ""));
        }
        return ids;
    }

    /** The files and folders under the joined folder at path (kept in .cloud/joined/UK-FID, see Drive.file), folders first. */
    private static void walk(Drive drive, String path, List<JSONObject> into) throws Exception {
        List<JSONObject> list = drive.list(path);
        for (JSONObject entry : list != null ? list : new ArrayList<JSONObject>()) {
            into.add(entry);
            if (entry.optInt("isdir") == 1) {
                walk(drive, entry.getString("path"), into);
            }
        }
    }

    /** A member/list entry: role 1 is the folder's owner. */
    private static JSONObject member(long uk, String name, int role, long ctime) throws Exception {
        return new JSONObject().put("uk", uk).put("uname", name).put("show_name", name).put("role", role)
                .put("ctime", ctime).put("mtime", ctime).put("is_delete", 0);
    }

    /** The drive's folder whose fs_id is fid, or null. */
    private JSONObject folder(String fid) throws Exception {
        for (JSONObject entry : server.drive.all()) {
            if (entry.optInt("isdir") == 1 && fid.equals(entry.optString("fs_id"))) {
                return entry;
            }
        }
        return null;
    }
}
