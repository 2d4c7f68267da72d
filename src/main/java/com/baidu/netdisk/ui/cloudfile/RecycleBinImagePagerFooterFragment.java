/*
 * Provides the restore and delete buttons under a recycle-bin image preview, acting on whichever
 * PreviewBean was last passed to setCurrentBean. Delete checks the network, asks for confirmation
 * in a dialog, shows a loading dialog and hands the file id to the presenter built in onCreate;
 * restore sends the id straight to the presenter. The presenter reports back through the
 * ISimpleRecycleBinFileView callbacks, which close the loading dialog and pass success or failure
 * to the listener set with setImagePagerBottomBarListener. Both setters must therefore run before
 * either button is tapped or a result arrives.
 */
package com.baidu.netdisk.ui.cloudfile;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.baidu.netdisk.baidunetdiskmodules_previewimage.R;
import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.architecture.ui.BaseFragment;
import com.baidu.netdisk.network.NetworkChecker;
import com.baidu.netdisk.preview.component.caller.ModuleObjectFactory;
import com.baidu.netdisk.preview.image.PreviewBean;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.ui.cloudfile.view.ISimpleRecycleBinFileView;
import com.baidu.netdisk.ui.manager.DialogBuilder;
import com.baidu.netdisk.ui.manager.DialogCtrListener;
import com.baidu.netdisk.ui.widget.LoadingDialog;
import com.baidu.netdisk.util.ToastUtils2;

import java.util.ArrayList;

/**
 * 底部标签栏相关操作
 * 
 */
public class RecycleBinImagePagerFooterFragment extends BaseFragment implements ISimpleRecycleBinFileView {
    private static final String ARG_KEY_IS_ZIP = "ARG_KEY_IS_ZIP";
    private static final String TAG = "ImagePagerFooterToolBarFragment";
    private Button mButtonRestore;
    private Button mButtonDelete;
    private LayoutInflater mInflater;
    private IImagePagerBottomBarListener mListener;
    private IRecycleBinFilePresenter mPresenter;
    public static final int GET_ORIGINAL_PIC_REQUEST = 100;
    private final SparseArray<PreviewBean> downloadMap = new SparseArray<PreviewBean>();

