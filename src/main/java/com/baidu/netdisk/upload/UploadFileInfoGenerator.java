/*
 * Sorts each URI offered for upload into one of four counters (accepted, empty or unusable, too
 * large, folder) through filter, then onFilterDone turns those counters into one toast message.
 * The caller creates one instance per batch with the batch size, calls filter once per URI, and
 * calls onFilterDone once at the end, because the toast text depends on the totals collected
 * during filtering. Only URIs for which filter returns true are meant to proceed to upload; the
 * counters are never reset after construction, so an instance should not be reused for a second
 * batch.
 */
package com.baidu.netdisk.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.baidu.netdisk.base.utils.NetConfigUtil;
import com.baidu.netdisk.config.AppConfig4;
import com.baidu.netdisk.kernel.BaseApplication;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.kernel.util.network.NetworkState;
import com.baidu.netdisk.log.transfer.UploadTransferLog;
import com.baidu.netdisk.transfer.base.IUploadFilterable;
import com.baidu.netdisk.util.ToastUtils2;
import com.baidu.netdisk.utils.common.BooleanExtKt;

import java.io.File;
import java.util.List;

import rubik.generate.context.bd_netdisk_com_baidu_netdisk_platform_business_account.AccountContext;

public class UploadFileInfoGenerator implements IUploadFilterable {

    /**
     * Tag shared by every Logger2 call in this class; each message is also written to
     * UploadTransferLog.
     */
    private final static String MODULE = "Upload-Module";

    /**
     * Counts rejected URIs that are not usable files: non-file scheme, no '/' in the path, a
     * missing file, or a file of zero bytes.
     */
    private int zeroCount = 0;

    private int largeCount = 0;

    private int addedCount = 0;

    private int folderCount = 0;

    /**
     * Number of URIs the caller expects to pass through filter; compared with the counters to tell
     * "all" from "some" cases.
     */
    private final int totalCount;

    /**
     * Config value of key_upload_big_file_switch that, together with SVIP status, selects the
     * unlimited-size path in isFileTooLarge.
     */
    private String unlimitedSizeValue = "0";

    public UploadFileInfoGenerator(int totalCount) {
        this.totalCount = totalCount;
        init();
    }

    /**
     * Zeroes the four counters so a new instance starts every batch from a clean state.
     */
    private void init() {
        zeroCount = 0;
        largeCount = 0;
        addedCount = 0;
        folderCount = 0;
    }

    /**
     * Checks are ordered so each rejected URI raises exactly one counter, and only a readable
     * non-empty regular file returns true and raises addedCount.
     */
    @Override
    public boolean filter(Uri uploadFileUri) {
        // A null URI is logged and rejected without touching any counter, so it is not reflected
        // in the toast.
        if (null == uploadFileUri) {
            Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter uploadFileUri == null");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter uploadFileUri == null");
            return false;
        }

        if (null != uploadFileUri && !"file".equals(uploadFileUri.getScheme())) {
            Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter uploadFileUri.getScheme() " + uploadFileUri.getScheme());
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter uploadFileUri.getScheme() " + uploadFileUri.getScheme());
            zeroCount++;
            return false;
        }

