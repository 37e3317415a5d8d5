package com.ixvevel.np.shared.framework;

import android.media.AudioManager;

/**
 * Audio focus for the stream. A loss pauses with the FOCUS_LOSS source and a gain resumes that
 * source only, so a pause by a tap still holds. A loss that allows ducking lowers the volume
 * until the gain.
 */
class FocusListener implements AudioManager.OnAudioFocusChangeListener {

	private final TimesNewsMusicService service;

	FocusListener(TimesNewsMusicService service) {
		this.service = service;
	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		switch (focusChange) {
		// A permanent loss and a transient loss pause the same way, both under the FOCUS_LOSS
		// source.
		case AudioManager.AUDIOFOCUS_LOSS:
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
			PlaybackController.pausePlayback(service, PlaybackAction.FOCUS_LOSS);
			break;
		case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
			// player is a static field and may be null. Without the check this call would throw.
			if (TimesNewsMusicService.player != null)
				service.setVolumeSafely(TimesNewsMusicService.player, 0.2f, 0.2f);
			break;
		case AudioManager.AUDIOFOCUS_GAIN:
			if (TimesNewsMusicService.player != null)
				service.setVolumeSafely(TimesNewsMusicService.player, 1f, 1f);
			// Volume is back to full before RESUME is sent. RESUME goes even when there is no
			// player, and it names only the FOCUS_LOSS source.
			PlaybackController.sendCommand(service, PlayerCommand.RESUME, PlaybackAction.FOCUS_LOSS);
			break;
		}
	}
}
