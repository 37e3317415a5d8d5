package velverix.context.utility;

import android.view.View;

/**
 * Rating star 3.
 */
class FocusListener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	FocusListener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RatingButton4Listener.rate(activity, 3);
	}
}
