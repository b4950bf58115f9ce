/*
 * Feeds a ViewPager with one FragmentImageSquare per image url, built on demand from the url at
 * that position. Because of BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the page on screen is
 * resumed.
 */
package com.zalletor.zalletor.adapter.viewpager;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.zalletor.zalletor.fragment.FragmentImageSquare;

import java.util.ArrayList;
import java.util.List;

/**
 * Gallery pager with one square image page per image url. A null gallery gives no pages.
 */
public class AdapterPagerImageSquare extends FragmentStatePagerAdapter {

    Context mContext;
    List<String> mImages;

    public AdapterPagerImageSquare(Context context, FragmentManager fm, List<String> images) {
        // As a state pager adapter, it lets pages that leave the screen be destroyed while their
        // saved state is kept.
        super(fm, FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        mContext = context;
        mImages = images != null ? images : new ArrayList<>();
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built each time the pager asks for a page it does not hold.
        return FragmentImageSquare.newInstance(mImages.get(position));
    }

    @Override
    public int getCount() {
        return mImages.size();
    }
}
