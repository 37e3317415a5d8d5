// Stand-in for com.ixvevel.np.data.model.source.ConfigSource, the news-app framework's server
// addresses (not in the first commit): getStoryUrl(id) is where a pushed story is fetched.
package com.ixvevel.np.data.model.source;

public class ConfigSource {

    private final String baseUrl;

    public ConfigSource(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public String getStoryUrl(String storyId) {
        return baseUrl + "/push/story/" + storyId;
    }
}
