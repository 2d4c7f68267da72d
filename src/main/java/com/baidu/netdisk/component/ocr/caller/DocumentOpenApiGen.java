/*
 * Declares document checks and launch calls for the provider named in the @Caller value. Questions
 * about a path, title, category or switch return a boolean or String directly. Opening a document
 * goes through a chain of openDocument overloads that add parameters step by step. Share lookups,
 * verification and transfers return nothing and deliver their outcome to a ResultReceiver.
 */
package com.baidu.netdisk.component.ocr.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.component.annotation.communication.Caller;

import java.util.ArrayList;

/**
 * 文档打开相关接口
 */
@Caller("com.baidu.netdisk.component.document.provider.DocumentOpenApi")
public interface DocumentOpenApiGen {

    /**
     * 是否支持打开的文件格式
     */
    public boolean isSupportOpen(String path);

    /**
     * 是否可以预览打开
     */
    public boolean isSupportOpenPreview(String name, long size);

    /**
     * 先判断文档类型、文档大小和开关状态，调用PHP接口判断是否为普通文档
     */
    public void verifyShare(Context context, final String surl, final String categoryStr, final ResultReceiver callback);

    /**
     * 直接开启文档界面 fileName 需要进行带格式过滤
     */
    public void openDocument(Context mContext, String path, CloudFile cloudFile, String fileOrigin, String mSubOrigin);

    /**
     * Shortest openDocument overload, with no sub-origin, page or preview id. The following
     * overloads add a keyPage, then a preview id, up to the twelve-parameter form below.
     */
    public void openDocument(Context mContext, String path, CloudFile cloudFile, String fileOrigin);

    /**
     * Adds an int keyPage to the four-argument form.
     */
    public void openDocument(Context mContext, String path, CloudFile cloudFile, String fileOrigin, int keyPage);

    /**
     * Adds a long preview id after keyPage.
     */
    public void openDocument(Context mContext, String path, CloudFile cloudFile, String fileOrigin, int keyPage, long mPreviewId);

    /**
     * 直接开启文档九大功能界面
     */
    public void openDocument(Context mContext, String path, CloudFile cloudFile, String fileOrigin, int keyPage,
                             long mPreviewId, String mFromModule, String mFromLink, String mFromRootPath,
                             String mFromFid, boolean mFromHistory, boolean isGoldenMember);

    /**
     * Boolean check that shares the PDF long-picture naming with startPdfLongPic below; it takes
     * only a Context and no file.
     */
    public boolean isSupportPdfLongPic(Context context);

    public void startPdfLongPic(Activity activity, CloudFile cloudFile, String filePath, String originTitle);

    /**
     * Takes no argument, so it reports a single switch value rather than a per-file answer.
     */
    public boolean getWpDocumentConfigSwitch();

    public void startWpDocumentViewerActivity(Context context, CloudFile file);

    /**
     * Decides from the title string alone, without a path or CloudFile.
     */
    public boolean isWpDocument(String title);

    /**
     * Returns a new String, because Java strings are immutable and the title passed in cannot be
     * altered.
     */
    public String removeSpecialSuffix(String title);

    /**
     * 支持拆分PDF类型
     */
    public boolean isPDFExtract(int category);

    /**
     * Takes an int clickBy, whereas isPDFExtract takes a file category.
     */
    public boolean isPDFMerge(int clickBy);

    /**
     * 获取下载action
     */
    public String getPreviewDownloadAction();

    /**
     * 通过H5预览文档
     */
    public void openDocumentPreViewByH5(Context context, String path, String fileName, String categoryStr, String surl,
                                        Long shareCtime, String mFileType, String mUk);

    /**
     * 支持图片转pdf功能
     */
    boolean isPictureToPdfOpen();

    /**
     * 获取分享文件信息
     */
    public void getShareInfo(Context context, final String userID, final String categoryStr, final ResultReceiver callback);

    /**
     * Looks up share document info by surl, whereas getShareInfo above keys on a user id; both
     * reply through the ResultReceiver.
     */
    public void getShareDocInfo(Context context, final String surl, final String categoryStr,
                                final ResultReceiver callback);

    /**
     * The outcome of the transfer is delivered through the trailing ResultReceiver rather than
     * returned.
     */
    public void transferShareDoc(Context context, final String title, final int size, final String fsId,
                                 final String uk, final String fromModule, final String fromLink, final String fromPath,
                                 final ResultReceiver callback);

    /**
     * Takes only an Activity and a history flag; no file or path is passed.
     */
    public void startSaveLongPicture(Activity activity, boolean isFromHistory);

    /**
     * Passes a list of category ints plus separate size and fileSize counts for the share named by
     * fsId and path; the result goes to the callback.
     */
    public void updateShareInfo(Context context, final ArrayList<Integer> mCategory, int size, int fileSize,
                                String fsId, String path, ResultReceiver callback);
}
