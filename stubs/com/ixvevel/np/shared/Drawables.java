// Stand-in for com.ixvevel.np.shared.Drawables, the news-app framework's holder of drawable ids (its
// R): the app's own logo and the platform's share and save icons.
package com.ixvevel.np.shared;

import com.fenroria.reader.R;

public class Drawables {

    public static final int app_icon = R.drawable.ngs_logo;
    public static final int icon_statusbar = R.drawable.ngs;
    public static final int share_article = android.R.drawable.ic_menu_share;
    public static final int save_article = android.R.drawable.ic_menu_save;
}
