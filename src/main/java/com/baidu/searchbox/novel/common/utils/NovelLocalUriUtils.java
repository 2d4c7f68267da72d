/*
 * Turns a content or document Uri, such as one returned by a file picker, into a filesystem path.
 * Document Uris from the external storage, downloads and media providers are mapped through their
 * document ids, other content Uris are looked up through the _data column, and when no path is
 * recorded the content is copied into a temp folder under the app's external files directory and
 * the copy's path is returned. Any other Uri yields its own path part. Failures are logged and
 * give null rather than exceptions.
 */
package com.baidu.searchbox.novel.common.utils;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.baidu.android.util.io.Closeables;
import com.baidu.searchbox.SearchBoxHelper;
import com.baidu.searchbox.common.runtime.AppRuntime;
import com.baidu.searchbox.discovery.novel.NovelLog;
import com.baidu.searchbox.story.NovelUtility;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class NovelLocalUriUtils {

    /**
     * Byte size used both for the copy buffer and for the buffered stream wrappers.
     */
    private static final int BUFFER_SIZE = 2048;

    /**
     * Builds the path of a temp folder inside the external files directory, creating it if absent;
     * if getExternalFilesDir returns null or anything else throws, the error is logged and null is
     * returned. The path is returned even when mkdirs does not succeed.
     */
    private static String getTempFilePath() {
        String cache = null;
        try {
            Context context = AppRuntime.getAppContext();
            File file = context.getExternalFilesDir(SearchBoxHelper.getExternalFilesType(context));
            cache = file.getPath() + File.separator + "temp";
            File tempFolder = new File(cache);
            if (!tempFolder.exists() || !tempFolder.isDirectory())
                tempFolder.mkdirs();
        } catch (Exception e) {
            NovelLog.e(e.toString());
        }
        return cache;
    }

    /**
     * Returns an empty string for null arguments, otherwise a path string, or null when a provider
     * lookup or the temp copy fails. Document Uris from other providers, and external storage ids
     * outside the primary volume, fall through to contentUri.getPath().
     */
    public static String getRealPathFromUri(Activity activity, Uri contentUri) { //转换为真实路径
        if (activity == null || contentUri == null)
            return "";

        boolean isKitKat = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
        if (isKitKat && DocumentsContract.isDocumentUri(activity, contentUri)) {
            if (isExternalStorageDocument(contentUri)) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                String[] split = docId.split(":");
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(contentUri)) {
                String id = DocumentsContract.getDocumentId(contentUri);
                // Ids prefixed raw: already hold a file path after those four characters; other
                // ids are converted to a number and looked up as a row of the public downloads
                // provider.
                if (id != null && id.startsWith("raw:"))
                    return id.substring(4);
                Uri docUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), NovelUtility.safeToLong(id));
                return getDataColumn(activity, docUri, null, null);
            } else if (isMediaDocument(contentUri)) {
                String docId = DocumentsContract.getDocumentId(contentUri);
                String[] split = docId.split(":");
                String type = split[0];
                // Types other than image, video and audio leave contentUri1 null before the
                // lookup.
                Uri contentUri1 = null;
                if ("image".equals(type))
                    contentUri1 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                else if ("video".equals(type))
                    contentUri1 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                else if ("audio".equals(type))
                    contentUri1 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;

                // The media row is selected by the part of the document id after the colon, bound
                // as a query argument.
                String selection = "_id=?";
                String[] selectionArgs = new String[]{split[1]};

                return getDataColumn(activity, contentUri1, selection, selectionArgs);
            }
        } else if ("content".equalsIgnoreCase(contentUri.getScheme())) {
            // When the provider reports no _data path, the content is copied to a temp file and
            // that file's path is returned instead.
            String realPath = getDataColumn(activity, contentUri, null, null);
            if (!TextUtils.isEmpty(realPath))
                return realPath;
            else
                return getFilePathFromURI(activity, contentUri);
        }
        return contentUri.getPath();
    }

    /**
     * Copies the Uri's content to the temp folder under the Uri's last path segment and returns
     * the copy's absolute path, or null when there is no file name, no temp folder, or no file
     * after copying. An older file of the same name is deleted first so it cannot be mistaken for
     * a fresh copy.
     */
    private static String getFilePathFromURI(Context context, Uri contentUri) {
        String fileName = getFileName(contentUri);
        if (!TextUtils.isEmpty(fileName)) {
            String tempFilePath = getTempFilePath();
            if (TextUtils.isEmpty(tempFilePath))
                return null;
            File copyFile = new File(tempFilePath + File.separator + fileName);
            copyFile.delete();
            copy(context, contentUri, copyFile);
            if (!copyFile.exists())
                return null;
            return copyFile.getAbsolutePath();
        }
        return null;
    }

    /**
     * Takes the text after the last slash of the Uri path, for example /document/42 gives 42; a
     * path ending in a slash gives an empty name, and a path with no slash gives null.
     */
    private static String getFileName(Uri uri) {
        if (uri == null) return null;
        String fileName = null;
        String path = uri.getPath();  //   path   =  /mnt/sdcard/FileName.mp3
        int cut = 0;
        if (null != path) {
            cut = path.lastIndexOf('/');
            if (cut != -1) {
                fileName = path.substring(cut + 1);   //   fileName   =  FileName.mp3
            }
        }
        return fileName;
    }

    /**
     * Streams the Uri's content into the file through the app context's content resolver; a null
     * stream returns before the file is created. On any exception, including the RuntimeException
     * thrown by the stream copy, the partial file is deleted so the caller's exists check yields
     * null.
     */
    private static void copy(Context context, Uri uri, File file) {
        FileOutputStream outputStream = null;
        InputStream input = null;
        try {
            ContentResolver resolver = AppRuntime.getAppContext().getContentResolver();
            input = resolver.openInputStream(uri);
            if (input == null)
                return;
            outputStream = new FileOutputStream(file);
            copy(input, outputStream);
            input.close();
            outputStream.close();

        } catch (Exception e) {
            NovelLog.e(e.toString());
            file.delete();
        } finally {
            Closeables.closeSafely(input);
        }
    }

    /**
     * Moves bytes in BUFFER_SIZE chunks and flushes at the end; read or write errors are rethrown
     * unchecked so the caller can delete the half-written file. Closing the buffered wrappers in
     * finally also closes the streams passed in.
     */
    private static void copy(InputStream inputStream, OutputStream outputStream) {
        byte[] buffer = new byte[BUFFER_SIZE];
        BufferedInputStream input = new BufferedInputStream(inputStream, BUFFER_SIZE);
        BufferedOutputStream output = new BufferedOutputStream(outputStream, BUFFER_SIZE);
        try {
            int size = 0;
            while ((size = input.read(buffer, 0, BUFFER_SIZE)) != -1) {
                output.write(buffer, 0, size);
            }
            output.flush();
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.getMessage();
                }
            }
        }
    }

    /**
     * Queries only the _data column and returns its value from the first row, or null when the
     * cursor is null or empty or the query throws; the cursor is closed in every case.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        Cursor cursor = null;
        int column_index = 0;
        try {
            String column = "_data";
            String[] projection = {column};
            ContentResolver resolver = AppRuntime.getAppContext().getContentResolver();
            cursor = resolver.query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                column_index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(column_index);
            }
        } catch (Exception e) {
            NovelLog.e(e.toString());
        } finally {
            Closeables.closeSafely(cursor);
        }
        return null;
    }

    /**
     * Authority checks that tell which system document provider issued a Uri.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    private static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    private static boolean isMediaDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }
}
