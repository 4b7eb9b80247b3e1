/*
 * Callback for a tap on one tag, giving the FlowTagLayout, the tapped view and its position.
 */
package com.welbelia.fun.merchant.merchantappestate.widget;

import android.view.View;

public interface OnTagClickListener {
	
	public void onItemClick(FlowTagLayout parent, View view, int position);
	
}
