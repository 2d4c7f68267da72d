// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): every flow ends not signed in.
package com.baidu.sapi2.dto;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) account center request.
 */
public class AccountCenterDTO {

    public String bduss;

    public List<PassNameValuePair> paramsList = new ArrayList<>();
}
