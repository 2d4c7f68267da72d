package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the cloud service stand-in (see CloudServer): share links, as the app's share jobs ask
 * for them (ShareApi: pset, shorturlinfo, verify, list) and in the shapes their parsers read.
 * <p>
 * A link is made for files and folders of the drive (pset): it keeps their fs_ids (so it follows
 * them when they move, and drops those deleted), its extraction code (pwd; public=1 or none is a
 * link without one), its expiry (period in days, 0 for ever), the number of views it allows
 * (view_cnt, 0 any), the cover and memo it was given, and answers its address http://HOST/s/1CODE
 * on this server. Links are kept in .cloud/shares.json. Opening a link by its short code
 * (shorturlinfo, served without a session: anyone may open a link) counts a view and answers the
 * share's id, the owner's uk, its time, expiry (expiredtype: the time it ends, 0 never) and file
 * count; a link with an extraction code answers -9 until the code is verified (verify answers
 * the share's key, randsk, which the list and shorturlinfo then carry as sekey/spd; a wrong code
 * is refused with -9). The list answers the shared files (root=1), or a shared folder's entries
 * (dir; outside the share -> 2, as the app falls back to the root on it), 100 a page. An
 * unknown or expired link, or one whose views are used up, is refused with -21. The account's
 * own links are listed (record: each with its code, times, views and files as they are now) and
 * cancelled (cancel: shareid_list; the links go, so opening them is refused with -21).
 */
final class ShareEndpoints {

    /** The account's user key, the owner of its links. */
    static final long UK = 1001;

    /** The errno of a wrong extraction code, and of a link that no longer is. */
    static final int WRONG_CODE = -9;
    static final int EXPIRED = -21;

    private final Drive drive;
    private final StateFile shares;
    private final SecureRandom random = new SecureRandom();

    private ShareEndpoints(Drive drive) throws java.io.IOException {
        this.drive = drive;
        shares = new StateFile(drive, "shares.json");
    }

    static void addTo(CloudServer server) throws java.io.IOException {
        ShareEndpoints links = new ShareEndpoints(server.drive);
        server.serve("/share/pset", links::create);
        server.serve("/api/shorturlinfo", links::open, false);
        server.serve("/share/verify", links::verify);
        server.serve("/share/list", links::list);
        server.serve("/share/record", links::record);
        server.serve("/share/cancel", links::cancel);
    }

    /** Makes a link for path_list's files; a path not on the drive is refused with -9. */
    private void create(CloudServer.Call call) throws Exception {
        JSONArray paths = new JSONArray(call.param("path_list", "[]"));
        JSONArray fsids = new JSONArray();
        for (int i = 0; i < paths.length(); i++) {
            if (!drive.exists(paths.getString(i))) {
                throw new CloudServer.Refusal(Drive.NOT_FOUND);
            }
            fsids.put(drive.meta(paths.getString(i)).getLong("fs_id"));
        }
        if (fsids.length() == 0) {
            throw new CloudServer.Refusal(2);
        }
        long now = System.currentTimeMillis() / 1000;
        int period = Integer.parseInt(call.param("period", "0"));
        synchronized (shares) {
            long id = shares.json.optLong("next", 1);
            JSONObject link = new JSONObject().put("shareid", id).put("surl", code(8, "ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz23456789"))
                    .put("fsids", fsids).put("pwd", call.param("pwd", "")).put("ctime", now)
                    .put("expiretime", period > 0 ? now + period * 86400L : 0).put("randsk", code(32, "0123456789abcdef"))
                    .put("view_cnt", Integer.parseInt(call.param("view_cnt", "0")))
                    .put("cover_path", call.param("cover_path", "")).put("memo", call.param("memo", ""))
                    .put("forbidbit", Integer.parseInt(call.param("forbidbit", "0")));
            JSONArray all = shares.json.has("links") ? shares.json.getJSONArray("links") : new JSONArray();
            shares.json.put("next", id + 1).put("links", all.put(link));
            shares.save();
            call.answer(new JSONObject().put("errno", 0).put("shareid", id).put("shorturl", "1" + link.getString("surl"))
                    .put("link", "http://" + call.header("Host") + "/s/1" + link.getString("surl"))
                    .put("expiretime", link.getLong("expiretime")).put("premis", false));
        }
    }

    /** The link with the short code shorturl=1CODE (or shareid), as opened by its address. */
    private void open(CloudServer.Call call) throws Exception {
        JSONObject link = link(call);
        JSONObject answer = new JSONObject().put("shareid", link.getString("shareid")).put("uk", String.valueOf(UK));
        if (!unlocked(link, call.param("spd", ""))) {
            call.answer(answer.put("errno", WRONG_CODE));
            return;
        }
        synchronized (shares) {
            int views = link.optInt("views") + 1;
            if (link.getInt("view_cnt") > 0 && views > link.getInt("view_cnt")) {
                throw new CloudServer.Refusal(EXPIRED);
            }
            link.put("views", views);
            shares.save();
        }
        call.answer(answer.put("errno", 0).put("ctime", link.getLong("ctime")).put("expiredtype", link.getLong("expiretime"))
                .put("fcount", files(link).size()).put("root", 1).put("forbidbit", link.getInt("forbidbit")));
    }

