/*
 * Receives the path of a PDF generated by createLocalPdf.
 */
package com.baidu.netdisk.component.ocrcamera.external;

public interface PdfCreateResult {
    public void createResult(String path);
}
