/*
 * Electronic contract page: a search header sits above a tab strip and a pager of four contract
 * lists. afterInject builds a SparseArray that maps each page position to a title and a protocol
 * type, before any views exist. initUI then hands that array and mPageIndexs to the pager adapter
 * and adds one tab per entry. The search button copies the typed keyword into the list fragment
 * the adapter returns for the current page and asks that fragment to request data. A page-change
 * listener records the scroll position, offset and last selected page, and it is removed again in
 * onDestroyView.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.adapter.ElectronicContractPageAdapter;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.list.ElectronicContractListFragment;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.view.ElectronicContractScrollViewPager;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.view.OnDebouncedClickListener;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.io.Serializable;

@EFragment(R.layout.electronic_contract_fragment)
public class ElectronicContractFragment extends ElectronicContractBaseFragment {

    public static final String PAGE_TAG = ElectronicContractFragment.class.getSimpleName();
    private ElectronicContractPageAdapter mElectronicContractPageAdapter;
    @ViewById
    LinearLayout mLinearLayout;
    @ViewById
    ElectronicContractScrollViewPager mViewPager;
    @ViewById
    TabLayout mTabLayout;

    /**
     * Keys are page positions 0 to 3, which the tab loop in initUI reads one by one.
     */
    private SparseArray<PageFragmentObj> mPageFragmentObjSparseArray;
    private ViewPager.OnPageChangeListener mPageChangeLiistener;
    private int mLastPosition;
    private float mPositionOffset;
    private int mPosition;
    private String searchKeyword;
    /**
     * Positions given to the adapter; they match the four SparseArray keys.
     */
    private int[] mPageIndexs = {0, 1, 2, 3};


    private void initArgs() {
        mPageFragmentObjSparseArray = new SparseArray<>();
        // Each entry holds position, title and the protocol type that createFragment passes to its
        // list fragment; position 0 (unsigned), for example, carries type 2.
        PageFragmentObj unsignedPage = new PageFragmentObj(0, mActivity.getString(R.string.oc_ec_unsigned), 2);
        mPageFragmentObjSparseArray.put(unsignedPage.getPagePosition(), unsignedPage);
        PageFragmentObj signedPage = new PageFragmentObj(1, mActivity.getString(R.string.oc_ec_signed), 1);
        mPageFragmentObjSparseArray.put(signedPage.getPagePosition(), signedPage);
        PageFragmentObj resigningPage = new PageFragmentObj(2, mActivity.getString(R.string.oc_ec_resigning), 3);
        mPageFragmentObjSparseArray.put(resigningPage.getPagePosition(), resigningPage);
        PageFragmentObj outOfDatePage = new PageFragmentObj(3, mActivity.getString(R.string.oc_ec_sign_out_of_date), 4);
        mPageFragmentObjSparseArray.put(outOfDatePage.getPagePosition(), outOfDatePage);
    }


    /**
     * AfterInject runs before AfterViews, so the SparseArray is filled before initUI passes it to
     * the adapter.
     */
    @AfterInject
    void afterInject() {
        initArgs();
    }

    @AfterViews
    void afterViews() {
        initUI();
        updateUi();
    }


    private void initUI() {
        mToolBarManager.setTitle(R.string.cic_merchant_contract);
        // Inflates the search header and adds it to mLinearLayout above the tabs.
        View view = addView(); //上面的搜索框和搜索按钮
        mLinearLayout.addView(view);

        setOnInteractListener();
        // Keeps two pages on each side of the current one alive; on page 0, pages 1 and 2 are kept
        // and page 3 may be released.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setScanScroll(true);
        mElectronicContractPageAdapter = new ElectronicContractPageAdapter(getChildFragmentManager(), mPageFragmentObjSparseArray, mPageIndexs);
        mViewPager.setAdapter(mElectronicContractPageAdapter);
        // The bound of 4 assumes keys 0 to 3 all exist; a missing key makes get return null and
        // setText fail.
        for (int i = 0; i < 4; i++) {
            PageFragmentObj pageFragmentObj = mPageFragmentObjSparseArray.get(i);
            TabLayout.Tab tab = mTabLayout.newTab().setText(pageFragmentObj.getPageTitle());
            mTabLayout.addTab(tab);
        }
        // Links tab selection and pager paging so that changing one changes the other.
        mTabLayout.setupWithViewPager(mViewPager);
        // Scrollable mode lets the four titles exceed the strip's width.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    private void updateUi() {

    }

    private void setOnInteractListener() {
        // Kept in a field so onDestroyView can remove this same instance.
        mPageChangeLiistener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                mPositionOffset = positionOffset;
                mPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                mLastPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                L.v("onPageScrollStateChanged:" + state);
            }
        };
        mViewPager.addOnPageChangeListener(mPageChangeLiistener);
    }

    private View addView() {
        LayoutInflater inflate = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the header root's layout attributes are not measured
        // against mLinearLayout.
        View view = inflate.inflate(R.layout.electronic_contract_search_header_view, null);
        // Final so the click listener can read the current text at click time.
        final EditText editText = (EditText) view.findViewById(R.id.electronic_contract_edit);
        TextView search = (TextView) view.findViewById(R.id.electronic_contract_search);
        search.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                searchKeyword = editText.getText().toString();
                // The cast requires the adapter's page at the current item to be an
                // ElectronicContractListFragment; the keyword is assigned before requestServer is
                // called.
                ElectronicContractListFragment fragment = (ElectronicContractListFragment) mElectronicContractPageAdapter.getItem(mViewPager.getCurrentItem());
                fragment.SearchWords = searchKeyword;
                fragment.requestServer();
            }
        });
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        /**
         * 在Fragment destroy的时候要记得remove该listener
         */
        mViewPager.removeOnPageChangeListener(mPageChangeLiistener);
    }

    /**
     * Builder whose create goes through the AndroidAnnotations generated builder; the container
     * comes from ElectronicContractFragmentBuilder.
     */
    public static class Builder extends ElectronicContractFragmentBuilder<ElectronicContractFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public ElectronicContractFragment create() {
            return ElectronicContractFragment_.builder().build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

    /**
     * Inner class, so createFragment reads the enclosing fragment's mActivity and needs the
     * fragment to be attached when it is called.
     */
    public class PageFragmentObj implements Serializable {

        String mPageTitle;
        public int mPagePosition;
        public int mProtocolType;


        public PageFragmentObj(int pagePosition, String pageTitle, int protocolType) {
            mPagePosition = pagePosition;
            mPageTitle = pageTitle;
            mProtocolType = protocolType;
        }

        public int getPagePosition() {
            return mPagePosition;
        }

        public ElectronicContractBaseFragment createFragment() {
            // Passes this page's position and protocol type to the list fragment's builder, which
            // creates the fragment.
            return new ElectronicContractListFragment.Builder(mActivity).setPagePositionAndCallBack(mPagePosition, mProtocolType).create();
        }

        public CharSequence getPageTitle() {
            return mPageTitle;
        }
    }
}
