/*
 * Turns hardware media-button broadcasts into PlaybackController calls. Key-up events and repeats
 * other than the first press are ignored, so each press acts once. Play, play/pause and the
 * headset hook toggle playback, and the other keys stop, skip, go back or pause. When the
 * broadcast is ordered, it is aborted after handling so that lower-priority receivers do not act
 * on it as well.
 */
package com.ixvevel.np.shared.framework;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.KeyEvent;

public class MediaButtonIntentReceiver extends BroadcastReceiver {

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public void onReceive(Context context, Intent intent) {

		KeyEvent keyEvent = intent
				.getParcelableExtra(Intent.EXTRA_KEY_EVENT);
		// A broadcast with no key event is ignored.
		if (keyEvent == null) {
			return;
		}

		// Each press sends a down and an up event; acting only on down keeps one press from firing
		// twice.
		if (keyEvent.getAction() != KeyEvent.ACTION_DOWN)
			return;

		switch (keyEvent.getKeyCode()) {
		case KeyEvent.KEYCODE_HEADSETHOOK:
		case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
		case KeyEvent.KEYCODE_MEDIA_PLAY:

			// A repeat count of 0 is the first down event of a press.
			if (keyEvent.getRepeatCount() == 0) {
				// Single Click
				PlaybackController.togglePlayback(context, PlaybackAction.MEDIA_BUTTON_TAP);
			} else if (keyEvent.getRepeatCount() == 2) {
				// Triple Click

			}

			break;
		case KeyEvent.KEYCODE_MEDIA_STOP:
			PlaybackController.stopPlayback(context);
			break;
		case KeyEvent.KEYCODE_MEDIA_NEXT:
		case KeyEvent.KEYCODE_MEDIA_FAST_FORWARD:
			PlaybackController.next(context);
			break;
		case KeyEvent.KEYCODE_MEDIA_PREVIOUS:
		case KeyEvent.KEYCODE_MEDIA_REWIND:
			PlaybackController.previous(context);
			break;
		case KeyEvent.KEYCODE_MEDIA_PAUSE:
			PlaybackController.pausePlayback(context, PlaybackAction.MEDIA_BUTTON_TAP);
			break;
		}
		// abortBroadcast is only allowed for ordered broadcasts, hence the check.
		if (isOrderedBroadcast())
			abortBroadcast();
	}

}
