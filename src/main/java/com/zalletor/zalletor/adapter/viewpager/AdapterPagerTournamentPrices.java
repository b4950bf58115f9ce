/*
 * Hands a ViewPager fragments from a list the caller builds, one page per entry, with the page
 * count equal to the list size. The list is stored by reference and is not copied.
 */
package com.zalletor.zalletor.adapter.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

/**
 * Pager of a competition's price tables: one given page fragment per table, in tab order.
 */
public class AdapterPagerTournamentPrices extends FragmentStatePagerAdapter {

    List<? extends Fragment> mFragments;

    public AdapterPagerTournamentPrices(FragmentManager fm, List<? extends Fragment> fragments) {
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // The list must not be null, because getCount reads its size directly.
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the caller's own fragment instance rather than building a new one.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
