/*
 * Supplies a ViewPager with pages from a list of fragments given at construction: the page count
 * is the list size, and each position returns the fragment stored at that index.
 */
package com.seltavex.apollo.common.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * PagerAdapter的封装
 */
public class AbFragmentPagerAdapter extends FragmentPagerAdapter {
	
	
	/** The fragments. */
	private ArrayList<Fragment> fragments = null;
	
	/**
	 * 描述：构造函数.
	 *
	 * @param fm the fragment manager
	 * @param fragments the fragments
	 */
	public AbFragmentPagerAdapter(FragmentManager fm,ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public int getCount() {
		return this.fragments.size();
	}

	@Override
	public Fragment getItem(int arg0) {
		Fragment localFragment = null;
		// A position at or past the list end falls back to the first fragment, so asking for
		// position 5 of a three-item list returns fragments.get(0); an empty list still throws
		// here.
		if (arg0 < this.fragments.size()) {
			localFragment = this.fragments.get(arg0);
		} else {
			localFragment = this.fragments.get(0);
		}
		return localFragment;
		
	}

}
