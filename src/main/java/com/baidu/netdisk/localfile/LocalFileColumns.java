package com.baidu.netdisk.localfile;

/**
 * The columns of the local document rows the upload document list shows: id, name, path, type,
 * size and modification time (the projection), and the not-yet-uploaded flag of the loader's
 * rows.
 */
public final class LocalFileColumns {
    private static final String FILE_NAME = "FILE_NAME";
    private static final String FILE_PATH = "FILE_PATH";
    private static final String FILE_TYPE = "FILE_TYPE";
    private static final String FILE_SIZE = "FILE_SIZE";
    private static final String DATE_MODIFIED = "DATE_MODIFIED";
    private static final String UPLOAD_FLAG = "UPLOAD_FLAG";

    private LocalFileColumns() {
    }

    public static String[] getProjection() {
        return new String[]{"_id", FILE_NAME, FILE_PATH, FILE_TYPE, FILE_SIZE, DATE_MODIFIED};
    }

    public static String getFileName() {
        return FILE_NAME;
    }

    public static String getFilePath() {
        return FILE_PATH;
    }

    public static String getFileType() {
        return FILE_TYPE;
    }

    public static String getFileSize() {
        return FILE_SIZE;
    }

    public static String getDateModified() {
        return DATE_MODIFIED;
    }

    public static String getDateModifiedColumn() {
        return DATE_MODIFIED;
    }

    public static String getUploadFlagColumn() {
        return UPLOAD_FLAG;
    }
}
