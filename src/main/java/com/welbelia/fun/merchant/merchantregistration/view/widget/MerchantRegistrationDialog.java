/*
 * Wraps an AlertDialog built around one inflated layout with a title, a content text and a confirm
 * button. The setters only store values and return this for chaining. create copies those values
 * into the views, wires the confirm click and builds the dialog, so it must run before show or
 * dismiss, which use the dialog it assigns. A confirm click goes to the registered listener with
 * this wrapper, and the dialog stays open unless that listener calls dismiss.
 */
package com.welbelia.fun.merchant.merchantregistration.view.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;

public class MerchantRegistrationDialog {

    private final Context context;
    private final View view;


    private String mTitle;
    private ConfirmBtnClickListener mConfirmBtnClickListener;
    private String mContent;
    private boolean isShowTitle;


    private TextView mTitleTv;
    private TextView mContentTv;
    private TextView mConfirmTv;


    public MerchantRegistrationDialog(Context context) {
        this.context = context;
        // The layout is inflated once here with no parent, so the dialog that create builds uses
        // these same view instances.
        view = LayoutInflater.from(context).inflate(R.layout.merchantregistration_creator_dialog, null);

        mTitleTv = (TextView) view.findViewById(R.id.titleTv_merchantregistration_creator_dialog);
        mContentTv = (TextView) view.findViewById(R.id.contentTv_merchantregistration_creator_dialog);
        mConfirmTv = (TextView) view.findViewById(R.id.confirmTv_merchantregistration_creator_dialog);

    }

    public MerchantRegistrationDialog setTitle(String title) {
        this.mTitle = title;
        return this;
    }

    public MerchantRegistrationDialog setConfirmBtnClickListener(ConfirmBtnClickListener listener) {
        this.mConfirmBtnClickListener = listener;
        return this;
    }

    public MerchantRegistrationDialog setContent(String content) {
        this.mContent = content;
        return this;
    }

    /**
     * Changes the title view's visibility at once, while create reads the same flag again to
     * choose the title text.
     */
    public MerchantRegistrationDialog setShowTitle(boolean isShowTitle) {
        this.isShowTitle = isShowTitle;
        SysRes.setVisibleOrGone(mTitleTv, isShowTitle);
        return this;
    }

    public MerchantRegistrationDialog create() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(view);
        // isShowTitle defaults to false, so without setShowTitle(true) the title view gets empty
        // text even after setTitle.
        mTitleTv.setText(isShowTitle ? mTitle : "");
        mContentTv.setText(mContent);
        mConfirmTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The listener field is read at click time, so it may be set after create but must
                // be set before the first click.
                mConfirmBtnClickListener.onConfirmBtn(MerchantRegistrationDialog.this);
            }
        });
        alertDialog = builder.create();
        return this;
    }

    private AlertDialog alertDialog;

    public MerchantRegistrationDialog show() {
        alertDialog.show();
        return this;
    }

    public MerchantRegistrationDialog dismiss() {
        alertDialog.dismiss();
        return this;
    }

    public interface ConfirmBtnClickListener {
        void onConfirmBtn(MerchantRegistrationDialog dialog);
    }
}
