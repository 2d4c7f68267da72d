package com.github.barteksc.pdfviewer;

import com.github.barteksc.pdfviewer.util.FitPolicy;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;
import com.shockwave.pdfium.util.Size;
import com.shockwave.pdfium.util.SizeF;

/**
 * Stand-in for android-pdf-viewer's opened file (the library is not served here): the
 * document's pages and the size each is shown at, its page size scaled to the view's width,
 * height or both (the smaller scale) as the fit policy says.
 */
public class PdfFile {

    private final PdfiumCore core;

    private final PdfDocument document;

    private final FitPolicy fitPolicy;

    private final Size viewSize;

    public PdfFile(PdfiumCore core, PdfDocument document, FitPolicy fitPolicy, Size viewSize,
                   int[] originalUserPages, boolean isVertical, int spacing, boolean autoSpacing,
                   boolean fitEachPage) {
        this.core = core;
        this.document = document;
        this.fitPolicy = fitPolicy;
        this.viewSize = viewSize;
    }

    public int getPagesCount() {
        return core.getPageCount(document);
    }

    /** The size page is shown at. */
    public SizeF getPageSize(int page) {
        SizeF original = core.getPageSize(document, page);
        float byWidth = viewSize.getWidth() / original.getWidth();
        float byHeight = viewSize.getHeight() / original.getHeight();
        float scale = fitPolicy == FitPolicy.WIDTH ? byWidth
                : fitPolicy == FitPolicy.HEIGHT ? byHeight : Math.min(byWidth, byHeight);
        return new SizeF(original.getWidth() * scale, original.getHeight() * scale);
    }

    /** The page's own size, in points. */
    public SizeF getOriginalPageSize(int page) {
        return core.getPageSize(document, page);
    }

    PdfiumCore getCore() {
        return core;
    }

    PdfDocument getDocument() {
        return document;
    }
}
