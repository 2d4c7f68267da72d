package com.baidu.netdisk.utils.path;

import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import java.net.URLConnection;
import java.util.Locale;

/**
 * The MIME type of a file, from its name's extension: the system's type map first, then the
 * JDK's; null when neither knows it.
 */
public class MimeTypeHelper {

    public String getMimeType(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        String extension = FileUtils2.getExtensionWithoutDot(path);
        if (!TextUtils.isEmpty(extension)) {
            String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase(Locale.ROOT));
            if (mime != null) {
                return mime;
            }
        }
        String name = path.substring(path.lastIndexOf('/') + 1).toLowerCase(Locale.ROOT);
        return URLConnection.guessContentTypeFromName(name);
    }
}
