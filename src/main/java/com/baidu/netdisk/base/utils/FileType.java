package com.baidu.netdisk.base.utils;

import android.text.TextUtils;

import com.baidu.netdisk.component.base.R;

import java.util.Locale;
import java.util.regex.Pattern;

/**
 * File kinds told apart by the extension of a file name or path (case ignored). Each kind has the
 * icon that file lists show and, where one is shown, the name of the kind.
 */
public enum FileType {
    FOLDER(R.drawable.icon_list_folder, 0),
    IMAGE(R.drawable.icon_list_image, R.string.category_picture),
    VIDEO(R.drawable.icon_list_videofile, R.string.category_video),
    MUSIC(R.drawable.icon_list_audiofile, R.string.category_music),
    APK(R.drawable.icon_list_apk, R.string.category_application),
    BT(R.drawable.icon_list_bt, 0),
    DOCS(R.drawable.icon_list_doc, 0),
    DOC(R.drawable.icon_list_doc, 0),
    EXCEL(R.drawable.icon_list_excel, 0),
    PPT(R.drawable.icon_list_ppt, 0),
    PDF(R.drawable.icon_list_pdf, 0),
    TXT(R.drawable.icon_list_txt, 0),
    VSD(R.drawable.icon_list_vsd, 0),
    VCF(R.drawable.icon_list_vcard, 0),
    PAND(R.drawable.icon_list_pand, R.string.category_pand),
    UNKONW(R.drawable.icon_list_unknown, 0);

    public static final String[] IMAGE_SUFFIX = {"jpg", "jpeg", "png", "gif", "bmp", "webp", "heic", "heif", "tif", "tiff", "ico"};
    public static final String[] VIDEO_SUFFIX = {"mp4", "3gp", "avi", "rmvb", "rm", "mkv", "flv", "f4v", "wmv", "mov", "mpg", "mpeg", "m4v", "ts", "asf", "vob", "webm", "swf"};
    public static final String[] MUSIC_SUFFIX = {"mp3", "wav", "wma", "aac", "flac", "ogg", "m4a", "ape", "amr", "mid", "midi"};
    public static final String[] WORD_SUFFIX = {"doc", "docx", "wps", "dot", "dotx", "rtf"};
    public static final String[] EXCEL_SUFFIX = {"xls", "xlsx", "et", "csv"};
    public static final String[] PPT_SUFFIX = {"ppt", "pptx", "pps", "dps"};
    public static final String[] PDF_SUFFIX = {"pdf"};
    public static final String[] TXT_SUFFIX = {"txt"};
    public static final String[] DOC_OTHER_SUFFIX = {"epub", "vsd", "vsdx", "vcf", "html", "htm", "pand"};
    public static final String[] DOC_SUFFIX = {"doc", "docx", "wps", "dot", "dotx", "rtf", "xls", "xlsx", "et", "csv",
            "ppt", "pptx", "pps", "dps", "pdf", "txt", "epub", "vsd", "vsdx", "vcf", "html", "htm", "pand"};

    public static final String WORD_PATTERN = pattern(WORD_SUFFIX);
    public static final String EXCEL_PATTERN = pattern(EXCEL_SUFFIX);
    public static final String PPT_PATTERN = pattern(PPT_SUFFIX);
    public static final String PDF_PATTERN = pattern(PDF_SUFFIX);
    public static final String TXT_PATTERN = pattern(TXT_SUFFIX);
    public static final String DOC_PATTERN = pattern(DOC_SUFFIX);
    public static final String HTML_PATTERN = pattern("html", "htm");
    public static final String EPUB_PATTERN = pattern("epub");
    public static final String VSD_PATTERN = pattern("vsd", "vsdx");
    public static final String VCF_PATTERN = pattern("vcf");
    public static final String BT_PATTERN = pattern("torrent");
    public static final String APK_PATTERN = pattern("apk");
    public static final String PAN_WORD_PATTERN = pattern("pand");

    private static final String IMAGE_PATTERN = pattern(IMAGE_SUFFIX);
    private static final String VIDEO_PATTERN = pattern(VIDEO_SUFFIX);
    private static final String MUSIC_PATTERN = pattern(MUSIC_SUFFIX);
    /** The music the player can play. */
    private static final String PLAYABLE_MUSIC_PATTERN = pattern("mp3", "wav", "aac", "flac", "ogg", "m4a", "amr", "mid", "midi");
    /** Video kinds the player does not preview. */
    private static final String FORBID_PREVIEW_PATTERN = pattern("swf");
    private static final String NOVEL_PATTERN = pattern("txt", "epub");
    private static final String OTHER_DOC_PATTERN = pattern(DOC_OTHER_SUFFIX);
    private static final String ZIP_PATTERN = pattern("zip");
    private static final String ZIP_OR_RAR_PATTERN = pattern("zip", "rar");
    private static final String SEVEN_ZIP_PATTERN = pattern("7z");
    private static final String LIVP_PATTERN = pattern("livp");
    private static final String GIF_PATTERN = pattern("gif");
    private static final String PSD_PATTERN = pattern("psd");
    private static final String DWG_PATTERN = pattern("dwg", "dxf");

    public final int mResourceIdList;
    public final int mResourceIdString;

    FileType(int resourceIdList, int resourceIdString) {
        mResourceIdList = resourceIdList;
        mResourceIdString = resourceIdString;
    }

