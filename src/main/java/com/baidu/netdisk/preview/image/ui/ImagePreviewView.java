/*
 * Renders one image page of the preview pager and manages an optional download of the full-size
 * original. Inflation binds the views, reports creation and binding to the IPreviewListener, then
 * calls showOriginalEntry. That method uses checkOriginalAvailable to decide whether the panel
 * applies and, if it does, registers a receiver, shows the file size and creates the
 * OriginalImageDownloader. A tap starts the download, results come back through the public
 * progress, loaded and failed methods, and onDestroy releases the shared downloader and receiver.
 */
package com.baidu.netdisk.preview.image.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.baidu.netdisk.cloudfile.io.model.CloudFile;
import com.baidu.netdisk.kernel.util.network.NetworkUtil;
import com.baidu.netdisk.preview.image.R;
import com.baidu.netdisk.preview.image.model.ImagePreviewBean;
import com.baidu.netdisk.statistics.NetdiskStatisticsLogForMutilFields;
import com.baidu.netdisk.util.ToastUtil;
import com.baidu.netdisk.utils.SizeFormatter;
import com.baidu.netdisk.utils.path.PreviewPathUtils;

import java.io.File;
import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这个类是预览图片的View。
 */
public class ImagePreviewView extends BasePreviewView {
    /**
     * Compared with case-sensitive endsWith, so only names ending in lower-case .heic are treated
     * as HEIC.
     */
    public static final String HEIC_SUFFIX = ".heic";

