/*
 * Builds a router URL for the PDF merge screen from a list of CloudFile and opens it through
 * Router.navigator. It also starts the file recovery activity. File data is serialized by a local
 * pdfFilesToJson that writes the same keys as the one in PdfProviderApi except local_path.
 */
package com.baidu.flutter.netdisk.recyclebin.provider;

import android.content.Context;
import android.net.Uri;

import com.baidu.flutter.netdisk.recyclebin.RecoveryFileActivity;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.router.Router;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RecycleBinApi {
    /**
     * A null or empty list yields the bare PdfMergeActivity route, and a non-empty list adds a
     * single extra_pdf_files parameter.
     */
    String buildArouterUrlWithCloudfiles(List<CloudFile> files) {
        String pdfFilesJson = pdfFilesToJson(files);
        // The JSON is URL encoded before it is appended, so characters such as
        // & or # in file fields cannot break the query string.
        return pdfFilesJson == null ? "bdnetdisk://router/flutternetdisk/native/PdfMergeActivity" : "bdnetdisk://router/flutternetdisk/native/PdfMergeActivity?extra_pdf_files=" + Uri.encode(pdfFilesJson);
    }

    /**
     * The builder returns the bare route for an empty list, so this still opens the merge screen
     * with no files.
     */
    void openPdfMergeWithCloudFiles(List<CloudFile> files) {
        String routeUrl = buildArouterUrlWithCloudfiles(files);
        if (routeUrl != null) {
            Router.navigator.open(routeUrl);
        }

    }

    /**
     * Returns null for a null or empty list; a file whose fields raise JSONException is skipped,
     * and the rest stay in the array.
     */
    private String pdfFilesToJson(List<CloudFile> files) {
        if (files != null && files.size() != 0) {
            JSONArray jsonArray = new JSONArray();
            Iterator<CloudFile> iterator = files.iterator();

            while (iterator.hasNext()) {
                CloudFile file = iterator.next();
                JSONObject object = new JSONObject();

                try {
                    object.put("fid", file.id);
                    object.put("server_path", file.path);
                    object.put("file_md5", file.md5);
                    object.put("file_size", file.size);
                    object.put("file_category", file.category);
                    object.put("client_mtime", file.localMTime);
                    object.put("client_ctime", file.localCTime);
                    object.put("server_mtime", file.serverMTime);
                    object.put("server_ctime", file.serverCTime);
                    object.put("file_name", file.filename);
                    object.put("isdir", file.isDir);
                    object.put("file_property", file.property);
                    // parent_path is present only for files with a parent.
                    if (file.getParent() != null) {
                        object.put("parent_path", file.getParent().path);
                    }

                    jsonArray.put(object);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            return jsonArray.toString();
        } else {
            return null;
        }
    }

    /**
     * Passes the request code unchanged to RecoveryFileActivity.
     */
    public void startRecoveryActivity(Context context, int requestCode) {
        RecoveryFileActivity.startActivity(context, requestCode);
    }
}
