/*
 * Fetches the attributes of one cloud directory, chosen by fsid, the shared flag and an index
 * range, stores them in the local provider, and reports the directory type. performExecute calls
 * fetchDirectoryAttribute and then saveDirectoryAttribute. Only when both succeed does it send
 * code 1 with the type under the result key; a null attribute or a failed save sends code 2. The
 * save picks a provider write by attribute subclass. Baby and travel attributes get their own
 * inserts; any other attribute only has its type written onto a file row, in the share table when
 * the directory is shared.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.Context;
import android.content.OperationApplicationException;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.BindStatusCallback;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.cloudfile.io.CloudFileApi;
import com.baidu.netdisk.cloudfile.io.model.BabyDirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.DirectoryAttribute;
import com.baidu.netdisk.cloudfile.io.model.TravelDirectoryAttribute;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileProviderHelper;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

class GetDirectoryTypeInformationJob extends BaseReportJob {
    private static final String TAG = "GetDirectoryTypeInformationJob";

    private final long mFsid;
    private final boolean mIsShared;
    /**
     * The start and end indexes are forwarded unchanged to both the server query and the provider
     * write. Only the end index reaches the plain shared-file write.
     */
    private final long mStartIndex;
    private final long mEndIndex;
    private final Context mContext;
    private final String mUid;
    private final String mBduss;
    private final ResultReceiver mResultReceiver;

    GetDirectoryTypeInformationJob(BindStatusCallback binder, long fsid,
                                   boolean isShare, long startIndex, long endIndex) {
        super(TAG);
        mBduss = binder.mBduss;
        mContext = binder.getContext();
        mResultReceiver = binder.mResultReceiver;
        mUid = binder.mUid;
        mFsid = fsid;
        mIsShared = isShare;
        mStartIndex = startIndex;
        mEndIndex = endIndex;
    }

    @Override
    protected void performExecute() {
        Logger2.d(TAG, "fsid= " + mFsid);
        // Filled only on success; failure paths send Bundle.EMPTY instead.
        Bundle bundle = new Bundle();
        try {
            DirectoryAttribute directoryAttribute = fetchDirectoryAttribute();
            if (directoryAttribute == null) {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
                return;
            }
            // A failed save also reports code 2, even though the server answered with an
            // attribute.
            if (saveDirectoryAttribute(directoryAttribute)) {
                if (mResultReceiver != null) {
                    bundle.putInt("com.torsavio.RESULT", directoryAttribute.type);
                    mResultReceiver.send(1, bundle);
                }
            } else {
                if (mResultReceiver != null) {
                    mResultReceiver.send(2, Bundle.EMPTY);
                }
            }
        } catch (RemoteException e) {
            // Network and IO exceptions are logged at debug level and passed to the shared
            // handlers together with the receiver as it is, which may be null.
            Logger2.d(TAG, "error=" + e.getMessage());
            NetworkErrorHandler.handleError(e, mResultReceiver);
        } catch (IOException e) {
            Logger2.d(TAG, "error=" + e.getMessage());
            ServiceErrorHandler.handleError(e, mResultReceiver);
        }
    }

    /**
     * Returns true once the matching provider write has run. Returns false when the provider
     * throws the binder RemoteException or OperationApplicationException; the android.os type is
     * written in full because the network RemoteException is imported.
     */
    private boolean saveDirectoryAttribute(DirectoryAttribute directoryAttribute) {
        CloudFileProviderHelper cloudFileProviderHelper =
                new CloudFileProviderHelper(mBduss);
        try {
            // The subclass checks come before the shared flag, so a shared baby or travel
            // directory still goes to its own insert, with mIsShared passed along.
            if (directoryAttribute instanceof BabyDirectoryAttribute) {
                BabyDirectoryAttribute directoryAttribute1 = (BabyDirectoryAttribute) directoryAttribute;
                cloudFileProviderHelper.insertBabyDirectory(BaseApplication.getInstance(),
                        directoryAttribute1, mIsShared, mStartIndex, mEndIndex);
            } else if (directoryAttribute instanceof TravelDirectoryAttribute) {
                TravelDirectoryAttribute directoryAttribute1 = (TravelDirectoryAttribute) directoryAttribute;
                cloudFileProviderHelper.insertTravelDirectory(BaseApplication.getInstance(),
                        directoryAttribute1, mIsShared, mStartIndex, mEndIndex);
            } else if (mIsShared) {
                cloudFileProviderHelper.setShareFilePropertyById(BaseApplication.getInstance(),
                        directoryAttribute.fileId, directoryAttribute.type, mEndIndex);
            } else {
                cloudFileProviderHelper.setFilePropertyById(BaseApplication.getInstance(),
                        directoryAttribute.fileId, directoryAttribute.type);
            }
            return true;
        } catch (android.os.RemoteException e) {
            Logger2.d(TAG, "remote exception: " + e.getMessage());
            return false;
        } catch (OperationApplicationException e) {
            Logger2.d(TAG, "operation exception: " + e.getMessage());
            return false;
        }
    }

    /**
     * The success path returns directly, so attribute only ever holds the null set by one of the
     * key-store, TLS-setup or JSON catch branches.
     */
    private DirectoryAttribute fetchDirectoryAttribute() throws RemoteException, IOException {
        DirectoryAttribute attribute;
        try {
            CloudFileApi cloudFileApi = new CloudFileApi(mBduss, mUid);
            return cloudFileApi.queryDirectoryAttribute(mFsid, mIsShared,
                    mStartIndex, mEndIndex);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, "", e);
            attribute = null;
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, "", e);
            attribute = null;
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, "", e);
            attribute = null;
        } catch (KeyStoreException e) {
            Logger2.e(TAG, "", e);
            attribute = null;
        } catch (JSONException e) {
            Logger2.e(TAG, "", e);
            attribute = null;
        }
        return attribute;
    }

}
