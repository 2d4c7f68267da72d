package com.shockwave.pdfium;

import com.shockwave.pdfium.util.SizeF;

import java.util.List;

/**
 * Stand-in for pdfium-android's open document: the sizes of its pages in points, in page order,
 * as PdfiumCore read them from the file.
 */
public class PdfDocument {

    final List<SizeF> pageSizes;

    PdfDocument(List<SizeF> pageSizes) {
        this.pageSizes = pageSizes;
    }
}
