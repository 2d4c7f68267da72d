package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Part of the cloud service stand-in (see CloudServer): the account's favourites, as the app's
 * collection jobs ask for them (CloudFileApi: addfilecollection with fs_id, cancelfilecollection
 * with fsid_list, a JSON array) and in the shape CollectionParser reads (the ids done in success,
 * the others in fail). They are kept by fs_id in .cloud/favourites.json, so a favourite follows its
 * file through renames and moves, as its fs_id does (and back out of the recycle bin); the file
 * lists mark them (bit 8 of an entry's "share", its property). Adding an fs_id that is not on the
 * drive, nor a folder the account joined or in one (ShareDirEndpoints.joined), is refused with -9.
 */
final class FavouriteEndpoints {

    private static final String FILE = "favourites.json";

    private final Drive drive;

    private FavouriteEndpoints(Drive drive) {
        this.drive = drive;
    }

    static void addTo(CloudServer server) {
        FavouriteEndpoints favourites = new FavouriteEndpoints(server.drive);
        server.serve("/api/addfilecollection", favourites::add);
        server.serve("/api/cancelfilecollection", favourites::cancel);
    }

    private void add(CloudServer.Call call) throws Exception {
        long id = Long.parseLong(call.param("fs_id", "0"));
        if (drive.all().stream().noneMatch(entry -> entry.optLong("fs_id") == id)
                && !ShareDirEndpoints.joined(drive).contains(String.valueOf(id))) {
            throw new CloudServer.Refusal(Drive.NOT_FOUND);
        }
        synchronized (FavouriteEndpoints.class) {
            StateFile favourites = new StateFile(drive, FILE);
            favourites.json.put(String.valueOf(id), System.currentTimeMillis() / 1000);
            favourites.save();
        }
        call.answer(new JSONObject().put("errno", 0).put("success", new JSONArray().put(id)).put("fail", new JSONArray()));
    }

    private void cancel(CloudServer.Call call) throws Exception {
        JSONArray ids = new JSONArray(call.param("fsid_list", "[]"));
        JSONArray success = new JSONArray();
        JSONArray fail = new JSONArray();
        synchronized (FavouriteEndpoints.class) {
            StateFile favourites = new StateFile(drive, FILE);
            for (int i = 0; i < ids.length(); i++) {
                (favourites.json.remove(String.valueOf(ids.getLong(i))) != null ? success : fail).put(ids.getLong(i));
            }
            favourites.save();
        }
        call.answer(new JSONObject().put("errno", 0).put("success", success).put("fail", fail));
    }

    /** The fs_ids of the account's favourites. */
    static Set<String> favourites(Drive drive) throws IOException {
        Set<String> ids = new HashSet<>();
        synchronized (FavouriteEndpoints.class) {
            for (Iterator<String> keys = new StateFile(drive, FILE).json.keys(); keys.hasNext(); ) {
                ids.add(keys.next());
            }
        }
        return ids;
    }
}
