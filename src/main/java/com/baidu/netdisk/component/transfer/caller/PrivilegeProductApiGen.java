package com.baidu.netdisk.component.transfer.caller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.baidu.netdisk.component.annotation.communication.Caller;

/**
 * Forwarded to the named provider. The Intent getters only build intents, and the caller must
 * start them.
 */
@Caller("com.baidu.netdisk.business.payment.component.provider.PrivilegeProductApi")
public interface PrivilegeProductApiGen {
    Intent getIntent(Context context, String productId);

    /**
     * 通过intent获得购买商品的静态方法
     * @param activity
     * @param from 来源
     * @return
     */
    Intent getBuyAVCardIntent(Activity activity, String from);

    /**
     * The powerId overload narrows the product to one privilege.
     */
    Intent getIntent(Context activity, String productId, String powerId);

    Intent getBuyEnterprisePrivilegeIntent(Activity activity, String from, String spuId, boolean isAG);

    Intent getBuyTransferFileIntent(Activity activity);

    Intent getBuyUnzipIntent(Activity activity);

    Intent getPdf2wordIntent(Activity activity);

    /**
     * 启动购买页面
     * @param activity
     * @param from
     * @param cardName
     * @param resultCode
     */
    void startActivityForResult(Activity activity, String from, String cardName, int resultCode);

    /**
     * 启动购买页面
     * @param fragment
     * @param from
     * @param cardName
     * @param resultCode
     */
    void startActivityForResult(Fragment fragment, String from, String cardName, int resultCode);

    /**
     * 判断购买页面完成的intent
     * @param data intent
     * @return true:表示是购买页面返回的结果 false:否
     */
    boolean isIntentUsePrivilege(Intent data);
}
