/*
 * Lets the user draw a signature, uploads it as a JPEG, and opens the next signing step with the
 * returned image URL. The contract arguments arrive as fragment arguments, and the logged-in user
 * is read after injection. The pad enables or disables the two buttons as ink appears or is
 * cleared. Save encodes the pad's bitmap and sends it to the image server. On a successful
 * response it parses the image URL, pairs it with the bitmap's bytes and forwards both, with the
 * original arguments, to SignElectronicContractFragment.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.sign;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.ImageServerInterface.ImageServerInterface;
import com.welbelia.mainland.cic_merchant.common.bean.UploadImageBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.BitmapUtil;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractBaseFragment;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.ElectronicContractFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.SignImageBean;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.detail.ElectronicContractDetailFragment;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayOutputStream;
import java.lang.reflect.Type;
import java.util.UUID;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.joda.time.DateTime;

@EFragment(R.layout.fragment_sign_electronic_contract_step2)
public class SignElectronicContractStep2Fragment extends ElectronicContractBaseFragment {


    /**
     * Simple class name, returned by the Builder's getPageTag so this page can be found by its
     * tag.
     */
    public static final String PAGE_TAG = SignElectronicContractStep2Fragment.class.getSimpleName();
    /**
     * Contract arguments set by the generated builder in Builder.create; this fragment only reads
     * them and passes them on unchanged in parseDetailResultData.
     */
    @FragmentArg
    String mProtocolId;

    @FragmentArg
    String mPhoneNumber;
    @FragmentArg
    String mPresentName;
    @FragmentArg
    String mSecondPartName;
    @FragmentArg
    String mUserName;

    /**
     * Stays null when no user is logged in, because iniArgs only prints the UserNotLoginException;
     * requestUpLoadImage reads the token from it.
     */
    private UserBean mUserBean;

    /**
     * Written on each save; it holds the image between starting the upload and handling its
     * asynchronous response.
     */
    private Bitmap mUploadSignatureBitmap;

    /**
     * Runs after the fragment arguments are injected and before the views exist, so the user is
     * loaded once per instance before any click can start an upload.
     */
    @AfterInject
    void afterInject() {
        iniArgs();
    }

    private void iniArgs() {
        try {
            mUserBean = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    @ViewById
    SignaturePad mSignaturePad;
    @ViewById
    Button mClearButton;
    @ViewById
    Button mSaveButton;

    private void initUI() {
        mToolBarManager.setTitle(R.string.cic_merchant_contract);

        // Ties both buttons to the pad's content: a finished stroke enables Save and Clear, and
        // clearing disables them again; nothing is done when a stroke starts.
        final SignaturePad.OnSignedListener onSignedListener = new SignaturePad.OnSignedListener() {
            @Override
            public void onStartSigning() {

            }

            @Override
            public void onSigned() {
                mSaveButton.setEnabled(true);
                mClearButton.setEnabled(true);

            }

            @Override
            public void onClear() {
                mSaveButton.setEnabled(false);
                mClearButton.setEnabled(false);
            }
        };

        mSignaturePad.setOnSignedListener(onSignedListener);


    }

    /**
     * One handler serves both buttons. Clear empties the pad, which fires onClear and disables
     * both buttons, while Save starts the upload.
     */
    @Click({R.id.clear_button, R.id.save_button})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clear_button) {
            mSignaturePad.clear();
        } else if (id == R.id.save_button) {
            requestUpLoadImage();
        }
    }


    /**
     * Encodes the current signature and uploads it. The file name is a random UUID, then the
     * current epoch milliseconds, then ".jpg". The request uses mUserBean from afterInject.
     */
    private void requestUpLoadImage() {
        mUploadSignatureBitmap = mSignaturePad.getSignatureBitmap();
        byte[] photo = getByteArray(mUploadSignatureBitmap);
        // The UUID string (36 characters) and the millisecond count are joined with no separator,
        // so the name is those characters, then the digits of DateTime.now().getMillis(), then
        // .jpg.
        String imgName = UUID.randomUUID().toString() + DateTime.now().getMillis() + ".jpg";
        // The upload carries the user's token, a fixed app key string, the JPEG bytes and the
        // generated name.
        ImageServerInterface.UploadImage uploadImageRequest = ImageServerInterface.UploadImage.getInstance(mUserBean.getUserToken(), "IMAGE_SERVER_APP_KEY", photo, imgName);
        // The request runs with a 20-second timeout (20 * 1000 ms), and its outcome arrives later
        // through the listener built by upLoadImage.
        ServerRequest.getInstance().createBuilder(mActivity, uploadImageRequest)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(upLoadImage())
                .start();
    }

    /**
     * Encodes the bitmap as JPEG at quality 100 into an in-memory stream and returns its bytes; if
     * compress throws, the exception is printed and null is returned.
     */
    private byte[] getByteArray(Bitmap pushBitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            pushBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
            byte[] bytes = baos.toByteArray();
            return bytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * A successful HTTP result goes to handleServerResult; a failed one only shows the
     * network-error toast and leaves the pad and buttons as they were, so Save can be pressed
     * again.
     */
    private ServerRequest.OnReceiveHttpResultListener upLoadImage() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String serverRequestTag, String result) {
                handleServerResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String serverRequestTag, String result) {
                Utils.showToast(mActivity,R.string.network_erro);
            }
        };
    }

    /**
     * CommonServerHandler takes the raw response and calls onResultSucc with a message string.
     * Only that success callback is implemented here, and it hands the message to
     * parseDetailResultData.
     */
    private void handleServerResult(String result) {
        final CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String message) {
                parseDetailResultData(message);
            }
        };
        new CommonServerHandler(mActivity, result, listener).start();
    }

    /**
     * message is parsed as an UploadImageBean, and nothing happens when it parses to null. The
     * signature bytes come from the bitmap captured for the upload, so they match the uploaded
     * image.
     */
    private void parseDetailResultData(String message) {
        Gson gson = new Gson();
        Type type = new TypeToken<UploadImageBean>() {
        }.getType();
        UploadImageBean bean = gson.fromJson(message, type);
        if (bean != null) {
            String imgUrl = bean.getImageUrl();
            // The returned URL and the bitmap's bytes, converted by BitmapUtil, travel together in
            // one SignImageBean.
            SignImageBean signImageBean=new SignImageBean(imgUrl,BitmapUtil.getBytes(mUploadSignatureBitmap));
            // All five original arguments are forwarded unchanged with the signature, and
            // backBefore is given the detail page's tag before display.
            new SignElectronicContractFragment.Builder(mActivity,mProtocolId,signImageBean,mUserName,
                    mPhoneNumber,mPresentName,mSecondPartName)
                    .backBefore(ElectronicContractDetailFragment.PAGE_TAG).display();

        }
    }

    public static class Builder extends ElectronicContractFragmentBuilder<SignElectronicContractStep2Fragment> {
        private final String mProtocolId;

        private String mPhoneNumber;
        private String mPresentName;
        private String mSecondPartName;

        private String mUserName;

        public Builder(Context context, String protocolId, String phoneNumber, String presentName, String secondPartName,
                       String userName) {
            super(context);
            mProtocolId = protocolId;
            mPhoneNumber = phoneNumber;
            mPresentName = presentName;
            mSecondPartName = secondPartName;

            mUserName = userName;
        }

        @Override
        public SignElectronicContractStep2Fragment create() {
            return SignElectronicContractStep2Fragment_.builder()
                    .mProtocolId(mProtocolId)
                    .mPhoneNumber(mPhoneNumber)
                    .mPresentName(mPresentName)
                    .mSecondPartName(mSecondPartName)
                    .mUserName(mUserName)
                    .build();
        }

        @Override
        public String getPageTag() {
            return SignElectronicContractStep2Fragment.PAGE_TAG;
        }
    }
}
