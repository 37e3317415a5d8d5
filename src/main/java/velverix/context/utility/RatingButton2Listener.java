package velverix.context.utility;

import android.view.View;

/**
 * Rating star 2.
 */
class RatingButton2Listener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	RatingButton2Listener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Marks stars 1-2 and clears the rest through the shared rate().
		RatingButton4Listener.rate(activity, 2);
	}
}
