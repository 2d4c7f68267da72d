/*
 * Loads a shared directory's person and file id pairs from the local provider and sends them to
 * the server in groups of at most 100. The returned persons (id, owner uk, cover url) are written
 * back in one provider batch per group. performExecute drives loadPersonParams, the grouping, then
 * requestPersons, buildOperations and applyOperations for each group. Whether the first group's
 * batch first wipes the account's person rows depends on the is_diff_cloud_image_success_
 * preference for the path, which ShareCloudImageDiffJob sets. On success the run time is stored
 * and code 1 goes to the receiver; failures go through the network or service error handlers.
 */
package com.baidu.netdisk.sharecloudimage.service;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.sharecloudimage.network.SharePersonInfo;
import com.baidu.netdisk.sharecloudimage.network.ShareCloudImageApi;
import com.baidu.netdisk.sharecloudimage.model.ShareImagePerson;
import com.baidu.netdisk.sharecloudimage.model.ShareImagePersonResponse;
import com.baidu.netdisk.sharecloudimage.provider.ShareImageUris;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;
import com.baidu.netdisk.statistics.BaseReportJob;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import org.json.JSONException;

final class ListPersonJob extends BaseReportJob {


    /**
     * 获取人物关系的间隔时间为2小时
     */
    private static final long PERSON_LIST_INTERVAL = 2 * 60 * 60 * 1000;
    static final String TAG ="ListPersonJob";
    private final Context mContext;
    private final String mBduss;
    private final ResultReceiver resultReceiver;
    private final String path;
    private final String mUid;

    ListPersonJob(Context context, String path, ResultReceiver resultReceiver,
                         String bduss, String uid) {
        super(TAG);
        this.path = path;
        mContext = context;
        this.resultReceiver = resultReceiver;
        mBduss = bduss;
        mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        // Per-path key that holds the time of the last run in which at least one group succeeded.
        String getPersonListKey = "get_person_list_time_" +path;
        Collection<SharePersonInfo> paramList = loadPersonParams();
        // Null means no cursor, no rows or a read error; this counts as nothing to fetch, so code
        // 1 is sent rather than an error.
        if(paramList == null){
            Logger2.d(TAG,path + "本地没有人物关系数据");
            if (resultReceiver != null){
                resultReceiver.send(1, Bundle.EMPTY);
            }
            return;
        }
        Logger2.d(TAG,"size:"+paramList.size());
        // 每组最多100条，分批请求
        Collection<Collection<SharePersonInfo>> APIParamList = new ArrayList<Collection<SharePersonInfo>>();
        Collection<SharePersonInfo> group = new HashSet<SharePersonInfo>();
        int size = 0;
        // A group fills to 100 before a new one starts. With 250 entries, the 101st and 201st
        // entries each close the current group, giving 100, 100 and 50; the last group is added
        // after the loop.
        for(SharePersonInfo bean : paramList){
            if(size >= 100){
                APIParamList.add(group);
                group = new HashSet<SharePersonInfo>();
                size = 0;
                Logger2.d(TAG,"iterator");
            }
            group.add(bean);
            size ++;
        }
        if(group.size() > 0){
            APIParamList.add(group);
        }
        // Only the latest exception of each kind is kept, and they matter only if no group
        // succeeded.
        RemoteException remoteException = null;
        IOException ioException = null;
        boolean execSuccess = false;
        int blockSize;
        ArrayList<ShareImagePerson> list;
        // True only for the first non-empty group, so the old person rows are deleted at most
        // once, before that group's inserts, and later groups only add rows.
        boolean IS_DIFF_READY = true;
        String isDiffSuccessKey = "is_diff_cloud_image_success_" + path;
        boolean isDiffSuccess = AppConfig4.getPrefs().getBoolean(isDiffSuccessKey);
        for(Collection<SharePersonInfo> block : APIParamList){
            blockSize = block.size();
            if(blockSize > 0){
                Logger2.d(TAG,"size:"+blockSize);
                ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
                try {
                    // A null response from a security or JSON failure inside requestPersons leaves
                    // execSuccess unchanged and records no exception.
                    ShareImagePersonResponse response = requestPersons(block);
                    if(response != null){
                        list = response.list;
                        ArrayList<ContentProviderOperation> newOperations = buildOperations(list, IS_DIFF_READY && isDiffSuccess);
                        if(newOperations.size() > 0){
                            operations.addAll(newOperations);
                        }
                        if(operations.size() > 0){
                            // A provider failure here surfaces as JSONException, which neither
                            // catch below handles, so it leaves performExecute.
                            applyOperations(operations);
                        }
                        // A single successful group is enough for the whole run to count as a
                        // success.
                        if(!execSuccess){
                            execSuccess = true;
                        }
                    }
                } catch (RemoteException e) {
                    remoteException = e;
                }catch (IOException e){
                    ioException = e;
                }finally {
                    block.clear();
                    operations.clear();
                }
                IS_DIFF_READY = false;
            }
        }
        // With no successful group, a network error is reported before an I/O error. If neither
        // was thrown, for example because every response was null, code 2 is sent.
        if(!execSuccess){
            if(remoteException != null){
                NetworkErrorHandler.handleError(remoteException, resultReceiver);
            }else if(ioException != null){
                ServiceErrorHandler.handleError(ioException, resultReceiver);
            }else{
                if (resultReceiver != null){
                    resultReceiver.send(2, Bundle.EMPTY);
                }
            }
            return;
        }
        // The timestamp is written only when execSuccess is true; commit persists it.
        AppConfig4.getPrefs().putLong(getPersonListKey, System.currentTimeMillis());
        AppConfig4.getPrefs().commit();
        if (resultReceiver != null){
            resultReceiver.send(1, Bundle.EMPTY);
        }
    }

