// Stand-in for the news-app framework's photo gallery model (not in the first commit): a feed item
// that is a photo story.
package com.ixvevel.np.data.model.feed.items;

public class PhotoGalleryRequest extends FeedItemRequest {
}
