/*
 * Subclasses the detail fragment to inject its views and arguments and to run its afterInject and
 * afterViews hooks in lifecycle order. onCreate registers this instance with a private
 * OnViewChangedNotifier, then copies the Bundle arguments into the fields and calls afterInject.
 * onCreateView inflates fragment_electronic_contract_detail when the parent returns no view.
 * onViewCreated then notifies listeners, which looks up pdf_view and calls afterViews.
 * FragmentBuilder_ stores each argument in a Bundle under the field's name, and build() attaches
 * that Bundle to a new instance.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welbelia.mainland.cic_merchant.R;
import com.joanzapata.pdfview.PDFView;

import java.io.File;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ElectronicContractDetailFragment_
        extends ElectronicContractDetailFragment
        implements HasViews, OnViewChangedListener {


    private View contentView_;

    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The private notifier is swapped in before init_ so registerOnViewChangedListener
        // attaches this fragment to it rather than to another notifier; the previous notifier is
        // restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        // Runs before super.onCreate so the arguments and afterInject are in place before the
        // parent's onCreate.
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        View view = contentView_;
        if (view == null) {
            return null;
        }
        return (T) view.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Falls back to inflating the layout, without attaching it to the container, when the
        // parent supplies no view.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_electronic_contract_detail, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the view references once the view is destroyed keeps the fragment from holding
        // the old view tree; mPDFView is looked up again on the next onViewCreated.
        contentView_ = null;
        mPDFView = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment, which binds mPDFView and then calls afterViews.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        afterInject();
    }

    public static ElectronicContractDetailFragment_.FragmentBuilder_ builder() {
        return new ElectronicContractDetailFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {

        // Binding comes before afterViews because initUI calls load on mPDFView.
        mPDFView = (PDFView)hasViews.internalFindViewById(R.id.pdf_view);

        afterViews();
    }

    /**
     * Only keys present in the Bundle overwrite fields; a missing key leaves the field at its
     * current value, so mProtocolType stays 0.
     */
    private void injectFragmentArguments_() {
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey("mFile")) {
                mFile = ((File) args.getSerializable("mFile"));
            }
            if (args.containsKey("mProtocolId")) {
                mProtocolId = args.getString("mProtocolId");
            }
            if (args.containsKey("mUserName")) {
                mUserName = args.getString("mUserName");
            }
            if (args.containsKey("mProtocolType")) {
                mProtocolType = args.getInt("mProtocolType");
            }
            if (args.containsKey("mPhoneNumber")) {
                mPhoneNumber = args.getString("mPhoneNumber");
            }
            if (args.containsKey("mPresentName")) {
                mPresentName = args.getString("mPresentName");
            }
            if (args.containsKey("mSecondPartName")) {
                mSecondPartName = args.getString("mSecondPartName");
            }
        }
    }

    public static class FragmentBuilder_
            extends FragmentBuilder<ElectronicContractDetailFragment_.FragmentBuilder_, ElectronicContractDetailFragment> {



        /**
         * Each call creates a new instance and gives it the builder's Bundle as its arguments.
         */
        @Override
        public ElectronicContractDetailFragment build() {
            ElectronicContractDetailFragment_ fragment_ = new ElectronicContractDetailFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        public ElectronicContractDetailFragment_.FragmentBuilder_ mFile(File mFile) {
            // Keys match the field names exactly, since injectFragmentArguments_ reads them back
            // with the same strings.
            args.putSerializable("mFile", mFile);
            return this;
        }

        public ElectronicContractDetailFragment_.FragmentBuilder_ mProtocolId(String mProtocolId) {
            args.putString("mProtocolId", mProtocolId);
            return this;
        }

        public ElectronicContractDetailFragment_.FragmentBuilder_ mUserName(String mUserName) {
            args.putString("mUserName", mUserName);
            return this;
        }

        public ElectronicContractDetailFragment_.FragmentBuilder_ mProtocolType(int mProtocolType) {
            args.putInt("mProtocolType", mProtocolType);
            return this;
        }

        public ElectronicContractDetailFragment_.FragmentBuilder_ mPhoneNumber(String mPhoneNumber) {
            args.putString("mPhoneNumber", mPhoneNumber);
            return this;
        }

        public ElectronicContractDetailFragment_.FragmentBuilder_ mPresentName(String mPresentName) {
            args.putString("mPresentName", mPresentName);
            return this;
        }

        public ElectronicContractDetailFragment_.FragmentBuilder_ mSecondPartName(String mSecondPartName) {
            args.putString("mSecondPartName", mSecondPartName);
            return this;
        }
    }
    /**
     * These constants repeat the argument key strings used by the builder and the injection code.
     */
    public static final String M_FILE_ARG = "mFile";
    public static final String M_PROTOCOL_ID_ARG = "mProtocolId";
    public static final String M_USER_NAME_ARG = "mUserName";
    public static final String M_PROTOCOL_TYPE_ARG = "mProtocolType";
    public static final String M_PHONE_NUMBER_ARG = "mPhoneNumber";
    public static final String M_PRESENT_NAME_ARG = "mPresentName";
    public static final String M_SECOND_PART_NAME_ARG = "mSecondPartName";
}
