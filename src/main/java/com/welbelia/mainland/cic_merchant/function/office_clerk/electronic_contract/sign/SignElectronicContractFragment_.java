/*
 * Provides the concrete fragment that SignElectronicContractFragment's Builder instantiates. It
 * moves argument-bundle values into the @FragmentArg fields, binds the @ViewById fields and calls
 * the parent's afterInject and afterViews hooks at fixed lifecycle points. In onCreate it installs
 * its own OnViewChangedNotifier, registers itself, injects arguments and runs afterInject, all
 * before super.onCreate. Later onViewCreated fires that notifier, which runs onViewChanged to look
 * up every view by id and then afterViews. onDestroyView drops all view references, and
 * FragmentBuilder_ collects arguments in a bundle that build() attaches to a new instance.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.SignImageBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignElectronicContractFragment_ extends SignElectronicContractFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Keys equal the field names; the builder setters and injectFragmentArguments_ must use the
     * same constants for values to round-trip.
     */
    public static final String M_PROTOCOL_ID_ARG = "mProtocolId";
    public static final String M_SIGN_IMAGE_BEAN_ARG = "mSignImageBean";
    public static final String M_USER_NAME_ARG = "mUserName";
    public static final String M_PHONE_NUMBER_ARG = "mPhoneNumber";
    public static final String M_PRESENT_NAME_ARG = "mPresentName";
    public static final String M_SECOND_PART_NAME_ARG = "mSecondPartName";
    /**
     * Owned by this instance; only this fragment registers on it, through init_.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();
    private View contentView_;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the previously installed notifier. While ours is installed, the
        // static registration in init_ attaches this fragment to onViewChangedNotifier_, and
        // restoring the old one afterwards keeps other registrations unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView and after onDestroyView, so lookups at those times give
        // null fields.
        return contentView_ == null ? null : (T) contentView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        // When the parent supplies no view, the layout is inflated unattached, because the
        // framework adds the returned view to the container itself.
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_electronic_contract_sign, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView; the parent's null check on mContractSignCompany then
        // skips UI updates for replies arriving once the view is gone.
        contentView_ = null;
        mContractSignCompany = null;
        mContractSignPhone = null;
        mContractSignName = null;
        mContractSignFirstTime = null;
        mContractSignIcon = null;
        mContractSignShop = null;
        mContractSignPhoneEdit = null;
        mContractSignNameEdit = null;
        mContractSignSecondTime = null;
        mImageView = null;
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        // afterInject runs after arguments are injected, so requestGetPersonInfo sees mProtocolId,
        // and it runs before any view exists.
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only once the view from onCreateView is stored in contentView_, so
        // internalFindViewById can search it.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static FragmentBuilder_ builder() {
        return new FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mContractSignCompany = (TextView) hasViews.internalFindViewById(R.id.contract_sign_company);
        mContractSignPhone = (TextView) hasViews.internalFindViewById(R.id.contract_sign_phone);
        mContractSignName = (TextView) hasViews.internalFindViewById(R.id.contract_sign_name);
        mContractSignFirstTime = (TextView) hasViews.internalFindViewById(R.id.contract_sign_first_time);
        mContractSignIcon = (ImageView) hasViews.internalFindViewById(R.id.contract_sign_icon);
        mContractSignShop = (TextView) hasViews.internalFindViewById(R.id.contract_sign_shop);
        mContractSignPhoneEdit = (EditText) hasViews.internalFindViewById(R.id.contract_sign_phone_edit);
        mContractSignNameEdit = (EditText) hasViews.internalFindViewById(R.id.contract_sign_name_edit);
        mContractSignSecondTime = (TextView) hasViews.internalFindViewById(R.id.contract_sign_second_time);
        mImageView = (ImageView) hasViews.internalFindViewById(R.id.signature_image);
        // afterViews is called last, once every field is assigned; a view missing from the layout
        // leaves its field null.
        afterViews();
    }

    private void injectFragmentArguments_() {
        Bundle args_ = getArguments();
        // A field is overwritten only when its key is present. Builder.create puts all six keys,
        // and putString or putSerializable with a null value still stores the key, so each field
        // is reassigned here.
        if (args_ != null) {
            if (args_.containsKey(M_PROTOCOL_ID_ARG)) {
                mProtocolId = args_.getString(M_PROTOCOL_ID_ARG);
            }
            if (args_.containsKey(M_SIGN_IMAGE_BEAN_ARG)) {
                // The cast needs the stored object to be a SignImageBean, which is the only type
                // the mSignImageBean setter accepts.
                mSignImageBean = (SignImageBean) args_.getSerializable(M_SIGN_IMAGE_BEAN_ARG);
            }
            if (args_.containsKey(M_USER_NAME_ARG)) {
                mUserName = args_.getString(M_USER_NAME_ARG);
            }
            if (args_.containsKey(M_PHONE_NUMBER_ARG)) {
                mPhoneNumber = args_.getString(M_PHONE_NUMBER_ARG);
            }
            if (args_.containsKey(M_PRESENT_NAME_ARG)) {
                mPresentName = args_.getString(M_PRESENT_NAME_ARG);
            }
            if (args_.containsKey(M_SECOND_PART_NAME_ARG)) {
                mSecondPartName = args_.getString(M_SECOND_PART_NAME_ARG);
            }
        }
    }

    public static class FragmentBuilder_ extends FragmentBuilder<FragmentBuilder_, SignElectronicContractFragment> {

        @Override
        public SignElectronicContractFragment build() {
            SignElectronicContractFragment_ fragment_ = new SignElectronicContractFragment_();
            // Arguments go through setArguments, so the framework keeps them across fragment
            // recreation and onCreate injects them again.
            fragment_.setArguments(args);
            return fragment_;
        }

        public FragmentBuilder_ mProtocolId(String mProtocolId) {
            // Each setter stores one value in the shared args bundle and returns this for
            // chaining; calling one twice keeps the last value.
            args.putString(M_PROTOCOL_ID_ARG, mProtocolId);
            return this;
        }

        public FragmentBuilder_ mSignImageBean(SignImageBean mSignImageBean) {
            args.putSerializable(M_SIGN_IMAGE_BEAN_ARG, mSignImageBean);
            return this;
        }

        public FragmentBuilder_ mUserName(String mUserName) {
            args.putString(M_USER_NAME_ARG, mUserName);
            return this;
        }

        public FragmentBuilder_ mPhoneNumber(String mPhoneNumber) {
            args.putString(M_PHONE_NUMBER_ARG, mPhoneNumber);
            return this;
        }

        public FragmentBuilder_ mPresentName(String mPresentName) {
            args.putString(M_PRESENT_NAME_ARG, mPresentName);
            return this;
        }

        public FragmentBuilder_ mSecondPartName(String mSecondPartName) {
            args.putString(M_SECOND_PART_NAME_ARG, mSecondPartName);
            return this;
        }
    }
}
