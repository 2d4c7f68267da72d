package com.baidu.netdisk.secondpwd.cardpackage.storge;

/**
 * 证件夹的Database表的契约类
 */
public interface CardPackageTables {
    /**
     * 证件类型表
     */
    String TABLE_CARD_PACKAGE_TYPE = "card_package_type";

    /**
     * 身份证详情表
     */
    String TABLE_ID_LICENSE_DETAIL = "id_license_detail";

    /**
     * 驾驶证详情表
     */
    String TABLE_DRIVER_LICENSE_DETAIL = "driver_license_detail";

    /**
     * 行驶证详情表
     */
    String TABLE_DRIVING_LICENSE_DETAIL = "driving_license_detail";

    /**
     * 社保卡详情表
     */
    String TABLE_SOCIAL_SECURITY_CARD_DETAIL = "social_security_card_detail";

    /**
     * 护照详情表
     */
    String TABLE_PASSPORT_DETAIL = "passport_detail";

    /**
     * 港澳通行证详情表
     */
    String TABLE_HK_MACAO_PASS_DETAIL = "HK_Macao_pass_detail";

    /**
     * 房产证详情表
     */
    String TABLE_PROPERTY_OWNERSHIP_CERTIFICATION_DETAIL = "property_ownership_certification_detail";

    /**
     * 不动产权证详情表
     */
    String TABLE_REAL_ESTATE_CERTIFICATION_DETAIL = "real_estate_certification_detail";

    /**
     * 证件图片信息表
     */
    String TABLE_CARD_PACKAGE_IMAGE_INFO = "card_package_image_info";

    /**
     * 证件列表
     */
    String TABLE_CARD_PACKAGE_LIST = "card_package_list";
}
