/*
 * Starts chain verify and info screens and runs chain lookups by forwarding to an MChainApiGen
 * proxy resolved on every call. Nothing is kept between calls. Results come back either directly,
 * as the array from parseShortLink, or later through the ResultReceiver given to
 * queryChainDiffInfo.
 */
package com.baidu.netdisk.preview.image.component.caller;

import android.app.Activity;
import android.content.Context;
import android.os.ResultReceiver;

import com.baidu.netdisk.component.core.communication.CommunicationManager;

/**
 * Forwards calls to the chain component through the communication proxy.
 * Every call is skipped when the component is not available.
 */
public final class ChainApiCaller {

    public static void startChainVerifyActivityFromShareLink(Activity activity, String chain_msg_id, String shareId,
            String uk) {

        MChainApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MChainApiGen.class);
        if (null != gen) {
            gen.startChainVerifyActivityFromShareLink(activity, chain_msg_id, shareId, uk);
        }
    }

    /**
     * This overload adds isApi and forwards to the component's five-argument method. The
     * four-argument form above goes to its own counterpart, so no default for isApi is chosen
     * here.
     */
    public static void startChainVerifyActivityFromShareLink(Activity activity, String chain_msg_id, String shareId,
            String uk, boolean isApi) {

        MChainApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MChainApiGen.class);
        if (null != gen) {
            gen.startChainVerifyActivityFromShareLink(activity, chain_msg_id, shareId, uk, isApi);
        }
    }

    public static void startChainInfoActivityFromShareLink(Activity activity, String chain_msg_id, String shareId) {

        MChainApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MChainApiGen.class);
        if (null != gen) {
            gen.startChainInfoActivityFromShareLink(activity, chain_msg_id, shareId);
        }
    }

    /**
     * Returns null when the component is missing. The array's length and order come from the
     * component, so check both for null and for length before indexing.
     */
    public static String[] parseShortLink(String shortUrl) {

        String[] parse_short_link = null;

        MChainApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MChainApiGen.class);
        if (null != gen) {
            parse_short_link = gen.parseShortLink(shortUrl);
        }

        return parse_short_link;
    }

    /**
     * When the component is missing the resultReceiver is never invoked, so a caller waiting on it
     * never gets a result.
     */
    public static void queryChainDiffInfo(Context context, ResultReceiver resultReceiver, String fsId,
            String shareId) {

        MChainApiGen gen = CommunicationManager.getInstance().getProxy().create(
                MChainApiGen.class);
        if (null != gen) {
            gen.queryChainDiffInfo(context, resultReceiver, fsId, shareId);
        }
    }
}
