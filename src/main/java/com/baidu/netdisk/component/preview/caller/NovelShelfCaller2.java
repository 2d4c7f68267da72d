/*
 * Static facade over the novel shelf data store. Every method looks up a
 * NovelServiceDataBaseProviderGen through CommunicationManager's singleton proxy on each call and
 * forwards its arguments unchanged. Nothing is cached or shared between calls, so the methods can
 * be called in any order. When the lookup yields null, each method falls back to a fixed value:
 * null for Cursor and String results, false for boolean results, -1 for int results, and no action
 * for void ones. Callers therefore need a null check on every cursor, and a false result may mean
 * either a real negative answer or an absent provider.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;
import java.util.List;

public final class NovelShelfCaller2 {

    /**
     * A returned Cursor belongs to the caller, who has to close it. A null result means no
     * provider was found, so check for it before moving the cursor.
     */
    public static Cursor queryNovelShelfList() {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.queryNovelShelfList();
        }
        return null;
    }

    /**
     * This overload passes limit and month to the provider exactly as given. No range check on
     * limit happens in this class.
     */
    public static Cursor queryNovelShelfList(int limit, String month) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.queryNovelShelfList(limit, month);
        }
        return null;
    }

    public static Cursor queryNovelById(String file) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.queryNovelById(file);
        }
        return null;
    }

    public static Cursor queryNovelByMd5(String md5) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.queryNovelByMd5(md5);
        }
        return null;
    }

    /**
     * Both selection and md5 go straight to the provider, and this class builds no query text of
     * its own.
     */
    public static Cursor queryNovel(String selection, String md5) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.queryNovel(selection, md5);
        }
        return null;
    }

    public static Cursor queryNovelByLocalPath(String localPath) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.queryNovelByLocalPath(localPath);
        }
        return null;
    }

    /**
     * False is also returned when no provider exists. A caller therefore cannot tell "not on the
     * shelf" apart from "store not reachable" using this value alone.
     */
    public static boolean isNovelExistByMd5(String md5) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.isNovelExistByMd5(md5);
        }
        return false;
    }

    public static boolean isNovelExistByFsid(String fsid) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.isNovelExistByFsid(fsid);
        }
        return false;
    }

    /**
     * When no provider is found this returns -1. Any other value is whatever the provider's
     * updateNovelPercent returns.
     */
    public static int updateNovelPercent(String fsid, String percent) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.updateNovelPercent(fsid, percent);
        }
        return -1;
    }

    /**
     * Follows the same fallback as updateNovelPercent: -1 means the provider was never reached.
     */
    public static int updateLocalNovelPercent(String path, String percent) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.updateLocalNovelPercent(path, percent);
        }
        return -1;
    }

    /**
     * As with the two update methods above, -1 signals that no provider was reached.
     */
    public static int updateCloudNovelName(String fsid, String localPath, String newPath) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.updateCloudNovelName(fsid, localPath, newPath);
        }
        return -1;
    }

    /**
     * The whole list is handed to the provider in a single call. A false result covers both a
     * failed delete on the provider side and a missing provider.
     */
    public static boolean deleteCloudNovelFromShelf(List<String> md5) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.deleteCloudNovelFromShelf(md5);
        }
        return false;
    }

    /**
     * This method and deleteLocalNovelFromShelfByPath each forward to the provider method of the
     * same name. This class does not route one through the other.
     */
    public static boolean deleteLocalNovelFromShelf(List<String> paths) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.deleteLocalNovelFromShelf(paths);
        }
        return false;
    }

    public static boolean deleteLocalNovelFromShelfByPath(List<String> localPaths) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.deleteLocalNovelFromShelfByPath(localPaths);
        }
        return false;
    }

    /**
     * Returns nothing. If no provider is found, the content is not inserted and the caller is not
     * told.
     */
    public static void bulkInsertLocalNovels(Context context, String content) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            caller.bulkInsertLocalNovels(context, content);
        }
    }

    /**
     * isLocalNovel passes through unchanged. False is returned both when no provider exists and
     * when the provider reports false.
     */
    public static boolean insertNovelShelf(String md5, boolean isLocalNovel) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.insertNovelShelf(md5, isLocalNovel);
        }
        return false;
    }

    /**
     * Returns nothing, so any result stays inside the provider. md5List is handed over as the same
     * list object, not a copy.
     */
    public static void findNeedAddCloudData(ArrayList<String> md5List) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            caller.findNeedAddCloudData(md5List);
        }
    }

    /**
     * Null comes back either when no provider exists or when the provider itself returns null for
     * qrUri.
     */
    public static String getRemoteUrlByLocalUri(String qrUri) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.getRemoteUrlByLocalUri(qrUri);
        }
        return null;
    }

    /**
     * Both lists and shouldPostProgress pass through unchanged. False is returned when no provider
     * exists.
     */
    public static boolean bulkUpdateLocalNovels(Context context, List<String> deleteNovels, List<String> reScanNovels, boolean shouldPostProgress) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.bulkUpdateLocalNovels(context, deleteNovels, reScanNovels, shouldPostProgress);
        }
        return false;
    }

    /**
     * Dropped silently when no provider is found, so nothing is cleared in that case.
     */
    public static void clearLocalNovels(Context context) {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            caller.clearLocalNovels(context);
        }
    }

    /**
     * Follows the same cursor rule as queryNovelShelfList: check for null, and close whatever
     * comes back.
     */
    public static Cursor queryNovelProgress() {
        NovelServiceDataBaseProviderGen caller = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (null != caller) {
            return caller.queryNovelProgress();
        }
        return null;
    }
}
