/*
 * Table names shared by the schema code and the uri builders; buildImagePersonUri and three other
 * builders in ShareImageUris also spell out "cloud_image_files" literally.
 */
package com.baidu.netdisk.sharecloudimage.provider;

public interface Tables {
    String cloudImageFilesTable = "cloud_image_files";
    String imagePersonTable = "image_person_table";
    String personTable = "person_table";
    String tagsConfigTable = "tags_config_table";
    String imageTagTable = "image_tag_table";
    String differencesTable = "differences";
}
