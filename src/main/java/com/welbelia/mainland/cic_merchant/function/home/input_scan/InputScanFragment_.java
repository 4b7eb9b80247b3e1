/*
 * Subclass of InputScanFragment that binds its views, arguments and click handlers through the
 * AndroidAnnotations view-change notifier. onCreate briefly installs this instance's notifier so
 * that init_ can register the fragment, copy the shop id, scan bean and product number out of the
 * argument Bundle, and call afterInject before the parent's onCreate runs. onCreateView keeps the
 * parent's view or inflates fragment_input_scan, and onViewCreated fires the notifier.
 * onViewChanged then looks up the fields, binds confirm and cancel, and calls afterViews;
 * onDestroyView drops those references again. FragmentBuilder_ writes the arguments under the same
 * keys that injection reads back.
 */
package com.welbelia.mainland.cic_merchant.function.home.input_scan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.bean.InputScanBean;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class InputScanFragment_
    extends InputScanFragment
    implements HasViews, OnViewChangedListener
{

    /**
     * Argument keys; the builder writes the same literal strings, so the two must stay identical
     * or injection silently skips the value.
     */
    public final static String M_INPUT_SCAN_BEAN_ARG = "mInputScanBean";
    public final static String M_PRODUCT_NUM_ARG = "mProductNum";
    public final static String M_SHOP_ID_ARG = "mShopId";
    private View contentView_;
    /**
     * Notifier owned by this instance; onCreate swaps it in as the current static notifier so that
     * the registration in init_ lands here.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // replaceNotifier hands back whatever notifier was installed before, and it is put back
        // after super.onCreate so later registrations elsewhere are not captured by this fragment.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(onViewChangedNotifier_);
        init_(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        if (contentView_ == null) {
            return null;
        }
        return ((T) contentView_.findViewById(id));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view returned by the parent takes precedence; otherwise the fixed layout is inflated
        // without attaching it to the container.
        contentView_ = super.onCreateView(inflater, container, savedInstanceState);
        if (contentView_ == null) {
            contentView_ = inflater.inflate(R.layout.fragment_input_scan, container, false);
        }
        return contentView_;
    }

    @Override
    public void onDestroyView() {
        // Clearing after super releases the old view hierarchy while the fragment object itself
        // may live on; onViewChanged fills every field again when a new view is created.
        super.onDestroyView();
        contentView_ = null;
        mProductClass = null;
        mProductName = null;
        mFirstStandard = null;
        mSecondStandard = null;
        mProductNumber = null;
        mPrice = null;
        mInventory = null;
        mInputCancel = null;
        mInputConfirm = null;
    }

    /**
     * Order matters: register first, then inject arguments, then afterInject, so afterInject
     * already sees mShopId, mInputScanBean and mProductNum.
     */
    private void init_(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        injectFragmentArguments_();
        afterInject();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, and the notifier calls back onViewChanged with
        // this fragment as the HasViews source.
        onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static InputScanFragment_.FragmentBuilder_ builder() {
        return new InputScanFragment_.FragmentBuilder_();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        mProductClass = ((TextView) hasViews.internalFindViewById(R.id.product_class));
        mProductName = ((TextView) hasViews.internalFindViewById(R.id.product_name));
        mFirstStandard = ((TextView) hasViews.internalFindViewById(R.id.first_standard));
        mSecondStandard = ((TextView) hasViews.internalFindViewById(R.id.second_standard));
        mProductNumber = ((TextView) hasViews.internalFindViewById(R.id.product_number));
        mPrice = ((EditText) hasViews.internalFindViewById(R.id.price));
        mInventory = ((EditText) hasViews.internalFindViewById(R.id.inventory));
        mInputCancel = ((Button) hasViews.internalFindViewById(R.id.input_cancel));
        mInputConfirm = ((Button) hasViews.internalFindViewById(R.id.input_confirm));
        // Null checks let a layout without these ids leave the buttons unbound instead of
        // throwing; confirm runs updateInput and cancel runs cancel.
        if (mInputConfirm!= null) {
            mInputConfirm.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InputScanFragment_.this.updateInput();
                }

            }
            );
        }
        if (mInputCancel!= null) {
            mInputCancel.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    InputScanFragment_.this.cancel();
                }

            }
            );
        }
        // Called last, so afterViews sees every field above already assigned, or null where the id
        // was absent.
        afterViews();
    }

    private void injectFragmentArguments_() {
        // Each field is set only when its key is present, so a missing key keeps the parent's
        // initial value rather than 0 or null.
        Bundle args = getArguments();
        if (args!= null) {
            if (args.containsKey(M_SHOP_ID_ARG)) {
                mShopId = args.getLong(M_SHOP_ID_ARG);
            }
            if (args.containsKey(M_INPUT_SCAN_BEAN_ARG)) {
                mInputScanBean = ((InputScanBean) args.getSerializable(M_INPUT_SCAN_BEAN_ARG));
            }
            if (args.containsKey(M_PRODUCT_NUM_ARG)) {
                mProductNum = args.getString(M_PRODUCT_NUM_ARG);
            }
        }
    }

    public static class FragmentBuilder_
        extends FragmentBuilder<InputScanFragment_.FragmentBuilder_, InputScanFragment>
    {


        @Override
        public InputScanFragment build() {
            // Always builds this subclass so the lifecycle hooks above run, while callers only see
            // the InputScanFragment type.
            InputScanFragment_ fragment_ = new InputScanFragment_();
            fragment_.setArguments(args);
            return fragment_;
        }

        /**
         * Setters return the builder for chaining, e.g.
         * builder().mShopId(5L).mProductNum("A1").build() yields a fragment whose mShopId is 5 and
         * mProductNum is "A1".
         */
        public InputScanFragment_.FragmentBuilder_ mShopId(long shopId) {
            args.putLong("mShopId", shopId);
            return this;
        }

        public InputScanFragment_.FragmentBuilder_ mInputScanBean(InputScanBean inputScanBean) {
            args.putSerializable("mInputScanBean", inputScanBean);
            return this;
        }

        public InputScanFragment_.FragmentBuilder_ mProductNum(String productNum) {
            args.putString("mProductNum", productNum);
            return this;
        }

    }

}
