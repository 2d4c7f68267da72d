package com.shockwave.pdfium;

import java.io.IOException;

/**
 * Stand-in for pdfium-android's error for a document that needs a password it was not given.
 */
public class PdfPasswordException extends IOException {

    public PdfPasswordException() {
        super("the document needs a password");
    }
}
