package velverix.context.utility;

import android.view.View;

/**
 * A tap on the mini, header or footer banner: reports the click, opens the link the banner carries as its tag
 * and closes the screen.
 */
class InfoClickListener implements View.OnClickListener {

	private final UIEeventsHandler activity;

	InfoClickListener(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.reportClicked();
		String url = (String) v.getTag();
		if (url.length() > 0) {
			activity.openUrl(url);
		}
		activity.finish();
	}
}
