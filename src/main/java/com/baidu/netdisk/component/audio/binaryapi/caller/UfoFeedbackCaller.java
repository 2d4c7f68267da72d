/*
 * Builds feedback and FAQ Intents and sets feedback account data by forwarding to a UfoApiGen
 * taken from CommunicationManager's proxy, looked up again on each call. Intent and String getters
 * return null when no implementation exists, and the setters are then ignored. The overloads
 * differ only in which extra arguments, a contentType or a welcome string, reach the provider.
 */
package com.baidu.netdisk.component.audio.binaryapi.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class UfoFeedbackCaller {
    /**
     * A null return means the lookup failed, so check it before starting an activity with it.
     */
    public static Intent getFeedbackInputIntent(Context context) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            return apGen.getFeedbackInputIntent(context);
        }
        return null;
    }

    public static Intent getFeedbackInputIntent(Context context, int contentType) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            return apGen.getFeedbackInputIntent(context, contentType);
        }
        return null;
    }

    public static Intent getFeedbackReportIntent(Context context, int contentType) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            return apGen.getFeedbackReportIntent(context, contentType);
        }
        return null;
    }

    /**
     * welcomStr and contentType are forwarded unchanged and in this order to the provider's
     * three-argument overload.
     */
    public static Intent getFeedbackReportIntent(Context context, String welcomStr, int contentType) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            return apGen.getFeedbackReportIntent(context, welcomStr, contentType);
        }
        return null;
    }

    public static Intent getStartFaqIntent(Context context, String faqId) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            return apGen.getStartFaqIntent(context, faqId);
        }
        return null;
    }

    /**
     * Calls a separate provider method from getStartFaqIntent and takes no faqId.
     */
    public static Intent getStartFapIntent(Context context) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            return apGen.getStartFapIntent(context);
        }
        return null;
    }

    public static Intent getFeedbackManualIntent(Context context) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            return apGen.getFeedbackManualIntent(context);
        }
        return null;
    }

    /**
     * setAccount, setCuid and setExtraData return void and drop their values when no
     * implementation exists; this class keeps no copy, so nothing is replayed once an
     * implementation appears.
     */
    public static void setAccount(Context context, String uid, String displayName) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            apGen.setAccount(context, uid, displayName);
        }
    }

    public static void setCuid(Context context, String cuid) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            apGen.setCuid(context, cuid);
        }
    }

    /**
     * null is the fallback here too, so a null flag carries no information from the provider.
     */
    public static String getFeedbackNoticeFlag(Context context) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            return apGen.getFeedbackNoticeFlag(context);
        }
        return null;
    }

    public static void setExtraData(Context context, String extraData) {
        UfoApiGen apGen = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (null != apGen) {
            apGen.setExtraData(context, extraData);
        }
    }
}
