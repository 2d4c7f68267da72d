package com.baidu.bdreader.utils;

/**
 * Names inside an epub book.
 */
public class EpubUtil {

    private static final EpubUtil INSTANCE = new EpubUtil();

    public static EpubUtil getInstance() {
        return INSTANCE;
    }

    /** The file name of a resource path in the book, e.g. "images/cover.jpg" from "../images/cover.jpg". */
    public String getFileName(String path) {
        if (path == null) {
            return null;
        }
        String name = path;
        while (name.startsWith("../") || name.startsWith("./") || name.startsWith("/")) {
            name = name.substring(name.indexOf('/') + 1);
        }
        return name;
    }
}