    /**
     * Key, algorithm, unsupported-operation and JSON failures are logged and yield null. The
     * netdisk RemoteException and IOException propagate to performExecute.
     */
    private ShareImagePersonResponse requestPersons(Collection<SharePersonInfo> paramList)
            throws RemoteException, IOException {
        ShareImagePersonResponse response = null;
        ShareCloudImageApi api;
        try {
            api = new ShareCloudImageApi(mBduss , mUid);
            response = api.fetchSharePersons(path, paramList);
        } catch (KeyManagementException e) {
            Logger2.w(TAG, "getPerson", e);
        } catch (UnrecoverableKeyException e) {
            Logger2.w(TAG, "getPerson", e);
        } catch (UnsupportedOperationException e) {
            Logger2.w(TAG, "getPerson", e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.w(TAG, "getPerson", e);
        } catch (KeyStoreException e) {
            Logger2.w(TAG, "getPerson", e);
        } catch (JSONException e) {
            Logger2.w(TAG, "getPerson", e);
        }
        return response;
    }

    /**
     * Adds one delete covering all person rows of the account when deleteOld is true, then one
     * insert per returned person. owner_uk is the first id parsed from path and is the same for
     * every row. A null or empty list yields only the delete, or nothing at all.
     */
    private ArrayList<ContentProviderOperation> buildOperations(ArrayList<ShareImagePerson> list,
                                                                boolean deleteOld) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        Uri uri = ShareImageUris.buildPersonUri(mBduss);
        if(deleteOld){
            operations.add(ContentProviderOperation.newDelete(uri).build());
        }
        if(list != null && !list.isEmpty()){
            long uk = ShareDirectoryContract.Directories.parseShareIds(path).first;
            for(ShareImagePerson bean : list){
                ContentValues values = new ContentValues();
                values.put("person_id", bean.personId);
                values.put("owner_uk", uk);
                values.put("cover_url", bean.coverUrl);
                operations.add(ContentProviderOperation.newInsert(uri).withValues(values).build());
            }
        }
        return operations;
    }

    /**
     * Runs the operations as one provider batch. It returns false when the list is empty, and
     * otherwise whether any result came back. Both provider failures are logged and rethrown as
     * JSONException with the same message.
     */
    private boolean applyOperations(ArrayList<ContentProviderOperation> operations) throws JSONException {
        if (operations.isEmpty()) {
            return false;
        }
        try {
            ContentProviderResult[] results = mContext.getContentResolver().applyBatch(ShareImageUris.CONTENT_AUTHORITY, operations);
            return results.length != 0;
        } catch (android.os.RemoteException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        } catch (OperationApplicationException e) {
            Logger2.e(TAG, "flush", e);
            throw new JSONException(e.getMessage());
        }
    }



    /**
     * Collects person_id and fs_id from each row of the path's relation uri into a set. It returns
     * null when the query gives no cursor, finds no rows or throws, and the cursor is closed on
     * every path once opened.
     */
    private Collection<SharePersonInfo> loadPersonParams() {
        Uri uri = ShareImageUris.buildPersonRelationUri(mBduss, path);
        String[] projection = new String[]{"person_id","fs_id"};
        Cursor cursor = mContext.getContentResolver().query(uri, projection,
                null, null, null);
        if(cursor == null){
            return null;
        }
        Collection<SharePersonInfo> paramList;
        try{
            if (cursor.moveToFirst()) {
                paramList = new HashSet<SharePersonInfo>();
            }else{
                return null;
            }
            String personId;
            String fsId;
            do {
                personId = cursor.getString(0);
                fsId = cursor.getString(1);
                paramList.add(new SharePersonInfo(personId,fsId));
            }while (cursor.moveToNext());

        }catch (Exception e){
            Logger2.w(TAG, "getPersonParams error",e);
            return null;
        }finally {
            cursor.close();
        }
        return paramList;
    }
}
