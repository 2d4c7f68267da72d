/*
 * Fetches a user's profile by uk, may copy it into the locally stored personal-page info, and
 * reports the outcome through the caller's ResultReceiver. Code 1 carries the UserInfo under the
 * result key. Code 2 with an empty bundle means either no profile came back or the local save
 * failed.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.account.model.PersonalPageUserInfo;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;

/**
 * 获取用户信息作业
 * 
 * 
 */
public class GetUserInfoJob extends PersonalPageJob {

    private static final String TAG = "GetUserInfoJob";

    private final String uk;
    private final boolean skipSave;

    public GetUserInfoJob(final BindStatusCallback callback, final String uk, boolean skipSave) {
        super("GetUserInfoJob", callback);
        this.uk = uk;
        this.skipSave = skipSave;
    }

    @Override
    protected boolean canRunWithoutLogin() {
        // Lets the job run when no one is logged in; the base class still drops it if the account
        // changed after it was queued.
        return true;
    }

    @Override
    protected void execute() throws Exception {
        UserInfo userInfo = helper.getUserInfo(mBduss, mUid, uk);
        // Starts true so that a skipped save does not turn a fetched profile into a failure.
        boolean isSaved = true;
        if (userInfo != null) {
            // uk 使用调用方传入的值
            userInfo.uk = uk;
            // 满足条件且未要求跳过时保存到本地
            if (TextUtils.isEmpty(AccountUtils.getInstance().getPersonalPageUk()) && !skipSave) {
                // Only the fields below are copied; birthday and isAbleSetBirthday are not stored
                // by this step.
                PersonalPageUserInfo personalUserInfo = new PersonalPageUserInfo();
                personalUserInfo.avatarURL = userInfo.avatarURL;
                personalUserInfo.fansCount = userInfo.fansCount;
                personalUserInfo.followCount = userInfo.followCount;
                personalUserInfo.intro = userInfo.intro;
                personalUserInfo.isVIP = userInfo.isVIP;
                personalUserInfo.name = userInfo.name;
                personalUserInfo.pubshareCount = userInfo.pubshareCount;
                personalUserInfo.uk = userInfo.uk;
                personalUserInfo.userType = userInfo.userType;
                isSaved = AccountUtils.getInstance().saveUserInfo(mContext.getApplicationContext(),
                        personalUserInfo);
            }
        }
        // With no receiver the fetch and any save still happen, but nothing is reported.
        if (resultReceiver == null) {
            return;
        }
        if (userInfo == null || !isSaved) {
            resultReceiver.send(2, Bundle.EMPTY);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putParcelable("com.torsavio.RESULT", userInfo);
        resultReceiver.send(1, bundle);
    }

}
