/*
 * Static tab page: the Fragment constructor inflates fragment_home and adds no behaviour.
 */
package com.project.mangotree.fragment;

import androidx.fragment.app.Fragment;

import com.project.mangotree.R;

public class HomeFragment extends Fragment {

    public HomeFragment() {
        super(R.layout.fragment_home);
    }
}
