// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): face verification is unavailable.
package com.baidu.sapi2.dto;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) request of the face check page.
 */
public class FaceIDVerifyDTO {

    public String livingUname;

    public String subpro;

    public String businessSence;

    public String bduss;

    public boolean showGuidePage;
}