        // Yields -1 when the path is null or contains no '/', e.g. "file:foo"; such URIs are
        // counted as unusable.
        int idx = null != uploadFileUri && null != uploadFileUri.getPath() ? uploadFileUri.getPath().lastIndexOf('/') : -1;
        if (-1 == idx) {
            Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter idx == -1");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter idx == -1");
            zeroCount++;
            return false;
        }


        File file = new File(uploadFileUri.getPath());

        if (!file.exists()) {
            Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter !file.exists()");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter !file.exists()");
            zeroCount ++;
        } else if (file.isDirectory()) {
            Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter file.isDirectory()");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter file.isDirectory()");
            folderCount ++;
        } else if (0L == file.length()) {
            Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter 0 == file.length()");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter 0 == file.length()");
            zeroCount ++;
        } else if (!isFileTooLarge(file.length())) {
            Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter else");
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter else");
            addedCount ++;
            return true;
        } else {
            Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter file.length() > TaskManager.MAX_FILE_SIZE " + file.length());
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter file.length() > TaskManager.MAX_FILE_SIZE " + file.length());
            largeCount ++;
        }

        return false;
    }

    /**
     * SVIP 不限制大文件上传
     */
    private boolean isFileTooLarge(long fileSize) {
        // The switch defaults to "1" when the config has no value, which does not match
        // unlimitedSizeValue.
        String bigFileSwitch = AppConfig4.getInstance().getString("key_upload_big_file_switch", "1");
        Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter amis配置的开关 bigFileSwitch is " + bigFileSwitch);
        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter amis配置的开关 bigFileSwitch is " + bigFileSwitch);

        // The unlimited branch needs both conditions: the account is SVIP and the config switch
        // equals "0".
        if (BooleanExtKt.isTrue(AccountContext.isSVip()) && TextUtils.equals(bigFileSwitch, unlimitedSizeValue)) {
            Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter 会员不限制文件上传大小 fileSize is " + fileSize);
            UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter 会员不限制文件上传大小 fileSize is " + fileSize);
            return false;
        }
        Logger2.e(MODULE, "【组装上传文件信息】UploadFileInfoGenerator filter 非会员限制文件上传大小 fileSize is " + fileSize);
        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadFileInfoGenerator filter 非会员限制文件上传大小 fileSize is " + fileSize);
        return false;
    }

    /**
     * Left empty; this class only filters and reports, and upload preparation happens elsewhere.
     */
    @Override
    public void prepareUpload(List<Uri> uris, String remotePath, int type, boolean canTranslateCurrentRemotePath) {
    }

    @Override
    public void onFilterDone() {
        // Builds the text from the counters left by the filter calls, so it must run after all
        // URIs have been filtered.
        String toastText = getToastString();
        Logger2.e(MODULE, "【组装上传文件信息】UploadToastMaker showTips toastText " + toastText);
        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadToastMaker showTips toastText " + toastText);
        if (!TextUtils.isEmpty(toastText)) {
            ToastUtils2.showToast(getToastString());
        }
    }

    private String getToastString() {
        Logger2.e(MODULE, "【组装上传文件信息】UploadToastMaker getToastString totalCount=" + totalCount + " addedCount=" + addedCount + " zeroCount=" + zeroCount + " largeCount=" + largeCount + " folderCount=" + folderCount);
        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadToastMaker getToastString totalCount=" + totalCount + " addedCount=" + addedCount + " zeroCount=" + zeroCount + " largeCount=" + largeCount + " folderCount=" + folderCount);
        // Default message, kept when nothing below chooses another one.
        int resToastId = R.string.toast_added_to_transfer_list;

        // Everything accepted: on a connection other than Wi-Fi, with the Wi-Fi-only setting off,
        // the user is warned that mobile data will be used.
        if (addedCount == totalCount) {
            if(!NetworkState.isWifiConnected(BaseApplication.getContext())
                    && !NetConfigUtil.isWifiOnlyChecked()) {
                resToastId = R.string.toast_use_mobile_flow_upload;
            }
        } else if (addedCount == 0) {
            // Nothing accepted: the first four branches name which two or three rejection kinds
            // occurred together.
            if (zeroCount != 0 && largeCount != 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_large_empty_dir_noadded;
            } else if (zeroCount != 0 && largeCount != 0 && folderCount == 0) {
                resToastId = R.string.upload_file_part_large_empty_noadded;
            } else if (zeroCount != 0 && largeCount == 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_empty_dir_noadded;
            } else if (zeroCount == 0 && largeCount != 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_large_dir_noadded;
            } else {
                // Only one kind of rejection: the matching "all" message is chosen when that
                // counter equals the total; e.g. totalCount=3, zeroCount=3 gives
                // upload_file_all_empty.
                if (zeroCount == totalCount) {
                    resToastId = R.string.upload_file_all_empty;
                }

                if (largeCount == totalCount) {
                    resToastId = R.string.upload_file_all_large;
                }

                if (folderCount == totalCount) {
                    resToastId = R.string.upload_file_all_dir;
                }
            }
        } else {
            // Some but not all accepted: the message names the rejection kinds that occurred, e.g.
            // totalCount=5, addedCount=3, zeroCount=2, the others 0, reaches
            // upload_file_part_empty.
            if (zeroCount != 0 && largeCount != 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_large_empty_dir_added;
            } else if (zeroCount != 0 && largeCount != 0 && folderCount == 0) {
                resToastId = R.string.upload_file_part_large_empty_added;
            } else if (zeroCount != 0 && largeCount == 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_empty_dir_added;
            } else if (zeroCount == 0 && largeCount != 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_large_dir_added;
            } else if (zeroCount == 0 && largeCount == 0 && folderCount != 0) {
                resToastId = R.string.upload_file_part_dir;
            } else if (zeroCount == 0 && largeCount != 0 && folderCount == 0) {
                resToastId = R.string.upload_file_part_large;
            } else if (zeroCount != 0 && largeCount == 0 && folderCount == 0) {
                resToastId = R.string.upload_file_part_empty;
            }
        }

        Logger2.e(MODULE, "【组装上传文件信息】UploadToastMaker getToastString resToastId=" + resToastId);
        UploadTransferLog.saveUploadLog("【组装上传文件信息】UploadToastMaker getToastString resToastId=" + resToastId);
        // Resolves the chosen string resource through the application context.
        return BaseApplication.mContext.getString(resToastId);
    }
}
