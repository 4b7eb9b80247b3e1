/*
 * Shows one merchant manager record and lets the user act on it: open its info or signing flow,
 * view its contract, and, for one contract status, scan a pickup QR code. Two presenters share
 * this fragment as their view. The detail presenter loads the record and switches the ViewAnimator
 * between content, loading, empty and failure children. The scan presenter posts the scanned code
 * and reports back. The Builder's key id travels through the fragment arguments into the detail
 * presenter, and once the record is shown its shop id is cached for later scans.
 */
package com.welbelia.fun.merchant.merchantmanager.view.page;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.merchantmanager.impl.MerchantManagerActivity;
import com.welbelia.fun.merchant.merchantmanager.model.bean.MerchantManagerBean;
import com.welbelia.fun.merchant.merchantmanager.presenter.MerchantManagerDetailPresenter;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerBaseFragment;
import com.welbelia.fun.merchant.merchantmanager.view.base.MerchantManagerBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantmanager.view.inter.MerchantManagerDetailView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.qrScanner.model.ScanServerInterface;
import com.welbelia.fun.qrScanner.model.bean.ResultBean;
import com.welbelia.fun.qrScanner.presenter.QrCodeScanPresenter;
import com.welbelia.fun.qrScanner.view.inter.QrCodeScanView;
import com.welbelia.utils.qrscanner.QrScanner;
import com.welbelia.utils.view.OnDebouncedClickListener;

import rx.functions.Action1;

/**
 * 功能描述: MerchantManagerDetailFragment
 *
 */
public class MerchantManagerDetailFragment extends MerchantManagerBaseFragment implements MerchantManagerDetailView, QrCodeScanView{
    public final static String PAGE_TAG = MerchantManagerDetailFragment.class.getSimpleName();

    /**********  View Binding ***************/
    TextView mMerchantShopInfoManagerTv;
    TextView mMerchantContractManagerTv;

    ViewAnimator mViewAnimator;

    /**********  Inner Routines ***************/
    private MerchantManagerDetailPresenter mMerchantManagerDetailPresenter;

    private QrCodeScanPresenter mQrCodeScanPresenter;

    /**
     * Set from the loaded record in showMerchantManagerDetailUi and read by the scan callback at
     * scan time, so a scan uses the shop of the most recently shown record.
     */
    private long shopId;


    /**********  Over Routines  **************/
    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View rootView = inflater.inflate(com.welbelia.mainland.cic_merchant.R.layout.merchantmanager_fragment_detail, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // This key matches what Builder.create stores, so the value here is the Builder's key id.
        final String merchantManagerId = this.getArguments().getString("ARG_MerchantManagerId");

        this.mMerchantManagerDetailPresenter = new MerchantManagerDetailPresenter(merchantManagerId);
        this.mMerchantManagerDetailPresenter.attachView(this);

        this.mQrCodeScanPresenter = new QrCodeScanPresenter();
        // Both presenters are attached before uiAction and the load request, since their callbacks
        // touch the bound views.
        this.mQrCodeScanPresenter.attachView(this);

        uiAction();

        // Starts loading; the presenter answers through the show…MerchantManagerDetailUi methods
        // below.
        this.mMerchantManagerDetailPresenter.updateMerchantManagerDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.mMerchantManagerDetailPresenter.detachView(false);
        this.mQrCodeScanPresenter.detachView(false);
    }


    /**********  Violent Routines ❌  **************/
    void dataAction() {
        initArgs();
    }

    void uiAction() {
        findViews(this.getView());
        initUI();
    }


