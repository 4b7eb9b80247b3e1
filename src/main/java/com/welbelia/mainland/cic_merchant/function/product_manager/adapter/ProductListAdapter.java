/*
 * Binds each merchant product in a shared list to a row that shows the name, the price, an
 * optional struck-through original price, and the sale and recommend status. Tapping the row's
 * info area toggles a hidden strip with edit, recommend and on/off-sale buttons. Edit writes the
 * product id into the shared IdBean and opens AddProductActivity. Recommend and on/off-sale send
 * server requests whose reply listeners first write the new state into the bean at the captured
 * position. They then repaint the row's widgets only if the clicked button's tag is still that
 * same bean, since ListView may have recycled the row for another product meanwhile.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ErrorCodeDataBean;
import com.welbelia.mainland.cic_merchant.common.bean.IdBean;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.product_manager.ProductManagerServerInterface;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductActivity;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductListBean;
import com.welbelia.mainland.publibs.helper.Helper_Image;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.OnReceiveHttpSuccResultListener;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductListAdapter extends BaseAdapter {

    /**
     * Held by reference, not copied, so the caller's list and this adapter see the same beans.
     * getCount reads its size, getView reads by index, and the reply listeners write into it by
     * index.
     */
    private ArrayList<ProductListBean> mProductListBeans;
    private Context mContext;

    /**
     * One IdBean instance is shared by every row; each edit click overwrites its product id before
     * starting the edit screen.
     */
    private IdBean mIdBean;
    /**
     * Compared only against 2, which hides the recommend button on every row.
     */
    private int mShopType;

    public ProductListAdapter(Context context, ArrayList<ProductListBean> productListBeans, IdBean mIdBean, int mShopType) {
        super();
        mContext = context;
        mProductListBeans = productListBeans;
        this.mIdBean = mIdBean;
        this.mShopType = mShopType;
    }

    @Override
    public int getCount() {
        // An empty list gives zero rows; a null list would throw a NullPointerException here.
        return mProductListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, autoboxed to Integer, not the bean; code that wants the
        // bean has to index the list with this position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.product_list, position);

        // Both values are captured as finals so the click handlers and dialogs created below act
        // on this bean and id, not on whatever the row shows later.
        final ProductListBean lProductListBean = mProductListBeans.get(position);
        final long productId = lProductListBean.getProductId();

        RelativeLayout productInfoLayout = holder.getView(R.id.product_information);
        final LinearLayout lLinearLayout = holder.getView(R.id.product_manage_lin);
        TextView productNameText = holder.getView(R.id.product_name_text);
        TextView productPriceText = holder.getView(R.id.product_price_text);
        ImageView productIcon = holder.getView(R.id.product_icon);

        final ImageView lRightImage = holder.getView(R.id.right_arrow);

        final TextView lIsUpSell = holder.getView(R.id.sold_out);

        final ImageView lIsRecommendIcon = holder.getView(R.id.recommend_image_product);

        final Button editButton = holder.getView(R.id.edit_btn_product);

        final Button recommendButton = holder.getView(R.id.recommend_btn_product);
        // Shop type 2 has no recommend function
        if (mShopType == 2) {
            recommendButton.setVisibility(View.GONE);
        }
        final Button putAwayButton = holder.getView(R.id.putAway_btn_product);
        // Tag the row's buttons with the bound bean so a late reply can tell whether the row was recycled.
        putAwayButton.setTag(lProductListBean);
        recommendButton.setTag(lProductListBean);
        lLinearLayout.setVisibility(View.GONE);

        TextView originalPriceText = holder.getView(R.id.original_price_text);

        // Always two decimals and no grouping separator, so 5 becomes "5.00", 0.5 becomes "0.50"
        // and 1234.5 becomes "1234.50".
        DecimalFormat df = new DecimalFormat("#0.00");

        // Any non-zero privilege type shows the original price; type 0 hides it, so only one price
        // appears.
        if (lProductListBean.getPrivilegeType() != 0) {
            originalPriceText.setVisibility(View.VISIBLE);
            originalPriceText.setText(mContext.getString(R.string.origianl_price_title)
                    + mContext.getString(R.string.price_unit_prefix)
                    + df.format(lProductListBean.getOriginalPrice()));
            // setFlags replaces the paint's whole flag set with strike-through plus anti-alias,
            // rather than adding to the flags already there.
            originalPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        } else {
            originalPriceText.setVisibility(View.GONE);
        }
        Utils.displayImage_local(lRightImage, R.drawable.commodity_management_arrow_down_ic);

        holder.setImageUrl(mContext, R.id.product_icon, lProductListBean.getLogoImage(), Helper_Image.getDisplayImageOptions());

        final Button editBtn = editButton;
        // Reads isOnSell when the strip is expanded, not when the row was bound, so a sale change
        // made by a reply shows on the next expand.
        productInfoLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (lLinearLayout.getVisibility() == View.GONE) {
                    lLinearLayout.setVisibility(View.VISIBLE);
                    Utils.displayImage_local(lRightImage, R.drawable.commodity_management_arrow_up_ic);
                    // On-sale products get a greyed, disabled edit button; only off-sale products
                    // can be edited. The put-away reply applies the same rule when it changes the
                    // status.
                    if (lProductListBean.isOnSell()) {
                        editBtn.setBackgroundResource(R.drawable.button_grey_shape_v2);
                        editBtn.setEnabled(false);
                    } else {
                        editBtn.setBackgroundResource(R.drawable.button_shape);
                        editBtn.setEnabled(true);
                    }
                } else {
                    lLinearLayout.setVisibility(View.GONE);
                    Utils.displayImage_local(lRightImage, R.drawable.commodity_management_arrow_down_ic);
                }
            }
        });

        OnDebouncedClickListener editClickListener = new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View arg0) {
                super.showMethodPathInLogCat();
                // This mutates the IdBean passed to the constructor, so any other holder of that
                // instance also sees the new product id.
                mIdBean.setProductId(lProductListBean.getProductId());
                AddProductActivity.start(mContext, mIdBean);
            }
        };
        editBtn.setOnClickListener(editClickListener);

        final Button recommendBtnRef = recommendButton;
        OnDebouncedClickListener recommendClickListener = new OnDebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // A product that is not on sale cannot be recommended or un-recommended; the click
                // only shows a toast and sends nothing.
                if (lProductListBean.isOnSell()) {
                    // The request carries the inverse of the current flag: a recommended product
                    // sends false to cancel, and an unrecommended one sends true.
                    if (lProductListBean.isRecommend()) {
                        requestServerRecommend(productId, !(lProductListBean.isRecommend()), position, recommendButton, lIsRecommendIcon);
                    } else {
                        requestServerRecommend(productId, !(lProductListBean.isRecommend()), position, recommendButton, lIsRecommendIcon);
                    }
                } else {
                    Utils.showToast(mContext, mContext.getString(R.string.not_on_sale_can_not_recommend));
                }
            }
        };
        recommendBtnRef.setOnClickListener(recommendClickListener);

        final Button putAwayBtnRef = putAwayButton;
        putAwayButton.setOnClickListener(new OnDebouncedClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // A spec id of 0 blocks any sale change and shows a toast instead of a dialog.
                if (lProductListBean.getSpecId() != 0) {
                    if (lProductListBean.isOnSell()) {
                        // Dialog choice for an on-sale product: privilege type 1, 2 or 3 gets the
                        // activity-cancel warning first. Otherwise a recommended product gets the
                        // recommend-cancel warning, and the rest get a plain confirm. For example,
                        // type 4 with recommend set takes the second branch, and type 0 without
                        // recommend takes the third.
                        if (lProductListBean.getPrivilegeType() == 1 ||
                                lProductListBean.getPrivilegeType() == 2 ||
                                lProductListBean.getPrivilegeType() == 3) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder
                                    .setTitle(R.string.off_sale_or_not)
                                    .setMessage(R.string.activity_will_be_canceled_if_off_sale)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            // The target state is recomputed from the bean when
                                            // Confirm is pressed, not when the dialog opened.
                                            // Cancel passes a null listener, which just closes the
                                            // dialog.
                                            requestServerPutAway(productId, !(lProductListBean.isOnSell()), position, putAwayBtnRef,
                                                    lIsUpSell, lIsRecommendIcon, recommendBtnRef, editBtn);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, null);
                            builder.create().show();
                        } else if (lProductListBean.isRecommend()) {

                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder
                                    .setTitle(R.string.off_sale_or_not)
                                    .setMessage(R.string.recmmond_will_be_canceled_if_off_sale)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestServerPutAway(productId, !(lProductListBean.isOnSell()), position, putAwayBtnRef,
                                                    lIsUpSell, lIsRecommendIcon, recommendBtnRef, editBtn);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, null);
                            builder.create().show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                            builder
                                    .setTitle(R.string.remind)
                                    .setMessage(R.string.confirm_off_sale_or_not)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            requestServerPutAway(productId, !(lProductListBean.isOnSell()), position, putAwayBtnRef,
                                                    lIsUpSell, lIsRecommendIcon, recommendBtnRef, editBtn);
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, null);
                            builder.create().show();
                        }
                    } else {
                        // Putting an off-sale product back on sale always asks a plain
                        // confirmation, whatever its privilege type or recommend flag.
                        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                        builder
                                .setTitle(R.string.remind)
                                .setMessage(R.string.confirm_to_on_sale_or_not)
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        requestServerPutAway(productId, !(lProductListBean.isOnSell()), position, putAwayBtnRef,
                                                lIsUpSell, lIsRecommendIcon, recommendBtnRef, editBtn);
                                    }
                                })
                                .setNegativeButton(R.string.cancel, null);
                        builder.create().show();
                    }
                } else {
                    Utils.showToast(mContext, mContext.getString(R.string.information_un_perfect_please_edit));
                }
            }
        });

        // The recommend icon and button label are set on both branches on every bind, so a
        // recycled row never keeps the previous product's recommend state.
        if (!lProductListBean.isRecommend()) {
            lIsRecommendIcon.setVisibility(View.GONE);
            recommendBtnRef.setText(R.string.recommend);
        } else {
            recommendBtnRef.setText(R.string.cancel_recommend);
            lIsRecommendIcon.setVisibility(View.VISIBLE);
        }

        // The status label and put-away button text are set in both cases for the same recycling
        // reason; the button shows the action to take, which is the opposite of the current state.
        if (lProductListBean.isOnSell()) {
            lIsUpSell.setText(R.string.on_sale);
            lIsUpSell.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
            putAwayButton.setText(R.string.off_sale);
        } else {
            lIsUpSell.setText(R.string.already_off_line);
            lIsUpSell.setTextColor(mContext.getResources().getColor(R.color.red_text_color));
            putAwayButton.setText(R.string.on_sale);
        }

        productNameText.setText(lProductListBean.getProductName());
        // Uses the same two-decimal format as the original price, after the currency prefix
        // string.
        productPriceText.setText(mContext.getString(R.string.price_unit_prefix) + df.format(lProductListBean.getPrice()));

        return holder.getConvertView();
    }

    /**
     * 推荐
     *
     * @param productId
     * @param isRecommend
     * @param position
     * @param recommendButton
     * @param onRecommend
     */
    private void requestServerRecommend(long productId, boolean isRecommend, final int position, final Button recommendButton, final ImageView onRecommend) {
        // If the user is not logged in, the exception is only printed and the request below is
        // still sent with a null token.
        String userToken = null;
        try {
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // isRecommend is already the target state chosen by the click handler, not the current
        // one.
        HttpRequestable request = ProductManagerServerInterface.OpenOrCloseRecommend.getInstance(userToken, isRecommend,
                productId);

        // The timeout is 20000 ms, i.e. 20 seconds; the listener built below receives both the
        // server reply and transport failures.
        ServerRequest.getInstance().createBuilder(mContext, request)
                .setDebugMode()
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(recommendProduct(isRecommend, position, recommendButton, onRecommend))
                .start();
    }

    /**
     * Builds a listener that captures the target state, the list position and the row's widgets at
     * request time; the reply updates the list by that position.
     */
    private ServerRequest.OnReceiveHttpResultListener recommendProduct(final boolean isRecommend, final int position, final Button recommendButton, final ImageView onRecommend) {
        return new OnReceiveHttpSuccResultListener(mContext) {

            @Override
            public void OnReceiveSuccHttpResult(String tag, String result) {
                // On success the bean is updated before the recycle check, so the data stays right
                // even when the row now shows another product; the next bind of this position
                // paints the new state.
                if (ErrorCodeDataBean.getErrorCode(result, mContext) == RequestStatus.SUCC_CODE) {
                    mProductListBeans.get(position).setIsRecommend(isRecommend);
                    // The tag is compared by reference, so only the exact bean object bound when
                    // the row was last drawn passes; a recycled row carries a different bean and
                    // is left alone.
                    if (recommendButton.getTag() != mProductListBeans.get(position)) {
                        return;
                    }
                    if (isRecommend) {
                        recommendButton.setText(R.string.cancel_recommend);
                        onRecommend.setVisibility(View.VISIBLE);
                    } else {
                        recommendButton.setText(R.string.recommend);
                        onRecommend.setVisibility(View.GONE);
                    }
                } else if (ErrorCodeDataBean.getErrorCode(result, mContext) == 2006) {

                    Utils.showToast(mContext, mContext.getString(R.string.up_to_limit_on_recommend_cnt));

                } else {
                    // Any other code goes to CommonServerHandler. Both callbacks are empty, so
                    // this adapter changes no state for such replies.
                    new CommonServerHandler(mContext, result, new CommonServerHandler.Listener() {
                        @Override
                        protected void onResultSucc(RequestStatus requestStatus, String msg) {

                        }

                        @Override
                        protected void onResultFail(RequestStatus requestStatus, String msg) {

                        }
                    }).start();
                }
            }

            @Override
            public void OnReceiveFailHttpResult(String tag, String result) {
                // A transport failure only shows a toast; the bean and the row keep their old
                // state, so pressing the button again retries the same change.
                Utils.showToast(mContext, R.string.network_erro);
            }

        };
    }

    /**
     * 上、下架
     *
     * @param productId
     * @param isOnSell
     * @param position
     * @param putAwayButton
     * @param onSell
     * @param onRecommend
     * @param recommendButton
     * @param editButton
     */
    private void requestServerPutAway(long productId, boolean isOnSell, final int position, final Button putAwayButton, final TextView onSell, final ImageView onRecommend,
                                      final Button recommendButton, final Button editButton) {
        String userToken = null;
        try {
            // Same token handling as the recommend request: a missing login leaves the token null
            // and the request is still sent.
            userToken = AppConfiguration.getInstance().getUserLoginBean().getUserToken();
        } catch (UserNotLoginException e) {
            e.printStackTrace();
        }
        // isOnSell is the target state: true asks to put the product on sale, false asks to take
        // it off.
        HttpRequestable request = ProductManagerServerInterface.OffSellProductId.getInstance(userToken, isOnSell, productId);

        ServerRequest.getInstance().createBuilder(mContext, request)
                .setDebugMode()
                .setTimeout(20000)
                .setOnReceiveHttpResultListener(putAwayProduct(isOnSell, position, putAwayButton, onSell, onRecommend, recommendButton, editButton))
                .start();
    }

    /**
     * Mirrors recommendProduct but also receives the recommend and edit widgets, because a sale
     * change can alter the recommend state and the edit button as well.
     */
    private ServerRequest.OnReceiveHttpResultListener putAwayProduct(final boolean isOnSell, final int position, final Button putAwayButton, final TextView onSell, final ImageView onRecommend,
                                                                     final Button recommendButton, final Button editButton) {
        return new OnReceiveHttpSuccResultListener(mContext) {

            @Override
            public void OnReceiveSuccHttpResult(String tag, String result) {
                if (ErrorCodeDataBean.getErrorCode(result, mContext) == RequestStatus.SUCC_CODE) {
                    // Written before the tag check, like the recommend reply, so the data changes
                    // even when the widgets are not repainted.
                    mProductListBeans.get(position).setIsOnSell(isOnSell);
                    // Going off sale also drops the recommendation, as the confirmation dialog
                    // warns, also when the row has since been recycled for another product.
                    if (!isOnSell) {
                        mProductListBeans.get(position).setIsRecommend(false);
                    }
                    // Same reference test as the recommend reply; putAwayButton and
                    // recommendButton were tagged with the same bean at bind time.
                    if (putAwayButton.getTag() != mProductListBeans.get(position)) {
                        return;
                    }
                    // Going on sale disables and greys the edit button, keeping the rule the
                    // expand handler enforces; going off sale re-enables it with the normal shape.
                    if (isOnSell) {
                        putAwayButton.setText(R.string.off_sale);
                        onSell.setText(R.string.on_sale);
                        onSell.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
                        editButton.setBackgroundResource(R.drawable.button_grey_shape_v2);
                        editButton.setEnabled(false);
                    } else {
                        putAwayButton.setText(R.string.on_sale);
                        onSell.setText(R.string.already_off_line);
                        onSell.setTextColor(mContext.getResources().getColor(R.color.red_text_color));
                        // The icon and the button text are reset with the bean above so the next
                        // recommend click sends "recommend" rather than "cancel".
                        onRecommend.setVisibility(View.GONE);
                        recommendButton.setText(R.string.recommend);
                        editButton.setBackgroundResource(R.drawable.button_shape);
                        editButton.setEnabled(true);
                    }
                } else {

                    // Any non-success code, including 2006, is passed to CommonServerHandler; the
                    // empty callbacks leave the bean and the row untouched.
                    new CommonServerHandler(mContext, result, new CommonServerHandler.Listener() {
                        @Override
                        protected void onResultSucc(RequestStatus requestStatus, String msg) {

                        }

                        @Override
                        protected void onResultFail(RequestStatus requestStatus, String msg) {

                        }
                    }).start();

                }
            }

            @Override
            public void OnReceiveFailHttpResult(String tag, String result) {
                // Network failure leaves the sale state as it was, so the button still offers the
                // same action afterwards.
                Utils.showToast(mContext, R.string.network_erro);
            }

        };
    }

}
