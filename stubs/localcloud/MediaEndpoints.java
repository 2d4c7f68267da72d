package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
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
 * The media info that the video player and the audio player ask first (api/mediainfo, over https
 * at the debug key video_play_domain, in the shape GetVideoMediaInfoResponse reads): the stored
 * file's size, md5, time and dlink (its PCS download, the file itself: play_source 1, the original,
 * as no other stream is made), with the duration (and a video's width and height) read from the
 * file: an MP4's movie header and first visual track header, an MP3's first frame's bit rate; a
 * file that is neither has no duration (0). A path not on the drive is refused (-9).
 * The player's appeal check (api/videoappeal/check, in the shape AppealResponseParser reads): the
 * video named by its md5 in files_info (a JSON array) must be a file of the drive, else it is refused
 * (-9); the stand-in bans no file (banned 0) and the app sends no appeal to it (the appeal page it
 * opens after the check is a web page), so the check finds none (result "none") and lets the appeal
 * go on (errno 0).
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
        server.serve("/api/mediainfo", media::mediaInfo);
        server.serve("/api/videoappeal/check", media::appealCheck);
    }

    private void appealCheck(CloudServer.Call call) throws Exception {
        JSONArray files = new JSONArray(call.param("files_info", "[]"));
        String md5 = files.length() > 0 ? files.getString(0) : "";
        for (JSONObject entry : server.drive.all()) {
            if (md5.equals(entry.optString("md5"))) {
                call.answer(new JSONObject().put("errno", 0).put("request_id", System.nanoTime()).put("banned", 0)
                        .put("result", "none"));
                return;
            }
        }
        throw new CloudServer.Refusal(Drive.NOT_FOUND);
    }

    private void mediaInfo(CloudServer.Call call) throws Exception {
        String path = call.param("path", "");
        File file = server.drive.file(path);
        if (path.isEmpty() || !server.drive.exists(path) || !file.isFile()) {
            throw new CloudServer.Refusal(Drive.NOT_FOUND);
        }
        JSONObject meta = server.drive.meta(path);
        JSONObject info = new JSONObject().put("size", String.valueOf(file.length())).put("md5", meta.getString("md5"))
                .put("server_ctime", meta.getLong("server_ctime")).put("play_source", 1)
                .put("dlink", "http://127.0.0.1:" + server.port() + "/rest/2.0/pcs/file?method=download&path="
                        + URLEncoder.encode(path, "UTF-8"));
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            long[] movie = mp4(in, 0, in.length(), new long[4]);
            if (movie[1] > 0) {
                info.put("format_name", "mp4").put("duration", String.valueOf(movie[0] / movie[1]));
                if (movie[2] > 0) {
                    info.put("resolution", "width:" + movie[2] + ",height:" + movie[3]);
                }
            } else {
                long seconds = mp3Seconds(in);
                info.put("format_name", seconds > 0 ? "mp3" : "").put("duration", String.valueOf(seconds));
            }
        }
        call.answer(new JSONObject().put("errno", 0).put("request_id", System.nanoTime()).put("info", info));
    }

    /**
     * Reads the MP4 boxes between start and end into found: the movie header's duration and time
     * scale, and the first track header's width and height that are not 0 (a visual track's).
     */
    private static long[] mp4(RandomAccessFile in, long start, long end, long[] found) throws IOException {
        for (long at = start; at + 8 <= end; ) {
            in.seek(at);
            long size = in.readInt() & 0xffffffffL;
            String type = new String(new byte[]{in.readByte(), in.readByte(), in.readByte(), in.readByte()},
                    StandardCharsets.ISO_8859_1);
            long body = at + 8;
            if (size == 1) {
                size = in.readLong();
                body += 8;
            } else if (size == 0) {
                size = end - at;
            }
            if (size < 8 || at + size > end || !type.matches("[a-z0-9 ]{4}")) {
                break;
            }
            if (type.equals("moov") || type.equals("trak")) {
                mp4(in, body, at + size, found);
            } else if (type.equals("mvhd") || type.equals("tkhd")) {
                in.seek(body);
                int version = in.readUnsignedByte();
                in.skipBytes(3 + (version == 1 ? 16 : 8));
                if (type.equals("mvhd")) {
                    found[1] = in.readInt() & 0xffffffffL;
                    found[0] = version == 1 ? in.readLong() : in.readInt() & 0xffffffffL;
                } else if (found[2] == 0) {
                    // track id, reserved, duration, reserved, layer, group, volume, reserved, matrix
                    in.skipBytes(8 + (version == 1 ? 8 : 4) + 8 + 8 + 36);
                    found[2] = (in.readInt() & 0xffffffffL) >> 16;
                    found[3] = (in.readInt() & 0xffffffffL) >> 16;
                }
            }
            at += size;
        }
        return found;
    }

    /** The seconds of an MP3 at its first frame's bit rate (after any ID3v2 tag), or 0 when it has none. */
    private static long mp3Seconds(RandomAccessFile in) throws IOException {
        long start = 0;
        byte[] head = new byte[10];
        in.seek(0);
        if (in.length() >= 10) {
            in.readFully(head);
            if (head[0] == 'I' && head[1] == 'D' && head[2] == '3') {
                start = 10 + ((head[6] & 0x7f) << 21 | (head[7] & 0x7f) << 14 | (head[8] & 0x7f) << 7 | head[9] & 0x7f);
            }
        }
        in.seek(start);
        int b1 = in.read();
        int b2 = in.read();
        int b3 = in.read();
        // MPEG-1 Layer III frame sync, and its bit rate index
        if (b1 != 0xff || (b2 & 0xfe) != 0xfa || b3 < 0 || (b3 >> 4) == 0 || (b3 >> 4) == 15) {
            return 0;
        }
        int kbps = new int[]{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}[b3 >> 4];
        return (in.length() - start) * 8 / (kbps * 1000L);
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
