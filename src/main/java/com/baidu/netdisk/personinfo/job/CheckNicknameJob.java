/*
 * Asks the server, through a NicknameRequest built from the job's bduss and uid, for a nickname
 * check and reports the boolean answer to the job's ResultReceiver. performExecute first lets
 * CloudP2PJob refresh the stored self info. It then calls checkNickname and maps each outcome to
 * the receiver: a result bundle on success, NetworkErrorHandler for RemoteException and
 * PersonInfoErrorHandler for IOException. Unlike the request helpers in the sibling jobs,
 * checkNickname has no fallback return value. Every failure therefore reaches the receiver as an
 * error rather than as a false result.
 */
package com.baidu.netdisk.personinfo.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.personinfo.NicknameRequest;
import com.baidu.netdisk.personinfo.PersonInfoErrorHandler;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class CheckNicknameJob extends CloudP2PJob {
    private static final String TAG = "CheckNicknameJob";

    public CheckNicknameJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super(TAG, context, intent, receiver, bduss, uid);
    }

    @Override
    protected void performExecute() {
        // Runs the base self-info refresh before the check. That step logs its own RemoteException
        // and IOException, so a failed refresh does not stop the nickname request.
        super.performExecute();

        try {
            // Security and JSON failures inside checkNickname come back as IOException and are
            // reported through the error handler below.
            boolean result = checkNickname(bduss, mUid);
            // The request is still made when no receiver was given; only the reporting is skipped.
            if (receiver == null) {
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("com.torsavio.RESULT", result);
            // Code 1 carries the boolean under "com.torsavio.RESULT"; network and IO failures are
            // reported through the error handlers instead.
            receiver.send(1, bundle);
        } catch (RemoteException e) {
            KernelLog.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            KernelLog.w(TAG, "", e);
            PersonInfoErrorHandler.handleError(e, receiver);
        }
    }

    // 检测昵称
    private boolean checkNickname(String bduss, String uid) throws RemoteException, IOException {
        // The exceptions caught below are logged and rethrown as IOException.
        boolean result = false;
        try {
            // A new request is built for each call from the passed credentials. false comes back
            // only when the request itself answers false, since each caught exception leaves by
            // throw.
            NicknameRequest request = new NicknameRequest(bduss, uid);
            result = request.checkNickname();
        } catch (KeyManagementException e) {
            KernelLog.e(TAG, "checkNickname api lead to KeyManagementException", e);
            throw new IOException(e);
        } catch (UnrecoverableKeyException e) {
            KernelLog.e(TAG, "checkNickname api lead to UnrecoverableKeyException", e);
            throw new IOException(e);
        } catch (NoSuchAlgorithmException e) {
            KernelLog.e(TAG, "checkNickname api lead to NoSuchAlgorithmException", e);
            throw new IOException(e);
        } catch (KeyStoreException e) {
            KernelLog.e(TAG, "checkNickname api lead to KeyStoreException", e);
            throw new IOException(e);
        } catch (JSONException e) {
            KernelLog.e(TAG, "checkNickname api lead to JSONException", e);
            throw new IOException(e);
        }
        return result;
    }
}
