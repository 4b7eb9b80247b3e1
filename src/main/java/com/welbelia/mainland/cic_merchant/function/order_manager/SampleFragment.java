/*
 * A deprecated fragment that lays out the usual order-manager page steps. AndroidAnnotations calls
 * dataAction after injection and uiAction once the views exist; most of the steps those two call
 * have empty bodies. Builder creates the instance through the generated SampleFragment_ builder
 * and reports PAGE_TAG.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager;

import android.content.Context;

import java.util.ArrayList;
import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@Deprecated
@EFragment
public class SampleFragment extends OrderManagerBaseFragment {
	public static final String PAGE_TAG = SampleFragment.class.getSimpleName();

	ArrayList<String> mDatas;
	int mArgs;

	@AfterInject void dataAction() {
		initArgs();
		reqDatas(mArgs);
	}


	/**
	 * Runs after the views are bound, so the toolbar set up in initViews is available by then.
	 */
	@AfterViews void uiAction() {
		initUI();
		updateUI();
	}

	private void initArgs() {}

	private void reqDatas(int args) {}

	private void initUI() {
		initViews();
		setOnInteractListener();
	}

	private void initViews() {
		mToolBarManager.setTitle("Neighbourhood Test");
	}

	private void setOnInteractListener() {}

	private void updateUI() {
		// While mDatas is null, which is its default, the empty-state branch is taken.
		if (mDatas != null) {
			updateSpeUI1();
		} else {
			showEmptyUI();
		}
	}

	private void showEmptyUI() {}

	private void updateSpeUI1() {}

	public static class Builder extends OrderManagerFragmentBuilder<SampleFragment> {

		public Builder(Context context) {
			super(context);
		}

		@Override
		public SampleFragment create() {
			// Builds through the generated SampleFragment_ subclass, which is what wires in the
			// annotated callbacks.
			return SampleFragment_.builder().build();
		}

		@Override
		public String getPageTag() {
			return PAGE_TAG;
		}
	}
}
