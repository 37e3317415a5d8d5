package velverix.context.utility;

import android.view.View;

/**
 * The rating view's action button: sends the rating, opens the link the button carries as its tag and closes
 * the screen.
 */
class RatingActionListener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	RatingActionListener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The stars' chosen rating is sent first. An empty tag skips the link but still closes.
		activity.reportRating();
		String url = (String) v.getTag();
		if (url.length() > 0) {
			activity.openUrl(url);
		}
		activity.finish();
	}
}
