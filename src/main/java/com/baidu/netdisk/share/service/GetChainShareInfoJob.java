/*
 * Loads the details of a shared link and returns them to a ResultReceiver. performExecute picks
 * one of two lookups from the intent: by short URL when one is given, otherwise by share id, uk
 * and secret key. The response becomes a ShareLinkInfo, which carries a certification user and an
 * optional enterprise card. The certification user comes either from the espace data or from a
 * second network query by uk. Success sends code 1; a missing response or an extraction-code error
 * sends code 2.
 */
package com.baidu.netdisk.share.service;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.ResultReceiver;
import android.text.TextUtils;

import com.baidu.netdisk.account.Evidence;
import com.baidu.netdisk.base.service.ServiceErrorHandler;
import com.baidu.netdisk.certuser.CertificationUser;
import com.baidu.netdisk.certuser.network.CertificationUserRequest;
import com.baidu.netdisk.certuser.network.CertificationUserResponse;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.modules.R;
import com.baidu.netdisk.network.NetworkErrorHandler;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.share.entity.CardItem;
import com.baidu.netdisk.share.entity.EnterpriseChainCard;
import com.baidu.netdisk.share.entity.ShareLinkInfo;
import com.baidu.netdisk.share.io.ShareApi;
import com.baidu.netdisk.share.io.model.ChainShareResponse;
import com.baidu.netdisk.share.io.model.ElinkInfo;
import com.baidu.netdisk.share.io.model.EnterpriseCardInfo;
import com.baidu.netdisk.share.io.model.EspaceInfo;
import com.baidu.netdisk.statistics.BaseReportJob;
import com.torsavio.kotlin.extension.ExpectKt;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class GetChainShareInfoJob extends BaseReportJob {

    private static final String TAG = "GetChainShareInfoJob";
    private final Context mContext;
    private final Intent mIntent;
    private final ResultReceiver resultReceiver;
    private final String mBduss;
    private final String mUid;

    public GetChainShareInfoJob(Context context, Intent intent, ResultReceiver resultReceiver, String bduss, String uid) {
        super(TAG);
        this.mContext = context;
        this.mIntent = intent;
        this.resultReceiver = resultReceiver;
        this.mBduss = bduss;
        this.mUid = uid;
    }

    @Override
    protected void performExecute() throws Exception {
        final ChainShareResponse response;
        try {
            String shortUrl = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_URL");
            String linkSource = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_SHORT_LINK_SOURCE");
            // A null or empty short URL falls through to the id-based lookup, so the short URL
            // wins whenever both kinds of extras are present.
            if (!TextUtils.isEmpty(shortUrl)) {
                response = requestChainShareByShortUrl(shortUrl, linkSource);
            } else {
                String uk = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_UK");
                // uk and shareId are trimmed only when present, and a null is passed on unchanged;
                // the secret key is passed untrimmed.
                if (uk != null) {
                    uk = uk.trim();
                }
                String shareId = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_SHARE_ID");
                if (shareId != null) {
                    shareId = shareId.trim();
                }
                String privateKey = mIntent.getStringExtra("com.baidu.netdisk.EXTRA_CHAIN_SEC_KEY");
                response = requestChainShare(shareId, uk, privateKey);
            }
        } catch (RemoteException e) {
            Logger2.w(TAG, "", e);
            NetworkErrorHandler.handleError(e, resultReceiver);
            return;
        } catch (IOException e) {
            Logger2.w(TAG, "", e);
            ServiceErrorHandler.handleError(e, resultReceiver);
            return;
        }
        if (resultReceiver == null) {
            return;
        }
        // Null here means one of the key-store or JSON exceptions was swallowed inside the request
        // helpers.
        if (response == null) {
            resultReceiver.send(2, Bundle.EMPTY);
            return;
        }
        // The bundle is built before the extraction-code check, so the failure path also carries
        // the share id, uk and link info alongside the error number.
        Bundle resultBundle = new Bundle();
        resultBundle.putString("com.baidu.netdisk.share.extra.SHARE_ID", response.shareId);
        resultBundle.putString("com.baidu.netdisk.share.extra.SHARE_UK", response.uk);
        resultBundle.putParcelable("com.baidu.netdisk.share.link_info", buildShareLinkInfo(response));
        // An extraction-code error goes out as code 2, but unlike the null-response case it
        // carries the full bundle plus errno under the error key.
        if (response.isExtractionCodeErr()) {
            resultBundle.putInt("com.torsavio.ERROR", response.errno);
            resultReceiver.send(2, resultBundle);
        } else {
            resultReceiver.send(1, resultBundle);
        }
    }

    /**
     * Copies the plain response fields into ShareLinkInfo. The certification user and the
     * enterprise card come from the two builders, and the certification builder may issue a
     * network request.
     */
    private ShareLinkInfo buildShareLinkInfo (ChainShareResponse chainShareResponse)
    {
        return new ShareLinkInfo(
                chainShareResponse.cTime,
                chainShareResponse.fileCount,
                chainShareResponse.expiredType,
                chainShareResponse.privilegeType,
                chainShareResponse.elinkInfo,
                buildCertificationUser(chainShareResponse),
                buildEnterpriseCard(chainShareResponse),
                chainShareResponse.forbid);
    }

    /**
     * Returns null when the response has no enterprise card info. Otherwise each non-empty contact
     * field becomes a CardItem, in this order: getPhone, getVxnum, getEnphone, getEmail,
     * getEnemail, getEnaddress. Both email fields use the email_name label, so a card with both
     * shows two items with the same label. The third CardItem argument is passed as written for
     * each field.
     */
    private EnterpriseChainCard buildEnterpriseCard(ChainShareResponse response){
        EnterpriseCardInfo enterpriseCardInfo = response.enterpriseCardInfo;
        if(enterpriseCardInfo == null){
            return null;
        }
        List<CardItem> contentItems = new ArrayList<>();
        if (!TextUtils.isEmpty(enterpriseCardInfo.getPhone())) {
            contentItems.add(new CardItem(mContext.getString(R.string.telphone_name), enterpriseCardInfo.getPhone(), 1));
        }
        if (!TextUtils.isEmpty(enterpriseCardInfo.getVxnum())) {
            contentItems.add(new CardItem(mContext.getString(R.string.wechat_name), enterpriseCardInfo.getVxnum(), 0));
        }
        if (!TextUtils.isEmpty(enterpriseCardInfo.getEnphone())) {
            contentItems.add(new CardItem(mContext.getString(R.string.phone_name), enterpriseCardInfo.getEnphone(), 1));
        }
        if (!TextUtils.isEmpty(enterpriseCardInfo.getEmail())) {
            contentItems.add(new CardItem(mContext.getString(R.string.email_name), enterpriseCardInfo.getEmail(), 0));
        }
        if (!TextUtils.isEmpty(enterpriseCardInfo.getEnemail())) {
            contentItems.add(new CardItem(mContext.getString(R.string.email_name), enterpriseCardInfo.getEnemail(), 0));
        }
        if (!TextUtils.isEmpty(enterpriseCardInfo.getEnaddress())) {
            contentItems.add(new CardItem(mContext.getString(R.string.address_name), enterpriseCardInfo.getEnaddress(), 2));
        }
        // Text fields are normalised so the card never receives null: a null or empty value
        // becomes the empty string.
        String title;
        String logoUrl;
        String enUserName;
        String enName;
        String enBrief;
        if (TextUtils.isEmpty(enterpriseCardInfo.getTitle())) {
            title = "";
        } else {
            title = enterpriseCardInfo.getTitle();
        }
        // Card type 1 takes its image from the avatar, and any other type takes it from the logo.
        // Only null is replaced here, so an empty string passes through as it is.
        if (enterpriseCardInfo.getCardType() == 1) {
            if (enterpriseCardInfo.getAvatar() != null) {
                logoUrl = enterpriseCardInfo.getAvatar();
            } else {
                logoUrl = "";
            }
        } else {
            if (enterpriseCardInfo.getLogo() != null) {
                logoUrl = enterpriseCardInfo.getLogo();
            } else {
                logoUrl = "";
            }
        }
        if (TextUtils.isEmpty(enterpriseCardInfo.getUname())) {
            enUserName = "";
        } else {
            enUserName = enterpriseCardInfo.getUname();
        }
        if (TextUtils.isEmpty(enterpriseCardInfo.getEnname())) {
            enName = "";
        } else {
            enName = enterpriseCardInfo.getEnname();
        }
        if (TextUtils.isEmpty(enterpriseCardInfo.getEnbrief())) {
            enBrief = "";
        } else {
            enBrief = enterpriseCardInfo.getEnbrief();
        }
        return new EnterpriseChainCard(
                enterpriseCardInfo.getCardType(),
                enUserName,
                enName,
                enBrief,
                title,
                logoUrl,
                contentItems);
    }

    /**
     * The espace certification user is used only when both elink and espace info are present and
     * the elink reports an espace link. In every other case the sharer is looked up by uk, which
     * costs an extra request.
     */
    private CertificationUser buildCertificationUser(ChainShareResponse response) {
        ElinkInfo elinkInfo = response.elinkInfo;
        EspaceInfo espaceInfo = response.espaceInfo;
        if (elinkInfo == null || espaceInfo == null || !elinkInfo.isEspaceLink()) {
            return queryCertificationUser(response.uk);
        }
        return espaceInfo.getCertificationUser();
    }


    /**
     * Short-URL lookup. Like requestChainShare, it logs key-store, key-management, algorithm and
     * JSON exceptions and returns null for them, while RemoteException and IOException propagate
     * to performExecute.
     */
    private ChainShareResponse requestChainShareByShortUrl(String shortUrl, String linkSource) throws RemoteException, IOException {
        final ShareApi shareApi = new ShareApi(mBduss, mUid);
        ChainShareResponse response = null;
        try {
            response = shareApi.getShortUrlInfo(shortUrl, linkSource);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return response;
    }

    /**
     * Id-based lookup with the trimmed share id and uk and the raw secret key; its error handling
     * matches requestChainShareByShortUrl.
     */
    private ChainShareResponse requestChainShare(String shareId, String uk, String secKey) throws RemoteException, IOException {
        final ShareApi shareApi = new ShareApi(mBduss, mUid);
        ChainShareResponse response = null;
        try {
            response = shareApi.getShortUrlInfoById(shareId, uk, secKey);
        } catch (KeyManagementException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (UnrecoverableKeyException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (NoSuchAlgorithmException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (KeyStoreException e) {
            Logger2.e(TAG, e.getMessage(), e);
        } catch (JSONException e) {
            Logger2.e(TAG, e.getMessage(), e);
        }
        return response;
    }

    /**
     * 查询分享者的认证信息
     */
    private CertificationUser queryCertificationUser(String uk) {
        CertificationUserResponse response = null;
        try {
            // Long.parseLong throws on a null or non-numeric uk such as "abc". That and any
            // request failure are caught below, so the link info then simply carries no
            // certification user.
            response = ExpectKt.successOrNull(new CertificationUserRequest(new Evidence(mUid, mBduss)).getCertificationUser(Long.parseLong(uk)));
        } catch (Exception e) {
            return null;
        }

        // A null response or missing data also yields null rather than an empty user.
        return  response != null && response.getData() != null ? response.getData().toCertificationUser() : null;
    }
}
