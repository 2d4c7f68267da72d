/*
 * Orders files newest first by last-modified time. Comparing the sign of the long difference
 * avoids truncating it to int.
 */
package com.baidu.netdisk.localfile.utility;

import java.io.File;
import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public class FileModifiedComparator implements Comparator<File> {
    public Collator collator = Collator.getInstance(Locale.CHINA);

    @Override
    public int compare(File lfile, File rfile) {
        long diff = lfile.lastModified() - rfile.lastModified();

        return diff == 0 ? 0 : (diff > 0 ? -1 : 1);
    }
}
