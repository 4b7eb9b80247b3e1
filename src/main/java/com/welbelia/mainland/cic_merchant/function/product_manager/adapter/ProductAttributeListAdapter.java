/*
 * Shows one editable row per ProductAttributeListBean, with its two names as labels and its spec
 * number, price and inventory in three EditTexts. Typed text is written back into the bean at that
 * row through TextWatchers, so the list passed in holds the edits. Each watcher is stored as a tag
 * on its EditText, keyed by that view's id, so a recycled row can remove the previous row's
 * watcher before new text is set. Otherwise setText would fire that watcher and overwrite another
 * row's bean. getAttributeCallBack hands the same live list to a caller.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductAttributeListBean;
import com.welbelia.utils.adapter.ViewHolder;

import java.util.ArrayList;

/**
 * 功能简述:    列表属性添加控件适配器
 */

public class ProductAttributeListAdapter extends BaseAdapter {
    private Context mContext;
    /**
     * Shared by reference with the caller; the watchers change its beans in place.
     */
    private ArrayList<ProductAttributeListBean> mProductAttributeListBeans;
    private OnAttributeCallBack mOnAttributeCallBack;

    //构造方法
    public ProductAttributeListAdapter(Context context, ArrayList<ProductAttributeListBean> productAttributeListBeans) {
        this.mContext = context;
        this.mProductAttributeListBeans = productAttributeListBeans;
    }

    @Override
    public int getCount() {
        return mProductAttributeListBeans.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //定义ViewHolder
        ViewHolder holder = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.product_attribute_list_item, position);
        //定义控件
        TextView lTextViewStandard = (TextView) holder.getView(R.id.standard_text_product);
        TextView lTextViewAttribute = (TextView) holder.getView(R.id.attribute_text_product);
        final EditText lProductNumber = (EditText) holder.getView(R.id.standardId_edit_product);
        final EditText lProductPrice = (EditText) holder.getView(R.id.price_edit_product);
        final EditText lProductCount = (EditText) holder.getView(R.id.count_edit_product);
        //赋值
        ProductAttributeListBean bean = mProductAttributeListBeans.get(position);
        // Must precede the setText calls below, which would otherwise trigger the watchers of
        // whichever row this view last showed.
        detachWatcher(lProductNumber);
        detachWatcher(lProductPrice);
        detachWatcher(lProductCount);
        lTextViewStandard.setText(bean.getOneName());
        lTextViewAttribute.setText(bean.getTwoName());
        lProductNumber.setText(bean.getSpecNo());
        // Double.toString shows 12 as "12.0" and 12.5 as "12.5".
        lProductPrice.setText(Double.toString(bean.getPrice()));
        lProductCount.setText(Integer.toString(bean.getInventory()));

        // Attached only after the values are set, so showing them does not write them back.
        attachWatcher(lProductNumber, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The bean is fetched by the captured position when the text changes, not when the
                // row was bound.
                ProductAttributeListBean bean = mProductAttributeListBeans.get(position);
                bean.setSpecNo(lProductNumber.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        attachWatcher(lProductPrice, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ProductAttributeListBean bean = mProductAttributeListBeans.get(position);
                // Empty or partial input such as "" or "-" throws and leaves the stored price
                // unchanged; "1." already parses as 1.0.
                try {
                    bean.setPrice(Double.parseDouble(lProductPrice.getText().toString()));
                } catch (NumberFormatException e) {
                    // 输入为空或不完整时保留原值
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        attachWatcher(lProductCount, new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ProductAttributeListBean bean = mProductAttributeListBeans.get(position);
                try {
                    // Integer.parseInt rejects "", "1.5" and anything above Integer.MAX_VALUE,
                    // each time keeping the stored inventory.
                    bean.setInventory(Integer.parseInt(lProductCount.getText().toString()));
                } catch (NumberFormatException e) {
                    // 输入为空或不完整时保留原值
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        return holder.getConvertView();
    }

    /**
     * getTag and setTag with a key need an id from the app's resources, which the R.id ids of
     * these EditTexts are. On a fresh view the tag is null and nothing is removed.
     */
    private void detachWatcher(EditText editText) {
        Object old = editText.getTag(editText.getId());
        if (old instanceof TextWatcher) {
            editText.removeTextChangedListener((TextWatcher) old);
        }
    }

    private void attachWatcher(EditText editText, TextWatcher watcher) {
        editText.addTextChangedListener(watcher);
        editText.setTag(editText.getId(), watcher);
    }

    /**
     * Stores the callback and calls it once, immediately, with the live list; later edits are not
     * pushed again but appear in that same list.
     */
    public void getAttributeCallBack(OnAttributeCallBack onAttributeCallBack) {
        this.mOnAttributeCallBack = onAttributeCallBack;
        mOnAttributeCallBack.OnReturnAttribute(mProductAttributeListBeans);
    }

    public interface OnAttributeCallBack {
        void OnReturnAttribute(ArrayList<ProductAttributeListBean> productAttributeListBeans);
    }
}
