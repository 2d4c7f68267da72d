/*
 * Describes a text book that keeps one int per entry in pmFileSection, with the count given to the
 * constructor, and saves that array to a hidden per-book file under the configured log directory.
 * writeFileSectionInfo saves the array as comma-separated text, and readFileSectionInfo loads it
 * back only if it passes its checks.
 */
package com.baidu.bdreader.bdnetdisk.txt.entity;

import android.text.TextUtils;

import com.baidu.bdreader.bdnetdisk.util.ConfigureCenter;
import com.baidu.bdreader.bdnetdisk.util.FileUtils;
import com.baidu.bdreader.model.WKBook;
import com.baidu.bdreader.utils.StringUtils;

import java.io.File;

public class WkTxtBook extends WKBook{
	

    private String mBookId;

    public int[] pmFileSection;

	/**
	 * @param count
	 */
	public WkTxtBook(int count, String bookId) {
		super(count, bookId);
		mBookId = bookId;
        mFileExt = ".txt";
        pmFileSection = new int[count];
	}



	@Override
	public void initFiles() 
	{
		for(int i = 0; i < mFiles.length; i++)
		{
			mFiles[i] = mFilePreUri;
		}
	}

    public boolean writeFileSectionInfo() {
        StringBuffer section = new StringBuffer();
        for(int i = 0; i < pmFileSection.length; i++){
            section.append(pmFileSection[i]).append(",");
        }
        // For example, {0, 120, 300} is written as "0,120,300," with a trailing comma, which
        // String.split drops on reading.
        return FileUtils.writeContentToFile(section.toString(), getSectionFilePath(), false);
    }

    public boolean readFileSectionInfo() {
        String ret = FileUtils.readFile(getSectionFilePath());
        if (TextUtils.isEmpty(ret)) {
            return false;
        }

        String[] sections = ret.split(",");
        // The file must hold exactly one value per entry, and the values must be non-negative and
        // non-decreasing; the array is filled only after every value passes, so a rejected file
        // leaves it unchanged.
        if (sections.length != pmFileSection.length) {
            return false;
        }
        int prev = 0;
        for (int i = 0; i < pmFileSection.length; i++) {
            int temp = StringUtils.str2Int(sections[i]);
            if (temp < prev || temp < 0) {
                return false;
            }
            prev = temp;
        }
        for (int i = 0; i < pmFileSection.length; i++) {
            pmFileSection[i] = StringUtils.str2Int(sections[i]);
        }
        return true;
    }

    private String getSectionFilePath(){
        return ConfigureCenter.getInstance().pmLogDir + File.separator + "." + mBookId + ".section";
    }

}
