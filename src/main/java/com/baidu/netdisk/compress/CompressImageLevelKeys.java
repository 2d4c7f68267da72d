/*
 * Key names under which the image compression level is stored for backup, upload and file backup.
 * The class holds only these three string constants.
 */
package com.baidu.netdisk.compress;

/**
 * 设置图片压缩质量时用到的一些键静态类
 */
public class CompressImageLevelKeys {
    public static final String BACKUP_COMPRESS_IMAGE_LEVEL = "backup_compress_image_level";
    public static final String UPLOAD_COMPRESS_IMAGE_LEVEL = "upload_compress_image_level";
    public static final String FILE_BACKUP_COMPRESS_IMAGE_LEVEL = "file_backup_compress_image_level";
}
