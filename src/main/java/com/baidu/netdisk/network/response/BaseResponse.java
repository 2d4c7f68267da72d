package com.baidu.netdisk.network.response;

/**
 * The fields every server answer carries; Gson fills them from "errno" and "errmsg".
 */
public class BaseResponse {

    /** The server's answer to a request that needs a verification code first. */
    private static final int ERRNO_NEED_VCODE = -19;

    public int errno;

    public String errmsg;

    public String alertmsg;

    public boolean needVcode() {
        return errno == ERRNO_NEED_VCODE;
    }
}
