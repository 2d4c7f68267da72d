/*
 * Holds the names of four triggers, for deleting tag and face-group rows and for updating them
 * when a parent path changes; only the names live here.
 */
package com.baidu.netdisk.cloudimage.storage.db;

public interface Triggers {

    /**
     * 删除标签
     */
    String imageTagDeleteTrigger = "image_tag_delete";

    /**
     * 删除人像分组
     */
    String imageFaceDeleteTrigger = "image_face_delete";

    /**
     * 父路径更新时更新标签
     */
    String imageTagParentPathUpdateTrigger = "image_tag_parentpath_update";

    /**
     * 父路径更新时更新人像分组
     */
    String imageFaceParentPathUpdateTrigger = "image_face_parentpath_update";

}
