// Stand-in for com.ixvevel.np.api.model.RequestInfo, the news-app framework's description of a load
// (not in the first commit): config.settings is the publication the load was for.
package com.ixvevel.np.api.model;

public class RequestInfo {

    public final Config config;

    public RequestInfo(String publicationKey) {
        config = new Config(new Settings(publicationKey));
    }

    public static class Config {

        public final Settings settings;

        Config(Settings settings) {
            this.settings = settings;
        }
    }

    public static class Settings {

        private final String publicationKey;

        Settings(String publicationKey) {
            this.publicationKey = publicationKey;
        }

        public String getPublicationKey() {
            return publicationKey;
        }
    }
}
