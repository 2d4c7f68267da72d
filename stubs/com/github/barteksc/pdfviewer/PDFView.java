package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

import java.io.File;

/**
 * Stand-in for android-pdf-viewer's document view (the library and its pdfium renderer are not
 * served here). It opens the file off the main thread through the pdfium stand-in, then shows its
 * pages one under another, each as wide as the view, as the plain page pictures that stand-in
 * draws; the view is as tall as its pages, so a scroll view around it scrolls through them.
 */
public class PDFView extends View {

    private final Handler main = new Handler(Looper.getMainLooper());

    private PdfFile pdfFile;

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts the configuration of the document at file. */
    public Configurator fromFile(File file) {
        return new Configurator(file);
    }

    public int getPageCount() {
        return pdfFile == null ? 0 : pdfFile.getPagesCount();
    }

    /** The page's own size, in points. */
    public SizeF getPageSize(int index) {
        return pdfFile == null ? new SizeF(0, 0) : pdfFile.getOriginalPageSize(index);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getPageCount(); i++) {
            height += pageHeight(i, width);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int top = 0;
        for (int i = 0; i < getPageCount() && width > 0; i++) {
            int height = pageHeight(i, width);
            Bitmap page = Bitmap.createBitmap(width, Math.max(1, height), Bitmap.Config.RGB_565);
            pdfFile.getCore().renderPageBitmap(pdfFile.getDocument(), page, i);
            canvas.drawBitmap(page, 0, top, null);
            page.recycle();
            top += height;
        }
    }

    private int pageHeight(int page, int width) {
        SizeF size = getPageSize(page);
        return size.getWidth() <= 0 ? 0 : Math.round(width * size.getHeight() / size.getWidth());
    }

    /** What to open and whom to tell; load() opens it. */
    public class Configurator {

        private final File file;

        private String password;

        private OnLoadCompleteListener onLoad;

        private OnErrorListener onError;

        Configurator(File file) {
            this.file = file;
        }

        public Configurator password(String password) {
            this.password = password;
            return this;
        }

        public Configurator onLoad(OnLoadCompleteListener onLoad) {
            this.onLoad = onLoad;
            return this;
        }

        public Configurator onError(OnErrorListener onError) {
            this.onError = onError;
            return this;
        }

        public void load() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        PdfiumCore core = new PdfiumCore(getContext());
                        PdfDocument document = core.newDocument(file, password);
                        final PdfFile opened = new PdfFile(core, document, FitPolicy.WIDTH, new Size(1, 1), null,
                                true, 0, false, false);
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                pdfFile = opened;
                                requestLayout();
                                invalidate();
                                if (onLoad != null) {
                                    onLoad.loadComplete(opened.getPagesCount());
                                }
                            }
                        });
                    } catch (final Exception e) {
                        main.post(new Runnable() {
                            @Override
                            public void run() {
                                if (onError != null) {
                                    onError.onError(e);
                                }
                            }
                        });
                    }
                }
            }, "PDFView").start();
        }
    }
}
