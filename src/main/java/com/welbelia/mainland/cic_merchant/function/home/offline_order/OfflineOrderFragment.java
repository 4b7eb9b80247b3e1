/*
 * Lists the scanned products with a footer showing the product count and total price, then turns
 * them into an offline order on the server. Each scanned product becomes an order line with its
 * spec id and a quantity of getNum() + 1, and that same quantity is used for the total. The pay
 * button sends the order lines as JSON with the shop id and token, and CommonServerHandler checks
 * the reply. On success the reply is parsed, and if it holds a non-zero spec id, the order detail
 * page opens through OrderManagerActivity and this page closes. A storage toast is shown when the
 * server reports repeated data, and a network toast when the request fails.
 */
package com.welbelia.mainland.cic_merchant.function.home.offline_order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantBaseFragment;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.home.HomeServerInterface;
import com.welbelia.mainland.cic_merchant.function.home.adapter.ProductAdapter;
import com.welbelia.mainland.cic_merchant.function.home.bean.CheckProductBean;
import com.welbelia.mainland.cic_merchant.function.home.bean.ScanOrderBean;
import com.welbelia.mainland.cic_merchant.function.home.bean.ScanProductBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerActivity;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.order_detail.OrderDetailFragmentV2;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * 功能：线下获取的订单
 */
@EFragment(R.layout.fragment_offline_order)
public class OfflineOrderFragment extends HomeMerchantBaseFragment {
    public static final String PAGE_TAG = OfflineOrderFragment.class.getSimpleName();
    /* 参数 */
    @FragmentArg
    long mShopId;
    @FragmentArg
    ArrayList<ScanProductBean> mScanProductBeans; // 获取的商品
    /* UI */
    @ViewById
    ListView mScanProductList;
    @ViewById
    Button mPayOffline, mReChoose;

    /**
     * Filled once in initUi and read by the pay button; it stays empty if mScanProductBeans is
     * empty.
     */
    private ArrayList<ScanOrderBean> mScanOrderBeans = new ArrayList<>();// 扫描的商品信息集合

    @AfterViews
    void afterViews() {
        mToolBarManager.setTitle(mActivity.getString(R.string.oo_product_need_to_buy));
        initUi();
    }

    void afterInject() {
    }

    private void initUi() {
        // The adapter gets the same list that the loop below uses for the total.
        ProductAdapter adapter = new ProductAdapter(mActivity, mScanProductBeans);

        // The sum is kept in BigDecimal so adding prices does not pile up floating-point error; it
        // becomes a double only for display.
        BigDecimal bigTotalMoney = new BigDecimal(0);
        BigDecimal bigPrice;
        BigDecimal bigQuality;
        for (ScanProductBean bean : mScanProductBeans) {
            bigPrice = bean.getPrice();
            // The quantity is getNum() + 1; for example price 2.50 with getNum() of 1 adds 2.50 *
            // 2 = 5.00.
            bigQuality = BigDecimal.valueOf(bean.getNum() + 1);
            bigTotalMoney = bigTotalMoney.add(bigPrice.multiply(bigQuality));
            // Uses the same getNum() + 1 quantity, so the order sent matches the total shown.
            ScanOrderBean scanOrderBean = new ScanOrderBean(bean.getSpecId(), bean.getNum() + 1);
            mScanOrderBeans.add(scanOrderBean);
        }

        LayoutInflater layoutInflater = (LayoutInflater) mActivity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View productListEndView = layoutInflater.inflate(R.layout.offline_product_list_footerview, null);
        TextView productNumber = (TextView) productListEndView.findViewById(R.id.productNumber);
        TextView realPrice = (TextView) productListEndView.findViewById(R.id.realPaymentPrice1);
        String prefix = mActivity.getString(R.string.product_num_prefix);
        String suffix = mActivity.getString(R.string.product_num_suffix);

        // Counts list entries, not quantities: two products with quantities 3 and 1 show 2.
        productNumber.setText(prefix + Integer.toString(mScanProductBeans.size()) + suffix);

        DecimalFormat decimalFormat = new DecimalFormat("0.00");//构造方法的字符格式这里如果小数不足2位,会以0补足.
        // "0.00" pads to two decimals, for example a total of 7.5 shows "7.50".
        String totalPrice = decimalFormat.format(bigTotalMoney.doubleValue());//format 返回的是字符串
        realPrice.setText(totalPrice);
        // The footer is added before setAdapter, which older Android versions require.
        mScanProductList.addFooterView(productListEndView);
        mScanProductList.setAdapter(adapter);
    }

