package com.welbelia.fun.merchant.merchantappestate.view.inter;

import android.content.Intent;

/**
 * All Fragment must implement this interface
 */
public interface MerchantAppEstateBaseView {


	/**
	 * @return <b>isBackPressedProcessed:</b><br>
	 *         true if the activity has implemented the method of {@link Activity#onBackPressed()},
	 *         false otherwise
	 */
	boolean onBackPressed();

	/**
	 * Declared on the fragment contract so the container holding the current fragment through this
	 * type can pass activity results on to it.
	 */
	void onActivityResult(int requestCode, int resultCode, Intent data);


}