    /** The link's key (randsk) for its extraction code pwd; a wrong one is refused with -9. */
    private void verify(CloudServer.Call call) throws Exception {
        JSONObject link = link(call);
        if (!link.getString("pwd").equals(call.param("pwd", ""))) {
            throw new CloudServer.Refusal(WRONG_CODE);
        }
        call.answer(new JSONObject().put("errno", 0).put("randsk", link.getString("randsk")));
    }

    /** The shared files (root=1) or the entries of a shared folder (dir), a page of 100 (page from 1). */
    private void list(CloudServer.Call call) throws Exception {
        JSONObject link = link(call);
        if (!unlocked(link, call.param("sekey", ""))) {
            throw new CloudServer.Refusal(WRONG_CODE);
        }
        List<JSONObject> files = files(link);
        String dir = call.param("dir", "");
        if (!"1".equals(call.param("root", "")) && !dir.isEmpty()) {
            boolean shared = false;
            for (JSONObject file : files) {
                shared |= file.getInt("isdir") == 1 && (dir + "/").startsWith(file.getString("path") + "/");
            }
            files = shared ? drive.list(dir) : null;
            if (files == null) {
                throw new CloudServer.Refusal(2);
            }
        }
        int page = Math.max(1, Integer.parseInt(call.param("page", "1")));
        int start = Math.min(files.size(), (page - 1) * 100);
        call.answer(new JSONObject().put("errno", 0)
                .put("list", new JSONArray(files.subList(start, Math.min(files.size(), start + 100)))));
    }

    /** The account's links, newest first, each with its files as they are now on the drive. */
    private void record(CloudServer.Call call) throws Exception {
        JSONArray list = new JSONArray();
        synchronized (shares) {
            JSONArray all = shares.json.optJSONArray("links");
            for (int i = all == null ? -1 : all.length() - 1; i >= 0; i--) {
                JSONObject link = all.getJSONObject(i);
                JSONArray files = new JSONArray();
                for (JSONObject file : files(link)) {
                    files.put(new JSONObject().put("fs_id", file.getLong("fs_id")).put("path", file.getString("path"))
                            .put("isdir", file.getInt("isdir")));
                }
                list.put(new JSONObject().put("shareid", link.getLong("shareid")).put("shorturl", "1" + link.getString("surl"))
                        .put("ctime", link.getLong("ctime")).put("expiretime", link.getLong("expiretime"))
                        .put("pwd", link.getString("pwd")).put("public", link.getString("pwd").isEmpty() ? 1 : 0)
                        .put("view_cnt", link.getInt("view_cnt")).put("views", link.optInt("views")).put("filelist", files));
            }
        }
        call.answer(new JSONObject().put("errno", 0).put("count", list.length()).put("list", list));
    }

    /** Cancels the account's links that shareid_list names; when none of them is a link, -21. */
    private void cancel(CloudServer.Call call) throws Exception {
        JSONArray ids = new JSONArray(call.param("shareid_list", "[]"));
        synchronized (shares) {
            JSONArray all = shares.json.optJSONArray("links");
            JSONArray kept = new JSONArray();
            for (int i = 0; all != null && i < all.length(); i++) {
                boolean named = false;
                for (int j = 0; j < ids.length(); j++) {
                    named |= ids.getLong(j) == all.getJSONObject(i).getLong("shareid");
                }
                if (!named) {
                    kept.put(all.getJSONObject(i));
                }
            }
            if (all == null || kept.length() == all.length()) {
                throw new CloudServer.Refusal(EXPIRED);
            }
            shares.json.put("links", kept);
            shares.save();
        }
        call.answer(new JSONObject().put("errno", 0));
    }

    /** The link that shorturl (1CODE) or shareid names, refused with -21 when there is none or it has expired. */
    private JSONObject link(CloudServer.Call call) throws Exception {
        String surl = call.param("shorturl", "");
        synchronized (shares) {
            JSONArray all = shares.json.optJSONArray("links");
            for (int i = 0; all != null && i < all.length(); i++) {
                JSONObject link = all.getJSONObject(i);
                boolean named = surl.isEmpty() ? link.getString("shareid").equals(call.param("shareid", ""))
                        : surl.substring(1).equals(link.getString("surl"));
                long expires = link.getLong("expiretime");
                if (named && (expires == 0 || expires > System.currentTimeMillis() / 1000)) {
                    return link;
                }
            }
        }
        throw new CloudServer.Refusal(EXPIRED);
    }

    /** Whether key opens the link: any key a link without extraction code, else its randsk. */
    private static boolean unlocked(JSONObject link, String key) throws Exception {
        return link.getString("pwd").isEmpty() || link.getString("randsk").equals(key);
    }

    /** The link's files as they are now on the drive. */
    private List<JSONObject> files(JSONObject link) throws Exception {
        JSONArray fsids = link.getJSONArray("fsids");
        List<JSONObject> files = new ArrayList<>();
        for (JSONObject entry : drive.all()) {
            for (int i = 0; i < fsids.length(); i++) {
                if (fsids.getLong(i) == entry.getLong("fs_id")) {
                    files.add(entry);
                }
            }
        }
        return files;
    }

    private String code(int length, String alphabet) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < length; i++) {
            code.append(alphabet.charAt(random.nextInt(alphabet.length())));
        }
        return code.toString();
    }
}
