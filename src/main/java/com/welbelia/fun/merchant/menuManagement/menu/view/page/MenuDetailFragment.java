/*
 * Shows one menu's details for editing, and sends an edit or a deletion through a presenter.
 * onViewCreated reads the menu id and shop bean from the arguments that Builder.create writes. It
 * creates a detail presenter for the menu and an operation presenter whose shared EditMenuArg is
 * filled before each request, then wires the listeners and asks for the menu. showMenuDetailUi
 * fills in the name, order and image, and mImgFilePath then tracks the current image, either as a
 * remote URL or as a local file that the crop and rotate actions replace. Save and delete both
 * confirm through a dialog first, and a success sets RESULT_OK and closes the host activity.
 */
package com.welbelia.fun.merchant.menuManagement.menu.view.page;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.fun.crop.CropActivity;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.MenuBean;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.ResultBean;
import com.welbelia.fun.merchant.menuManagement.menu.presenter.MenuDetailPresenter;
import com.welbelia.fun.merchant.menuManagement.menu.presenter.MenuOperationPresenter;
import com.welbelia.fun.merchant.menuManagement.menu.view.base.MenuBaseFragment;
import com.welbelia.fun.merchant.menuManagement.menu.view.base.MenuBaseFragmentBuilder;
import com.welbelia.fun.merchant.menuManagement.menu.view.inter.MenuDetailView;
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

/**
 * Implements MenuDetailView for the load results and MenuOperationsView for the edit and delete
 * results.
 */
public class MenuDetailFragment extends MenuBaseFragment implements MenuDetailView, MenuOperationsView {

    /**
     * Builder.getPageTag returns this tag, so the page tag is the class's simple name.
     */
    public static final String PAGE_TAG = MenuDetailFragment.class.getSimpleName();
    /**
     * The view binder assigns these view fields on bind and sets them to null on unbind, so they
     * are only usable between onCreateView and onDestroyView.
     */
    ImageView mCurrentImage;
    ImageView mRotateIconIv;
    TextView mMenuName;
    View mBtnTake;
    View mChangeIconIv;
    TextView mContentCountTv;
    EditTextByBytes mTextContentEt;
    TextView mContentCount1Tv;
    EditTextByBytes mTextContentEt1;
    Button mSaveBtn;
    Button mDeleteBtn;
    /**
     * Target file for the crop screen, set each time smartCropper runs.
     */
    File photoFile;
    private MenuDetailPresenter mMenuDetailPresenter;
    private MenuOperationPresenter mMenuOperationPresenter;
    /**
     * Current image location: the menu's image URL after loading, or a local file path after a
     * crop or rotate. Save and preview both branch on this value.
     */
    private String mImgFilePath;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The container is passed only for layout params; the fragment system adds the returned
        // view itself.
        View rootView = inflater.inflate(R.layout.menu_fragment_detail, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be made through Builder.create, because it reads these argument keys.
        String menuId = getArguments().getString("ARG_MenuId");
        mMenuDetailPresenter = new MenuDetailPresenter(menuId);
        mMenuDetailPresenter.attachView(this);
        mMenuOperationPresenter = new MenuOperationPresenter();
        // The shop id goes on the shared edit argument up front, because save and delete both
        // reuse that same object.
        mMenuOperationPresenter.getlEditMenuArg().setShopId(getServerShopBean().getShopId());
        mMenuOperationPresenter.attachView(this);
        // Listeners are wired before the detail request, so the views are ready when the menu is
        // shown.
        uiAction();
        mMenuDetailPresenter.updateMenuDetail();
    }

    private ServerShopBean getServerShopBean() {
        return (ServerShopBean) getArguments().getParcelable("ARG_NewShopBean");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenters are detached before unbind clears the view fields.
        mMenuOperationPresenter.detachView(false);
        mMenuDetailPresenter.detachView(false);
        ButterKnife.unbind(this);
    }

    /**
     * Runs from onAttach; initArgs has an empty body, so this step sets nothing.
     */
    void dataAction() {
        initArgs();
    }

    private void initArgs() {
    }

