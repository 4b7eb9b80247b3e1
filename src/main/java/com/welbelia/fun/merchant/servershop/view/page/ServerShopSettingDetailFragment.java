/*
 * Shows a two-row menu built in code, with no layout file. The Parcelable Builder carries the shop
 * id, and create() stores it in the fragment's arguments. getShopId reads the id back when a row
 * is tapped, and each row starts a ServerShopActivity page for that id. onViewCreated then sets
 * the toolbar title when a toolbar manager exists.
 */
package com.welbelia.fun.merchant.servershop.view.page;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.fun.merchant.servershop.impl.ServerShopActivity;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragment;
import com.welbelia.fun.merchant.servershop.view.base.ServerShopBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.view.OnDebouncedClickListener;

/**
 * The shop's settings menu: "shop information" opens ServerShopInfoDetailFragment and "shop
 * pictures" opens ServerShopPictureDetailFragment, both for the shop id given to the Builder.
 */
public class ServerShopSettingDetailFragment extends ServerShopBaseFragment {

    /**
     * Simple class name, returned by Builder.getPageTag to identify this page.
     */
    public static final String PAGE_TAG = ServerShopSettingDetailFragment.class.getSimpleName();

    private static final String ARG_ShopId = "ARG_ShopId";

    /**
     * Callers pass the shop id as the second argument.
     */
    public static class Builder extends ServerShopBaseFragmentBuilder<ServerShopSettingDetailFragment>
            implements Parcelable {
        /**
         * The only value written to and read from a Parcel, so writeToParcel and the Parcel
         * constructor must stay in step.
         */
        private final String mShopId;

        public Builder(Context context, String shopId) {
            super(context);
            mShopId = shopId;
        }

        /**
         * Reads back the single string that writeToParcel wrote.
         */
        protected Builder(Parcel in) {
            mShopId = in.readString();
        }

        @Override
        public ServerShopSettingDetailFragment create() {
            ServerShopSettingDetailFragment fragment = new ServerShopSettingDetailFragment();
            Bundle args = new Bundle();
            // Kept in the arguments Bundle rather than a field, because fragment arguments survive
            // when the system recreates the fragment.
            args.putString(ARG_ShopId, mShopId);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public String getPageTag() {
            return PAGE_TAG;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mShopId);
        }

        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel in) {
                return new Builder(in);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };
    }

    private String getShopId() {
        // Returns null when the fragment has no arguments. The id may also be null if the Builder
        // got none, and in either case the null is passed on to ServerShopActivity.
        return getArguments() == null ? null : getArguments().getString(ARG_ShopId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        // The shop id is read at tap time rather than when the view is built, so it comes from the
        // current arguments.
        root.addView(newRow(inflater.getContext(), R.string.server_shop_merchant_info, new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Here super is the anonymous listener's parent, OnDebouncedClickListener, not the
                // fragment.
                super.showMethodPathInLogCat();
                ServerShopActivity.startNewShopInfoDetailFragment(getActivity(), getShopId());
            }
        }));
        root.addView(newRow(inflater.getContext(), R.string.server_shop_merchant_picture, new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                ServerShopActivity.startNewShopPictureDetailFragment(getActivity(), getShopId());
            }
        }));
        return root;
    }

    private static TextView newRow(Context context, int textResId, View.OnClickListener listener) {
        TextView row = new TextView(context);
        // Converts 16 dp to pixels for the screen, for example 32 px at density 2.0. The text size
        // is set in sp, so it follows the user's font scale.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        row.setPadding(padding, padding, padding, padding);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        row.setText(textResId);
        row.setOnClickListener(listener);
        // Full width so the whole row is tappable, with the height fitted to the text and padding.
        row.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Guarded because the toolbar manager can be null, in which case no title is set.
        if (getToolBarManager() != null) {
            getToolBarManager().setTitle(R.string.server_shop_merchant_setting);
        }
    }
}
