/*
 * Clears the recycle bin for one account in a background job and reports the outcome through an
 * optional ResultReceiver. performExecute first drops the job when the bduss it was built with no
 * longer matches the signed-in account. It then sets the local recycle bin state to 1, calls
 * requestFileList and maps the response, or a caught exception, onto the receiver. requestFileList
 * turns key and JSON failures into a response with errno -1, so only RemoteException and
 * IOException reach performExecute. When errno ends at -1, the state is set back to 0.
 */
package com.baidu.recyclerbin.service.job;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.cloudfile.io.model.VerifyParam;
import com.baidu.netdisk.cloudfile.service.CloudFileServiceHelper;
import com.baidu.netdisk.cloudfile.storage.preference.CloudFileCacheCleaner;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.ui.account.AccountErrorHandler;
import com.baidu.recyclerbin.service.RecycleBinApi;
import com.baidu.recyclerbin.service.RecycleBinDb;
import com.baidu.recyclerbin.service.response.RecycleBinFileListResponse;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

public class ClearRecycleBinJob extends BaseReportJob {
    /**
     * Errno given to the response that requestFileList builds when the request cannot be made;
     * performExecute compares against it to send result code 2.
     */
    public static final int ERROR_CODE = -1;
    private static final String TAG = "ClearRecycleBinJob";
    private final Context context;
    private final Intent intent;
    private final ResultReceiver receiver;
    private final String bduss;
    private final String mUid;

    public ClearRecycleBinJob(Context context, Intent intent, ResultReceiver receiver, String bduss, String uid) {
        super("ClearRecycleBinJob");
        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() {
        Logger2.d(TAG, "ClearRecycleBinJob");
        // A job queued for an account that is no longer signed in is dropped: the cache is still
        // cleaned, but nothing is sent to the receiver.
        if (!bduss.equals(AccountUtils.getInstance().getBduss())) {
            Logger2.d(TAG, "action cancel");
            new CloudFileCacheCleaner().clean();
            return;
        }
        String type = intent.getStringExtra("com.baidu.netdisk.cloudfile.extra.TOKEN");
        String ctext = intent.getStringExtra("com.baidu.netdisk.cloudfile.extra.CAPTCHA_TYPE");

        int ItemType = intent.getIntExtra("com.baidu.netdisk.cloudfile.extra.TABLE_TYPE", 0);
        int from = intent.getIntExtra("com.baidu.netdisk.cloudfile.extra.from", 0);

        // Starts at -1 so that any exception below, which skips the assignment from the response,
        // still leads to the state reset after the try.
        int errno = -1;
        try {
            // Set before the request so the local state reads 1 while the clear runs; it is
            // reverted to 0 below when errno ends at -1.
            new RecycleBinDb(bduss, from).updateState(null, 1);

            RecycleBinFileListResponse clearRes = requestFileList(type, ctext, from, ItemType);
            errno = clearRes.errno;
            if (receiver != null) {
                // A failed request (errno -1) sends result code 2; otherwise result code 1 is sent,
                // and a verification challenge is told apart only by the "key_verify_result" parcel.
                if (clearRes.errno == ERROR_CODE) {
                    receiver.send(2, Bundle.EMPTY);
                } else if (!clearRes.needVcode()) {
                    receiver.send(1, Bundle.EMPTY);
                } else {
                    // A verification challenge is treated as not done, so errno is forced to -1
                    // and the state is reverted below; the real errno still goes out under the
                    // error key.
                    errno = -1;
                    Bundle data = new Bundle();
                    data.putParcelable("key_verify_result",
                            new VerifyParam(clearRes.mCType, clearRes.mCKey, clearRes.mVerifyDialogTips));
                    data.putInt("com.torsavio.ERROR", clearRes.errno);
                    receiver.send(1, data);
                }
            }
        } catch (com.baidu.netdisk.cloudfile.io.parser.DeleteParser.NeedAuthWidgetException e) {
            Logger2.d("AuthWidget",
                    "Clean recycle bin - Need auth widget, catch and handle");
            // Without a receiver the auth-widget values are dropped; the three keys match the
            // AuthWidget fields of the response classes.
            if(receiver != null) {
                Bundle data = new Bundle();
                data.putString("safetpl", e.safeTpl);
                data.putString("saferand", e.safeRand);
                data.putString("safesign", e.safeSign);
                NetworkErrorHandler.handleError(e, receiver, data);
            }
        } catch (RemoteException e) {
            Logger2.e(TAG, e.getMessage(), e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (IOException e) {
            Logger2.e(TAG, e.getMessage(), e);
            CloudFileServiceHelper.handleError(e, receiver);
        } finally {
            // Runs on success and on each caught exception alike, so the cache is cleaned before
            // the state reset below.
            new CloudFileCacheCleaner().clean();
        }
        // Example: a response with errno 0 and no verification need leaves errno 0, so the state
        // stays 1; a thrown IOException leaves errno at -1, so the state goes back to 0.
        if (errno == -1) {
            new RecycleBinDb(bduss, from).updateState(null, 0);
        }
    }

    private RecycleBinFileListResponse requestFileList(String type, String ctext, int from, int ItemType) throws RemoteException, IOException {

        try {
            RecycleBinApi api = new RecycleBinApi(bduss, mUid);
            return api.clearRecycleBin(type, ctext, from, ItemType);
        } catch (KeyManagementException | UnrecoverableKeyException | NoSuchAlgorithmException | KeyStoreException
                | JSONException e) {
            // Key-management, key-store, algorithm and JSON failures are logged and folded into a
            // response with errno -1, which performExecute reports as result code 2.
            Logger2.e(TAG, "", e);
            RecycleBinFileListResponse emptyResponse = new RecycleBinFileListResponse();
            emptyResponse.errno = -1;
            return emptyResponse;
        }
    }
}
