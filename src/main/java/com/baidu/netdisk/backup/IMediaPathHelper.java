package com.baidu.netdisk.backup;

import java.util.ArrayList;
import java.util.List;

public interface IMediaPathHelper {
    /**
     * The audio folder list matches these as plain string prefixes of directory paths.
     */
    ArrayList<String> getIncludedPaths();

    ArrayList<String> getExcludedPaths();

    ArrayList<String> getScanPaths();

    String getRootPath();

    String getDefaultPath();

    /**
     * Path conversions are done here, not by the caller.
     */
    String normalizePath(String path);

    String encodePath(String path);

    String decodePath(String encodePath);

    boolean hasValidPaths(List<String> dirPathList);

    /** The local folders chosen for the backup. */
    List<String> getMediaPaths();

    /** Keeps paths as the local folders chosen for the backup; true when they changed. */
    boolean savePaths(List<String> paths);
}
