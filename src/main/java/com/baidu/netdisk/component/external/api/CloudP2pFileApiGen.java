package com.baidu.netdisk.component.external.api;

import android.app.Activity;

import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.List;
import java.util.Map;

/**
 * Each call is forwarded to the named main-module class; the long arrays fid and fsid are passed
 * side by side for each file.
 */
@Caller("com.baidu.netdisk.main.external.CloudP2pFileApi")
public interface CloudP2pFileApiGen {

    /**
     * 删除网盘文件
     *
     * @param context
     * @param cid
     * @param fid
     * @param fsid
     * @param caller
     */
    public void delete(Activity context,
                       long cid,
                       long[] fid,
                       long[] fsid,
                       final CloudP2pCallBack<Boolean> caller);

    /**
     * 打开文件夹
     *
     * @param context
     * @param file
     */
    public void openDir(Activity context, Map<String, Object> file);

    /**
     * 保存资源到网盘
     *
     * @param context 上下文
     * @param cid
     * @param videos  资源list
     */
    public void save(Activity context,
                     String cloudp2pBduss,
                     long cid,
                     long fsid,
                     List<Map<String, Object>> videos);

    /**
     * 下载
     *
     * @param context 上下文
     * @param files   下载的文件属性集合
     */
    public void download(Activity context,
                         String cloudp2pBduss,
                         long savePath,
                         long cid,
                         List<Map<String, Object>> files);

    /**
     * 移动
     *
     * @param context         context上下文
     * @param src
     * @param dest
     * @param cid
     * @param fid
     * @param fsid            文件属性ID
     * @param caller
     */
    public void move(Activity context,
                     long src,
                     long dest,
                     long cid,
                     long[] fid,
                     long[] fsid,
                     final CloudP2pCallBack<Boolean> caller);

    /**
     * 重命名
     *
     * @param context
     * @param cid
     * @param fid
     * @param name
     * @param caller
     */
    public void rename(Activity context,
                       long cid,
                       long fid,
                       String name,
                       final CloudP2pCallBack<Boolean> caller);

    /**
     * 在线预览图片
     *
     * @param context
     * @param file          文件
     * @param pickListParam pick文件列表
     * @param jsonData
     * @param pageInfo
     */
    public void previewImage(Activity context,
                             Map<String, Object> file,
                             List<Map<String, Object>> pickListParam,
                             String jsonData,
                             String logId,
                             String path,
                             String fileStr,
                             String pageInfo);

    /**
     * 有参数的在线预览
     *
     * @param context
     * @param file
     */
    public void previewFile(Activity context, Map<String, Object> file);
}
