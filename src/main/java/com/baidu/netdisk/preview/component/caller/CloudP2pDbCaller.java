/*
 * Forwards each static call to a CloudP2pDbApiGen obtained from the CommunicationManager proxy,
 * covering download task records, shared-directory checks, notice types, share statistics, content
 * URIs and reads from cursors. Every method creates the provider again on each call and the class
 * keeps no state, so the calls need no particular order. When create returns null, the void
 * methods do nothing and the others return a fixed fallback: null for objects, false for booleans
 * and -1 for ints.
 */
package com.baidu.netdisk.preview.component.caller;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.db.DatabaseCursorLoader;

import java.util.ArrayList;
import java.util.HashSet;

public final class CloudP2pDbCaller {

    /**
     * With no provider the delete is silently skipped, and the caller gets no sign that the record
     * is still there.
     */
    public static void delDlinkRecordByTaskId(int taskId) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        if (provider != null) {
            provider.delDlinkRecordByTaskId(taskId);
        }
    }

    /**
     * The four task-id lookups below share one shape: each returns the provider's Cursor for the
     * given task id, or null when no provider exists, so callers must check for null before
     * reading rows.
     */
    public static Cursor getDownloadUKRecordByTaskId(int taskId) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getDownloadUKRecordByTaskId(taskId)
                : null;
    }

    public static Cursor getDownloadPathRecordByTaskId(int taskId) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getDownloadPathRecordByTaskId(taskId)
                : null;
    }

    public static Cursor getDownloadFileIdRecordByTaskId(int taskId) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getDownloadFileIdRecordByTaskId(taskId)
                : null;
    }

    public static Cursor getDownloadParameterRecordByTaskId(int taskId) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getDownloadParameterRecordByTaskId(taskId)
                : null;
    }

    /**
     * Returns the provider's DatabaseCursorLoader for the shared directory identified by fsId and
     * uk; callers must handle a null loader before starting it.
     */
    public static DatabaseCursorLoader getShareDirectoryMembersLoader(long fsId, long uk) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getShareDirectoryMembersLoader(fsId, uk)
                : null;
    }

    /**
     * A missing provider yields false, which reads the same as a real "not shared" answer, and
     * callBack is then never handed on, so no callback arrives from the provider.
     */
    public static boolean isDirecctoryShared(HashSet<Long> directotyFsIdSet,
            ArrayList<String> sharedDirs, CloudP2pDbCallBack callBack) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.isDirecctoryShared(directotyFsIdSet, sharedDirs, callBack)
                : false;
    }

    /**
     * context, type and uk pass through unchanged; without a provider the setting is not written
     * and nothing is reported back.
     */
    public static void setShareDirectoryNotNotice(Context context, int type, long uk) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        if (provider != null) {
            provider.setShareDirectoryNotNotice(context, type, uk);
        }
    }

    public static boolean isShareDirectoryOrSubDirectory(HashSet<Long> directotyFsIdSet,
            long sharefsId) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.isShareDirectoryOrSubDirectory(directotyFsIdSet, sharefsId)
                : false;
    }

    /**
     * The three notice getters return the provider's int values, or -1 without a provider, so a
     * stored value compared against them should allow for -1.
     */
    public static int noticeNone() {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.noticeNone()
                : -1;
    }

    public static int noticeShare() {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.noticeShare()
                : -1;
    }

    public static int noticeShareDirectory() {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.noticeShareDirectory()
                : -1;
    }

    /**
     * The statistic event is dropped when no provider is created.
     */
    public static void onShareStatistic(int eventid, int shareType, int shareFunction) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        if (provider != null) {
            provider.onShareStatistic(eventid, shareType, shareFunction);
        }
    }

    /**
     * The URI builders here and below return null without a provider, so a null Uri must be
     * handled before it is used in a query.
     */
    public static Uri getPeopleUriByUK(long uk) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getPeopleUriByUK(uk)
                : null;
    }

    public static Uri getGroupsUriById(long id) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getGroupsUriById(id)
                : null;
    }

    /**
     * Returns selection text built by the provider from path; a null result means no provider, and
     * a null selection passed to a ContentResolver query matches every row rather than none.
     */
    public static String getSelectionByPath(String path) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getSelectionByPath(path)
                : null;
    }

    public static String getSelectionByFsid(String fsId) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getSelectionByFsid(fsId)
                : null;
    }

    /**
     * Returns the provider's cursor about whether path is shared, or null with no provider.
     */
    public static Cursor getFileIsShareResult(String path) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getFileIsShareResult(path)
                : null;
    }

    /**
     * The cursor readers from here to getPeopleUK hand the cursor to the provider and return its
     * reading of one field; the fallbacks are null for strings, -1 for the role and a null Long
     * for the uk.
     */
    public static String getShareFsid(Cursor cursor) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getShareFsid(cursor)
                : null;
    }

    public static String getMembersFaceUrl(Cursor cursor) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getMembersFaceUrl(cursor)
                : null;
    }

    public static String getMembersShowName(Cursor cursor) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getMembersShowName(cursor)
                : null;
    }

    public static int getMembersRole(Cursor cursor) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getMembersRole(cursor)
                : -1;
    }

    public static String getMembersRelation(Cursor cursor) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getMembersRelation(cursor)
                : null;
    }

    public static String getPeopleAvatarUrl(Cursor cursor) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getPeopleAvatarUrl(cursor)
                : null;
    }

    /**
     * Returns a boxed Long so that the missing-provider case can be null; unboxing the result into
     * a long without checking it throws NullPointerException.
     */
    public static Long getPeopleUK(Cursor cursor) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getPeopleUK(cursor)
                : null;
    }

    /**
     * Returns false without a provider, the same value as a state the provider does not accept as
     * a groups role.
     */
    public static boolean isGroupsRole(int state) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.isGroupsRole(state)
                : false;
    }

    /**
     * Returns the provider's follow-list cursor for uk, or null.
     */
    public static Cursor getFollowlistByUK(long uk) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getFollowlistByUK(uk)
                : null;
    }

    /**
     * Builds the messages URI for a group and message id through the provider, or returns null.
     */
    public static Uri getGroupsMessagesUriByGroup(long groupId, long messageId) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getGroupsMessagesUriByGroup(groupId, messageId)
                : null;
    }

    public static Uri getPeopleMessagesUriByUK(long uk, long messageId) {
        final CloudP2pDbApiGen provider = CommunicationManager.getInstance().getProxy().create(
                CloudP2pDbApiGen.class);
        return provider != null ? provider.getPeopleMessagesUriByUK(uk, messageId)
                : null;
    }
}
