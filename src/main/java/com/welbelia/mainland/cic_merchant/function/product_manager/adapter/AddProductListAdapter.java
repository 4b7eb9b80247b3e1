/*
 * Shows a numbered list of text labels and opens a screen when a row is tapped, in one of two
 * modes picked by the constructor. In edit mode (flag 0, with an IdBean), row 0 opens the product
 * information screen, rows 1 and 2 open the picture screen with variant 1 or 2, row 3 opens the
 * standard screen and every later row opens the attribute screen. Every edit row after the first
 * also needs a nonzero product id. In evaluation mode (nonzero flag, with a MerchantBean), row 0
 * opens ProductEvaluateFragment with type 2 and every other row with type 1. Routing depends only
 * on the position, never on the label text, and both modes first require a network connection.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.IdBean;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.evaluate_information.product_evaluation.ProductEvaluateFragment;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_attribute.ProductAttributeFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_information.ProductInformationFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_picture.ProductPictureFragment;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.product_standard.ProductStandardFragment;
import com.welbelia.utils.adapter.ViewHolder;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

/**
 * 功能简述:    数据添加列表 Adapter
 */

public class AddProductListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * The initial empty list is always replaced by a constructor argument, which must not be null
     * because getCount and getView read it directly.
     */
    private ArrayList<String> mStringArrayList = new ArrayList<>();
    /**
     * Set only by the first constructor and read only in the edit-mode click branch; it stays null
     * in evaluation mode.
     */
    private IdBean mIdBean;
    /**
     * Set only by the second constructor and read only in the evaluation click branch.
     */
    private MerchantBean mMerchantBean;
    /**
     * Zero, the default left by the first constructor, selects edit routing in getView; any other
     * value selects evaluation routing.
     */
    private int mEvaluationFlag;

    //构造方法（data_input_flag = 0）
    public AddProductListAdapter(Context context, ArrayList<String> stringArrayList, IdBean idBean) {
        this.mContext = context;
        this.mStringArrayList = stringArrayList;
        this.mIdBean = idBean;
    }

    //构造方法（data_input_flag 非 0 时为商品评价）
    public AddProductListAdapter(Context context, ArrayList<String> stringArrayList, MerchantBean merchantBean,int data_input_flag) {

        this.mContext = context;
        this.mStringArrayList = stringArrayList;
        this.mMerchantBean = merchantBean;
        this.mEvaluationFlag = data_input_flag;
    }

    @Override
    public int getCount() {
        return mStringArrayList.size();
    }

    /**
     * Returns the position itself rather than the label, so callers wanting the text must index
     * mStringArrayList.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    /**
     * Builds or reuses a row through ViewHolder.get, fills its number and label, and sets a fresh
     * debounced click listener on every bind. The listener captures the final position, so a
     * recycled row always routes for the row it now shows.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        //定义ViewHolder
        ViewHolder holder = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.add_product_list_item, position);
        //定义控件
        RelativeLayout lListItem = (RelativeLayout) holder.getView(R.id.add_product_list_item);
        TextView lTextViewCount = (TextView) holder.getView(R.id.number_txt_product);
        TextView lTextViewDescribe = (TextView) holder.getView(R.id.product_message_txt_product);

        //编号背景交替变化
        if (position % 2 == 0) {
            // Even positions use the first background and odd ones the second, so displayed
            // numbers 1, 3, 5 share one look and 2, 4, 6 the other.
            lTextViewCount.setBackgroundResource(R.drawable.commodity_edit_count1);
        }else {
            lTextViewCount.setBackgroundResource(R.drawable.commodity_edit_count2);
        }
        //给控件设置id与描述
        lTextViewCount.setText(Integer.toString(position + 1));
        // The number is 1-based: position 0 shows "1" beside the first label.
        lTextViewDescribe.setText(mStringArrayList.get(position));

        //商品编辑的跳转逻辑
        if (mEvaluationFlag == 0) {
            lListItem.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // Without a connection only a short toast appears and no screen opens, in
                    // either mode.
                    if (!SysRes.isConnected(mContext)){
                        Toast.Short(mContext,mContext.getString(R.string.network_erro));
                    }else {
                        // Row 0 is the only edit entry opened without checking the product id.
                        if (position == 0){
                            new ProductInformationFragment.Builder(mContext,mIdBean).display();
                        }else if (position == 1){
                            // A product id of 0 means none is set yet; rows 1 onward then show the
                            // enter-basic-info-first toast instead of opening.
                            if (mIdBean.getProductId()!=0){
                                // Rows 1 and 2 open the same picture screen, told apart by the
                                // third argument 1 or 2.
                                new ProductPictureFragment.Builder(mContext,mIdBean, 1).display();
                            }else {
                                Utils.showToast(mContext,mContext.getString(R.string.please_input_the_basi_info_first));
                            }
                        }else if (position == 2){
                            if (mIdBean.getProductId()!=0){
                                new ProductPictureFragment.Builder(mContext, mIdBean, 2).display();
                            }else {
                                Utils.showToast(mContext,mContext.getString(R.string.please_input_the_basi_info_first));
                            }
                        }else if (position == 3){
                            if (mIdBean.getProductId()!=0){
                                new ProductStandardFragment.Builder(mContext, mIdBean).display();
                            }else {
                                Utils.showToast(mContext,mContext.getString(R.string.please_input_the_basi_info_first));
                            }
                        }else{
                            // Reached by position 4 and by any higher position, e.g. 6, all of
                            // which open the attribute screen.
                            if (mIdBean.getProductId()!=0){
                                new ProductAttributeFragment.Builder(mContext, mIdBean).display();
                            }else {
                                Utils.showToast(mContext,mContext.getString(R.string.please_input_the_basi_info_first));
                            }
                        }
                    }
                }
            });
        } else {//商品评价的跳转逻辑
            lListItem.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    if (!SysRes.isConnected(mContext)){
                        Toast.Short(mContext,mContext.getString(R.string.network_erro));
                    }else {
                        if (position == 0){
                            // Row 0 passes type 2; every other row passes type 1.
                            new ProductEvaluateFragment.Builder(mContext,2,mMerchantBean).display();
                        }else {
                            new ProductEvaluateFragment.Builder(mContext,1,mMerchantBean).display();
                        }
                    }
                }
            });
        }

        return holder.getConvertView();
    }

}
