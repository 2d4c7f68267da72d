/*
 * Defines the possible outcomes of a video compression run. Each outcome pairs a numeric code with
 * a short message: 1000 means success, and 1001 through 1008 name failure causes such as an
 * unreadable input or a stopped run.
 */
package com.baidu.vast.compress.mediacodec;

public enum CompressResultState {

    COMPRESS_VIDOE_SUCCESS(1000, "compress success"),
    INPUT_FILE_NOT_EXIT(1001, "input file not exit"),
    INPUT_CAN_NOT_READ(1002, "read input file failed"),
    VIDEO_SIZE_SET_ERROR(1003, "video of width or height is wrong"),
    NOT_SELECT_VIDEO_INDEX(1004, "not find video index"),
    COMPRESS_DEFAULT_EXCEPTION(1005, "throw exception"),
    SDK_VERSION_WRONG(1006, "android sdk version must >=18"),
    COMPRESS_IS_STOPPED(1007, "compress video is stopped"),
    BIT_RATE_SET_ERROR(1008, "set video of bit rate is high");

    /**
     * Code returned by getStateNum, distinct for each constant.
     */
    private int mStateNum;
    private String mStateMsg;

    CompressResultState(int stateNum, String stateMsg) {
        mStateNum = stateNum;
        mStateMsg = stateMsg;
    }

    public int getStateNum() {
        return mStateNum;
    }

    public String getStateMsg() {
        return mStateMsg;
    }
}
