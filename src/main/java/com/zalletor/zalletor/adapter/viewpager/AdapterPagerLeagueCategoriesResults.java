/*
 * Builds one results page per title in the given list, creating every page fragment up front in
 * the constructor and handing those prebuilt instances to the pager on request. The league's type
 * picks one fragment class for all pages, and the page titles come straight from the same list.
 */
package com.zalletor.zalletor.adapter.viewpager;

import android.content.Context;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalletor.zalletor.FragmentBase;
import com.zalletor.zalletor.fragment.FragmentLeagueCategoryClashes;
import com.zalletor.zalletor.fragment.FragmentLeagueCategoryResult;
import com.zalletor.zalletor.model.Category;
import com.zalletor.zalletor.model.League;

import java.util.ArrayList;

/**
 * Pager adapter with one result page per round of a league category
 */
public class AdapterPagerLeagueCategoriesResults extends FragmentStatePagerAdapter {

    Context mContext;
    FragmentBase[] mFragments;
    ArrayList<String> mTitleRound;

    public AdapterPagerLeagueCategoriesResults(Context context, FragmentManager fm, ArrayList<String> titles, League league, Category category, boolean isLiguilla) {
        // With this behaviour only the page on screen is moved to the resumed state; neighbouring
        // pages stay started.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.mContext = context;
        this.mTitleRound = titles;
        if (titles == null) {
            mTitleRound = new ArrayList<>();
        }
        // The array length equals the title count, so three titles give pages for rounds 0, 1 and
        // 2, and null titles give zero pages.
        mFragments = new FragmentBase[mTitleRound.size()];
        for(int round = 0; round < mTitleRound.size(); round++){
            if(league.leagueType == 5){
                mFragments[round] = FragmentLeagueCategoryClashes.newInstance(league, category, round);
            }else {
                mFragments[round] = FragmentLeagueCategoryResult.newInstance(league, category, round, isLiguilla);
            }
        }

        Log.i(AdapterPagerLeagueCategoriesResults.class.getSimpleName(), "()");
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) mFragments[position];
    }

    @Override
    public int getCount() {
        return mFragments.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Falls back to no title when the position is past the end of the list.
        return position < mTitleRound.size() ? mTitleRound.get(position) : "";
    }
}
