package com.baidu.netdisk.utils.secure;

import com.baidu.netdisk.utils.crypto.FileNameUtils;

/**
 * Signs request content: the lower-case hex MD5 of its UTF-8 text.
 */
public class SignUtils {

    public static String sign(String content) {
        return FileNameUtils.md5HexUtf8(content, false);
    }
}
