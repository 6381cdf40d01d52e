/*
 * Returns a newly built fragment for a tab position, with 0 home, 1 ground, 2 collect and 3 me.
 * The static fields are tested but are not assigned here, so each call with a valid position
 * builds a new instance. Any other position gives null.
 */
package com.prilato.wendaxiaomi.weiget.fragment;

import com.prilato.wendaxiaomi.weiget.BaseFragment;

public class FragmentFactory {

    private static HomeFragment homeFragment;
    private static GroundFragment groundFragment;
    private static CollectFragment collectFragment;
    private static MeFragment meFragment;

    /**
     * Example: getFragment(2) returns a new CollectFragment, and getFragment(7) falls to default
     * and returns null.
     */
    public static BaseFragment getFragment(int pos) {
        BaseFragment baseFragment = null;
        switch (pos) {
            case 0:
                if (homeFragment == null) {
                    baseFragment = new HomeFragment();
                }
                break;
            case 1:
                if (groundFragment == null) {
                    baseFragment = new GroundFragment();
                }
                break;
            case 2:
                if(collectFragment == null){
                    baseFragment = new CollectFragment();
                }
                break;
            case 3:
                if(meFragment == null){
                    baseFragment = new MeFragment();
                }
                break;

            default:
                break;
        }

        return baseFragment;
    }


    public static int getFragmentCount() {
        return 3;
    }
}
