package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.database.Cursor;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;
import java.util.List;

/**
 * The Cursor methods return cursors that the caller owns and must close. Ids and progress values
 * are passed as Strings throughout.
 */
@Caller("com.baidu.netdisk.bdreader.main.provider.NovelServiceDataBaseProvider")
public interface NovelServiceDataBaseProviderGen {

    /**
     * 查询小说（包括数据库中的所有小说）
     * @return 小说文件列表
     */
    Cursor queryNovel(String selection, String selectionArg);


    /**
     * 查询小说（包括数据库中的所有小说）
     *
     * @param novelId 数据库中小说的主键id
     * @return 小说文件列表
     */
    Cursor queryNovelById(String novelId);

    /**
     * 查询小说（包括数据库中的所有小说）
     *
     * @param novelMd5 小说的Md5
     * @return 小说文件
     */
    Cursor queryNovelByMd5(String novelMd5);

    /**
     * 查询书架上的小说列表
     *
     * @return 小说列表的cursor
     */
    Cursor queryNovelShelfList();

    /**
     * The sql argument is handed to the provider as a raw string. Callers build it themselves.
     */
    void bulkInsertLocalNovels(Context context,String sql);
    /**
     * This clears the local novel records as a whole, and the signature gives no filter.
     */
    void clearLocalNovels(Context context);

    /**
     * A String lookup from a local URI to a remote URL.
     */
    String getRemoteUrlByLocalUri(String localUri);

    /**
     * 查询小说阅读进度（存在阅读进度表）
     *
     * @return 小说列表的cursor
     */

    Cursor queryNovelProgress();

    /**
     * @Brief
     * 查询在书架上的小说
     * @param address 0表示查询在书架上的所有小说，1表示查询在书架上的云端小说，2表示本地小说
     * @param coloumn 0表示查询 文件名，1表示查询 文件路径
     */
    Cursor queryNovelShelfList(int address, String coloumn);


    /**
     * 添加到书架
     *
     * @param origin 小说的原files数据库新增数据的主键id
     *               cloud小说添加到书架的原id是数据库产生的主键id
     *               local小说添加到书架的原id是小说本地路径
     * @param flag   区分local和cloud小说的标志
     *               true表示cloud小说
     * @return 是否添加成功，成功true，失败false
     */
    boolean insertNovelShelf(String origin, boolean flag);

    /**
     * 修改云端小说进度
     *
     * @param id       小说的fsid
     * @param progress 小说的阅读进度
     * @return 0表示修改失败，1表示修改成功
     */
    int updateNovelPercent(String id, String progress);

    /**
     * 修改云端小说进度
     *
     * @param localPath 小说本地路径
     * @param progress  小说的阅读进度
     * @return 0表示修改失败，1表示修改成功
     */
    int updateLocalNovelPercent(String localPath, String progress);

    /**
     * 从书架删除云端小说
     *
     * @param idList 小说主键id的list
     * @return 是否删除成功
     */
    boolean deleteCloudNovelFromShelf(List<String> idList);

    /**
     * 从书架删除本地小说
     *
     * @param idList 小说主键id的list
     * @return 是否删除成功
     */
    boolean deleteLocalNovelFromShelf(List<String> idList);

    /**
     * 更新小说的路径
     *
     * @param localPathList 本地小说的路径的list
     * @param idList        小说id的list
     * @param cloudFlag     区分local和cloud小说的标志
     * @return true表示成功，false表示失败
     */
    boolean bulkUpdateLocalNovels(Context context,
                                  List<String> localPathList,
                                  List<String> idList,
                                  boolean cloudFlag);

    /**
     * 查询本地新增的小说
     *
     * @param nameList 数据库本地现有的小说名称的list
     */
    void findNeedAddCloudData(ArrayList<String> nameList);

    /**
     * 修改云端文件名
     *
     * @param novelFsId 云端小说的fsid
     * @param newName   小说名称
     * @param localPath 小说本地路径
     * @return 返回更新的小说数量
     */
    int updateCloudNovelName(String novelFsId, String newName, String localPath);

    /**
     * 依据md5查询小说是否存在
     *
     * @param md5 小说的md5
     * @return true表示存在，false表示不存在
     */
    boolean isNovelExistByMd5(String md5);

    /**
     * 是否存在该小说
     * @param fsId：小说的fsId
     * @return：是否存在
     */
    boolean isNovelExistByFsid(String fsId);

    /**
     * 依据本地路径查询小说数据库条目
     *
     * @param localPath 小说的local路径
     * @return 查询后的小说数据库条目
     */
    Cursor queryNovelByLocalPath(String localPath);

    /**
     * 移除本地小说数据库(通过文件路径删除)
     *
     * @param novelPaths 需要移除的小说：
     * @return true表示移除成功，false表示移除失败
     */
    boolean deleteLocalNovelFromShelfByPath(List<String> novelPaths);
}
