/*
 * Backs a picture grid with a fixed array of image URL slots: getCount and getItem read only
 * imageViewUrl, and getView inflates each cell from gridview_item_picture through ViewHolder.get.
 * With the ImageBean constructor the array keeps its default of six null slots, so the grid still
 * reports six cells.
 */
package com.welbelia.mainland.cic_merchant.function.merchant_setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;
import com.welbelia.utils.adapter.ViewHolder;

import java.util.ArrayList;

public class ShopPictureGridViewAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<ImageBean> mImageBeans;
    private boolean isShowDelete;
    /**
     * Six slots by default; the String[] constructor replaces the whole array, and its length then
     * sets the cell count.
     */
    String[] imageViewUrl = {null, null, null, null, null, null};

    public ShopPictureGridViewAdapter(Context context, ArrayList<ImageBean> imageBeans) {
        mContext = context;
        mImageBeans = imageBeans;
    }

    public ShopPictureGridViewAdapter(Context context, String[] imageViewUrl) {
        mContext = context;
        this.imageViewUrl = imageViewUrl;
    }

    /**
     * Stores the flag and calls notifyDataSetChanged so the grid rebuilds its cells.
     */
    public void setIsShowDelete(boolean isShowDelete) {
        this.isShowDelete = isShowDelete;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return imageViewUrl.length;
    }

    @Override
    public Object getItem(int position) {
        return imageViewUrl[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids run from 0 to the array length minus one.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.gridview_item_picture, position);

        return holder.getConvertView();
    }
}