    private Dialog mDelDialog;
    private Dialog mProgressDialog;
    private PreviewBean mCurrentBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter gets this fragment as its view, so results of restoreFiles and deleteFiles
        // come back through onRestoreFinished and onDeleteFilesFinished below.
        mPresenter = ModuleObjectFactory.createRecycleBinFilePresenter(this);
    }

    /**
     * 底部工具栏操作结果回调
     */
    public interface IImagePagerBottomBarListener {
        void onOperationResult(final boolean success);
    }

    public void setImagePagerBottomBarListener(final IImagePagerBottomBarListener listener) {
        mListener = listener;
    }

    @Override
    public void onDeleteFilesFinished(final int errorCode) {
        // The loading dialog is closed before the code is examined, so it goes away for every
        // result, including unrecognised codes that fall to the default branch and notify no one.
        dismissLoadingDialog();
        switch (errorCode) {
            // Code 1 counts as success and code 2 as failure; mListener must already be set here.
            case 1:
                mListener.onOperationResult(true);
                break;

            case 2:
                mListener.onOperationResult(false);
                ToastUtils2.showToast(getContext(), R.string.file_delete_failed);
                break;

            default:
                break;
        }
    }

    @Override
    public void onRestoreFinished(final int errorCode) {
        dismissLoadingDialog();
        // Same mapping as deletion: 1 reports success, 2 reports failure and shows the
        // restore-failed toast.
        switch (errorCode) {
            case 1:
                mListener.onOperationResult(true);
                break;

            case 2:
                mListener.onOperationResult(false);
                ToastUtils2.showToast(getContext(), R.string.file_restore_failed);
                break;

            default:
                break;
        }
    }

    @Override
    public void showRestoringDialog() {
        // restoreItem opens no dialog of its own, so this callback is the only way a restoring
        // message appears; onRestoreFinished closes it.
        showLoadingDialog(R.string.restoring_file_msg);
    }

    public static RecycleBinImagePagerFooterFragment newInstance() {
        return new RecycleBinImagePagerFooterFragment();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
            final Bundle savedInstanceState) {
        mInflater = inflater;
        // Inflated with no parent and not attached, so the layout root's params are not resolved
        // against the container; the buttons must be found before initListener wires them.
        final View footerLayout = mInflater.inflate(R.layout.recycle_bin_imagepager_footer_fragment, null, false);
        mButtonRestore = (Button) footerLayout.findViewById(R.id.button_restore);
        mButtonDelete = (Button) footerLayout.findViewById(R.id.button_delete);
        initListener();
        return footerLayout;
    }

    private void initListener() {
        // 删除操作
        mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                deletePic(v);
            }
        });

        // 还原操作
        mButtonRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                restoreItem();
            }
        });
    }

    /**
     * 还原文件
     */
    private void restoreItem() {
        // The single current file id is wrapped in a list for the presenter; mCurrentBean must
        // have been set, while a bean without a file sends nothing.
        final ArrayList<Long> delFiles = new ArrayList<Long>();
        final CloudFile file = mCurrentBean.getFile();
        if (file != null) {
            delFiles.add(Long.valueOf(file.getFileId()));
            mPresenter.restoreFiles(delFiles, false);
        }
        
        // 日志统计
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_image_preview_restore");
    }

    public void setCurrentBean(final PreviewBean bean) {
        mCurrentBean = bean;
    }

    @Override
    public void onDestroy() {
        downloadMap.clear();
        super.onDestroy();
    }

    private boolean checkNetwork() {
        // 无网络状态及其处理
        return new NetworkChecker(getContext()).isNetworkAvailable();
    }

    public void deletePic(final View view) {

        // Without a network the tap is ignored and no confirmation dialog opens.
        if (!checkNetwork()) {
            return;
        }

        // 点击删除操作
        showDialogDel();

    }

    /**
     * 显示删除文件确认弹出框
     */
    private void showDialogDel() {
        // Repeated taps while the confirmation is showing do not stack a second dialog.
        if (mDelDialog != null && mDelDialog.isShowing()) {
            return;
        }
        buildDelDialog();
    }

    /**
     * 构建删除选择提示框
     */
    private void buildDelDialog() {
        DialogBuilder builder = new DialogBuilder();
        builder.setOnDialogCtrListener(new DialogCtrListener() {

            @Override
            public void onOkBtnClick() {
                // Only the OK button sends the request; cancel does nothing here.
                sendRequestDelFile();
            }

            @Override
            public void onCancelBtnClick() {
            }
        });

        mDelDialog = builder.showDialog(getActivity(), R.string.alert_title,
                R.string.delete_confirm_msg, R.string.ok, R.string.cancel);
    };

    private void sendRequestDelFile() {
        final ArrayList<Long> delFiles = new ArrayList<Long>();
        final CloudFile file = mCurrentBean.getFile();
        if (file != null) {
            // The loading dialog opens only when a request will actually be sent, so
            // onDeleteFilesFinished has one to close.
            showLoadingDialog(R.string.deleting_file_msg);
            delFiles.add(Long.valueOf(file.getFileId()));
            mPresenter.deleteFiles(delFiles, 0);
        }
        
        // 日志统计
        NetdiskStatisticsLogForMutilFields.getInstance().logEvent("recycle_bin_image_preview_delete");
    }

    private void showLoadingDialog(final int messageId) {
        // Each call replaces the stored reference, so only the most recent loading dialog can be
        // dismissed later.
        mProgressDialog = LoadingDialog.show(getActivity(), getString(messageId));
        mProgressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Consuming Back keeps the dialog up while the request runs; other keys return
                // false and get normal handling.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 加载中屏蔽返回键
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    private void dismissLoadingDialog() {
        // The null check covers results arriving before any loading dialog was shown, and
        // isShowing avoids a second dismiss.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