    private void findViews(final View rootView) {
        ButterKnife.bind(this, rootView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // The title stays empty until showMerchantManagerDetailUi replaces it with the shop name.
        this.getToolBarManager().setTitle("");
    }

    private void initArgs() {
    }

    private void setOnInteractListener() {
    }


    /************** Outer View Routines ❌ ***************/
    @Override
    public void showMerchantManagerDetailUi() {
        // Child 0 is the content pane, and the loading, empty and failure methods use children 1
        // to 3, so these indices must follow the child order in the layout.
        this.mViewAnimator.setDisplayedChild(0);

        // The record is read from the presenter rather than passed in, so the presenter must
        // already hold it when it calls this method.
        final MerchantManagerBean merchantManagerBean = this.mMerchantManagerDetailPresenter.getMerchantManagerBean();
        this.shopId = merchantManagerBean.getShopEntity().getShopId();
        getToolBarManager().setTitle(merchantManagerBean.getShopEntity().getName());
        // Only status 6 turns on the toolbar scan button; for other values no scan listener is
        // registered here.
        if(merchantManagerBean.getContractStatus() == 6) {
            getToolBarManager().showScan(true).clickScan(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(final View v) {
                    super.showMethodPathInLogCat();

                    // Each emitted string is a scanned code. It fills the scan presenter's
                    // argument object with the cached shop id and the code before qrCodeScan sends
                    // it, so the filling must come first.
                    QrScanner.start(getActivity(), true).subscribe(new Action1<String>() {
                        @Override
                        public void call(String resultData) {
                            final ScanServerInterface.QrCodeScanArg arg = mQrCodeScanPresenter.getlArg();
                            arg.setShopId(shopId);
                            arg.setPickUpCode(resultData);
                            mQrCodeScanPresenter.qrCodeScan(resultData);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                        }
                    });
                }
            });
        }

        // The listeners capture this merchantManagerBean, and each call of this method sets them
        // anew, so clicks act on the latest record shown.
        mMerchantShopInfoManagerTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                //if auditStatus=2，编辑商家信息，否则进入商家签约流程
                if(merchantManagerBean.getAuditStatus() == 2)
                    MerchantManagerActivity.startMerchantManagerInfoPage(getActivity(), merchantManagerBean.getKeyId());
                else MerchantSignActivity.startMerchantSignStepsPage(getActivity(),
                        merchantManagerBean.getMerchantTypeId(),
                        merchantManagerBean.getKeyId(),
                        merchantManagerBean.getMerchantContractId());
            }
        });

        mMerchantContractManagerTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The contract page is opened by key id alone, whatever the audit status.
                MerchantSignActivity.startMerchantSignDetailPage(getActivity(), merchantManagerBean.getKeyId());
            }
        });

    }

    @Override
    public void showLoadingMerchantManagerDetailUi() {
        this.mViewAnimator.setDisplayedChild(1);
    }

    @Override
    public void showEmptyMerchantManagerDetailUi() {
        this.mViewAnimator.setDisplayedChild(2);
    }

    @Override
    public void showFailMerchantManagerDetailUi() {
        this.mViewAnimator.setDisplayedChild(3);
    }



    @Override
    public void showQrCodeScanSuccUi(ScanServerInterface.QrCodeScanArg scanArg, ResultBean resultBean) {
        // M004 codes show the result message in a dialog; any other type closes the page
        if("M004".equals(resultBean.getQRCodeType())){
            // The positive button only dismisses the dialog and leaves this page open for another
            // scan.
            new AlertDialog.Builder(getActivity()).setTitle("").setMessage(resultBean.getResultMessage()).setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            }).create().show();
        } else {
            // Finishing the host activity closes this page along with anything else that activity
            // shows.
            getActivity().finish();
        }
    }

    @Override
    public void showQrCodeScanFailUi(ScanServerInterface.QrCodeScanArg scanArg) {
        // A failed scan request also closes the page, with no message shown here.
        getActivity().finish();
    }

    @Override
    public void startAppModule1_0Common(Uri uri) {
    }

    @Override
    public void startAppModule1_1HongkongCommon(Uri uri) {
    }

    @Override
    public void startAppModule1_2MainlandCommon(Uri uri) {
    }

    @Override
    public void startAppModule2_1GoShopEcommerce(Uri uri) {
    }

    @Override
    public void startAppModule2_2hkOldMerchant(Uri uri) {
    }

    @Override
    public void startAppModule2_3ClubBooking(Uri uri) {
    }

    @Override
    public void startAppModule2_4Announce(Uri uri) {
    }

    @Override
    public void startAppModule2_5UniversalAnnounce(Uri uri) {
    }

    @Override
    public void startAppModule2_6EasyLife(Uri uri) {
    }

    @Override
    public void startAppModule2_7PatrolTask(Uri uri) {
    }

    @Override
    public void startAppModule2_8EasyActivity(Uri uri) {
    }

    @Override
    public void startAppModule2_9EasyMeeting(Uri uri) {
    }

    @Override
    public boolean startAppModule3_projectCustom(Uri uri) {
        // Always returns false; the other startAppModule callbacks and startWebPage required by
        // QrCodeScanView do nothing in this fragment.
        return false;
    }

    @Override
    public void startWebPage(Uri uri) {
    }

    /*************** Builder ***************/
    public static class Builder extends MerchantManagerBaseFragmentBuilder<MerchantManagerDetailFragment> implements Parcelable{
        private String mKeyId;

        /***************. Default ***************/
        public Builder(final Context context,String keyId) {
            super(context);
            this.mKeyId = keyId;
        }

        @Override
        public MerchantManagerDetailFragment create() {
            MerchantManagerDetailFragment merchantManagerDetailFragment = new MerchantManagerDetailFragment();
            final Bundle args = new Bundle();
            // Stored under ARG_MerchantManagerId because onViewCreated reads that key, so the key
            // id becomes the presenter's manager id.
            args.putString("ARG_MerchantManagerId", this.mKeyId);
            merchantManagerDetailFragment.setArguments(args);
            return merchantManagerDetailFragment;
        }

        @Override
        public String getPageTag() {
            return MerchantManagerDetailFragment.PAGE_TAG;
        }

        @Override
        public void writeToParcel(final Parcel dest, final int flags) {
            // Only the key id is written; the Parcel constructor reads it back in the same order.
            dest.writeString(mKeyId);
        }

        protected Builder(final Parcel in) {
            mKeyId = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Parcelable.Creator<Builder> CREATOR = new Parcelable.Creator<Builder>() {
            public Builder createFromParcel(final Parcel in) {
                return new Builder(in);
            }

            public Builder[] newArray(final int size) {
                return new Builder[size];
            }
        };

    }
}
