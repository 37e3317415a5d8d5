package velverix.context.utility;

import android.view.View;

/**
 * Rating star 2.
 */
class BluetoothReceiver implements View.OnClickListener {

	private final UIEeventsHandler activity;

	BluetoothReceiver(UIEeventsHandler activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		RatingButton4Listener.rate(activity, 2);
	}
}
