/*
 * Builds the paths of the office viewer's on-disk cache under the app files folder, and holds
 * helpers the conversion uses: zip extraction, recursive deletion, stream copying, and unit and
 * cell-reference conversions. Every path is composed from BASE_DIR. getReaderCacheDir, getExcelDir
 * and getBaseDir create their folders when they are missing, while the other getters only build
 * strings. Sheet pages go to html/<type> and per-document files to readerCache/<id>, and
 * prepareDir empties both for a type before a new document is written. Both zip extractors skip
 * any entry whose canonical path falls outside the target folder.
 */
package com.baidu.netdisk.office.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Point;
import android.text.TextUtils;

import com.baidu.netdisk.document.util.ContextUtils;
import com.baidu.netdisk.kernel.log.Logger2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Stack;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * html缓存目录结构
    /data/.../files/office/html/excel
    /data/.../files/office/readerCache/缓存id/
 */
public final class OfficePaths {

    private static final String TAG = "office.Utils";

    // 默认字符宽度，以像素为单位
    private static final float DEFAULT_CHAR_WIDTH = 7;
    // 屏幕DPI
    private static final float SCREEN_DPI = 96;
    /**
     * With SCREEN_DPI this gives 96/72 pixels per point, so 12 pt becomes 16 px.
     */
    private static final float POINTS_PER_INCH = 72;

    /**
     * Evaluated once, when the class is first loaded, from the app's files folder.
     */
    public static final String BASE_DIR = ContextUtils.getContext().getFilesDir().getAbsolutePath() + "/office";

    /**
     * Only builds the string and creates no folder, unlike getExcelDir and getReaderCacheDir.
     */
    public static String getHtmlDir() {
        return BASE_DIR + "/html";
    }

    /**
     * Where the office.js scripts of the office.zip asset are unpacked (DocumentUtils.initOfficeJs).
     */
    public static String getOfficeJsDir() {
        return BASE_DIR + "/officejs";
    }

    /**
     * Replaces whatever is at aFilePath with the stream's bytes, copied 1 KB at a time.
     */
    public static void copyStreamToFile(InputStream aInputStream, String aFilePath) throws IOException {
        File lFile = new File(aFilePath);
        // If the target is a folder, its whole tree is removed first so the output stream can open
        // a plain file there.
        deleteFile(lFile);
        FileOutputStream lOutput = new FileOutputStream(lFile);
        try {
            byte lBuffer[] = new byte[1024];
            int lLen = -1;
            while ((lLen = aInputStream.read(lBuffer)) != -1) {
                lOutput.write(lBuffer, 0, lLen);
            }
            lOutput.flush();
        } finally {
            // The caller's input stream is closed here too, whether or not the copy succeeds.
            aInputStream.close();
            lOutput.close();
        }
    }

