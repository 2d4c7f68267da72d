package com.github.barteksc.pdfviewer;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.shockwave.pdfium.util.SizeF;

/**
 * Stand-in for android-pdf-viewer's page-thumbnail renderer (the library is not served here):
 * setThumbCallback sets the callback, loadThumb asks for a page's thumbnail, releaseThumb
 * drops a page's pending request. A page is drawn on the given looper's thread at the size the
 * file shows it at (the pdfium stand-in draws a plain page picture), and the callback hears the
 * bitmap, or the page's error, on the main thread.
 */
public class PDFThumb {

    /** Hears a page's thumbnail, or that it could not be drawn. */
    public interface IThumbCallback {
        void onBitmapRendered(int page, Bitmap bitmap);

        void onPageError(int page);
    }

    private final Handler worker;

    private final Handler main = new Handler(Looper.getMainLooper());

    private final PdfFile pdfFile;

    private volatile IThumbCallback callback;

    private volatile boolean destroyed;

    public PDFThumb(Looper looper, PdfFile pdfFile) {
        this.worker = new Handler(looper);
        this.pdfFile = pdfFile;
    }

    public void setThumbCallback(IThumbCallback callback) {
        this.callback = callback;
    }

    public void loadThumb(final int page) {
        worker.postAtTime(new Runnable() {
            @Override
            public void run() {
                render(page);
            }
        }, token(page), android.os.SystemClock.uptimeMillis());
    }

    public void releaseThumb(int page) {
        worker.removeCallbacksAndMessages(token(page));
    }

    public int getPageCount() {
        return pdfFile.getPagesCount();
    }

    public void destroy() {
        destroyed = true;
        worker.removeCallbacksAndMessages(null);
    }

    /** The token a page's requests are posted under, one object a page. */
    private final java.util.Map<Integer, Object> tokens = new java.util.concurrent.ConcurrentHashMap<>();

    private Object token(int page) {
        Object token = tokens.get(page);
        if (token == null) {
            tokens.put(page, token = new Object());
        }
        return token;
    }

    private void render(final int page) {
        Bitmap bitmap = null;
        if (page >= 0 && page < pdfFile.getPagesCount()) {
            SizeF size = pdfFile.getPageSize(page);
            bitmap = Bitmap.createBitmap(Math.max(1, Math.round(size.getWidth())),
                    Math.max(1, Math.round(size.getHeight())), Bitmap.Config.ARGB_8888);
            pdfFile.getCore().renderPageBitmap(pdfFile.getDocument(), bitmap, page);
        }
        final Bitmap rendered = bitmap;
        main.post(new Runnable() {
            @Override
            public void run() {
                IThumbCallback listener = callback;
                if (destroyed || listener == null) {
                    return;
                }
                if (rendered != null) {
                    listener.onBitmapRendered(page, rendered);
                } else {
                    listener.onPageError(page);
                }
            }
        });
    }
}
