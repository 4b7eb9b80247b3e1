/*
 * Edits the list of specifications for one product. Each specification has a getCollectively()
 * value and a spec list of AttributeBean entries. After injection it fetches the saved
 * specifications when the product id is not 0, and builds a ProductStandardAdapter over the reply,
 * or over a single blank specification if the reply is empty. The add button appends a blank
 * specification with a placeholder entry; it is greyed out after an add or when the fetched list
 * has two or more entries, and is re-enabled when the adapter reports a removal. Saving reads the
 * current list from the adapter, validates every entry, strips placeholder entries, sends the list
 * as JSON and shows the add-product page on success.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_standard;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.bean.IdBean;
import com.welbelia.mainland.cic_merchant.common.bean.ResponeDataBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.product_manager.ProductManagerServerInterface;
import com.welbelia.mainland.cic_merchant.function.product_manager.adapter.ProductStandardAdapter;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductBaseFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.AttributeBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductStandardBean;
import com.welbelia.mainland.publibs.layout_manager.HsaLinearLayoutManager;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.lang.reflect.Type;
import java.util.ArrayList;

@EFragment(R.layout.fragment_productform_layout)
public class ProductStandardFragment extends AddProductBaseFragment {

    public static final String PAGE_TAG = ProductStandardFragment.class.getSimpleName();

    /**
     * Carries the product id. With id 0 no fetch is made, so no adapter is created and both
     * buttons do nothing.
     */
    @FragmentArg
    IdBean mIdBean;

    @ViewById(R.id.productform_recycler)
    RecyclerView mRecyclerView;
    @ViewById(R.id.btn_addproduct)
    Button mButton;
    @ViewById(R.id.btn_save_operator)
    Button mSaveButton;
    @ViewById(R.id.ll_addproduform)
    RelativeLayout mRelativeLayout;

    /**
     * Created only on the fetch reply path (updateStandard or showEmptyStandard); both button
     * handlers return early while it is null.
     */
    private ProductStandardAdapter mProductStandardAdapter;
    private ResponeDataBean<ArrayList<ProductStandardBean>> mProductStandardBeanResponeDataBean = new ResponeDataBean<>();
    /**
     * JSON of the validated list, written by checkData just before requestServerUpdateStandard
     * reads it.
     */
    private String specNameJson = "";

    /**
     * The list last given to an adapter; addStandard appends its blank specification here.
     */
    private ArrayList<ProductStandardBean> mProductStandardBeanArrayList = new ArrayList<>();
    /**
     * Latest list delivered by the adapter for saving. It starts empty, and an empty list makes
     * checkData do nothing.
     */
    private ArrayList<ProductStandardBean> mProductStandardBeans = new ArrayList<>();
    /**
     * Built in initUI and passed to each new adapter, so that a removed item re-enables the add
     * button.
     */
    private ProductStandardAdapter.ItemClickListener mItemClickListener;


    /**
     * A product id of 0 skips the fetch entirely.
     */
    @AfterInject
    void afterInject() {

        if (mIdBean.getProductId() != 0) {

            requestServerGetStandard();

        }

    }

    @AfterViews
    void afterViews() {

        initUI();
    }

    /**
     * Sets the title and a vertical layout manager, and builds the removal listener before any
     * adapter exists.
     */
    private void initUI() {


        mToolBarManager.setTitle(this.getString(R.string.Commodity_specification));


        HsaLinearLayoutManager layoutManager = new HsaLinearLayoutManager(mActivity);
        layoutManager.setOrientation(HsaLinearLayoutManager.VERTICAL);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
        // When the adapter reports a removal, the add button is enabled again with its normal
        // background, undoing the grey state set by addStandard or by the fetch.
        mItemClickListener = new ProductStandardAdapter.ItemClickListener() {
            @Override
            protected void onRemoveItem() {
                mButton.setEnabled(true);
                mButton.setBackgroundResource(R.drawable.button_shape);

            }
        };
    }

    /**
     * Checks only the first specification the adapter returns. An empty getCollectively() value,
     * or fewer than two entries in its spec list, stops the add with a toast. For example, a first
     * entry with one spec entry is refused, while one with two lets addStandard run. An empty list
     * from the adapter does nothing.
     */
    @Click(R.id.btn_addproduct)
    void addProductStandard() {

        if (mProductStandardAdapter != null) {

            mProductStandardAdapter.getStandardList(new ProductStandardAdapter.OnStandardCallBack() {

                @Override
                public void OnReturnStandard(ArrayList<ProductStandardBean> standardBeans) {


                    if (standardBeans.size() > 0) {

                        ProductStandardBean bean = standardBeans.get(0);

                        if (bean.getCollectively().isEmpty()) {

                            Utils.showToast(mActivity, mActivity.getString(R.string.lack_of_product_form));

                        } else if (bean.getOneSpecList().size() < 2) {

                            Utils.showToast(mActivity, mActivity.getString(R.string.lack_of_form_preference));

                        } else {

                            addStandard();
                        }

                    }
                }
            });
        }
    }

    /**
     * Appends a blank specification whose only spec entry is a placeholder AttributeBean with the
     * add_suffix text in each string field. It then disables and greys out the add button, so only
     * one blank entry can be added until a removal re-enables it.
     */
    private void addStandard() {

        // Setting a fresh layout manager makes the RecyclerView lay out again; no adapter notify
        // call is made here.
        HsaLinearLayoutManager layoutManager = new HsaLinearLayoutManager(mActivity);
        layoutManager.setOrientation(HsaLinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        ProductStandardBean productStandardBean = new ProductStandardBean();
        ArrayList<AttributeBean> attributeBeans = new ArrayList<>();

        AttributeBean attributeBean = new AttributeBean(0, getContext().getString(R.string.add_suffix), getContext().getString(R.string.add_suffix), getContext().getString(R.string.add_suffix));

        attributeBeans.add(attributeBean);

        productStandardBean.setOneSpecList(attributeBeans);

        mProductStandardBeanArrayList.add(productStandardBean);

        mButton.setEnabled(false);
        mButton.setBackgroundResource(R.drawable.button_grey_shape);
    }

    @Click(R.id.btn_save_operator)
    void goto_ProductAttributeFragment() {

        // Until the spec reply has set the adapter there is nothing to save, as with the add button.
        if (mProductStandardAdapter == null) {
            return;
        }

        // checkData reads mProductStandardBeans right after this call. It sees the fresh list only
        // if getStandardList runs the callback before returning; otherwise it validates the
        // previous list.
        mProductStandardAdapter.getStandardList(new ProductStandardAdapter.OnStandardCallBack() {
            @Override
            public void OnReturnStandard(ArrayList<ProductStandardBean> standardBeans) {

                mProductStandardBeans = standardBeans;

            }
        });
        checkData(mProductStandardBeans);

    }


    /**
     * Stops at the first entry that has an empty getCollectively() value or exactly one spec
     * entry, and shows a toast. canDo ends true only if every entry passes, and stays false for an
     * empty list; a spec list of size 0 is not rejected here. Example: entries with 3 and 2 spec
     * entries pass, while a second entry with 1 stops the save.
     */
    private void checkData(ArrayList<ProductStandardBean> standardBeans) {

        boolean canDo = false;

        for (int i = 0; i < standardBeans.size(); i++) {

            String collectively = standardBeans.get(i).getCollectively();

            if (collectively.isEmpty()) {

                Utils.showToast(mActivity, R.string.please_input_product_forms);

                canDo = false;
                break;

            } else {

                if ((standardBeans.get(i).getOneSpecList().size()) == 1) {

                    Utils.showToast(mActivity, mActivity.getString(R.string.please_input_product_forms_preference_first));

                    canDo = false;
                    break;
                }

                canDo = true;
            }


        }

        if (canDo) {

            // Removes spec entries whose name equals the add_suffix placeholder text from the
            // beans' own lists, in place, before serialising.
            for (int i = 0; i < standardBeans.size(); i++) {

                ProductStandardBean standardBean = standardBeans.get(i);

                ArrayList<AttributeBean> attributeBeans = standardBean.getOneSpecList();

                for (int j = 0; j < attributeBeans.size(); j++) {

                    AttributeBean bean = attributeBeans.get(j);

                    String addSuffix = mActivity.getResources().getString(R.string.add_suffix);

                    if (addSuffix.equals(bean.getName())) {

                        attributeBeans.remove(j);

                    }

                }
            }

            // Gson writes the whole list, with its fields as they stand, into specNameJson for the
            // update request.
            Gson gson = new Gson();
            specNameJson = gson.toJson(standardBeans);

            requestServerUpdateStandard();

        }


    }

    /**
     * Sends the product id and specNameJson to UpdateOrInsertSpecName. A missing login only prints
     * the exception and sends a null token.
     */
    private void requestServerUpdateStandard() {

        String token = null;

        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();

        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }

        HttpRequestable httpRequestable = ProductManagerServerInterface.UpdateOrInsertSpecName.getInstance(token, mIdBean.getProductId(), specNameJson);

        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(updateProductStandard())
                .start();


    }

    /**
     * A transport failure only shows a network-error toast and leaves the page open with the edits
     * in place.
     */
    private ServerRequest.OnReceiveHttpResultListener updateProductStandard() {

        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String arg0, String arg1) {
                handleUpdateServerResult(arg1);

            }

            @Override
            public void OnReceiveFailHttpResult(String arg0, String arg1) {
                Utils.showToast(mActivity, R.string.network_erro);

            }
        };

    }

    /**
     * On the success code it toasts and displays the AddProductFragment page through its builder
     * with backBefore(AddProductFragment.PAGE_TAG). Any other code goes to CommonServerHandler
     * only to show the save-failed toast, which is skipped for the user-offline status.
     */
    private void handleUpdateServerResult(String result) {

        int errorCode = ErrorCodeDataBean.getErrorCode(result, mActivity);

        if (errorCode == RequestStatus.SUCC_CODE) {

            Utils.showToast(mActivity, R.string.save_success);

            new AddProductFragment.Builder(mActivity, mIdBean).backBefore(AddProductFragment.PAGE_TAG).display();

        } else {

            CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
                @Override
                protected void onResultSucc(RequestStatus requestStatus, String s) {

                }

                @Override
                protected void onResultFail(RequestStatus status, String errorCode) {
                    if (status.getStateCode() != CommonServerHandler.CODE_USER_OFFLINE) {
                        Utils.showToast(mActivity, R.string.save_fail);
                    }
                }
            };
            new CommonServerHandler(mActivity, result, listener).start();

        }

    }


    /**
     * Fetches the saved specifications for the product; the reply goes to the listener built by
     * getProductStandard.
     */
    private void requestServerGetStandard() {


        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();

        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpRequestable httpRequestable = ProductManagerServerInterface.GetSpecNameSell.getInstance(token, mIdBean.getProductId());

        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getProductStandard())
                .start();

    }

    /**
     * A transport failure shows a network-error toast and pops this fragment off the back stack.
     */
    private ServerRequest.OnReceiveHttpResultListener getProductStandard() {


        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String arg0, String arg1) {
                handleProductStandardServerResult(arg1);

            }

            @Override
            public void OnReceiveFailHttpResult(String arg0, String arg1) {
                Utils.showToast(mActivity, R.string.network_erro);
                mActivity.getSupportFragmentManager().popBackStack();

            }
        };
    }

    /**
     * Parsing happens only when CommonServerHandler reports a success status.
     */
    private void handleProductStandardServerResult(String result) {

        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String data) {

                parseProductStandardResultData(data);

            }
        };
        new CommonServerHandler(mActivity, result, listener).start();
    }


    /**
     * Replaces mProductStandardBeanArrayList with the parsed list. A non-empty list gets an
     * adapter, and with two or more entries the add button starts greyed out. A null or empty
     * result falls back to one blank specification.
     */
    private void parseProductStandardResultData(String data) {

        Gson gson = new Gson();
        //构造要解析成的类型
        Type type = new TypeToken<ArrayList<ProductStandardBean>>() {
        }.getType();

        mProductStandardBeanArrayList = gson.fromJson(data, type);

        if (mProductStandardBeanArrayList != null && mProductStandardBeanArrayList.size() > 0) {

            updateStandard(mProductStandardBeanArrayList);

            if (mProductStandardBeanArrayList.size() >= 2) {

                mButton.setEnabled(false);
                mButton.setBackgroundResource(R.drawable.button_grey_shape);

            }

        } else {

            showEmptyStandard();

        }

    }

    /**
     * Inflates the empty-state layout without a parent and appends it to the root RelativeLayout.
     */
    private void showEmptyUi() {

        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View emptyView = inflater.inflate(R.layout.empty_ui_layout, null);

        mRelativeLayout.addView(emptyView);

    }


    /**
     * Builds a list holding one specification with an empty spec list, so the adapter shows a
     * single entry to fill in.
     */
    private void showEmptyStandard() {

        ProductStandardBean productStandardBean = new ProductStandardBean();

        productStandardBean.setOneSpecList(new ArrayList<>());

        mProductStandardBeanArrayList = new ArrayList<>();
        mProductStandardBeanArrayList.add(productStandardBean);

        mProductStandardAdapter = new ProductStandardAdapter(mActivity, mProductStandardBeanArrayList, mItemClickListener);

        mRecyclerView.setAdapter(mProductStandardAdapter);
    }


    /**
     * Each call builds a new adapter over the given list, replacing any earlier adapter on the
     * RecyclerView.
     */
    private void updateStandard(ArrayList<ProductStandardBean> productStandardBeanArrayList) {

        mProductStandardAdapter = new ProductStandardAdapter(mActivity, productStandardBeanArrayList, mItemClickListener);

        mRecyclerView.setAdapter(mProductStandardAdapter);

    }

    /**
     * Holds the product id until create() passes it as the fragment argument through the generated
     * ProductStandardFragment_ builder; getPageTag reports PAGE_TAG.
     */
    public static class Builder extends AddProductFragmentBuilder<ProductStandardFragment> {

        private final IdBean mIdBean;

        public Builder(Context mCtx, IdBean idBean) {
            super(mCtx);

            this.mIdBean = idBean;
        }

        @Override
        public ProductStandardFragment create() {
            return ProductStandardFragment_.builder().mIdBean(mIdBean).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }
}
