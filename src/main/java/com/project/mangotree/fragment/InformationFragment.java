/*
 * Static tab page: the layout-taking Fragment constructor inflates fragment_information with no
 * other code.
 */
package com.project.mangotree.fragment;

import androidx.fragment.app.Fragment;

import com.project.mangotree.R;

public class InformationFragment extends Fragment {

    public InformationFragment() {
        super(R.layout.fragment_information);
    }
}
