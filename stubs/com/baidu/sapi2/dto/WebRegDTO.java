// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) registration page request.
 */
public class WebRegDTO {

    public List<PassNameValuePair> extraParams = new ArrayList<>();
}
