// Stand-in for com.ixvevel.languages.config.LanguageAppConfig, the other (languages) edition's app
// configuration (not in the first commit): the framework's AppConfig as it is.
package com.ixvevel.languages.config;

import com.ixvevel.np.core.config.AppConfig;

public class LanguageAppConfig extends AppConfig {
}
