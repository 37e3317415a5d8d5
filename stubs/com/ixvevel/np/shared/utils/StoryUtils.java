// Stand-in for the news-app framework's StoryUtils (not in the first commit): build() makes the
// record of a story that SavedStoryManager saves. The TYPE_ codes are the story kinds.
package com.ixvevel.np.shared.utils;

import android.content.ContentValues;

public class StoryUtils {

    public static final int TYPE_NEWS = 0;
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_PHOTO = 2;

    public static ContentValues build(String id, String headline, int type, String pid, String imageUrl, String webUrl) {
        ContentValues story = new ContentValues();
        story.put("id", id);
        story.put("headline", headline);
        story.put("type", type);
        story.put("pid", pid);
        story.put("imageUrl", imageUrl);
        story.put("webUrl", webUrl);
        return story;
    }
}
