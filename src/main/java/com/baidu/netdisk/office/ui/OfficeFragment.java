package com.baidu.netdisk.office.ui;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.baidu.netdisk.document.ui.view.DocumentFragment;
import com.baidu.netdisk.document.ui.view.widget.DocumentWebView;
import com.baidu.netdisk.kernel.KernelLog;
import com.baidu.netdisk.office.util.OfficePaths;
import com.baidu.netdisk.preview.R;
import com.baidu.office.tiny.TinyConverter;

/**
 * The office reader for Word and PowerPoint documents: the tiny converter turns the document into
 * a page off the main thread, and the page is shown in a document web view.
 */
public class OfficeFragment extends DocumentFragment {

    private static final String TAG = "OfficeFragment";

    private DocumentWebView mWebView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_document_office;
    }

    @Override
    protected void initView() {
        mWebView = (DocumentWebView) findViewById(R.id.office_content_view);
        mWebView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlCallback != null) {
                    mControlCallback.onSingleClick();
                }
            }
        });
        final String localPath = mLocalPath;
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                String page = null;
                try {
                    page = TinyConverter.convert(localPath, OfficePaths.getReaderCacheDir("office"));
                } catch (Exception e) {
                    KernelLog.e(TAG, e.getMessage(), e);
                }
                final String converted = page;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (mLayoutView == null || !isAdded()) {
                            return;
                        }
                        if (converted == null) {
                            loadError();
                        } else {
                            mWebView.loadUrl("file://" + converted);
                            loadSucceed();
                        }
                    }
                });
            }
        }, TAG).start();
    }
}
