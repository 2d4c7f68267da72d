package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.List;

/**
 * Part of the cloud service stand-in (see CloudServer): the second password and the safe box it
 * locks (/api/safebox/*), as SecondPwdApi sends them and its parsers read them. The password is
 * kept in .cloud/safebox.json only as a salted SHA-256 of what the app sends; setting it (init)
 * needs a bound phone or email (the account's, see AccountEndpoints; else errno 22) and is
 * refused once set (28). Unlock compares the password (26 when wrong, 21 when none is set) and
 * unlocks its area (type 0 the safe box, 1 the card package) until lock; the safe box's listing
 * is refused (27, the token's end) while it is locked. The safe box is the drive's folder
 * /_pcs_.safebox.
 */
final class SafeBoxEndpoints {

    static final String SAFE_BOX = "/_pcs_.safebox";
    static final String CARD_PACKAGE = "/_pcs_.cardcatalog";

    private final Drive drive;
    private final File state;

    private SafeBoxEndpoints(Drive drive) {
        this.drive = drive;
        state = new File(drive.folder(), ".cloud/safebox.json");
    }

    static void addTo(CloudServer server) {
        server.serve("/api/safebox/", new SafeBoxEndpoints(server.drive)::serve);
    }

    private synchronized void serve(CloudServer.Call call) throws Exception {
        JSONObject box = state.isFile() ? new JSONObject(new String(Files.readAllBytes(state.toPath()), StandardCharsets.UTF_8))
                : new JSONObject().put("unlocked", new JSONArray());
        JSONObject account = AccountEndpoints.account(drive, call);
        JSONObject ok = new JSONObject().put("errno", 0);
        switch (call.path.substring("/api/safebox/".length())) {
            case "userinfo":
                call.answer(ok.put("dir", SAFE_BOX).put("cc_dir", CARD_PACKAGE).put("mail", account.optString("mail"))
                        .put("mobi", account.optString("mobile")).put("init", box.has("hash") ? 1 : 0).put("useface", 0));
                return;
            case "init":
                if (box.has("hash")) {
                    throw new CloudServer.Refusal(28);
                }
                if (account.optString("mail").isEmpty() && account.optString("mobile").isEmpty()) {
                    throw new CloudServer.Refusal(22);
                }
                byte[] salt = new byte[16];
                new SecureRandom().nextBytes(salt);
                box.put("salt", Drive.hex(salt)).put("hash", hash(Drive.hex(salt), call.param("pwd", "")));
                break;
            case "unlock":
                if (!box.has("hash")) {
                    throw new CloudServer.Refusal(21);
                }
                if (!box.getString("hash").equals(hash(box.getString("salt"), call.param("pwd", "")))) {
                    throw new CloudServer.Refusal(26);
                }
                box.put("unlocked", set(box.getJSONArray("unlocked"), call.param("type", "0"), true));
                break;
            case "lock":
                box.put("unlocked", set(box.getJSONArray("unlocked"), call.param("type", "0"), false));
                break;
            case "list": {
                String dir = call.param("dir", SAFE_BOX);
                if (!box.getJSONArray("unlocked").toString().contains("\"0\"")) {
                    throw new CloudServer.Refusal(27);
                }
                if (!dir.equals(SAFE_BOX) && !dir.startsWith(SAFE_BOX + "/")) {
                    throw new CloudServer.Refusal(Drive.NOT_FOUND);
                }
                if (SAFE_BOX.equals(dir) && !drive.exists(dir)) {
                    drive.mkdir(dir);
                }
                List<JSONObject> list = drive.list(dir);
                if (list == null) {
                    throw new CloudServer.Refusal(Drive.NOT_FOUND);
                }
                list.sort(java.util.Comparator.comparing(entry -> entry.optString("server_filename")));
                int start = Math.min(list.size(), Integer.parseInt(call.param("start", "0")));
                int end = Math.min(list.size(), start + Integer.parseInt(call.param("limit", "1000")));
                call.answer(ok.put("list", new JSONArray(list.subList(start, end))));
                return;
            }
            default:
                call.answer(404, "text/plain", new byte[0]);
                return;
        }
        state.getParentFile().mkdirs();
        Files.write(state.toPath(), box.toString().getBytes(StandardCharsets.UTF_8));
        call.answer(ok);
    }

    /** The areas unlocked, with type added or taken away. */
    private static JSONArray set(JSONArray unlocked, String type, boolean on) {
        JSONArray areas = new JSONArray();
        for (int i = 0; i < unlocked.length(); i++) {
            if (!type.equals(unlocked.optString(i))) {
                areas.put(unlocked.optString(i));
            }
        }
        return on ? areas.put(type) : areas;
    }

    private static String hash(String salt, String password) throws IOException {
        try {
            return Drive.hex(MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
