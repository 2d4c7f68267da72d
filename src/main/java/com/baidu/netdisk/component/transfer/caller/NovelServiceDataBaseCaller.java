/*
 * Bookshelf database queries and updates are forwarded to a NovelServiceDataBaseProviderGen looked
 * up through the CommunicationManager proxy on every call. When the lookup yields null, the Cursor
 * and String methods return null, the boolean methods return false, the int updates return -1 and
 * the void methods do nothing. -1 differs from zero, so a caller can tell that an update was not
 * forwarded only by checking for it explicitly. No state is kept in this class.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Static entry points that forward to {@link NovelServiceDataBaseProviderGen} when it is available.
 */
public final class NovelServiceDataBaseCaller {

    /**
     * A null Cursor means no implementation was found, so check for null before moving or reading
     * it.
     */
    public static Cursor queryNovelShelfList() {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.queryNovelShelfList();
        }
        return null;
    }

    /**
     * state and orderBy are passed through unchecked; whatever the orderBy string holds reaches
     * the implementation as is.
     */
    public static Cursor queryNovelShelfList(int state, String orderBy) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.queryNovelShelfList(state, orderBy);
        }
        return null;
    }

    /**
     * The single-key lookups below (by id, md5, fromId and fromUk, local path) share the same null
     * fallback.
     */
    public static Cursor queryNovelById(String novelId) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.queryNovelById(novelId);
        }
        return null;
    }

    public static Cursor queryNovelByMd5(String md5) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.queryNovelByMd5(md5);
        }
        return null;
    }

    public static Cursor queryNovel(String fromId, String fromUk) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.queryNovel(fromId, fromUk);
        }
        return null;
    }

    public static Cursor queryNovelByLocalPath(String localPath) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.queryNovelByLocalPath(localPath);
        }
        return null;
    }

    /**
     * false covers both a missing novel and a missing implementation; isNovelExistByFsid behaves
     * the same way.
     */
    public static boolean isNovelExistByMd5(String md5) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.isNovelExistByMd5(md5);
        }
        return false;
    }

    public static boolean isNovelExistByFsid(String fsId) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.isNovelExistByFsid(fsId);
        }
        return false;
    }

    /**
     * The -1 fallback is not zero, so a caller testing result > 0 treats it like zero, while one
     * testing result != 0 would take it as a change.
     */
    public static int updateNovelPercent(String percent, String where) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.updateNovelPercent(percent, where);
        }
        return -1;
    }

    /**
     * percent and where are forwarded unchanged, and the same -1 fallback applies.
     */
    public static int updateLocalNovelPercent(String percent, String where) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.updateLocalNovelPercent(percent, where);
        }
        return -1;
    }

    /**
     * shelfName, localPath and where are passed in that order, and all three are Strings, so
     * swapped arguments still compile.
     */
    public static int updateCloudNovelName(String shelfName, String localPath, String where) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.updateCloudNovelName(shelfName, localPath, where);
        }
        return -1;
    }

    /**
     * whereValues is forwarded without an empty or null check; false is returned when no
     * implementation is found.
     */
    public static boolean deleteCloudNovelFromShelf(List<String> whereValues) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.deleteCloudNovelFromShelf(whereValues);
        }
        return false;
    }

    public static boolean deleteLocalNovelFromShelf(List<String> whereValues) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.deleteLocalNovelFromShelf(whereValues);
        }
        return false;
    }

    /**
     * Takes a list of values just like deleteLocalNovelFromShelf, and both are forwarded
     * unchanged.
     */
    public static boolean deleteLocalNovelFromShelfByPath(List<String> values) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.deleteLocalNovelFromShelfByPath(values);
        }
        return false;
    }

    /**
     * This call is void and takes no receiver, so the caller learns nothing about how many novels,
     * if any, were inserted.
     */
    public static void bulkInsertLocalNovels(Context context, String localDir) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            target.bulkInsertLocalNovels(context, localDir);
        }
    }

    /**
     * false is also what comes back when no implementation is found, so it does not prove the
     * insert was refused.
     */
    public static boolean insertNovelShelf(String novelDir, boolean isFromNetDisk) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.insertNovelShelf(novelDir, isFromNetDisk);
        }
        return false;
    }

    /**
     * This method returns nothing and has no callback parameter, so the caller gets no result from
     * this call.
     */
    public static void findNeedAddCloudData(ArrayList<String> pathList) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            target.findNeedAddCloudData(pathList);
        }
    }

    /**
     * A null result also stands for no implementation being found.
     */
    public static String getRemoteUrlByLocalUri(String uri) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.getRemoteUrlByLocalUri(uri);
        }
        return null;
    }

    /**
     * novelPath and novelSize are separate lists forwarded as given; nothing here checks that
     * their lengths match.
     */
    public static boolean bulkUpdateLocalNovels(Context context, List<String> novelPath, List<String> novelSize, boolean setOffline) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.bulkUpdateLocalNovels(context, novelPath, novelSize, setOffline);
        }
        return false;
    }

    /**
     * There is no return value, so a caller cannot confirm the clear happened.
     */
    public static void clearLocalNovels(Context context) {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            target.clearLocalNovels(context);
        }
    }

    /**
     * A null Cursor also results when no implementation is found.
     */
    public static Cursor queryNovelProgress() {
        NovelServiceDataBaseProviderGen target = CommunicationManager.getInstance().getProxy().create(NovelServiceDataBaseProviderGen.class);
        if (target != null) {
            return target.queryNovelProgress();
        }
        return null;
    }
}
