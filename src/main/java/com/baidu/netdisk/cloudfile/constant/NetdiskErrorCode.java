/*
 * Gathers the integer result codes returned by netdisk interfaces: 0 for success, 10000 for a
 * generic failure, and server codes named after their own value.
 */
package com.baidu.netdisk.cloudfile.constant;

/**
 * 网盘接口返回错误码总集合
 *
 * @see NetdiskErrorCode
 * @see PCSErrorCode
 */
public interface NetdiskErrorCode {

    int RESULT_SUCCESS = 0;

    int RESULT_FAILED = 10000;

    int ERROR_MINUS_2 = -2;

    int ERROR_MINUS_4 = -4;

    int ERROR_MINUS_5 = -5;

    int ERROR_MINUS_6 = -6;

    int ERROR_MINUS_7 = -7;

    /**
     * ERROR_MINUS_8 and ERROR_MINUS_8_B both hold -8, so they compare equal and cannot both be
     * case labels in one switch; the _A/_B pairs for -29, 12, 130 and 146 behave the same way.
     */
    int ERROR_MINUS_8 = -8;
    int ERROR_MINUS_8_B = -8;

    int ERROR_MINUS_9 = -9;

    int ERROR_MINUS_10 = -10;

    int ERROR_MINUS_19 = -19;

    int ERROR_MINUS_20 = -20;

    int ERROR_MINUS_29_A = -29;
    int ERROR_MINUS_29_B = -29;

    int ERROR_MINUS_30 = -30;

    int ERROR_MINUS_32 = -32;

    int ERROR_MINUS_33 = -33;

    int ERROR_MINUS_36 = -36;

    int ERROR_2 = 2;

    int ERROR_3 = 3;

    int ERROR_10 = 10;

    int ERROR_12_A = 12;
    int ERROR_12_B = 12;

    int ERROR_20 = 20;

    int ERROR_100 = 100;

    int ERROR_102 = 102;

    int ERROR_104 = 104;

    int ERROR_111 = 111;

    int ERROR_121 = 121;

    int ERROR_130_A = 130;
    int ERROR_130_B = 130;

    int ERROR_142 = 142;

    int ERROR_143 = 143;

    int ERROR_146 = 146;
    int ERROR_146_B = 146;

    int ERROR_147 = 147;

    int ERROR_412 = 412;

    int ERROR_1122 = 1122;

    int ERROR_1123 = 1123;

    int ERROR_10001 = 10001;
}
