package com.baidu.sapi2.share;

/**
 * Stand-in for the sign-in SDK's (com.baidu.sapi2) store of logins shared between apps.
 */
public class ShareStorage {

    /** An app that offers its login: its name and the signed-in user's display name. */
    public static class StorageModel {

        public String app;

        public String displayname;
    }
}
