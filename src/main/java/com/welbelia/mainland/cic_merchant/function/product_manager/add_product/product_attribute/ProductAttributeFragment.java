/*
 * Edits price, inventory and product code for each spec combination of one product. afterInject
 * fetches the rows from the server, the response is parsed into ProductAttributeListBean objects,
 * and updateUi adds one row view per bean plus a save footer. Each row's text watchers write edits
 * straight into its bean. The save button therefore validates with checkData, serializes the whole
 * list to JSON and posts it, then returns to AddProductFragment on success. A scan icon on each
 * row opens the barcode scanner, and onActivityResult writes the scanned code into that row by
 * position.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_attribute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.bean.IdBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.common.zxing.view.MipcaActivityCapture;
import com.welbelia.mainland.cic_merchant.function.product_manager.ProductManagerServerInterface;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductBaseFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductAttributeListBean;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.text.DecimalFormat;
import java.util.ArrayList;

@EFragment(R.layout.product_attribute_list)
public class ProductAttributeFragment extends AddProductBaseFragment {
    public static final String PAGE_TAG = ProductAttributeFragment.class.getSimpleName();
    @ViewById(R.id.myLinearLayout_product)
    LinearLayout mLinearLayoutList;
    @FragmentArg
     IdBean mIdBean;
    /**
     * JSON of the full bean list. The save button builds it just before
     * requestServerUpdateAttribute sends it.
     */
    private String productAttributeJason = "";
    /**
     * Null until the spec list arrives. The save footer, and with it checkData, only exists once
     * this list has at least one entry.
     */
    private ArrayList<ProductAttributeListBean> mProductAttributeListBeans;
    /**
     * Product code fields in row order, so index i matches the position handed to the scanner for
     * row i.
     */
    private ArrayList<EditText> mEditTextArrayList = new ArrayList<>();
    /**
     * Row index returned by the most recent scan.
     */
    private int position;
    /**
     * Extra key that carries the row index to the scanner; the index comes back under
     * result_position instead.
     */
    public static final String POSITION = "position";

    /**
     * Runs before the views exist; rows are only added when the response is handled.
     */
    @AfterInject
    void afterInject()
    {
        requestServerGetAttribute();
    }
    @AfterViews
    void afterViews()
    {
        initUI();
    }

    private void initUI()
    {
        mToolBarManager.setTitle(getString(R.string.Inventory_price));
    }

    /**
     * Builds the editable row for one spec bean at index position. It registers the row's code
     * field in mEditTextArrayList and wires the scan icon and three text watchers to that bean.
     */
    private View addView(final ProductAttributeListBean bean,final int position) {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.product_attribute_list_item, null);
        TextView standardText = (TextView) view.findViewById(R.id.standard_text_product);
        TextView attributeText = (TextView) view.findViewById(R.id.attribute_text_product);
        final EditText lProductNumber = (EditText) view.findViewById(R.id.standardId_edit_product);
        final EditText lProductPrice = (EditText) view.findViewById(R.id.price_edit_product);
        final EditText lProductCount = (EditText) view.findViewById(R.id.count_edit_product);
        ImageView scanCodeView = (ImageView)view.findViewById(R.id.scan_code_for_product_number);
        // Added in call order, so this field lands at index position as long as rows are built
        // once, from index 0 upward.
        mEditTextArrayList.add(lProductNumber);
        scanCodeView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                Intent intent = new Intent(mActivity, MipcaActivityCapture.class);
                Bundle bundle = new Bundle();
                bundle.putInt("flag",4);
                // The row index travels with the scan request so that the result can be matched
                // back to this row's code field.
                bundle.putInt(POSITION,position);
                intent.putExtras(bundle);
                startActivityForResult(intent,1000);
            }
        });
        Utils.setPricePoint(mActivity,lProductPrice);
        // Zero values leave the fields empty, which matches checkData treating a 0 price, an empty
        // code and 0 inventory as unfilled. A price of 12.5 shows as 12.50.
        if (bean.getPrice()!=0.00) {
            lProductPrice.setText(new DecimalFormat("#0.00").format(bean.getPrice()));
        }
        standardText.setText(bean.getOneName());
        attributeText.setText(bean.getTwoName());
        if (!"".equals(bean.getSpecNo())) {
            lProductNumber.setText(bean.getSpecNo());
        }
        if (bean.getInventory() != 0 ) {
            lProductCount.setText(Integer.toString(bean.getInventory()));
        }
        // Watchers are attached after the prefill above, so setting the initial text does not
        // write back into the bean.
        lProductNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every change updates the shared bean, so the list serialized on save already
                // holds the current text.
                bean.setSpecNo(lProductNumber.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lProductPrice.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field resets the price to 0.00, which checkData reads as empty.
                if ("".equals(s.toString())) {
                    bean.setPrice(0.00);
                }else {
                    bean.setPrice(Double.parseDouble(lProductPrice.getText().toString()));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        lProductCount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Likewise, an empty count becomes inventory 0.
                if ("".equals(s.toString())) {
                    bean.setInventory(0);
                }else {
                    bean.setInventory(Integer.parseInt(lProductCount.getText().toString()));
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        return view;
    }
    /**
     * Builds the footer with the save button. The footer is added only after at least one row, so
     * the list it validates is never empty.
     */
    private View addView() {
        LayoutInflater li = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = li.inflate(R.layout.product_attribute_footer_view,null);
        Button btn = (Button) view.findViewById(R.id.save);
        btn.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // checkData has already shown a toast for invalid data, so nothing is sent.
                if (!checkData()) {
                    return;
                }else {
                    Gson gson = new Gson();
                    productAttributeJason = gson.toJson(mProductAttributeListBeans);
                    requestServerUpdateAttribute();
                }
            }
        });
        return view;
    }

    /**
     * Returns true only if the rows pass three rules, each of which shows its own toast on
     * failure. Emptiness is judged by string forms: Double.toString(0.0) gives 0.0, and inventory
     * 0 gives 0.
     */
    private boolean checkData() {

        // A single row must be fully filled; a price of 0.0, an empty code or an inventory of 0
        // rejects it.
        if (mProductAttributeListBeans.size() == 1) {
            if ("0.0".equals(Double.toString(mProductAttributeListBeans.get(0).getPrice())) || "".equals(mProductAttributeListBeans.get(0).getSpecNo()) || "0".equals(Integer.toString(mProductAttributeListBeans.get(0).getInventory()))) {
                Utils.showToast(mActivity,mActivity.getString(R.string.please_confirm_the_info_completion));
                return false;
            }
        }

        if (mProductAttributeListBeans.size()>0) {
            // 每一行要么全部填写，要么全部为空
            for (ProductAttributeListBean bean : mProductAttributeListBeans) {
                // Each row must be either all empty or all filled. For example, price 9.9, an
                // empty code and inventory 3 is mixed and rejected, while price 0, an empty code
                // and inventory 0 passes.
                if (!(("0.0".equals(Double.toString(bean.getPrice())) && "".equals(bean.getSpecNo()) && "0".equals(Integer.toString(bean.getInventory()))) || (!"0.0".equals(Double.toString(bean.getPrice())) && !"".equals(bean.getSpecNo()) && !"0".equals(Integer.toString(bean.getInventory()))))) {
                    Utils.showToast(mActivity,mActivity.getString(R.string.please_confirm_the_info_completion));
                    return false;
                }
            }
        }
        // Non-empty product codes must be unique across rows, checked pairwise with j always after
        // i.
        if (mProductAttributeListBeans.size()>=2) {
            for (int i=0;i<mProductAttributeListBeans.size()-1;i++ ) {
                for (int j=i+1;j<mProductAttributeListBeans.size();j++) {
                    // A row whose code is empty is skipped as i, so several blank rows never count
                    // as duplicates. Codes A, empty, A fail when i=0 meets j=2.
                    if (!mProductAttributeListBeans.get(i).getSpecNo().isEmpty() && mProductAttributeListBeans.get(i).getSpecNo().equals(mProductAttributeListBeans.get(j).getSpecNo())) {
                        Utils.showToast(mActivity,mActivity.getString(R.string.product_sn_can_not_be_the_same));
                        return false;
                    }
                }
            }
        }
        return true;

    }
    private void requestServerUpdateAttribute() {

        String userToken = null;
        // If no user is logged in, the token stays null and the request is still built and sent.
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpRequestable httpRequestable = ProductManagerServerInterface.UpdateOrInsertPriceInventory.getInstance(userToken,mIdBean.getProductId(),productAttributeJason);
        // The timeout is 20 × 1000 ms, that is, 20 seconds.
        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode().setTimeout(20 * 1000).setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(updateProductAttribute())
                .start();

    }
    private ServerRequest.OnReceiveHttpResultListener updateProductAttribute() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String result_id, String resultJsonString) {
                handleUpdateProductAttribute(resultJsonString);
            }
            @Override
            public void OnReceiveFailHttpResult(String result_id, String resultJsonString) {
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }
    private void handleUpdateProductAttribute(String response) {
        // Reads the error code from the raw response; only RequestStatus.SUCC_CODE counts as
        // saved.
        int errorCode = ErrorCodeDataBean.getErrorCode(response, mActivity);
        if (errorCode == RequestStatus.SUCC_CODE) {
            Utils.showToast(mActivity,R.string.save_success);
            // The same IdBean is passed on, so the menu page keeps the shop and product IDs.
            new AddProductFragment.Builder(mActivity, mIdBean).backIfExistInstack().display();

        }else {
            Utils.showToast(mActivity,R.string.save_fail);
        }
    }

    /**
     * Called only from afterInject; asks for the spec rows of mIdBean's product, with the same
     * null-token handling as the save request.
     */
    private void requestServerGetAttribute() {
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpRequestable httpRequestable = ProductManagerServerInterface.GetSpecListSell.getInstance(userToken,mIdBean.getProductId());
        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode().setTimeout(20 * 1000).setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(getProductAttribute())
                .start();
    }
    private ServerRequest.OnReceiveHttpResultListener getProductAttribute() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String result_id, String resultJsonString) {
                handleProductAttribute(resultJsonString);
            }
            @Override
            public void OnReceiveFailHttpResult(String result_id, String resultJsonString) {
                Utils.showToast(mActivity, R.string.network_erro);
                // A network failure pops this page off the back stack, since there are no rows to
                // edit.
                mActivity.getSupportFragmentManager().popBackStack();
            }
        };
    }
    private void handleProductAttribute(String response) {

        int errorCode = ErrorCodeDataBean.getErrorCode(response, mActivity);
        // For error code 2002 the page is popped and a toast asks for the form first. The method
        // does not return here, so the response still reaches CommonServerHandler below.
        if (errorCode == 2002) {
            mActivity.getSupportFragmentManager().popBackStack();
            Utils.showToast(mActivity,mActivity.getString(R.string.please_input_the_form_first));
        }
        // Only the success callback is overridden, and parsing happens there.
        CommonServerHandler.Listener productAttributeListener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String serverResult) {
                parseProductAttributeResultData(serverResult);
            }
        };
        new CommonServerHandler(mActivity,response,productAttributeListener).start();
    }

    private void parseProductAttributeResultData(String response) {
        Gson gson = new Gson();
        // The TypeToken subclass carries the generic list type past erasure, so Gson builds
        // ProductAttributeListBean elements.
        mProductAttributeListBeans = gson.fromJson(response, new TypeToken<ArrayList<ProductAttributeListBean>>() {}.getType());
        // A null or empty list adds neither rows nor the save footer.
        if (mProductAttributeListBeans!=null && mProductAttributeListBeans.size()>0) {
            updateUi(mProductAttributeListBeans);
        }
    }

    private void updateUi(ArrayList<ProductAttributeListBean> productAttributeListBeans) {
        if (productAttributeListBeans.size()>0) {
            for (int i=0;i<productAttributeListBeans.size();i++) {
                // Passing i as the position ties each row, its code field index and its scan
                // request to the same bean.
                mLinearLayoutList.addView(addView(productAttributeListBeans.get(i),i));
            }
            // The footer goes last, below all rows.
            mLinearLayoutList.addView(addView());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A missing intent or missing extras counts as a failed scan and changes nothing.
        if (data == null) {
            Utils.showToast(mActivity,R.string.scan_fail);
            return;
        }
        Bundle bundle = data.getExtras();
        if (bundle == null ) {
            Utils.showToast(mActivity,R.string.scan_fail);
            return;
        }
        String result = bundle.getString("result");
        position = bundle.getInt("result_position");
        // setText fires that row's code watcher, so the bean's specNo is updated as if the code
        // had been typed.
        mEditTextArrayList.get(position).setText(result);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // peekDecorView returns null when the window has no decor view yet, so the keyboard is
        // hidden only when one exists.
        View v = getActivity().getWindow().peekDecorView();
        if (null != v) {
            InputMethodManager imm = (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Passes the IdBean into the generated fragment's mIdBean argument and tags the page with
     * PAGE_TAG.
     */
    public static class Builder extends AddProductFragmentBuilder<ProductAttributeFragment> {
        private final IdBean mIdBean;
        public Builder(Context context, IdBean idBean) {
            super(context);
            mIdBean = idBean;
        }
        @Override
        public ProductAttributeFragment create() {
            return ProductAttributeFragment_.builder().mIdBean(mIdBean).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

}
