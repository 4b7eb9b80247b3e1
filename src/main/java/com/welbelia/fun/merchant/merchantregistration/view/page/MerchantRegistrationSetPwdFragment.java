/*
 * Lets the user set a new password with two password inputs and a submit control. The control is
 * enabled only while both inputs hold text, and a reset-password presenter is called when the
 * entry passes validation. A Builder carries the email account, verification type, area code and
 * mobile into the fragment's arguments, and onViewCreated copies them into fields before binding
 * views. On submit the two entries must be equal, 6 to 20 characters long, and made only of ASCII
 * letters and digits with at least one of each. The collected values are then set on the
 * presenter's argument object and sent. On success the registration module is left and the login
 * screen is started.
 */
package com.welbelia.fun.merchant.merchantregistration.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.welbelia.basic.fun.login.view.base.LoginActivity;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantResetPasswordPresenter;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragment;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantResetPasswordView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

@SuppressWarnings("unchecked")
public class MerchantRegistrationSetPwdFragment extends
        MerchantRegistrationBaseFragment implements
        MerchantResetPasswordView {
    /**
     * Simple class name, returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = MerchantRegistrationSetPwdFragment.class
            .getSimpleName();

    // ARGUMENT FIELDS DEFINE

    public static final String ARG_VerificationType = "ARG_VerificationType";
    /**
     * Bundle keys written by Builder.create and read back in onViewCreated. The email account uses
     * the literal key "ARG_EmailAccount" in both places rather than a constant, so the two
     * spellings must stay identical.
     */
    public static final String ARG_AreaCode = "ARG_AreaCode";
    public static final String ARG_Mobile = "ARG_Mobile";
    /**
     * Copied from the arguments in onViewCreated and later set on the presenter's argument object
     * once submit passes validation.
     */
    private String mEmailAccount;
    private int VerificationType;
    private String AreaCode;
    private String Mobile;

    /**
     * Created and attached in onViewCreated, before uiAction installs the submit listener that
     * uses it.
     */
    private MerchantResetPasswordPresenter resetPasswordPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantregistration_set_pwd,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getArguments() is null unless arguments were set, as Builder.create does, and then this
        // line throws. A missing int reads as 0 and a missing string reads as null.
        mEmailAccount = getArguments().getString("ARG_EmailAccount");
        VerificationType = getArguments().getInt(ARG_VerificationType);
        AreaCode = getArguments().getString(ARG_AreaCode);
        Mobile = getArguments().getString(ARG_Mobile);

        resetPasswordPresenter = new MerchantResetPasswordPresenter();
        resetPasswordPresenter.attachView(this);

        // getView() already returns the root inflated in onCreateView at this point, and uiAction
        // binds against it.
        uiAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the view binder, so the fragment drops its
        // references to the destroyed view tree.
        ButterKnife.unbind(this);
    }

    private void initArgs() {
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {

        // Binding must come first, because initUI dereferences the bound fields and they are still
        // null until findViews runs.
        findViews(getView());
        initUI();
    }

    private void findViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    private void initUI() {

        initViews();
        setOnInteractListener();
    }

    /**
     * Bound fields are package-private because the view binder in this package assigns them
     * directly.
     */
    @Bind(R.id.pwd1Et_merchantregistration_set_pwd)
    EditTextByBytes pwd1Et;
    @Bind(R.id.pwdEt_merchantregistration_set_pwd)
    EditTextByBytes mPwdEt;
    @Bind(R.id.submitTv_merchantregistration_set_pwd)
    TextView mSubmitTv;

    private void initViews() {

        getToolBarManager().setTitle(
                getString(R.string.cic_strings_216));
        pwd1Et.setBytesLimit(30);
        pwd1Et.setMode2CalculateStringLength();
        mPwdEt.setMode2CalculateStringLength();
        mPwdEt.setBytesLimit(20);
        // Starts disabled, because the text listeners below enable it only while both inputs hold
        // text.
        mSubmitTv.setEnabled(false);
    }

    private void setOnInteractListener() {
        // Both inputs apply the same rule, so the button state is recomputed whichever field
        // changes. For example, "abc" in the first and "" in the second leaves it disabled, and
        // typing "a" into the second enables it.
        pwd1Et.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentCount) {
                String pwd1 = pwd1Et.getText().toString();
                String pwd2 = mPwdEt.getText().toString();
                if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {

                    mSubmitTv.setEnabled(false);
                }
                else
                {
                    mSubmitTv.setEnabled(true);
                }
            }
        });
        mPwdEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentCount) {
                String pwd1 = pwd1Et.getText().toString();
                String pwd2 = mPwdEt.getText().toString();
                if (TextUtils.isEmpty(pwd1) || TextUtils.isEmpty(pwd2)) {

                    mSubmitTv.setEnabled(false);
                }
                else
                {
                    mSubmitTv.setEnabled(true);
                }
            }
        });
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                String pwd1 = pwd1Et.getText().toString();
                String pwd2 = mPwdEt.getText().toString();
                // Equality is checked first with an early return, so the later length and format
                // checks only need to examine one value.
                if (!pwd1.equals(pwd2))
                {
                    showInfo(com.welbelia.MerchantModule.R.string.personCenter_two_password_different);
                    return;
                }
                // Length counts UTF-16 chars. "abc12" (5) is rejected here, while "abc123" (6)
                // moves on to the format check.
                if (pwd1.length()<6||pwd1.length()>20)
                {
                    showInfo(R.string.cic_strings_219);

                }
                else {
                    // pwd2 equals pwd1 at this point, so this tests the entered password. "abcdef"
                    // fails for lacking a digit, and "abc12!" fails because of the "!".
                    if(!isLetterDigit(pwd2))
                    {
                        showInfo(R.string.cic_strings_219);

                    }
                    else
                    {
                        // All five values are set on the presenter's argument object before
                        // lResetPassword is called. With the two-argument Builder constructor, the
                        // verification type, area code and mobile arrive as 1, "" and "".
                        resetPasswordPresenter.getArg().setEmailAccount(mEmailAccount);
                        resetPasswordPresenter.getArg().setPassword(pwd1);
                        resetPasswordPresenter.getArg().setVerificationType(VerificationType);
                        resetPasswordPresenter.getArg().setAreaCode(AreaCode);
                        resetPasswordPresenter.getArg().setMobile(Mobile);
                        resetPasswordPresenter.lResetPassword();
                    }
                }


            }
        });
    }
    /**
     * Returns true only when str has at least one digit and at least one letter and matches the
     * ASCII-only pattern. Character.isDigit and isLetter also accept non-ASCII characters, so the
     * regex is what rejects input such as "abcé1". An empty string returns false because both
     * flags stay false. For example, "pass12" returns true and "password" returns false.
     */
    public boolean isLetterDigit(String str) {
        boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
        boolean isLetter = false;// 定义一个boolean值，用来表示是否包含字母
        for (int i = 0; i < str.length(); i++) {
            if (Character.isDigit(str.charAt(i))) { // 用char包装类中的判断数字的方法判断每一个字符
                isDigit = true;
            }
            if (Character.isLetter(str.charAt(i))) {// 用char包装类中的判断字母的方法判断每一个字符
                isLetter = true;
            }
        }
        String regex = "^[a-zA-Z0-9]+$";
        return isDigit && isLetter && str.matches(regex);
    }

    // PRESENTER RELATED CALLBACKS
    @Override
    public void showEditMerchantRegistrationFailUi(
            MerchantRegistrationServerInterface.ResetPasswordArg arg) {

    }

    @Override
    public void showEditMerchantRegistrationSuccUi(
            MerchantRegistrationServerInterface.ResetPasswordArg arg, ResultBean result) {
        // On a successful reset, the user is taken out of the registration module first and then
        // on to login from this fragment's activity.
        getContainerView().exitMerchantRegistrationModule();
        LoginActivity.start(getActivity());

    }

    // INNER CLASS
    public static class Builder extends MerchantRegistrationBaseFragmentBuilder<MerchantRegistrationSetPwdFragment>
            implements Parcelable {


        private String mEmailAccount;
        /**
         * Defaults kept by the two-argument constructor: verification type 1, and an empty area
         * code and mobile.
         */
        private int VerificationType = 1;
        private String AreaCode = "";
        private String Mobile = "";
        public Builder(Context context, String mEmailAccount) {
            super(context);
            this.mEmailAccount = mEmailAccount;
        }
        public Builder(Context context, String mEmailAccount,int VerificationType,String AreaCode,String Mobile) {
            super(context);
            this.mEmailAccount = mEmailAccount;
            this.VerificationType = VerificationType;
            this.AreaCode = AreaCode;
            this.Mobile = Mobile;
        }

        /**
         * Builds with a null context and a null email account, so create() stores a null string
         * under the email key.
         */
        public static Builder newAdditionInstance() {
            return new Builder(null, null);
        }

        public MerchantRegistrationSetPwdFragment create() {
            final MerchantRegistrationSetPwdFragment fragment = new MerchantRegistrationSetPwdFragment();

            Bundle args = new Bundle();
            // These keys must match the ones read in onViewCreated, because the fragment receives
            // these values only through its arguments.
            args.putString("ARG_EmailAccount", mEmailAccount);
            args.putInt(ARG_VerificationType, VerificationType);
            args.putString(ARG_AreaCode, AreaCode);
            args.putString(ARG_Mobile, Mobile);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        // PARCELABLE RELATED

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the reads in Builder(Parcel): string, int, string,
            // string. A mismatch would shift values into the wrong fields.
            dest.writeString(this.mEmailAccount);
            dest.writeInt(this.VerificationType);
            dest.writeString(this.AreaCode);
            dest.writeString(this.Mobile);
        }

        /**
         * Restores only the four values; no context is read from the parcel.
         */
        protected Builder(Parcel in) {
            this.mEmailAccount = in.readString();
            this.VerificationType = in.readInt();
            this.AreaCode = in.readString();
            this.Mobile = in.readString();
        }

        /**
         * Parcelable requires this public static CREATOR so a Builder can be rebuilt from a parcel
         * through the protected constructor.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }
}
