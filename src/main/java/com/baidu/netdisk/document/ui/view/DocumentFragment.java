package com.baidu.netdisk.document.ui.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.document.util.DocumentStaticUtils;
import com.baidu.netdisk.preview.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import java.io.File;

/**
 * The document screen's reader for the local file at ARG_LOCAL_PATH: this one shows a PDF's pages
 * (PDFView); the office readers (ExcelFragment, OfficeFragment) lay out their own views in
 * initView. Each tells the screen through its ILoadCallback whether the document could be shown,
 * and the screen through its IControlCallback of a tap on the document.
 */
public class DocumentFragment extends Fragment {

    public static final String ARG_LOCAL_PATH = "local_path";

    /** The screen, told of a single tap on the document (it shows or hides its bars). */
    public interface IControlCallback {
        void onSingleClick();
    }

    protected View mLayoutView;

    protected String mLocalPath;

    protected IControlCallback mControlCallback;

    protected DocumentStaticUtils mStaticUtils = new DocumentStaticUtils();

    private ILoadCallback mLoadCallback;

    private PDFView mPdfView;

    public static <T extends DocumentFragment> T newInstance(T fragment, String localPath) {
        Bundle arguments = new Bundle();
        arguments.putString(ARG_LOCAL_PATH, localPath);
        fragment.setArguments(arguments);
        return fragment;
    }

    public void setCallbacks(IControlCallback controlCallback, ILoadCallback loadCallback) {
        mControlCallback = controlCallback;
        mLoadCallback = loadCallback;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mLocalPath = getArguments().getString(ARG_LOCAL_PATH);
        mLayoutView = inflater.inflate(getLayoutId(), container, false);
        initView();
        return mLayoutView;
    }

    protected int getLayoutId() {
        return R.layout.fragment_document_pdf;
    }

    /** Opens the PDF in the layout's PDFView; an office reader's layout has none. */
    protected void initView() {
        mPdfView = (PDFView) findViewById(R.id.pdf_view);
        if (mPdfView == null) {
            return;
        }
        mPdfView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mControlCallback != null) {
                    mControlCallback.onSingleClick();
                }
            }
        });
        mPdfView.fromFile(new File(mLocalPath))
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        loadSucceed();
                    }
                })
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        loadError();
                    }
                })
                .load();
    }

    protected View findViewById(int id) {
        return mLayoutView.findViewById(id);
    }

    /** The document is shown. */
    protected void loadSucceed() {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadSucceed();
        }
    }

    /** The document can't be shown. */
    protected void loadError() {
        if (mLoadCallback != null) {
            mLoadCallback.onLoadFailed(0, getPageCount());
        }
    }

    /** The PDF's page count (0 for the office readers, whose documents have no pages). */
    public int getPageCount() {
        return mPdfView == null ? 0 : mPdfView.getPageCount();
    }

    /** A back press for the reader: true when it took it (say, to leave a link it opened). */
    public boolean onBackKeyPressed() {
        return false;
    }
}
