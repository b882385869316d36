package com.valbetix.lib_common.base.java;

import androidx.fragment.app.Fragment;

/**
 * fragment基类, added and replaced through BaseActivity.
 */
public class BaseFragment extends Fragment {
}
