/*
 * Reads and writes per-directory state for one shared directory through the ContentResolver, keyed
 * by the directory id and credential given at construction. cancelOngoingOperation reads the
 * delete state and the refresh state; if either is 1, it reports the busy action to the receiver
 * and returns true. setRefreshing writes that refresh flag. The two package-level methods update
 * or delete cached share-file rows chosen by a server_path IN filter.
 */
package com.baidu.netdisk.cloudfile.service;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.base.CloudFileConfig;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.sharedirectory.provider.ShareDirectoryContract;

import java.util.List;

public class ShareDirectoryHelper {

  private static final String TAG = "ShareDirectoryHelper";

  private final Context mContext;

  private final String directoryId;

  private final String mBduss;

  private final ResultReceiver receiver;

  public ShareDirectoryHelper(Context context, String shareDirectoryId, String bduss, ResultReceiver receiver) {
    this.mContext = context;
    this.directoryId = shareDirectoryId;
    this.mBduss = bduss;
    this.receiver = receiver;
  }

  public void setRefreshing(boolean isRefreshing) {
    ContentValues contentValues = new ContentValues(1);
    contentValues.put("state_is_refreshing", isRefreshing);
    int updateResult = mContext.getContentResolver().update(
      ShareDirectoryContract.ShareFileEntries.buildRefreshFileStateUri(directoryId, mBduss), contentValues,
      null, null);
    KernelLog.d(TAG, "result:" + updateResult);
  }

  public boolean cancelOngoingOperation() {
    // Both states are read on every call. When both are 1, the delete action wins in the reported
    // string.
    boolean isDeleting = getDeleteState() == 1;
    boolean isRefreshing = getRefreshState() == 1;
    boolean cancelled = isDeleting || isRefreshing;
    if (cancelled) {
      if (receiver != null) {
        Bundle cancelResult = new Bundle();
        String cancelOperation = isDeleting ? "com.baidu.netdisk.ACTION_DELETE" :
          CloudFileConfig.getInstance().getRefreshAction();
        cancelResult.putString("com.torsavio.RESULT", cancelOperation);
        // Code 3 carries the action name under the RESULT key. Nothing is sent when receiver is
        // null, but the return value still reports the cancel.
        receiver.send(3, cancelResult);
      }
      KernelLog.d(TAG, "正在强刷" + directoryId + ",本次刷新取消");
    }
    return cancelled;
  }

  /**
   * Returns 0 when the query yields no cursor, yields no row, or throws while reading, so any
   * lookup failure reads as not refreshing.
   */
  private int getRefreshState() {
    int refreshing = 0;
    final Cursor cursor = mContext.getContentResolver().query(
      ShareDirectoryContract.ShareFileEntries.buildRefreshFileStateUri(directoryId, mBduss),
      new String[] {"state_is_refreshing"}, null, null, null);
    if (cursor == null) {
      KernelLog.d(TAG, "isOperatingState cursor is null");
      return refreshing;
    }
    try {
      if (cursor.moveToFirst()) {
        refreshing = cursor.getInt(cursor.getColumnIndex("state_is_refreshing"));
      }
    } catch (Exception e) {
      KernelLog.w(TAG, "getShareDirectoryRefreshState", e);
    } finally {
      cursor.close();
    }
    return refreshing;
  }

  /**
   * Reads the state column of the directory row, with the same fallbacks to 0 as getRefreshState,
   * so a missing row never counts as deleting.
   */
  private int getDeleteState() {
    int deleting = 0;
    final Cursor cursor = mContext.getContentResolver().query(
      ShareDirectoryContract.Directories.buildServerPathUri(directoryId, mBduss),
      new String[] {"state"}, null, null, null);
    if (cursor == null) {
      KernelLog.d(TAG, "isOperatingState cursor is null");
      return deleting;
    }
    try {
      if (cursor.moveToFirst()) {
        deleting = cursor.getInt(cursor.getColumnIndex("state"));
      }
    } catch (Exception e) {
      KernelLog.w(TAG, "getShareDirectoryDeleteState", e);
    } finally {
      cursor.close();
    }
    return deleting;
  }

  void updateShareFilesState(Uri uri, int state, List<String> serverPaths) {
    ContentValues values = new ContentValues(1);
    values.put("state", state);
    int result = mContext.getContentResolver().update(uri, values, buildServerPathFilter(serverPaths), null);
    KernelLog.d(TAG, "result:" + result);
  }

  void deleteShareFilesCache(Uri uri, List<String> serverPaths) {
    int result = mContext.getContentResolver().delete(uri, buildServerPathFilter(serverPaths), null);
    KernelLog.w(TAG, "deleteShareFilesCache result:" + result);
  }

  /**
   * Doubles each single quote so that a path stays one literal: [/a, /it's] gives server_path
   * IN('/a','/it''s'). The trailing comma is removed when present. An empty list gives server_path
   * IN(), and a null list throws.
   */
  private String buildServerPathFilter(List<String> serverPaths) {
    StringBuilder filter = new StringBuilder();
    filter.append("server_path");
    filter.append(" IN(");
    for (String path : serverPaths) {
      filter.append("'");
      filter.append(path.replaceAll("'", "''"));
      filter.append("',");
    }
    if (filter.lastIndexOf(",") != -1) {
      filter.deleteCharAt(filter.length() - 1);
    }
    filter.append(")");
    return filter.toString();
  }
}
