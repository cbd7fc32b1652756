/*
 * Static tab page whose view is inflated from fragment_develop by the Fragment constructor.
 */
package com.project.mangotree.fragment;

import androidx.fragment.app.Fragment;

import com.project.mangotree.R;

public class DevelopFragment extends Fragment {

    public DevelopFragment() {
        super(R.layout.fragment_develop);
    }
}
