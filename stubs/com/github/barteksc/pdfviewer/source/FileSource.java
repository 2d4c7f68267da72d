package com.github.barteksc.pdfviewer.source;

import android.content.Context;

import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import java.io.File;
import java.io.IOException;

/**
 * Stand-in for android-pdf-viewer's file source (the library is not served here): opens a PDF
 * file through the pdfium stand-in.
 */
public class FileSource {

    private final File file;

    public FileSource(File file) {
        this.file = file;
    }

    public PdfDocument createDocument(Context context, PdfiumCore core, String password) throws IOException {
        return core.newDocument(file, password);
    }
}
