// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification is unavailable.
package com.baidu.sapi2.dto;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) request of the face registration page.
 */
public class FaceIDRegDTO {

    public String authsid;

    public String livingUname;

    public String businessSence;

    public String authWidgetURL;

    public boolean showGuidePage;
}