    /**
     * Unpacks every entry of aZipfile into aOutputfile after wiping that folder, so no files from
     * an earlier extraction remain.
     */
    public static void extractZip(String aZipfile, String aOutputfile) throws Exception {
        Logger2.d(TAG, "openOffice zipfile:" + aZipfile + "    outputfile:" + aOutputfile);

        File lDelFile = new File(aOutputfile);
        deleteFile(lDelFile);

        File lOut = new File(aOutputfile);
        if (!lOut.exists()) {
            lOut.mkdirs();
        }
        ZipFile lZipFile = null;
        try {
            lZipFile = new ZipFile(aZipfile);
            Enumeration<?> lEntries = lZipFile.entries();
            while (lEntries != null && lEntries.hasMoreElements()) {
                ZipEntry lEntry = (ZipEntry) lEntries.nextElement();
                if (lEntry.isDirectory()) {
                    String lName = lEntry.getName();
                    File lTFile = new File(lOut.getPath() + File.separator + lName);
                    // Directory entries are created only when they resolve inside the output
                    // folder, so names with ".." segments are ignored.
                    if (isInsideDir(lOut, lTFile)) {
                        lTFile.mkdirs();
                    }
                    continue;
                }
                File lOutFile = new File(lOut.getPath() + File.separator + lEntry.getName());
                if (!isInsideDir(lOut, lOutFile)) {
                    continue;
                }
                if (!lOutFile.exists()) {
                    // Rebuilds the entry's parent folders from its "/"-separated name, e.g.
                    // "a/b/c.xml" creates "a/b/" under the output folder.
                    String[] lTemp = lEntry.getName().split("/");
                    String lTFileName = "";
                    for (int i = 0; i < lTemp.length - 1; i++) {
                        lTFileName += lTemp[i] + File.separator;
                    }
                    File lTFile = new File(lOut.getPath() + File.separator + lTFileName);
                    lTFile.mkdirs();
                }
                lOutFile.createNewFile();

                InputStream lIn = lZipFile.getInputStream(lEntry);
                FileOutputStream lOutfile = new FileOutputStream(lOutFile);
                try {
                    byte[] lBuffer = new byte[1024];
                    int lLength = -1;
                    while ((lLength = lIn.read(lBuffer)) != -1) {
                        lOutfile.write(lBuffer, 0, lLength);
                    }
                } catch (IOException e) {
                    // A partly written file is removed before the error is rethrown, so no
                    // truncated file is left behind.
                    lOutFile.delete();
                    throw e;
                } finally {
                    lOutfile.close();
                    lIn.close();
                }
            }
        } catch (Exception e) {
            throw e;
        } finally {
            if (lZipFile != null) {
                lZipFile.close();
            }
        }
    }

    /**
     * Removes a file or a whole folder tree depth first and ignores failed deletes;
     * deleteRecursively reports failures instead.
     */
    public static void deleteFile(File aFile) {
        if (aFile.exists()) {
            if (aFile.isFile()) {
                aFile.delete();
            } else if (aFile.isDirectory()) {
                File lFiles[] = aFile.listFiles();
                for (int i = 0; i < lFiles.length; i++) {
                    deleteFile(lFiles[i]);
                }
                aFile.delete();
            }
        }
    }

    /** The folder the HTML pages of the open document of type (xls, xlsx) are written to. */
    public static String getHtmlDir(String aType) {
        return getHtmlDir() + "/" + aType;
    }

    /** The HTML page of sheet aIndex of the spreadsheet at aFilePath, of type aType. */
    public static String getSheetHtmlPath(String aFilePath, int aIndex, String aType) {
        // The file name comes from buildHtmlFileName, so the same path and index always map to the
        // same page.
        return getHtmlDir(aType) + File.separator + buildHtmlFileName(aFilePath, aIndex);
    }

    /**
     * Clears what the last document of type aType left (its HTML pages and unpacked files) and
     * makes its HTML folder anew, as the pages are written by appending.
     */
    public static void prepareDir(String aType) {
        // The order matters: both old trees are deleted first and the HTML folder is recreated
        // last, so it exists and starts empty.
        deleteRecursively(new File(getHtmlDir(aType)));
        // The reader cache is keyed by the type string here, not by a document id.
        clearReaderCache(aType);
        new File(getHtmlDir(aType)).mkdirs();
    }

    /** The file:// address of the unpacked office.js folder, which the HTML pages load their scripts and styles from. */
    public static String getAssetBasePath() {
        return "file://" + getOfficeJsDir();
    }

    /**
     * Creates html/excel when it is missing, then returns its path.
     */
    public static String getExcelDir() {
        String lDir = getHtmlDir() + "/excel";
        File lDirFile = new File(lDir);
        if (!lDirFile.exists()) {
            lDirFile.mkdirs();
        }

        return lDir;
    }

    /**
     * Every caller below goes through here, so asking for any reader-cache path also creates
     * readerCache/<aMd5>.
     */
    public static String getReaderCacheDir(String aMd5) {
        String lDir = BASE_DIR + "/readerCache/" + aMd5;
        File lDirFile = new File(lDir);
        if (!lDirFile.exists()) {
            lDirFile.mkdirs();
        }

        return lDir;
    }

    public static String getBaseDir() {
        File lDirFile = new File(BASE_DIR);
        if (!lDirFile.exists()) {
            lDirFile.mkdirs();
        }
        return BASE_DIR;
    }

