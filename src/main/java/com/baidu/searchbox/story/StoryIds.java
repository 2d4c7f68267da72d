/*
 * Holds category identifiers as string constants, each named after its own value.
 */
package com.baidu.searchbox.story;

public class StoryIds {
    public static final String CATEGORY_1052 = "1052";
    public static final String CATEGORY_22 = "22";
    public static final String CATEGORY_20 = "20";
    public static final String CATEGORY_16 = "16";
    public static final String CATEGORY_14 = "14";
    public static final String CATEGORY_13 = "13";

    /**
     * The private constructor keeps this constant holder from being instantiated.
     */
    private StoryIds() {
    }
}
