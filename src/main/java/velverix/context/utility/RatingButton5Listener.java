package velverix.context.utility;

import android.view.View;

/**
 * Rating star 5.
 */
class RatingButton5Listener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	RatingButton5Listener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Marks all five stars through the shared rate().
		RatingButton4Listener.rate(activity, 5);
	}
}
