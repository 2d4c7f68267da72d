/*
 * Groups sort-mode flags and comparators for java.io.File and FileItem lists. The name comparators
 * put the DCIM folder name from AlbumUtils first, then collate lowercased names with a
 * Chinese-locale Collator. The date comparator puts the most recently modified FileItem first.
 */
package com.baidu.netdisk.localfile.utility;

import com.baidu.netdisk.localfile.model.FileItem;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

import com.baidu.netdisk.utils.album.AlbumUtils;

public class FileSorter {
    
    /**
     * The mode values are distinct powers of two: 1, 2, 4 and 8.
     */
    public static final int SORT_BY_NAME = 1;

    public static final int SORT_BY_DATE = 2;

    public static final int SORT_BY_TYPE = 4;
    
    public static final int SORT_BY_SIZE = 8;
    
    public static class FileNameComparator implements Comparator<File> {
        public Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(File lfile, File rfile) {
            // getDcimDirectoryName is called up to four times per comparison. The album rule
            // decides only when exactly one of the two trimmed names equals it.
            if (lfile.getName().trim().equals(AlbumUtils.getDcimDirectoryName())
                    && !rfile.getName().trim().equals(AlbumUtils.getDcimDirectoryName())) {
                return -1;
            }
            else if (!lfile.getName().trim().equals(AlbumUtils.getDcimDirectoryName())
                    && rfile.getName().trim().equals(AlbumUtils.getDcimDirectoryName())) {
                return 1;
            }

            return collator.compare(lfile.getName().toLowerCase(), rfile.getName().toLowerCase());
        }
    }

    /**
     * This is a raw Comparator, so any element that is not a FileItem throws ClassCastException in
     * compare.
     */
    public static class FileDateComparator implements Comparator {
        public Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((FileItem) lhs, (FileItem) rhs);
        }
        
        public int compareItems(FileItem lfileitem, FileItem rfileitem) {
            long diff = lfileitem.getFileLastModifiedTime() - rfileitem.getFileLastModifiedTime();
            // Works like FileModifiedComparator. A left time of 2000 and a right time of 1000 give
            // diff 1000, so -1 puts the newer item first.
            return diff == 0 ? 0 : (diff > 0 ? -1 : 1);
        }
    }
    
    public static class FileItemNameComparator implements Comparator {
        public Collator collator = Collator.getInstance(Locale.CHINA);

        @Override
        public int compare(Object lhs, Object rhs) {
            return compareItems((FileItem) lhs, (FileItem) rhs);
        }
        
        public int compareItems(FileItem lfileitem, FileItem rfileitem) {
            // Fetched once per comparison, unlike in FileNameComparator; the ordering rule is the
            // same.
            String albumName = AlbumUtils.getDcimDirectoryName();
            
            if (lfileitem.getFileName().trim().equals(albumName) && !rfileitem.getFileName().trim().equals(albumName)) {
                return -1;
            }
            else if (!lfileitem.getFileName().trim().equals(albumName)
                    && rfileitem.getFileName().trim().equals(albumName)) {
                return 1;
            }

            return collator.compare(lfileitem.getFileName().toLowerCase(), rfileitem.getFileName().toLowerCase());
        }
    }
    
    
}
