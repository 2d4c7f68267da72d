/*
 * Resolves a file name's MIME type by asking the platform MimeTypeMap first and falling back to
 * the map filled from parsed XML.
 */
package com.baidu.netdisk.localfile.utility;

import android.webkit.MimeTypeMap;

import java.util.HashMap;
import java.util.Map;

import com.baidu.netdisk.utils.path.FileUtils2;

public class MimeTypeRegistry {
    private Map<String, String> mimeTypes;

    public MimeTypeRegistry() {
        mimeTypes = new HashMap<String, String>();
    }

    public void put(String extension, String mimeType) {
        String key = mimeType.toLowerCase();

        mimeTypes.put(extension, key);
    }

    public String getMimeType(String filename) {
        String extension = FileUtils2.getExtension(filename);

        extension = extension.toLowerCase();

        String type = null;
        if (extension.length() > 0) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();

            // The first character of the extension is dropped for the platform lookup. The
            // fallback uses the whole lowercased string, so it only hits keys stored in that form
            // by put.
            type = mime.getMimeTypeFromExtension(extension.substring(1).toLowerCase());

            if (type != null) {
                return type;
            }
        }

        type = mimeTypes.get(extension);

        return type;
    }
}
