package velverix.context.utility;

import android.view.View;

/**
 * Rating star 1.
 */
class RatingButton1Listener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	RatingButton1Listener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Marks star 1 and clears the rest through the shared rate().
		RatingButton4Listener.rate(activity, 1);
	}
}
