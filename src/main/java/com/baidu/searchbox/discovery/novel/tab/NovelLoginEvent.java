/*
 * Holds a login request id and its result code as a plain event object; both values can be
 * replaced after construction through the setters.
 */
package com.baidu.searchbox.discovery.novel.tab;

import com.baidu.searchbox.NoProGuard;

public class NovelLoginEvent implements NoProGuard{
    private int mRequestCode;// 请求的id
    private int mResultCode;// 请求结果代码，-1：失败，-2：取消，0：成功
    /**
     * The constructor and setters do not check that a passed result is one of these values.
     */
    public static final int FAILED = -1, CANCELD = -2, SUCCESS = 0;

    public NovelLoginEvent(int request, int result) {
        mRequestCode = request;
        mResultCode = result;
    }

    public void setRequestCode(int request) {
        mRequestCode = request;
    }

    public void setResultCode(int result) {
        mResultCode = result;
    }

    public int getRequestCode(){
        return mRequestCode;
    }

    public int getResultCode(){
        return mResultCode;
    }

}
