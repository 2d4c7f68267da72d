package com.baidu.netdisk.cloudfile.service;

/**
 * This is CloudFile Functional extra definition
 */

public interface Extras {

    /**
     * A Intent extra used to transfer data.
     */
    String EXTRA_DATA = "extra_data";

    /**
     * A Intent extra used to transfer type.
     */
    String EXTRA_TYPE = "extra_type";

    /**
     * A Intent extra used to transfer task type.
     */
    String EXTRA_TASK_TYPE = "com.baidu.netdisk.EXTRA_TASK_TYPE";

    /**
     * A Intent extra used to transfer file manager progress. <br>
     */
    String EXTRA_FILE_MANAGER_PROGRESS = "extra_file_manager_progress";

    /**
     * A Intent extra used to transfer file name.
     */
    String EXTRA_FILE_NAME = "com.baidu.netdisk.EXTRA_FILE_NAME";

    /**
     * A Intent extra used to transfer category. <br>
     */
    String EXTRA_CATEGORY = "com.baidu.netdisk.EXTRA_CATEGORY";

    /**
     * A Intent extra used to transfer from.
     */
    String EXTRA_FROM = "com.baidu.netdisk.EXTRA_FROM";

    /**
     * A Intent extra used to transfer path info.
     */
    String EXTRA_PATH = "com.baidu.netdisk.EXTRA_PATH";

    /**
     * A Intent extra used to transfer directory. <br>
     */
    String EXTRA_DIRECTORY = "com.baidu.netdisk.EXTRA_DIRECTORY";

    /**
     * A Intent extra used to transfer current root path. <br>
     */
    String EXTRA_CURRENT_ROOT_PATH = "com.baidu.netdisk.EXTRA_CURRENT_ROOT_PATH";

    /**
     * A Intent extra used to transfer begin time. <br>
     */
    String EXTRA_BEGIN_TIME = "com.baidu.netdisk.EXTRA_BEGIN_TIME";

    /**
     * A Intent extra used to transfer isNotForceRefresh. <br>
     */
    String EXTRA_IS_NOT_FORCE_REFRESH = "com.baidu.netdisk.EXTRA_IS_NOT_FORCE_REFRESH";

    /**
     * A Intent extra used to transfer isNorename. <br>
     */
    String EXTRA_IS_NO_RENAME = "com.baidu.netdisk.EXTRA_IS_NORE_NAME";

    /**
     * A Intent extra used to transfer file manager task type. <br>
     */
    String EXTRA_FILEMANAGER_TASK_TYPE = "com.baidu.netdisk.EXTRA_FILEMANAGER_TASK_TYPE";

    /**
     * A Intent extra used to transfer isShare
     */
    String EXTRA_IS_SHARE = "com.baidu.netdisk.EXTRA_IS_SHARE";

    /**
     * A Intent extra used to transfer isOverlay
     */
    String EXTRA_IS_OVERLAY = "com.baidu.netdisk.EXTRA_IS_OVERLAY";

    /**
     * A Intent extra used to transfer dest
     */
    String EXTRA_DEST = "com.baidu.netdisk.EXTRA_DEST";

    /**
     * A Intent extra used to transfer dir list
     */
    String EXTRA_DIR_PATH_LIST = "com.baidu.netdisk.EXTRA_DIR_PATH_LIST";

    /**
     * A Intent extra used to transfer dir property
     */
    String EXTRA_DIR_PROPERTY = "com.baidu.netdisk.EXTRA_DIR_PROPERTY";

    /**
     * A Intent extra used to transfer fid
     */
    String EXTRA_FID = "com.baidu.netdisk.EXTRA_FID";

    /**
     * A Intent extra used to transfer Filebean
     */
    String EXTRA_FILE_BEAN = "com.baidu.netdisk.EXTRA_FILE_BEAN";

    /**
     * A Intent extra used to transfer dir size
     */
    String EXTRA_DIR_SIZE = "com.baidu.netdisk.EXTRA_DIR_SIZE";

