// Stand-in for com.ixvevel.np.coke.CokeConfig, the Coke analytics SDK's holder of resource ids (its
// R): the setting is in res/values/np_config.xml.
package com.ixvevel.np.coke;

import com.fenroria.reader.R;

public class CokeConfig {

    public static final int coke_debug = R.bool.coke_debug;
}
