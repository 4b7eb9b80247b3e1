/*
 * Shows one text per row, taken from either product class beans or express company beans, chosen
 * by flag, which only the second constructor sets. Only the list for the chosen kind is set, and
 * getCount, getItem and getView each branch on flag to read that list.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.order_manager.bean.ExpressCompanyBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductClassBean;
import com.welbelia.utils.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * 功能简述:    商品类型 快递公司 Adapter
 */

public class ProductClassAdapter extends BaseAdapter {
    /**
     * Left null by the express company constructor.
     */
    private ArrayList<ProductClassBean> mProductClassBeans;
    private Context mContext;

    /**
     * Left null by the product class constructor.
     */
    private ArrayList<ExpressCompanyBean> mExpressCompanyBeans;

    // 0 为商品类型， 1 为快递公司
    private int flag = 0;

    //商品类型构造方法
    public ProductClassAdapter(Context context, ArrayList<ProductClassBean> productClassBeans) {
        this.mContext = context;
        this.mProductClassBeans = productClassBeans;
    }

    // 快递公司构造方法
    public ProductClassAdapter(Context context, ArrayList<ExpressCompanyBean> expressCompanyBeans, int i) {
        this.mContext = context;
        this.mExpressCompanyBeans = expressCompanyBeans;
        // Only 1 selects the express company list in the branches below; any other value reads the
        // product class list.
        this.flag = i;
    }

    @Override
    public int getCount() {
        if (flag == 1) {
            return mExpressCompanyBeans.size();
        } else {
            return mProductClassBeans.size();
        }
    }

    @Override
    public Object getItem(int position) {
        // Unlike getItemId, this returns the bean at the position.
        if (flag == 1) {
            return mExpressCompanyBeans.get(position);
        } else {
            return mProductClassBeans.get(position);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //定义ViewHolder
        ViewHolder holder = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.text, position);
        //定义控件
        TextView lTextView_content = (TextView) holder.getView(R.id.tv_text);

        // Express rows show getExpressName and product class rows show getClassName.
        if (flag == 1) {
            lTextView_content.setText(mExpressCompanyBeans.get(position).getExpressName());
        } else {
            lTextView_content.setText(mProductClassBeans.get(position).getClassName());
        }
        return holder.getConvertView();
    }
}
