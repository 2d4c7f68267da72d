/*
 * Static facade over the feedback API declared by UfoApiGen. Each method asks
 * CommunicationManager's proxy factory for a UfoApiGen, forwards its arguments unchanged and
 * returns the result. When the factory yields null, Intent and String methods return null and void
 * methods do nothing. Callers must therefore null-check an Intent before starting an activity with
 * it. create is called anew on every call, and nothing is cached here.
 */
package com.baidu.netdisk.component.upgrade.binaryapi.caller;

import android.content.Context;
import android.content.Intent;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

public final class UfoApiCaller {

    public static Intent getFeedbackInputIntent(Context context) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        Intent intent = null;
        if (proxy != null) {
            // A null here can come either from a missing proxy or from the provider itself, and
            // callers cannot tell the two apart.
            intent = proxy.getFeedbackInputIntent(context);
        }
        return intent;
    }

    /**
     * Same as the one-argument overload, with a feedback source code passed through to the
     * provider.
     */
    public static Intent getFeedbackInputIntent(Context context, int feedbackSource) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        Intent intent = null;
        if (proxy != null) {
            intent = proxy.getFeedbackInputIntent(context, feedbackSource);
        }
        return intent;
    }

    public static Intent getFeedbackReportIntent(Context context, int feedbackSource) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        Intent intent = null;
        if (proxy != null) {
            intent = proxy.getFeedbackReportIntent(context, feedbackSource);
        }
        return intent;
    }

    /**
     * The source is given as an id string plus a type code instead of the single int used by the
     * overload above.
     */
    public static Intent getFeedbackReportIntent(Context context, String feedbackSourceId, int feedbackSourceType) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        Intent intent = null;
        if (proxy != null) {
            intent = proxy.getFeedbackReportIntent(context, feedbackSourceId, feedbackSourceType);
        }
        return intent;
    }

    /**
     * faqType is forwarded as is, with no check or default here.
     */
    public static Intent getStartFaqIntent(Context context, String faqType) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        Intent intent = null;
        if (proxy != null) {
            intent = proxy.getStartFaqIntent(context, faqType);
        }
        return intent;
    }

    public static Intent getStartFapIntent(Context context) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        Intent intent = null;
        if (proxy != null) {
            intent = proxy.getStartFapIntent(context);
        }
        return intent;
    }

    public static Intent getFeedbackManualIntent(Context context) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        Intent intent = null;
        if (proxy != null) {
            intent = proxy.getFeedbackManualIntent(context);
        }
        return intent;
    }

    /**
     * No result is returned, so a call skipped for lack of a proxy looks the same to the caller as
     * one that succeeded.
     */
    public static void setAccount(Context context, String func, String cuidKey) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxy != null) {
            proxy.setAccount(context, func, cuidKey);
        }
    }

    public static void setCuid(Context context, String pcsDeviceId) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxy != null) {
            proxy.setCuid(context, pcsDeviceId);
        }
    }

    /**
     * Returns null when no proxy is available.
     */
    public static String getFeedbackNoticeFlag(Context appContext) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        String flag = null;
        if (proxy != null) {
            flag = proxy.getFeedbackNoticeFlag(appContext);
        }
        return flag;
    }

    /**
     * The JSON string is passed to the provider without being parsed or validated here.
     */
    public static void setExtraData(Context appContext, String json) {
        final UfoApiGen proxy = CommunicationManager.getInstance().getProxy().create(UfoApiGen.class);
        if (proxy != null) {
            proxy.setExtraData(appContext, json);
        }
    }
}
