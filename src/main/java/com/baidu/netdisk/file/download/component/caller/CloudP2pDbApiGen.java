/*
 * Declares database helpers on the cloud P2P provider. They cover share lookups by fsid or path,
 * group and people URIs, member fields read from cursors, notice type codes, and download-link
 * records keyed by task id.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;
import com.baidu.netdisk.db.DatabaseCursorLoader;

import java.util.ArrayList;
import java.util.HashSet;

@Caller("com.baidu.netdisk.cloudp2p.component.provider.CloudP2pDbApi")
public interface CloudP2pDbApiGen {
    String getShareFsid(Cursor cursor);

    /**
     * Takes a set of fsids and a list of paths, and also reports through the callback as well as
     * the boolean return.
     */
    boolean isDirecctoryShared(HashSet<Long> fsids, ArrayList<String> paths, CloudP2pDbCallBack callBack);

    boolean isShareDirectoryOrSubDirectory(HashSet<Long> fsids, long fsid);

    void setShareDirectoryNotNotice(Context context, int type, long fsid);

    String getSelectionByFsid(String fsid);

    Cursor getFileIsShareResult(String selection);

    Uri getGroupsUriById(long groupId);

    Uri getGroupsMessagesUriByGroup(long groupId, long uk);

    String getMembersFaceUrl(Cursor cursor);

    String getMembersShowName(Cursor cursor);

    String getMembersRelation(Cursor cursor);

    int getMembersRole(Cursor cursor);

    String getSelectionByPath(String path);

    Long getPeopleUK(Cursor cursor);

    Uri getPeopleUriByUK(long uk);

    Uri getPeopleMessagesUriByUK(long peopleUk, long uk);

    String getPeopleAvatarUrl(Cursor cursor);

    Cursor getFollowlistByUK(long uk);

    DatabaseCursorLoader getShareDirectoryMembersLoader(long fsid, long uk);

    /**
     * These three return int notice codes, for use with setShareDirectoryNotNotice's type
     * argument.
     */
    int noticeShareDirectory();

    int noticeNone();

    int noticeShare();

    boolean isGroupsRole(int role);

    void onShareStatistic(int type, int count, int total);

    /**
     * The four task-id queries return cursors, and the caller must close each one.
     * delDlinkRecordByTaskId removes records by the same key.
     */
    Cursor getDownloadPathRecordByTaskId(int taskId);

    Cursor getDownloadParameterRecordByTaskId(int taskId);

    Cursor getDownloadUKRecordByTaskId(int taskId);

    Cursor getDownloadFileIdRecordByTaskId(int taskId);

    void delDlinkRecordByTaskId(int taskId);
}
