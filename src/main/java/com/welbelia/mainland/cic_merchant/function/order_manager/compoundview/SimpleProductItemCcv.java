/*
 * Shows one product row: image, name, attribute, price, purchase count and, for discounted
 * products, a struck-through original price. Data comes through the SimpleOrder interface, so any
 * model that implements its getters can be displayed. Clicks are passed to a Listener together
 * with the same SimpleOrder. Views are found in onFinishInflate, so initView must run after XML
 * inflation.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.imageUtils.ImageBuilder;

public class SimpleProductItemCcv extends LinearLayout {
    ImageView mProductImageIv;
    private TextView mProductNameTv;
    private TextView mProductAttributeTv;
    private TextView mProductPriceTv;
    private TextView mProductCountTv;
    private TextView mProductOriginalPriceTv;
    private SimpleOrder mSimpleOrder;

    public SimpleProductItemCcv(Context context) {
        super(context);
        initializeViews(context);
    }

    public SimpleProductItemCcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.merchant_simple_good_item, this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    /**
     * Loads the logo through ImageBuilder with a default placeholder, then sets the texts. The
     * price prefix string is reused for both the current price and the original price.
     */
    public void initView(SimpleOrder simpleOrder) {
        mSimpleOrder = simpleOrder;
        new ImageBuilder()
                .setDefaultImageRes(R.drawable.default_loading_bg_cn_1_1)
                .display(mProductImageIv, mSimpleOrder.getProductLogo());
        mProductNameTv.setText(simpleOrder.getProductName());

        mProductAttributeTv.setText(simpleOrder.getProductAttribute());

        String price = getContext().getString(R.string.price_unit_prefix);
        String count;
        mProductPriceTv.setText(price + simpleOrder.getProductPriceString());

        // A zero count leaves the count view untouched rather than showing "X 0"; a count of 3
        // shows "X 3".
        long productCount = simpleOrder.getProductCount();
        if (productCount != 0) {
            count = "X " + productCount;
            mProductCountTv.setText(count);
        }
        // The original price shows only for a non-zero privilege type whose original price string
        // is not exactly "0". For example, type 1 with "99" shows the label, the prefix and "99",
        // struck through. A non-zero type with "0" leaves visibility unchanged, and type 0 hides
        // the view.
        if (mSimpleOrder.getProductPrivilegeType() != 0) {
            if (!"0".equals(mSimpleOrder.getProductOriginalPriceString())) {
                mProductOriginalPriceTv.setVisibility(VISIBLE);
                String originalPrice = getContext().getString(R.string.origianl_price);
                mProductOriginalPriceTv.setText(originalPrice + price + mSimpleOrder.getProductOriginalPriceString());
                // setFlags replaces all existing paint flags with strike-through plus anti-alias.
                mProductOriginalPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); //中划线
            }
        } else {
            mProductOriginalPriceTv.setVisibility(GONE);
        }
        // The handler reads mSimpleOrder at click time, so it reports the most recently bound
        // item. With no listener set, the click is ignored.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null)
                    mListener.onSimProductClick(mSimpleOrder);
            }
        });
    }

    private Listener mListener;   //定义新的监听器

    public void setListener(Listener listener) {   //添加设置接口的方法
        mListener = listener;
    }

    private void findView() {
        mProductImageIv = (ImageView) findViewById(R.id.productImage_iv_simple_good_item);
        mProductNameTv = (TextView) findViewById(R.id.productName_tv_simple_good_item);
        mProductAttributeTv = (TextView) findViewById(R.id.productAttribute_tv_simple_good_item);
        mProductPriceTv = (TextView) findViewById(R.id.productPrice_tv_simple_good_item);
        mProductCountTv = (TextView) findViewById(R.id.productCount_tv_simple_good_item);
        mProductOriginalPriceTv = (TextView) findViewById(R.id.productOriginalPrice_tv_simple_good_item);
    }

    public interface Listener {
        void onSimProductClick(SimpleOrder simpleOrder);
    }

    /**
     * Interface that supplies product data to this row. Price strings are shown exactly as
     * returned, after the price prefix.
     */
    public interface SimpleOrder {
        String getProductLogo();

        String getProductName();

        String getProductAttribute();

        String getProductPriceString();

        String getProductOriginalPriceString();

        /**
         * @return 商品优惠的类型，0 为无优惠
         */
        int getProductPrivilegeType();

        /**
         * @return 商品购买数量
         */
        long getProductCount();

    }
}
