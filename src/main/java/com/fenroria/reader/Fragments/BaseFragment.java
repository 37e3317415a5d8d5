package com.fenroria.reader.Fragments;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.fenroria.reader.Activities.BaseActivity;

/**
 * Base of the app's fragments: keeps the hosting BaseActivity and uses its loading dialog.
 */
public class BaseFragment extends Fragment {

    protected View view;
    /**
     * Null until setBaseActivity is called; showProgress and closeProgress need it set first.
     */
    private BaseActivity baseActivity;

    public BaseActivity getBaseActivity() {
        return baseActivity;
    }

    public void setBaseActivity(BaseActivity baseActivity) {
        this.baseActivity = baseActivity;
    }

    public void showProgress() {
        baseActivity.showProgress();
    }

    public void closeProgress() {
        baseActivity.closeProgress();
    }
}
