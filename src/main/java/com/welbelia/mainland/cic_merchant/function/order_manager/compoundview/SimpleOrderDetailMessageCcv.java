/*
 * Deprecated card that only inflates a fixed detail-message layout into itself. It has no binding
 * method and keeps no state, so all of its content comes from the layout resource.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.compoundview;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.welbelia.mainland.cic_merchant.R;

@Deprecated
public class SimpleOrderDetailMessageCcv extends CardView {
    public SimpleOrderDetailMessageCcv(Context context) {
        super(context);
        loadLayout(context);
    }

    public SimpleOrderDetailMessageCcv(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadLayout(context);
    }

    public SimpleOrderDetailMessageCcv(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadLayout(context);
    }
    /**
     * Shared by all three constructors, so each one inflates the same layout.
     */
    private void loadLayout(Context context) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.item_order_detail_message, this);
    }
}
