/*
 * Lets the user change a password with three inputs (old, new, and new repeated) and a submit
 * control that is enabled only while all three hold text. An update-password presenter is attached
 * in onViewCreated, and then the views are bound and given their listeners. The submit click
 * checks that the two new entries match, are 6 to 20 characters long, and consist of ASCII letters
 * and digits with at least one of each. Only when all checks pass are the old and new passwords
 * set on the presenter's argument object and updatePassword called. The success callback passes
 * the activity to SettingsFragment.rea2ConfirmLogout.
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

import com.welbelia.basic.fun.settings.view.page.SettingsFragment;
import com.welbelia.fun.merchant.merchantregistration.model.MerchantRegistrationServerInterface;
import com.welbelia.fun.merchant.merchantregistration.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantregistration.presenter.MerchantUpdatePasswordPresenter;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragment;
import com.welbelia.fun.merchant.merchantregistration.view.base.MerchantRegistrationBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantregistration.view.inter.MerchantUpdatePasswordView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

@SuppressWarnings("unchecked")
public class MerchantRegistrationUpdatePwdFragment extends
        MerchantRegistrationBaseFragment implements
        MerchantUpdatePasswordView {
    /**
     * Simple class name, returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = MerchantRegistrationUpdatePwdFragment.class
            .getSimpleName();

    /**
     * Created and attached in onViewCreated. The submit listener fills its argument object and
     * triggers the update.
     */
    private MerchantUpdatePasswordPresenter resetPasswordPresenter;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantregistration_update_pwd,
                container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Attached before uiAction so the presenter exists before the submit listener is
        // installed.
        resetPasswordPresenter = new MerchantUpdatePasswordPresenter();
        resetPasswordPresenter.attachView(this);

        // getView() already returns the layout inflated in onCreateView, and uiAction binds
        // against it.
        uiAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the view binder, so the fragment drops its references to
        // the destroyed view tree.
        ButterKnife.unbind(this);
    }

    private void initArgs() {
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {

        // Binding must come first, because initViews dereferences the bound fields and they are
        // null until then.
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
     * Package-private so the view binder in this package can assign these fields directly.
     */
    @Bind(R.id.oldPwdEt_merchantregistration_update_pwd)
    EditTextByBytes oldPwdEt;
    @Bind(R.id.newPwdEt_merchantregistration_update_pwd)
    EditTextByBytes newPwdEt;
    @Bind(R.id.newPwd2Et_merchantregistration_update_pwd)
    EditTextByBytes newPwd2Et;
    @Bind(R.id.submitTv_merchantregistration_update_pwd)
    TextView mSubmitTv;

    private void initViews() {

        getToolBarManager().setTitle(
                getString(R.string.cic_string_157));
        // All three inputs get the same byte limit of 20 and the same listener rule, so a change
        // to one should be made to all three.
        oldPwdEt.setBytesLimit(20);
        oldPwdEt.setMode2CalculateStringLength();
        // The rule needs all three fields filled. With old "x", new "abc123" and repeat "", the
        // button stays disabled, and typing into the repeat field then enables it.
        oldPwdEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentCount) {
                String oldPwd = oldPwdEt.getText().toString();
                String newPwd = newPwdEt.getText().toString();
                String newPwd2 = newPwd2Et.getText().toString();
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwd2)) {

                    mSubmitTv.setEnabled(false);
                }
                else
                {
                    mSubmitTv.setEnabled(true);
                }
            }
        });
        newPwdEt.setBytesLimit(20);
        newPwdEt.setMode2CalculateStringLength();
        newPwdEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentCount) {
                String oldPwd = oldPwdEt.getText().toString();
                String newPwd = newPwdEt.getText().toString();
                String newPwd2 = newPwd2Et.getText().toString();
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwd2)) {

                    mSubmitTv.setEnabled(false);
                }
                else
                {
                    mSubmitTv.setEnabled(true);
                }
            }
        });
        newPwd2Et.setBytesLimit(20);
        newPwd2Et.setMode2CalculateStringLength();
        newPwd2Et.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentCount) {
                String oldPwd = oldPwdEt.getText().toString();
                String newPwd = newPwdEt.getText().toString();
                String newPwd2 = newPwd2Et.getText().toString();
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(newPwd2)) {

                    mSubmitTv.setEnabled(false);
                }
                else
                {
                    mSubmitTv.setEnabled(true);
                }
            }
        });
        // Starts disabled because the fields begin empty and no listener has fired yet.
        mSubmitTv.setEnabled(false);
    }
    /**
     * True only if str has at least one digit, at least one letter, and every character in A-Z,
     * a-z or 0-9. The Character checks in the loop also accept Unicode digits and letters, so the
     * regex is what rejects input such as "abcé1". An empty string fails because both flags stay
     * false. For example, "pass12" returns true and "password" returns false.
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

    private void setOnInteractListener() {
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                String oldPwd = oldPwdEt.getText().toString();
                String newPwd = newPwdEt.getText().toString();
                String newPwd2 = newPwd2Et.getText().toString();
                // Checked first with an early return, so the later checks see two equal strings.
                if (!newPwd.equals(newPwd2))
                {
                    showInfo(com.welbelia.MerchantModule.R.string.personCenter_two_password_different);
                    return;
                }
                // Counts UTF-16 chars: "ab12c" (5) and any 21-character entry are rejected, while
                // "abc123" (6) goes on to the format check. The old password gets no length or
                // format check, only the non-empty rule that gates the button.
                if (newPwd.length()<6||newPwd.length()>20)
                {
                    showInfo(R.string.cic_strings_219);

                }
                else {
                    // newPwd2 equals newPwd at this point, so both calls return the same result.
                    if(!isLetterDigit(newPwd)||!isLetterDigit(newPwd2))
                    {
                        showInfo(R.string.cic_strings_219);

                    }
                    else
                    {

                        // Only the old and new passwords are set; the repeated entry served only
                        // the equality check.
                        resetPasswordPresenter.getArg().setOldPwd(oldPwd);
                        resetPasswordPresenter.getArg().setNewPwd(newPwd);
                        resetPasswordPresenter.updatePassword();
                    }
                }


            }
        });
    }

    // PRESENTER RELATED CALLBACKS
    @Override
    public void showEditMerchantRegistrationFailUi(
            MerchantRegistrationServerInterface.EditPasswordArg arg) {

    }

    @Override
    public void showEditMerchantRegistrationSuccUi(
            MerchantRegistrationServerInterface.EditPasswordArg arg, ResultBean result) {

        // Invoked by the presenter after a successful update. The form is not cleared here, and
        // what follows is left to SettingsFragment.rea2ConfirmLogout with this fragment's
        // activity.
        SettingsFragment.rea2ConfirmLogout(getActivity());


    }

    // INNER CLASS
    public static class Builder extends MerchantRegistrationBaseFragmentBuilder<MerchantRegistrationUpdatePwdFragment>
            implements Parcelable {


        private String mEmailAccount;
        /**
         * Holds only the email account, which create() writes under the literal key
         * "ARG_EmailAccount".
         */
        public Builder(Context context, String mEmailAccount) {
            super(context);
            this.mEmailAccount = mEmailAccount;
        }

        /**
         * Builds with a null context and a null email account, so create() stores a null string
         * under that key.
         */
        public static Builder newAdditionInstance() {
            return new Builder(null, null);
        }

        public MerchantRegistrationUpdatePwdFragment create() {
            final MerchantRegistrationUpdatePwdFragment fragment = new MerchantRegistrationUpdatePwdFragment();

            Bundle args = new Bundle();
            args.putString("ARG_EmailAccount", mEmailAccount);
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
            // The single string written here is the one Builder(Parcel) reads back, so the order
            // and count of writes and reads must stay matched.
            dest.writeString(this.mEmailAccount);
        }

        protected Builder(Parcel in) {
            this.mEmailAccount = in.readString();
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
