// Stand-in for com.ixvevel.np.shared.BoolResources, the news-app framework's holder of bool resource
// ids (its R): the settings are in res/values/np_config.xml.
package com.ixvevel.np.shared;

import com.fenroria.reader.R;

public class BoolResources {

    public static final int appice_enabled = R.bool.appice_enabled;
    public static final int debug_enabled = R.bool.debug_enabled;
}