    /**
     * aCachePath serves as the cache id, giving readerCache/<aCachePath>/out.html.
     */
    public static String getOutHtmlPath(String aCachePath) {
        return getReaderCacheDir(aCachePath) + "/out.html";
    }

    /**
     * Uses the fixed cache id "xlsx", so page 3 becomes readerCache/xlsx/3.html.
     */
    public static String getXlsxHtmlPath(int aPage) {
        return getReaderCacheDir("xlsx") + File.separator + aPage + ".html";
    }

    public static String getHtmlFilePath(String aCachePath, int aPage, String aCacheId) {
        return getReaderCacheDir(aCacheId) + File.separator + buildHtmlFileName(aCachePath, aPage);
    }

    /**
     * Uses String.hashCode, which can be negative and can collide for different paths; a hash of
     * -42 and page 0 give "-42_0.html".
     */
    public static String buildHtmlFileName(String aCachePath, int aPage) {
        return aCachePath.hashCode() + "_" + aPage + ".html";
    }

    public static String getUnzipDir(String aCacheId) {
        return getReaderCacheDir(aCacheId) + "/unzip";
    }

    /**
     * 解压文档中的媒体文件（xl/media、word/media、ppt/media）
     *
     * @param aZipPath 待解压文件路径
     * @param aTargetPath 解压文件存放路径
     */
    public static void unzip(String aZipPath, String aTargetPath) throws Exception {
        (new File(aTargetPath)).mkdirs();
        // Unlike extractZip, this neither clears aTargetPath first nor unpacks anything outside
        // the three media folders.
        ZipInputStream lZipIn = new ZipInputStream(new FileInputStream(aZipPath));
        try {
            byte lBuffer[] = new byte[1024];
            ZipEntry lEntry = null;
            while ((lEntry = lZipIn.getNextEntry()) != null) {
                String lName = lEntry.getName();
                // A prefix test, so only entries under xl/media, word/media or ppt/media are
                // written.
                if (!lName.startsWith("xl/media")
                    && !lName.startsWith("word/media")
                    && !lName.startsWith("ppt/media")) {
                    continue;
                }
                File lFile = new File(aTargetPath + File.separator + lName);
                if (!isInsideDir(new File(aTargetPath), lFile)) {
                    continue;
                }
                int lPos = lName.lastIndexOf("/");
                if (lPos >= 0) {
                    (new File(aTargetPath + File.separator + lName.substring(0, lPos))).mkdirs();
                }
                lFile.createNewFile();
                FileOutputStream lOs = new FileOutputStream(lFile);
                try {
                    int lLen = -1;
                    // ZipInputStream.read returns -1 at the end of the current entry, not the end
                    // of the archive, so the loop copies just this entry.
                    while ((lLen = lZipIn.read(lBuffer)) != -1) {
                        lOs.write(lBuffer, 0, lLen);
                        lOs.flush();
                    }
                } finally {
                    lOs.close();
                }
            }
        } finally {
            lZipIn.close();
        }
    }

    /**
     * Canonical paths resolve ".." and symbolic links before the comparison.
     */
    private static boolean isInsideDir(File aDir, File aFile) throws IOException {
        String lDirPath = aDir.getCanonicalPath();
        String lFilePath = aFile.getCanonicalPath();
        // The appended separator keeps a sibling such as "/x/outer" from matching the folder
        // "/x/out".
        return lFilePath.equals(lDirPath) || lFilePath.startsWith(lDirPath + File.separator);
    }

    /**
     * Returns a ZipInputStream positioned at the first entry whose name ends with aXmlName, so
     * reading it yields only that entry's bytes and the caller must close it; it returns null when
     * nothing matches.
     */
    public static InputStream openZipEntry(String aZipPath, String aXmlName) throws Exception {
        Logger2.d(TAG, "openOffice aZipPath:" + aZipPath + " aXmlName:" + aXmlName);
        ZipInputStream lZipIn = new ZipInputStream(new FileInputStream(aZipPath));
        ZipEntry lEntry = null;
        while ((lEntry = lZipIn.getNextEntry()) != null) {
            Logger2.d(TAG, "openOffice entry:" + lEntry.getName());
            // A suffix match: "sheet1.xml" finds "xl/worksheets/sheet1.xml", and the first match
            // in archive order wins.
            if (lEntry.getName().endsWith(aXmlName)) {
                return lZipIn;
            }
        }
        // The stream is closed here only on this no-match path.
        Logger2.d(TAG, "openOffice entry is null");
        lZipIn.close();
        return null;
    }

