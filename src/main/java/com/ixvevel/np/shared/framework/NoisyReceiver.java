package com.ixvevel.np.shared.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * AUDIO_BECOMING_NOISY (headphones unplugged): pauses as a tap would, so the stream does not go on
 * through the speaker and does not resume by itself.
 */
class NoisyReceiver extends BroadcastReceiver {

	private final TimesNewsMusicService service;

	NoisyReceiver(TimesNewsMusicService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		PlaybackController.pausePlayback(service, PlaybackAction.MEDIA_BUTTON_TAP);
	}
}
