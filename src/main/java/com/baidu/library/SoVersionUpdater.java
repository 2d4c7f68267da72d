package com.baidu.library;

/**
 * Versions of the engine library ("a.b.c.d").
 */
public class SoVersionUpdater {

    /**
     * The update check runs against the update service the engine names; it is only logged
     * here, and the app's own download of a newer library (setAppDownloadedSoPath) is what
     * replaces it.
     */
    public static void checkUpdate(String version, String updateUrl, String appDataDir, String libDir) {
        P2pLogger.log("checkUpdate|version=" + version + ";url=" + updateUrl + ";dir=" + libDir);
    }

    /**
     * Compares part by part as numbers; a missing or non-numeric part counts as 0.
     */
    public static int compareVersions(String a, String b) {
        String[] left = a == null ? new String[0] : a.split("\\.");
        String[] right = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(left.length, right.length); i++) {
            int l = i < left.length ? parse(left[i]) : 0;
            int r = i < right.length ? parse(right[i]) : 0;
            if (l != r) {
                return l < r ? -1 : 1;
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
