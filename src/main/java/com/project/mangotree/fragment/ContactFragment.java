/*
 * Static tab page: the layout-taking Fragment constructor inflates fragment_contact, and nothing
 * else runs.
 */
package com.project.mangotree.fragment;

import androidx.fragment.app.Fragment;

import com.project.mangotree.R;

public class ContactFragment extends Fragment {

    public ContactFragment() {
        super(R.layout.fragment_contact);
    }
}
