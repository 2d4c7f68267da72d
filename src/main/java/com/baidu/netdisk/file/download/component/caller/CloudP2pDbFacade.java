/*
 * Gives the download component access to sharing and contact data held by a CloudP2pDbApiGen
 * provider: task records, a members loader, content Uris, selection strings and Cursor column
 * readers, each reached through CommunicationManager on every call. The Strings from
 * getSelectionByPath and getSelectionByFsid are the input type getFileIsShareResult accepts, and
 * getShareFsid reads a Cursor of the kind it returns. When the proxy is missing, results fall back
 * to null for objects, false for booleans and -1 for ints, void calls do nothing and callbacks are
 * not passed on.
 */
package com.baidu.netdisk.file.download.component.caller;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import java.util.ArrayList;
import java.util.HashSet;

import com.baidu.netdisk.component.core.communication.CommunicationManager;
import com.baidu.netdisk.db.DatabaseCursorLoader;

public final class CloudP2pDbFacade {
    /**
     * With no provider nothing is deleted, and the caller gets no signal of that because the
     * method is void.
     */
    public static void delDlinkRecordByTaskId(int taskId) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return;
        }
        service.delDlinkRecordByTaskId(taskId);
    }

    /**
     * The four task record queries share one shape: a task id in, a Cursor out, or null when the
     * provider is missing, so each caller must null-check before moving or reading the cursor.
     */
    public static Cursor getDownloadUKRecordByTaskId(int taskId) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getDownloadUKRecordByTaskId(taskId);
    }

    public static Cursor getDownloadPathRecordByTaskId(int taskId) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getDownloadPathRecordByTaskId(taskId);
    }

    public static Cursor getDownloadFileIdRecordByTaskId(int taskId) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getDownloadFileIdRecordByTaskId(taskId);
    }

    public static Cursor getDownloadParameterRecordByTaskId(int taskId) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getDownloadParameterRecordByTaskId(taskId);
    }

    /**
     * Returns the provider's loader for the group and uk pair; a null here must be checked before
     * the loader is used.
     */
    public static DatabaseCursorLoader getShareDirectoryMembersLoader(long groupId, long uk) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getShareDirectoryMembersLoader(groupId, uk);
    }

    /**
     * Returns false when the proxy is missing, and then callBack is never passed on, so a false
     * from here does not by itself show the directories are unshared.
     */
    public static boolean isDirecctoryShared(HashSet<Long> gidSet, ArrayList<String> cloudFiles, CloudP2pDbCallBack callBack) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return false;
        }
        return service.isDirecctoryShared(gidSet, cloudFiles, callBack);
    }

    /**
     * context, taskId and uk go through unchanged; no notice setting is written when the proxy is
     * null.
     */
    public static void setShareDirectoryNotNotice(Context context, int taskId, long uk) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return;
        }
        service.setShareDirectoryNotNotice(context, taskId, uk);
    }

    /**
     * false here also covers a missing provider, so it cannot be told apart from an fsid outside
     * every shared directory in gidSet.
     */
    public static boolean isShareDirectoryOrSubDirectory(HashSet<Long> gidSet, long fsid) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return false;
        }
        return service.isShareDirectoryOrSubDirectory(gidSet, fsid);
    }

    /**
     * The three notice getters return provider constants; with no provider each returns -1, making
     * all three equal, so an equality test against them matches any of them in that case.
     */
    public static int noticeNone() {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return -1;
        }
        return service.noticeNone();
    }

    public static int noticeShare() {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return -1;
        }
        return service.noticeShare();
    }

    public static int noticeShareDirectory() {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return -1;
        }
        return service.noticeShareDirectory();
    }

    /**
     * Statistics are reported only when the proxy exists; otherwise the event is dropped silently.
     */
    public static void onShareStatistic(int action, int param1, int param2) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return;
        }
        service.onShareStatistic(action, param1, param2);
    }

    /**
     * The people and group Uri builders return null without a provider; nothing here checks uk or
     * gid for zero or negative values.
     */
    public static Uri getPeopleUriByUK(long uk) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getPeopleUriByUK(uk);
    }

    public static Uri getGroupsUriById(long gid) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getGroupsUriById(gid);
    }

    /**
     * The selection string is produced by the provider; this method neither escapes nor alters
     * path.
     */
    public static String getSelectionByPath(String path) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getSelectionByPath(path);
    }

    public static String getSelectionByFsid(String fsid) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getSelectionByFsid(fsid);
    }

    /**
     * A null selection, such as the one getSelectionByPath returns without a provider, is
     * forwarded here as is; the result is the provider's Cursor or null.
     */
    public static Cursor getFileIsShareResult(String selectionStr) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getFileIsShareResult(selectionStr);
    }

    /**
     * Returns null whenever the proxy is missing, whatever the cursor holds.
     */
    public static String getShareFsid(Cursor result) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getShareFsid(result);
    }

    /**
     * The member readers take a cursor the caller supplies; the String readers fall back to null
     * and getMembersRole to -1.
     */
    public static String getMembersFaceUrl(Cursor cursor) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getMembersFaceUrl(cursor);
    }

    public static String getMembersShowName(Cursor cursor) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getMembersShowName(cursor);
    }

    /**
     * A -1 fallback from here can be passed to isGroupsRole, which itself returns false when the
     * provider is missing.
     */
    public static int getMembersRole(Cursor cursor) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return -1;
        }
        return service.getMembersRole(cursor);
    }

    public static String getMembersRelation(Cursor cursor) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getMembersRelation(cursor);
    }

    public static String getPeopleAvatarUrl(Cursor cursor) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getPeopleAvatarUrl(cursor);
    }

    /**
     * Returns a boxed Long: null when the proxy is missing, and assigning that to a primitive long
     * throws NullPointerException on unboxing.
     */
    public static Long getPeopleUK(Cursor cursor) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getPeopleUK(cursor);
    }

    public static boolean isGroupsRole(int role) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return false;
        }
        return service.isGroupsRole(role);
    }

    /**
     * Follow list Cursor for uk, or null without a provider; callers must check before reading it.
     */
    public static Cursor getFollowlistByUK(long uk) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getFollowlistByUK(uk);
    }

    /**
     * Both message Uri builders take an owner id plus msg_id and forward them unchanged; null
     * means no Uri could be obtained.
     */
    public static Uri getGroupsMessagesUriByGroup(long gid, long msg_id) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getGroupsMessagesUriByGroup(gid, msg_id);
    }

    public static Uri getPeopleMessagesUriByUK(long uk, long msg_id) {
        CloudP2pDbApiGen service = CommunicationManager.getInstance().getProxy().create(CloudP2pDbApiGen.class);
        if (service == null) {
            return null;
        }
        return service.getPeopleMessagesUriByUK(uk, msg_id);
    }

}
