/*
 * Shows the merchant's view of one order's refund. It takes the order and its detail as fragment
 * arguments, draws a coloured step-by-step status line from the order status code, and shows or
 * hides the status and refusal-reason blocks to match. It then fetches the refund detail from the
 * server with the logged-in user and the order id. It fills the apply reason, refusal reason,
 * history list and reason images from the parsed reply. The nested Builder creates the fragment
 * with its two arguments, and the nested adapter renders each history entry as a time and an
 * explanation.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.refund_detail;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerBaseFragment;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerFragmentBuilder;
import com.welbelia.mainland.cic_merchant.function.order_manager.OrderManagerServerInterface;
import com.welbelia.mainland.cic_merchant.function.order_manager.adapter.RefundReasonImgRvAdapter;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.MerchantOrderBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.RefundDetailBean;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.RefundHistoryBean;
import com.welbelia.mainland.publibs.helper.Helper_Date;
import com.welbelia.mainland.publibs.helper.Helper_Image;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EFragment(R.layout.fragment_order_manager_refund_detail)
public class RefundDetailFragment extends OrderManagerBaseFragment {
    /**
     * The simple class name, "RefundDetailFragment", which the Builder returns as the page tag.
     */
    public static final String PAGE_TAG = RefundDetailFragment.class.getSimpleName();
    @ViewById
    TextView mStatusTv;
    @ViewById
    TextView mApplyReasonTv;
    @ViewById
    TextView mRefusedReasonTv;

    @ViewById
    RecyclerView mHistoryRv;
    @ViewById
    RecyclerView mApplyReasonImgRv;
    @ViewById
    LinearLayout mStatusLy;
    @ViewById
    LinearLayout mApplyReasonLy;
    @ViewById
    LinearLayout mRefusedReasonLy;


    /**
     * Injected from the fragment arguments set by the generated builder; only its orders id is
     * used, as the key of the refund request.
     */
    @FragmentArg
    MerchantOrderBean mOrderBean;
    /**
     * Also injected from the arguments; its order status alone drives which status steps and
     * blocks are shown.
     */
    @FragmentArg
    OrderDetailBean mOrderDetailBean;
    /**
     * Stays null until a server reply has been parsed; updateUI does nothing while it is null.
     */
    RefundDetailBean mRefundDetailBean;

    UserBean mUser;


    /**
     * Starts loading data once the views are bound: reads the user first, because the request is
     * built with it.
     */
    @AfterViews
    void dataAction() {
        initArgs();
        reqData();
    }

    /**
     * If no user is logged in, the exception is only printed and mUser stays null, and the request
     * below is still built with that null user.
     */
    private void initArgs() {
        try {
            mUser = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
    }

    private void reqData() {
        request_getRefundDetailsSell();
    }


    @AfterViews
    void afterViews() {
        initUI();
    }

    /**
     * The reason images use a three-column grid, and nested scrolling is turned off so the grid
     * scrolls with its parent rather than on its own.
     */
    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.refund_detail));
        mApplyReasonImgRv.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mApplyReasonImgRv.setNestedScrollingEnabled(false);

        initViews();
    }

    /**
     * Copied from mOrderDetailBean in initViews; used for the visibility choice and for the status
     * text.
     */
    private int mOrderStatus;

    /**
     * Builds the status line as HTML: the steps of the refund path are joined by the
     * navigation-icon string. Done steps are #222222, the current step is #ff0033 and steps still
     * ahead are #999999. For example, status 16 gives submitted, agreed and already-sent-back in
     * dark, waiting-for-seller in red, and success in grey. Any status without a case here, 10
     * among them, returns null.
     */
    private Spanned getColorText(int orderStatus) {
        String submitted = mActivity.getResources().getString(R.string.refund_status_text_submitted);
        String serviceDealing = mActivity.getResources().getString(R.string.refund_status_text_service_dealing);
        String serviceDealed = mActivity.getResources().getString(R.string.refund_status_text_service_dealed);
        String waitingBuyerSentBack = mActivity.getResources().getString(R.string.refund_status_text_waiting_buyer_send_back);
        String alreadyBuyerSentBack = mActivity.getResources().getString(R.string.refund_status_text_buyer_already_sent_back);
        String saleRefused = mActivity.getResources().getString(R.string.refund_status_text_sale_refused);
        String saleAgreed = mActivity.getResources().getString(R.string.refund_status_text_sale_agreed);
        String waitingSaleDealing = mActivity.getResources().getString(R.string.refund_status_text_waiting_sale_dealing);
        String saleReceived = mActivity.getResources().getString(R.string.refund_status_text_sale_received);

        String fail = mActivity.getResources().getString(R.string.refund_status_text_fail);
        String success = mActivity.getResources().getString(R.string.refund_status_text_success);

        String navigationIcon = mActivity.getResources().getString(R.string.refund_status_navigate_ic);

        Spanned spanned = null;

        // Statuses 14 and 18 build the same markup, ending in a red fail step; status 15 differs
        // from them only in ending with success.
        switch (orderStatus) {
            case 12://卖家拒绝，请仲裁
                String fontTag12 = "<font color='%s'>%s</font>";
                spanned = Html.fromHtml(String.format(fontTag12, "#222222", submitted)
                        + navigationIcon
                        + String.format(fontTag12, "#222222", saleRefused)
                        + navigationIcon
                        + String.format(fontTag12, "#ff0033", serviceDealing)
                        + navigationIcon
                        + String.format(fontTag12, "#999999", success)
                );
                break;
            case 13://商家同意
                // In status 13 the first arrow is placed inside the first font tag, so it takes
                // that step's dark colour. In the other cases the arrows sit outside any tag.
                String fontTagWithIcon = "<font color='%s'>%s%s</font>";
                String fontTag13 = "<font color='%s'>%s</font>";
                spanned = Html.fromHtml(
                        String.format(fontTagWithIcon, "#222222", submitted, navigationIcon)
                                + String.format(fontTag13, "#222222", saleAgreed)
                                + navigationIcon
                                + String.format(fontTag13, "#ff0033", waitingBuyerSentBack)
                                + navigationIcon
                                + String.format(fontTag13, "#999999", saleReceived)
                                + navigationIcon
                                + String.format(fontTag13, "#999999", success)

                );
                break;
            case 14://客服仲裁拒绝
                String fontTag14 = "<font color='%s'>%s</font>";
                spanned = Html.fromHtml(String.format(fontTag14, "#222222", submitted)
                        + navigationIcon
                        + String.format(fontTag14, "#222222", saleRefused)
                        + navigationIcon
                        + String.format(fontTag14, "#222222", serviceDealed)
                        + navigationIcon
                        + String.format(fontTag14, "#ff0033", fail)
                );
                break;
            case 15://客服仲裁同意
                String fontTag15 = "<font color='%s'>%s</font>";
                spanned = Html.fromHtml(String.format(fontTag15, "#222222", submitted)
                        + navigationIcon
                        + String.format(fontTag15, "#222222", saleRefused)
                        + navigationIcon
                        + String.format(fontTag15, "#222222", serviceDealed)
                        + navigationIcon
                        + String.format(fontTag15, "#ff0033", success)
                );
                break;
            case 16://买家已退货，等待商家处理
                String fontTag16 = "<font color='%s'>%s</font>";
                spanned = Html.fromHtml(String.format(fontTag16, "#222222", submitted)
                        + navigationIcon
                        + String.format(fontTag16, "#222222", saleAgreed)
                        + navigationIcon
                        + String.format(fontTag16, "#222222", alreadyBuyerSentBack)
                        + navigationIcon
                        + String.format(fontTag16, "#ff0033", waitingSaleDealing)
                        + navigationIcon
                        + String.format(fontTag16, "#999999", success)
                );
                break;
            case 17://退货成功
                String fontTag17 = "<font color='%s'>%s</font>";
                spanned = Html.fromHtml(String.format(fontTag17, "#222222", submitted)
                        + navigationIcon
                        + String.format(fontTag17, "#222222", saleAgreed)
                        + navigationIcon
                        + String.format(fontTag17, "#222222", alreadyBuyerSentBack)
                        + navigationIcon
                        + String.format(fontTag17, "#222222", saleReceived)
                        + navigationIcon
                        + String.format(fontTag17, "#ff0033", success)
                );
                break;
            case 18://卖家拒绝，请仲裁(客服仲裁完成)
                String fontTag18 = "<font color='%s'>%s</font>";
                spanned = Html.fromHtml(String.format(fontTag18, "#222222", submitted)
                        + navigationIcon
                        + String.format(fontTag18, "#222222", saleRefused)
                        + navigationIcon
                        + String.format(fontTag18, "#222222", serviceDealed)
                        + navigationIcon
                        + String.format(fontTag18, "#ff0033", fail)
                );
                break;
        }
        return spanned;
    }

    /**
     * Chooses block visibility from the status. 10 hides both the status and refused-reason
     * blocks. 12, 14 and 15 show both. 13, 16, 17 and 18 show the status block and hide the
     * refusal. Any other code leaves both as the layout defines them, and the apply-reason block
     * is never changed here.
     */
    private void initViews() {
        mOrderStatus = mOrderDetailBean.getOrderStatus();

        if (10 == mOrderStatus) {
            mStatusLy.setVisibility(View.GONE);
            mRefusedReasonLy.setVisibility(View.GONE);
        } else if (12 == mOrderStatus) {
            mStatusLy.setVisibility(View.VISIBLE);
            mRefusedReasonLy.setVisibility(View.VISIBLE);
        } else if (13 == mOrderStatus) {
            mStatusLy.setVisibility(View.VISIBLE);
            mRefusedReasonLy.setVisibility(View.GONE);
        } else if (14 == mOrderStatus) {
            mStatusLy.setVisibility(View.VISIBLE);
            mRefusedReasonLy.setVisibility(View.VISIBLE);
        } else if (15 == mOrderStatus) {
            mStatusLy.setVisibility(View.VISIBLE);
            mRefusedReasonLy.setVisibility(View.VISIBLE);
        } else if (16 == mOrderStatus) {
            mStatusLy.setVisibility(View.VISIBLE);
            mRefusedReasonLy.setVisibility(View.GONE);
        } else if (17 == mOrderStatus) {
            mStatusLy.setVisibility(View.VISIBLE);
            //退货成功
            mRefusedReasonLy.setVisibility(View.GONE);
        } else if (18 == mOrderStatus) {
            mStatusLy.setVisibility(View.VISIBLE);
            //申诉失败
            mRefusedReasonLy.setVisibility(View.GONE);
        }
        // For a status with no case in getColorText, such as 10, the text is set to null and the
        // status view shows nothing.
        mStatusTv.setText(getColorText(mOrderStatus));
        // Only the layout manager is set here; the history adapter is attached later in updateUI,
        // once the reply has arrived.
        mHistoryRv.setLayoutManager(new LinearLayoutManager(mActivity));
    }

    /**
     * Runs after each successful parse. A null refund detail, such as from a null reply, changes
     * nothing on screen.
     */
    private void updateUI() {
        if (mRefundDetailBean != null) {
            mApplyReasonTv.setText(mRefundDetailBean.getApplyReason());

            mRefusedReasonTv.setText(mRefundDetailBean.getRefuseReason());

            ArrayList<RefundHistoryBean> historyBeens = mRefundDetailBean.getHistory();
            // With no history list in the reply, no adapter is set and the history list stays
            // empty.
            if (historyBeens != null) {
                RefundDetailHistoryAdapter adapter = new RefundDetailHistoryAdapter(mActivity, historyBeens);
                mHistoryRv.setAdapter(adapter);
            }


            // Tapping a reason image opens a full-screen preview of all of them. The URLs are
            // collected in the same order as allImages, so pos indexes the same picture in
            // imageList.
            RefundReasonImgRvAdapter.onImageListRvItemClickListener listener = new RefundReasonImgRvAdapter.onImageListRvItemClickListener() {
                @Override
                public void onImageItemClick(ImageBean item, int pos, ArrayList<ImageBean> allImages) {
                    ArrayList<String> imageList = new ArrayList<>();
                    for (ImageBean image : allImages) {
                        String url = image.getImageUrl();
                        imageList.add(url);
                    }
                    Helper_Image.previewBigPictures_network(pos, imageList, mActivity);

                }
            };
            RefundReasonImgRvAdapter applyImgRvAdapter = new RefundReasonImgRvAdapter(mActivity, mRefundDetailBean.getImageList(), listener);
            mApplyReasonImgRv.setAdapter(applyImgRvAdapter);
        }
    }

    /*
     * 获取退款详情
     */
    private void request_getRefundDetailsSell() {
        // The request is keyed by the current user and the order id taken from the fragment
        // argument.
        OrderManagerServerInterface.GetRefundDetailsSell serverInterface = OrderManagerServerInterface.GetRefundDetailsSell.getInstance(mUser, mOrderBean.getOrdersId());
        // The request times out after 20000 ms, 20 seconds. Only the success callback is handled
        // here, and its raw response string goes to handleServerResult.
        ServerRequest.getInstance().createBuilder(mActivity, serverInterface)
                .setDebugMode()
                .setTimeout(20000)
                .setTranProgressDialogSerReqListener(null)
                .setOnReceiveHttpResultListener(new OnReceiveHttpSuccResultListener(mActivity) {
                    @Override
                    public void OnReceiveSuccHttpResult(String message, String responseString) {
                        handleServerResult(responseString);
                    }
                })
                .start();
    }

    /**
     * Passes the raw response to CommonServerHandler. Only its success callback is overridden, and
     * that callback hands its data string on for parsing.
     */
    private void handleServerResult(String responseString) {
        com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler.Listener listener = new com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler.Listener() {
            @Override
            public void onResultSucc(RequestStatus status, String data) {
                parseResultData(data);
            }
        };

        CommonServerHandler resultHandler = new CommonServerHandler(mActivity, responseString, listener);
        resultHandler.start();
    }

    /**
     * Gson maps the data JSON onto RefundDetailBean, replacing any earlier result before the
     * screen is refreshed. A null string yields null, and malformed JSON makes Gson throw.
     */
    private void parseResultData(String resultData) {
        Gson gson = new Gson();
        TypeToken<RefundDetailBean> typeToken = new TypeToken<RefundDetailBean>() {
        };
        mRefundDetailBean = gson.fromJson(resultData, typeToken.getType());
        updateUI();
    }

    public static class Builder extends OrderManagerFragmentBuilder<OrderManagerBaseFragment> {
        private MerchantOrderBean mOrderBean;
        private OrderDetailBean mOrderDetailBean;

        public Builder(Context mContext, MerchantOrderBean orderBean, OrderDetailBean orderDetailBean) {
            super(mContext);
            this.mOrderBean = orderBean;
            this.mOrderDetailBean = orderDetailBean;
        }

        @Override
        public OrderManagerBaseFragment create() {
              // The generated subclass RefundDetailFragment_ is the one that injects views and
              // arguments, so the fragment is built through it rather than with new.
              return RefundDetailFragment_.builder().mOrderBean(mOrderBean).mOrderDetailBean(mOrderDetailBean).build();
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }
    }

    /**
     * Shows one row per RefundHistoryBean, in list order; the list is kept by reference, not
     * copied.
     */
    public static class RefundDetailHistoryAdapter extends RecyclerView.Adapter {
        private Context mContext;
        private ArrayList<RefundHistoryBean> mRefundHistoryBeans;

        public RefundDetailHistoryAdapter(Context context, ArrayList<RefundHistoryBean> beanArrayList) {
            mContext = context;
            mRefundHistoryBeans = beanArrayList;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Every row uses the same holder type, so viewType is not looked at.
            return RefundDetailHistoryHolder.newRefundDetailHistoryHolder(parent, mContext);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The holder is cast to RefundDetailHistoryHolder, which is safe only because
            // onCreateViewHolder creates nothing else.
            RefundHistoryBean bean = mRefundHistoryBeans.get(position);
            RefundDetailHistoryHolder historyHolder = (RefundDetailHistoryHolder) holder;
            // The raw history time is turned into display text by Helper_Date before it is shown
            // beside the explanation.
            String time = Helper_Date.Date_Transform_ToDateTime(bean.getHistoryTime());
            historyHolder.mHistoryTime.setText(time);
            historyHolder.mHistoryContent.setText(bean.getHistoryExplain());
        }

        @Override
        public int getItemCount() {
            // The list passed in is never null, because updateUI only builds this adapter after a
            // null check.
            return mRefundHistoryBeans.size();
        }

        /**
         * Looks up the time and content views once per inflated row, so binding only sets text.
         */
        private static class RefundDetailHistoryHolder extends RecyclerView.ViewHolder {
            private TextView mHistoryTime, mHistoryContent;

            static private RefundDetailHistoryHolder newRefundDetailHistoryHolder(ViewGroup parent, Context content) {
                // Inflated with the parent for its layout params but not attached (false), because
                // RecyclerView adds the row view itself.
                View view = LayoutInflater.from(content).inflate(R.layout.item_refund_detail_history_list, parent, false);
                return new RefundDetailHistoryHolder(content, view);
            }

            /**
             * The context argument is not used; the views are found in the row view that was
             * passed in.
             */
            public RefundDetailHistoryHolder(Context context, View itemView) {
                super(itemView);
                mHistoryTime = (TextView) itemView.findViewById(R.id.refund_detail_history_time_tv);
                mHistoryContent = (TextView) itemView.findViewById(R.id.refund_detail_history_time_content_tv);
            }
        }
    }
}
