package com.ixvevel.np.shared.framework;

import android.os.Binder;

/**
 * The binder TimesNewsMusicService returns from onBind. A bound client controls playback through
 * PlaybackController, so the binder carries only the service.
 */
class BinderImpl extends Binder {

	private final TimesNewsMusicService service;

	/**
	 * The binder keeps a reference to the service for as long as a client holds the binder.
	 */
	BinderImpl(TimesNewsMusicService service) {
		this.service = service;
	}
}
