/*
 * Sends two requests: a free-privilege query and a video-speed report. The constructor passes the
 * token and uid to the base API and attaches a cookie derived from the token, so both calls carry
 * it. Each method builds its URL from the configured base address, collects parameters, and runs
 * the request through a RequestExecutor with a parser. SpeedInfoParser handles the query and
 * ReportSpeedParser the report; both throw on malformed JSON or a nonzero errno.
 */
package com.baidu.netdisk.speed.io.modle;

import android.text.TextUtils;

import com.baidu.netdisk.base.network.DefaultFallbackInterceptor;
import com.baidu.netdisk.base.network.NetworkConfig;
import com.baidu.netdisk.base.network.RequestExecutor;
import com.baidu.netdisk.kernel.log.Logger2;
import com.baidu.netdisk.network.BaseNetworkApi;
import com.baidu.netdisk.network.exception.RemoteException;
import com.baidu.netdisk.network.request.RequestParams;
import com.baidu.netdisk.speed.io.parser.ReportSpeedParser;
import com.baidu.netdisk.speed.io.parser.SpeedInfoParser;
import com.baidu.netdisk.util.CookieUtils;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import org.json.JSONException;

/**
 * 免费特权查询及视频加速上报
 *
 */
public class FreePrivilegeInfoApi extends BaseNetworkApi {


    private static final String TAG = "FreePrivilegeInfoApi";

    public FreePrivilegeInfoApi(String bduss, String uid) {
        // Every request from this instance goes through a DefaultFallbackInterceptor.
        super(bduss, uid,new DefaultFallbackInterceptor());
        String cookie = CookieUtils.getCookie(bduss);
        setCookie(cookie);
    }

    /**
     *	查询免费特权
     * @throws UnrecoverableKeyException 
     * @throws IOException 
     * @throws KeyStoreException 
     * @throws KeyManagementException 
     * @throws NoSuchAlgorithmException 
     */

    public FreePrivilegeInfoResponse checkUserSpeedInfo(String type, String fdmd5) throws JSONException, RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException {
        // The URL depends only on type; an empty type yields an empty URL, which is still passed
        // to createRequest as is.
        String url = getCompleteUrl(NetworkConfig.getBaseUrl(), type);

        
        RequestParams urlParams = new RequestParams();
        // Empty values are left out entirely rather than sent as blank parameters.
        if (!TextUtils.isEmpty(fdmd5)) {
        	urlParams.add("fmd5", fdmd5);
        }
        if (!TextUtils.isEmpty(type)) {
        	urlParams.add("sourcetype", type);
        }
        Logger2.d(TAG, "checkUserSpeedInfo:URL:" + url 
        		);

        // SpeedInfoParser throws on malformed JSON or a nonzero errno instead of returning a
        // partial result.
        return new RequestExecutor<FreePrivilegeInfoResponse>().execute(createRequest(url, urlParams), new SpeedInfoParser());
    }
    /**
     * 上报视频速度
     * 
     * @throws UnrecoverableKeyException 
     * @throws IOException 
     * @throws KeyStoreException 
     * @throws KeyManagementException 
     * @throws NoSuchAlgorithmException 
     */
    public Boolean reportSpeedVideo(String type,String fsid,String fdmd5,String path)throws JSONException,RemoteException, UnrecoverableKeyException, NoSuchAlgorithmException, KeyManagementException, KeyStoreException, IOException{
    	String url = getReportVideoUrl(NetworkConfig.getBaseUrl());
    	RequestParams urlParams = new RequestParams();
    	if (!TextUtils.isEmpty(fsid)) {
			urlParams.add("fsid", fsid);
		}
    	if (!TextUtils.isEmpty(path)) {
			urlParams.add("path", path);
		}
    	// Unlike fsid and path, fmd5 and sourcetype are added even when they are empty or null.
    	urlParams.add("fmd5", fdmd5);
    	urlParams.add("sourcetype", type);

		Logger2.d(TAG, "reportSpeedVideo:URL:" + url
				+ "&fsid=" + fsid
				+ "&fmd5=" + fdmd5
				);
    	 // ReportSpeedParser returns true only when errno is 0 and throws otherwise.
    	 return new RequestExecutor<Boolean>().execute(createRequest(url,
                 urlParams), new ReportSpeedParser());
    }

    /**
     * 按来源类型选择查询地址，类型为空时返回空串
     */
	private String getCompleteUrl(String baseUrl, String type) {
		if (TextUtils.isEmpty(type)) {
			return "";
		}
		String url = "";
		// Examples: type "0" or "1" gives base + account/getvideooverspeed, "18" gives base +
		// transcoding/getprivilege, and any other value, such as "5", gives base +
		// account/getprivilege.
		if (type.equals("0") || type.equals("1")) {
			url = baseUrl + "account/getvideooverspeed";
		} else {
			if (type.equals("18")) {
				url = baseUrl + "transcoding/getprivilege";
			} else {
				url = baseUrl + "account/getprivilege";
			}
		}
		return url;
	}

    private String getReportVideoUrl(String baseUrl) {
        return baseUrl + "account/reportvideooverspeed";
    }

}
