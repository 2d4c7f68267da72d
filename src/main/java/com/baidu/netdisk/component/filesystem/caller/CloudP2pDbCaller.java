/*
 * Provides static pass-through access to CloudP2P data operations: task-id record cursors, a
 * share-members loader, share checks, notice values, statistics, people and group URIs, selection
 * strings and cursor column readers. Each method asks the CommunicationManager singleton's proxy
 * to create a CloudP2pDbApiGen, passes its arguments straight through when one is returned, and
 * hands back the result unchanged. Nothing is cached or shared between calls, because the proxy is
 * looked up again on every call, so no method depends on another having run first. When the proxy
 * yields null, a void method does nothing and a value method returns a fallback: null for objects,
 * -1 for ints and false for booleans.
 */
package com.baidu.netdisk.component.filesystem.caller;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.db.DatabaseCursorLoader;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * All members are static and there are no fields, so concurrent calls share nothing here beyond
 * the CommunicationManager singleton they each consult.
 */
public final class CloudP2pDbCaller {
    
    /**
     * With no delegate the delete is skipped silently, and the caller gets no signal that no
     * record was removed.
     */
    public static void delDlinkRecordByTaskId(int downTaskid){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (cloudP2pDbApiGen == null) {
            return;
        }
        cloudP2pDbApiGen.delDlinkRecordByTaskId(downTaskid);
    }
    /**
     * The returned Cursor is handed over to the caller, who must close it, since nothing here
     * closes it. It is null both when no delegate exists and when the delegate itself returns
     * null.
     */
    public static Cursor getDownloadUKRecordByTaskId(int downTaskid){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getDownloadUKRecordByTaskId(downTaskid);
    }
    /**
     * Like the other task-id queries, each call repeats the proxy lookup, so reading several
     * records for one task id performs one lookup per record.
     */
    public static Cursor getDownloadPathRecordByTaskId(int downTaskid){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getDownloadPathRecordByTaskId(downTaskid);
    }
    public static Cursor getDownloadFileIdRecordByTaskId(int downTaskid){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getDownloadFileIdRecordByTaskId(downTaskid);
    }
    public static Cursor getDownloadParameterRecordByTaskId(int downTaskid){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getDownloadParameterRecordByTaskId(downTaskid);
    }
    /**
     * Returns null rather than a loader when no delegate exists, so code that starts the loader
     * must check it first.
     */
    public static DatabaseCursorLoader getShareDirectoryMembersLoader(long uk, long shareId){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getShareDirectoryMembersLoader(uk, shareId);
    }

    /**
     * The false fallback looks the same as a real "not shared" answer. In that case callBack is
     * never invoked, because it is only handed on to the delegate.
     */
    public static boolean isDirecctoryShared(HashSet<Long> localIdSet ,ArrayList<String> selectedPathList, CloudP2pDbCallBack callBack){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? false : cloudP2pDbApiGen.isDirecctoryShared(localIdSet, selectedPathList, callBack);
    }
    /**
     * With no delegate, no notice setting is written for localId and nothing is reported back.
     */
    public static void setShareDirectoryNotNotice(Context mContextBase,int noticeNum, long localId){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (cloudP2pDbApiGen == null) {
            return;
        }
        cloudP2pDbApiGen.setShareDirectoryNotNotice(mContextBase, noticeNum, localId);
    }

    /**
     * False here can mean either "not a shared directory or subdirectory" or "no delegate
     * available".
     */
    public static boolean isShareDirectoryOrSubDirectory(HashSet<Long> localIdList, long parentId){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? false : cloudP2pDbApiGen.isShareDirectoryOrSubDirectory(localIdList, parentId);
    }

    /**
     * All three notice getters fall back to -1. With no delegate, noticeNone() == noticeShare()
     * evaluates to -1 == -1, which is true, so notice values cannot be told apart in that state.
     */
    public static int noticeNone(){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? -1 : cloudP2pDbApiGen.noticeNone();
    }
    public static int noticeShare(){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? -1 : cloudP2pDbApiGen.noticeShare();
    }
    
    public static int noticeShareDirectory(){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? -1 : cloudP2pDbApiGen.noticeShareDirectory();
    }

    /**
     * With no delegate, the statistic event is dropped without any error.
     */
    public static void onShareStatistic(int behavior,int creply, int way){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (cloudP2pDbApiGen == null) {
            return;
        }
        cloudP2pDbApiGen.onShareStatistic(behavior,creply,way);
    }
    /**
     * The URI getters return null with no delegate, so check the result before passing it to a
     * ContentResolver or loader.
     */
    public static Uri getPeopleUriByUK(long uk){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getPeopleUriByUK(uk);
    }
    public static Uri getGroupsUriById(long uid){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getGroupsUriById(uid);
    }
    /**
     * The selection string is null when no delegate exists, so check it before building a query
     * from it.
     */
    public static String getSelectionByPath(String path){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getSelectionByPath(path);
    }
    public static String getSelectionByFsid(String fsid){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getSelectionByFsid(fsid);
    }
    /**
     * As with the other cursor queries, the caller owns and must close the returned Cursor.
     */
    public static Cursor getFileIsShareResult(String projection){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getFileIsShareResult(projection);
    }
    /**
     * The cursor readers take a cursor the caller has already positioned. This class neither moves
     * nor closes it and leaves reading the columns to the delegate.
     */
    public static String getShareFsid(Cursor cursor){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getShareFsid(cursor);
    }
    public static String getMembersFaceUrl(Cursor cursor){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getMembersFaceUrl(cursor);
    }
    public static String getMembersShowName(Cursor cursor){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getMembersShowName(cursor);
    }
    /**
     * Falls back to -1 with no delegate, and passing that -1 on to isGroupsRole in the same state
     * then yields false.
     */
    public static int getMembersRole(Cursor cursor){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? -1 : cloudP2pDbApiGen.getMembersRole(cursor);
    }
    public static String getMembersRelation(Cursor cursor){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getMembersRelation(cursor);
    }
    public static String getPeopleAvatarUrl(Cursor cursor){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getPeopleAvatarUrl(cursor);
    }
    
    /**
     * Returns a boxed Long that is null with no delegate, so assigning it straight to a long
     * throws NullPointerException.
     */
    public static Long getPeopleUK(Cursor cursor){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getPeopleUK(cursor);
    }
    /**
     * False here does not prove the role is a non-group role, because it is also the fallback when
     * no delegate exists.
     */
    public static boolean isGroupsRole(int role){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? false : cloudP2pDbApiGen.isGroupsRole(role);
    }
    /**
     * The caller owns the returned Cursor and must close it. The value passed as HUId goes to the
     * delegate unchanged.
     */
    public static Cursor getFollowlistByUK(long HUId){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getFollowlistByUK(HUId);
    }
    
    /**
     * The message URIs are built only by the delegate from the ids given, and both getters return
     * null when it is unavailable.
     */
    public static Uri getGroupsMessagesUriByGroup(long uid,long gid){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getGroupsMessagesUriByGroup(uid, gid);
    }
    public static Uri getPeopleMessagesUriByUK(long selfId , long HUId){
        CloudP2pDbApiGen cloudP2pDbApiGen = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        return cloudP2pDbApiGen == null ? null : cloudP2pDbApiGen.getPeopleMessagesUriByUK(selfId, HUId);
    }
}
