/*
 * Supplies the pages and titles of the electronic contract home ViewPager. The constructor creates
 * all page fragments up front from descriptor objects looked up by page type. It stores each
 * fragment under the descriptor's mPagePosition. getItem and getCount read that fragment map, and
 * titles come from the descriptor map.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;

import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractBaseFragment;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractFragment;

/**
 * 注意：电子合同首页的ViewPager的Adapter
 */
public class ElectronicContractPageAdapter extends FragmentPagerAdapter {

    // 存放ViewPager的Fragment对象TAB
    private SparseArray<ElectronicContractBaseFragment> mContractBaseFragmentSparseArray = new SparseArray<>();

    // 存放ViewPager的Fragment对象
    private SparseArray<ElectronicContractFragment.PageFragmentObj> mPageFragmentObjSparseArray;

    public ElectronicContractPageAdapter(FragmentManager fm, SparseArray<ElectronicContractFragment.PageFragmentObj> pageFragmentObjSparseArray,
                                         int[] pageTypeArray) {
        super(fm);
        mPageFragmentObjSparseArray = pageFragmentObjSparseArray;
        ElectronicContractFragment.PageFragmentObj pageFragmentObj;
        ElectronicContractBaseFragment electronicContractBaseFragment;
        // A page type missing from the descriptor map gives null and throws at createFragment. Two
        // descriptors with the same mPagePosition leave only the later fragment. Example: types
        // {1, 2} with positions 0 and 1 give two pages.
        for (int i = 0, length = pageTypeArray.length; i < length; i++) {
            pageFragmentObj = mPageFragmentObjSparseArray.get(pageTypeArray[i]);
            electronicContractBaseFragment = pageFragmentObj.createFragment();
            mContractBaseFragmentSparseArray.put(pageFragmentObj.mPagePosition, electronicContractBaseFragment);
        }
    }


    @Override
    public Fragment getItem(int position) {
        return mContractBaseFragmentSparseArray.get(position);
    }

    @Override
    public int getCount() {
        // The count is the number of distinct positions filled in the constructor, not the length
        // of the page type array.
        return mContractBaseFragmentSparseArray.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mPageFragmentObjSparseArray.get(position).getPageTitle();
    }
}
