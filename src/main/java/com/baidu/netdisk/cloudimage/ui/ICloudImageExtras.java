/*
 * Holds only string and int constants, which as interface fields are implicitly public, static and
 * final; the strings are key or value names and the ints are view-mode codes.
 */
package com.baidu.netdisk.cloudimage.ui;

public interface ICloudImageExtras {
    static final String EXTRA_FILE = "extra_file";
    static final String EXTRA_SHOW_BOTTOM_EMPTY_VIEW = "extra_show_bottom_empty_view";

    /**
     * Several names share a value: VIEW_MODE_ONE and VIEW_MODE_LIST are both 1, and VIEW_MODE_TWO
     * and VIEW_MODE_GRID are both 2, so code that compares the int cannot tell these pairs apart.
     */
    static final int VIEW_MODE_ONE = 1;
    static final int VIEW_MODE_TWO = 2;
    static final int VIEW_MODE_LIST = 1;
    static final int VIEW_MODE_GRID = 2;
    static final int VIEW_MODE_THREE = 3;
    /**
     * VIEW_MODE_NONE is 0, the value Bundle.getInt returns for a missing key when no default is
     * given.
     */
    static final int VIEW_MODE_NONE = 0;
    static final int VIEW_MODE_FOUR = 4;
    static final int VIEW_MODE_FIVE = 5;
    static final String EXTRA_CATEGORY_PHOTO_FROM = "category_photo_extra_from";
    static final String EXTRA_CATEGORY_FROM = "category_extra_from";
    static final String EXTRA_CATEGORY_STORY_FROM = "category_story_extra_from";
    static final String EXTRA_CLASSIFICATION_FROM = "classfication_extra_from";
    static final String EXTRA_FROM_FILE_LIST = "file";
    static final String FROM_YINJI = "yinji";
    static final String FROM_ALBUM = "album";
    static final String FROM_HOME_CARD = "home_card";
    static final String FROM_PHOTO_PREVIEW = "photo_preview";
    static final String FROM_OTHER = "other";
    static final String EXTRA_FILE_FROM = "extra_file_from";
    static final String CLASSIFICATION_PAGE_FROM = "classification_page_from";
    static final String TIMELINE_PAGE_FROM = "timeline_page_from";
    static final String EXTRA_IS_SHOW_TOP_GUIDE = "extra_is_show_top_guide";
    static final String EXTRA_SERVER_PATH = "extra_server_path";
    static final String EXTRA_PERSON_NAME = "extra_person_name";
    static final String EXTRA_PERSON_ID = "extra_person_id";
    static final String EXTRA_PERSON = "extra_person";
}
