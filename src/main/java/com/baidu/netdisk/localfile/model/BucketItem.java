package com.baidu.netdisk.localfile.model;

import java.io.File;
import java.util.List;

/**
 * An image bucket (a local folder of pictures) picked in the bucket grid: its image count, name,
 * id and the paths of its newest pictures.
 */
public class BucketItem {
    private final List<String> mCoverPhotoPaths;

    public BucketItem(int count, String name, String bucketId, List<String> coverPhotoPaths) {
        mCoverPhotoPaths = coverPhotoPaths;
    }

    /**
     * The bucket's folder: the parent of its newest picture (a bucket is the folder its pictures
     * lie in), or null when it has none.
     */
    public String getPath() {
        for (String path : mCoverPhotoPaths) {
            if (path != null) {
                return new File(path).getParent();
            }
        }
        return null;
    }
}
