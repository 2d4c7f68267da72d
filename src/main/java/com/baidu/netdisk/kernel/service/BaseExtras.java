/*
 * String key names for results, errors, account identity, a result receiver, service routing and
 * server prompts, shared by the components that exchange these values.
 */
package com.baidu.netdisk.kernel.service;

public interface BaseExtras {
    /**
     * Key names for result and error extras. They share the "com.torsavio" prefix, so senders and
     * receivers must use these exact strings.
     */
    public static final String ERROR = "com.torsavio.ERROR";
    public static final String ERROR_NETWORK = "com.torsavio.ERROR_NETWORK";

    /**
     * Letter case differs between keys: error_message, error_status_code and error_exception_name
     * are lowercase, while ERROR_INFO and RESULT_EXTRA_INFO are uppercase. Lookups must match the
     * case exactly.
     */
    public static final String ERROR_MESSAGE = "com.torsavio.error_message";
    public static final String ERROR_STATUS_CODE = "com.torsavio.error_status_code";
    public static final String ERROR_INFO = "com.torsavio.ERROR_INFO";
    public static final String ERROR_EXCEPTION_NAME = "com.torsavio.error_exception_name";
    public static final String RESULT = "com.torsavio.RESULT";
    public static final String RESULT_EXTRA_INFO = "com.torsavio.RESULT_EXTRA_INFO";

    /**
     * Only these three keys carry the "extra." segment after the prefix. The service and result
     * keys below use the bare prefix.
     */
    public static final String BDUSS = "com.torsavio.extra.BDUSS";
    public static final String UID = "com.torsavio.extra.UID";
    public static final String RESULT_RECEIVER = "com.torsavio.extra.RESULT_RECEIVER";

    public static final String EXTRA_SERVICE_COMPONENT = "com.torsavio.EXTRA_SERVICE_COMPONENT";
    public static final String EXTRA_SERVICE_TYPE = "com.torsavio.EXTRA_SERVICE_TYPE";

    /**
     * Outcome values given as strings, kept apart from the integer codes in BaseStatus.
     */
    public static final String RESULT_SUCCESS = "com.torsavio.RESULT_SUCCESS";
    public static final String RESULT_FAILED = "com.torsavio.RESULT_FAILED";

    public static final String SERVER_ALERT_MESSAGE = "com.torsavio.server_alert_message";
    public static final String SERVER_PROMPT_TYPE = "com.torsavio.server_prompt_type";

}
