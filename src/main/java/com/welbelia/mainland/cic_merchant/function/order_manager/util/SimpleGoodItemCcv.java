/*
 * Compound LinearLayout for one product row. It inflates its row layout into itself, looks up the
 * child views, and then binds a ProductObj through initView. A tap on the image or the name
 * reports onUserClick. A tap anywhere else on the row reports onSimProductClick. The child lookup
 * has to run before initView, so both construction paths perform it before any binding can happen.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;

/**
 * 显示好处item的
 */

public class SimpleGoodItemCcv extends LinearLayout {
    /**
     * Null until setListener is called. Every click handler checks it at click time, so taps
     * before then are dropped.
     */
    private Listener mListener;

    /**
     * The callback is chosen by the area that was tapped: image or name goes to onUserClick, and
     * the rest of the row goes to onSimProductClick.
     */
    public interface Listener {
        void onUserClick(ProductObj productObj);

        void onSimProductClick(ProductObj productObj);
    }

    /**
     * Set by initView and passed back unchanged in both callbacks. It is still null if a click
     * arrives before any bind.
     */
    private ProductObj mProductObj;
    ImageView mProductImageIv;
    private TextView mProductNameTv;
    private TextView mProductAttributeTv;
    private TextView mProductPriceTv;
    private TextView mProductCountTv;

    public SimpleGoodItemCcv(Context context) {
        super(context);
        initializeViews(context);
        findView();
    }



    public SimpleGoodItemCcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        initializeViews(context);
    }

    /**
     * Passing this as the root attaches the layout's children directly under this LinearLayout,
     * which is why findViewById on this view can reach them.
     */
    private void initializeViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.cv_cicm_simple_good_item, this);

    }

    /**
     * The child views are looked up here when the view is inflated from XML; the context-only
     * constructor looks them up itself. initView needs the lookup to have run first, or the
     * fields are still null.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findView();
    }

    /**
     * Can be called again to rebind. Each call replaces the stored product and installs fresh
     * click listeners on the same views.
     */
    public void initView(ProductObj productObj) {
        mProductObj = productObj;
        //设置数据

        //商品图片
        Utils.displayImage(mProductImageIv, "");

        //商品名字
        mProductNameTv.setText("");

        //属性
        mProductAttributeTv.setText("");

        //商品价格
        mProductPriceTv.setText("");

        //商品的数量
        String productCountStr = 6 + "";

        // The count text is built as 6 + "", so it always reads "6" whatever product is bound.
        mProductCountTv.setText(productCountStr);

        // One listener is shared by the image and the name. Once those children have their own
        // listener they consume their taps, so the row listener below does not fire for them.
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onUserClick(mProductObj);
                }
            }
        };

        mProductImageIv.setOnClickListener(onClickListener);
        mProductNameTv.setOnClickListener(onClickListener);

        // Covers taps on the row outside the image and name.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSimProductClick(mProductObj);
                }
            }
        });
    }

    /**
     * Replaces any earlier listener. Passing null silences both callbacks.
     */
    public void setListener(Listener listener) {
        mListener = listener;
    }

    /**
     * Each id must exist in cv_cicm_simple_good_item, or the matching field is left null and
     * initView fails when it uses it.
     */
    private void findView() {
        mProductImageIv = (ImageView) findViewById(R.id.productImage_iv_simple_good_item);
        mProductNameTv = (TextView) findViewById(R.id.productName_tv_simple_good_item);
        mProductAttributeTv = (TextView) findViewById(R.id.productAttribute_tv_simple_good_item);
        mProductPriceTv = (TextView) findViewById(R.id.productPrice_tv_simple_good_item);
        mProductCountTv = (TextView) findViewById(R.id.productCount_tv_simple_good_item);
    }


    /**
     * Has no fields. It is only carried through the callbacks and order lists as an object
     * reference.
     */
    public static class ProductObj {
    }


}
