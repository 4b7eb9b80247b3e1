/*
 * Builds a row in code: a fixed label, plus a text that takes the rest of the width. initView
 * fills the text from an OrderDetailBean and hides the whole row when the remark is null or empty.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.function.order_manager.bean.OrderDetailBean;

/**
 * The buyer's note on an order detail page; hidden when the buyer left none.
 */
public class OrderRemarkCv extends LinearLayout {
    private final TextView mRemarkTv;

    public OrderRemarkCv(Context context) {
        this(context, null);
    }

    public OrderRemarkCv(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        // A padding of 12 dp converted to pixels: at density 2 it is 24 px on every side.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        TextView titleTv = new TextView(context);
        titleTv.setText("買家留言：");
        addView(titleTv);
        mRemarkTv = new TextView(context);
        // A zero width with weight 1 gives the remark all the width left after the label, so a
        // long note wraps instead of pushing past the edge.
        addView(mRemarkTv, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
    }

    public void initView(OrderDetailBean orderDetailBean) {
        String remark = orderDetailBean.getMessageRemark();
        mRemarkTv.setText(remark);
        // GONE rather than INVISIBLE, so a missing remark takes no space on the page.
        setVisibility(TextUtils.isEmpty(remark) ? GONE : VISIBLE);
    }
}
