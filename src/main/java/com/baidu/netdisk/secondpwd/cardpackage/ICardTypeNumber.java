/*
 * Fixed integer codes for each kind of card. The contract's detail-URI dispatch switches on these
 * values to pick a card-type detail class.
 */
package com.baidu.netdisk.secondpwd.cardpackage;

public interface ICardTypeNumber {
    /*身份证*/
    int TYPE_ID_LICENSE = 1;
    /*驾驶证*/
    int TYPE_DRIVER_LICENSE = 2;
    /*行驶证*/
    int TYPE_DRIVING_LICENSE = 3;
    /*社保卡*/
    int TYPE_SOCIAL_SECURITY_CARD = 4;
    /*护照*/
    int TYPE_PASSPORT = 5;
    /*港澳通行证*/
    int TYPE_HK_MACAO_PASS = 6;
    /*房产证*/
    int TYPE_PROPERTY_OWNERSHIP_CERTIFICATION = 7;
    /*不动产权证*/
    int TYPE_REAL_ESTATE_CERTIFICATION = 8;
}
