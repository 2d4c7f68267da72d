package com.baidu.netdisk.preview.image;

import android.net.Uri;

import java.io.File;

/**
 * Holds a percent-decoded file URI string for a local file. A URL set through setUrl replaces it
 * as given.
 */
public class UriMetaData implements IMetaData {
    private String uriString;

    public UriMetaData() {
    }
    
    public UriMetaData(String path) {
        uriString = toUri(new File(path));
    }
    
    public UriMetaData(File file) {
        uriString = toUri(file);
    }
    
    /**
     * A null file gives a null URL. Decoding turns "%20" in the file URI back into a space.
     */
    protected String toUri(File file) {
        if (file == null) {
            return null;
        }
        return Uri.decode(Uri.fromFile(file).toString());
    }
    
    @Override
    public String getUrl() {
        return uriString;
    }

    @Override
    public void setUrl(String uriString) {
        this.uriString = uriString;
    }

    @Override
    public boolean isLocal() {
        // 这里肯定是有显式的Uri路径，所以直接返回真即可
        return true;
    }
}
