/*
 * Shows a list of customer evaluations, one row per item, with the product name, the customer's
 * comment, any attached images and the shop's reply if one exists. For rows that have no reply
 * yet, a reply button opens a dialog. Confirming the dialog sends the typed text to the server
 * through requestServerFeedback. The server response goes to the listener built by
 * feedback(alertDialog), which dismisses the dialog on success, shows a toast and notifies the
 * owner's FeedbackItemClickListener. All of these steps share the context, the item list, the flag
 * and the listener held by the adapter.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.EvaluateInformationInterface;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.bean.ProductEvaluationListItemBean;
import com.welbelia.mainland.publibs.helper.Helper_Date;
import com.welbelia.mainland.publibs.layout_manager.HsaGridLayoutManager;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

/**
 * A list adapter over a caller-owned list of ProductEvaluationListItemBean, where the row index
 * doubles as the item id.
 */
public class EvaluationShopsProductListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * This is stored as the caller's list object, so getCount, getItem and getView always read the
     * caller's current contents. A null list makes getCount throw.
     */
    private ArrayList<ProductEvaluationListItemBean> mProductEvaluationListItemBeans;
    /**
     * Only the value 3 changes behaviour: it hides the product-name block in every row, and any
     * other value shows it.
     */
    private int mFlag;
    /**
     * This may be null; it is checked before it is called, and it is called only after the server
     * returns the success code.
     */
    private FeedbackItemClickListener mFeedbackItemClickListener;

    public EvaluationShopsProductListAdapter(Context context,ArrayList<ProductEvaluationListItemBean> productEvaluationListItemBeans,int flag,FeedbackItemClickListener feedbackItemClickListener){
        this.mContext=context;
        this.mProductEvaluationListItemBeans=productEvaluationListItemBeans;
        this.mFlag=flag;
        this.mFeedbackItemClickListener=feedbackItemClickListener;
    }

    @Override
    public int getCount() {
        return mProductEvaluationListItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mProductEvaluationListItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Because the id is just the position, an item's id changes whenever items are inserted or
        // removed ahead of it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext,LayoutInflater.from(mContext),convertView,parent, R.layout.evaluation_list, position);
        LinearLayout productMessage=(LinearLayout)holder.getView(R.id.product_message);
        TextView productName=(TextView)holder.getView(R.id.productName_text_evaluation);
        ImageView userIcon=(ImageView)holder.getView(R.id.user_icon);
        TextView userName=(TextView)holder.getView(R.id.userName_text_evaluation);
        TextView userComment=(TextView)holder.getView(R.id.userComment_text_evaluation);
        TextView userCommentTime=(TextView)holder.getView(R.id.commentTime_text_evaluation);
        ImageView ivFeedback=(ImageView)holder.getView(R.id.feedback_image_evaluation);
        TextView feedback=(TextView)holder.getView(R.id.feedback_text_evaluation);
        RelativeLayout merchantComment=(RelativeLayout)holder.getView(R.id.merchantComment_relative_evaluation);
        TextView merchantCommentContent=(TextView)holder.getView(R.id.feedbackContent_text_evaluation);
        TextView merchantCommentTime=(TextView)holder.getView(R.id.feedbackTime_text_evaluation);
        RelativeLayout userFeedback=(RelativeLayout)holder.getView(R.id.feedback_relative_evaluation);
        TextView merchant=(TextView)holder.getView(R.id.merchant_text);
        // The item is captured by the click listeners below, so a dialog opened from this row
        // replies to this item even if the row is later rebound.
        ProductEvaluationListItemBean item=mProductEvaluationListItemBeans.get(position);
        //判断从哪个界面来
        if (mFlag==3){
            // Rows are recycled, so both branches set visibility explicitly; otherwise a row could
            // keep the state it had for a previous item.
            productMessage.setVisibility(View.GONE);
        }else{
            productMessage.setVisibility(View.VISIBLE);
            productName.setText(item.getProductName());
        }
        new ImageBuilder()
                .setDefaultImageRes(R.drawable.default_loading_bg_cn_1_1)
                .display(userIcon, item.getUserAvator());
        userName.setText(item.getUserName());
        userComment.setText(item.getFeedback());
        userCommentTime.setText(Helper_Date.Date_Transform(item.getFeedbackTime()));
        // A ReplyState of 2 marks an item that already has a shop reply. For it, the reply button,
        // its icon and its container are hidden, and the reply block is shown further down. Any
        // other value, such as 0 or 1, gives the reverse.
        if(item.getReplyState()==2){
            feedback.setVisibility(View.GONE);
            userFeedback.setVisibility(View.GONE);
            ivFeedback.setVisibility(View.GONE);
        }else{
            feedback.setVisibility(View.VISIBLE);
            userFeedback.setVisibility(View.VISIBLE);
            ivFeedback.setVisibility(View.VISIBLE);
            // A new listener is attached on every bind, replacing the one from the row's previous
            // item. In the state-2 branch the old listener stays attached, but its view is hidden.
            feedback.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // The dialog layout is inflated without a parent because the AlertDialog
                    // supplies the window it is shown in.
                    LayoutInflater factory=(LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    View view=factory.inflate(R.layout.dialog_evaluate_feedback,null);
                    AlertDialog.Builder builder=new AlertDialog.Builder(mContext);
                    AlertDialog alertDialog=builder.create();
                    alertDialog.setView(view);
                    alertDialog.show();
                    // Touching outside no longer closes the dialog, so the typed reply isn't lost
                    // by a stray tap. Cancel, or a successful submit, closes it.
                    alertDialog.setCanceledOnTouchOutside(false);
                    EditText editFeedback=view.findViewById(R.id.edit_feedback);
                    TextView tvCancel=view.findViewById(R.id.cancel_tv_feedback);
                    TextView tvConfirm=view.findViewById(R.id.confirm_tv_feedback);
                    TextView username=view.findViewById(R.id.user_name);
                    username.setText(item.getUserName());
                    tvCancel.setOnClickListener(new OnDebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            super.showMethodPathInLogCat();
                            alertDialog.dismiss();
                        }
                    });
                    tvConfirm.setOnClickListener(new OnDebouncedClickListener() {
                        @Override
                        public void onDebouncedClick(View v) {
                            super.showMethodPathInLogCat();
                            // The check is on the raw text without trimming, so input of only
                            // spaces passes and is sent as the reply.
                            if(editFeedback.getText().toString().isEmpty()){
                                Utils.showToast(mContext,mContext.getResources().getString(R.string.please_input_evaluation_message));
                            }else {
                                // The dialog is passed along so that only a success response
                                // dismisses it; on any failure it stays open with the text still
                                // in place for another try.
                                requestServerFeedback(item.getFeedbackId(), editFeedback.getText().toString(), alertDialog);
                            }
                        }
                    });
                }
            });
        }
        if (item.getReplyState()==2){
            merchantComment.setVisibility(View.VISIBLE);
            // The label is the localized reply prefix with the shop user's name appended. For
            // example, prefix "Reply: " and name "Ann" give "Reply: Ann".
            merchant.setText(mContext.getResources().getString(R.string.manager_reply1)+item.getShopUserName());
            merchantCommentContent.setText(item.getReplyContent());
            merchantCommentTime.setText(Helper_Date.Date_Transform(item.getReplyTime()));
        }else{
            merchantComment.setVisibility(View.GONE);
        }
        // Rows without an image list have the grid adapter cleared. Otherwise a new three-column layout manager
        // and a new image adapter are set each time the row is bound.
        if (item.getImageList()!=null){
            RecyclerView recyclerView=holder.getConvertView().findViewById(R.id.evaluate_rv);
            HsaGridLayoutManager hsaGridLayoutManager=new HsaGridLayoutManager(mContext,3);
            recyclerView.setLayoutManager(hsaGridLayoutManager);
            //创建适配器
            EvaluationImageAdapter adapter=new EvaluationImageAdapter(item.getImageList());
            //绑定适配器
            ((RecyclerView) holder.getConvertView().findViewById(R.id.evaluate_rv)).setAdapter(adapter);
        }else{
            ((RecyclerView) holder.getConvertView().findViewById(R.id.evaluate_rv)).setAdapter(null);
        }
        return holder.getConvertView();
    }

    /**
     * Sends the reply for one feedback id. If no user is logged in, the exception is only printed
     * and the request still goes out with a null token, leaving rejection to the server response
     * handling.
     */
    private void requestServerFeedback(long feedbackId,String feedback,AlertDialog alertDialog){
        String userToken=null;
        try {
            userToken= AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        HttpRequestable httpRequestable= EvaluateInformationInterface.GetShopComment.getInstance(userToken,feedbackId,feedback);
        ServerRequest.getInstance()
                .createBuilder(mContext,httpRequestable)
                .setDebugMode()
                .setTimeout(20*1000)
                .setOnReceiveHttpResultListener(feedback(alertDialog))
                .start();
    }

    /**
     * Builds the response listener for one dialog. A transport-level success still carries its own
     * error code in the body, so the code is parsed before anything is treated as done.
     */
    private ServerRequest.OnReceiveHttpResultListener feedback(AlertDialog alertDialog){
        return new OnReceiveHttpSuccResultListener(mContext) {
            @Override
            public void OnReceiveSuccHttpResult(String tag, String result) {
                int code= ErrorCodeDataBean.getErrorCode(result,mContext);
                switch (code){
                    case RequestStatus.SUCC_CODE:
                        alertDialog.dismiss();
                        Utils.showToast(mContext,mContext.getResources().getString(R.string.ei_evaluate_succ));
                        // The owner is told only here, after a success code, which is the point
                        // where it can reload the list so the item shows up with its reply.
                        if (mFeedbackItemClickListener!=null){
                            mFeedbackItemClickListener.onFeedbackItem();
                        }
                        break;
                    default:
                        // Every non-success code is handed to CommonServerHandler. The
                        // user-offline code gets no toast from this adapter; every other failure
                        // code shows the generic failure toast.
                        new CommonServerHandler(mContext, result, new CommonServerHandler.Listener() {
                            @Override
                            protected void onResultFail(RequestStatus requestStatus, String s) {
                                switch (requestStatus.getStateCode()) {
                                    case CommonServerHandler.CODE_USER_OFFLINE:
                                        break;
                                    default:
                                        Utils.showToast(mContext,mContext.getResources().getString(R.string.ei_evaluate_fail));
                                        break;
                                }
                            }

                            @Override
                            protected void onResultSucc(RequestStatus requestStatus, String s) {
                            }
                        }).start();
                        break;
                }
            }

            @Override
            public void OnReceiveFailHttpResult(String tag, String result) {
                // Network-level failures show the network error toast and leave the dialog open.
                Utils.showToast(mContext, R.string.network_erro);
            }
        };
    }

    /**
     * onFeedbackItem has an empty body, so a subclass overrides it only if it needs to react to a
     * successful reply.
     */
    public static abstract class FeedbackItemClickListener {
        /**
         * 回复提交成功后回调
         */
        protected void onFeedbackItem(){

        }
    }
}
