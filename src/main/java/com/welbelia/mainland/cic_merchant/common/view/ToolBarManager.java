/*
 * Wraps a Toolbar whose layout contains a title, icons and sign or send controls. Each view is
 * looked up by id once, in the constructor. The show* and click* methods toggle visibility or
 * replace a click listener and return this, so calls can be chained. init sets the colours and
 * then calls renew, which restores the back icon and hides the optional controls. The Parcelable
 * methods write and read nothing.
 */
package com.welbelia.mainland.cic_merchant.common.view;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;

public class ToolBarManager implements Parcelable{
    private Context mContext;
    private Toolbar mToolbar;
    private TextView mTitleTv;
    private ImageView mImageView;
    private TextView mSaveTv;
    private ImageView mSettingView;

    private TextView mSignTV;
    private TextView mSendTv;
    private TextView mSingleSendTv;
    private LinearLayout mUnSignOrResigLy;
    private LinearLayout mSignOrUnSignLy;
    private TextView mConfirmSignTv;
    private ImageView mScan;

    /**
     * Every view is searched for inside the toolbar. If the layout lacks one of these ids, that
     * field stays null and its show or click method throws.
     */
    public ToolBarManager(Context context, Toolbar toolbar) {
        mContext = context;
        mToolbar = toolbar;
        mTitleTv = (TextView) mToolbar.findViewById(R.id.toolBar_title);
        mImageView = (ImageView) mToolbar.findViewById(R.id.more);
        mSaveTv = (TextView) mToolbar.findViewById(R.id.save);
        mSettingView = (ImageView) mToolbar.findViewById(R.id.setting_img_home);

        mSignTV = (TextView) mToolbar.findViewById(R.id.sign);
        mSendTv = (TextView) mToolbar.findViewById(R.id.send);
        mSingleSendTv = (TextView) mToolbar.findViewById(R.id.single_send);
        mUnSignOrResigLy = (LinearLayout) mToolbar.findViewById(R.id.unSignOrResign_ly);
        mSignOrUnSignLy = (LinearLayout) mToolbar.findViewById(R.id.signOrUnSign_ly);
        mConfirmSignTv = (TextView) mToolbar.findViewById(R.id.confirm_sign);
        mScan = (ImageView) mToolbar.findViewById(R.id.scan_include_titlebar);
    }

    /**
     * Call this once after construction. It returns this so that title and button setup can be
     * chained onto it.
     */
    public ToolBarManager init() {
        mToolbar.setTitleTextColor(mContext.getResources().getColor(android.R.color.white));
        mToolbar.setBackgroundColor(mContext.getResources().getColor(R.color.theme_color));
        renew();
        return this;
    }

    /**
     * Hides the confirm-sign, unsign/resign, sign/unsign, single-send, scan and phone controls.
     * The title, save, setting, sign and send views keep their current state, so a screen that
     * showed those must hide them itself.
     */
    public void renew() {
        mToolbar.setNavigationIcon(R.drawable.pub_ic_back);
        showConfirmSignTv(false);
        showUnSignOrResignLy(false);
        showSignOrUnSignLy(false);
        showSingleSendTv(false);
        showScan(false);
        showCSPhone(false);
    }

    /**
     * These affect the whole toolbar, not the individual controls.
     */
    public void removeToolBarManager() {
        mToolbar.setVisibility(View.GONE);
    }

    public void setToolBarManager() {
        mToolbar.setVisibility(View.VISIBLE);
    }

    public ToolBarManager setTitle(int resId) {
        return setTitle(mContext.getString(resId));
    }

    /**
     * A null title hides the title view; an empty string keeps it visible with no text.
     */
    public ToolBarManager setTitle(String title) {
        if (title == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
        }
        return this;
    }

    /**
     * The 18 sp text size stays set, because neither setTitle nor renew resets it.
     */
    public ToolBarManager setShopNameTitle(String title){
        if (title == null) {
            mTitleTv.setVisibility(View.GONE);
        } else {
            mTitleTv.setVisibility(View.VISIBLE);
            mTitleTv.setText(title);
            mTitleTv.setTextSize(18);
        }
        return this;
    }

    /**
     * Each show method maps true to VISIBLE and false to GONE, so a hidden control takes up no
     * space.
     */
    public ToolBarManager showConfirmSignTv(boolean show) {
        mConfirmSignTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager showUnSignOrResignLy(boolean show) {
        mUnSignOrResigLy.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager showSignOrUnSignLy(boolean show) {
        mSignOrUnSignLy.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager showSingleSendTv(boolean show) {
        mSingleSendTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Each click method replaces any listener set earlier on that view.
     */
    public ToolBarManager clickConfirmSignTv(View.OnClickListener listener) {
        mConfirmSignTv.setOnClickListener(listener);
        return this;
    }

    /**
     * The send and sign text views have no show method in this class, so their visibility comes
     * from the layout.
     */
    public ToolBarManager clickSendTv(View.OnClickListener listener) {
        mSendTv.setOnClickListener(listener);
        return this;
    }

    public ToolBarManager clickSignTv(View.OnClickListener listener) {
        mSignTV.setOnClickListener(listener);
        return this;
    }

    public ToolBarManager clickSingleSendTv(View.OnClickListener listener) {
        mSingleSendTv.setOnClickListener(listener);
        return this;
    }


    /**
     * The phone control is the view with id "more"; getImageView returns this same view.
     */
    public ToolBarManager showCSPhone(boolean show) {
        mImageView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager clickCSPhone(View.OnClickListener listener) {
        mImageView.setOnClickListener(listener);
        return this;
    }



    public ToolBarManager showSettingImageView(boolean show) {
        mSettingView.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager clickSettingImageView(View.OnClickListener listener) {
        mSettingView.setOnClickListener(listener);
        return this;
    }



    public ToolBarManager showSaveTevtView(boolean show) {
        mSaveTv.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager clickSaveTextView(View.OnClickListener listener) {
        mSaveTv.setOnClickListener(listener);
        return this;
    }

    public ToolBarManager showScan(boolean show) {
        mScan.setVisibility(show ? View.VISIBLE : View.GONE);
        return this;
    }

    public ToolBarManager clickScan(View.OnClickListener listener) {
        mScan.setOnClickListener(listener);
        return this;
    }


    /**
     * Lets callers reach the phone icon directly, for example to anchor a popup to it.
     */
    public View getImageView() {
        return mImageView;
    }

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Reads nothing. An instance built here has a null context, toolbar and views, so only
     * constructor-built instances can use the toolbar methods.
     */
    protected ToolBarManager(Parcel in) {
    }

    /**
     * Instances rebuilt through CREATOR come from the empty Parcel constructor above.
     */
    public static final Parcelable.Creator<ToolBarManager> CREATOR = new Parcelable.Creator<ToolBarManager>() {
        @Override
        public ToolBarManager createFromParcel(Parcel source) {
            return new ToolBarManager(source);
        }

        @Override
        public ToolBarManager[] newArray(int size) {
            return new ToolBarManager[size];
        }
    };
}
