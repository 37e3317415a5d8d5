package com.ixvevel.np.shared.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * ACL_DISCONNECTED (a Bluetooth device went away): pauses as a tap would, so the stream does not go
 * on through the speaker.
 */
class BluetoothReceiver extends BroadcastReceiver {

	private final TimesNewsMusicService service;

	BluetoothReceiver(TimesNewsMusicService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Any broadcast this receiver gets pauses playback, because the intent's action is not
		// checked. The tap source means a later focus gain, which resumes only the FOCUS_LOSS
		// source, does not restart the stream.
		PlaybackController.pausePlayback(service, PlaybackAction.MEDIA_BUTTON_TAP);
	}
}
