/*
 * A CustomViewPager under the contract package's own name for its layouts. It adds nothing, so its
 * swipe switch and page changes behave exactly like CustomViewPager's.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.view;

import android.content.Context;
import android.util.AttributeSet;

import com.welbelia.mainland.cic_merchant.common.view.CustomViewPager;

/**
 * The contract tabs' pager: swiping can be turned off with setScanScroll(false).
 */
public class ElectronicContractScrollViewPager extends CustomViewPager {

    public ElectronicContractScrollViewPager(Context context) {
        super(context);
    }

    /**
     * The (Context, AttributeSet) constructor is the one used when the view is inflated from XML.
     */
    public ElectronicContractScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
