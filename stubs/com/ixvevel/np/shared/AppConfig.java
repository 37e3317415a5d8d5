// Stand-in for com.ixvevel.np.shared.AppConfig, the news-app framework's holder of its settings'
// resource ids (its R): the setting is in res/values/np_config.xml.
package com.ixvevel.np.shared;

import com.fenroria.reader.R;

public class AppConfig {

    public static final int defaultSelectedPublication = R.string.default_selected_publication;
}
