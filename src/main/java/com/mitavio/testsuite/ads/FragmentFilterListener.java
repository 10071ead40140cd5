/*
 * Carries the InstanceFragment whose list FilterView filters and whose activity hides it.
 */
package com.mitavio.testsuite.ads;

public class FragmentFilterListener implements FilterView.FilterActionListener {

    public final InstanceFragment fragment;

    public FragmentFilterListener(InstanceFragment fragment) {
        this.fragment = fragment;
    }
}
