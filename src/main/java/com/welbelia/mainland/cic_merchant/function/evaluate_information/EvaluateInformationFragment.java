/*
 * Shows the evaluation menu. afterViews sets the toolbar title and fills mListView through
 * AddProductListAdapter with a merchant-evaluation row. A product-evaluation row is added when the
 * merchant's shop type is 1. The merchant arrives as a FragmentArg set by the nested Builder,
 * which EvaluateInformationActivity uses to display this fragment in its container.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information;

import android.content.Context;
import android.widget.ListView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.adapter.AddProductListAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EFragment(resName = "evaluate_information_listview")
public class EvaluateInformationFragment extends EvaluateInformationBaseFragment {
    public static final String PAGE_TAG = EvaluateInformationFragment.class.getSimpleName();

    @ViewById
    ListView mListView;
    @FragmentArg
    MerchantBean mMerchantBean;

    private int flag = 1;
    /**
     * Assigned only here, so the adapter always receives 1.
     */
    private int evaluationFlag = 1;


    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.evaluate_information));
        ArrayList<String> listString = new ArrayList<>();
        listString.add(mActivity.getString(R.string.merchant_evaluation));
        // For example, shop type 1 gives two rows, merchant then product, and any other type gives
        // only the merchant row.
        if (mMerchantBean.getShopType()==1){
            listString.add(mActivity.getString(R.string.product_evaluation));
        }
        AddProductListAdapter adapter = new AddProductListAdapter(mActivity, listString, mMerchantBean,evaluationFlag);
        mListView.setAdapter(adapter);
    }

    public static class Builder extends EvaluateInformationFragmentBuilder<EvaluateInformationFragment> {
        private final MerchantBean mMerchantBean;


        public Builder(Context context,MerchantBean merchantBean) {
            super(context);
            mMerchantBean = merchantBean;
        }

        @Override
        public EvaluateInformationFragment create() {
            // Passes the merchant through the generated EvaluateInformationFragment_ builder, so
            // it reaches mMerchantBean as a fragment argument.
            return EvaluateInformationFragment_.builder()
                    .mMerchantBean(mMerchantBean)
                    .build();
        }


        @Override
        public String getPageTag() {
            // PAGE_TAG is the simple class name, computed once when the class loads.
            return PAGE_TAG;
        }

    }
}
