package velverix.context.utility;

import android.view.View;

/**
 * A tap on the mini, header or footer view's screen outside the banner: reports the campaign as dismissed and
 * closes the screen.
 */
class RootClickListener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	RootClickListener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A tap outside the banner counts as a dismissal, not a click.
		activity.reportDeleted();
		activity.finish();
	}
}
