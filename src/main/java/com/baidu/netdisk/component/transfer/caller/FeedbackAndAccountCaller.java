/*
 * Forwards feedback-screen and account calls to the UfoApiGen implementation that the
 * CommunicationManager proxy creates, so this class never calls that implementation directly.
 * Every method repeats the lookup on each call, keeps no state and needs no call order. When the
 * proxy returns null, Intent and String getters return null and setters do nothing, so any
 * returned Intent must be null-checked before it is used.
 */
package com.baidu.netdisk.component.transfer.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class FeedbackAndAccountCaller {

    /**
     * A null result means either that no implementation was available or that the implementation
     * itself returned null; this method does not distinguish the two.
     */
    public static Intent getFeedbackInputIntent(Context context) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getFeedbackInputIntent(context);
        }
        return null;
    }

    /**
     * type is passed on untouched, and this class puts no range or default on it.
     */
    public static Intent getFeedbackInputIntent(Context context, int type) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getFeedbackInputIntent(context, type);
        }
        return null;
    }

    public static Intent getFeedbackReportIntent(Context context, int type) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getFeedbackReportIntent(context, type);
        }
        return null;
    }

    /**
     * content and number go through unchanged, with no validation or defaulting here.
     */
    public static Intent getFeedbackReportIntent(Context context, String content, int number) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getFeedbackReportIntent(context, content, number);
        }
        return null;
    }

    /**
     * content is handed over as given, so an empty or null string reaches the implementation
     * unchanged.
     */
    public static Intent getStartFaqIntent(Context context, String content) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getStartFaqIntent(context, content);
        }
        return null;
    }

    public static Intent getStartFapIntent(Context context) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getStartFapIntent(context);
        }
        return null;
    }

    public static Intent getFeedbackManualIntent(Context context) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getFeedbackManualIntent(context);
        }
        return null;
    }

    /**
     * With no implementation the token and cuid are dropped without an error or return value, so
     * the caller cannot tell whether they were accepted.
     */
    public static void setAccount(Context context, String bdstoken, String cuid) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.setAccount(context, bdstoken, cuid);
        }
    }

    /**
     * Same silent no-op as setAccount when no implementation exists.
     */
    public static void setCuid(Context context, String cuid) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.setCuid(context, cuid);
        }
    }

    /**
     * A null result can come from the missing-implementation fallback or from the implementation
     * itself; the caller sees the same value in both cases.
     */
    public static String getFeedbackNoticeFlag(Context context) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            return proxyUtil.getFeedbackNoticeFlag(context);
        }
        return null;
    }

    /**
     * extraData is forwarded as is; without an implementation it is discarded.
     */
    public static void setExtraData(Context context, String extraData) {
        UfoApiGen proxyUtil = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxyUtil != null) {
            proxyUtil.setExtraData(context, extraData);
        }
    }
}
