package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the cloud service stand-in (see CloudServer): the video player's marks (api/videomark/*,
 * as VideoMarkApi sends them and VideoMarksResponse reads them), kept per file in
 * .cloud/videomarks.json by fs_id. add keeps a mark (its time, text, the video's title and the
 * thumbnail the app sends, Base64) in time order, replacing one at the same time; modify changes a
 * mark's text; del takes it away; list answers the file's marks on one page, each with the address
 * of its thumbnail (thumb, answered as {"data":{"thumb":...}}). A file that is not on the drive,
 * or a mark it does not have, is refused (-9).
 */
final class VideoMarkEndpoints {

    private final Drive drive;
    private final int port;

    private VideoMarkEndpoints(CloudServer server) {
        drive = server.drive;
        port = server.port();
    }

    static void addTo(CloudServer server) {
        server.serve("/api/videomark/", new VideoMarkEndpoints(server)::serve);
    }

    private synchronized void serve(CloudServer.Call call) throws Exception {
        String fsid = call.param("fsid", "");
        if (!onDrive(fsid)) {
            throw new CloudServer.Refusal(Drive.NOT_FOUND);
        }
        StateFile state = new StateFile(drive, "videomarks.json");
        JSONArray marks = state.json.optJSONArray(fsid);
        marks = marks != null ? marks : new JSONArray();
        String time = call.param("marktime", "");
        int at = indexOf(marks, time);
        JSONObject ok = new JSONObject().put("errno", 0).put("request_id", System.nanoTime());
        switch (call.path.substring("/api/videomark/".length())) {
            case "list": {
                JSONArray list = new JSONArray();
                for (int i = 0; i < marks.length(); i++) {
                    JSONObject mark = marks.getJSONObject(i);
                    list.put(new JSONObject().put("marktime", mark.getString("marktime")).put("desc", mark.getString("desc"))
                            .put("thumb", "http://127.0.0.1:" + port + "/api/videomark/thumb?fsid=" + fsid + "&marktime="
                                    + URLEncoder.encode(mark.getString("marktime"), "UTF-8")));
                }
                call.answer(ok.put("list", list).put("has_more", false)
                        .put("cursor", Integer.parseInt(call.param("cursor", "1"))));
                return;
            }
            case "thumb":
                if (at < 0) {
                    throw new CloudServer.Refusal(Drive.NOT_FOUND);
                }
                call.answer(ok.put("data", new JSONObject().put("thumb", marks.getJSONObject(at).getString("thumb"))));
                return;
            case "add": {
                List<JSONObject> sorted = new ArrayList<>();
                for (int i = 0; i < marks.length(); i++) {
                    if (i != at) {
                        sorted.add(marks.getJSONObject(i));
                    }
                }
                sorted.add(new JSONObject().put("marktime", time).put("desc", call.param("desc", ""))
                        .put("title", call.param("title", "")).put("thumb", call.param("thumb", "")));
                sorted.sort(java.util.Comparator.comparingInt(mark -> seconds(mark.optString("marktime"))));
                marks = new JSONArray(sorted);
                break;
            }
            case "modify":
                if (at < 0) {
                    throw new CloudServer.Refusal(Drive.NOT_FOUND);
                }
                marks.getJSONObject(at).put("desc", call.param("desc", ""));
                break;
            case "del":
                if (at < 0) {
                    throw new CloudServer.Refusal(Drive.NOT_FOUND);
                }
                marks.remove(at);
                break;
            default:
                call.answer(404, "text/plain", new byte[0]);
                return;
        }
        state.json.put(fsid, marks);
        state.save();
        call.answer(ok);
    }

    /** Whether fsid is the fs_id of a file (not a folder) on the drive. */
    private boolean onDrive(String fsid) throws Exception {
        for (JSONObject entry : drive.all()) {
            if (entry.optString("fs_id").equals(fsid) && entry.optInt("isdir") == 0) {
                return true;
            }
        }
        return false;
    }

    private static int indexOf(JSONArray marks, String time) {
        for (int i = 0; i < marks.length(); i++) {
            if (marks.optJSONObject(i).optString("marktime").equals(time)) {
                return i;
            }
        }
        return -1;
    }

    /** A mark's time (H:MM:SS or MM:SS) in seconds. */
    private static int seconds(String time) {
        int seconds = 0;
        for (String part : time.split(":")) {
            seconds = seconds * 60 + (part.matches("\\d+") ? Integer.parseInt(part) : 0);
        }
        return seconds;
    }
}