    private static String pattern(String... suffixes) {
        return ".*\\.(" + TextUtils.join("|", suffixes) + ")$";
    }

    /**
     * Whether the name ends in one of the extensions that the pattern (one of the *_PATTERN
     * values) lists.
     */
    public static boolean isWhat(String name, String pattern) {
        return name != null && pattern != null
                && Pattern.compile(pattern, Pattern.CASE_INSENSITIVE | Pattern.DOTALL).matcher(name).matches();
    }

    public static FileType getType(String name, boolean isDir) {
        if (isDir) {
            return FOLDER;
        }
        if (isImage(name)) {
            return IMAGE;
        } else if (isVideo(name)) {
            return VIDEO;
        } else if (isMusic(name)) {
            return MUSIC;
        } else if (isApk(name)) {
            return APK;
        } else if (isWhat(name, BT_PATTERN)) {
            return BT;
        } else if (isWord(name)) {
            return DOC;
        } else if (isExcel(name)) {
            return EXCEL;
        } else if (isPpt(name)) {
            return PPT;
        } else if (isPDF(name)) {
            return PDF;
        } else if (isTxt(name)) {
            return TXT;
        } else if (isWhat(name, VSD_PATTERN)) {
            return VSD;
        } else if (isWhat(name, VCF_PATTERN)) {
            return VCF;
        } else if (isPand(name)) {
            return PAND;
        } else if (isDoc(name)) {
            return DOCS;
        }
        return UNKONW;
    }

    public static int getListDrawableId(String name, boolean isDir) {
        return getType(name, isDir).mResourceIdList;
    }

    public static int getListDrawableId(String name) {
        return getListDrawableId(name, false);
    }

    public static int getIconType(String name, boolean isDir) {
        return getListDrawableId(name, isDir);
    }

    public static int getTsBgType(String name, boolean isDir) {
        return getListDrawableId(name, isDir);
    }

    /**
     * A selection of the rows whose column ends in one of the extensions, e.g.
     * (server_path LIKE '%.mp4' OR server_path LIKE '%.avi'); SQLite's LIKE ignores case.
     */
    public static String getFileSelection(String column, String[] suffixes) {
        StringBuilder selection = new StringBuilder("(");
        for (int i = 0; i < suffixes.length; i++) {
            if (i > 0) {
                selection.append(" OR ");
            }
            selection.append(column).append(" LIKE '%.").append(suffixes[i]).append('\'');
        }
        return selection.append(')').toString();
    }

    public static boolean isImage(String name) {
        return isWhat(name, IMAGE_PATTERN);
    }

    public static boolean isVideo(String name) {
        return isWhat(name, VIDEO_PATTERN);
    }

    public static boolean isImageOrVideo(String name) {
        return isImage(name) || isVideo(name);
    }

    public static boolean isMusic(String name) {
        return isWhat(name, MUSIC_PATTERN);
    }

    public static boolean isCanPlayMusic(String name) {
        return isWhat(name, PLAYABLE_MUSIC_PATTERN);
    }

    public static boolean isForbidPreview(String name) {
        return isWhat(name, FORBID_PREVIEW_PATTERN);
    }

    public static boolean isNovel(String name) {
        return isWhat(name, NOVEL_PATTERN);
    }

    public static boolean isDoc(String name) {
        return isWhat(name, DOC_PATTERN);
    }

    public static boolean isOtherDoc(String name) {
        return isWhat(name, OTHER_DOC_PATTERN);
    }

    public static boolean isWord(String name) {
        return isWhat(name, WORD_PATTERN);
    }

    public static boolean isExcel(String name) {
        return isWhat(name, EXCEL_PATTERN);
    }

    public static boolean isPpt(String name) {
        return isWhat(name, PPT_PATTERN);
    }

    public static boolean isPDF(String name) {
        return isWhat(name, PDF_PATTERN);
    }

    public static boolean isTxt(String name) {
        return isWhat(name, TXT_PATTERN);
    }

    public static boolean isEpub(String name) {
        return isWhat(name, EPUB_PATTERN);
    }

    public static boolean isHtml(String name) {
        return isWhat(name, HTML_PATTERN);
    }

    public static boolean isPand(String name) {
        return isWhat(name, PAN_WORD_PATTERN);
    }

    public static boolean isApk(String name) {
        return isWhat(name, APK_PATTERN);
    }

    public static boolean isApp(String name) {
        return isApk(name);
    }

    public static boolean isZipFile(String name) {
        return isWhat(name, ZIP_PATTERN);
    }

    public static boolean isZipOrRarFile(String name) {
        return isWhat(name, ZIP_OR_RAR_PATTERN);
    }

    public static boolean is7zFile(String name) {
        return isWhat(name, SEVEN_ZIP_PATTERN);
    }

    public static boolean isLivp(String name) {
        return isWhat(name, LIVP_PATTERN);
    }

    public static boolean isSimpleLivp(String name) {
        return isLivp(name);
    }

    public static boolean isGif(String name) {
        return isWhat(name, GIF_PATTERN);
    }

    public static boolean isSimpleGif(String name) {
        return isGif(name);
    }

    public static boolean isPsdFile(String name) {
        return isWhat(name, PSD_PATTERN);
    }

    public static boolean isDwgFile(String name) {
        return isWhat(name, DWG_PATTERN);
    }

    public static boolean isGraphFile(String name) {
        return isPsdFile(name) || isDwgFile(name);
    }
}
