/*
 * Groups the error types the SDK throws. Some extend Exception. NotInit, the two library-load
 * errors and PathNotExist extend Throwable directly, so a catch of Exception will not catch them.
 */
package com.baidu.vis.pornterroridentify;

public class SDKExceptions {
    public static class ModelInitError extends Exception {
    }

    public static class IlleagleCpuArch extends Exception {
    }

    public static class MissingModleFileInAssetFolder extends Exception {
    }

    public static class IlleagleLicense extends Exception {
    }

    public static class NotInit extends Throwable {
    }

    public static class NoSDCardPermission extends Exception {
    }

    public static class Loadlicenselibraryerror extends Throwable{


    }

    public static class LoadNativeLibraryError extends Throwable {

    }

    public static class NV21BytesLengthNotMatch extends Exception {
    }

    public static class PathNotExist extends Throwable {
    }
}
