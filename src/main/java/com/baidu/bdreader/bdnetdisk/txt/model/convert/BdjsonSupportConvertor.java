/*
 * Maps a node's t value to a tag the convertor understands, and lists the tags that do not force a
 * break. checkSupport keeps the twelve tags in SUPPORT_TAGS as they are. Otherwise it tries the
 * compatibility table from BDBookStyleManager, and anything left returns CASE_DELETE, which the
 * convertor drops.
 */
package com.baidu.bdreader.bdnetdisk.txt.model.convert;

import com.baidu.bdreader.bdnetdisk.txt.style.BDBookStyleManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

public class BdjsonSupportConvertor {

    public static final String CASE_DELETE = "CASE_DELETE";
    public static final String CASE_CANNOT_CONVERT = "CASE_CANNOT_CONVERT";

    // 支持的tag
    private static final HashMap<String, String> SUPPORT_TAGS = new HashMap<>();

    static {
        SUPPORT_TAGS.put("div", "div");
        SUPPORT_TAGS.put("p", "p");
        SUPPORT_TAGS.put("h1", "h1");
        SUPPORT_TAGS.put("h2", "h2");
        SUPPORT_TAGS.put("h3", "h3");
        SUPPORT_TAGS.put("h4", "h4");
        SUPPORT_TAGS.put("h5", "h5");
        SUPPORT_TAGS.put("h6", "h6");
        SUPPORT_TAGS.put("img", "img");
        SUPPORT_TAGS.put("span", "span");
        SUPPORT_TAGS.put("br", "br");
        SUPPORT_TAGS.put("obj", "obj");
    }

    /**
     * img and span; checkType treats these as inline, keeping break state 0, or 1 after a line
     * break.
     */
    public static final HashSet<String> NO_BR_SET = new HashSet<>();

    static {
        NO_BR_SET.add("img");
        NO_BR_SET.add("span");
    }


    public static String checkSupport(String input){
        // The table is fetched on every call, even for directly supported tags.
        Map<String, String> map = BDBookStyleManager.getInstance().getCompatibleTable();
        if (SUPPORT_TAGS.containsKey(input)) {
            return input;
        } else if (map.containsKey(input)) {
            // The mapped value is returned without checking SUPPORT_TAGS. If it equals
            // CASE_CANNOT_CONVERT, the convertor descends into the node's c object.
            String compatableTag = map.get(input);
            return compatableTag;
        }
        return CASE_DELETE;
    }

    public static boolean isNoBrTag(String input) {
        return NO_BR_SET.contains(input);
    }
}
