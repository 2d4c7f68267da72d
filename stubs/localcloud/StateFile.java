package localcloud;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Part of the cloud service stand-in (see CloudServer): the state an area of the service keeps
 * beside the drive (share links, albums, the photo log), a JSON object held in a hidden file of
 * the drive's .cloud folder, so that it survives between runs. Its owner changes json and saves.
 */
final class StateFile {

    final JSONObject json;
    private final File file;

    StateFile(Drive drive, String name) throws IOException {
        file = new File(drive.folder(), ".cloud/" + name);
        try {
            json = file.isFile() ? new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8))
                    : new JSONObject();
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    void save() throws IOException {
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.toString().getBytes(StandardCharsets.UTF_8));
    }
}
