// Stand-in for com.ixvevel.np.shared.application.BaseApplication, the other (languages) edition's
// Application base (its framework is not in the first commit): onCreate makes the edition's
// configuration with createAppConfig().
package com.ixvevel.np.shared.application;

import android.app.Application;

import com.ixvevel.np.core.config.AppConfig;

public abstract class BaseApplication extends Application {

    private AppConfig appConfig;

    @Override
    public void onCreate() {
        super.onCreate();
        appConfig = createAppConfig();
    }

    protected abstract AppConfig createAppConfig();
}
