/*
 * Declares shelf database calls: bulk inserts and updates, deletes by id, fsid or path, existence
 * checks by fsid or md5, and queries that return a Cursor. The @Caller value names the provider
 * class.
 */
package com.baidu.netdisk.component.preview.caller;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;
import java.util.List;

@Caller("com.baidu.netdisk.bdreader.main.provider.NovelServiceDataBaseProvider")
public interface NovelServiceDataBaseProviderGen {

    /**
     * Takes all the paths as one String, whereas the update and delete calls take Lists.
     */
    void bulkInsertLocalNovels(Context context, String paths);

    boolean bulkUpdateLocalNovels(Context context, List<String> oldPaths, List<String> newPaths, boolean isDirectory);

    void clearLocalNovels(Context context);

    boolean deleteCloudNovelFromShelf(List<String> fsids);

    boolean deleteLocalNovelFromShelf(List<String> ids);

    boolean deleteLocalNovelFromShelfByPath(List<String> paths);

    /**
     * Returns void, so whatever it finds is not handed back to the caller as a return value.
     */
    void findNeedAddCloudData(ArrayList<String> fsids);

    String getRemoteUrlByLocalUri(String localUri);

    boolean insertNovelShelf(String novel, boolean isLocal);

    boolean isNovelExistByFsid(String fsid);

    boolean isNovelExistByMd5(String md5);

    Cursor queryNovel(String id, String path);

    Cursor queryNovelById(String id);

    Cursor queryNovelByLocalPath(String localPath);

    Cursor queryNovelByMd5(String md5);

    Cursor queryNovelProgress();

    Cursor queryNovelShelfList();

    /**
     * This overload of queryNovelShelfList adds an int type filter and a sortOrder string.
     */
    Cursor queryNovelShelfList(int type, String sortOrder);

    int updateCloudNovelName(String fsid, String name, String path);

    int updateLocalNovelPercent(String path, String percent);

    int updateNovelPercent(String id, String percent);
}
