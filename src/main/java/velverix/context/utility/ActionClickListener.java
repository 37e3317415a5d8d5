package velverix.context.utility;

import android.view.View;

/**
 * The full view's action button: reports the click, opens the link the button carries as its tag and closes the screen.
 */
class ActionClickListener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	ActionClickListener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The click is reported before the link opens and the screen closes.
		activity.reportClicked();
		String url = (String) v.getTag();
		// An empty tag means no link, and the screen still closes. The tag must be a non-null
		// String.
		if (url.length() > 0) {
			activity.openUrl(url);
		}
		activity.finish();
	}
}
