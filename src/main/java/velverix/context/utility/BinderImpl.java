package velverix.context.utility;

import android.view.View;

/**
 * Rating star 5.
 */
class BinderImpl implements View.OnClickListener {

	private final UIEeventsHandler activity;

	BinderImpl(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RatingButton4Listener.rate(activity, 5);
	}
}
