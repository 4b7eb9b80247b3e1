/*
 * Shows a list of image beans as a grid of thumbnails and opens ZoomPictureActivity when one is
 * tapped. onCreateViewHolder gives each holder a click callback that reads mImageBeans when the
 * tap happens, not when the holder is built. The holder listens for clicks on its whole item view
 * and passes its own position to that callback. onBindViewHolder loads the bean's URL into the
 * holder's ImageView, with a loading placeholder until the image arrives.
 */
package com.welbelia.mainland.cic_merchant.function.evaluate_information.adapter;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ImageBean;
import com.welbelia.mainland.publibs.widget.image_viewpager.ZoomPictureActivity;
import com.welbelia.utils.imageUtils.ImageBuilder;

import java.util.ArrayList;

/**
 * 商家评价列表:图片适配器
 */
public class EvaluationImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * This is the caller's list itself, not a copy, so later changes to it show up in getItemCount
     * and in which image a tap opens.
     */
    public ArrayList<ImageBean> mImageBeans;

    public EvaluationImageAdapter(ArrayList<ImageBean> imageBeans) {
        mImageBeans = imageBeans;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {

        return new MerchantEvaluateImageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_evaluate_image, parent, false),
                new MerchantEvaluateImageViewHolder.MerchantEvaluateImageItemClicks() {
            @Override
            public void ItemClick(View v, int position) {
                Intent intent = new Intent(parent.getContext(), ZoomPictureActivity.class);
                // Sends the URL of every image plus the tapped image's URL, so the viewer gets the
                // whole set and also knows which picture was chosen.
                intent.putExtra("intent.viewpager_pictures", ImageBean.getImageUrlArrayList(mImageBeans));
                intent.putExtra("intent.current_picture", mImageBeans.get(position).getImageUrl());
                parent.getContext().startActivity(intent);
            }
        });
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns this holder type.
        MerchantEvaluateImageViewHolder evaluateImageViewHolder = (MerchantEvaluateImageViewHolder) holder;
        new ImageBuilder()
                .setDefaultImageRes(R.drawable.default_loading_bg_cn_1_1).display(evaluateImageViewHolder.mImageView, mImageBeans.get(position).getImageUrl());
    }


    @Override
    public int getItemCount() {
        return mImageBeans.size();
    }


    public static class MerchantEvaluateImageViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {


        public ImageView mImageView;

        public MerchantEvaluateImageItemClicks mMerchantViewHolderClicks;

        public MerchantEvaluateImageViewHolder(View itemView, MerchantEvaluateImageItemClicks merchantViewHolderClicks) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.evaluate_item_img);
            this.mMerchantViewHolderClicks = merchantViewHolderClicks;
            // The holder itself handles taps on the whole row, not just on the ImageView, and
            // forwards them through onClick.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Passes the holder's current position, which the callback uses to index mImageBeans.
            mMerchantViewHolderClicks.ItemClick(v, getPosition());
        }

        public interface MerchantEvaluateImageItemClicks {
            void ItemClick(View v, int position);
        }
    }
}
