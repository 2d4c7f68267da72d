/*
 * Static entry points that check network or account state, then start StrengthenAppService with an
 * action-specific intent built by createServiceIntent.
 */
package com.baidu.netdisk.strengthenapp.service;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.AccountUtils;
import com.baidu.netdisk.base.service.ServiceErrorHandler;

public class StrengthenAppServiceHelper extends ServiceErrorHandler{

	private static final String TAG = "StrengthenAppServiceHelper";

	private Context mContext;

	public StrengthenAppServiceHelper() {
	}

	public StrengthenAppServiceHelper(final Context context) {
		mContext = context;
	}


    /**
     * Adds StrengthenAppService's component name to the base intent from
     * ServiceErrorHandler.createIntent.
     */
    public static Intent createServiceIntent(final Context context, final String bduss,
                                             final String uid, final ResultReceiver receiver) {
        return ServiceErrorHandler.createIntent(context, bduss, uid, receiver)
                .putExtra("com.torsavio.EXTRA_SERVICE_COMPONENT", StrengthenAppService.SERVICE_COMPONENT_NAME);
    }

	/**
	 * Stops after a failed network check, and also stops silently, without notifying the receiver,
	 * when the bduss or uid is empty.
	 */
	public static void requestAppDetail(final Context context, final ResultReceiver receiver, int id) {

		if (!checkNetwork(context, receiver)) {
			return;
		}

		final String bduss = AccountUtils.getInstance().getBduss();
		if (TextUtils.isEmpty(bduss)) {
			return;
		}

		final String uid = AccountUtils.getInstance().getUid();
		if (TextUtils.isEmpty(uid)) {
			return;
		}

		final Intent intent = createServiceIntent(context, bduss, uid, receiver)
				.setAction(StrengthenAppActions.ACTION_GET_APP_DETAIL).putExtra(StrengthenAppExtras.EXTRA_ID, id);
		// Started directly with context.startService, whereas requestAppList uses the inherited
		// startService helper.
		context.startService(intent);
	}

	public static void requestAppList(final Context context, final ResultReceiver receiver) {

		final String bduss = AccountUtils.getInstance().getBduss();
        final String uid = AccountUtils.getInstance().getUid();
		// Account checking is delegated to checkAccount here, and no network check is made before
		// starting.
		if (checkAccount(context, receiver, bduss, uid)) {
			startService(193, context, createServiceIntent(context, bduss, uid, receiver)
					.setAction(StrengthenAppActions.ACTION_GET_APP_LIST));
		}


	}
}
