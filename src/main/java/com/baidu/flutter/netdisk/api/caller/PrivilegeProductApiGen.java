package com.baidu.flutter.netdisk.api.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * com.baidu.netdisk.business.payment.component.provider.PrivilegeProductApi
 */
@Caller("com.baidu.netdisk.business.payment.component.provider.PrivilegeProductApi")
public interface PrivilegeProductApiGen {

    /**
     *  对应 {@link PrivilegeProductApi#startActivityForResult(Activity, String, String, int)}
     *
     * @param activity
     * @param userProductId
     * @param fromType
     * @param requestCode
     */
    void startActivityForResult(Activity activity, String userProductId, String fromType, int requestCode);

    /**
     *  对应 {@link PrivilegeProductApi#startActivityForResult(Fragment, String, String, int)}
     *
     * @param fragment
     * @param userProductId
     * @param fromType
     * @param requestCode
     */
    void startActivityForResult(Fragment fragment, String userProductId, String fromType, int requestCode);

    /**
     *  对应 {@link PrivilegeProductApi#getBuyEnterprisePrivilegeIntent(Activity, String, String, boolean)}
     *
     * @param activity
     * @param titleText
     * @param textSeq
     * @param messageShow
     * @return
     */
    Intent getBuyEnterprisePrivilegeIntent(Activity activity, String titleText, String textSeq, boolean messageShow);

    /**
     *  对应 {@link PrivilegeProductApi#getIntent(Context, String)}
     *
     * @param context
     * @param userProductId
     * @return
     */
    Intent getIntent(Context context, String userProductId);

    /**
     *  对应 {@link PrivilegeProductApi#getIntent(Context, String, String)}
     *
     * @param context
     * @param userProductId
     * @param fromType
     * @return
     */
    Intent getIntent(Context context, String userProductId, String fromType);

    /**
     *  对应 {@link PrivilegeProductApi#getBuyAVCardIntent(Activity, String)}
     *
     * @param activity
     * @param textOrCode
     * @return
     */
    Intent getBuyAVCardIntent(Activity activity, String textOrCode);

    /**
     *  对应 {@link PrivilegeProductApi#isIntentUsePrivilege(Intent)}
     *
     * @param intent
     * @return
     */
    boolean isIntentUsePrivilege(Intent intent);

    /**
     *  对应 {@link PrivilegeProductApi#getBuyUnzipIntent(Activity)}
     *
     * @param activity
     * @return
     */
    Intent getBuyUnzipIntent(Activity activity);

    /**
     *  对应 {@link PrivilegeProductApi#getBuyTransferFileIntent(Activity)}
     *
     * @param activity
     * @return
     */
    Intent getBuyTransferFileIntent(Activity activity);

    /**
     *  对应 {@link PrivilegeProductApi#getPdf2wordIntent(Activity)}
     *
     * @param activity
     * @return
     */
    Intent getPdf2wordIntent(Activity activity);

}
