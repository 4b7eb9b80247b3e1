/*
 * Lists attribute names in a RecyclerView, each with a remove button, and reports taps through
 * OnCallBack instead of changing the list itself. When the last bean's name equals the add_suffix
 * string, that row acts as an add entry: its remove button is hidden, its text takes the theme
 * color, and tapping the text calls onItemClick. Tapping a remove button calls onRemoveClick with
 * that row's position. Both callbacks also carry mPosition, the parentId given to the constructor.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.AttributeBean;

import java.util.ArrayList;

/**
 * 功能简述:    规格属性表适配器
 */

public class AttributeSpecificationAdapter extends RecyclerView.Adapter {
    /**
     * Held by reference and never modified here, so adding or removing entries is left to the
     * callback's owner, which must then notify the adapter.
     */
    private ArrayList<AttributeBean> mAttributeBeans;
    private Context mContext;
    /**
     * The constructor's parentId, returned unchanged as the parentId argument of both callbacks.
     */
    private int mPosition ;
    private ArrayList<String> mStringArrayList;

    /**
     * May stay null; clicks then do nothing.
     */
    public OnCallBack mOnCallBack;

    //构造方法
    public AttributeSpecificationAdapter(Context context,ArrayList<AttributeBean> attributeBeans, int parentId) {
        mContext =context;
        mAttributeBeans =attributeBeans;
        mPosition = parentId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root, the item's root layout_ attributes are not applied against the
        // RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_add_attribute,null);
        AttributeSpecificationHolder holder = new AttributeSpecificationHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttributeSpecificationHolder mHolder = (AttributeSpecificationHolder) holder;
        AttributeBean bean = mAttributeBeans.get(position);
        mHolder.mTextView.setText(bean.getName());
        // Color and visibility are reset on each bind so a holder recycled from the add row does
        // not keep its hidden button or theme color.
        mHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.normal_text_color));
        mHolder.mImageButton.setVisibility(View.VISIBLE);
        // getItemCount equals the list size, so this and the next check test the same row; e.g.
        // for names Red, Blue and the add_suffix text, only position 2 loses its button and turns
        // theme-colored.
        if (position == getItemCount() - 1 && mAttributeBeans.get(mAttributeBeans.size() - 1).getName().equals(mContext.getResources().getString(R.string.add_suffix))) {
            //最后一个“添加”不需要下标删除按钮
            mHolder.mImageButton.setVisibility(View.GONE);
        }
        if (position == mAttributeBeans.size() - 1 && mAttributeBeans.get(mAttributeBeans.size() - 1).getName().equals(mContext.getResources().getString(R.string.add_suffix))) {
            //让“添加”字体颜色变为主题色
            mHolder.mTextView.setTextColor(mContext.getResources().getColor(R.color.theme_text_color));
        }
    }
    @Override
    public int getItemCount() {
        return mAttributeBeans.size();
    }

    class AttributeSpecificationHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView mTextView;
        public LinearLayout mRelativeLayout;
        public ImageButton mImageButton;

        public AttributeSpecificationHolder(View itemView) {
            super(itemView);
            mTextView = (TextView) itemView.findViewById(R.id.attribute_tv);
            mRelativeLayout = (LinearLayout) itemView.findViewById(R.id.add_attrubute_rlat);
            mImageButton = (ImageButton) itemView.findViewById(R.id.remove_attribute);

            mTextView.setOnClickListener(this);
            mImageButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            int id = v.getId();
            switch (id) {
                case R.id.attribute_tv:
                    // 添加点击事件 对应的下标
                    if (getPosition() == mAttributeBeans.size() - 1 && mAttributeBeans.get(mAttributeBeans.size() - 1).getName().equals(mContext.getResources().getString(R.string.add_suffix))) {
                        if (mOnCallBack != null) {
                            mOnCallBack.onItemClick(mRelativeLayout, mAttributeBeans.size() - 1, mPosition);
                        }
                    }
                    break;
                case R.id.remove_attribute:
                    //删除对应规格
                    if (mOnCallBack != null) {
                        // Reports the holder's current position; the add row never reaches here
                        // because its button is hidden.
                        mOnCallBack.onRemoveClick(getPosition(), mPosition);
                    }
                    break;
            }
        }
    }
    public void setOnCallBack(OnCallBack onCallBack) {
        mOnCallBack = onCallBack;
    }

    public interface OnCallBack {
        void onItemClick(LinearLayout linearLayout, int subPostion, int parentId);

        void onRemoveClick(int subPostion, int parentId);
    }


}
