// Stand-in for the news-app framework's feed item model (not in the first commit): a story as the
// news server's push story answer gives it (/push/story/<id> on the local stand-in server).
package com.ixvevel.np.data.model.feed.items;

public class FeedItemRequest {

    private String id;
    private String headline;
    private String synopsis;
    private String image;
    private String url;

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getSynopsis() {
        return synopsis;
    }

    public String getImage() {
        return image;
    }

    public String getUrl() {
        return url;
    }
}