    // 关闭页面
    @Click(R.id.mReChoose)
    void finish() {
        getActivity().finish();
    }

    // 跳转订单详情
    @Click(R.id.mPayOffline)
    void goto_OrderDetail() {
        // With no order lines, nothing is sent.
        if (mScanOrderBeans.size() > 0) {
            requestServerCheck();
        }
    }

    // 请求服务器数据
    private void requestServerCheck() {
        // If no user is logged in, the exception is only printed and token stays null.
        String token = null;
        try {
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // Gson turns the list into a JSON array with one object for each ScanOrderBean.
        String orderJson = new Gson().toJson(mScanOrderBeans);
        HttpRequestable httpRequestable = HomeServerInterface.AddLineOrders.getInstance(token, mShopId, orderJson);
        ServerRequest.getInstance()
                .createBuilder(mActivity, httpRequestable).setDebugMode()
                .setTranProgressDialogSerReqListener(null).setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(checkProduct()).start();
    }

    private ServerRequest.OnReceiveHttpResultListener checkProduct() {
        return new OnReceiveHttpSuccResultListener(mActivity) {
            @Override
            public void OnReceiveSuccHttpResult(String url, String result) {
                handleServerResult(result);
            }

            @Override
            public void OnReceiveFailHttpResult(String url, String result) {
                // Any failed request shows the network error toast.
                Utils.showToast(mActivity, R.string.network_erro);
            }
        };
    }

    // 解析服务器请求结果
    private void handleServerResult(String listData) {
        // onResultSucc gets the result data, and onDataRepeatFail reports low storage; other
        // outcomes are left to CommonServerHandler.
        CommonServerHandler.Listener listener = new CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String resultData) {
                parseDetailResultData(resultData);
            }

            @Override
            protected void onDataRepeatFail(RequestStatus status) {
                Utils.showToast(mActivity, mActivity.getString(R.string.oo_product_storage_not_enough));
            }
        };
        new CommonServerHandler(mActivity, listData, listener).start();
    }

    // 解析服务器数据
    private void parseDetailResultData(String info) {
        Gson gson = new Gson();
        // Gson returns null for empty input, which is why the null check follows.
        CheckProductBean checkProductBean = gson.fromJson(info, new TypeToken<CheckProductBean>() {
        }.getType());
        if (null != checkProductBean) {
            // A spec id of 0 means no page opens and this page stays open.
            if (checkProductBean.getSpecId() != 0) {
                MerchantOrderBean bean = new MerchantOrderBean();
                bean.setOrdersId(checkProductBean.getOrdersId());
                // Sets a static field on MerchantOrderBean before the detail page starts.
                MerchantOrderBean.ContinueScanType = "ContinueScanType";

                // The bean passed on carries only the order id, together with the shop id.
                new OrderManagerActivity.Builder(getContext(), OrderDetailFragmentV2.PAGE_TAG, bean, mShopId)
                        .startOrderDetailInActivity();
                // Closes this page once the detail page has been started.
                getActivity().finish();
            }
        }
    }

    /**
     * Carries the shop id and the scanned list into the fragment as arguments.
     */
    public static class Builder extends HomeMerchantFragmentBuilder<OfflineOrderFragment> {
        private long mShopId;
        private ArrayList<ScanProductBean> mScanProductBeans; // 获取的商品

        public Builder(Context context, long shopId, ArrayList<ScanProductBean> scanProductBeans) {
            super(context);
            mShopId = shopId;
            mScanProductBeans = scanProductBeans;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public OfflineOrderFragment create() {
            // Each setter fills the matching @FragmentArg field when the fragment is built.
            return OfflineOrderFragment_.builder()
                    .mShopId(mShopId)
                    .mScanProductBeans(mScanProductBeans)
                    .build();
        }
    }
}
