package velverix.context.utility;

import android.view.View;

/**
 * The survey's cancel button: reports the campaign as dismissed and closes the screen.
 */
class SurveyCancelListener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	SurveyCancelListener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The dismissal is reported first, then the screen closes.
		activity.reportDeleted();
		activity.finish();
	}
}
