/*
 * Lets a merchant create or edit a product's class, name, single picture, specification, sort
 * order, and either a durable flag or a shelf life. After injection it requests the shop's product
 * classes, and when the product id is non-zero it also requests the stored product to fill the
 * form. Saving runs as a chain: upload any local photo, merge the resulting URLs with existing
 * ones and keep the first, validate the fields in order, then send an insert-or-update request. On
 * success it opens AddProductFragment with the id the server returned.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_information;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.IdBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.product_manager.ProductManagerServerInterface;
import com.welbelia.mainland.cic_merchant.function.product_manager.adapter.ProductClassAdapter;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductBaseFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductMultiImageLoader;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductClassBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductDetailBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductIdBean;
import com.welbelia.mainland.publibs.compoundview.multiImageWidget.MultiImageCv;
import com.welbelia.mainland.publibs.imagemodule.MultiImageUploader;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EFragment(R.layout.fragment_product_information)
public class ProductInformationFragment extends AddProductBaseFragment {

    /**
     * Tag returned by the Builder so navigation can identify this page.
     */
    public static final String PAGE_TAG = ProductInformationFragment.class.getSimpleName();

    /**
     * Carries the shop id and product id. A product id of 0 marks a new product; it decides
     * whether the detail request runs and whether the life field can lock the durable box.
     */
    @FragmentArg
    IdBean mIdBean;

    @ViewById(R.id.sl_product_information)
    LinearLayout mLinearLayout;
    @ViewById(R.id.et_product_name_add_product)
    EditText mProductNameEditAddProduct;
    @ViewById(R.id.package_multi_image_cv)
    MultiImageCv mMultiImageCv;
    @ViewById(R.id.et_product_standard_add_product)
    EditText mProductStandardEditAddProduct;
    @ViewById(R.id.et_product_order_add_product)
    EditText mProductOrderEditAddProduct;
    @ViewById(R.id.check_is_durable_add_product)
    CheckBox mIsDurableCheckAddProduct;
    @ViewById(R.id.et_product_life_add_product)
    EditText mProductLifeEditAddProduct;
    @ViewById(R.id.tv_product_class_add_product)
    TextView mProductClassTvAddProduct;

    /**
     * A new window is built on every tap of the class field; the item click handler dismisses the
     * one built in the same call.
     */
    private PopupWindow mPopupWindow;
    /**
     * Filled from the class-list response. It stays null until then, and the class field only gets
     * its click handler after it is assigned.
     */
    private ArrayList<ProductClassBean> mProductClassBeans;
    /**
     * Class id sent on save. It is 0 until the user picks a class from the popup or the stored
     * product supplies one.
     */
    private long productClassId = 0;
    /**
     * The single picture URL sent on save. It is seeded from the stored product and reassigned by
     * dealWithImageUrl on every save attempt.
     */
    private String imageUrl = "";


    @AfterInject
    void afterInject() {
        initData();
        requestProductClass();
        // Editing needs the stored values; a product id of 0 skips this request, so a new product
        // starts with an empty form.
        if (mIdBean.getProductId() != 0){
            requestProductDetail();
        }
    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.product_information));

        mIsDurableCheckAddProduct.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking durable clears and disables the shelf-life field. The setText call
                // fires the watcher below with empty text, which re-enables the checkbox for a new
                // product.
                if (mIsDurableCheckAddProduct.isChecked()){
                    mProductLifeEditAddProduct.setEnabled(false);
                    mProductLifeEditAddProduct.setText("");
                } else {
                    mProductLifeEditAddProduct.setEnabled(true);
                }
            }
        });

        mProductLifeEditAddProduct.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
                // New products only: typing a shelf life disables the durable box, and clearing
                // the field enables it again, so the two inputs are never set together. When
                // editing, the box stays enabled whatever the field holds.
                if (mIdBean.getProductId() == 0){
                    if (!s.toString().isEmpty()) {
                        mIsDurableCheckAddProduct.setEnabled(false);
                    } else {
                        mIsDurableCheckAddProduct.setEnabled(true);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }
        });

        mMultiImageCv.initView(1, 1);
    }

    /**
     * Save begins with the photo upload; validation and the server request follow only from the
     * upload-done callback.
     */
    @Click(R.id.tv_save_add)
    void goto_addProduct() {
        upLoadImages();
    }

    private void upLoadImages() {
        // Only photos picked on the device are uploaded here; pictures already on the server come
        // from the network list and are merged in dealWithImageUrl.
        ArrayList<String> photoPathList = mMultiImageCv.getLocalBitmapPathList();
        AddProductMultiImageLoader loader = new AddProductMultiImageLoader(mActivity);
        loader.setListener(new MultiImageUploader.Listener() {
            @Override
            public void onUploadAllDone(ArrayList<String> imageUrlList) {
                dealWithImageUrl(imageUrlList);
            }

            @Override
            public void onUploadFail(int failPosition) {
                // A failed upload ends the chain here, so neither validation nor the save request
                // runs.
                Utils.showToast(mActivity, R.string.save_fail);
            }
        });
        loader.startUpload(photoPathList);
    }

    /**
     * Builds the final list with uploaded URLs first, then existing network URLs, and keeps only
     * the first. Example: one new photo plus one stored URL gives [uploaded, stored], so the new
     * photo wins. If the list is empty, imageUrl is cleared.
     */
    private void dealWithImageUrl(ArrayList<String> imageUrlList) {
        //先添加本地地址，后添加网络地址
        ArrayList<String> imageList = mMultiImageCv.getNetworkBitmapPathList();
        // A null network list is skipped, leaving only the uploaded URLs.
        if (imageList != null){
            for (String imageUrl : imageList){
                imageUrlList.add(imageUrl);
            }
        }
        if (imageUrlList.size()>0) {
            imageUrl = imageUrlList.get(0);
        } else {
            imageUrl = "";
        }

        // Validation runs only after the merge so the image check sees this attempt's picture.
        checkData();
    }

    private void checkData() {
        // Fields are checked top to bottom, and the first empty one shows its toast and stops. For
        // example, with a class chosen but no name, only the name prompt appears and nothing is
        // sent.
        if (mProductClassTvAddProduct.getText().toString().isEmpty()){
            Utils.showToast(mActivity, mActivity.getString(R.string.please_choose_product_classify));
            return ;
        }
        if (mProductNameEditAddProduct.getText().toString().isEmpty()){
            Utils.showToast(mActivity, mActivity.getString(R.string.please_input_product_name));
            return ;
        }
        if (imageUrl.isEmpty()){
            Utils.showToast(mActivity, mActivity.getString(R.string.please_add_product_picture));
            return ;
        }
        if (mProductStandardEditAddProduct.getText().toString().isEmpty()){
            Utils.showToast(mActivity, mActivity.getString(R.string.please_input_product_forms));
            return ;
        }
        if (mProductOrderEditAddProduct.getText().toString().isEmpty()){
            Utils.showToast(mActivity, mActivity.getString(R.string.please_input_product_sort_way));
            return ;
        }
        // Shelf life is required only for non-durable products; a checked durable box lets an
        // empty life field pass.
        if (!mIsDurableCheckAddProduct.isChecked() && mProductLifeEditAddProduct.getText().toString().isEmpty()){
            Utils.showToast(mActivity, mActivity.getString(R.string.please_input_the_expired_date));
            return ;
        }
        requestServerUpdateProductDetail();
    }


    private void initData(){

    }

    /**
     * 获取商品一级分类信息   --调用server获取商品一级分类信息
     */
    private void requestProductClass() {
        // With no logged-in user, the exception is printed and the request is still built with a
        // null token; the two other requests do the same.
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        // Requests the class list of the shop held in mIdBean.
        HttpRequestable httpRequestable =
                ProductManagerServerInterface.GetProductClassListSell.getInstance(token,mIdBean.getShopId());

        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getProductClass())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener getProductClass() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestUrl, String responseResult) {
                handleProductClassServerResult(responseResult);
            }
            @Override
            public void OnReceiveFailHttpResult(String requestUrl, String responseResult) {
                // Without classes the class check in checkData cannot pass for a new product, so a
                // network failure shows a toast and leaves the page.
                Utils.showToast(mActivity, R.string.network_erro);
                mActivity.getSupportFragmentManager().popBackStack();
            }
        };
    }

    private void handleProductClassServerResult(String responseResult) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String resultData) {
                parseProductClassResultData(resultData);
            }
        };
        // Only the success callback is overridden; its resultData is parsed as the class list.
        new CommonServerHandler(mActivity, responseResult, listener).start();
    }

    private void parseProductClassResultData(String resultData) {
        //解析数据
        mProductClassBeans = new Gson().fromJson(resultData, new TypeToken<ArrayList<ProductClassBean>>() {
        }.getType());
        // The click handler is attached only after mProductClassBeans is assigned, so the popup is
        // never built from an unset list.
        initProductClassTextView();
    }

    private void initProductClassTextView() {
        mProductClassTvAddProduct.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View view) {
                super.showMethodPathInLogCat();
                // An empty class list shows a toast instead of opening an empty popup.
                if (mProductClassBeans.size() >0){
                    showPopupWindow();
                } else {
                    Utils.showToast(mActivity, mActivity.getString(R.string.no_product_classify));
                }
            }
        });
    }

    private void showPopupWindow() {
        // 利用layoutInflater获得View
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.menu_product_popupwindow, null);
        ListView productListView = (ListView)view.findViewById(R.id.lv_popup_list);
        // The adapter shows the same list the item click handler indexes, so a row position maps
        // directly to a class.
        ProductClassAdapter productClassAdapter = new ProductClassAdapter(mActivity, mProductClassBeans);
        productListView.setAdapter(productClassAdapter);
        mPopupWindow = new PopupWindow(view, 742, 1000);
        // 设置可以获得焦点
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // 显示
        mPopupWindow.showAsDropDown(mProductClassTvAddProduct, 0, 0);
        productListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // A pick fills the class text that checkData tests and stores the id that is
                // actually sent. For example, tapping row 2 takes both the name and the id from
                // mProductClassBeans.get(2).
                mProductClassTvAddProduct.setText(mProductClassBeans.get(i).getClassName());
                mPopupWindow.dismiss();
                productClassId = mProductClassBeans.get(i).getProductClassId();
            }
        });
    }

    /**
     * 添加，更新商品信息   --调用server更新商品信息
     */
    private void requestServerUpdateProductDetail() {
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // The same UpdateOrInsertProduct request serves both cases; a new product passes product
        // id 0.
        long productId = mIdBean.getProductId();
        long shopId = mIdBean.getShopId();
        String productName = mProductNameEditAddProduct.getText().toString();
        // The sort-order text is converted to an int here; checkData has only ensured that it is
        // non-empty.
        int shopOrderNum = Integer.parseInt(mProductOrderEditAddProduct.getText().toString());
        String specification = mProductStandardEditAddProduct.getText().toString();
        boolean isDurable = mIsDurableCheckAddProduct.isChecked();
        String productLife = mProductLifeEditAddProduct.getText().toString();

        HttpRequestable httpRequestable = ProductManagerServerInterface.UpdateOrInsertProduct.getInstance(
                token, productId, productClassId, shopId, productName, imageUrl, shopOrderNum, specification, isDurable, productLife);

        // Sends the fields read above together with the shared productClassId and imageUrl.
        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(updateProductDetail())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener updateProductDetail() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestUrl, String responseResult) {
                handleUpdateProductServerResult(responseResult);
            }
            @Override
            public void OnReceiveFailHttpResult(String requestUrl, String responseResult) {
                // Unlike the two load requests, a failed save only shows a toast and keeps the
                // page and its entries open.
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    private void handleUpdateProductServerResult(String responseResult) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String resultData) {
                parseDetailResultData(resultData);
            }
        };
        new CommonServerHandler(mActivity, responseResult, listener).start();
    }

    private void parseDetailResultData(String resultData) {
        //解析数据
        ProductIdBean productIdBean = new Gson().fromJson(resultData, new TypeToken<ProductIdBean>() {
        }.getType());
        // The reply carries the product id, so AddProductFragment is rebuilt with the same shop id
        // and the id the server returned, which a newly inserted product needs.
        new AddProductFragment.Builder(mActivity, new IdBean(mIdBean.getShopId(), productIdBean.getProductId())).backBefore(AddProductFragment.PAGE_TAG).display();
        Utils.showToast(mActivity, R.string.save_success);
    }

    /**
     * 获取商品详情   --调用server获取商品详情
     */
    private void requestProductDetail() {
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        HttpRequestable httpRequestable =
                ProductManagerServerInterface.GetProductByProductIdSell.getInstance(token, mIdBean.getProductId());

        // Unlike the two other requests, this one sets no progress-dialog listener.
        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(getProductDetail())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener getProductDetail() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String requestUrl, String responseResult) {
                handleProductDetailServerResult(responseResult);
            }
            @Override
            public void OnReceiveFailHttpResult(String requestUrl, String responseResult) {
                Utils.showToast(mActivity, R.string.network_erro);
                // A product that fails to load cannot be shown for editing, so the page is left
                // via the back stack.
                mActivity.getSupportFragmentManager().popBackStack();
            }
        };
    }

    private void handleProductDetailServerResult(String responseResult) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String resultData) {
                parseProductDetailResultData(resultData);
            }
        };
        new CommonServerHandler(mActivity, responseResult, listener).start();
    }

    private void parseProductDetailResultData(String resultData) {
        //解析数据
        ProductDetailBean productDetailBean = new Gson().fromJson(resultData, new TypeToken<ProductDetailBean>() {
        }.getType());
        updateUi(productDetailBean);
    }

    private void updateUi(ProductDetailBean productDetailBean) {
        // imageUrl takes the stored logo; the next save attempt recomputes it from the widget's
        // lists.
        imageUrl = productDetailBean.getLogoImage();
        mProductClassTvAddProduct.setText(productDetailBean.getProductClassName());
        mProductNameEditAddProduct.setText(productDetailBean.getProductName());
        // The picture widget is refilled only when a logo exists; otherwise it keeps the setup
        // from initUI.
        if (!productDetailBean.getLogoImage().isEmpty()){
            ArrayList<String> list = new ArrayList<>();
            list.add(productDetailBean.getLogoImage());
            mMultiImageCv.setNetworkUrlList(list);
            mMultiImageCv.initView(1, 1);
        }
        mProductStandardEditAddProduct.setText(productDetailBean.getSpecification());
        mProductOrderEditAddProduct.setText(Integer.toString(productDetailBean.getShopOrderIndex()));
        // setChecked fires the checkbox listener, which clears the life field when durable is
        // checked. The life value is written afterwards, so the stored productLife is what ends up
        // shown. The watcher ignores this because the product id is non-zero.
        mIsDurableCheckAddProduct.setChecked(productDetailBean.isDurable());
        mProductLifeEditAddProduct.setText(productDetailBean.getProductLife());
        // Storing the class id lets a save keep the product's class without reopening the popup.
        productClassId = productDetailBean.getProductClassId();
    }

    public static class Builder extends AddProductFragmentBuilder<ProductInformationFragment> {
        private final IdBean mIdBean;

        public Builder(Context context, IdBean idBean) {
            super(context);
            mIdBean = idBean;
        }

        @Override
        public ProductInformationFragment create() {
            // The IdBean reaches the fragment as its FragmentArg through the generated
            // ProductInformationFragment_ builder, which is also what runs the annotated
            // afterInject and afterViews methods.
            return ProductInformationFragment_.builder().mIdBean(mIdBean).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }


}