    void uiAction() {
        // Binds against getView(), the same root returned by onCreateView, repeating the bind done
        // there.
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

    private void initViews() {
        getToolBarManager().setTitle(getString(R.string.server_shop_menu_edit));
        // For a shop class list id of 4, the title and the name label switch to the product
        // wording.
        if (getServerShopBean().getShopClassListId() == 4) {
            getToolBarManager().setTitle(getString(R.string.server_shop_product_menu_edit));
            mMenuName.setText(R.string.server_shop_product_menu_name);
        }
        // Name field: it gets a byte limit, and each change reports the current count to
        // mContentCountTv.
        mTextContentEt.setMode2CalculateStringLength();
        mTextContentEt.setBytesLimit(200);
        mTextContentEt.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentCount) {
                mContentCountTv.setText(currentCount + "/" + 100);
            }
        });
        // Order field: limit 4, with the counter shown against 4, e.g. a count of 2 shows as 2/4.
        mTextContentEt1.setMode2CalculateStringLength();
        mTextContentEt1.setBytesLimit(4);
        mTextContentEt1.setListener(new EditTextByBytes.Listener() {
            @Override
            public void onTextChange(int currentCount) {
                mContentCount1Tv.setText(currentCount + "/" + 4);
            }
        });
    }

    private void setOnInteractListener() {
        mTextContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Save stays disabled while the name field is empty, e.g. clearing the name greys
                // the button out.
                mSaveBtn.setEnabled(!TextUtils.isEmpty(s));
            }
        });
        // Rotates whatever the image view currently draws. The drawing cache gives a bitmap of the
        // view, and rotateImage turns it 90 degrees. saveImage writes it and may return a new
        // path, and the rotated bitmap then replaces the one on screen.
        mRotateIconIv.setOnClickListener(new OnDebouncedClickListener(){
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                showLoadingDialog(true);
                // The cache is enabled only for this capture and is disabled again before the
                // dialog closes.
                mCurrentImage.setDrawingCacheEnabled(true);
                Bitmap oldBitmap = mCurrentImage.getDrawingCache();
                Bitmap bitmap = rotateImage(oldBitmap);
                // When mImgFilePath is a URL rather than an existing file, saveImage creates a new
                // local file. The next save then sends the rotated image as a local path.
                mImgFilePath = saveImage(getContext(),bitmap,mImgFilePath);
                mCurrentImage.setImageBitmap(bitmap);
                mCurrentImage.setDrawingCacheEnabled(false);
                dismissLoadingDialog();
            }
        });
        OnDebouncedClickListener onDebouncedClickListener = new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                smartCropper();
            }
        };
        // The change-icon view opens the crop screen.
        mChangeIconIv.setOnClickListener(onDebouncedClickListener);
        mCurrentImage.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                String imgFilePath = mImgFilePath;
                // With no image path there is nothing to preview.
                if (TextUtils.isEmpty(imgFilePath)) {
                    return;
                }
                ArrayList<String> imagePathList = new ArrayList<>();
                imagePathList.add(imgFilePath);
                // Opens the preview on a one-item list at index 0.
                ImageModule.getInstance().showMultiImagePreviewPage(getActivity(), imagePathList, 0);
            }
        });
        mDeleteBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMenuOperationPresenter.showDialogWithCancel(getResourceString(com.welbelia.pay.R.string.util_dialog_confirm_to_delete),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Delete reuses the shared argument, setting operation DELETE and
                                // the menu's merchant menu id.
                                MenuServerInterface.EditMenuArg lEditMenuArg = mMenuOperationPresenter.getlEditMenuArg();
                                lEditMenuArg.setOperation("DELETE");
                                lEditMenuArg.setMerchantMenuId(mMenuDetailPresenter.getMenuBean().getMerchantMenuId());
                                mMenuOperationPresenter.editMenu();
                            }
                        });
            }
        });
        mSaveBtn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mMenuOperationPresenter.showDialogWithCancel(getResourceString(R.string.server_shop_confirm_to_save),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                MenuServerInterface.EditMenuArg lEditMenuArg = mMenuOperationPresenter.getlEditMenuArg();
                                lEditMenuArg.setOperation("EDIT");
                                lEditMenuArg.setMerchantMenuId(mMenuDetailPresenter.getMenuBean().getMerchantMenuId());

                                ArrayList<String> imgList = new ArrayList<>();
                                // An empty path sends no image, and a local path goes into the
                                // upload list. A path starting with http is treated as the
                                // existing remote image, so the menu's original image path is sent
                                // as the URL instead.
                                if (!TextUtils.isEmpty(mImgFilePath)){
                                    if (!mImgFilePath.startsWith("http")){
                                        imgList.add(mImgFilePath);
                                    }else {
                                        //网络图片
                                        //原始图片
                                        lEditMenuArg.setImgUrl(mMenuDetailPresenter.getMenuBean().getOriginalImgPath());
                                    }
                                }
                                // The list is set even when empty, which replaces any paths left
                                // on the shared argument by an earlier attempt.
                                lEditMenuArg.setLocalBitmapPathList(imgList);

                                // Active status is kept from the loaded menu. The name field fills
                                // the menu name and also setMenuNameEng and setMenuNameTra, and
                                // the order field is sent as text.
                                lEditMenuArg.setActiveStatus(String.valueOf(mMenuDetailPresenter.getMenuBean().getActiveStatus()));
                                lEditMenuArg.setMenuName(mTextContentEt.getText().toString());
                                lEditMenuArg.setOrderIndex(mTextContentEt1.getText().toString());
                                lEditMenuArg.setMenuNameEng(mTextContentEt.getText().toString());
                                lEditMenuArg.setMenuNameTra(mTextContentEt.getText().toString());
                                mMenuOperationPresenter.editMenu();
                            }
                        });
            }
        });
    }


    /**
     * 通过角度旋转
     *
     * @param angle 角度
     */
    private void rotate(float angle) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, angle,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                0.5f);
        rotateAnimation.setDuration(0);
        rotateAnimation.setFillAfter(true); // 设置保持动画最后的状态
        mCurrentImage.startAnimation(rotateAnimation); // 开始动画
    }

    private void smartCropper() {
        // The crop result goes to scan.jpg in the app's external img directory, and every crop
        // reuses that file.
        photoFile = new File(getActivity().getExternalFilesDir("img"), "scan.jpg");
        // Only RESULT_OK is handled, so a cancelled crop leaves the image unchanged. The callback
        // goes through result.targetUI(), the fragment passed as target below, rather than
        // capturing this.
        Action1<Result<MenuDetailFragment>> mOnResult = new Action1<Result<MenuDetailFragment>>() {
            @Override
            public void call(Result<MenuDetailFragment> result) {
                int resultCode = result.resultCode();
                if (resultCode == Activity.RESULT_OK) {
                    Intent data = result.data();
                    result.targetUI().smartCropperCallBack(data);
                }
            }
        };
        // Errors from the result stream are only printed.
        Action1<Throwable> mOnError = new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        };

        CropActivity.start(getActivity(),  // Context
                this,  // Target UI
                true,
                photoFile,  //Photo Save File
                AppConfiguration.getInstance().getLanguageMode()
        )
                .subscribe(mOnResult, mOnError);
    }

    public void smartCropperCallBack(Intent data) {
        // The crop screen returns the new file path in EXTRA_ImgFilePath, and it replaces
        // mImgFilePath, which save and preview then use.
        mImgFilePath = data.getStringExtra("EXTRA_ImgFilePath");
        // All caches are disabled, so the image is read from the file again rather than from a
        // cached copy.
        new ImageBuilder()
                .disableAllCache()
                .display(mCurrentImage, mImgFilePath);
        mCurrentImage.setDrawingCacheEnabled(false);
    }

    /**
     * Rotates by 90 degrees with a matrix into a new filtered bitmap, so width and height swap,
     * e.g. 400x300 becomes 300x400.
     */
    public static Bitmap rotateImage(Bitmap originBitmap) {
        int width = originBitmap.getWidth();
        int height = originBitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postRotate(90);
        Log.e("rotateImage", "rotateImage +width:" + width + "/ height :" + height);
        Bitmap resizedBitmap = Bitmap.createBitmap(originBitmap, 0, 0, width, height, matrix, true);
        Canvas canvas = new Canvas(resizedBitmap);
        canvas.rotate(90);
        Log.e("resizedBitmap", "resizedBitmap +width:" + resizedBitmap.getWidth() + "/ height :" + resizedBitmap.getHeight());
        return resizedBitmap;
    }

    /**
     * 将图片保存到本地
     */
    public static String saveImage(Context context, Bitmap bm,String path) {
        try {
            // A path that is not an existing file, such as a remote URL, is replaced by a new file
            // in the app's external img directory, named after the current time in milliseconds.
            // An existing file is overwritten in place.
            File file = new File(path);
            if (!file.exists()){
                file =new File(context.getExternalFilesDir("img"), System.currentTimeMillis() + ".jpg");
                path = file.getAbsolutePath();
            }
            FileOutputStream fos = new FileOutputStream(file);
            // The data is written as PNG whatever the file extension, and PNG ignores the quality
            // value of 100.
            bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            Log.e("saveImage", "saveImage+//" + path + "//" + file.getTotalSpace());
        } catch (IOException e) {
            // On IOException the stack trace is printed and the path is still returned, which may
            // point at a file that was never written.
            e.printStackTrace();
        }
        return path;
    }

    @Override
    public void showEmptyMenuDetailUi() {

    }

    /**
     * Fills the form from the loaded MenuBean. The merchant menu id is set here from getMenuId,
     * and save and delete set it again from getMerchantMenuId before each request.
     */
    @Override
    public void showMenuDetailUi() {
        MenuBean menuBean = mMenuDetailPresenter.getMenuBean();
        MenuServerInterface.EditMenuArg lEditMenuArg = mMenuOperationPresenter.getlEditMenuArg();
        lEditMenuArg.setMerchantMenuId(menuBean.getMenuId());
        mTextContentEt.setText(menuBean.getMenuName());
        // Places the cursor after the last character of each field.
        mTextContentEt.setSelection(menuBean.getMenuName().length());
        mTextContentEt1.setText(String.valueOf(menuBean.getOrderIndex()));
        mTextContentEt1.setSelection(String.valueOf(menuBean.getOrderIndex()).length());
        // The rotate icon is hidden once loading reports progress or fails; a success leaves it as
        // it is.
        new ImageBuilder().setOnLoadingListener(new ImageBuilder.OnLoadingListener() {
            @Override
            public void loading(int progress) {
                mRotateIconIv.setVisibility(View.GONE);
            }


            @Override
            public void loadSucc() {

            }

            @Override
            public void loadFail() {
                mRotateIconIv.setVisibility(View.GONE);
            }
        })
                .setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                .display(mCurrentImage, menuBean.getImgUrl());
        mCurrentImage.setDrawingCacheEnabled(false);
        // The URL becomes mImgFilePath, so an untouched image is saved by URL, and the first
        // rotate copies it to a new local file.
        mImgFilePath = menuBean.getImgUrl();
        // Save is enabled only when the loaded name is non-empty.
        mSaveBtn.setEnabled(! TextUtils.isEmpty(mTextContentEt.getText().toString()));
    }

    @Override
    public void showFailMenuDetailUi() {

    }

    @Override
    public void showLoadingMenuDetailUi() {

    }

    @Override
    public void showEditMenuSuccUi(MenuServerInterface.EditMenuArg editMenuArg, ResultBean resultBean) {
        // Both operations report RESULT_OK to the calling activity and close it before showing the
        // message; any other operation string is ignored.
        switch (editMenuArg.getOperation()){
            case "EDIT":
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                showInfo(R.string.server_shop_save_success);
                break;
            case "DELETE":
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
                showInfo(R.string.server_shop_delete_successfully);
                break;
            default:
                break;
        }
    }

    @Override
    public void showEditMenuFailUi(MenuServerInterface.EditMenuArg editMenuArg) {
        // A failure only shows a message and leaves the page open for another try.
        switch (editMenuArg.getOperation()){
            case "EDIT":
                showInfo(R.string.server_shop_save_failed);
                break;
            case "DELETE":
                showInfo(R.string.server_shop_operate_fail);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the fragment with its menu id and shop bean as arguments, and can itself be written
     * to a Parcel.
     */
    public static class Builder extends MenuBaseFragmentBuilder<MenuDetailFragment>
            implements Parcelable {

        private String mMenuId;
        private ServerShopBean mServerShopBean;

        public String getMenuId() {
            return mMenuId;
        }

        public void setMenuId(String menuId) {
            this.mMenuId = menuId;
        }

        public Builder(Context context,String menuId,  ServerShopBean serverShopBean) {
            super(context);
            this.mMenuId = menuId;
            mServerShopBean = serverShopBean;
        }

        @Override
        public MenuDetailFragment create() {
            // The argument keys here must match the ones read in onViewCreated and
            // getServerShopBean.
            MenuDetailFragment f = new MenuDetailFragment();
            Bundle args = new Bundle();
            args.putString("ARG_MenuId", mMenuId);
            args.putParcelable("ARG_NewShopBean", mServerShopBean);
            f.setArguments(args);
            return f;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            // The write order is shop bean, then menu id. The Parcel constructor reads in that
            // same order, so the two must change together.
            parcel.writeParcelable(this.mServerShopBean, i);
            parcel.writeString(this.mMenuId);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public MenuDetailFragment.Builder createFromParcel(Parcel source) {
                return new MenuDetailFragment.Builder(source);
            }

            @Override
            public MenuDetailFragment.Builder[] newArray(int size) {
                return new MenuDetailFragment.Builder[size];
            }
        };

        protected Builder(Parcel in) {
            // The ServerShopBean class loader is passed so the bean can be read back from the
            // parcel.
            this.mServerShopBean = in.readParcelable(ServerShopBean.class.getClassLoader());
            this.mMenuId = in.readString();
        }
    }
}
