package velverix.context.utility;

import android.view.View;

/**
 * Rating star 1.
 */
class NoisyReceiver implements View.OnClickListener {

	private final UIEeventsHandler activity;

	NoisyReceiver(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RatingButton4Listener.rate(activity, 1);
	}
}
