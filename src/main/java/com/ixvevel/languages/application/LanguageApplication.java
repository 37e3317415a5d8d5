/*
 * Starts the app by installing MultiDex when the multiDexEnabled flag is set, then running base
 * startup with LanguageAppConfig as its configuration.
 */
package com.ixvevel.languages.application;

import androidx.multidex.MultiDex;

import com.fenroria.reader.R;
import com.ixvevel.languages.config.LanguageAppConfig;
import com.ixvevel.np.core.config.AppConfig;
import com.ixvevel.np.shared.application.BaseApplication;

public class LanguageApplication extends BaseApplication {
	@Override
	public void onCreate() {
		if (getResources().getBoolean(R.bool.multiDexEnabled)) {
			MultiDex.install(getBaseContext());
		}

		// Runs after the MultiDex install so that base startup can load classes from secondary dex
		// files.
		super.onCreate();
	}

	@Override
	protected AppConfig createAppConfig() {
		return new LanguageAppConfig();
	}
}
