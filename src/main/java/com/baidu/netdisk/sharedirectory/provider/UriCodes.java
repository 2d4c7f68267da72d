package com.baidu.netdisk.sharedirectory.provider;

/**
 * Match codes for the provider's paths, and each must stay distinct. DIRECTORIES_SERVER_PATH
 * covers the serverpath Uris, whose last segment is an encoded path rather than a number.
 * FILES_PERMISSIONS pairs with SharedFilesPermissions.buildFilesPermissionsUri.
 */
interface UriCodes {
    /**
     * /databases的UriCode.
     */
    static final int DATABASES = 1;

    /**
     * /directories 的 UriCode.
     */
    static final int DIRECTORIES = 2;
    /**
     * /directories/# 的 UriCode.
     */
    static final int DIRECTORY_ID = 3;
    /**
     * /files的 UriCode.
     */
    static final int FILES = 4;
    /**
     * /differences的 UriCode.
     */
    static final int DIFFERENCES = 5;
    /**
     * /directories_category_directories的 UriCode.
     */
    static final int DIRECTORIES_CATEGORY_DIRECTORIES = 6;

    /**
     * /directories_category_sharetome的 UriCode.
     */
    static final int DIRECTORIES_CATEGORY_SHARETOME = 7;

    /**
     * /directories_category_files的 UriCode.
     */
    static final int DIRECTORIES_CATEGORY_FILES = 8;

    /**
     * /refresh_files/#的 UriCode.
     */
    static final int REFRESH_FILE = 9;

    /**
     * /refresh_files的 UriCode.
     */
    static final int REFRESH_FILES = 10;
    /**
     * /refresh_files/#/state的 UriCode.
     */
    static final int REFRESH_FILE_STATE = 11;

    /**
     * /baby_type的 UriCode.
     */
    static final int BABY_TYPE = 12;

    /**
     * /directories/serverpath/# 的 UriCode.
     */
    static final int DIRECTORIES_SERVER_PATH = 13;
    /**
     * /travel_type的 UriCode.
     */
    static final int TRAVEL_TYPE = 14;

    /**
     * /category/#/category_files 的 UriCode.
     */
    static final int FILES_CATEGORY_FILES = 15;

    /**
     * /change_notification 的 UriCode.
     */
    static final int CHANGE_NOTIFICATIONS = 16;

    /**
     * files_permissions 的 UriCode.
     */
    static final int FILES_PERMISSIONS = 17;
}
