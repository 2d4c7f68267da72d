package localcloud;

import org.json.JSONArray;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Part of the cloud service stand-in (see CloudServer): the video player's streams, as the app's
 * builders ask for them (DownloadUrls with M3u8UrlBuilder: batch/streaming, its host the debug key
 * m3u8_download_domain) and in the shape its playlist parser reads (InitVideoPreviewUseCase): for
 * type M3U8_THUMB_JPEG_160 and the video named first in path (a JSON array of paths), the seek
 * bar's preview playlist computed from the stored file: one strip of PIECE_SECONDS per PIECE bytes
 * of it ("#EXTINF:total,seconds:bytes,..."), whose pictures are those byte ranges of the file,
 * served at media/file (path). A path not on the drive is refused (-9)
 * (HTTP 404 at media/file); another type answers HTTP 404. These requests carry the session only in
 * the app's encoded cookie (CookieEncoder, keyed by the account's own bduss, which the stand-in does
 * not keep), so they are served without the session check.
 */
final class MediaEndpoints {

    /** The bytes of the stored file that one preview strip covers, and its seconds. */
    static final int PIECE = 65536;
    static final int PIECE_SECONDS = 10;

    private final CloudServer server;

    private MediaEndpoints(CloudServer server) {
        this.server = server;
    }

    static void addTo(CloudServer server) {
        MediaEndpoints media = new MediaEndpoints(server);
        server.serve("/api/batch/streaming", media::batchStreaming, false);
        server.serve("/youth/api/batch/streaming", media::batchStreaming, false);
        server.serve("/media/file", media::file, false);
    }

    private void batchStreaming(CloudServer.Call call) throws Exception {
        if (!"M3U8_THUMB_JPEG_160".equals(call.param("type", ""))) {
            call.answer(404, "text/plain", new byte[0]);
            return;
        }
        JSONArray paths = new JSONArray(call.param("path", "[]"));
        String path = paths.length() > 0 ? paths.getString(0) : "";
        File file = server.drive.file(path);
        if (path.isEmpty() || !server.drive.exists(path) || !file.isFile()) {
            throw new CloudServer.Refusal(Drive.NOT_FOUND);
        }
        long pieces = Math.max(1, (file.length() + PIECE - 1) / PIECE);
        StringBuilder playlist = new StringBuilder("#EXTM3U\n#EXTINF:").append(pieces * PIECE_SECONDS);
        for (long i = 0; i < pieces; i++) {
            playlist.append(',').append(PIECE_SECONDS).append(':').append(Math.min(PIECE, file.length() - i * PIECE));
        }
        playlist.append("\nhttp://127.0.0.1:").append(server.port()).append("/media/file?path=")
                .append(URLEncoder.encode(path, "UTF-8")).append("\n#EXT-X-ENDLIST\n");
        call.answer(200, "application/vnd.apple.mpegurl", playlist.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** The bytes of the stored file at path. */
    private void file(CloudServer.Call call) throws Exception {
        String path = call.param("path", "");
        File file = server.drive.file(path);
        if (path.isEmpty() || !server.drive.exists(path) || !file.isFile()) {
            call.answer(404, "text/plain", new byte[0]);
            return;
        }
        try (InputStream in = new FileInputStream(file)) {
            call.answer(200, in, file.length(), "Content-Type", "application/octet-stream");
        }
    }
}
