/*
 * Binds a list of MerchantBean objects to RecyclerView cards. Each card shows the shop logo
 * through ImageBuilder's rounded-circle setting and the name from getShopName. Tapping a card
 * looks up the merchant at the card's current adapter position and records it as the current
 * merchant in AppConfiguration. It then opens HomeMerchantActivity for that merchant with
 * HomeMerchantFragment.PAGE_TAG. The adapter keeps the caller's list object itself rather than a
 * copy, so the count and the rows follow whatever that list holds when RecyclerView asks.
 */
package com.welbelia.mainland.cic_merchant.function.home.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantActivity;
import com.welbelia.mainland.cic_merchant.function.home.HomeMerchantFragment;
import com.welbelia.mainland.cic_merchant.function.home.bean.MerchantBean;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

public class HomeShopAdapter extends RecyclerView.Adapter {

    private ArrayList<MerchantBean> mMerchantBeans ;
    private Context mContext;

    public HomeShopAdapter(Context context, ArrayList<MerchantBean> merchantBeens){
        mContext = context;
        mMerchantBeans = merchantBeens;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Every new holder gets a fresh inflation of gridview_item, and the holder caches its
        // image, name and card views so later binds do not search the layout again.
        View view = inflater.inflate(R.layout.gridview_item, null);
        return new HomeShopAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HomeShopAdapterHolder shopHolder = (HomeShopAdapterHolder) holder;

        MerchantBean bean = mMerchantBeans.get(position);
        String shopLogo = bean.getShopLogo();
        /** 显示店铺的头像，圆角 */
        ImageBuilder imageBuilder = new ImageBuilder();
        imageBuilder.setRoundedCircle().display(shopHolder.mImageView,shopLogo);
        /** 显示店铺名称*/
        shopHolder.mTextView.setText(bean.getShopName());

        /** 设置点击事件 */
        shopHolder.mCardView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The position is read again at click time instead of reusing the bind-time
                // position, because rows can shift after binding. RecyclerView reports NO_POSITION
                // for a holder that was removed or is not yet laid out, and in that case the click
                // does nothing.
                int position = holder.getAdapterPosition();
                if (position == RecyclerView.NO_POSITION) {
                    return;
                }
                MerchantBean clickedMerchant = mMerchantBeans.get(position);
                // The merchant is stored before the activity is started, so the current merchant
                // is already set when the Builder launches the page.
                AppConfiguration.getInstance().setCurrentMerchantBean(clickedMerchant);
                /** 跳转到当前商家的页面 */
                new HomeMerchantActivity.Builder(mContext,
                        HomeMerchantFragment.PAGE_TAG,
                        clickedMerchant)
                        .starActivity();
            }
        });
    }

    @Override
    public int getItemCount() {
        return mMerchantBeans.size();
    }

    class HomeShopAdapterHolder extends RecyclerView.ViewHolder{

        public ImageView mImageView;
        public TextView mTextView;
        private CardView mCardView;

        public HomeShopAdapterHolder(View view){
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.shop_img);
            mTextView = (TextView) view.findViewById(R.id.shop_text_name);
            mCardView = (CardView) view.findViewById(R.id.card_view);
        }
    }
}
