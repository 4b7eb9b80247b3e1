/*
 * Renders electronic contract rows in a RecyclerView whose load-more behaviour and item storage
 * come from BaseLoadMoreRecyclerAdapter. Each row inflates one layout, and ViewHolder looks up its
 * child views once. onBindItemViewHolder then fills those views from the item at the given
 * position. It picks which blocks to hide and which labels to set from a protocol type fixed at
 * construction, with values 1 to 4 handled. Debounced row clicks hand the bound position to the
 * ContractListItemListener supplied by the host.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.ECContractListItem;
import com.welbelia.mainland.cic_merchant.function.office_clerk.electronic_contract.bean.ElectronicContractListItemBean;
import com.welbelia.mainland.publibs.helper.Helper_Date;
import com.welbelia.utils.view.OnDebouncedClickListener;
import com.github.captain_miao.recyclerviewutils.BaseLoadMoreRecyclerAdapter;

import java.util.ArrayList;

/**
 * 名称：电子合同列表fragment的adapter
 * 类型：adapter
 */
public class ElectronicContractListFragmentAdapter extends BaseLoadMoreRecyclerAdapter<ElectronicContractListItemBean, RecyclerView.ViewHolder> {

    private  ArrayList<ECContractListItem> mECContractListItems;
    private Context mContext;
    /**
     * Set once in the constructor, so every row of one adapter takes the same bind branch. This is
     * why views hidden with GONE in a recycled holder never need to be shown again.
     */
    private int mProtocolType;
    private ContractListItemListener mContractListItemListener;


    public ElectronicContractListFragmentAdapter(Context context, ArrayList<ECContractListItem> ECContractListItems, int ProtocolType, ContractListItemListener contractListItemListener) {
        mContext = context;
        mECContractListItems = ECContractListItems;
        mContractListItemListener = contractListItemListener;
        mProtocolType = ProtocolType;
    }


