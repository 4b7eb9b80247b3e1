/*
 * Shows the menu page of the flow. initUI sets the toolbar title for adding or editing, copies the
 * shop and product IDs into a new IdBean, and gives a ListView adapter five entry labels in a
 * fixed order. Builder creates the fragment with the IdBean as its argument and tags it with
 * PAGE_TAG.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.add_product;

import android.content.Context;
import android.widget.ListView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.IdBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.adapter.AddProductListAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

/**
 *
 * 添加/修改商品的中转页面，以列表形式展示各编辑项
 */
@EFragment(R.layout.fragment_add_product)
public class AddProductFragment extends AddProductBaseFragment
{
    public static final String PAGE_TAG = AddProductFragment.class.getSimpleName();
    private IdBean mBean;
    @FragmentArg
    IdBean mIdBean;
    @ViewById(R.id.fragment_add_product_list)
    ListView mListView;

    @AfterViews
    void afterViews()
    {
       initUI();
    }
    
    private void initUI()
    {
    	// Falls back to the activity's manager if the base class has not set it yet.
    	if(mToolBarManager == null)
    	{
    		mToolBarManager = mActivity.getToolBarManager();
    	}
       // A product ID of 0 means a new product, so the title is add_product; any other ID, for
       // example 42, gets the edit title.
       if (mIdBean.getProductId()==0) {
    	   mToolBarManager.setTitle(mActivity.getString(R.string.add_product));
	}else {
		mToolBarManager.setTitle(mActivity.getString(R.string.ap_edit_the_product));
	}
      
       // The adapter gets this copy, not the fragment argument itself.
       mBean = new IdBean(mIdBean.getShopId(),mIdBean.getProductId());
        ArrayList<String> menuList = new ArrayList<>();
        menuList.add(mActivity.getString(R.string.ap_basic_info));
        menuList.add(mActivity.getString(R.string.ap_product_picture));
        menuList.add(mActivity.getString(R.string.ap_picture_detail));
        menuList.add(mActivity.getString(R.string.ap_product_forms));
        menuList.add(mActivity.getString(R.string.ap_storage_price));//库存与价格
        AddProductListAdapter adapter = new AddProductListAdapter(mActivity, menuList, mBean);
        mListView.setAdapter(adapter);
    }

    public static class Builder extends AddProductFragmentBuilder<AddProductFragment>
    {
        private IdBean mIdBean;

        public Builder(Context context, IdBean bean)
        {
            super(context);
            mIdBean = bean;
        }

        @Override
        public AddProductFragment create()
        {
            // Passes the bean through the generated builder so that it arrives in the mIdBean
            // fragment argument.
            return AddProductFragment_.builder().mIdBean(mIdBean).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
