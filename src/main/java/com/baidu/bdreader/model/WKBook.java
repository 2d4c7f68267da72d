/*
 * Holds one book's metadata and its list of content file URIs. The URI is the shared static prefix
 * mPreUri followed by the book id, read when the constructor runs.
 */
package com.baidu.bdreader.model;

public class WKBook {
    /**
     * Not final: reassigning it changes the URI only of books constructed afterwards.
     */
    public static String mPreUri = "bdjson://yuedu.baidu.com/";

    public int mBookFileCount;

    public int mAllFileCount;

    public String mBookPayTime;

    public String mUserName;

    public String[] mFiles;

    public String mFilePreUri;

    public String mFileExt;

    public String mTitle;

    public String mSubTitle;

    public String mLocalPath;

    public int mEndFileIndex;

    public int mEndParaIndex;

    public String mUri;

    public String mExtra;

    public int[] mJsonIndexs;

    public boolean mProbation;
    
    private String mBookId;
    
    public float percent;
    

    public WKBook(String bookId) {
        mFileExt = ".json";
        mBookFileCount = 0;
        mAllFileCount = 0;
        mBookPayTime = "";
        mUserName = "";
        mFilePreUri = "";
        mTitle = "";
        mSubTitle = "";
        mLocalPath = "";
        mExtra = "";
        mUri = mPreUri + bookId;
        mProbation = false;
        mBookId = bookId;
    }

    public WKBook(int files, String bookId) {
        mFileExt = ".json";
        mBookFileCount = 0;
        mAllFileCount = 0;
        mBookPayTime = "";
        mUserName = "";
        mFilePreUri = "";
        mTitle = "";
        mSubTitle = "";
        mLocalPath = "";
        mExtra = "";
        mUri = mPreUri + bookId;
        // Allocates the slots that initFiles fills; with the single-argument constructor mFiles
        // stays null, so initFiles needs this constructor.
        mFiles = new String[files];
        mProbation = false;
        mBookId = bookId;
    }

    public void initFiles() {
        for (int i = 0; i < mFiles.length; i++) {
            // Names are numbered from 1, e.g. prefix "p" and the default extension give
            // "p/1.json", "p/2.json"; set mFilePreUri before calling.
            mFiles[i] = mFilePreUri + "/" + (i + 1) + mFileExt;
        }
    }
    
    public String getmBookId() {
        return mBookId;
    }
}
