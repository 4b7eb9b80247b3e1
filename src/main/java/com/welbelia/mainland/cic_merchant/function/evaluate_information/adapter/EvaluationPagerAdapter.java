/*
 * Supplies the two pages of a pager, each a new EvaluationPagerFragment built from the same flag
 * and shop id plus its page index. Both branches of getItem build the same kind of fragment, so
 * only the position passed tells the two pages apart.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.welbelia.mainland.cic_merchant.function.evaluate_information.fragment.EvaluationPagerFragment;

public class EvaluationPagerAdapter extends FragmentStatePagerAdapter {
    private int mFlag;
    private long mShopId;
    private Context mContext;

    public EvaluationPagerAdapter(Context context, FragmentManager fm , int flag, long shopId) {
        super(fm);
        this.mContext = context;
        mFlag=flag;
        mShopId = shopId;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        if (position==0){
            fragment= new EvaluationPagerFragment(mFlag,mShopId,position) ;
        }else {
            fragment = new EvaluationPagerFragment(mFlag,mShopId,position);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, so getItem is only asked for positions 0 and 1.
        return 2;
    }

}
