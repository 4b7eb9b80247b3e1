/*
 * Clerk profile page: it sets the toolbar title, shows the logged-in user's nick name and user
 * name, and draws the user's QR code info as a bitmap. Its four click targets either open the
 * electronic contract, promotion or statistics activities or ask for logout confirmation. Logout
 * starts MainActivity, stores a logged-out state in preferences and then calls AppApplication's
 * finishActivity. The nested Builder places the fragment in MerchantOfficeClerkActivity's
 * container.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.fun.main.view.base.MainActivity;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.data.MerchantSharePreferences;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractActivity;
import com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.MyPromotionActivity;
import com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical.PromotionStatisticalActivity;
import com.welbelia.mainland.publibs.helper.QrHelper;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.oc_clerk_fragment)
public class MerchantOfficeClerkFragment extends MerchantOfficeClerkBaseFragment {

    /**
     * Simple class name returned by Builder.getPageTag.
     */
    public static final String PAGE_TAG = MerchantOfficeClerkFragment.class.getSimpleName();
    @ViewById
    TextView mClerkName;
    @ViewById
    TextView mClerkNumber;
    @ViewById
    ImageView mImageView;
    /**
     * Stays null when no user is logged in, and the name fields then keep their layout text.
     */
    private UserBean mUserBean;

    @AfterInject
    void afterInject() {

    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        // mToolBarManager was set by the base class's onCreateView, which runs before AfterViews.
        mToolBarManager.setTitle(mActivity.getString(R.string.oc_clerk));
        try {
            mUserBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // Runs even without a login; it then hands a null string to QrHelper.createQrBitmap.
        showQrCodeForSelfTake();
        if (mUserBean != null) {
            mClerkName.setText(mUserBean.getNickName());
            mClerkNumber.setText(mUserBean.getUserName());
        }
    }

    /**
     * Every listed id reaches this method, and the activities are started with the host activity
     * as their context.
     */
    @Click({R.id.clerk_logout, R.id.electronic_contract, R.id.my_promotion, R.id.promotion_statistical})
    void click(View view) {
        switch (view.getId()) {
            case R.id.electronic_contract:
                ElectronicContractActivity.start(mActivity);
                break;
            case R.id.promotion_statistical:
                PromotionStatisticalActivity.start(mActivity);
                break;
            case R.id.my_promotion:
                MyPromotionActivity.start(mActivity);
                break;
            case R.id.clerk_logout:
                showLogoutDialog();
                break;
        }
    }

    /**
     * The negative button has no listener, so cancel only dismisses the dialog; only OK calls
     * doLogout.
     */
    private void showLogoutDialog() {
        new AlertDialog.Builder(getActivity())
                .setTitle(mActivity.getString(R.string.oc_confirm_to_log_out))
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        doLogout();
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .create()
                .show();
    }

    private void doLogout() {
        // The order is: start the main screen with argument 1, store the logged-out flag, then
        // call AppApplication.finishActivity.
        MainActivity.start(mActivity, 1);
        MerchantSharePreferences.saveLoginState(mActivity, false);
        AppApplication.getInstance().finishActivity();
    }

    private void showQrCodeForSelfTake() {
        // Fetched again here, separately from initUI, so a missing login leaves selfTakeCode null.
        String selfTakeCode = null;
        try {
            selfTakeCode = AppConfiguration.getInstance().getUserLoginBean().getQRCodeInfo();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        Bitmap codeImage = QrHelper.createQrBitmap(selfTakeCode);
        mImageView.setImageBitmap(codeImage);
    }

    /**
     * Builder used by MerchantOfficeClerkActivity; create goes through the AndroidAnnotations
     * generated builder so the instance gets its view injection.
     */
    public static class Builder extends MerchantOfficeClerkFragmentBuilder<MerchantOfficeClerkFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public MerchantOfficeClerkFragment create() {
            return MerchantOfficeClerkFragment_.builder().build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
