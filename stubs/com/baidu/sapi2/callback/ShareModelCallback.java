// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.callback;

import com.baidu.sapi2.share.ShareStorage;

import java.util.List;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) answer listing the apps that share a login.
 */
public interface ShareModelCallback {

    void onReceiveShareModels(List<ShareStorage.StorageModel> models);
}
