/*
 * Collects a new menu entry for a shop, made of a cropped picture, a name and an order index, and
 * submits it through MenuOperationPresenter as a create operation. The shop bean arrives in the
 * arguments under "ARG_NewShopBean", placed there by the nested Builder's create, and
 * onViewCreated copies its shop id into the presenter's edit argument before attaching the view.
 * Picture selection runs through CropActivity, and its result sets mImgFilePath, which the
 * preview, rotate and save handlers all read. The presenter reports back through
 * showEditMenuSuccUi or showEditMenuFailUi, and success finishes the host activity with RESULT_OK.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewAnimator;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.fun.crop.CropActivity;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.ResultBean;
import com.welbelia.fun.merchant.menuManagement.menu.presenter.MenuOperationPresenter;
import com.welbelia.fun.merchant.menuManagement.menu.view.base.MenuBaseFragment;
import com.welbelia.fun.merchant.menuManagement.menu.view.base.MenuBaseFragmentBuilder;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuCreatorView;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuOperationsView;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.view.EditTextByBytes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import rx.functions.Action1;

import rx_activity_result.Result;

public class MenuCreatorFragment extends MenuBaseFragment implements MenuCreatorView, MenuOperationsView {


    /**
     * Returned by Builder.getPageTag, so the page is tagged with the fragment's simple class name.
     */
    public static final String PAGE_TAG = MenuCreatorFragment.class.getSimpleName();


    /**
     * The view fields are package-private so MenuCreatorFragment$$ViewBinder can assign them in
     * bind and clear them in unbind.
     */
    TextView mMenuName;

    View mBtnTake;
    View ImageBox;

    ImageView mIconIv;
    View mChangeIconIv;
    ViewAnimator mViewAnimator;
    TextView mContentCountTv;
    EditTextByBytes mTextContentEt;
    TextView mContentCount1Tv;
    EditTextByBytes mTextContentEt1;
    Button mSaveBtn;
    ImageView mRotateIconIv;
    CheckBox mUploadCb;

    /**
     * Created anew in each onViewCreated and detached in onDestroyView, so it is only attached
     * while a view exists.
     */
    private MenuOperationPresenter mMenuOperationPresenter;
    /**
     * Null until a crop returns a path. The save handler treats an empty value as no picture
     * chosen and shows a prompt instead of submitting.
     */
    private String mImgFilePath;

    public MenuCreatorFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_fragment_creator, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    private ServerShopBean getServerShopBean() {
        // Requires the arguments bundle set by Builder.create. Without it, getArguments returns
        // null and this call throws.
        return getArguments().getParcelable("ARG_NewShopBean");
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mMenuOperationPresenter = new MenuOperationPresenter();
        // The shop id goes into the same edit argument object that the save handler later fills
        // with the remaining fields before it calls editMenu.
        mMenuOperationPresenter.getlEditMenuArg().setShopId(getServerShopBean().getShopId());
        mMenuOperationPresenter.attachView(this);
        uiAction();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(MenuCreatorFragment.this);
        mMenuOperationPresenter.detachView(false);
    }

    void dataAction() {
        initArgs();
    }

    void uiAction() {
        // getView is non-null here because uiAction runs from onViewCreated, after inflation.
        // Binding the same root again reassigns the same fields.
        View rootView = getView();
        findViews(rootView);
        initUI();
    }

    private void findViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        getToolBarManager().setTitle(R.string.server_shop_new_menu);

        // A shop class list id of 4 replaces the title and the name label with the product menu
        // strings; any other value keeps the generic title set above.
        if (getServerShopBean().getShopClassListId() == 4) {
            getToolBarManager().setTitle(getString(R.string.server_shop_new_product_menu));
            mMenuName.setText(R.string.server_shop_product_menu_name);
        }

        // Save starts disabled, and the afterTextChanged watcher on the name field enables it once
        // that field has text.
        mSaveBtn.setEnabled(false);
    }

    private void setOnInteractListener() {
        //textContentLimitBytes
        mTextContentEt.setMode2CalculateStringLength();
        // The name field is capped at 200 as EditTextByBytes counts it, and each change passes the
        // new count to the listener, which writes it into mContentCountTv.
        mTextContentEt.setBytesLimit(200);
        mTextContentEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int byteCount) {
                mContentCountTv.setText(byteCount + "/100");
            }
        });

        //textContent1LimitBytes
        mTextContentEt1.setMode2CalculateStringLength();
        // The order index field is capped at 4, and its count is shown as count over 4; for
        // example, two counted units display "2/4".
        mTextContentEt1.setBytesLimit(4);
        mTextContentEt1.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int byteCount) {
                mContentCount1Tv.setText(byteCount + "/4");
            }
        });

        // One debounced listener serves both the take button and the change icon, and either click
        // starts the same crop flow.
        OnDebouncedClickListener onUiElementClickListener = new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                switch (v.getId()) {
                    case R.id.btn_take_menu_fragment_creator:
                        smartCropper();
                        break;

                    case R.id.changeIconIv_menu_fragment_creator:
                        smartCropper();
                        break;
                }
            }
        };

        mBtnTake.setOnClickListener(onUiElementClickListener);
        mChangeIconIv.setOnClickListener(onUiElementClickListener);

        mIconIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Returning on an empty path keeps the preview from opening before a crop has
                // produced a file. The list holds that single path, and index 0 opens it first.
                final String imgFilePath = mImgFilePath;
                if (TextUtils.isEmpty(imgFilePath)) return;
                ArrayList<String> localImagePathList = new ArrayList<>();
                localImagePathList.add(imgFilePath);
                ImageModule.getInstance().showMultiImagePreviewPage(getActivity(), localImagePathList, 0);
            }
        });

        mTextContentEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save is enabled exactly while the name field is non-empty; whether a picture
                // exists is checked only later, in the confirm dialog.
                mSaveBtn.setEnabled(!TextUtils.isEmpty(s));
            }
        });

        mRotateIconIv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();

                // Decodes the current file, turns it a quarter turn with filtering, writes it back
                // through saveImage, then decodes the written file again so the preview shows what
                // was stored. Each tap adds another quarter turn, so four taps return the image to
                // its starting orientation.
                Matrix matrix = new Matrix();
                matrix.postRotate(90);

                Bitmap bitmap = BitmapFactory.decodeFile(mImgFilePath);
                Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                // saveImage returns a new path when the old file no longer exists, so the field is
                // taken from its result rather than kept.
                mImgFilePath = saveImage(getContext(), rotatedBitmap, mImgFilePath);
                Bitmap savedBitmap = BitmapFactory.decodeFile(mImgFilePath);
                mIconIv.setImageBitmap(savedBitmap);
            }
        });

        mSaveBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // Nothing is submitted until the user confirms the dialog, and the picture check
                // happens inside the confirm handler.
                mMenuOperationPresenter.showDialogWithCancel(getResourceString(R.string.server_shop_confirm_to_save),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if (!TextUtils.isEmpty(mImgFilePath)) {
                                    MenuServerInterface.EditMenuArg arg = mMenuOperationPresenter.getlEditMenuArg();
                                    // The create operation is sent with merchant menu id "0",
                                    // since the entry has no server id yet.
                                    arg.setOperation(MenuServerInterface.UploadMenuArg.getOperation_CREATE());
                                    // A checked upload box maps to active status "1" and an
                                    // unchecked one to "2".
                                    arg.setActiveStatus(mUploadCb.isChecked() ? "1" : "2");
                                    ArrayList<String> localImagePathList = new ArrayList<>();
                                    localImagePathList.add(mImgFilePath);
                                    arg.setMerchantMenuId("0");
                                    arg.setLocalBitmapPathList(localImagePathList);
                                    arg.setMenuName(mTextContentEt.getText().toString());
                                    // An empty order field is sent as "0"; otherwise the typed
                                    // text, for example "12", is sent unchanged.
                                    arg.setOrderIndex(!TextUtils.isEmpty(mTextContentEt1.getText().toString()) ? mTextContentEt1.getText().toString() : "0");
                                    // The one typed name fills the English, default and
                                    // traditional name fields alike.
                                    arg.setMenuNameEng(mTextContentEt.getText().toString());
                                    arg.setMenuName(mTextContentEt.getText().toString());
                                    arg.setMenuNameTra(mTextContentEt.getText().toString());
                                    mMenuOperationPresenter.editMenu();
                                } else showInfo(R.string.server_shop_select_pictures);
                            }
                        });

            }
        });
    }

    /**
     * Writes the bitmap over the file at path when that file exists; otherwise it names a new file
     * after the current millisecond time under the app's external "img" directory and returns that
     * new path. PNG is lossless, so the quality of 100 has no effect. On IOException the stack
     * trace is printed and the path is still returned.
     */
    public String saveImage(Context context, Bitmap bitmap, String path) {
        try {
            File file = new File(path);
            if (!file.exists()) {
                file = new File(context.getExternalFilesDir("img"), System.currentTimeMillis() + ".jpg");
                path = file.getAbsolutePath();
            }
            FileOutputStream outputStream = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            Log.e("saveImage", "saveImage+//" + path + "//" + file.getTotalSpace());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return path;
    }

    @Override
    public void showMenuEditorUI(MenuServerInterface.UploadMenuArg uploadMenuArg) {

    }

    private void smartCropper() {
        // photoFile points at scan.jpg under the app's external "img" directory and is handed to
        // CropActivity together with the current language mode.
        photoFile = new File(getActivity().getExternalFilesDir("img"), "scan.jpg");
        CropActivity.start(getActivity(), this, true, photoFile, AppConfiguration.getInstance().getLanguageMode())
                .subscribe(new Action1<Result<MenuCreatorFragment>>() {
                    @Override
                    public void call(Result<MenuCreatorFragment> menuCreatorFragmentResult) {
                        // Only RESULT_OK goes on. targetUI supplies the fragment instance the
                        // result library tracks, which can differ from this one if the fragment
                        // was recreated while the crop ran.
                        if (menuCreatorFragmentResult.resultCode() == Activity.RESULT_OK) {
                            Intent data = menuCreatorFragmentResult.data();
                            MenuCreatorFragment menuCreatorFragment = menuCreatorFragmentResult.targetUI();
                            menuCreatorFragment.smartCropperCallBack(data);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Errors from the result stream are only printed, and the screen stays as
                        // it was.
                        throwable.printStackTrace();
                    }
                });
    }

    File photoFile;

    private void smartCropperCallBack(Intent data) {
        // Swaps the take button for the image box, so the preview, change and rotate controls
        // become reachable only after a crop succeeds.
        mBtnTake.setVisibility(View.GONE);
        ImageBox.setVisibility(View.VISIBLE);
        mImgFilePath = data.getStringExtra("EXTRA_ImgFilePath");
        Log.d("mImgFilePath", "mImgFilePath //" + mImgFilePath);
        // CENTER_INSIDE scales the picture down to fit the view without cropping it.
        new ImageBuilder().setImageScaleType(ImageView.ScaleType.CENTER_INSIDE).display(mIconIv, mImgFilePath);
    }

    @Override
    public void showEditMenuSuccUi(MenuServerInterface.EditMenuArg arg, ResultBean resultBean) {
        showInfo(R.string.server_shop_save_success);
        // RESULT_OK tells the calling activity that a menu was created, and finish then closes the
        // host.
        getActivity().setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showEditMenuFailUi(MenuServerInterface.EditMenuArg arg) {
        showInfo(R.string.server_shop_save_failed);
    }

    @Override
    public void showUploadEditedMenuSuccUi(MenuServerInterface.UploadMenuArg arg, ResultBean resultBean) {
    }

    @Override
    public void showUploadEditedMenuFailUi(MenuServerInterface.UploadMenuArg arg) {
    }


    private void initArgs() {
    }


    /**
     * Implements Parcelable so the builder can be stored and recreated. Only the shop bean is
     * written and read back, so a builder restored from a parcel carries no context.
     */
    public static class Builder extends MenuBaseFragmentBuilder<MenuCreatorFragment> implements Parcelable {
        private ServerShopBean mServerShopBean;

        public Builder(Context context, ServerShopBean serverShopBean) {
            super(context);
            this.mServerShopBean = serverShopBean;
        }

        /**
         * Carries the shop bean the caller holds, as the context constructor does; the host sets
         * the context before display.
         */
        public static Builder newAdditionInstance(ServerShopBean serverShopBean) {
            return new Builder(null, serverShopBean);
        }

        @Override
        public MenuCreatorFragment create() {
            MenuCreatorFragment fragment = new MenuCreatorFragment();
            Bundle args = new Bundle();
            // This key must match the one getServerShopBean reads, or the fragment finds no shop
            // bean.
            args.putParcelable("ARG_NewShopBean", mServerShopBean);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return MenuCreatorFragment.PAGE_TAG;
        }

        protected Builder() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.mServerShopBean, flags);
        }

        protected Builder(Parcel in) {
            // Reads the bean with ServerShopBean's class loader, matching the single
            // writeParcelable in writeToParcel; reads must stay in the same order as those writes.
            this.mServerShopBean = in.readParcelable(ServerShopBean.class.getClassLoader());
        }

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
