/*
 * Stand-in for the feedback SDK (com.baidu.ufosdk), which no registry serves: the settings the app
 * hands it at start-up, made by its builder.
 */
package com.baidu.ufosdk;

public class FeedbackConfigurations implements IConfigurations {

    final String appIdentifier;
    final String appVersion;
    final int feedbackBackbar;

    private FeedbackConfigurations(Builder builder) {
        appIdentifier = builder.appIdentifier;
        appVersion = builder.appVersion;
        feedbackBackbar = builder.feedbackBackbar;
    }

    public static class Builder {
        private String appIdentifier;
        private String appVersion;
        private int feedbackBackbar;

        public Builder setAppIdentifier(String identifier, String version) {
            appIdentifier = identifier;
            appVersion = version;
            return this;
        }

        public Builder setFeedbackBackbar(int type) {
            feedbackBackbar = type;
            return this;
        }

        public IConfigurations build() {
            return new FeedbackConfigurations(this);
        }
    }
}
