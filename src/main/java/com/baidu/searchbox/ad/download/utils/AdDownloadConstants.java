/*
 * String constants for download-status callback payloads: JSON keys for uri, file id and status, a
 * progress ceiling, status codes and a log type tag.
 */
package com.baidu.searchbox.ad.download.utils;

public class AdDownloadConstants {


    public static final String URI = "uri";
    public static final String FILE_ID = "file_id";


    /**
     * Key under which invokeCallbackWithStatus stores the status value.
     */
    public static final String DOWN_STATUS = "downStatus";

    public static final String PROGRESS_MAX = "100";

    public static final String STATUS_IDLE = "0";

    /**
     * Has the same value as STATUS_IDLE, so the two look the same once serialized.
     */
    public static final String STATUS_INIT = "0";

    public static final String STATUS_CODE_1 = "1";

    public static final String STATUS_CODE_2 = "2";

    public static final String STATUS_CODE_3 = "3";

    public static final String STATUS_CODE_4 = "4";

    public static final String STATUS_CODE_5 = "5";

    public static final String STATUS_CODE_6 = "6";


    public static final String LOG_TYPE_NAD = "nad";
    public static final String URL = "url";
}
