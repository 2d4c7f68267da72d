package com.baidu.netdisk.share.io.model;

/**
 * Store some error code of share.
 */
public class ShareErrorCode {

    private static final String TAG = "ShareErrorCode";

    public static final int ERROR_SHARE_PATH_ERROR = 2;

    /**
     * Error codes returned by the REST share endpoints, kept apart from client-side codes.
     */
    public interface Rest {

        /**
         * restful error code.
         */
        int HAS_PRESENTED_THE_CURRENT_PRODUCT = 36023;

    }
}