    /**
     * Only the key strings are the contract between sender and reader. Changing a value breaks the
     * intents already built with the old one, while renaming the constant does not.
     */
    String EXTRA_NORMAL_PROPERTY_SUCCESS_PATH = "com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_PATH";

    /**
     * Some keys carry the package prefix and others are bare lower-case names. Match on the
     * constant, never on a retyped string.
     */
    String EXTRA_NORMAL_PROPERTY_SUCCESS_COUNT = "com.baidu.netdisk.EXTRA_NORMAL_PROPERTY_SUCCESS_COUNT";

    /**
     * Pairs with the action for merging cloud images.
     */
    String EXTRA_CLOUD_IMAGE_MERGE_TYPE = "extra_cloud_image_merge_type";


    /**
     * Pairs with the action for deleting album images.
     */
    String EXTRA_DELETE_IMAGE_LIST = "extra_delete_image_list";


    /**
     * Read together with the end key below. One names the start of a service run and the other its
     * end.
     */
    String EXTRA_SERVICE_START = "extra_service_start";

    String EXTRA_SERVICE_END = "extra_service_end";

    /**
     * A Intent extra used to  skip filter dir
     */
    String EXTRA_FILTER_DIR = "extra_filter_dir";

    /**
     * A Intent extra used to search dir path
     */
    String EXTRA_SEARCH_DIR  = "extra_search_dir";

    /**
     * A Intent extra first list start
     */
    String EXTRA_LIST_START = "com.baidu.netdisk.EXTRA_LIST_START";

    /**
     * A Intent extra list limit
     */
    String EXTRA_LIST_LIMIT = "com.baidu.netdisk.EXTRA_LIST_LIMIT";

    /**
     * A Intent extra used to  whether search local file
     */
    String EXTRA_IS_LOCAL_SEARCH = "extra_is_local_search";

    /**
     * A Intent extra used to transfer share directory attribute
     */
    String EXTRA_SHARE_DIRECTORY_ATTRIBUTE = "extra_share_directory_attribute";

    /**
     * A Intent extra used to transfer file fsid
     */
    String EXTRA_FILE_FSID = "com.baidu.netdisk.EXTRA_FILE_FSID";

    /**
     * judge filepath is exist
     */
    String EXTRA_FILE_PATH_EXIST = "com.baidu.netdisk.EXTRA_FILE_PATH_EXIST";

    /**
     * A Intent extra used to transfer file type
     */
    String EXTRA_FILE_TYPE = "extra_file_type";

    /**
     * A Intent extra used to transfer ubc logger
     */
    String EXTRA_UBC_LOGGER = "com.baidu.netdisk.advertise.extra.EXTRA_UBC_LOGGER";

    /**
     * A Intent extra used to transfer space type
     */
    String EXTRA_SPACE_TYPE = "extra_space_type";

    /**
     * A Intent extra used to transfer enterprise cid
     */
    String EXTRA_ENTERPRISE_CID = "extra_enterprise_cid";

    /**
     * extra order
     */
    String EXTRA_ORDER = "com.baidu.netdisk.EXTRA_ORDER";

    /**
     * Read alongside the order key. Together they choose the sort field and its direction for list
     * requests.
     */
    String EXTRA_DESC = "com.baidu.netdisk.EXTRA_DESC";


    /**
     * Used with the directory-list action to restrict results to directories.
     */
    String EXTRA_ONLY_DIRECTORY = "com.baidu.netdisk.EXTRA_ONLY_DIRECTORY";


    String EXTRA_DIRECTORY_TYPE = "com.baidu.netdisk.EXTRA_DIRECTORY_TYPE";

    /**
     * A Intent extra used to transfer fsid of hidden files to add or remove
     */
    String EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_FSID = "com.baidu.netdisk.EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_FSID";

    /**
     * Belongs to the hidden-files action, together with the fsid key above and the option key
     * below.
     */
    String EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_SYNC = "com.baidu.netdisk.EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_SYNC";

    /**
     * Carries the choice between adding to and removing from the hidden space for the fsids in the
     * same intent.
     */
    String EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_OPTION = "com.baidu.netdisk.EXTRA_ADD_OR_REMOVE_HIDDEN_FILES_OPTION";

}
