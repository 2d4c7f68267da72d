// Stand-in for the sign-in SDK (a sign-in service, not rebuilt): the portrait upload is unavailable.
package com.baidu.sapi2.result;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) result of a portrait upload.
 */
public class SetPortraitResult extends SapiResult {
}
