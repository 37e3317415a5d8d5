package com.ixvevel.languages.activity;

import com.ixvevel.np.core.fragment.BaseFragment;
import com.ixvevel.np.shared.ui.activity.BaseActivity;

public class LanguageMainActvity extends BaseActivity {
    @Override
    protected BaseFragment createFragment() {
        // The only screen this activity shows is a new LanguageMainFragment each time it is
        // created.
        return new LanguageMainFragment();
    }
}
