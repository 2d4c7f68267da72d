/*
 * Refreshes the local list of recommended apps only when the server reports a new list version.
 * performExecute fetches the remote version, and checkVersionChanged compares it with the version
 * saved in AppConfig2 preferences, answering the receiver itself when the version is unknown or
 * unchanged. On a change, applyStrengthenApps downloads the list as provider operations and
 * applies them in one batch. The new version is saved only after a successful batch, so a failed
 * download is tried again on the next run.
 */
package com.baidu.netdisk.strengthenapp.service;

import android.content.ContentProviderOperation;
import android.content.Context;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.config.AppConfig2;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.baidu.netdisk.strengthenapp.io.StrengthenAppApi;
import com.baidu.netdisk.strengthenapp.storage.StrengthenAppContract;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;

import org.json.JSONException;

class GetStrengthenAppListJob extends BaseReportJob {

    private static final String TAG = "GetStrengthenAppListJob";

    private final Context context;

    private final Intent intent;

    private final ResultReceiver receiver;

    private final String bduss;

    private final String mUid;

    /**
     * Marks "no version", and applyStrengthenApps also returns it as its failure count, which is
     * why callers test size >= 0.
     */
    public static final int UNKNOWN_VERSION =    -1;

    public GetStrengthenAppListJob(final Context context, final Intent intent,
                                   final ResultReceiver receiver, final String bduss,final String uid) {
        super(TAG);

        this.context = context;
        this.intent = intent;
        this.receiver = receiver;
        this.bduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() {

        // Null if the caller set no type; it is passed to fetchAppList as is.
        String type = intent.getStringExtra(StrengthenAppExtras.EXTRA_STRENGTHEN_APP_TYPE);

        try {
            long version = fetchRemoteVersion(bduss, mUid);
            Logger2.v(TAG, "Strengthen : version is :" + version);
            Logger2.v(TAG, "Strengthen : local version is :" + AppConfig2.getPreferences().getLong
                                                                         ("strengthen_app_version" , UNKNOWN_VERSION));
            // When this returns false the receiver has already been answered, so nothing more is
            // sent.
            if (checkVersionChanged(version, "strengthen_app_version", receiver)) {
                Logger2.v(TAG, "Strengthen : new ! version is :" + version);
                // Example: the remote version is 5, the stored one 4, and three operations are
                // applied, so 5 is saved and the receiver gets code 1 with RESULT 3. On the next
                // run 5 equals 5, and the reply is 1 with an empty bundle, with no fetch.
                int size = applyStrengthenApps(type, bduss, mUid);
                if (size >= 0) {
                    Logger2.v(TAG, "Strengthen : geted ! :" + size);
                    // Saved and committed only on success; after a failed batch the old version
                    // stays, so the next run fetches again.
                    AppConfig2.getPreferences().putLong("strengthen_app_version", version);
                    AppConfig2.getPreferences().commit();
                }
                // The preferences are updated even when no receiver was supplied.
                if (receiver == null) {
                    return;
                }
                if (size >= 0) {
                    final Bundle result = new Bundle();
                    result.putInt("com.torsavio.RESULT", size);
                    receiver.send(1, result);
                } else {
                    receiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (final RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, receiver);
        } catch (final IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, receiver);
        }
    }

    /**
     * Returns true only for a known version that differs from the stored one. The two false cases
     * reply 2 for an unknown version and 1 for an unchanged one.
     */
    private boolean checkVersionChanged(long version, String key, ResultReceiver receiver) {
        if (version == UNKNOWN_VERSION) {
            if (receiver != null) {
                receiver.send(2, Bundle.EMPTY);
            }
            return false;
        } else if (version == AppConfig2.getPreferences().getLong(key)) {
            if (receiver != null) {
                receiver.send(1, Bundle.EMPTY);
            }
            return false;
        }
        return true;
    }

    /**
     * Returns the server's version, or UNKNOWN_VERSION when the response gives null or a key-store
     * or JSON error is logged; network and IO errors propagate to performExecute.
     */
    long fetchRemoteVersion(String bduss, String uid) throws RemoteException, IOException {
        try {
            StrengthenAppApi strengthenAppApi = new StrengthenAppApi(bduss, uid);
            Long version = strengthenAppApi.fetchLatestVersion(3, 0);
            if (version != null) {
                return version;
            }
        } catch (KeyManagementException e) {
            Logger2.w(TAG, "", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.w(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.w(TAG, "", e);
        } catch (KeyStoreException e) {
            Logger2.w(TAG, "", e);
        } catch (JSONException e) {
            Logger2.w(TAG, "", e);
        }
        return UNKNOWN_VERSION;
    }

    int applyStrengthenApps(String type, String bduss, String uid)
            throws RemoteException, IOException {

        try {
            StrengthenAppApi strengthenAppApi = new StrengthenAppApi(bduss, uid);
            final ArrayList<ContentProviderOperation> operations = strengthenAppApi.fetchAppList(type);
            // The count returned is the number of operations in the batch; an empty list gives 0,
            // which still counts as success.
            context.getContentResolver().applyBatch(StrengthenAppContract.CONTENT_AUTHORITY, operations);
            return operations.size();
        } catch(OperationApplicationException e) {
            Logger2.e(TAG, "", e);
        } catch(android.os.RemoteException e) {
            Logger2.e(TAG, "", e);
        } catch (KeyManagementException e) {
            Logger2.e(TAG,"",e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG,"",e);
        } catch (UnsupportedOperationException e) {
            Logger2.e(TAG, "", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
        } catch (UnsupportedEncodingException e) {
            Logger2.e(TAG, "", e);
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
        }
        // Here UNKNOWN_VERSION serves as the -1 failure count, not as a version.
        return UNKNOWN_VERSION;
    }
}
