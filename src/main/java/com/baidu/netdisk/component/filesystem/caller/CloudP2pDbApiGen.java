/*
 * Declares sharing and chat data access. It covers column readers over a Cursor, queries keyed by
 * path, UK, fsid or task id, and content Uri builders for people and groups. It also has
 * selection-string builders and notice kinds exposed as int getters.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * 本地代码生成的注解文件，请勿修改
 */
@Caller("com.baidu.netdisk.cloudp2p.component.provider.CloudP2pDbApi")
public interface CloudP2pDbApiGen {

    String getShareFsid(Cursor cursor);

    /**
     * Notice kinds are read through these three getters, so compare against their results instead
     * of fixed literals.
     */
    int noticeShare();

    int noticeNone();

    int noticeShareDirectory();

    /**
     * Returns a boolean directly and also takes a CloudP2pDbCallBack, whose onResult receives an
     * int.
     */
    boolean isDirecctoryShared(HashSet<Long> dirFsids, ArrayList<String> filePaths, CloudP2pDbCallBack callBack);

    boolean isShareDirectoryOrSubDirectory(HashSet<Long> fsidList, long fsid);

    Cursor getFileIsShareResult(String filePath);

    Cursor getFollowlistByUK(long follow_uk);

    void delDlinkRecordByTaskId(int taskId);

    /**
     * Four task-id lookups each return their own Cursor, named for path, file id, UK and parameter
     * records.
     */
    Cursor getDownloadPathRecordByTaskId(int taskId);

    Cursor getDownloadFileIdRecordByTaskId(int taskId);

    Cursor getDownloadUKRecordByTaskId(int taskId);

    Cursor getDownloadParameterRecordByTaskId(int taskId);

    Uri getPeopleUriByUK(long uk);

    Uri getPeopleMessagesUriByUK(long uk, long time);

    String getPeopleAvatarUrl(Cursor cursor);

    Uri getGroupsUriById(long id);

    Uri getGroupsMessagesUriByGroup(long id, long time);

    boolean isGroupsRole(int role);

    void setShareDirectoryNotNotice(Context context, int operatorType, long uk);

    /**
     * Returns a boxed Long; assigning a null result to a primitive long throws
     * NullPointerException.
     */
    Long getPeopleUK(Cursor cursor);

    int getMembersRole(Cursor cursor);

    String getMembersShowName(Cursor cursor);

    String getMembersFaceUrl(Cursor cursor);

    String getMembersRelation(Cursor cursor);

    com.baidu.netdisk.db.DatabaseCursorLoader getShareDirectoryMembersLoader(long gid, long uk);

    /**
     * Build selection strings for a single fsid or path; the fsid is passed as a String, not a
     * long.
     */
    String getSelectionByFsid(String fsid);

    String getSelectionByPath(String path);

    void onShareStatistic(int is_group, int type, int opt_type);
}
