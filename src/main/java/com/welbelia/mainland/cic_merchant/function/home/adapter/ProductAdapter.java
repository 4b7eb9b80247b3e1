/*
 * A list adapter that renders ScanProductBean items into cv_cicm_simple_good_item rows through the
 * shared ViewHolder helper. Each row shows the product image, the name, a combined attribute
 * label, a two-decimal price and a quantity label. getItem returns the bean itself, and the
 * constructor keeps the caller's list as is, so callers that change it must call
 * notifyDataSetChanged.
 */
package com.welbelia.mainland.cic_merchant.function.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.bean.ScanProductBean;
import com.welbelia.mainland.publibs.helper.Helper_Image;
import com.welbelia.utils.adapter.ViewHolder;

import java.text.DecimalFormat;
import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {

    private ArrayList<ScanProductBean> mScanProductBeans;
    private Context mContext;


    public ProductAdapter(Context context, ArrayList<ScanProductBean> scanProductBeans){
        this.mContext = context;
        mScanProductBeans = scanProductBeans;
    }

    @Override
    public int getCount() {
        return mScanProductBeans.size();
    }

    @Override
    public Object getItem(int position) {
        return mScanProductBeans.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.cv_cicm_simple_good_item, position);

        ScanProductBean bean = mScanProductBeans.get(position);
        holder.setImageUrl(mContext, R.id.productImage_iv_simple_good_item, bean.getProductLogo(), Helper_Image.getDisplayImageOptions());
        holder.setText(R.id.productName_tv_simple_good_item, bean.getProductName());

        // 设置产品属性（合并属性一/属性二在同一个TextView中）
        if (bean.getTwoName().isEmpty()){
            // This branch runs when TwoName is empty and shows just OneName. TwoName must be
            // non-null here. For OneName "Red" and TwoName "XL", the other branch shows "Red/XL".
            holder.setText(R.id.productAttribute_tv_simple_good_item, bean.getOneName());
        }else {
            holder.setText(R.id.productAttribute_tv_simple_good_item, bean.getOneName() +"/"+ bean.getTwoName());
        }

        // The pattern "0.00" always prints two decimals: a price of 12.5 shows as "12.50" and 3
        // shows as "3.00". Price must be non-null.
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        holder.setText(R.id.productPrice_tv_simple_good_item, decimalFormat.format(bean.getPrice().doubleValue()));
        holder.setText(R.id.productCount_tv_simple_good_item, "x "+Integer.toString(bean.getNum()+1));

        return holder.getConvertView();
    }
}
