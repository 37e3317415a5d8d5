package com.ixvevel.languages.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvevel.np.core.fragment.BaseFragment;

/**
 * The page LanguageMainActvity shows; it is empty.
 */
public class LanguageMainFragment extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A bare FrameLayout is built from the inflater's context; no layout is inflated and
        // container is not used.
        return new FrameLayout(inflater.getContext());
    }
}
