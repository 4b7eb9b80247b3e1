/*
 * Declares a fragment that runs its private initArgs and requestData steps once injection
 * finishes, and initUI once views are bound. Its nested Builder creates instances through the
 * SendElectronicContractFragment_ subclass and reports PAGE_TAG as the page tag.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.send;

import android.content.Context;

import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractBaseFragment;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractFragmentBuilder;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class SendElectronicContractFragment extends ElectronicContractBaseFragment {
    /**
     * Holds the simple class name "SendElectronicContractFragment", which Builder.getPageTag
     * returns.
     */
    public static final String PAGE_TAG = SendElectronicContractFragment.class.getSimpleName();

    /**
     * Called after injection: reads the args and requests data.
     */
    @AfterInject void afterInject() {
        initArgs();
        requestData();
    }

    /**
     * Called once the views are bound.
     */
    @AfterViews void afterViews() {
        initUI();
    }

    /**
     * Reads the args.
     */
    private void initArgs() {

    }

    /**
     * Requests data.
     */
    private void requestData() {
    }

    /**
     * Initializes the UI.
     */
    private void initUI() {
    }


    public static class Builder extends ElectronicContractFragmentBuilder<SendElectronicContractFragment> {

        public Builder(Context activity) {
            super(activity);
        }

        @Override
        public SendElectronicContractFragment create() {
            // No arguments are put into the builder, so the fragment starts with no argument
            // bundle values.
            return SendElectronicContractFragment_.builder().build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
