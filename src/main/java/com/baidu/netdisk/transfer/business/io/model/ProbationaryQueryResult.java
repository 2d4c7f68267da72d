package com.baidu.netdisk.transfer.business.io.model;

import android.os.Bundle;

import com.google.gson.annotations.SerializedName;

/**
 * The answer to the trial speed-up query: the trials left (count), the next privilege and the
 * guides shown now, next and after a trial.
 */
public class ProbationaryQueryResult {

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_msg")
    private String errorMsg;

    @SerializedName("count")
    private int count;

    @SerializedName("next_priviledge")
    private NextPrivilege nextPrivilege;

    @SerializedName("guide_info")
    private GuideInfo guideInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    public int getCount() {
        return count;
    }

    public NextPrivilege getNextPrivilege() {
        return nextPrivilege;
    }

    public GuideInfo getGuideInfo() {
        return guideInfo;
    }

    /** The next privilege's extras, under the keys the download privilege answer uses. */
    public Bundle getExtras() {
        return new DownloadPrivilegeResponse(errorCode, errorMsg, count, nextPrivilege, null).toBundle();
    }

    public static class GuideInfo {

        @SerializedName("current_guide")
        private ProbationGuideData currentGuide;

        @SerializedName("next_guide")
        private ProbationGuideData nextGuide;

        @SerializedName("after_guide")
        private ProbationGuideData afterGuide;

        public ProbationGuideData getCurrentGuide() {
            return currentGuide;
        }

        public ProbationGuideData getNextGuide() {
            return nextGuide;
        }

        public ProbationGuideData getAfterGuide() {
            return afterGuide;
        }
    }
}
