/*
 * Reads Singkil constants through an API located via the communication layer, rather than holding
 * the values in this class. They cover source types, bind and free-traffic states, query status
 * strings, tracking stages, and reminder and user-type codes. Each getter does its own lookup and
 * returns the API's value when the API is found. Otherwise it returns -1 for int constants and
 * null for string ones. Because of that fallback, two getters that normally give different values
 * both return -1 when the API is missing, so comparisons between their results only mean something
 * while the API is present.
 */
package com.baidu.netdisk.preview.image.component.caller;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Singkil 常量的获取入口，接口不可用时返回 -1 或 null
 */
public final class SingkilConstantHelper {

    /**
     * 来源类型 - 默认
     */
    public static int getFromDefault() {
        // The API is looked up afresh on every call and nothing is cached, so calling getters
        // inside a loop repeats the lookup each time.
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getFromDefault();
        }
        // The only sign of an absent API is this -1, and this class cannot tell it apart from an
        // API that itself reports -1.
        return -1;
    }

    /**
     * 来源类型 - 购买引导弹窗
     */
    public static int getFromBuySingkilGuideDialogType() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // The value is whatever the API reports; this class adds no mapping between source
            // types.
            return callable.getFromBuySingkilGuideDialogType();
        }
        return -1;
    }

    /**
     * 来源类型 - 视频时的绑定提示
     */
    public static int getFromBindSingkilTipWhenVideoType() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getFromBindSingkilTipWhenVideoType();
        }
        return -1;
    }

    /**
     * 来源类型 - 下载任务 - 绑定
     */
    public static int getFromBindSingkilTipDlTransmmiterType() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // The download and upload variants, and the bind and buy variants, are separate
            // getters, and each makes its own lookup.
            return callable.getFromBindSingkilTipDlTransmmiterType();
        }
        return -1;
    }

    /**
     * 来源类型 - 下载任务 - 购买
     */
    public static int getFromBuySingkilTipDlTransmmiterType() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getFromBuySingkilTipDlTransmmiterType();
        }
        return -1;
    }

    /**
     * 来源类型 - 上传任务 - 绑定
     */
    public static int getFromBindSingkilTipUpTransmmiterType() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getFromBindSingkilTipUpTransmmiterType();
        }
        return -1;
    }

    /**
     * 来源类型 - 上传任务 - 购买
     */
    public static int getFromBuySingkilTipUpTransmmiterType() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getFromBuySingkilTipUpTransmmiterType();
        }
        return -1;
    }

    /**
     * Singkil Service - 未绑定
     */
    public static int getNotBind() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // getNotBind and getBinded both fall back to -1. With the API missing, a status of -1
            // therefore matches both: -1 == getNotBind() and -1 == getBinded() are both true.
            return callable.getNotBind();
        }
        return -1;
    }

    /**
     * Singkil Service - 已经绑定
     */
    public static int getBinded() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getBinded();
        }
        return -1;
    }

    /**
     * Singkil Service - 免流
     */
    public static int getIsFree() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // The same pairing applies here: getIsFree and getNotFree both yield -1 without the
            // API, so a free-traffic check cannot tell the two states apart.
            return callable.getIsFree();
        }
        return -1;
    }

    /**
     * Singkil Service - 非免流
     */
    public static int getNotFree() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getNotFree();
        }
        return -1;
    }

    /**
     * Singkil Service - 查询成功
     */
    public static String getQuerySuccess() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // String constants fall back to null. Write comparisons as
            // status.equals(getQuerySuccess()) or use a null-safe check; calling equals on the
            // returned value throws when the API is missing.
            return callable.getQuerySuccess();
        }
        return null;
    }

    /**
     * Singkil Service - 查询失败
     */
    public static String getQueryFail() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getQueryFail();
        }
        // getQuerySuccess, getQueryFail and getQueryDoing all return null without the API, so in
        // that case the three query states are equal to one another.
        return null;
    }

    /**
     * Singkil Service - 正在查询
     */
    public static String getQueryDoing() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getQueryDoing();
        }
        return null;
    }

    /**
     * Singkil 查询埋点 - 触发阶段 - 开始
     */
    public static int getTrackStart() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // The tracking-stage getters from here on each return -1 when the API is absent, so a
            // recorded stage of -1 means the stage code could not be resolved.
            return callable.getTrackStart();
        }
        return -1;
    }

    /**
     * Singkil 查询埋点 - 触发阶段 - 网络变化
     */
    public static int getTrackNetChange() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getTrackNetChange();
        }
        return -1;
    }

    /**
     * Singkil 查询埋点 - 触发阶段 - 离开 Wap 页面
     */
    public static int getTrackFromLeaveWap() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getTrackFromLeaveWap();
        }
        return -1;
    }

    /**
     * Singkil 查询埋点 - 触发阶段 - 进入 Wap 页面
     */
    public static int getTrackFromEnterWap() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getTrackFromEnterWap();
        }
        return -1;
    }

    /**
     * Singkil 查询埋点 - 触发阶段 - 用户变更
     */
    public static int getTrackFromUserChange() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getTrackFromUserChange();
        }
        return -1;
    }

    /**
     * Singkil 免流提醒 - 展示tips
     */
    public static int getShowMessage() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // getShowMessage and getHideMessage collapse to the same -1 without the API, so a
            // decision made by comparing against one of them says nothing about the other.
            return callable.getShowMessage();
        }
        return -1;
    }

    /**
     * Singkil 免流提醒 - 不展示tips
     */
    public static int getHideMessage() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getHideMessage();
        }
        return -1;
    }

    /**
     * Singkil 免流提醒 - 没有套餐
     */
    public static int getNotHasPackage() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // The package codes follow the same fallback: getNotHasPackage() == getHasPackage() is
            // true when the API is missing.
            return callable.getNotHasPackage();
        }
        return -1;
    }

    /**
     * Singkil 免流提醒 - 已有套餐
     */
    public static int getHasPackage() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getHasPackage();
        }
        return -1;
    }

    /**
     * Singkil 免流提醒 - 免流用户
     */
    public static int getFreeIspUser() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // If these user-type codes are compared with SingkilStatusHelper.getUserType(), note
            // that both sides return -1 without their APIs. In that case getUserType() ==
            // getFreeIspUser() is true even though no user type was read.
            return callable.getFreeIspUser();
        }
        return -1;
    }

    /**
     * Singkil 免流提醒 - 未绑定 Singkil 的用户
     */
    public static int getUnbindSingkiUser() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getUnbindSingkiUser();
        }
        return -1;
    }

    /**
     * Singkil 免流提醒 - 未购买 Singkil 的用户
     */
    public static int getUnbuySingkilUser() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getUnbuySingkilUser();
        }
        return -1;
    }

    /**
     * Singkil 免流提醒 - 非 SVIP 的 Singkil 用户
     */
    public static int getUnsvipSingkilUser() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            return callable.getUnsvipSingkilUser();
        }
        return -1;
    }

    /**
     * Singkil 免流提醒 - 其他用户
     */
    public static int getOtherUser() {
        SingkilConstantApiGen callable = CommunicationManager.getInstance().getApiFactory().create(SingkilConstantApiGen.class);
        if (callable != null) {
            // Like every int getter here, this returns -1 rather than an other-user code when the
            // API is missing.
            return callable.getOtherUser();
        }
        return -1;
    }

}
