package com.ixvevel.languages.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvevel.np.core.fragment.BaseFragment;

/**
 * The page LanguageMainActvity shows. What the other edition put on it is not in the first commit,
 * so the page is empty.
 */
public class BookmarkStore extends BaseFragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }
}
