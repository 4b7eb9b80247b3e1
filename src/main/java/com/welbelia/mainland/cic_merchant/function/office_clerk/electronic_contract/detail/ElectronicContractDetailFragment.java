/*
 * Shows a contract PDF in a fragment and, depending on the protocol type argument, wires one
 * toolbar action that either emails the PDF or opens the signing screen. The nested Builder takes
 * all inputs in its constructor and hands them to the ElectronicContractDetailFragment_ builder as
 * fragment arguments. Those arguments are injected before afterViews runs initUI, so the toolbar
 * and PDFView setup can rely on them. The signing actions pass the protocol id, user name, phone
 * number, present name and second part name on to SignElectronicContractFragment.Builder.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.detail;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractBaseFragment;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.SignImageBean;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.sign.SignElectronicContractFragment;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.joanzapata.pdfview.PDFView;

import java.io.File;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_electronic_contract_detail)
public class ElectronicContractDetailFragment extends ElectronicContractBaseFragment {
    /**
     * Tag returned by Builder.getPageTag, taken from the class's simple name.
     */
    public static final String PAGE_TAG = ElectronicContractDetailFragment.class.getSimpleName();

    @ViewById(R.id.pdf_view) PDFView mPDFView;

    /**
     * PDF file shown in mPDFView and attached to the email; it must be set before initUI runs.
     */
    @FragmentArg File mFile;

    @FragmentArg String mProtocolId;

    @FragmentArg String mUserName;

    /**
     * Chooses the toolbar action: 1 and 5 send email, 2 and 3 open signing; any other value,
     * including the int default 0 when the argument is absent, adds no action.
     */
    @FragmentArg int mProtocolType;

    @FragmentArg String mPhoneNumber;

    @FragmentArg String mPresentName;

    @FragmentArg String mSecondPartName;

    @AfterViews void afterViews() {
        initUI();
    }

    /**
     * Empty hook that runs after arguments are injected and before views exist.
     */
    @AfterInject void afterInject() {

    }

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.cic_merchant_contract));

        // Each branch shows one toolbar layout and registers a debounced click handler on it; type
        // 2 uses the unsign/resign layout with the sign text, and type 3 uses the confirm-sign
        // text.
        if (mProtocolType == 1) {
            mToolBarManager.showSignOrUnSignLy(true);
            mToolBarManager.clickSendTv(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showMethodPathInLogCat();
                    sendEmail();
                }
            });
        } else if (mProtocolType == 2) {
            mToolBarManager.showUnSignOrResignLy(true);
            mToolBarManager.clickSignTv(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showMethodPathInLogCat();
                    new SignElectronicContractFragment.Builder(mActivity, mProtocolId, new SignImageBean("", null), mUserName, mPhoneNumber, mPresentName, mSecondPartName).display();
                }
            });
        } else if (mProtocolType == 3) {
            mToolBarManager.showConfirmSignTv(true);
            mToolBarManager.clickConfirmSignTv(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showMethodPathInLogCat();
                    new SignElectronicContractFragment.Builder(mActivity, mProtocolId, new SignImageBean("", null), mUserName, mPhoneNumber, mPresentName, mSecondPartName).display();
                }
            });
        } else if (mProtocolType == 5) {
            mToolBarManager.showSignOrUnSignLy(true);
            mToolBarManager.clickSendTv(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showMethodPathInLogCat();
                    sendEmail();
                }
            });
        }


        // Loading runs for every protocol type, after the toolbar branch, and requests page 1 as
        // the starting page.
        mPDFView.fromFile(mFile)
                .defaultPage(1)
                .load();
    }

    private void sendEmail() {
        Intent intent = new Intent(Intent.ACTION_SEND);

        String[] to = {"sales@merchant-office.example"};//接收者
        String[] cc = {"register@contract-desk.example"};//抄送者

        intent.putExtra(Intent.EXTRA_EMAIL, to);
        intent.putExtra(Intent.EXTRA_CC, cc);
        intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.CIC_merchant_description));
        intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.merchant_account) + mUserName);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + mFile));
        // The second setType replaces the first, so the intent goes out as message/rfc822, which
        // steers the chooser toward email clients.
        intent.setType("pdf");
        intent.setType("message/rfc822");
        // The chooser asks the user to pick a handler instead of going straight to a default app.
        startActivity(Intent.createChooser(intent, "Choose Email Client"));
    }


    /**
     * Collects the seven detail arguments, and create() builds the fragment through the
     * argument-setting builder so the values are stored in the fragment's Bundle.
     */
    public static class Builder extends ElectronicContractFragmentBuilder<ElectronicContractDetailFragment> {
        private final File mFile;
        private final String mProtocolId;
        private final String mUserName;
        private final int mProtocolType;
        private String mPhoneNumber;
        private String mPresentName;
        private String mSecondPartName;

        public Builder(Context context, File file, String protocolId, String userName, int protocolType, String phoneNumber, String presentName, String secondPartName) {
            super(context);
            mFile = file;
            mProtocolId = protocolId;
            mUserName = userName;
            mProtocolType = protocolType;
            mPhoneNumber = phoneNumber;
            mPresentName = presentName;
            mSecondPartName = secondPartName;
        }

        @Override
        public ElectronicContractDetailFragment create() {
            return ElectronicContractDetailFragment_.builder().mFile(mFile).mProtocolId(mProtocolId).mUserName(mUserName).mProtocolType(mProtocolType)
                    .mPhoneNumber(mPhoneNumber).mPresentName(mPresentName).mSecondPartName(mSecondPartName)
                    .build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
