package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Part of the cloud service stand-in (see CloudServer): the account's profile and membership, as
 * NicknameRequest, PersonalInfoApi and AccountApi send them and their parsers read them. The
 * profile is kept in .cloud/account.json: uk (first drawn from the session cookie), nick_name,
 * uname, intro, birthday and the bound phone and email ("mobile", "mail", which the sign-in
 * service binds: put them into the file by hand; the second password needs one). A picture at
 * .cloud/avatar.png is the account's avatar, served at /api/user/avatar. Only the account's own
 * user is known: another uk's info answers errno 2. The membership answers unpaid (identity level
 * 0, no growth), unless a test's own call set CloudServer.paid.
 */
final class AccountEndpoints {

    private final CloudServer server;
    private final Drive drive;

    private AccountEndpoints(CloudServer server) {
        this.server = server;
        drive = server.drive;
    }

    static void addTo(CloudServer server) {
        AccountEndpoints account = new AccountEndpoints(server);
        server.serve("/api/user/", account::user);
        server.serve("/pcloud/user/", account::personalPage);
        server.serve("/api/membership/", account::membership);
    }

    /** The account's profile, made (and kept) on first use. */
    static synchronized JSONObject account(Drive drive, CloudServer.Call call) throws Exception {
        File file = new File(drive.folder(), ".cloud/account.json");
        if (file.isFile()) {
            return new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        }
        String bduss = String.valueOf(call.header("Cookie")).replaceAll("(?s).*BDUSS=([^;\\s]+).*", "$1");
        JSONObject account = new JSONObject().put("uk", 1 + (bduss.hashCode() & 0x3fffffff)).put("nick_name", "")
                .put("uname", "").put("intro", "").put("birthday", "").put("mobile", "").put("mail", "");
        return save(drive, account);
    }

    private static synchronized JSONObject save(Drive drive, JSONObject account) throws Exception {
        File file = new File(drive.folder(), ".cloud/account.json");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), account.toString(2).getBytes(StandardCharsets.UTF_8));
        return account;
    }

    /** getinfo (the own record with need_selfinfo, else those of user_list the service knows), setnk, avatar. */
    private void user(CloudServer.Call call) throws Exception {
        JSONObject account = account(drive, call);
        File avatar = new File(drive.folder(), ".cloud/avatar.png");
        switch (call.path) {
            case "/api/user/getinfo": {
                String uk = account.optString("uk");
                JSONArray records = new JSONArray();
                if ("1".equals(call.param("need_selfinfo", "0"))
                        || call.param("user_list", "").matches("\\[(.*,)?" + uk + "(,.*)?]")) {
                    String nickname = account.optString("nick_name");
                    records.put(new JSONObject().put("uk", account.optLong("uk")).put("uname", account.optString("uname"))
                            .put("nick_name", nickname).put("display_name", nickname.isEmpty() ? account.optString("uname") : nickname)
                            .put("intro", account.optString("intro")).put("avatar_url", avatar.isFile()
                                    ? "http://127.0.0.1:" + server.port() + "/api/user/avatar" : ""));
                }
                call.answer(new JSONObject().put("errno", 0).put("records", records));
                return;
            }
            case "/api/user/setnk":
                save(drive, account.put("nick_name", call.param("nickname", "")));
                call.answer(new JSONObject().put("errno", 0));
                return;
            case "/api/user/avatar":
                if (avatar.isFile()) {
                    call.answer(200, "image/png", Files.readAllBytes(avatar.toPath()));
                    return;
                }
                // fall through: no avatar
            default:
                call.answer(404, "text/plain", new byte[0]);
        }
    }

    /** The personal page: getinfo of query_uk, editinfo (intro, or the birthday, which is set once). */
    private void personalPage(CloudServer.Call call) throws Exception {
        JSONObject account = account(drive, call);
        if ("/pcloud/user/getinfo".equals(call.path)) {
            if (!account.optString("uk").equals(call.param("query_uk", ""))) {
                throw new CloudServer.Refusal(2);
            }
            call.answer(new JSONObject().put("errno", 0).put("user_info", new JSONObject()
                    .put("uname", account.optString("nick_name").isEmpty() ? account.optString("uname") : account.optString("nick_name"))
                    .put("intro", account.optString("intro")).put("birthday", account.optString("birthday"))
                    .put("is_able_set_birthday", account.optString("birthday").isEmpty() ? 1 : 0)
                    .put("is_vip", server.paid != null ? 1 : 0)));
        } else if ("setBirthday".equals(call.param("method", ""))) {
            if (!account.optString("birthday").isEmpty()) {
                throw new CloudServer.Refusal(2);
            }
            save(drive, account.put("birthday", call.param("birthday", "")));
            call.answer(new JSONObject().put("errno", 0));
        } else {
            save(drive, account.put("intro", "add".equals(call.param("action", "add")) ? call.param("intro", "") : ""));
            call.answer(new JSONObject().put("errno", 0));
        }
    }

    /** identity and adidentity: unpaid, or what a test set as paid. */
    private void membership(CloudServer.Call call) throws Exception {
        JSONObject paid = server.paid;
        int level = paid == null ? 0 : paid.optInt("identityLevel");
        if ("/api/membership/adidentity".equals(call.path)) {
            call.answer(new JSONObject().put("errno", 0).put("identity", level));
            return;
        }
        if (!"/api/membership/identity".equals(call.path)) {
            call.answer(404, "text/plain", new byte[0]);
            return;
        }
        call.answer(new JSONObject().put("errno", 0).put("identityLevel", level)
                .put("growthLevel", paid == null ? 0 : paid.optInt("growthLevel"))
                .put("growthValue", paid == null ? 0 : paid.optLong("growthValue"))
                .put("isExpireUser", false).put("isExpireSVIPUser", false));
    }
}
