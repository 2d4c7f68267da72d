package com.baidu.netdisk.open;

/**
 * <br>
 * Error codes while interacting with NetDisk
 */
public interface ErrorCode {

    /**
     * Service failure
     */
    int ERROR_FAILED = -1;

    /**
     * User cancels operation
     */
    int ERROR_CANCELLED = -2;

    /**
     * User not yet authenticated
     */
    int ERROR_NOT_AUTHORIZED = -3;

    /**
     * Operation timeout
     */
    int ERROR_TIMEOUT = -4;

    /**
     * Operation failed due to network issue
     */
    int ERROR_NETWORK = -5;

    /**
     * User not yet logged into NetDisk
     */
    int ERROR_NO_ACCOUNT = -6;


    /** -----For Checking API ----- */

    /**
     * Try to start NetDisk upon invalid action
     */
    int ERROR_ACTION_NOT_FOUND = -257;

    /**
     * Signature is not equal to registered in NetDisk
     */
    int ERROR_SIGN_MISMATCH = -258;

    /**
     * Can't find the client who call the open api
     */
    int ERROR_PACKAGE_NOT_FOUND = -259;


    /**
     * -----For bad request-----
     */

    /**
     * Invalid parameters
     */
    int ERROR_BAD_REQUEST = -514;


    /**
     * -----For server side error ------
     */
    /**
     * Server is busy or shut off
     */
    int ERROR_SERVICE_UNAVAILABLE = -513;


    /**
     * -----Process signal -----
     */
    int ERROR_NOT_INSTALLED = -515;
}
