/*
 * Feeds a ListView with one row per ContactUsBean, inflating R.layout.contact_list and copying the
 * bean's name, telephone, email, website and address into five TextViews. The list comes in
 * through the constructor and is read by getCount and getView. getCount turns a null list into
 * zero rows, so getView is never asked for a row of a null list.
 */
package com.welbelia.mainland.cic_merchant.function.system_setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.system_setting.bean.ContactUsBean;
import com.welbelia.utils.adapter.ViewHolder;

import java.util.ArrayList;

public class ContactUsAdapter extends BaseAdapter {

	private ArrayList<ContactUsBean> mContactUsBeans = new ArrayList<ContactUsBean>();
	private Context mContext;
	
	private final int ISPHONE = 0; // 電話
	private final int ISEMAIL = 2; // 郵件
	private final int ISURL = 3; // 網址
	private final int ISTITLE = 4; // 標題
	private final int ISADDR = 5; // 地址
	
	/**
	 * Keeps the caller's list by reference, replacing the empty default list, so a null argument
	 * leaves the adapter with no rows.
	 */
	public ContactUsAdapter(Context context, ArrayList<ContactUsBean> contactUsBeans) {
		this.mContactUsBeans = contactUsBeans;
		this.mContext = context;
	}
	
	@Override
	public int getCount() {
		if (mContactUsBeans != null) {
			return mContactUsBeans.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ContactUsBean contactUsBean = mContactUsBeans.get(position);
		// ViewHolder.get is handed convertView so a recycled row can be reused; all five text
		// fields below are set on each call, so a reused row never keeps the previous bean's
		// values.
		ViewHolder vh = ViewHolder.get(mContext, LayoutInflater.from(mContext), convertView, parent, R.layout.contact_list, position);
		TextView companyName = (TextView) vh.getView(R.id.company_name);
		TextView phoneText = (TextView) vh.getView(R.id.phone_text);
		TextView emailText = (TextView) vh.getView(R.id.email_text);
		TextView websiteText = (TextView) vh.getView(R.id.website_text);
		TextView addressText = (TextView) vh.getView(R.id.address_text);
		
		companyName.setText(contactUsBean.getName());
		phoneText.setText(contactUsBean.getTelephone());
		emailText.setText(contactUsBean.getEmail());
		websiteText.setText(contactUsBean.getWebsite());
		addressText.setText(contactUsBean.getAddress());
		
		return vh.getConvertView();
	}
}