    /**
     * Re-runs the panel check when the local screen-state broadcast arrives, and resumes the
     * download when the system reports a connectivity change and the network is connected.
     */
    public class ScreenStateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if("action_screen_state_change".equals(intent.getAction())){
                checkOriginalAvailable();
            } else if(ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())){
                if(NetworkUtil.isConnected(context)){
                    resumeDownload();
                }
            }
        }
    }

    /**
     * Set and registered together in showOriginalEntry and unregistered and cleared together in
     * onDestroy, so non-null means registered and a later showOriginalEntry can register again.
     */
    private ScreenStateReceiver screenStateReceiver = null;
    private View originalClose;
    private TextView originalImageText;
    private ImagePreviewBean previewItem;
    /**
     * Created lazily by showOriginalEntry and shared by the click, cancel, resume and destroy
     * paths; each of them checks for null because onDestroy clears it.
     */
    private OriginalImageDownloader downloader;
    private boolean ready;
    public ImagePreviewView(ImagePreviewBean previewItem, int position, IPreviewListener listener) {
        super(position, listener);
        this.previewItem = previewItem;
    }

    @Override
    protected void inflateView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRootView = inflater.inflate(R.layout.preview_item_image, null);
        mRootView.setTag(mPosition);
        // The root carries both the position and, under its own key, this object, so code holding
        // only the root view can get back to this preview.
        mRootView.setTag(R.id.TAG_IMAGE_PREVIEW_VIEW, this);
        photoView = mRootView.findViewById(R.id.image);
        originalImageText = mRootView.findViewById(R.id.original_image_text);
        originalClose = mRootView.findViewById(R.id.original_close);
        updateFileSizeState();
        initCommonViews();

        loadingBar = mRootView.findViewById(R.id.image_loading);
        detailDrawer = mRootView.findViewById(R.id.detail_drawer);

        listener.onViewCreated(this, photoView, detailDrawer);
        // While the bean is still loading only the spinner is shown; otherwise the listener is
        // asked to load and bind right away, with the load state reported as false.
        if (previewItem.isLoading()) {
            loadingBar.setVisibility(View.VISIBLE);
        } else {
            listener.shouldLoad(mPosition, this, previewItem);
            listener.onViewBound(this, mPosition, previewItem);
            listener.onLoadStateChanged(previewItem, false);
        }
        showOriginalEntry();
    }

    private void updateFileSizeState() {
        if(previewItem == null) return;
        CloudFile file = previewItem.getFile();
        if(file == null) return;
        int downloadState = file.fileDownloadState;
    }

    @Override
    public boolean isPositionReady(int position) {
        return previewItem.isPositionReady(position);
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    @Override
    public void showOriginalPanel() {
        showOriginalPanelInternal();
    }

    @Override
    public void hideOriginalPanel() {
        mRootView.findViewById(R.id.original_image_panel).setVisibility(View.GONE);
    }

    /**
     * Only ever makes heicHint visible; a null or empty file name returns before endsWith is
     * reached.
     */
    @Override
    public void showHeicHint() {
        if (TextUtils.isEmpty(previewItem.getFileName())) {
            return;
        }

        if (previewItem.getFileName().endsWith(HEIC_SUFFIX)) {
            heicHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows progress as a percentage with one decimal: dltotal 200 and progress 50 give 50/200*100
     * = 25.0. A total of zero or less leaves 0.0, which avoids dividing by zero. The close button
     * becomes visible so the download can be cancelled.
     */
    public void updateDownloadProgress(Long dltotal, Double progress) {
        double percent = 0;
        if(dltotal > 0){
            percent = progress/dltotal*100;
        }

        String percentText = originalImageText.getContext().getString((R.string.formatter_percent_with_brackets));
        String percentStr = MessageFormat.format(percentText, String.format("%.1f", percent));
        originalImageText.setText(percentStr);
        originalClose.setVisibility(View.VISIBLE);
    }

    /**
     * After logging success, the listener rebinds the page, the panel is hidden and onDestroy
     * releases the downloader and both receiver registrations, so later screen or network
     * broadcasts no longer reach this page.
     */
    public void onOriginalImageLoaded() {
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("original_image_preview_success");
        listener.onViewBound(this, mPosition, previewItem);
        mRootView.findViewById(R.id.original_image_panel).setVisibility(View.GONE);
        onDestroy();
    }

    /**
     * showOriginalEntry restores the panel and its click handler, which onOriginalClick removed
     * when the download started.
     */
    public void onOriginalImageFailed() {
        ToastUtil.showToast(null, mRootView.getContext().getString(R.string.preview_original_image_download_failed));
        showOriginalEntry();
    }


    public void refreshOriginalPanel() {
        showOriginalEntry();
    }

    private void resumeDownload(){
        if(downloader != null)
            downloader.resume();
    }

    // 销毁原图下载器并注销广播接收者。
    public void onDestroy() {
        if (downloader != null) {
            downloader.onDestroy();
            downloader = null;
        }
        if (screenStateReceiver != null) {
            // The receiver was registered twice, locally for screen state and on the context for
            // connectivity, so both registrations are removed.
            LocalBroadcastManager.getInstance(mRootView.getContext()).unregisterReceiver(screenStateReceiver);
            mRootView.getContext().unregisterReceiver(screenStateReceiver);
            screenStateReceiver = null;
        }
    }

    /**
     * Does nothing when checkOriginalAvailable rejects the item. Otherwise it registers the
     * receiver once, shows the formatted file size, creates the downloader once, and re-attaches
     * both click handlers with the close button hidden.
     */
    private void showOriginalEntry(){
        if(!checkOriginalAvailable()){
            return;
        }

        final View originalImagePanel = mRootView.findViewById(R.id.original_image_panel);
        final Context context = mRootView.getContext();
        if(screenStateReceiver == null){
            screenStateReceiver = new ScreenStateReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("action_screen_state_change");
            LocalBroadcastManager.getInstance(context).registerReceiver(screenStateReceiver, filter);
            context.registerReceiver(screenStateReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
        String sizeFormatter = SizeFormatter.formatSize(previewItem.getFile().size);
        String originalImageDesc = context.getString(R.string.preview_original_image, sizeFormatter);
        originalImageText.setText(originalImageDesc);
        //设置高清按钮点击事件
        if (downloader == null){
            downloader = new OriginalImageDownloader((FragmentActivity) context, this);
        }
        originalImagePanel.setOnClickListener(this::onOriginalClick);
        originalClose.setVisibility(View.GONE);
        originalClose.setOnClickListener(this::onCancelClick);
    }

    /**
     * Clears its own listener first so repeated taps cannot start the same download again;
     * onOriginalImageFailed and showOriginalEntry re-attach it.
     */
    private void onOriginalClick(View view) {
        view.setOnClickListener(null);
        if (downloader != null){
            downloader.download(previewItem);
        }

        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("original_image_preview_click");
    }

    private void onCancelClick(View view){
        if(downloader != null){
            downloader.cancel();
        }
        NetdiskStatisticsLogForMutilFields.getInstance().recordEvent("original_image_cancel_click");
    }



    /**
     * Hides the panel first so every false result leaves it hidden. It then rejects recycle-bin
     * pages, any context other than ImagePagerActivity, files that are empty, unnamed, HEIC,
     * without a path or under /_pcs_.cardcatalog, and files already saved locally.
     */
    private boolean checkOriginalAvailable(){
        final View originalImagePanel = mRootView.findViewById(R.id.original_image_panel);
        originalImagePanel.setVisibility(View.GONE);
        final Context context = mRootView.getContext();
        // 回收站不支持
        if(context instanceof RecycleBinImagePagerActivity ){
            return false;
        }

        // 仅支持文件列表的预览查看大图
        if( !(context instanceof ImagePagerActivity)){
            return false;
        }

        // 仅大于0字节、有文件名、非heic且不在卡包目录下的文件方可支持下载原图
        if(previewItem == null || previewItem.getFile() == null
                || previewItem.getFile().size <= 0
                || previewItem.getFileName()==null
                || previewItem.getFileName().endsWith(HEIC_SUFFIX)
                || previewItem.getFile().path == null
                || previewItem.getFile().path.startsWith("/_pcs_.cardcatalog")){
            return false;
        }

        // The local copy lives in the preview save directory joined with the file's cloud path; if
        // that file exists there is nothing to download.
        String path = PreviewPathUtils.getPreviewDefaultSaveDir() + previewItem.getFile().getFilePath();
        File file = new File(path);
        //文件已存在隐藏
        if (file.exists()){
            return false;
        }

        // 沉浸模式下不显示面板，但仍返回可下载原图。
        final ImagePagerActivity activity = (ImagePagerActivity)context;
        // In immersion mode the result stays true, but the panel stays hidden from the first step;
        // a later screen-state broadcast re-runs this check and can show it.
        if (activity.getIsImmersionState()) {
            return true;
        }

        originalImagePanel.setVisibility(View.VISIBLE);
        return true;
    }
    
    private JSONObject createJson(String key, String value){
        JSONObject json = new JSONObject();
        try {
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }
}
