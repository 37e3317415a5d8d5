// Stand-in for com.ixvevel.np.shared.ui.activity.BaseActivity, the other (languages) edition's
// screen base (its activity framework is not in the first commit): the screen shows the fragment
// createFragment() returns, made once, filling the content area.
package com.ixvevel.np.shared.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.ixvevel.np.core.fragment.BaseFragment;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, createFragment()).commit();
        }
    }

    protected abstract BaseFragment createFragment();
}
