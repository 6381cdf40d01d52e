/*
 * Maps a tab position to a newly built fragment: 0 gives McArticleFragment, 1 McQestionFragment, 2
 * McCaseFragment and 3 McMovFragment. getFragmentCount returns 4, matching positions 0 to 3.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import com.prilato.wendaxiaomi.weiget.BaseFragment;

public class McFragmentFactory {


    private static McQestionFragment mcQestionFragment;
    private static McArticleFragment mcArticleFragment;
    private static McCaseFragment mcCaseFragment;
    private static McMovFragment mcMovFragment;

    // The static fields are never assigned, so a new fragment is created on every call
    public static BaseFragment getFragment(int position) {

        // Stays null for any position outside 0 to 3, since the switch has no default.
        BaseFragment fragment = null;
        switch (position) {
            case 0:

                if (mcArticleFragment == null) {
                    fragment = new McArticleFragment();
                }
                break;
            case 1:

                if (mcQestionFragment == null) {
                    fragment = new McQestionFragment();
                }
                break;
            case 2:

                if (mcCaseFragment == null) {
                    fragment = new McCaseFragment();
                }
                break;
            case 3:
                if (mcMovFragment == null) {
                    fragment = new McMovFragment();
                }
                break;

        }
        return fragment;
    }

    public static int getFragmentCount () {
        return 4;
    }
}
