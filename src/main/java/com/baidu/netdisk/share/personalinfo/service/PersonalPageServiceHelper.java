/*
 * Thin wrapper over the personal-info and cloud-file API clients used by the jobs. Each method
 * builds a fresh client from bduss and uid, makes one request and returns its parsed response.
 * Checked key-store, TLS, encoding and JSON exceptions are logged and turned into a null return.
 * IOException and RemoteException pass through to PersonalPageJob's error handling.
 */
package com.baidu.netdisk.share.personalinfo.service;

import android.content.Context;

import com.baidu.netdisk.cloudfile.io.CloudFileApiClient;
import com.baidu.netdisk.cloudfile.io.model.GetMetaResponse;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.response.BaseResponse;
import com.baidu.netdisk.share.personalinfo.io.PersonalInfoApi;
import com.baidu.netdisk.share.personalinfo.io.model.UserInfo;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.List;

import org.json.JSONException;

public class PersonalPageServiceHelper {

    private static final String TAG = "PersonalPageServiceHelper";

    /**
     * The context is not stored; the helper keeps no state, so each call stands on its own.
     */
    public PersonalPageServiceHelper(Context context) {
    }

    /**
     * 获取用户信息
     * @param uk 用户ID
     */
    UserInfo getUserInfo(String bduss, String uid, String uk) throws IOException, RemoteException {
        // Stays null when one of the caught exceptions fires, which GetUserInfoJob reports as
        // failure code 2.
        UserInfo userInfo = null;
        // UnsupportedOperationException is unchecked but is caught here too, so it also yields
        // null instead of reaching the job.
        try {
            PersonalInfoApi api = new PersonalInfoApi(bduss,uid);
            // A null from api.getUserInfo is returned unchanged and is treated by the job like a
            // caught failure.
            userInfo = api.getUserInfo(uk);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return userInfo;
    }

    /**
     * 设置用户签名
     * @param intro 添加｜修改个性签名内容
     */
    BaseResponse setUserSignature(String bduss, String uid, String intro, String action) throws IOException,
            RemoteException {
        // A null return, from any caught exception, lets SetUserSignatureJob report failure
        // without an error number; a non-null response may still carry a nonzero errno.
        BaseResponse res = null;
        try {
            PersonalInfoApi api = new PersonalInfoApi(bduss,uid);
            res = api.editInfo(intro, action);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return res;
    }

    /**
     * Sends the birthday string through the API's setBirthday call and returns that response, or
     * null when a caught exception fires.
     */
    BaseResponse getSharelinkCount(String bduss, String uid, String birthday) throws IOException, RemoteException {
        BaseResponse res = null;
        try {
            PersonalInfoApi api = new PersonalInfoApi(bduss,uid);
            res = api.setBirthday(birthday);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedOperationException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return res;
    }

    /**
     * 获取fsid 对应的metas信息
     */
    GetMetaResponse getFileMetas(List<String> fsIds, String bduss, String uid) throws RemoteException, IOException {
        // Unlike the methods above, this one does not catch UnsupportedOperationException or
        // UnsupportedEncodingException; the latter is an IOException and so reaches the caller's
        // I/O handling.
        GetMetaResponse response = null;
        try {
            CloudFileApiClient api = new CloudFileApiClient(bduss,uid);
            response = api.getMetas(fsIds, false);
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "", e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "", e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "", e);
        }
        return response;
    }

}
