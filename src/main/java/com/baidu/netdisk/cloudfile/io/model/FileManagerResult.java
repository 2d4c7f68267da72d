/*
 * Wraps a ManageResponse reply for callers. It copies the error number, limit count, task id and
 * error path out of the response and keeps the raw response. It builds a VerifyParam only when
 * that response needs a verification code. Neither constructor fills the paths or InfoResponse
 * lists, so they stay null until their setters are called.
 */
package com.baidu.netdisk.cloudfile.io.model;

import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.response.BaseResponse;

import java.util.ArrayList;

public class FileManagerResult {

    private final BaseResponse mRawResponse;

    private static final String TAG = "FileManagerResult";

    private VerifyParam verifyParam;

    private long mTaskId;

    private int mErrno;

    private int mLimitNum;

    private String mErrorPath;

    private ArrayList<String> mPaths;

    private ArrayList<InfoResponse> mInfoResponses;

    public FileManagerResult(ManageResponse response) {
        Logger2.d("TaskQueryTip", "ManageResponse = " + response.toString());
        mErrno = response.errno;
        mLimitNum = response.num_limit;
        // A nonzero taskid takes priority; otherwise saveTaskid is used. For example, taskid 0 and
        // saveTaskid 42 give mTaskId 42.
        if (response.taskid != 0) {
            mTaskId = response.taskid;
        } else {
            mTaskId = response.saveTaskid;
        }
        mRawResponse = response;
        mErrorPath = response.path;
        boolean needVcode = response.needVcode();
        // When no code is needed, verifyParam stays null, so callers of getVerifyParam must handle
        // null.
        if (needVcode) {
            verifyParam = new VerifyParam(response.mCType, response.mCKey, response.mVerifyDialogTips);
        }
    }

    /**
     * Fills only the task id, errno, limit and raw response; the error path and verifyParam stay
     * null with this constructor.
     */
    public FileManagerResult(long taskId, int errno, int numLimit, BaseResponse rawResponse) {
        mTaskId = taskId;
        mErrno = errno;
        mLimitNum = numLimit;
        mRawResponse = rawResponse;
    }

    public VerifyParam getVerifyParam() {
        return verifyParam;
    }

    /**
     * Asks the raw response on each call rather than checking verifyParam, so the answer comes
     * from the raw response whichever constructor was used.
     */
    public boolean needVerifyCode() {
        return mRawResponse.needVcode();
    }

    public ArrayList<String> getPaths() {
        return mPaths;
    }

    public void setPaths(ArrayList<String> paths) {
        mPaths = paths;
    }

    public ArrayList<InfoResponse> getInfoResponses() {
        return mInfoResponses;
    }

    public void setInfoResponses(ArrayList<InfoResponse> infoResponses) {
        mInfoResponses = infoResponses;
    }

    public long getTaskId() {
        return mTaskId;
    }

    public int getErrno() {
        return mErrno;
    }

    public int getNumLimit() {
        return mLimitNum;
    }

    public BaseResponse getRawResponse() {
        return mRawResponse;
    }

    public String getErrorPath() {
        return mErrorPath;
    }

}
