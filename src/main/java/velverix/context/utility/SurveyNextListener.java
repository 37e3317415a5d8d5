package velverix.context.utility;

import android.view.View;

/**
 * The survey's action button, shown for a single question or on the last one: sends the answers and closes the
 * screen.
 */
class SurveyNextListener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	SurveyNextListener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Sends the answers the pages' listeners have gathered, then closes the screen.
		activity.reportSurvey();
		activity.finish();
	}
}
