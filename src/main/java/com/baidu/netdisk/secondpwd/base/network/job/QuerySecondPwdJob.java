/*
 * Runs as a background job that fetches the user's second-password info and keeps a local copy.
 * performExecute calls queryUserInfo, and an IOException or RemoteException there is handed to the
 * shared error handlers with no further reply. A non-null result replaces the stored user info and
 * then refreshes the cache. After that the receiver gets code 1. A null result, which comes from a
 * swallowed JSON or key-store error, sends code 2 and leaves local data untouched.
 */
package com.baidu.netdisk.secondpwd.base.network.job;

import android.os.Bundle;

import com.baidu.netdisk.base.service.BaseJob;
import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.secondpwd.SecondPwdApi;
import com.baidu.netdisk.secondpwd.SecondPwdInfoCatchHelper;
import com.baidu.netdisk.secondpwd.base.network.model.UserInfoSecondPwd;
import com.baidu.netdisk.secondpwd.base.storge.SecondPwdProviderHelper;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 *
 * 服务
 *
 * 查询用户二级密码信息
 * 查询完用户信息，立刻在本地存储一份
 */
public class QuerySecondPwdJob extends BaseJob {
    private static final String TAG = "QuerySecondPwdJob";


    public QuerySecondPwdJob(final BindStatusCallback mResultReceiver) {
        super("QuerySecondPwdJob", mResultReceiver);
    }
    @Override
    protected void performExecute() throws Exception {
        // Null here means the query failed without throwing.
        UserInfoSecondPwd userInfo = null;
        try {
            userInfo = queryUserInfo();
        } catch (IOException e) {
            Logger2.e(TAG ,e.getMessage(), e);
            // After the handler reports the error, the job returns, so neither 1 nor 2 is sent.
            ServiceErrorHandler.handleError(e,mResultReceiver);
            return;
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
            NetworkErrorHandler.handleError(e, mResultReceiver);
            return;
        }
        if(userInfo != null) {
            //更新本地数据库
            SecondPwdProviderHelper mSecondPwdProviderHelper = new SecondPwdProviderHelper(mBduss);
            // The stored record is keyed by the current mBduss.
            mSecondPwdProviderHelper.replaceUserInfo(mContext, userInfo);
            //更新本地的缓存信息
            SecondPwdInfoCatchHelper catchHelper = new SecondPwdInfoCatchHelper();
            // The cache refresh runs only after the database row has been replaced.
            catchHelper.refreshCache();
        }

        if (mResultReceiver == null) {
            return;
        }
        // The stored data is updated even when no receiver exists, because the null check comes
        // after the update.
        if(userInfo == null){
            mResultReceiver.send(2,Bundle.EMPTY);
        }else{
            mResultReceiver.send(1,Bundle.EMPTY);
        }
    }

    /**
     * JSON, key and SSL setup exceptions are logged and turned into null; IOException and
     * RemoteException propagate.
     */
    private UserInfoSecondPwd queryUserInfo() throws RemoteException, IOException {
        try {
            SecondPwdApi api = new SecondPwdApi(mBduss, mUid);
            return api.queryUserInfo();
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return null;
    }
}
