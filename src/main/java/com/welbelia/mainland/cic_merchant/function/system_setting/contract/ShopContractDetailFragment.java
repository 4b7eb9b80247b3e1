/*
 * Displays one merchant-contract PDF from a local File. The file arrives as a fragment argument
 * set by the nested Builder. Once the views are bound, afterViews sets the toolbar title and loads
 * the file into mPDFView.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.contract;

import android.content.Context;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingBaseFragment;
import com.welbelia.mainland.cic_merchant.function.system_setting.SystemSettingFragmentBuilder;
import com.joanzapata.pdfview.PDFView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.io.File;

/**
 * 單元名：商戶協議
 */
@EFragment(R.layout.shop_contract_detail_fragment)
public class ShopContractDetailFragment extends SystemSettingBaseFragment {
    public static final String PAGE_TAG = ShopContractDetailFragment.class.getSimpleName();

    /**
     * Filled from the fragment arguments before afterViews runs; Builder.create is the path that
     * sets it.
     */
    @FragmentArg
    File mFile;

    @ViewById
    PDFView mPDFView;

    @AfterViews
    void afterViews() {

        mToolBarManager.setTitle(R.string.cic_merchant_contract);


        /* show Pdf*/
        mPDFView.fromFile(mFile)
                .defaultPage(1)
                .load();

    }

    @AfterInject
    void afterInject() {
    }

    public static class Builder extends SystemSettingFragmentBuilder<ShopContractDetailFragment> {

        private final File mFile;

        /**
         * The file is held until create() hands it to the AndroidAnnotations fragment builder,
         * which stores it as the argument behind mFile.
         */
        public Builder(Context context, File file) {
            super(context);
            this.mFile = file;
        }

        @Override
        public ShopContractDetailFragment create() {
            return ShopContractDetailFragment_.builder()
                    .mFile(mFile)
                    .build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
