package velverix.context.utility;

import android.view.View;

/**
 * Rating star 3.
 */
class RatingButton3Listener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	RatingButton3Listener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Marks stars 1-3 and clears the rest through the shared rate().
		RatingButton4Listener.rate(activity, 3);
	}
}
