/*
 * Turns lists of CloudFile into a JSON array and appends it, URL encoded, to a route name as query
 * parameters. Both builders share pdfFilesToJson, which returns null for a null or empty list, and
 * the builders then return the bare route name.
 */
package com.baidu.flutter.netdisk.recyclebin.provider;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PdfProviderApi {

    /**
     * Only null-free lists of zero or one file are served; a list of two or more returns an empty
     * string. An empty list returns routeName alone, and one file gives
     * routeName?extra_pdf_files=<json>&extra_pdf_filesRType=3&local_path=…&password=…, with each
     * value encoded and each paired with an RType of 3.
     */
    String buildArouterUrlWithCloudfiles(List<CloudFile> files, String routeName, String contentUrl, String contentPassword) {
        if (files != null && files.size() <= 1) {
            String pdfFilesJson = pdfFilesToJson(files);
            return pdfFilesJson == null ? routeName : routeName + "?extra_pdf_files=" + Uri.encode(pdfFilesJson) + "&extra_pdf_filesRType=3&local_path=" + Uri.encode(contentUrl) + "&local_pathRType=3&password=" + Uri.encode(contentPassword) + "&passwordRType=3";
        } else {
            return "";
        }
    }

    /**
     * Has no size limit, so every file in the list goes into extra_pdf_files.
     */
    String buildArouterUrlWithCloudfiles(List<CloudFile> files, String routeName) {
        String pdfFilesJson = pdfFilesToJson(files);
        return pdfFilesJson == null ? routeName : routeName + "?extra_pdf_files=" + Uri.encode(pdfFilesJson) + "&extra_pdf_filesRType=3";
    }

    /**
     * Each file becomes one object; a JSONException is caught inside the loop before
     * jsonArray.put, so only that file is dropped and the rest are still returned.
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
                    // parent_path is written only when a parent exists, and local_path only when
                    // localUrl is non-empty, so these keys may be absent.
                    if (file.getParent() != null) {
                        object.put("parent_path", file.getParent().path);
                    }

                    if (!TextUtils.isEmpty(file.localUrl)) {
                        object.put("local_path", file.localUrl);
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
}
