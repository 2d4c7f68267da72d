/*
 * Shared constants for the bookmark package: the default bookmark format version, request
 * parameter names, JSON keys for server replies and for the old and new bookmark position formats,
 * and the book-type code for BD JSON.
 */
package com.baidu.bdreader.bdnetdisk.bookmark;

public class BookmarkConstant {

    /**
     * Default pmRecordVersion for new entities; matches the recordVersion column default.
     */
    static final int BOOKMARK_VERSION_2 = 2;

    //请求参数
    static final String PARAM_DOC_ID = "doc_id";
    /**
     * Request parameter keys, placed alongside doc_id.
     */
    static final String PARAM_TYPE = "type";
    static final String PARAM_PN = "pn";
    static final String PARAM_CN = "cn";
    static final String PARAM_OPID = "opid";
    static final String PARAM_VERSION = "version";
    static final String PARAM_OFFSET = "offset";
    /**
     * Key that carries the request body.
     */
    static final String PARAM_BODY_KEY = "data";


    //bdnetdisk返回的状态码
    static final String JSON_KEY_STATUS = "status";
    /**
     * Status-reply keys read next to "status".
     */
    static final String JSON_KEY_CODE = "code";
    static final String JSON_KEY_VERSION = "version";

    //书签列表
    static final String JSON_KEY_SUMMARY = "summary";
    /**
     * Keys of each entry in a bookmark list reply.
     */
    static final String JSON_KEY_BOOKMARK = "bookmark";
    static final String JSON_KEY_CREATE_TIME = "create_time";
    static final String JSON_KEY_UPDATE_TIME = "update_time";
    static final String JSON_KEY_FR = "fr";
    static final String JSON_KEY_FR_INFO = "fr_info";

    //老的bdjson书签json格式
    static final String JSON_KEY_DATA = "data";
    /**
     * Keys of the old position format, under "data".
     */
    static final String JSON_KEY_FI = "fi";
    static final String JSON_KEY_CI = "ci";
    static final String JSON_KEY_PI = "pi";
    static final String JSON_KEY_WORD_INDEX = "wordIndex_index";

    //新的bdjson书签格式
    static final String JSON_KEY_FILE_INDEX = "file_index";
    /**
     * Keys of the new position format.
     */
    static final String JSON_KEY_PARAGRAPH_INDEX = "paragraph_index";

    //pdf的key
    static final String JSON_KEY_TIME = "time";


    /**
     * 书籍格式，BD JSON是0
     */
    static final int BOOK_TYPE_BDJSON = 0;

    /**
     * Value sent for the opid parameter.
     */
    static final String VALUE_OPID = "wk_na";
}
