/*
 * Callback that reports the current selection of a FlowTagLayout as a list of Integer values.
 */
package com.welbelia.fun.merchant.merchantappestate.widget;

import java.util.List;

public interface OnTagSelectListener {
	
	public void onItemSelect(FlowTagLayout parent, List<Integer> selectedList);
	
}
