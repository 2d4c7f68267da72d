/*
 * Describes a call that takes no arguments and is named for getting a file system manager.
 */
package com.baidu.pyramid;

public class GetFileSystemManagerSchema {
    /**
     * Its path is just the root "/", and its method sits directly on the bridge object instead of
     * under a module such as a dispatcher.
     */
    public static final String lkp =
            "{\"args\":[]," +
                    "\"path\":\"/\"," +
            "\"method\":\"_naSwan.getFileSystemManager\"," +
            "\"authority\":\"swanAPI\"," +
            "\"name\":\"getFileSystemManager\"," +
            "\"invoke\":\"swan.method.jsonString\"}";
}

/*function getFileSystemManager (

        );*/
