/*
 * Orders files by name, with the DCIM folder name from AlbumUtils sorted ahead of all others.
 * Other names compare lowercased through a Chinese-locale Collator.
 */
package com.baidu.netdisk.localfile.utility;

import com.baidu.netdisk.utils.album.AlbumUtils;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FileNameOrderComparator implements Comparator<File> {
    public Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(File lfile, File rfile) {
        // Same album-first ordering as FileSorter.FileNameComparator, but with the album name
        // taken from AlbumUtils (the camera folder).
        String albumName = AlbumUtils.getDcimDirectoryName();
        
        String left = lfile.getName();
        String right = rfile.getName();
        
        // The album rule decides only when exactly one trimmed name equals the album name. When
        // both or neither do, the collator decides on the untrimmed names.
        if (left.trim().equals(albumName) && !right.trim().equals(albumName)) {
            return -1;
        }
        else if (!left.trim().equals(albumName)
                && right.trim().equals(albumName)) {
            return 1;
        }

        return collator.compare(left.toLowerCase(), right.toLowerCase());
    }
}