    /**
     * 清除缓存文件夹
     *
     * @param aCacheId 缓存文件id
     */
    public static void clearReaderCache(String aCacheId) {
        deleteRecursively(new File(getReaderCacheDir(aCacheId)));
    }

    /**
     * 递归删除文件夹
     *
     * @param aFile 要删除的文件夹
     *
     * @return 删除成功 返回true
     */
    public static boolean deleteRecursively(File aFile) {
        // A null or missing path reports false, the same as a failed delete.
        if (aFile == null) {
            return false;
        }

        if (!aFile.exists()) {
            return false;
        }

        // Deletes without recursion. A non-empty folder is pushed back under its children, so the
        // children pop first and the folder is met again once it is empty.
        Stack<File> lFileStack = new Stack<File>();
        lFileStack.push(aFile);
        while (lFileStack.size() > 0) {
            try {
                File lNode = lFileStack.pop();
                if (lNode == null) {
                    continue;
                }

                if (lNode.isDirectory()) {
                    File lList[] = lNode.listFiles();
                    if (lList != null && lList.length > 0) {
                        // 遍历走过的所有的文件夹
                        lFileStack.push(lNode);
                        for (File lChild : lList) {
                            lFileStack.push(lChild);
                        }
                    } else {
                        // 遍历完文件夹内容已经为空，直接删除空文件夹
                        if (!lNode.delete()) {
                            // Stops at the first folder that cannot be deleted, leaving the rest
                            // of the tree in place.
                            return false;
                        }
                    }
                } else {
                    if (!lNode.delete()) {
                        return false;
                    }
                }
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to nearest for positive values: 10 dp at density
        // 2.625 is 26.25 + 0.5 = 26.75, which becomes 26.
        return (int) (dpValue * scale + 0.5f);
    }

    public static float charWidthToPx(float aChars) {
        // Math.floor makes this 18.
        float defaultColCharWidth = (float) Math.floor(18.285715f);
        // Turns a width in characters into pixels: 10 chars gives (2560 + 18) / 256 * 7 ≈ 70.49
        // px.
        return (aChars * 256f + defaultColCharWidth) / 256f * DEFAULT_CHAR_WIDTH;
    }

    /**
     * Reads a column letter as base 26 with A = 1: "AB" gives 1 * 26 + 2 = 28. Uppercase letters
     * are expected, since each char has 64 subtracted.
     */
    public static int columnLetterToIndex(String aRef) {
        int lResult = 0;
        for (int i = aRef.length() - 1; i >= 0; i--) {
            lResult += (aRef.charAt(i) - 64) * Math.pow(26, aRef.length() - i - 1);
        }
        return lResult;
    }

    /**
     * The inverse of columnLetterToIndex: 28 gives 'B' from (27 % 26) + 65, the quotient becomes
     * 27 / 26 = 1, which gives 'A', so the result is "AB". Zero or a negative index gives "".
     */
    public static String indexToColumnLetter(int aIndex) {
        String lResult = "";
        int lQuotient = aIndex;
        while (lQuotient > 0) {
            char c = (char) ((lQuotient - 1) % 26 + 65);
            lResult = c + lResult;
            lQuotient = (lQuotient - 1) / 26;
        }
        return lResult;
    }

    /**
     * Returns the text after the last dot without the dot, so "a.tar.xlsx" gives "xlsx", unlike
     * the dotted OfficeType constants; no dot or empty input gives "".
     */
    public static String getExtension(String aFileFullName) {
        if (TextUtils.isEmpty(aFileFullName)) {
            return "";
        }
        int lPos = aFileFullName.lastIndexOf(".");
        if (lPos >= 0) {
            return aFileFullName.substring(lPos + 1);
        } else {
            return "";
        }
    }

    /**
     * Splits at the first digit: the letters become the column in y and the rest the row in x, so
     * "B3" gives y = 2, x = 3. Without a digit, or if non-digits follow the row ("B3C"), the
     * result is null.
     */
    public static Point parseCellRef(String aAddress) {
        if (aAddress == null) {
            return null;
        }
        Point lPoint = new Point();
        for (int i = 0; i < aAddress.length(); i++) {
            if (Character.isDigit(aAddress.charAt(i))) {
                try {
                    lPoint.y = columnLetterToIndex(aAddress.substring(0, i));
                    lPoint.x = Integer.valueOf(aAddress.substring(i));
                    return lPoint;
                } catch (NumberFormatException e) {
                    return null;
                }
            }
        }
        return null;
    }

    public static float pointsToPx(float aPoints) {
        return aPoints * SCREEN_DPI / POINTS_PER_INCH;
    }

    public static int twipsToPoints(int aTwips) {
        // Integer division drops the remainder: 30 twips give 1 point.
        return aTwips / 20;
    }

    /**
     * 914400 EMU is one inch, so it maps to 96 px, and the result is truncated toward zero.
     */
    public static int emuToPx(int aEmu) {
        return (int) (aEmu * SCREEN_DPI / 914400f);
    }

    public static String colorNameToHex(String aName) {
        // The match ignores case, so "DarkBlue" gives "#000080".
        String lColor = aName.toLowerCase();
        if ("black".equals(lColor)) {
            return "#000000";
        } else if ("blue".equals(lColor)) {
            return "#0000ff";
        } else if ("cyan".equals(lColor)) {
            return "#00ffff";
        } else if ("darkblue".equals(lColor)) {
            return "#000080";
        } else if ("darkcyan".equals(lColor)) {
            return "#008080";
        } else if ("darkgray".equals(lColor)) {
            return "#808080";
        } else if ("darkgreen".equals(lColor)) {
            return "#008000";
        } else if ("darkmagenta".equals(lColor)) {
            return "#800080";
        } else if ("darkred".equals(lColor)) {
            return "#800000";
        } else if ("darkyellow".equals(lColor)) {
            return "#808000";
        } else if ("green".equals(lColor)) {
            return "#00ff00";
        } else if ("lightgray".equals(lColor)) {
            return "#c0c0c0";
        } else if ("magenta".equals(lColor)) {
            return "#ff00ff";
        } else if ("red".equals(lColor)) {
            return "#ff0000";
        } else if ("white".equals(lColor)) {
            return "#ffffff";
        } else if ("yellow".equals(lColor)) {
            return "#ffff00";
        } else {
            // Any name not listed gives null.
            return null;
        }
    }

    /**
     * 可读的文件大小
     *
     * @param aFileSize 文件字节数
     *
     * @return Human readable version of the file size: "%d B", "%.2f KB", "%.2f MB" or "%.2f GB"
     */
    public static String formatFileSize(final float aFileSize) {
        final long lKB = 1024;
        final long lMB = lKB * 1024;
        final long lGB = lMB * 1024;

        // Sizes below 1024 are shown as whole bytes; larger ones take two decimals in the largest
        // fitting unit, e.g. 1536 gives "1.50 KB". String.format uses the default locale, so the
        // decimal mark can be a comma.
        if (aFileSize < lKB) {
            return String.format("%d B", (int) aFileSize);
        } else if (aFileSize < lMB) {
            return String.format("%.2f KB", aFileSize / lKB);
        } else if (aFileSize < lGB) {
            return String.format("%.2f MB", aFileSize / lMB);
        } else {
            return String.format("%.2f GB", aFileSize / lGB);
        }
    }

    /**
     * 清除插件版本号
     */
    public static void clearPluginVersion(final Context aContext) {
        SharedPreferences lPerf = aContext.getSharedPreferences("plugin", Context.MODE_PRIVATE);
        // commit writes synchronously, so the zero is stored once this returns.
        lPerf.edit().putLong("version", 0L).commit();
    }
}
