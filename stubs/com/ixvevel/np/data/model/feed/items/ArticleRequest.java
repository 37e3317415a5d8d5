// Stand-in for the news-app framework's article model (not in the first commit): a feed item that is
// an article.
package com.ixvevel.np.data.model.feed.items;

public class ArticleRequest extends FeedItemRequest {
}