    @Override
    public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.elctronic_contract_list_item, null);
        ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindItemViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // The cast holds because onCreateItemViewHolder only ever creates this ViewHolder type.
        final ViewHolder viewHolder = (ViewHolder) holder;
        // The listener is attached before the null check, so a row with a null item still reports
        // clicks; it reports the position captured at bind time.
        viewHolder.itemView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Logs the calling method path through the OnDebouncedClickListener base before
                // forwarding the click.
                super.showMethodPathInLogCat();
                mContractListItemListener.onItemClick(position);
            }
        });
        ElectronicContractListItemBean electronicContractListItemBean = getItem(position);
        // On a null item the views keep the text from the holder's previous bind; only the click
        // listener has been refreshed.
        if (electronicContractListItemBean == null){
            return;
        }
        // 转换时间格式
        String showTime = Helper_Date.Date_Transform_ToDateTime(electronicContractListItemBean.getCreateTime());

        // Types 1 and 2 show a single contract number, hiding the old and new number blocks and
        // the state image.
        if (mProtocolType == 1
                || mProtocolType == 2) {
            viewHolder.mNewContractLy.setVisibility(View.GONE);
            viewHolder.mOldContractLy.setVisibility(View.GONE);

            viewHolder.mContractStateText.setVisibility(View.GONE);

            // 合同编号
            viewHolder.mContractNumberText.setText(electronicContractListItemBean.getProtocolNum());
            // 商户编号
            viewHolder.mMerchantNameNumberText.setText(electronicContractListItemBean.getUserAccount());
            // 合同日期
            viewHolder.mContractTimeText.setText(showTime);
            // 商户名称
            viewHolder.mMerchantNameText.setText(electronicContractListItemBean.getUserName());

            // Only type 2 changes the time label to the generation time; type 1 keeps the label
            // from the layout.
            if (mProtocolType == 2
                    ){
                // 生成日期
                viewHolder.mTextView.setText(R.string.contract_generate_time);
            }
        }else if (mProtocolType == 3){
            viewHolder.mContractNumberLy.setVisibility(View.GONE);
            // 原合同编号
            viewHolder.mOldContractNumberText.setText(electronicContractListItemBean.getOldProtocolNum());
            // 新合同编号
            viewHolder.mNewContractNumberText.setText(electronicContractListItemBean.getProtocolNum());
            // 商户名称
            viewHolder.mMerchantNameText.setText(electronicContractListItemBean.getUserName());
            // 商户名称编号
            viewHolder.mMerchantNameNumberText.setText(electronicContractListItemBean.getUserAccount());
            // 签约日期
            viewHolder.mContractTimeText.setText(showTime);

        }else if (mProtocolType == 4){
            viewHolder.mNewContractLy.setVisibility(View.GONE);
            viewHolder.mOldContractLy.setVisibility(View.GONE);
            // 合同编号
            viewHolder.mContractNumberText.setText(electronicContractListItemBean.getProtocolNum());
            // 商户名称
            viewHolder.mMerchantNameText.setText(electronicContractListItemBean.getUserName());
            // 商户名称编号
            viewHolder.mMerchantNameNumberText.setText(electronicContractListItemBean.getUserAccount());
            // 签约日期
            viewHolder.mContractTimeText.setText(showTime);
            // The state is drawn as the background of the image, using a drawable resource id
            // returned by the bean.
            viewHolder.mContractStateText.setBackgroundResource(electronicContractListItemBean.getContractStateByProtocolLoseType());
            viewHolder.mTextView.setText(R.string.contract_sign_time);
        }
    }


    /**
     * Caches every child view once per inflated row, so bind calls do no repeated view lookups.
     */
    class ViewHolder extends  RecyclerView.ViewHolder{
        // 合同编号布局
        public LinearLayout mContractNumberLy;
        // 新合同布局
        public LinearLayout mNewContractLy;
        // 旧合同布局
        public LinearLayout mOldContractLy;

        // 合同名称布局
        public LinearLayout mCotractNameLy;
        // 签约时间布局
        public LinearLayout mSignTimeLy;
        // 合同编号文本
        public TextView mContractNumberText;
        // 新合同文本
        public TextView mNewContractNumberText;
        // 旧合同文本
        public TextView mOldContractNumberText;
        // 商户名称编号文本
        public TextView mMerchantNameNumberText;
        // 签约日期文本
        public TextView mContractTimeText;
        // 合同状态图片
        public ImageView mContractStateText;
        // 商户名称文本
        public TextView mMerchantNameText;
        public ImageView mImageView;
        // 签约或者生成时间
        public TextView mTextView;


        public ViewHolder(View itemView) {
            super(itemView);

            mContractNumberLy = (LinearLayout)itemView.findViewById(R.id.contract_number);
            mNewContractLy = (LinearLayout)itemView.findViewById(R.id.new_contract);
            mOldContractLy = (LinearLayout)itemView.findViewById(R.id.old_contract);
            mCotractNameLy = (LinearLayout)itemView.findViewById(R.id.contract_name);
            mSignTimeLy = (LinearLayout)itemView.findViewById(R.id.sign_time);

            mContractNumberText = (TextView)itemView.findViewById(R.id.contract_number_text);
            mNewContractNumberText = (TextView)itemView.findViewById(R.id.new_contract_number_text);
            mOldContractNumberText = (TextView)itemView.findViewById(R.id.old_contract_number_text);
            mMerchantNameNumberText = (TextView)itemView.findViewById(R.id.merchant_name_number_text);
            mContractTimeText = (TextView)itemView.findViewById(R.id.contract_time_text);
            mContractStateText = (ImageView)itemView.findViewById(R.id.contract_state_text);
            mMerchantNameText = (TextView)itemView.findViewById(R.id.merchant_name_text);
            mImageView = (ImageView)itemView.findViewById(R.id.imageView);
            mTextView = (TextView)itemView.findViewById(R.id.contract_time_name);
        }
    }

    /**
     * Implemented by the host to react to a row tap, given the adapter position.
     */
    public interface ContractListItemListener{
        void onItemClick(int position);
    }
}
