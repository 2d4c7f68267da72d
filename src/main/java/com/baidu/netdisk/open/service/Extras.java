package com.baidu.netdisk.open.service;

/**
 * <br>
 * Extras of combination API of NetDisk
 */
public interface Extras {

    /**
     * A {@link com.baidu.netdisk.open.service.CallbackParams} object with the params set by the calling app.
     */
    String EXTRA_CALLBACK_PARAMS = "CALLBACK_PARAMS";

    /**
     * Session id of a running operation.
     */
    String EXTRA_SESSION_ID = "SESSION_ID";


    /**
     * Session id to look up with a query action.
     */
    String EXTRA_QUERY_SESSION_ID = "QUERY_SESSION_ID";

    String EXTRA_PATH = "PATH";


    /**
     * This key is lower case, unlike the other extras.
     */
    String EXTRA_REASON = "reason";

    String EXTRA_CHOOSE_TYPE = "CHOOSE_TYPE";

    String EXTRA_DLINK_AMOUNT = "DLINK_AMOUNT";
}
