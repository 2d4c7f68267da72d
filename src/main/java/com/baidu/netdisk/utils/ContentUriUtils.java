package com.baidu.netdisk.utils;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.baidu.netdisk.kernel.log.Logger2;

import java.io.File;

public class ContentUriUtils {

    private static final String TAG = "ContentUriUtils";

    private static final String FILE_SCHEME = "file";

    private static final String CONTENT_SCHEME = "content";

    /**
     * Returns null when either argument is null or no branch yields a path; a URI whose scheme is
     * neither content nor file, and which is not a document URI, also gives null.
     */
    public String getPathFromUri(Context context, Uri imageUri) {

        if (context == null || imageUri == null) {
            return null;
        }

        Logger2.d(TAG, "imageUri:" + imageUri);

        String imagePath = null;

        // Document URIs are checked first because they also carry the content scheme and would
        // otherwise fall into the generic content branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, imageUri)) {
            // determine Documents
            if (isExternalStorageDocument(imageUri)) {
                String docId = DocumentsContract.getDocumentId(imageUri);
                // A document id such as primary:DCIM/a.jpg splits into volume primary and relative
                // path DCIM/a.jpg, giving the external storage directory plus /DCIM/a.jpg. A
                // non-primary volume is resolved against the secondary storage path, and both
                // cases require the relative part to be present.
                String[] devInfos = docId.split(":");
                if (devInfos.length > 0) {
                    String devName = devInfos[0];
                    if ("primary".equalsIgnoreCase(devName) && "mounted".equals(StorageUtils.getExternalStorageState())
                            && devInfos.length > 1) {
                        imagePath = StorageUtils.getExternalStorageDirectory() + "/" + devInfos[1];
                    } else if (!"primary".equalsIgnoreCase(devName) && FileSpaceUtils.DeviceStorageManager.getInstance(
                            context).isSecondaryStorageAvailable() && devInfos.length > 1) {
                        imagePath = FileSpaceUtils.DeviceStorageManager.getInstance(
                                context).getSecondaryStoragePath() + "/" + devInfos[1];
                    }
                }

            } else if (isDownloadsDocument(imageUri)) {
                // determine Downloads
                String docId = DocumentsContract.getDocumentId(imageUri);

                try {
                    // Ids prefixed raw: already hold the path and are returned directly. Any other
                    // id must be a numeric download row id; otherwise Long.valueOf throws, the
                    // error is logged and the path stays null.
                    if (docId.startsWith("raw:")) {
                        return docId.replaceFirst("raw:", "");
                    }
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"),
                            Long.valueOf(docId));
                    imagePath = getDataColumn(context, contentUri, null, null);
                } catch (NumberFormatException e) {
                    Logger2.e(TAG, "document id format exception", e);
                }

            } else if (isMediaDocument(imageUri)) {
                // determine media
                String docId = DocumentsContract.getDocumentId(imageUri);
                // An id such as image:42 names the media table by its prefix and the row by its
                // number, which is queried as _id=42; an id without a colon returns null.
                String[] split = docId.split(":");
                if (split.length < 2) {
                    return null;
                }
                String type = split[0];

                Uri condition = null;
                if ("image".equals(type)) {
                    condition = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    condition = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    condition = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }

                String selection = "_id=?";
                String[] selectionArgs = new String[]{ split[1] };

                imagePath = getDataColumn(context, condition, selection, selectionArgs);
            }
        } else if (CONTENT_SCHEME.equalsIgnoreCase(imageUri.getScheme())) {
            // content
            if (isGooglePhotosUri(imageUri)) {
                imagePath = imageUri.getLastPathSegment();
            } else if (isHuaweiIntelligentUri(imageUri)) {
                String lastPathSegment = imageUri.getLastPathSegment();
                if (!TextUtils.isEmpty(lastPathSegment)) {
                    // A non-empty last segment is taken as a file name under that app's files
                    // directory; otherwise the provider is queried.
                    imagePath = "/data/data/com.huawei.intelligent/files/" + lastPathSegment;
                } else {
                    imagePath = getDataColumn(context, imageUri, null, null);
                }
            } else if (isHuaweiHidiskUri(imageUri)) {
                String path = imageUri.getPath();

                if (!TextUtils.isEmpty(path)) {
                    // Strips everything before the first /storage/, so
                    // /root/storage/emulated/0/a.txt becomes /storage/emulated/0/a.txt; when the
                    // marker is absent or already at the start, the whole path is kept.
                    int indexOfStorage = path.indexOf("/storage/");
                    imagePath = path.substring(indexOfStorage > 0 ? indexOfStorage : 0);
                } else {
                    imagePath = getDataColumn(context, imageUri, null, null);
                }
            } else {
                imagePath = getDataColumn(context, imageUri, null, null);
            }

        } else if (FILE_SCHEME.equalsIgnoreCase(imageUri.getScheme())) {
            // file
            imagePath = imageUri.getPath();
        }

        return imagePath;

    }

    /**
     * Reads the _data column of the first matching row; an empty cursor or any exception yields
     * null, and the cursor is closed in every case.
     */
    private String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {

        Logger2.d(TAG, "uri:" + uri);
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = { column };

        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } catch (Exception e) {
            Logger2.w(TAG, e.getMessage(), e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    private boolean isExternalStorageDocument(Uri imageUri) {

        return "com.android.externalstorage.documents".equals(imageUri.getAuthority());
    }

    private boolean isDownloadsDocument(Uri imageUri) {

        return "com.android.providers.downloads.documents".equals(imageUri.getAuthority());
    }

    private boolean isMediaDocument(Uri imageUri) {

        return "com.android.providers.media.documents".equals(imageUri.getAuthority());
    }

    private boolean isGooglePhotosUri(Uri imageUri) {

        return "com.google.android.apps.photos.content".equals(imageUri.getAuthority());
    }

    private boolean isHuaweiIntelligentUri(Uri imageUri) {

        return "com.huawei.intelligent.fileprovider".equals(imageUri.getAuthority());
    }

    private boolean isHuaweiHidiskUri(Uri uri) {
        return "com.huawei.hidisk.fileprovider".equals(uri.getAuthority());
    }

    private boolean isMediaUri(Uri uri) {
        return "media".equals(uri.getAuthority());
    }

    /**
     * 将路径转换成 file uri
     * 
     * @param path 文件路径
     * @return file uri
     */
    public Uri toFileUri(String path) {

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        String encodePath = Uri.encode(path, File.separator);

        if (!encodePath.startsWith(FILE_SCHEME + ":")) {
            encodePath = FILE_SCHEME + "://" + encodePath;
        }
        return Uri.parse(encodePath);
    }

    /**
     * 将可能是 content uri 转换成 file uri
     */
    public Uri resolveFileUri(Context context, Uri uri) {

        // A file URI is returned unchanged; anything else, including null, goes through path
        // resolution, and a path that cannot be resolved makes toFileUri return null.
        if (uri != null && FILE_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            return uri;
        }

        String imagePath = getPathFromUri(context, uri);

        return toFileUri(imagePath);
    }

    public Uri getUriForFilePath(Context context, String cameraFilePath) {
        File cameraFile = new File(cameraFilePath);
        return getUriForFile(context, cameraFile);
    }

    public Uri getUriForFile(Context context, File cameraFile) {
        Uri cameraUri;
        // From Android N on, the URI comes from a FileProvider whose authority is the package name
        // plus .nestdiskFileprovider, and that provider must be declared for this app;
        // FileProvider throws IllegalArgumentException for files outside its configured paths.
        // Earlier versions get a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraUri = FileProvider.getUriForFile(context,
                    context.getPackageName() + ".nestdiskFileprovider", cameraFile);
        } else {
            cameraUri = Uri.fromFile(cameraFile);
        }
        return cameraUri;
    }

    public boolean shouldCopyToFile(Context context, Uri uri) {
        if (uri == null) {
            return false;
        }

        if (!CONTENT_SCHEME.equalsIgnoreCase(uri.getScheme())) {
            return false;
        }

        // Document URIs on KitKat through Q are left to the document branches of getPathFromUri.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && DocumentsContract.isDocumentUri(context, uri)) {
            return false;
        }

        // For these provider authorities, copying is requested only above Q, and up to Q
        // getPathFromUri's content branch resolves them instead; any other content URI returns
        // true.
        if (isGooglePhotosUri(uri) || isHuaweiIntelligentUri(uri) || isHuaweiHidiskUri(uri) || isMediaUri(uri)) {
            return Build.VERSION.SDK_INT > Build.VERSION_CODES.Q;
        }

        return true;
    }
}
