/*
 * String key constants for the P2P service file version, its file path and the speed test result.
 */
package com.baidu.netdisk.download.base;

public class DownloadKeys {
    public static final String P2P_SERVICE_FILE_VERSION = "key_p2p_service_file_version";
    public static final String P2P_SPEED_TEST_RESULT = "key_p2p_speed_test_result";
    public static final String P2P_SERVICE_FILE_PATH = "key_p2p_service_file_path";
}
