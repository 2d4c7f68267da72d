/*
 * Reacts to the result of an app-recommendation lookup for one cloud file. A found or unknown open
 * type is forwarded to a RecommendDlinkListener built from the stored context, paths and category.
 * An open-type error is handled here by picking a fallback screen from the file name. The checks
 * run in this order: network, preview-forbidden names, OpenFileDialog for names with a known MIME
 * type or HTML, the enhanced-app list for documents, music and archives, then the WP document
 * viewer or an "unsupported" toast. All state is set in the constructors, and which constructor is
 * used decides whether the revision/restore fields and the outer-chain flag are filled.
 */
package com.baidu.netdisk.ui.preview;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.cloudfile.storage.db.CloudFileContract;
import com.baidu.netdisk.component.preview.R;
import com.baidu.netdisk.component.preview.caller.DocumentOpenCaller;
import com.baidu.netdisk.enterprise.EnterpriseSpaceUtils;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.module.toolbox.StrengthenAppList;
import com.baidu.netdisk.preview.apprecommend.AppRecommendHelper;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenDlinkListener;
import com.baidu.netdisk.preview.apprecommend.listener.IAppRecommendOpenTypeListener;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.utils.path.FileUtils2;
import com.baidu.netdisk.utils.path.MimeTypeHelper;
import com.baidu.netdisk.cloudfile.helper.CloudFileIconUtils;

import java.util.ArrayList;

public class AppRecommendOpenTypeHandler implements IAppRecommendOpenTypeListener {
    private static final String TAG = "AppRecommendOpenTypeListener";

    /* 上下文 */
    private final Context mContext;

    /* 文件名称 */
    private final String mName;

    /* 文件 */
    private final CloudFile mFile;

    /* 文件类型 */
    private final int mCategory;

    /* 文件路径列表 */
    private final ArrayList<String> mPaths;

    /**
     * A negative value means no convert option, because onOpenTypeError adds "convert_option" to
     * the intent only when this is zero or more.
     */
    private final int mConvertOption;

    /**
     * Set only by the eleven-argument constructor. Otherwise these stay null and are still passed
     * as is in the OpenFileDialog extras.
     */
    private  String mRevision;
    private  String mProductType;
    private  String mVersionCode;
    private  String mRevertPath;
    private  boolean isRestoreAble;

    /**
     * Set only by the seven-argument constructor and false for every other constructor.
     */
    private boolean mFromOuterChain = false;

    public AppRecommendOpenTypeHandler(final String name, final int category, final Context context,
                                       final CloudFile file, final ArrayList<String> paths) {
        // Passes -1 so that no convert option is put into the dialog intent.
        this(name, category, context, file, paths, -1);
    }

    public AppRecommendOpenTypeHandler(final String name, final int category, final Context context,
            final CloudFile file, final ArrayList<String> paths, final int convertOption) {
        mName = name;
        mContext = context;
        mFile = file;
        mCategory = category;
        mPaths = paths;
        mConvertOption = convertOption;

    }

     public AppRecommendOpenTypeHandler(final String name, final int category, final Context context,
            final CloudFile file, final ArrayList<String> paths, final int convertOption,
            boolean fromOuterChain) {
        mName = name;
        mContext = context;
        mFile = file;
        mCategory = category;
        mPaths = paths;
        mConvertOption = convertOption;
        mFromOuterChain = fromOuterChain;
    }

    public AppRecommendOpenTypeHandler(final String name, final int category, final Context context,
            final CloudFile file, final ArrayList<String> paths, final int convertOption,String revision,
                                       String productType,
                                       String versionCode, String revertPath, boolean isRestoreAble) {
        mName = name;
        mContext = context;
        mFile = file;
        mCategory = category;
        mPaths = paths;
        mConvertOption = convertOption;

        mRevision = revision;
        mProductType = productType;
        mVersionCode = versionCode;
        mRevertPath = revertPath;
        this.isRestoreAble = isRestoreAble;

    }

    @Override
    public void onOpenTypeFound(String dlink) {
        // A new listener is built for each callback. When the context or paths are missing it is
        // null, and the dlink is dropped after a warning log.
        IAppRecommendOpenDlinkListener handler = buildDlinkListener();
        if (handler != null) {
            handler.onDlinkOpened(dlink);
        }
    }

    @Override
    public void onOpenTypeUnknown() {
        IAppRecommendOpenDlinkListener handler = buildDlinkListener();
        if (handler != null) {
            handler.onOpenFileError(AppRecommendHelper.OpenFileError.NO_DEFAULT_APP_ERROR);
        }
    }

    private IAppRecommendOpenDlinkListener buildDlinkListener() {
        if (mContext == null || mPaths == null) {
            Logger2.w(TAG, "context资源被回收");
            return null;
        }

        // The listener takes a list of categories, so the single category is wrapped in a
        // one-element list.
        ArrayList<Integer> categories = new ArrayList<Integer>(1);
        categories.add(mCategory);
        // The extension comes from the cloud path without its dot, e.g. "/docs/a.pdf" gives "pdf".
        return new RecommendDlinkListener(mContext, mPaths, categories,
                FileUtils2.getExtensionWithoutDot(mFile.getFilePath()));
    }

