package localcloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the cloud service stand-in (see CloudServer): the picture-to-word service, as OCRService
 * sends it (transcoding/ocr and transcoding/createfile, each naming the drive's picture by str_fsid)
 * and in the shapes OCRImageToWordParser and ExportNetdiskFileParser read. No package served here
 * recognises text in a picture, so ocr recognises none: it answers an empty word list for a file
 * on the drive. createfile writes the text the app sends (the user's, typed on the result screen)
 * as a Word document, a paragraph a line, named after the picture (snap.png: snap.docx, or a free
 * name beside one that exists) in doc_savepath, else the picture's folder, and answers its meta.
 * save_type and from are taken as sent and choose nothing. A str_fsid that is not a file on the
 * drive is refused (-9).
 */
final class OcrEndpoints {

    private final Drive drive;

    private OcrEndpoints(Drive drive) {
        this.drive = drive;
    }

    static void addTo(CloudServer server) {
        OcrEndpoints ocr = new OcrEndpoints(server.drive);
        server.serve("/api/transcoding/ocr", ocr::recognise);
        server.serve("/api/transcoding/createfile", ocr::createFile);
    }

    private void recognise(CloudServer.Call call) throws Exception {
        picture(call);
        call.answer(new JSONObject().put("errno", 0).put("data", new JSONArray()));
    }

    private void createFile(CloudServer.Call call) throws Exception {
        String picture = picture(call);
        String name = picture.substring(picture.lastIndexOf('/') + 1);
        name = (name.lastIndexOf('.') > 0 ? name.substring(0, name.lastIndexOf('.')) : name) + ".docx";
        String folder = call.param("doc_savepath", picture.substring(0, picture.lastIndexOf('/')));
        String path = drive.freePath(folder.replaceAll("/+$", "") + "/" + name);
        String upload = drive.newUpload();
        drive.putBlock(upload, 0, new ByteArrayInputStream(docx(call.param("text", ""))));
        JSONObject made = drive.commit(upload, 1, path);
        call.answer(new JSONObject().put("errno", 0).put("data", new JSONObject()
                .put("meta", new JSONObject(made, new String[]{"fs_id", "path", "size", "md5", "category"}))));
    }

    /** The path of the drive's file whose fs_id is str_fsid; refused (-9) when there is none. */
    private String picture(CloudServer.Call call) throws Exception {
        for (JSONObject entry : drive.all()) {
            if (entry.optString("fs_id").equals(call.param("str_fsid", "")) && entry.optInt("isdir") == 0) {
                return entry.getString("path");
            }
        }
        throw new CloudServer.Refusal(Drive.NOT_FOUND);
    }

    /** A Word document (.docx, its plainest OOXML package) holding text, a paragraph a line. */
    private static byte[] docx(String text) throws IOException {
        StringBuilder body = new StringBuilder();
        for (String line : text.split("\r\n|\r|\n")) {
            body.append("<w:p><w:r><w:t xml:space=\"preserve\">").append(line.replace("&", "&amp;")
                    .replace("<", "&lt;").replace(">", "&gt;")).append("</w:t></w:r></w:p>");
        }
        String head = "<?xml version=\"1.0\" encoding=\"UTF-8\" standalone=\"yes\"?>";
        String ooxml = "http://schemas.openxmlformats.org/";
        String[][] parts = {
                {"[Content_Types].xml", "<Types xmlns=\"" + ooxml + "package/2006/content-types\">"
                        + "<Default Extension=\"rels\" ContentType=\"application/vnd.openxmlformats-package.relationships+xml\"/>"
                        + "<Default Extension=\"xml\" ContentType=\"application/xml\"/><Override PartName=\"/word/document.xml\""
                        + " ContentType=\"application/vnd.openxmlformats-officedocument.wordprocessingml.document.main+xml\"/></Types>"},
                {"_rels/.rels", "<Relationships xmlns=\"" + ooxml + "package/2006/relationships\"><Relationship Id=\"rId1\" Type=\""
                        + ooxml + "officeDocument/2006/relationships/officeDocument\" Target=\"word/document.xml\"/></Relationships>"},
                {"word/document.xml", "<w:document xmlns:w=\"" + ooxml + "wordprocessingml/2006/main\"><w:body>" + body
                        + "</w:body></w:document>"}};
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String[] part : parts) {
                zip.putNextEntry(new ZipEntry(part[0]));
                zip.write((head + part[1]).getBytes(StandardCharsets.UTF_8));
            }
        }
        return bytes.toByteArray();
    }
}
