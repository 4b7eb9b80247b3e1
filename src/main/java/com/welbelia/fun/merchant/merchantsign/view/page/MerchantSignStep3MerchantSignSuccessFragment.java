/*
 * Shows the final step of merchant signing and turns a confirmed payment into printable receipt
 * text. Its Builder packs three ids into the fragment's arguments; onViewCreated binds the views,
 * attaches a ContractPayCredentialCreatorPresenter with this fragment as its view, and asks the
 * detail presenter for the merchant sign detail. When showMerchantSignDetailUi runs, the contract
 * may load into the web view and the contract-detail text gets a confirm dialog whose confirm
 * submits the payment. The upload-success callback prices the first service plan, works out its
 * discount and passes the receipt to ChooseBtDeviceActivity; the complete button leaves the module
 * and reopens the sign home page.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ResultBean;
import com.welbelia.fun.merchant.contractpaycredential.presenter.ContractPayCredentialCreatorPresenter;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialCreatorView;
import com.welbelia.fun.merchant.merchantsign.impl.MerchantSignActivity;
import com.welbelia.fun.merchant.merchantsign.model.bean.ContractServicePlanInfoBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignBean;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignStatusHelper;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.CaBaseWebview;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.lvrenyang.cardapp.bt_printer.ChooseBtDeviceActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

import org.joda.time.DateTime;

import rx.functions.Action1;

import rx_activity_result.Result;

public class MerchantSignStep3MerchantSignSuccessFragment extends MerchantSignBaseFragment implements ContractPayCredentialCreatorView {
    public static final String PAGE_TAG = MerchantSignStep3MerchantSignSuccessFragment.class.getSimpleName();
    /**
     * Filled by the generated view binder from the layout ids; null before bind and after unbind.
     */
    TextView mContractDetialTv;
    TextView mCompleteTv;
    CaBaseWebview mWebView;

    /**
     * Created in onViewCreated with this fragment attached as its view; submitPayWay fills its
     * upload argument before submitting.
     */
    private ContractPayCredentialCreatorPresenter payCredentialCreatorPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_step_3_merchant_sigin_success, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments come from Builder.create, which stores three ids under the ARG_ keys; this
        // method reads only the merchant sign id.
        Bundle bundle = getArguments();
        String merchantSignId = bundle.getString("ARG_MerchantSignId");

        payCredentialCreatorPresenter = new ContractPayCredentialCreatorPresenter();
        payCredentialCreatorPresenter.attachView(this);

        // Views must be bound before any field is read; uiAction passes getView(), the layout
        // returned by onCreateView.
        uiAction();
        // The detail presenter needs the key id on its argument before updateMerchantSignDetail
        // runs; showMerchantSignDetailUi later reads the bean from this same presenter.
        mMerchantSignDetailPresenter.getArg().setKeyId(getKeyId());
        mMerchantSignDetailPresenter.updateMerchantSignDetail();
        // Runs after initViews has called setHasBackBtn, so the toolbar ends up with no navigation
        // icon.
        getToolBarManager().getToolbar().setNavigationIcon(null);
        String keyId = getKeyId();
        mMerchantSignDetailPresenter.getArg().setKeyId(keyId);
        mMerchantSignDetailPresenter.updateMerchantSignDetail();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void dataAction() {
        initArgs();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the navigation icon again each time the page resumes.
        getToolBarManager().getToolbar().setNavigationIcon(null);
    }

    void uiAction() {
        findViews(getView());
        initUI();
    }

    @Override
    public boolean onBackPressed() {
        // Returns true for every back press, whatever the state of the page.
        return true;
    }

    private void findViews(View contentView) {
        ButterKnife.bind(this, contentView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // Sets the title and a back button; onViewCreated clears the navigation icon right after
        // this call.
        getToolBarManager().setTitle(getString(R.string.cic_string_94)).setHasBackBtn();
    }

    private void setOnInteractListener() {
        // Clicks arrive through onDebouncedClick; the module is exited before the sign home page
        // is started with an empty string argument.
        mCompleteTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                getContainerView().exitMerchantSignModule();
                MerchantSignActivity.startMerchantSignHomePage(getActivity(), "");
            }
        });
    }

    @Override
    public void showMerchantSignDetailUi() {
        super.showMerchantSignDetailUi();
        // The bean comes from the detail presenter that onViewCreated asked to update.
        MerchantSignBean merchantSignBean = mMerchantSignDetailPresenter.getMerchantSignBean();
        String electronicContractLink = merchantSignBean.getElectronicContractLink();
        // Only a contract status above 3 loads the electronic contract link, zoomable, into the
        // web view; lower statuses leave the web view as inflated.
        if (merchantSignBean.getContractStatus() > 3) {
            mWebView.setZoomable(true);
            mWebView.loadUrl(Uri.parse(electronicContractLink));
        }

        // This is the only place the contract-detail text gets a listener, so tapping it does
        // nothing until the detail has been shown; each later call replaces the previous listener.
        mContractDetialTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Confirm dismisses the dialog and then calls submitPayWay; cancel has no listener
                // and only closes the dialog.
                new AlertDialog
                        .Builder(getActivity())
                        .setTitle(R.string.cic_strings_226)
                        .setPositiveButton(com.welbelia.pay.R.string.util_text_confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                submitPayWay();
                            }
                        })
                        .setNegativeButton(com.welbelia.do_visit.R.string.util_text_cancel, null)
                        .show();
            }

        });

    }

    /**
     * Fills the presenter's upload argument from the current sign detail and submits it: no
     * images, an empty remark, pay way id 5, this fragment's key id and merchant contract id, and
     * the joined plan ids.
     */
    public void submitPayWay() {
        ArrayList<ContractServicePlanInfoBean> list = mMerchantSignDetailPresenter.getMerchantSignBean().getmContractServicePlanEntity();
        StringBuilder selectIdStr = new StringBuilder();
        // Joins every plan id with commas and no spaces: ids 7 and 9 give "7,9"; a null or empty
        // list gives an empty string.
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                ContractServicePlanInfoBean cb = list.get(i);
                String id = cb.getmContractServicePlanId();
                if (i > 0) {
                    selectIdStr.append(",");
                }
                selectIdStr.append(id);
            }
        }
        ArrayList<String> imglst = new ArrayList<>();
        ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg = payCredentialCreatorPresenter.getUploadBuzObjArg();
        arg.setLocalImageList(imglst);
        arg.setKeyId(getKeyId());
        arg.setRemark("");
        arg.setPayWayId("5");
        arg.setmMerchantContractId(getMerchantContractId());
        arg.setServicePlanIdList(selectIdStr.toString());
        // The setters above change the presenter's own argument object, so all of them must run
        // before this call.
        payCredentialCreatorPresenter.SubmitContractPayImage();
    }

    @Override
    public void showContractPayCredentialEditorUI(ContractPayCredentialServerInterface.UploadContractPayCredentialArg args) {
    }

    /**
     * Builds the receipt text line by line from the sign bean and its first plan, then hands it to
     * the Bluetooth device chooser.
     */
    @Override
    public void showUploadEditedContractPayCredentialSuccUi(ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg, ResultBean resultBean) {

        MerchantSignBean merchantSignBean = mMerchantSignDetailPresenter.getMerchantSignBean();
        ArrayList<ContractServicePlanInfoBean> list = merchantSignBean.getmContractServicePlanEntity();
        StringBuilder printContent = new StringBuilder();
        /**
         *      按照规则，去打印小票
         */
        printContent.append("Time：         " + new DateTime().toString("yyyy-MM-dd HH:mm") + "\n");
        // Each English line is followed by a second label line in Chinese; the time is the device
        // clock when the receipt is built.
        printContent.append("列印時間\n");
        printContent.append("Receipt No.：  " + merchantSignBean.getReceiptNo() + "\n");
        printContent.append("收據編號\n");
        printContent.append("Email：        " + merchantSignBean.getmMerchantEntity().getEmail() + "\n");
        printContent.append("登記電郵\n");
        printContent.append("\n");

        // Only the first service plan is priced and printed, while submitPayWay sent the ids of
        // all plans.
        ContractServicePlanInfoBean cb = list.get(0);
        String planName = cb.getName();
        double discountRate = 0;
        // share of the price that is paid, as a fraction
        discountRate = cb.getDiscount() * 0.01d;
        double totalPrice = 0D;
        // Holds getSelectDataType(), not getChargeType(): 1 prices by the plan's charge type, 3
        // takes the contract fee, and any other value takes the fixed amount times contract years.
        int chargeType = cb.getSelectDataType();
        if (chargeType == 1) {
            // A charge type other than "1", "2" or "3" matches no case and leaves the total at 0.
            switch (cb.getChargeType()) {
                // Charge types 1 and 2 both give fee times contract period, plus the deposit when
                // one is needed: fee 100, period 12, deposit 50 gives 1250.
                case "1": {
                    if (cb.isNeedDeposit()) {
                        totalPrice = cb.getChargeFee() * cb.getContractPeriod() + cb.getDeposit();
                    } else {
                        totalPrice = cb.getChargeFee() * cb.getContractPeriod();
                    }
                    break;
                }
                case "2": {
                    if (cb.isNeedDeposit()) {
                        double period = cb.getContractPeriod();
                        totalPrice = period * cb.getChargeFee() + cb.getDeposit();
                    } else {
                        totalPrice = cb.getContractPeriod() * cb.getChargeFee();
                    }
                    break;
                }
                // Prices per estate: period over 12 times the fee, times the number of
                // comma-separated estate ids, plus any deposit; fee 100, period 24, ids "a,b,c",
                // deposit 50 give 2 × 100 × 3 + 50 = 650.
                case "3": {
                    String estateIdList = cb.getEstateIdList();
                    String[] split = estateIdList.split(",");
                    int len = split.length;
                    if (TextUtils.isEmpty(estateIdList) == false) {
                        if (cb.isNeedDeposit()) {
                            double feePerChargePeriod = cb.getChargeFee();
                            double currentEstatesFee = (cb.getContractPeriod() / 12) * feePerChargePeriod;
                            totalPrice = cb.getDeposit() + (currentEstatesFee * len);
                        } else {
                            double feePerChargePeriod = cb.getChargeFee();
                            double currentEstatesFee = (cb.getContractPeriod() / 12) * feePerChargePeriod;
                            totalPrice = (currentEstatesFee * len);
                        }
                    } else {
                        // An empty estate list prices the plan at 0.
                        totalPrice = 0;
                    }
                }
                break;
            }
        } else if (chargeType == 3) {
            totalPrice = cb.getContractFee();
        } else {
            // Fixed amount times contract years: amount 1200 with period 24 gives 2400.
            totalPrice = cb.getFixedAmount() * (cb.getContractPeriod() / 12);
        }
        String totalPriceStr = MerchantSignStatusHelper.getPriceFormat(totalPrice);
        double discount = discountRate;
        double discountPriceDouble = 0;
        // A stored discount of 0 is read as no discount: the paid amount stays 0 and the full
        // total is printed below.
        if (discountRate != 0) {
            discountPriceDouble = totalPrice * discount;
        }
        // Rounds the paid amount up, away from zero, to one decimal, starting from the exact
        // binary value of the double, so 123.41 becomes 123.5.
        BigDecimal discountPriceFormat = (new BigDecimal(discountPriceDouble)).setScale(1, RoundingMode.UP);
        String discountPriceStr = MerchantSignStatusHelper.getPriceFormat(totalPrice - discountPriceFormat.doubleValue());
        // Names longer than 8 characters split after the seventh: "ABCDEFGHIJ" prints ABCDEFG with
        // the price, then "HIJ NO-LEAFLET" and a Service Plan line; names of 8 or fewer stay on
        // one line.
        if (planName.length() > 8) {
            printContent.append(planName.substring(0, 7) + "     " + cb.getChargeCurrency() + " " + totalPriceStr + "\n");
            printContent.append(planName.substring(7) + " NO-LEAFLET\n");
            printContent.append("Service Plan\n");
        } else {
            printContent.append(planName + "   " + cb.getChargeCurrency() + " " + totalPriceStr + "\n");
        }
        // paidPercent is the percent paid and offPercent the percent off, each to two decimals.
        // Rate 0.85 gives paidPercent = 85.00 and offPercent = 15.00.
        double rawPaidPercent = 100 * discount;
        double rawOffPercent = 100 * (1.00 - discount);
        // Rounding both percents to two decimals through a string drops floating-point noise, so
        // the multiple-of-ten test below compares clean values; Locale.US keeps the dot that
        // Double.parseDouble expects.
        DecimalFormat df1 = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        BigDecimal bd1 = new BigDecimal(String.valueOf(rawPaidPercent));
        BigDecimal bd2 = new BigDecimal(String.valueOf(rawOffPercent));
        double paidPercent = Double.parseDouble(df1.format(bd1));
        double offPercent = Double.parseDouble(df1.format(bd2));
        String discountStrPrinter = "";
        // The off-percent prints with no decimals when the paid percent is a multiple of 10 or at
        // least 90, otherwise with one: rate 0.8 gives 20, 0.95 gives 5, 0.85 gives 15.0.
        if ((paidPercent % 10) == 0 || (100 - paidPercent) <= 10) {
            DecimalFormat df2 = new DecimalFormat();
            String style = "##,##0";
            df2.applyPattern(style);// 将格式应用于格式化器
            String format = df2.format(offPercent);
            discountStrPrinter = format;
        } else {
            DecimalFormat df2 = new DecimalFormat();
            String style = "##,##0.0";
            df2.applyPattern(style);// 将格式应用于格式化器
            String format = df2.format(offPercent);
            discountStrPrinter = format;
        }
        // The discount line appears only when chargeType is 1 and the rate is non-zero.
        if (chargeType == 1 && discountRate != 0) {
            printContent.append("Discount：         " + discountStrPrinter + "%-off\n");
            printContent.append("優惠折扣\n");
        }
        printContent.append("\n");
        // With a discount the total is the rounded paid amount, so total 1000 at rate 0.85 passes
        // 850.0 to getPriceFormat; the label is fixed as HKD here, while the plan line uses the
        // plan's own currency.
        if (discountRate != 0) {
            printContent.append("Total：            HKD " + MerchantSignStatusHelper.getPriceFormat(discountPriceFormat.doubleValue()) + "\n");
        } else {
            printContent.append("Total：            HKD " + MerchantSignStatusHelper.getPriceFormat(totalPrice) + "\n");
        }

        printContent.append("總額\n");
        printContent.append("Paid by：          Cash\n");
        printContent.append("支付方式           現金\n");
        // The finished text goes to ChooseBtDeviceActivity.start; the result callback does nothing
        // and a failure only prints its stack trace.
        ChooseBtDeviceActivity
                .start(getActivity(), this, printContent.toString())
                .subscribe(new Action1<Result<MerchantSignStep3MerchantSignSuccessFragment>>() {
                    @Override
                    public void call(Result<MerchantSignStep3MerchantSignSuccessFragment> result) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });

    }

    @Override
    public void showUploadEditedContractPayCredentialFailUi(ContractPayCredentialServerInterface.UploadContractPayCredentialArg arg) {
    }


    private void initArgs() {
    }


    /**
     * Carries the merchant sign id, key id and merchant contract id; create puts them into a new
     * fragment's arguments, and being Parcelable lets the builder itself travel in a Bundle.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep3MerchantSignSuccessFragment> implements Parcelable {

        public Builder(Context context, String merchantSignId, String keyId, String mMerchantContractId) {
            super(context);
            // The merchant sign id is kept in lMerchantTypeId and written under
            // ARG_MerchantSignId.
            this.lMerchantTypeId = merchantSignId;
            this.keyId = keyId;
            this.mMerchantContractId = mMerchantContractId;
        }

        @Override
        public MerchantSignStep3MerchantSignSuccessFragment create() {
            MerchantSignStep3MerchantSignSuccessFragment fragment = new MerchantSignStep3MerchantSignSuccessFragment();
            Bundle bundle = new Bundle();
            bundle.putString("ARG_MerchantSignId", lMerchantTypeId);
            bundle.putString("ARG_keyId", keyId);
            bundle.putString("ARG_merchantContractId", mMerchantContractId);
            fragment.setArguments(bundle);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        /**
         * Parcelable requires this static CREATOR; it rebuilds a Builder through the Parcel
         * constructor.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order must match the read order in Builder(Parcel), or the three ids come
            // back in the wrong fields.
            dest.writeString(lMerchantTypeId);
            dest.writeString(keyId);
            dest.writeString(mMerchantContractId);
        }

        private String lMerchantTypeId;
        private String keyId;
        private String mMerchantContractId;

        /**
         * Reads the ids in the order writeToParcel wrote them; unlike the public constructor, it
         * is given no Context.
         */
        protected Builder(Parcel in) {
            this.lMerchantTypeId = in.readString();
            this.keyId = in.readString();
            this.mMerchantContractId = in.readString();
        }

        @Override
        public int describeContents() {
            // 0 means the parcel holds no file descriptors.
            return 0;
        }
    }
}
