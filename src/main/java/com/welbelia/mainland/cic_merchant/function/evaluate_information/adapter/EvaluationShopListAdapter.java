/*
 * Fills list rows with shop evaluations and lets the merchant reply to any that have no reply yet.
 * getView shows the user's avatar, name, comment and time, then either the merchant's reply block
 * (reply state 2) or a reply button. It also shows a three-column image grid when the item has
 * images. The reply button opens a dialog whose confirm action sends the feedback id and text to
 * the server with the logged-in user's token. A success code shows a toast, closes the dialog and
 * calls the optional FeedbackItemClickListener. Other codes go to CommonServerHandler.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.welbelia.mainland.cic_merchant.function.evaluate_information.bean.ShopEvaluationListItemBean;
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
 * 商家评价 List
 */
public class EvaluationShopListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The empty initial list is always replaced by the constructor's list, which is kept by
     * reference.
     */
    private ArrayList<ShopEvaluationListItemBean> mShopEvaluationListItemBeans = new ArrayList<>();
    private FeedbackItemClickListener mFeedbackItemClickListener;


    public EvaluationShopListAdapter(Context context, ArrayList<ShopEvaluationListItemBean> shopEvaluationListItemBeans,FeedbackItemClickListener feedbackItemClickListener) {
        mContext = context;
        mShopEvaluationListItemBeans = shopEvaluationListItemBeans;
        mFeedbackItemClickListener = feedbackItemClickListener;
    }

    @Override
    public int getCount() {
        return mShopEvaluationListItemBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mShopEvaluationListItemBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.evaluation_list, position);

        LinearLayout userProductMsg = (LinearLayout) viewHolder.getView(R.id.product_message);
        // The product message row is hidden for every item in this list.
        userProductMsg.setVisibility(View.GONE);
        TextView userName = (TextView) viewHolder.getView(R.id.userName_text_evaluation);
        TextView userComment = (TextView) viewHolder.getView(R.id.userComment_text_evaluation);
        TextView evaluateTime = (TextView) viewHolder.getView(R.id.commentTime_text_evaluation);

        ImageView replyImg = (ImageView) viewHolder.getView(R.id.feedback_image_evaluation);
        TextView replyText = (TextView) viewHolder.getView(R.id.feedback_text_evaluation);

        RelativeLayout mRelativeLayout = (RelativeLayout) viewHolder.getView(R.id.merchantComment_relative_evaluation);
        TextView merchantTextView = (TextView) viewHolder.getView(R.id.merchant_text);
        TextView feedbackContent = (TextView) viewHolder.getView(R.id.feedbackContent_text_evaluation);
        TextView feedbackTime = (TextView) viewHolder.getView(R.id.feedbackTime_text_evaluation);

        ImageView userAvator = (ImageView) viewHolder.getView(R.id.user_icon);


        // Final because the reply button's click listener captures it and opens the dialog for
        // this row's item.
        final ShopEvaluationListItemBean listItem = mShopEvaluationListItemBeans.get(position);


        new ImageBuilder().setDefaultImageRes(R.drawable.default_loading_bg_cn_1_1).display(userAvator, listItem.getUserAvator());
        userName.setText(listItem.getUserName());
        userComment.setText(listItem.getFeedback());
        evaluateTime.setText(Helper_Date.Date_Transform(listItem.getFeedbackTime()));
        // reply state 2: the merchant has already replied
        if (listItem.getReplyState() == 2) {
            mRelativeLayout.setVisibility(View.VISIBLE);
            merchantTextView.setText(mContext.getString(R.string.manager_reply1) + listItem.getShopUserName());
            feedbackContent.setText(listItem.getReplyContent());
            feedbackTime.setText(Helper_Date.Date_Transform(listItem.getReplyTime()));
        } else {
            mRelativeLayout.setVisibility(View.GONE);
        }

        // Reply state 2 hides the reply button. Any other state shows it and sets a new listener
        // bound to this item, replacing the one from the row's last use.
        if (listItem.getReplyState() == 2) {
            replyText.setVisibility(View.GONE);
            replyImg.setVisibility(View.GONE);
        } else {
            replyText.setVisibility(View.VISIBLE);
            replyImg.setVisibility(View.VISIBLE);
            replyText.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    showMethodPathInLogCat();
                    showMessageDialog(mContext, listItem);
                }
            });
        }
        // With a null image list the grid's adapter is cleared so no earlier item's images
        // remain.
        if (listItem.getImageList() != null) {
            RecyclerView mRecyclerView = (RecyclerView) viewHolder.getConvertView().findViewById(R.id.evaluate_rv);
            // Each bind gives the grid a new three-column layout manager and a new image adapter
            // over this item's list.
            mRecyclerView.setLayoutManager(new HsaGridLayoutManager(mContext, 3));
            EvaluationImageAdapter adapter = new EvaluationImageAdapter(listItem.getImageList());
            ((RecyclerView) viewHolder.getConvertView().findViewById(R.id.evaluate_rv)).setAdapter(adapter);
        } else {
            ((RecyclerView) viewHolder.getConvertView().findViewById(R.id.evaluate_rv)).setAdapter(null);
        }


        return viewHolder.getConvertView();
    }


    /**
     * Builds and shows a reply dialog for one evaluation. Tapping outside does not close it; only
     * cancel or a successful reply does.
     */
    private void showMessageDialog(final Context context, final ShopEvaluationListItemBean shopEvaluationListItemBean) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout = inflater.inflate(R.layout.dialog_evaluate_feedback, null);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(mContext);
        final AlertDialog dialog = dialogBuilder.create();
        dialog.setView(layout);
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        final EditText etMessage = (EditText) layout.findViewById(R.id.edit_feedback);
        TextView tvCancel = (TextView) layout.findViewById(R.id.cancel_tv_feedback);
        final TextView tvConfirm = (TextView) layout.findViewById(R.id.confirm_tv_feedback);
        TextView userNameText = (TextView) layout.findViewById(R.id.user_name);
        // Shows whose evaluation is being answered.
        userNameText.setText(shopEvaluationListItemBean.getUserName());

        etMessage.setHint(R.string.thirty_words_limited);

        etMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is made unclickable while the text is empty. Setting its click listener
                // later makes it clickable again, so the check inside the confirm handler is what
                // stops an empty reply.
                if (TextUtils.isEmpty(etMessage.getText())) {
                    tvConfirm.setClickable(false);
                } else {
                    tvConfirm.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        tvCancel.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showMethodPathInLogCat();
                // Only an empty string is rejected; text of spaces alone is still sent.
                if (!etMessage.getText().toString().isEmpty()) {
                    // The dialog is passed along so it can be closed only after the server reports
                    // success.
                    requestServerFeedback(shopEvaluationListItemBean.getFeedbackId(), etMessage.getText().toString(), dialog);
                } else {
                    Utils.showToast(mContext, R.string.please_input_evaluation_message);
                }
            }
        });

    }

    /**
     * Sends the merchant's reply for one feedback id. The result is handled by the listener that
     * feedback(dialog) builds.
     */
    private void requestServerFeedback(long id, String content, final AlertDialog dialog) {
        String token = null;
        try {
            // If no user is logged in, the exception is only printed and the request is still
            // built with a null token.
            token = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }


        HttpRequestable requestable = EvaluateInformationInterface.GetShopComment.getInstance(token,
                id, content);
        ServerRequest
                .getInstance()
                .createBuilder(mContext, requestable)
                .setDebugMode()
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(feedback(dialog))
                .start();
    }

    /**
     * Success-code replies close the dialog, so a failed reply leaves it open with the text still
     * there for another try.
     */
    private ServerRequest.OnReceiveHttpResultListener feedback(final AlertDialog dialog) {
        return new OnReceiveHttpSuccResultListener(mContext) {
            @Override
            public void OnReceiveSuccHttpResult(String APIName, String result) {
                // A response can arrive at the HTTP level and still carry an error code, so the
                // body's code is checked against the success code.
                if (ErrorCodeDataBean.getErrorCode(result, mContext) == RequestStatus.SUCC_CODE) {
                    Utils.showToast(mContext, mContext.getResources().getString(R.string.ei_evaluate_succ));
                    dialog.dismiss();
                    // The listener may be null, and then a saved reply only shows the toast and
                    // closes the dialog.
                    if (mFeedbackItemClickListener!=null){
                        mFeedbackItemClickListener.onFeedbackItem();
                    }
                } else {
                    // CommonServerHandler deals with error codes. The fail toast is left out for
                    // the user-offline code.
                    new CommonServerHandler(mContext, result, new CommonServerHandler.Listener() {
                        @Override
                        protected void onResultFail(RequestStatus status, String result) {
                            if (status.getStateCode()!=CommonServerHandler.CODE_USER_OFFLINE)
                            Utils.showToast(mContext, mContext.getResources().getString(R.string.ei_evaluate_fail));
                        }

                        @Override
                        protected void onResultSucc(RequestStatus status, String result) {

                        }
                    }).start();
                }
            }

            @Override
            public void OnReceiveFailHttpResult(String APIName, String result) {
                // Called when the request itself fails, as opposed to a reply carrying an error
                // code; the dialog stays open.
                Utils.showToast(mContext, R.string.network_erro);
            }
        };
    }

    /**
     * An abstract class with an empty default method, so callers override only onFeedbackItem. It
     * is called after the server accepts a reply.
     */
    public abstract static class FeedbackItemClickListener {
        protected void onFeedbackItem() {

        }


    }

}