    @Override
    public void onOpenTypeError(int errorCode) {
        if (mContext == null) {
            Logger2.w(TAG, "context资源被回收");
            return;
        }
        // The network is checked before any file-name test, so offline the user always sees the
        // network toast, even for a type that could never be opened.
        if (!NetworkState.isConnected(BaseApplication.getInstance())) {
            ToastUtils2.showToast(
                    BaseApplication.getInstance().getApplicationContext(),
                    R.string.network_exception_message);
            return;
        }
        // 不支持预览的类型
        if (mName != null && FileType.isForbidPreview(mName)) {
            ToastUtils2.showToast(
                    mContext,
                    R.string.unsupported_file_to_open);
            return;
        }
        // Names with a known MIME type, and HTML files, go to OpenFileDialog. This test runs
        // before the doc, music and archive branches, so a document whose MIME type is known
        // reaches the dialog rather than the app list.
        if (hasMimeType(mName)|| FileType.isHtml(mName)) {
            // remote_path is derived from the file path and mName by CloudFileIconUtils rather
            // than taken raw from the CloudFile.
            String remotePath = CloudFileIconUtils.getFilePreferPath(
                    mFile.getFilePath(), mName);
            Intent intent = new Intent(mContext, OpenFileDialog.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity work when mContext is not an Activity,
            // such as an application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("remote_path",
                    remotePath);
            intent.putExtra("size", mFile.getSize());
            intent.putExtra("server_md5", mFile.getServerMD5());
            intent.putExtra("fid", String.valueOf(mFile.getFileId()));
            intent.putExtra("file_name", mFile.getFileName());

            intent.putExtra("key_file_revision", mRevision);
            intent.putExtra("key_product_type", mProductType);
            intent.putExtra("key_file_version_code", mVersionCode);
            intent.putExtra("key_file_revert_path", mRevertPath);
            intent.putExtra("key_file_restore_able", isRestoreAble);
            intent.putExtra("key_from_outer_chain", mFromOuterChain);
            intent.putExtra("key_pic_doc_preview", mFile.picDocPreview);

            if (mFile.getParent() != null) {
                intent.putExtra("parent_path", mFile.getParent().getFilePath());
            }
            boolean isVideo = false;
            // Category 1 is the only one this code flags as video. For it the intent also gets, as
            // its data, a server-path URI built with the current account's BDUSS.
            if (1 == mFile.getCategory()) {
                isVideo = true;
            }
            intent.putExtra("isVideo", isVideo);
            if (isVideo) {
                intent.setData(CloudFileContract.CloudFileUris.getServerPathUri(mFile.getFilePath(),
                        AccountUtils.getInstance().getBduss()));
            }

            // For category 7 a statistics counter is bumped, the intent is marked as BT, and
            // "file_name" is overwritten with mName instead of the CloudFile's own name.
            if (7 == mFile.getCategory()) {
                NetdiskStatisticsLogForMutilFields.getInstance().updateCount("TOTAL_FILE_REST", "BT_YUN_FILE_REST");
                intent.putExtra("EXTRA_KEY_IS_BT", true);
                intent.putExtra("file_name", mName);
            }

            if (mConvertOption >= 0) {
                intent.putExtra("convert_option",
                        mConvertOption);
            }
            mContext.startActivity(intent);
        } else if (FileType.isDoc(mName)) {
            Intent intent = new Intent(mContext,
                    StrengthenAppList.class);
            // The enhanced-app list is chosen by EXTRA_STRENGTHEN_APP_TYPE: documents pass 2,
            // music passes 3, and archives below also pass 2.
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 2);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (FileType.isMusic(mName)) {
            Intent intent = new Intent(mContext,
                    StrengthenAppList.class);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 3);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        } else if (FileType.isZipOrRarFile(mName)) {
            Intent intent = new Intent(mContext,
                    StrengthenAppList.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("com.baidu.netdisk.EXTRA_STRENGTHEN_APP_TYPE", 2);
            mContext.startActivity(intent);
        } else {
            // 企业空间下的文档同样按不支持处理
            if (mName != null && DocumentOpenCaller.isWpDocument(mName)
                    && !EnterpriseSpaceUtils.isEnterpriseSpace()) {
                // Reached only for WP documents outside enterprise space. Returning here skips the
                // unsupported toast below.
                DocumentOpenCaller.startWpDocumentViewerActivity(mContext, mFile);
                return;
            }
            Logger2.v(TAG, "不支持打开type1");
            ToastUtils2.showToast(mContext,
                    R.string.unsupported_file_to_open);
        }
    }

    /**
     * Returns true when a freshly created MimeTypeHelper maps the name to a non-null MIME type.
     */
    static boolean hasMimeType(String fileName) {
        MimeTypeHelper mimeTypeHelper = new MimeTypeHelper();
        return mimeTypeHelper.getMimeType(fileName) != null;
    }

}
