/*
 * Static tab page whose view the Fragment constructor inflates from fragment_product, nothing
 * more.
 */
package com.project.mangotree.fragment;

import androidx.fragment.app.Fragment;

import com.project.mangotree.R;

public class ProductFragment extends Fragment {

    public ProductFragment() {
        super(R.layout.fragment_product);
    }
}
