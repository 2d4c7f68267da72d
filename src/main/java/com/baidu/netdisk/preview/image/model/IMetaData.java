/*
 * Lets implementers store and read a MIME type and report whether they support it.
 */
package com.baidu.netdisk.preview.image.model;

public interface IMetaData {
    public void setMimeType(String mimeType);
    public String getMimeType();
    public boolean isSupported();
}
