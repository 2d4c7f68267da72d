package localcloud;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;

import javax.imageio.ImageIO;

/**
 * Part of the cloud service stand-in (see CloudServer): what opening a drive's file asks of the
 * service, as the app's request builders send it and in the shapes its parsers read. The PCS
 * thumbnail host (ThumbnailUrls: method=generate, path, size=c{width}_u{height}) answers the
 * stored picture scaled to fit that size, as a JPEG.
 */
final class OpenEndpoints {

    private final Drive drive;

    private OpenEndpoints(Drive drive) {
        this.drive = drive;
    }

    static void addTo(CloudServer server) {
        OpenEndpoints open = new OpenEndpoints(server.drive);
        server.serve("/rest/2.0/pcs/thumbnail", open::thumbnail);
    }

    /**
     * The picture at path, scaled down (never up) to fit width x height with its proportions kept.
     * A missing file, or one that is no picture, answers HTTP 404 with error_code 31066.
     */
    private void thumbnail(CloudServer.Call call) throws Exception {
        String path = call.param("path", "");
        File file = drive.file(path);
        BufferedImage picture = drive.exists(path) && file.isFile() ? ImageIO.read(file) : null;
        String[] size = call.param("size", "").replaceAll("[^0-9_]", "").split("_");
        if (picture == null) {
            call.answer(404, "application/json", "{\"error_code\":31066}".getBytes("UTF-8"));
            return;
        }
        double scale = 1;
        if (size.length == 2 && !size[0].isEmpty() && !size[1].isEmpty()) {
            scale = Math.min(1, Math.min(Double.parseDouble(size[0]) / picture.getWidth(),
                    Double.parseDouble(size[1]) / picture.getHeight()));
        }
        int width = Math.max(1, (int) Math.round(picture.getWidth() * scale));
        int height = Math.max(1, (int) Math.round(picture.getHeight() * scale));
        BufferedImage thumbnail = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        thumbnail.createGraphics().drawImage(picture.getScaledInstance(width, height, java.awt.Image.SCALE_SMOOTH),
                0, 0, null);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(thumbnail, "jpg", jpeg);
        call.answer(200, "image/jpeg", jpeg.toByteArray());
    }
}
