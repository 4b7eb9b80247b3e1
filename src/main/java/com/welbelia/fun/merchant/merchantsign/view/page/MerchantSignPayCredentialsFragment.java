/*
 * Shows a contract's payment credential: a remark, a formatted add time, and a three-column grid
 * of credential images that open a preview when tapped. Once the view exists, the fragment binds
 * its views and creates a detail presenter. It fills the presenter's request argument with the ids
 * from getKeyId and getMerchantContractId, then asks the presenter to load. The presenter reports
 * back through the detail view callbacks, and the success callback reads the loaded bean to fill
 * the texts and the grid. The nested Builder carries the ids across parceling and writes them into
 * the fragment's argument bundle.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.fun.merchant.contractpaycredential.model.ContractPayCredentialServerInterface;
import com.welbelia.fun.merchant.contractpaycredential.model.bean.ContractPayCredentialBean;
import com.welbelia.fun.merchant.contractpaycredential.presenter.ContractPayCredentialDetailPresenter;
import com.welbelia.fun.merchant.contractpaycredential.view.inter.ContractPayCredentialDetailView;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
import com.welbelia.utils.imageUtils.ImageBuilder;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

import org.joda.time.DateTime;

public class MerchantSignPayCredentialsFragment extends MerchantSignBaseFragment implements ContractPayCredentialDetailView {

    /**
     * The simple class name, which Builder.getPageTag hands out as this page's tag.
     */
    public static final String PAGE_TAG = MerchantSignPayCredentialsFragment.class.getSimpleName();

    /**
     * Created anew in each onViewCreated and detached in onDestroyView. Both the text callback and
     * the adapter read the loaded bean from it.
     */
    private ContractPayCredentialDetailPresenter payCredentialDetailPresenter;
    /**
     * Stays null until the first successful load. After that it is reused, so later loads only
     * refresh it.
     */
    private PayCredentialsImageListAdapter mPayCredentialsImageListAdapter;
    /**
     * Set in initViews and used by the adapter to inflate grid cells.
     */
    private LayoutInflater mLayoutInflater;

    /**
     * Filled by the generated ViewBinder during ButterKnife.bind and nulled by ButterKnife.unbind.
     */
    RecyclerView mRecyclerView;
    TextView RemarkTv;
    TextView AddTimeTv;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.merchantsign_fragment_payment_credentials, container, false);
    }

    /**
     * Views are bound in uiAction before the load request starts, so the success callback can
     * write to them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getArguments().getString("ARG_MerchantSignId");
        payCredentialDetailPresenter = new ContractPayCredentialDetailPresenter();
        payCredentialDetailPresenter.attachView(this);

        // The argument object belongs to the presenter. It is filled in place rather than passed
        // to the update call.
        ContractPayCredentialServerInterface.GetContractPayCredentialDetailArg arg = payCredentialDetailPresenter.getArg();

        arg.setKeyId(getKeyId());
        arg.setmMerchantContractId(getMerchantContractId());

        uiAction();

        payCredentialDetailPresenter.updateContractPayCredentialDetail();
    }

    /**
     * Unbinding nulls the view fields, so no callback after this point should touch them.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        payCredentialDetailPresenter.detachView(false);
    }

    void dataAction(){initArgs();}

    private void initArgs(){

    }

    /**
     * Must run after onCreateView, because getView() supplies the root that ButterKnife searches.
     */
    void uiAction() {

        findViews(getView());
        initUI();

    }

    private void findViews(View rootView){
        ButterKnife.bind(this, rootView);
    }

    private void initUI(){
        initViews();
        setOnInteractListener();
    }

    private void initViews(){

        getToolBarManager().setTitle(getString(R.string.cic_string_36));

        // Three images per row. For example, seven credential images fill three rows, the last row
        // holding one image.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 3);
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mLayoutInflater= LayoutInflater.from(getActivity());
    }

    private void setOnInteractListener(){

    }
    /**
     * The first call creates the adapter and attaches it. Later calls, with an adapter already
     * attached, just redraw it from the presenter's current list.
     */
    public void showPayCredentialsImageListUi() {
        if (mPayCredentialsImageListAdapter != null && mRecyclerView.getAdapter() != null) {
            mPayCredentialsImageListAdapter.notifyDataSetChanged();
        } else {
            mPayCredentialsImageListAdapter = new PayCredentialsImageListAdapter();
            mRecyclerView.setAdapter(mPayCredentialsImageListAdapter);
        }
    }

    @Override
    public void showLoadingContractPayCredentialDetailUi() {

    }

    @Override
    public void showFailContractPayCredentialDetailUi() {

    }

    @Override
    public void showEmptyContractPayCredentialDetailUi() {

    }

    /**
     * Reached when the presenter reports a loaded credential. The bean is read fresh from the
     * presenter each time.
     */
    @Override
    public void showContractPayCredentialDetailUi() {

        ContractPayCredentialBean contractPayCredentialBean = payCredentialDetailPresenter.getContractPayCredentialBean();
        String remark = contractPayCredentialBean.getRemark();
        String addTime = contractPayCredentialBean.getAddTime();

        // Joda parses the string as ISO 8601. A string in another format makes the constructor
        // throw IllegalArgumentException.
        DateTime time = new DateTime(addTime);

        // Formats as year-month-day and 24-hour time to the second, in the DateTime's default
        // zone.
        String addTimeText = time.toString("yyyy-MM-dd HH:mm:ss");

        RemarkTv.setText(remark);
        AddTimeTv.setText(addTimeText);

        // Done after the texts are set. The grid itself sizes from the same bean, through the
        // adapter's getItemCount.
        showPayCredentialsImageListUi();
    }

    /**
     * Static holder for one grid cell. It binds its image view as soon as it is constructed.
     */
    static class PayCredentialsImageVh extends RecyclerView.ViewHolder{

        ImageView mIv;

        PayCredentialsImageVh(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
        /**
         * The cell is inflated with the parent but not attached (false), since RecyclerView
         * attaches item views itself.
         */
        private static PayCredentialsImageVh newHolder(LayoutInflater layoutInflater, ViewGroup parent) {
            return new PayCredentialsImageVh(layoutInflater.inflate(R.layout.merchantsign_fragment_payment_credentials_image_item, parent, false));
        }
    }

    /**
     * An inner, non-static class, so it can reach the fragment's presenter, inflater and activity.
     * It holds no data of its own.
     */
    public class PayCredentialsImageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
            return PayCredentialsImageVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            PayCredentialsImageVh vh = (PayCredentialsImageVh) viewHolder;
            // Position indexes straight into the bean's image list, so the list must still hold at
            // least getItemCount() entries when binding.
            final String imageUrl = payCredentialDetailPresenter.getContractPayCredentialBean().getPayCredentialsImageList().get(position);
            new ImageBuilder().display(vh.mIv, imageUrl);
            vh.itemView.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    // A cell with an empty or null URL ignores taps instead of opening an empty
                    // preview.
                    if (TextUtils.isEmpty(imageUrl)) {
                        return;
                    }

                    // The preview gets a one-element list holding just this image, opened at index
                    // 0. Other images in the grid are not included.
                    ArrayList<String> list=new ArrayList<>();
                    list.add(imageUrl);

                    ImageModule.getInstance().showMultiImagePreviewPage(getActivity(),list,0);
                }
            });
        }
        /**
         * Reads the list size from the presenter on every call. A refresh after a new load
         * therefore picks up the new count.
         */
        @Override
        public int getItemCount() {
            return payCredentialDetailPresenter.getContractPayCredentialBean().getPayCredentialsImageList().size();
        }
    }


    /**
     * Holds the merchant-sign, key and contract ids until create builds the fragment. It is
     * Parcelable, so it can be passed around and restored.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignPayCredentialsFragment> implements Parcelable {

        private String mMerchantSignId;
        private String keyId;
        private String merchantContractId;

        public static final Parcelable.Creator<Builder> CREATOR=new Parcelable.Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        public Builder(Context context,String merchantSignId,String keyId,String merchantContractId ) {
            super(context);
            this.mMerchantSignId=merchantSignId;
            this.keyId=keyId;
            this.merchantContractId=merchantContractId;

        }
        /**
         * Each id goes into the bundle under its own "ARG_" key, and the fragment reads it back
         * from getArguments().
         */
        @Override
        public MerchantSignPayCredentialsFragment create() {
            MerchantSignPayCredentialsFragment fragment = new MerchantSignPayCredentialsFragment();
            Bundle args = new Bundle();
            args.putString("ARG_MerchantSignId",mMerchantSignId);
            args.putString("ARG_keyId",keyId);
            args.putString("ARG_merchantContractId",merchantContractId);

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

        /**
         * Writes the three ids in a fixed order that Builder(Parcel) must read back in the same
         * order. Swapping either side would swap the ids.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mMerchantSignId);
            dest.writeString(keyId);
            dest.writeString(merchantContractId);

        }
        /**
         * Used by CREATOR to restore a parceled Builder. It reads the strings in the order
         * writeToParcel wrote them.
         */
        protected Builder(Parcel in){
            this.mMerchantSignId=in.readString();
            this.keyId=in.readString();
            this.merchantContractId=in.readString();

        }
    }
}
