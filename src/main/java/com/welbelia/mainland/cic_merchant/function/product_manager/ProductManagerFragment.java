/*
 * Shows a shop's products in a pull-to-refresh list under a header that holds a category picker
 * and a keyword search. After injection it requests the category list and the first product page,
 * and each response goes through CommonServerHandler and Gson into the list fields. Pulling down,
 * searching or picking a category resets mPage to 1, which replaces the list, while pulling up
 * fetches and appends the next page. The ifSearch and ifSelect flags decide which toast an empty
 * first page shows. mCurrentServerTime is read from the last loaded product and sent with every
 * later request.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import com.welbelia.mainland.cic_merchant.function.product_manager.adapter.ProductClassAdapter;
import com.welbelia.mainland.cic_merchant.function.product_manager.adapter.ProductListAdapter;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductActivity;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductClassBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductListBean;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

import org.joda.time.DateTime;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;

@EFragment(R.layout.fragment_product_manager)
public class ProductManagerFragment extends ProductManagerBaseFragment {
    public static final String PAGE_TAG = ProductManagerFragment.class.getSimpleName();

    @FragmentArg
    long mShopId;

    @FragmentArg
    int mShopType;

    @ViewById(R.id.ll_product)
    LinearLayout mLinearLayout;

    @ViewById(R.id.pull_refresh_list)
    PullToRefreshListView mPullToRefreshListView;

    @ViewById(R.id.btn_orders_not_confirm)
    TextView mTextView;

    private TextView mProductClass;
    /**
     * Zero matches the id of the "all" entry that parseResultData puts at position 0 of the
     * category list, so the starting value requests every category.
     */
    private long productClassId = 0l;
    private String searchKeyword = "";
    /**
     * Page numbers start at 1 and each request asks for 10 products. A value of 1 makes
     * parseProductListResultData replace the list, and any higher value makes it append.
     */
    private int mPage = 1;
    /**
     * Starts as the device time. After each non-empty page it becomes the server time carried by
     * the last product, and that value goes out with the next request.
     */
    private String mCurrentServerTime = new DateTime().toString();
    /**
     * Set by a search and cleared by a category pick, or cleared once its empty-result toast has
     * been shown.
     */
    private boolean ifSearch;
    /**
     * The mirror of ifSearch. At most one of the two is true after any search or pick, so an empty
     * first page shows only one toast.
     */
    private boolean ifSelect;



    /***************************
     * Data
     *******************/

    private ArrayList<ProductClassBean> mProductClassBeans = new ArrayList<>();
    private ArrayList<ProductListBean> mProductListBeans = new ArrayList<>();


    /******************
     * life cycle
     **********/

    @AfterInject
    void afterInject() {
        // Both requests start here, before the views are bound, and their results arrive later
        // through the listeners.
        initData();
        requestServerGetProductClass();
        requestServerGetProductList(productClassId,searchKeyword);
    }

    @AfterViews
    void afterViews() {
        initUI();
    }

    /**
     * Not reassigned anywhere in this class, so the AddProductActivity launch and every list
     * adapter receive 0 as the product id.
     */
    private long mProductId = 0l;

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.product_manager));
        mToolBarManager.showCSPhone(true);
        // The customer-service phone slot of the toolbar is used to open AddProductActivity for
        // this shop.
        mToolBarManager.clickCSPhone(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                AddProductActivity.start(mActivity,new IdBean(mShopId,mProductId));
            }
        });
        mLinearLayout.addView(addView());

        mPullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Going back to page 1 makes the parse step replace the list instead of appending
                // to it.
                mPage = 1;
                requestServerGetProductList(productClassId, searchKeyword);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // The page number is raised before the request. The failure listener lowers it
                // again, so a failed load-more retries the same page.
                mPage++;
                requestServerGetProductList(productClassId, searchKeyword);
            }
        });
    }

    private PopupWindow mPopupWindow;

    private View addView() {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, then added to mLinearLayout by initUI.
        View view = inflater.inflate(R.layout.product_search_header_view, null);
        mProductClass = (TextView) view.findViewById(R.id.class_txt_product);
        final EditText searchEditText = (EditText) view.findViewById(R.id.editText);
        TextView searchTxt = (TextView) view.findViewById(R.id.search);
        searchTxt.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The field is assigned before the emptiness check, so an empty box also clears
                // the keyword that later pull refreshes send.
                searchKeyword = searchEditText.getText().toString();
                if (!searchKeyword.isEmpty()) {
                    if(!SysRes.isConnected(mActivity)){
                        Utils.showToast(mActivity,R.string.network_erro);
                        return;
                    }
                    // The current productClassId is kept, so a search stays within the selected
                    // category.
                    ifSearch = true;
                    ifSelect = false;
                    mPage = 1;
                    requestServerGetProductList(productClassId, searchKeyword);
                } else {
                    Utils.showToast(mActivity, R.string.please_input_product_name);
                }
            }
        });
        mProductClass.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The list holds only the "all" entry, or nothing, until real categories arrive.
                // In that case the categories are fetched again and no popup opens.
                if(mProductClassBeans.size() > 1){
                    showPopupWindow(mLinearLayout,searchEditText);
                } else {
                        requestServerGetProductClass();
                    }
                }
        });
        return view;
    }


    private void showPopupWindow(LinearLayout linearLayout, final EditText editText) {
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.menu_product_popupwindow, null);
        ListView listView = (ListView) view.findViewById(R.id.lv_popup_list);
        listView.setAdapter(new ProductClassAdapter(mActivity, mProductClassBeans));
        // Fixed size of 400 by 600 pixels, shown just below the header container.
        mPopupWindow = new PopupWindow(view, 400, 600);
        mPopupWindow.setFocusable(true);
        // PopupWindow only dismisses on outside touches when it has a background drawable, so one
        // is set here.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAsDropDown(linearLayout);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a category clears the keyword and the search box, so the category filter
                // replaces any earlier search.
                mProductClass.setText(mProductClassBeans.get(position).getClassName());
                mPopupWindow.dismiss();
                productClassId = mProductClassBeans.get(position).getProductClassId();
                searchKeyword = "";
                editText.setText("");
                ifSelect = true;
                ifSearch = false;
                mPage = 1;
                requestServerGetProductList(productClassId, searchKeyword);
            }
        });
    }

    private void requestServerGetProductClass() {
        // If the user is not logged in, the exception is only printed and the request goes out
        // with a null token.
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpRequestable httpRequestable = ProductManagerServerInterface.GetProductClassListSell.getInstance(userToken, mShopId);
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
            public void OnReceiveSuccHttpResult(String requestID, String result) {
                // CommonServerHandler checks the response and, when it succeeds, passes the inner
                // data string on to parseResultData.
                handleServerResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestID, String result) {
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    private void handleServerResult(String result) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String resultData) {
                parseResultData(resultData);
            }
        };
        CommonServerHandler handler = new CommonServerHandler(mActivity, result, listener);
        handler.start();
    }

    private void parseResultData(String resultData) {
        // The whole list is replaced, then an "all" entry with id 0 is inserted at index 0. Popup
        // position 0 therefore clears the category filter, and the loaded list never has fewer
        // than one item.
        mProductClassBeans = new Gson().fromJson(resultData, new TypeToken<ArrayList<ProductClassBean>>() {
        }.getType());
        mProductClassBeans.add(0, new ProductClassBean(0L, mActivity.getResources().getString(R.string.all_spinner),
                mActivity.getResources().getString(R.string.all_spinner), "All"));
    }




    private void requestServerGetProductList(long productClassId, String search) {
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpRequestable httpRequestable = ProductManagerServerInterface.GetProductListSellV2.getInstance(userToken, mShopId, productClassId, search
                , mPage, 10, mCurrentServerTime);
        ServerRequest.getInstance().createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(getProductList())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener getProductList() {
        return new OnReceiveHttpSuccResultListener(mActivity) {

            @Override
            public void OnReceiveSuccHttpResult(String requestID, String result) {
                // The refresh spinner is stopped before parsing, so it stops even when the payload
                // turns out empty.
                mPullToRefreshListView.onRefreshComplete();
                handleProductListServerResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String requestID, String result) {
                // Undoes the increment from pull-up. After a failed page-1 request mPage becomes
                // 0, so the next pull-up asks for page 1 again.
                mPage--;
                if (mPullToRefreshListView != null) {
                    mPullToRefreshListView.onRefreshComplete();
                }
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    private void handleProductListServerResult(String result) {
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus requestStatus, String resultData) {
                parseProductListResultData(resultData);
            }
        };
        CommonServerHandler handler = new CommonServerHandler(mActivity, result, listener);
        handler.start();
    }

    private void parseProductListResultData(String resultData) {
        ArrayList<ProductListBean> productListBeans = new Gson().fromJson(resultData, new TypeToken<ArrayList<ProductListBean>>() {
        }.getType());
        // An empty page leaves the loaded list unchanged, unless it is the first page after a
        // search or a category pick.
        if(productListBeans.size() > 0){
            if(mPage == 1){
                mProductListBeans.clear();
                mProductListBeans.addAll(productListBeans);
                if(mProductListBeans.size() > 0){
                    // The anchor comes from the last item of the merged list. For example, with 10
                    // items loaded it reads item 9.
                    mCurrentServerTime = mProductListBeans.get(mProductListBeans.size() -1).getCurrentServerTime();
                }
            } else {
                for (int i = 0 ; i < productListBeans.size();i++){
                    mProductListBeans.add(productListBeans.get(i));
                }
                if(mProductListBeans.size() > 0){
                    mCurrentServerTime = mProductListBeans.get(mProductListBeans.size() -1).getCurrentServerTime();
                }
            }
        } else {
          // Only a search or a category pick clears the list on an empty first page. An empty
          // pull-down refresh keeps the old items on screen.
          if(ifSearch && mPage == 1){
              Utils.showToast(mActivity,mActivity.getString(R.string.sorry_for_no_product_found));
              mProductListBeans.clear();
              ifSearch = false;
          }
          if(ifSelect && mPage == 1){
              Utils.showToast(mActivity,mActivity.getString(R.string.sorry_for_not_this_kind_product_found));
              mProductListBeans.clear();
              ifSelect = false;
          }
        }
        // Runs for empty pages too, so the list is redrawn after every successful response.
        updateUi();
    }

    private void updateUi() {
        // Pulling in both directions is enabled only once a product response has been parsed.
        mPullToRefreshListView.setMode(PullToRefreshBase.Mode.BOTH);
        // A new adapter over the shared list is built on every update and receives the shop type
        // and the id pair.
        ProductListAdapter adapter = new ProductListAdapter(mActivity,mProductListBeans,new IdBean(mShopId,mProductId)
                ,mShopType);
        mPullToRefreshListView.setAdapter(adapter);
    }



    private void initData() {

    }

    /**
     * Holds the shop id and type and passes them as fragment arguments through the generated
     * ProductManagerFragment_ builder. The class's simple name is used as the page tag.
     */
    public static class Builder extends ProductManagerFragmentBuilder<ProductManagerFragment> {
        private final long mShopId;
        private final int mShopType;

        public Builder(Context context, long mShopId, int mShopType) {
            super(context);
            this.mShopId = mShopId;
            this.mShopType = mShopType;
        }

        @Override
        public ProductManagerFragment create() {
            return ProductManagerFragment_.builder().mShopId(this.mShopId).mShopType(mShopType).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }


}
