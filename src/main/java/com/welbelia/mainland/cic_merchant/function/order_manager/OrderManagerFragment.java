/*
 * Shows orders split into thirteen pager pages, chosen through two rows of tab labels. After
 * injection, initArgs builds one PageFragmentObj per page, pairing a title with an order type
 * code, and the adapter creates every page's OrderListFragment at once. After views are bound,
 * initUI wires the pager listener and tab clicks, and updateUI installs the adapter. A tab click
 * selects a page in onClick; onPageSelected then recolours the labels through initTab and scrolls
 * the rows for that page, using mTextViews as the index-to-label table.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.view.CustomViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_order_manager)
public class OrderManagerFragment extends OrderManagerBaseFragment implements ViewPager.OnPageChangeListener, View.OnClickListener{
	
	/**
	 * OrderManagerActivity compares this with its mGo_to extra, and the Builder returns it as the
	 * page tag.
	 */
	public static final String PAGE_TAG = OrderManagerFragment.class.getSimpleName();
	
    @ViewById(R.id.pagerview_order_center) CustomViewPager mViewPager;
	
    @ViewById(R.id.scroll) HorizontalScrollView mHorizontalScrollView;
	
    @ViewById(R.id.scroll2) HorizontalScrollView mHorizontalScrollView2;
	
	@ViewById TextView tab01;
	
	@ViewById TextView tab011;
	
	@ViewById TextView tab012;
	
	@ViewById TextView tab02;
	
	@ViewById TextView tab03;
	
	@ViewById TextView tab04;
	
	@ViewById TextView tab05;
	
	@ViewById TextView tab06;
	
	@ViewById TextView tab07;
	
	@ViewById TextView tab08;
	
	@ViewById TextView tab09;
	
	@ViewById TextView tab10;
	
	@ViewById TextView tab11;
	
	@ViewById TextView tab12;
	
	/**
	 * Filled by addTextViews in the order described there; initTab and initTextColor index into
	 * it.
	 */
	private ArrayList<TextView> mTextViews = new ArrayList<>();
	
	/**
	 * Width of the first tab row as measured when initUI runs.
	 */
	private int firstOffSet;
	
	private int secondOffSet;
	
	/**
	 * Read from the fragment arguments under the key mShopId and passed on to every page fragment.
	 */
	@FragmentArg long mShopId;
	
	/**
	 * Keyed by pager positions 0 to 12. The adapter reads it with get(i) for i from 0 to size-1,
	 * which only works because the keys are these contiguous positions.
	 */
	private SparseArray<PageFragmentObj> mPageFragmentObjSparseArray;
	
	private OrderListPageAdapter mAdapter;
	
	@AfterInject void afterInject() {
		initArgs();
    }
	
    /**
     * Called from afterInject during onCreate, after onAttach has set mActivity, which it needs
     * for resources; the fragment must therefore be attached to OrderManagerActivity before it is
     * created.
     */
    private void initArgs() {
    	mPageFragmentObjSparseArray = new SparseArray<>();
        // The third argument is the order type code handed to OrderListFragment; position and code
        // stop matching from position 2 onward, for example position 2 uses code 4 and position 5
        // uses 23.
        PageFragmentObj pageFragment0 = this.new PageFragmentObj(0,mActivity.getResources().getString(R.string.tab_title_all),0);
        mPageFragmentObjSparseArray.put(pageFragment0.getPagePosition(),pageFragment0);
        
        PageFragmentObj pageFragment1 = this.new PageFragmentObj(1, mActivity.getResources().getString(R.string.tab_title_waiting_to_apy),1);
        mPageFragmentObjSparseArray.put(pageFragment1.getPagePosition(),pageFragment1);
        
        //待自提
        PageFragmentObj pageFragment2 = this.new PageFragmentObj(2, mActivity.getResources().getString(R.string.tab_title_waiting_to_pick_up),4);
        mPageFragmentObjSparseArray.put(pageFragment2.getPagePosition(),pageFragment2);
        
        //待发货
        PageFragmentObj pageFragment3 = this.new PageFragmentObj(3, mActivity.getResources().getString(R.string.tab_title_waiting_to_delivery),3);
        mPageFragmentObjSparseArray.put(pageFragment3.getPagePosition(),pageFragment3);
        
        //待配送
        PageFragmentObj pageFragment4 = this.new PageFragmentObj(4, mActivity.getResources().getString(R.string.tab_title_waiting_to_receive),6);
        mPageFragmentObjSparseArray.put(pageFragment4.getPagePosition(),pageFragment4);
        
        PageFragmentObj pageFragment5 = this.new PageFragmentObj(5, mActivity.getResources().getString(R.string.tab_title_offline_order),23);
        mPageFragmentObjSparseArray.put(pageFragment5.getPagePosition(),pageFragment5);
        
        PageFragmentObj pageFragment6 = this.new PageFragmentObj(6, mActivity.getResources().getString(R.string.tab_title_closed),5);
        mPageFragmentObjSparseArray.put(pageFragment6.getPagePosition(),pageFragment6);
        
        PageFragmentObj pageFragment7 = this.new PageFragmentObj(7, mActivity.getResources().getString(R.string.tab_title_finished),9);
        mPageFragmentObjSparseArray.put(pageFragment7.getPagePosition(),pageFragment7);
        
        PageFragmentObj pageFragment8 = this.new PageFragmentObj(8, mActivity.getResources().getString(R.string.tab_title_refunding),10);
        mPageFragmentObjSparseArray.put(pageFragment8.getPagePosition(),pageFragment8);
        
        PageFragmentObj pageFragment9 = this.new PageFragmentObj(9, mActivity.getResources().getString(R.string.tab_title_cardapp_service_interrupt),12);
        mPageFragmentObjSparseArray.put(pageFragment9.getPagePosition(),pageFragment9);
        
        PageFragmentObj pageFragment10 = this.new PageFragmentObj(10, mActivity.getResources().getString(R.string.tab_title_waiting_buyer_send_back_product),13);
        mPageFragmentObjSparseArray.put(pageFragment10.getPagePosition(),pageFragment10);
        
        PageFragmentObj pageFragment11 = this.new PageFragmentObj(11, mActivity.getResources().getString(R.string.tab_title_waiting_seller_dealing),16);
        mPageFragmentObjSparseArray.put(pageFragment11.getPagePosition(),pageFragment11);
        
        PageFragmentObj pageFragment12 = this.new PageFragmentObj(12, mActivity.getResources().getString(R.string.tab_title_dealed),17);
        mPageFragmentObjSparseArray.put(pageFragment12.getPagePosition(),pageFragment12);
        // Creating the adapter here builds all thirteen child fragments at once, under the child
        // fragment manager, before any view exists.
        mAdapter = new OrderListPageAdapter(mActivity,getChildFragmentManager(),mPageFragmentObjSparseArray);
    }
	
	/**
	 * Describes one pager page; createFragment reads the outer fragment's mActivity and mShopId,
	 * so it must be called after both are set.
	 */
	public class PageFragmentObj implements Serializable{
		
		int mPagePosition;
        CharSequence mPageTitle;
        private final int mOrderType;
        
        public PageFragmentObj(int pagePosition, CharSequence pageTitle,int orderType) {
            mPagePosition = pagePosition;
            mPageTitle = pageTitle;
            mOrderType = orderType;
        }
        
        public OrderManagerBaseFragment createFragment(){
            return new OrderListFragment.Builder(mActivity, mOrderType,mPagePosition, mShopId).setPagePosition(mPagePosition).create();
        }
        
        public int getPagePosition() {
            return mPagePosition;
        }
        
        public CharSequence getPageTitle(){
            return mPageTitle;
        }
    }
	
    /**
     * Runs once the tab and pager views are bound; initUI attaches the listeners before updateUI
     * installs the adapter.
     */
    @AfterViews void afterViews(){
		initUI();
		updateUI();
    }
	
	private void initUI() {
		getOrderManagerToolBarManager().setTitle(R.string.order_manager);
		mViewPager.setScanScroll(false);
		// 13 is the page count, so once created every page stays alive instead of being destroyed
		// when the user moves away.
		mViewPager.setOffscreenPageLimit(13);
		mViewPager.addOnPageChangeListener(this);
		firstOffSet = mHorizontalScrollView.getMeasuredWidth();
		secondOffSet = mHorizontalScrollView2.getMeasuredWidth();
		addTextViews();
		// Every label, including both tab06 and tab08, gets the same click handler; onClick then
		// maps its id to a page.
		for (int i = 0; i < mTextViews.size(); i++) {
			setOnClick(mTextViews.get(i));
		}
	}
	
	private void setOnClick(TextView textView) {
		textView.setOnClickListener(this);
	}
	
	/**
	 * List order is the index mapping used by initTab. Indices 0 to 7 match pager positions 0 to
	 * 7. Index 8 is tab06, the last tab of the first row, which opens the second row; indices 9
	 * to 13 are tab08 to tab12.
	 */
	private void addTextViews() {
		// Clearing first keeps the list at fourteen entries when views are bound again after the
		// view is recreated.
		mTextViews.clear();
		mTextViews.add(tab01);
		mTextViews.add(tab02);
		mTextViews.add(tab03);
		mTextViews.add(tab04);
		mTextViews.add(tab05);
		mTextViews.add(tab07);
		mTextViews.add(tab012);
		mTextViews.add(tab011);
		mTextViews.add(tab06);
		mTextViews.add(tab08);
		mTextViews.add(tab09);
		mTextViews.add(tab10);
		mTextViews.add(tab11);
		mTextViews.add(tab12);
	}
	
	/**
	 * initArgs sets the page list during onCreate, before views exist, so once it has run the
	 * adapter branch is taken.
	 */
	private void updateUI() {
		if (mPageFragmentObjSparseArray != null) {
			updateSpeUI1();
        } else {
            // 显示空页面
            showEmptyUI();
        }
	}
	
	private void showEmptyUI() {
		
	}
	
	private void updateSpeUI1() {
        mViewPager.setAdapter(mAdapter);
    }
	
	/**
	 * Holds one pre-built fragment per page, keyed by position. getItem returns those instances
	 * rather than creating new ones, and getCount is the number built, thirteen here.
	 */
	private class OrderListPageAdapter extends FragmentPagerAdapter {
        
        private SparseArray<PageFragmentObj> mPageFragmentObjSparseArray;
        
        private SparseArray<OrderManagerBaseFragment> mNeighbourhoodBaseFragments = new SparseArray<>();
        
        public OrderListPageAdapter(Context context, FragmentManager fm,SparseArray<PageFragmentObj> pageFragmentObjSparseArray) {
            super(fm);
            mPageFragmentObjSparseArray = pageFragmentObjSparseArray;
            for (int i = 0; i < mPageFragmentObjSparseArray.size(); i++) {
                // Uses the loop index as a key; see the note on the page list field.
                PageFragmentObj fragmentObj = mPageFragmentObjSparseArray.get(i);
                OrderManagerBaseFragment fragment = fragmentObj.createFragment();
                mNeighbourhoodBaseFragments.put(fragmentObj.getPagePosition(), fragment);
            }
        }
        
        @Override
        public OrderManagerBaseFragment getItem(int position) {
            return mNeighbourhoodBaseFragments.get(position);
        }
        
        @Override
        public int getCount() {
            return mNeighbourhoodBaseFragments.size();
        }
        
        @Override
        public CharSequence getPageTitle(int position) {
            // Looks the title up by position in the same page list that built the fragments.
            return mPageFragmentObjSparseArray.get(position).getPageTitle();
        }
    }
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	/**
	 * Pages 1 to 4 scroll the first row fully left, and 5 to 8 fully right. Page 8 also puts the
	 * second row at its left, 9 and 10 keep it there, and 11 moves it right. Pages 0 and 12 only
	 * recolour labels.
	 */
	@Override
	public void onPageSelected(int position) {
		Log.e("---->", "position" + position);
		initTab(position);
		if (position == 1) {
			mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		} else if (position == 2) {
			mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		} else if (position == 3) {
			mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		} else if (position == 4) {
			mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		} else if (position == 5) {
			mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		} else if (position == 6) {
			mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		} else if (position == 7) {
			mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		} else if (position == 8) {
			mHorizontalScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			mHorizontalScrollView2.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		} else if (position == 9) {
			mHorizontalScrollView2.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		} else if (position == 10) {
			// secondOffSet*0 is always 0, so this puts the second row at its left edge, as for
			// page 9.
			mHorizontalScrollView2.scrollTo(secondOffSet*0, 0);
		} else if (position == 11) {
			mHorizontalScrollView2.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
		}
	}
	
	@Override
	public void onClick(View v) {
		// Labels map to pages in mTextViews order, except that tab06 and tab08 both open page 8,
		// the first page of the second row.
		switch (v.getId()) {
		case R.id.tab01:
			mViewPager.setCurrentItem(0);
			break;
		case R.id.tab02:
			mViewPager.setCurrentItem(1);
			break;
		case R.id.tab03:
			mViewPager.setCurrentItem(2);
			break;
		case R.id.tab04:
			mViewPager.setCurrentItem(3);
			break;
		case R.id.tab05:
			mViewPager.setCurrentItem(4);
			break;
		case R.id.tab07:
			mViewPager.setCurrentItem(5);
			break;
		case R.id.tab012:
			mViewPager.setCurrentItem(6);
			break;
		case R.id.tab011:
			mViewPager.setCurrentItem(7);
			break;
		case R.id.tab06:
		case R.id.tab08:
			mViewPager.setCurrentItem(8);
			break;
		case R.id.tab09:
			mViewPager.setCurrentItem(9);
			break;
		case R.id.tab10:
			mViewPager.setCurrentItem(10);
			break;
		case R.id.tab11:
			mViewPager.setCurrentItem(11);
			break;
		case R.id.tab12:
			mViewPager.setCurrentItem(12);
			break;
		}
	}
	
	/**
	 * Resets all labels to half_white and then whitens the chosen ones. Pages 0 to 7 hide the
	 * second row and whiten the label at the same index. Page 8 shows the second row and whitens
	 * tab06 and tab08 (indices 8 and 9). Higher pages whiten tab06 plus index position+1; for
	 * example, page 10 whitens tab10 at index 11, and page 12 reaches index 13, the last entry.
	 */
	private void initTab(int position) {
		switch (position) {
		case 0:
		case 1:
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
		case 7:
			mHorizontalScrollView2.setVisibility(View.GONE);
			initTextColor();
			mTextViews.get(position).setTextColor(getResources().getColor(R.color.MyWhite));
			break;
		case 8:
			mHorizontalScrollView2.setVisibility(View.VISIBLE);
			initTextColor();
			mTextViews.get(8).setTextColor(getResources().getColor(R.color.MyWhite));
			mTextViews.get(9).setTextColor(getResources().getColor(R.color.MyWhite));
			break;
		default:
			mHorizontalScrollView2.setVisibility(View.VISIBLE);
			initTextColor();
			mTextViews.get(8).setTextColor(getResources().getColor(R.color.MyWhite));
			mTextViews.get(position+1).setTextColor(getResources().getColor(R.color.MyWhite));
		}
	}
	
	private void initTextColor() {
		for (int i = 0; i < mTextViews.size(); i++) {
			mTextViews.get(i).setTextColor(getResources().getColor(R.color.half_white));
		}
	}
	
    /**
     * Used by OrderManagerActivity.gotoFragment; create passes the shop id through the fragment
     * arguments, which become mShopId when the fragment is created.
     */
    public static class Builder extends OrderManagerFragmentBuilder<OrderManagerFragment> {

        private long mShopId;

        /**
         * Builder construct
         * 
         * @param context
         * @param shopId
         */
        public Builder(Context context,long shopId) {
            super(context);
            mShopId = shopId;
        }

        @Override
        public OrderManagerFragment create() {
            return OrderManagerFragment_.builder()
                    .mShopId(mShopId)
                    .build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
        
    }

}
