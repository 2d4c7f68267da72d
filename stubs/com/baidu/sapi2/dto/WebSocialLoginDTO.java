// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.dto;

import com.baidu.sapi2.utils.enums.SocialType;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) third-party login request.
 */
public class WebSocialLoginDTO {

    public SocialType socialType;
}
