/*
 * Maps the document tab codes in DocumentType to three things: a localized tab title, a file-name
 * test and a where-clause over a file_name column. Each mapping is a chain of comparisons on the
 * same code. DocumentPagerAdapter uses its pager position as the code for the title and the name
 * test. The file-type checks and suffix lists all come from FileType.
 */
package com.baidu.netdisk.ui.localfile.upload;

import com.baidu.netdisk.base.utils.FileType;
import com.baidu.netdisk.filesystemcommon.R;
import com.baidu.netdisk.kernel.BaseApplication;

public class UploadDocumentHelper {

    /**
     * Codes run from 0 to 6 and are used directly as pager positions, so their values fix the tab
     * order: all, PDF, Word, Excel, PPT, TXT, other.
     */
    public class DocumentType {
        public static final int ALL = 0;
        public static final int PDF = 1;
        public static final int WORD = 2;
        public static final int EXCEL = 3;
        public static final int PPT = 4;
        public static final int TXT = 5;
        public static final int OTHER = 6;
    }

    /**
     * Returns a string resource for codes 0 to 6; any other code returns null instead of a title.
     */
    public static String getDocumentTitle(int docType) {
        if (docType == DocumentType.ALL) {
            return BaseApplication.getInstance().getString(R.string.document_all);
        }
        else if (docType == DocumentType.WORD) {
            return BaseApplication.getInstance().getString(R.string.document_word);
        }
        else if (docType == DocumentType.EXCEL) {
            return BaseApplication.getInstance().getString(R.string.document_excel);
        }
        else if (docType == DocumentType.PPT) {
            return BaseApplication.getInstance().getString(R.string.document_ppt);
        }
        else if (docType == DocumentType.PDF) {
            return BaseApplication.getInstance().getString(R.string.document_pdf);
        }
        else if (docType == DocumentType.TXT) {
            return BaseApplication.getInstance().getString(R.string.document_txt);
        }
        else if (docType == DocumentType.OTHER) {
            return BaseApplication.getInstance().getString(R.string.document_other);
        }
        else {
            return null;
        }
    }

    /**
     * ALL has no branch here and falls to the final else, so code 0 and any unknown code match no
     * file. Callers must handle ALL themselves, as filterCursor does by returning before it calls
     * this.
     */
    public static boolean isDocumentOfType(int docType, String fileName) {
        if (docType == DocumentType.WORD) {
            return FileType.isWord(fileName);
        }
        else if (docType == DocumentType.EXCEL) {
            return FileType.isExcel(fileName);
        }
        else if (docType == DocumentType.PPT) {
            return FileType.isPpt(fileName);
        }
        else if (docType == DocumentType.PDF) {
            return FileType.isPDF(fileName);
        }
        else if (docType == DocumentType.TXT) {
            return FileType.isTxt(fileName);
        }
        else if (docType == DocumentType.OTHER) {
            return FileType.isOtherDoc(fileName);
        }
        else {
            return false;
        }
    }

    /**
     * Builds a where-clause fragment from the suffix list for the given code. ALL uses the full
     * document suffix list instead of joining the other lists. An unknown code matches no case and
     * returns an empty string.
     */
    public static String buildSelection(int docType) {
        StringBuilder sb = new StringBuilder();
        switch (docType) {
            case DocumentType.ALL:
                sb.append(FileType.getFileSelection("file_name",
                        FileType.DOC_SUFFIX));
                break;
            case DocumentType.WORD:
                sb.append(FileType.getFileSelection("file_name",
                        FileType.WORD_SUFFIX));
                break;
            case DocumentType.EXCEL:
                sb.append(FileType.getFileSelection("file_name",
                        FileType.EXCEL_SUFFIX));
                break;
            case DocumentType.PPT:
                sb.append(FileType.getFileSelection("file_name",
                        FileType.PPT_SUFFIX));
                break;
            case DocumentType.PDF:
                sb.append(FileType.getFileSelection("file_name",
                        FileType.PDF_SUFFIX));
                break;
            case DocumentType.TXT:
                sb.append(FileType.getFileSelection("file_name",
                        FileType.TXT_SUFFIX));
                break;
            case DocumentType.OTHER:
                sb.append(FileType.getFileSelection("file_name",
                        FileType.DOC_OTHER_SUFFIX));
                break;
        }

        return sb.toString();
    }
}
