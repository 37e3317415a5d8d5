// Stand-in for com.ixvevel.np.core.fragment.BaseFragment, the other (languages) edition's fragment
// base (its framework is not in the first commit): a plain androidx Fragment.
package com.ixvevel.np.core.fragment;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
