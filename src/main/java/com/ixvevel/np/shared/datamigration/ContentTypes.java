package com.ixvevel.np.shared.datamigration;

/**
 * The article store's content type for an old bookmark type: 0 story, 1 photo gallery, 2 video,
 * 4 show; any other is kept as a story.
 */
class ContentTypes {

    static int fromBookmarkType(int bookmarkType) {
        // Example: type 2 gives 7, and type 3 falls through to the story value 5.
        switch (bookmarkType) {
            case 1:
                return 6;
            case 2:
                return 7;
            case 4:
                return 8;
            default:
                return 5;
        }
    }
}
