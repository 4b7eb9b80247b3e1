/*
 * Shows the payment detail for the second contract step. The service plans passed in through
 * fragment arguments are listed in a RecyclerView that never scrolls, and their contract fees are
 * summed into a total rounded to one decimal, which is shown and stored on the presenter's upload
 * argument. The nested Parcelable Builder packs ids, the plan list, the remark and the self-sign
 * flag into the Bundle that onViewCreated and the submit handler read back. onViewCreated creates
 * the presenter, binds the views and fills the list, in that order. The submit button then adds
 * the ids, remark and plans to the upload argument and asks the presenter to submit, and success
 * pops back two pages.
 */
package com.welbelia.fun.merchant.merchantsign.view.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welbelia.basic.pub.view.WebViewActivity;
import com.welbelia.fun.merchant.merchantserviceplan.model.bean.MerchantServicePlanBean;
import com.welbelia.fun.merchant.merchantserviceplan.view.inter.MerchantServicePlanListView;
import com.welbelia.fun.merchant.merchantsign.model.MerchantSignServerInterface;
import com.welbelia.fun.merchant.merchantsign.model.bean.MerchantSignStatusHelper;
import com.welbelia.fun.merchant.merchantsign.model.bean.ResultBean;
import com.welbelia.fun.merchant.merchantsign.presenter.MerchantSignSubmitmContractPresenter;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragment;
import com.welbelia.fun.merchant.merchantsign.view.base.MerchantSignBaseFragmentBuilder;
import com.welbelia.fun.merchant.merchantsign.view.inter.MerchantSignSubmitmContractView;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class MerchantSignStep2ContractPayDetialFragment
        extends
        MerchantSignBaseFragment implements MerchantServicePlanListView, MerchantSignSubmitmContractView {

    /**
     * Holds the arguments for one page instance and can itself be written to and read from a
     * Parcel. create copies those arguments into the fragment's Bundle under the ARG_ keys.
     */
    public static class Builder extends MerchantSignBaseFragmentBuilder<MerchantSignStep2ContractPayDetialFragment>
            implements Parcelable {
        private String mMerchantSignId;
        private String mKetId;
        private String mMerchantContractId;
        private ArrayList<MerchantServicePlanBean> lMerchantServicePlanList;
        private String remark;
        private boolean mIsSelfSign = false;

        /**
         * Rebuilds a Builder through the protected Parcel constructor, which reads the fields back
         * in the order writeToParcel wrote them.
         */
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

        /**
         * Stores the plan list reference as given, without copying it.
         */
        public Builder(Context context, String mMerchantSignId, String mKetId, String mMerchantContractId, ArrayList<MerchantServicePlanBean> lMerchantServicePlanList, String remark,boolean mIsSelfSign) {
            super(context);
            this.mMerchantSignId = mMerchantSignId;
            this.mKetId = mKetId;
            this.mMerchantContractId = mMerchantContractId;
            this.lMerchantServicePlanList = lMerchantServicePlanList;
            this.remark = remark;
            this.mIsSelfSign = mIsSelfSign;
        }

        @Override
        public String getPageTag() {
            // Every Builder returns the fragment's simple class name, so all instances of this
            // page share one tag.
            return PAGE_TAG;
        }

        @Override
        public MerchantSignStep2ContractPayDetialFragment create() {
            MerchantSignStep2ContractPayDetialFragment fragment = new MerchantSignStep2ContractPayDetialFragment();
            Bundle args = new Bundle();
            args.putString("ARG_MerchantSignId", mMerchantSignId);
            args.putBoolean("ARG_IsSelfSign", mIsSelfSign);
            args.putString("ARG_keyId", mKetId);
            args.putString("ARG_merchantContractId", mMerchantContractId);
            args.putString("ARG_remark", remark);
            // onViewCreated reads this back with getSerializable and casts it to an ArrayList of
            // plan beans. The other keys are read under the same names there and in the click
            // handler.
            args.putSerializable("ARG_MerchantServicePlanList", lMerchantServicePlanList);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the three ids, then the list, then the remark, then the self-sign flag as one
         * byte. The Parcel constructor must read in exactly this order, so the two methods have to
         * change together.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mMerchantSignId);
            dest.writeString(this.mKetId);
            dest.writeString(this.mMerchantContractId);
            dest.writeTypedList(this.lMerchantServicePlanList);
            dest.writeString(this.remark);
            dest.writeByte(this.mIsSelfSign ? (byte) 1 : (byte) 0);
        }

        protected Builder(Parcel in) {
            this.mMerchantSignId = in.readString();
            this.mKetId = in.readString();
            this.mMerchantContractId = in.readString();
            this.lMerchantServicePlanList = in.createTypedArrayList(MerchantServicePlanBean.CREATOR);
            this.remark = in.readString();
            // Any nonzero byte restores the flag as true.
            this.mIsSelfSign = in.readByte() != 0;
        }
    }

    public static final String PAGE_TAG = MerchantSignStep2ContractPayDetialFragment.class.getSimpleName();
    private MerchantSignSubmitmContractPresenter merchantSignSubmitmContractPresenter;
    /**
     * These five widgets are filled by the generated ViewBinder when findViews runs, so they are
     * null until uiAction has run.
     */
    RecyclerView mRecyclerView;
    TextView mSubmitTv;
    LinearLayout RemarkLl;
    TextView Remark;
    TextView PriceTv;

    // 初始化View装载器
    private LayoutInflater mLayoutInflater;
    // 服务套餐列表
    private ArrayList<MerchantServicePlanBean> mMerchantServicePlanList;

    // 服务套餐列表的適配器
    private MerchantServicePlanListAdapter mMerchantServicePlanListAdapter;


    public MerchantSignStep2ContractPayDetialFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Creating the inflater here means the adapter already has one before any rows are
        // created.
        dataAction();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated without being attached to the container. Binding waits for
        // onViewCreated, because getView only returns this root once onCreateView has returned.
        return inflater.inflate(
                R.layout.merchantsign_fragment_step_2_contract_paydetial,
                container, false);
    }


    /**
     * 主要作ui動作
     *
     * @param view
     * @param savedInstanceState
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getArguments().getString("ARG_MerchantSignId");
        ArrayList<MerchantServicePlanBean> MerchantServicePlanList = (ArrayList<MerchantServicePlanBean>) getArguments().getSerializable("ARG_MerchantServicePlanList");
        boolean mIsSelfSign = getArguments().getBoolean("ARG_IsSelfSign", false);
        // The presenter is created and attached before the list is filled, so the total computed
        // below can be stored on its upload argument.
        merchantSignSubmitmContractPresenter = new MerchantSignSubmitmContractPresenter(mIsSelfSign);
        merchantSignSubmitmContractPresenter.attachView(this);
        uiAction();
        // An empty list sets no adapter and no price text. The submit request then carries an
        // empty plan list and no total set by this method.
        if (MerchantServicePlanList.size() > 0) {
            mMerchantServicePlanList = MerchantServicePlanList;
            // On the first run no adapter exists, so one is created and attached. Otherwise the
            // existing adapter is only told to rebind its rows.
            if (mMerchantServicePlanListAdapter == null || mRecyclerView.getAdapter() == null) {
                mMerchantServicePlanListAdapter = new MerchantServicePlanListAdapter();
                mRecyclerView.setAdapter(mMerchantServicePlanListAdapter);
            } else {
                mMerchantServicePlanListAdapter.notifyDataSetChanged();
            }

            //计算后台需要的总价（折扣后）。
            double totalContractFee = 0;
            // The fees are summed as doubles. For example, 100.25 and 49.5 give 149.75.
            for (int i = 0; i < mMerchantServicePlanList.size(); i++) {
                double contractFee = mMerchantServicePlanList.get(i).getContractFee();
                totalContractFee += contractFee;
            }
            MerchantSignStatusHelper.getPriceFormat(totalContractFee);
            // The sum is rounded up to one decimal, away from zero. For example, 149.75 becomes
            // 149.8, and 149.71 also becomes 149.8.
            BigDecimal BdPrice_discount = new BigDecimal(totalContractFee).setScale(1, RoundingMode.UP);// 保留1位小数
            PriceTv.setText( String.format("HKD %s", MerchantSignStatusHelper.getPriceFormat(BdPrice_discount.doubleValue()))  );
            // The same rounded value is stored as a string built from doubleValue, so 149.8 is
            // sent as "149.8" and 100 as "100.0".
            merchantSignSubmitmContractPresenter.getUploadBuzObjArg().setSumTotalModel("" + BdPrice_discount.doubleValue());

        } else {
            mMerchantServicePlanList = new ArrayList<>();
        }

        // The remark defaults to empty when the key is missing. It is shown only when isSelfSign()
        // is false, and otherwise its whole row is hidden.
        String remark = getArguments().getString("ARG_remark","");
        if(!isSelfSign()) {
            Remark.setText(remark);
            RemarkLl.setVisibility(View.VISIBLE);
        }else{
            RemarkLl.setVisibility(View.GONE);
        }
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    void dataAction() {
        initArgs();
    }

    private void initArgs() {
        mLayoutInflater = LayoutInflater.from(getActivity());
    }

    /**
     * 主要作ui動作
     */
    void uiAction() {
        // Binding has to come before initUI, because initUI uses the bound RecyclerView and submit
        // view.
        findViews(getView());
        initUI();
    }

    private void findViews(View rootView) {
        ButterKnife.bind(this, rootView);
    }

    private void initUI() {
        initViews();
        setOnInteractListener();
    }

    private void initViews() {
        // The title is set, and the customer-service phone is shown only when isSelfSign() is
        // true.
        getToolBarManager().setTitle( getString(R.string.cic_strings_210));
        getToolBarManager().showCSPhone(isSelfSign());
        // Vertical scrolling is turned off in the layout manager, and nested scrolling is turned
        // off below, so the list itself never scrolls.
        LinearLayoutManager recylerViewlayoutManager = new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        // Sets the inflater from the same Activity again, replacing the one made in onAttach.
        mLayoutInflater = LayoutInflater.from(getActivity());
        recylerViewlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(recylerViewlayoutManager);
        mRecyclerView.setNestedScrollingEnabled(false);
        // This tells RecyclerView that adapter changes do not change the size of the RecyclerView
        // itself.
        mRecyclerView.setHasFixedSize(true);
    }

    private void setOnInteractListener() {
        mSubmitTv.setEnabled(true);
        // Each click fetches the presenter's upload argument and sets the key id, the contract id,
        // the remark from the arguments and the current plan list on it. It then hands the
        // argument back to the presenter and submits. The sum total was already set in
        // onViewCreated. The remark is sent even when its row is hidden for self-sign.
        mSubmitTv.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                MerchantSignServerInterface.SubmitmContractServicePlanArg uploadBuzObjArg=merchantSignSubmitmContractPresenter.getUploadBuzObjArg();
                String keyId=getKeyId();
                String merchantContractId=getMerchantContractId();
                uploadBuzObjArg.setKeyId(keyId);
                String remark = getArguments().getString("ARG_remark","");
                uploadBuzObjArg.setRemark(remark);
                uploadBuzObjArg.setMerchantContractId(merchantContractId);
                uploadBuzObjArg.setMerchantServicePlanList(mMerchantServicePlanList);
                merchantSignSubmitmContractPresenter.setSignMerchantArg(uploadBuzObjArg);
                merchantSignSubmitmContractPresenter.submitmContractMerchantSign();
            }
        });
    }

    /**
     * 签约成功的，弹出
     * @param arg
     * @param resultData
     */
    @Override
    public void showSubmitmContractMerchantSignSuccUi(MerchantSignServerInterface.SubmitmContractServicePlanArg arg, ResultBean resultData) {
        //此处直接关闭这个界面之前到的2界面
        getContainerView().goBackPage(2);
    }

    /**
     * This failure callback, and the loading, empty, load-failure and selection callbacks below,
     * leave the page unchanged.
     */
    @Override
    public void showSubmitmContractMerchantSignFailUi(MerchantSignServerInterface.SubmitmContractServicePlanArg arg) {

    }

    @Override
    public void showLoadingMerchantServicePlanListUi() {

    }

    @Override
    public void showEmptyMerchantServicePlanListUi() {

    }

    @Override
    public void showMerchantServicePlanListUi() {
        // Uses the same rule as onViewCreated: a new adapter is made when none exists or the
        // RecyclerView has none, otherwise the current one is notified.
        if (mMerchantServicePlanListAdapter == null || mRecyclerView.getAdapter() == null) {
            mMerchantServicePlanListAdapter = new MerchantServicePlanListAdapter();
            mRecyclerView.setAdapter(mMerchantServicePlanListAdapter);
        } else {
            mMerchantServicePlanListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showFailMerchantServicePlanListUi() {

    }

    @Override
    public void showSelectedMerchantServicePlanUiAction(MerchantServicePlanBean merchantServicePlanBean) {

    }


    /**
     * The adapter has no list of its own and reads the fragment's mMerchantServicePlanList for
     * both the count and each row. That field must therefore hold the new list before a refresh is
     * requested.
     */
    public class MerchantServicePlanListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MerchantServicePlanListAdapter() {

        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Uses the fragment's inflater, which onAttach and initViews set.
            return MerchantServicePlanVh.newHolder(mLayoutInflater, parent);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The cast holds because onCreateViewHolder only returns MerchantServicePlanVh.
            MerchantServicePlanVh vh = (MerchantServicePlanVh) holder;
            final MerchantServicePlanBean item = mMerchantServicePlanList.get(position);
            vh.mName.setText(item.getName());

            //去掉checkbox默認图
            vh.mName.setButtonDrawable(null);
            // The details link opens the plan's HTML content in WebViewActivity, with the plan
            // name as the title. The listener captures the final item, that is, the bean bound to
            // this row at bind time.
            vh.mDetialTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                    String html_content = item.getContent();// 合同内容
                    //跳到h5浏览内容页面
                    WebViewActivity.start4htmlContent(getActivity(), html_content, item.getName());
                }
            });
            vh.mDetialTv.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG); //下划线
            //服务金额
            vh.mServicePriceTv.setText(item.getObj8ChargeType(String.format("%s %s", item.getChargeCurrency(), MerchantSignStatusHelper.getPriceFormat(""+item.getChargeFee())), //买断
                    String.format("%s %s%s", item.getChargeCurrency(), MerchantSignStatusHelper.getPriceFormat(""+item.getChargeFee()), "/月"), //包月
                    item.getObj8SelectDataType(String.format("%s %s%s", item.getChargeCurrency(), MerchantSignStatusHelper.getPriceFormat(""+item.getChargeFee()), getString(R.string.cic_strings_205)),  //按笔
                            String.format("%s %s%s", item.getChargeCurrency(), MerchantSignStatusHelper.getPriceFormat(""+item.getFixedAmount4allCIC()), getString(R.string.cic_strings_206))    //按地区
                    )));//包年);
            //获取更多地区lable
            String SelectEstateName = item.getSelectEstateName();
            // This is true when an estate name is set. It only matters for the original-price
            // visibility below.
            boolean isSelectMoreOregion = !TextUtils.isEmpty(SelectEstateName);
            vh.mCoverEstateTv.setText(
                    item.getObj8ChargeType(getString(R.string.cic_string_128), //买断
                            getString(R.string.cic_string_128), //包月
                            item.getObj8SelectDataType(SelectEstateName, //按笔
                                    getString(R.string.cic_string_128)    //按地区
                            )));//包年
            // The click only logs the method path.
            vh.mCoverEstateTv.setOnClickListener(new OnDebouncedClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    super.showMethodPathInLogCat();
                }
            });
            //覆盖屋苑隐藏和显示
            boolean isCoverEstateVisible=item.getObj8ChargeType(true, false,
                    item.getObj8SelectDataType(true, true)  //按笔
            );
            SysRes.setVisibleOrGone(vh.mCoverEstateLl, isCoverEstateVisible);
            //屋苑数量隐藏和显示
            boolean isEstateCountVisible=item.getObj8ChargeType(false, false,
                    item.getObj8SelectDataType(true, false)  //按笔
            );
            SysRes.setVisibleOrGone(vh.mEstateCountLl, isEstateCountVisible);

            //选择屋苑数量/屋苑名
            String SelectEstateId= item.getSelectEstateId();
            // The count is the number of comma-separated ids. For example, "3,7,9" gives 3, and
            // "3,7," also gives 2 because split drops trailing empty parts. When the id string is
            // empty the count is shown as 0.
            if(!TextUtils.isEmpty(SelectEstateId)){ //屋苑数量/屋苑名
                String[] estateIds=SelectEstateId.split(",");
                vh.mEstateCountTv.setText(""+estateIds.length);
            } else {
                vh.mEstateCountTv.setText("0");
            }


            //总折扣总价显示
            item.getObj8ChargeType(false, false,
                    item.getObj8SelectDataType(true, true) );
            // The total row is always shown. Its text is the plan's contract fee rounded up to one
            // decimal and printed with doubleValue instead of getPriceFormat. For example, 33.34
            // shows as HKD 33.4 and 100 shows as HKD 100.0.
            vh.mTotalPriceLl.setVisibility(View.VISIBLE);
            // 总共合约折扣后费用
            BigDecimal TotalContractFee=new BigDecimal(item.getContractFee()).setScale(1,RoundingMode.UP);//保留1位小数
            vh.mTotalPriceTv.setText(String.format("HKD %s", ""+TotalContractFee.doubleValue()));


            //折扣总价显示隐藏、原价显示隐藏
            boolean isDiscountPriceVisible=item.getObj8ChargeType(false, false,
                    item.getObj8SelectDataType(isSelectMoreOregion ? item.getDiscount()!=1:item.getDiscount()!=1, false)  //按笔
            );
            SysRes.setVisibleOrGone(vh.mDiscountPriceLl, isDiscountPriceVisible);

            String discount_desc=item.getDiscountPriceStr();
            vh.mDiscountPriceTv.setText(discount_desc);

            // For that same data type, the row shows when the discount equals 1 if an estate name
            // is set, and when the discount differs from 1 if none is set. Every other case hides
            // it.
            boolean isOriginalPriceVisible=item.getObj8ChargeType(false, false,
                    item.getObj8SelectDataType(isSelectMoreOregion ? item.getDiscount()==1:item.getDiscount()!=1, false)  //按笔
            );
            SysRes.setVisibleOrGone(vh.mOriginalPriceLl, isOriginalPriceVisible);

            // 合约总价
            vh.mOriginalPriceTv.setText(String.format("HKD %s", MerchantSignStatusHelper.getPriceFormat(Double.parseDouble(""+item.getContractTotalFee()))));



            //服务按金费用隐藏和显示
            boolean isDepositVisible=item.isNeedDeposit();
            // The deposit row depends only on isNeedDeposit, whatever the charge type. The amount
            // uses the plan's own currency.
            SysRes.setVisibleOrGone(vh.mServiceDepositLl, isDepositVisible);
            //定金费用 ,取币種
            vh.mServiceDepositTv.setText(String.format("%s %s", item.getChargeCurrency(),MerchantSignStatusHelper.getPriceFormat(""+item.getDeposit())) );



            //服务数量
            boolean isCountVisible=item.getChargeType()==1;
            SysRes.setVisibleOrGone(vh.mCountLl, isCountVisible);
            if(item.getChargeType()==1){
                SysRes.setVisibleOrGone(vh.mCountLl,false);
            }
            // The count text is set for every row, whether or not the count row is visible.
            vh.mCountTv.setText(String.valueOf(item.getServiceCount()));

            //服务月数隐藏和显示
            boolean isContractPeriodVisible=  item.getChargeType()==2 /* 按包月 */  || item.getChargeType()==3 /* 按包年*/ ;
            // Charge types 2 and 3 show the period row.
            SysRes.setVisibleOrGone(vh.mContractPeriodLl, isContractPeriodVisible);
            // The period count is divided by 12, so 24 is shown as 2, followed by the string
            // resource.
            vh.mContractPeriodTv.setText( (item.getContractPeriodCount()/12)+getString(R.string.cic_strings_185) );
            // Removes any compound drawables on the period text.
            vh.mContractPeriodTv.setCompoundDrawables(null,null,null,null);
        }

        @Override
        public int getItemCount() {
            // Reads the fragment's current list, so the row count follows whatever list that field
            // holds.
            return mMerchantServicePlanList.size();
        }


    }


    /**
     * Finds every row widget by id once in the constructor, so onBindViewHolder can reuse the
     * references for each row it binds.
     */
    static class MerchantServicePlanVh extends RecyclerView.ViewHolder {
        //套缩选择名称
        private CheckBox mName;
        //查看按钮
        private TextView mDetialTv;

        //服务金额
        private TextView mServicePriceTv;
       //选择的地区名称
        private LinearLayout areaNameLl;
        //选择的地区
        private TextView areaNameTv;
        //价格
        private TextView areaPriceTv;
        //定金费用隐藏和显示
        private LinearLayout mServiceDepositLl;
        //定金费用 ,取币種
        private TextView mServiceDepositTv;
        //服务数量隐藏和显示
        private LinearLayout mCountLl;
        //服务数量
        private TextView mCountTv;
        //服务期限数隐藏和显示
        private LinearLayout mContractPeriodLl;
        //服务期限数
        private TextView mContractPeriodTv;
        //覆盖屋苑隐藏和显示
        private LinearLayout mCoverEstateLl;
        //覆盖屋苑点击
        private TextView mCoverEstateTv;
        //选择的地区或是"选择"
        private TextView mSelectAreaTv;
        //屋苑数量隐藏和显示
        private LinearLayout mEstateCountLl;
        //选择屋苑数量
        private TextView mEstateCountTv;

        //总折扣总价显示隐藏、
        private LinearLayout mTotalPriceLl;
        //总共合约折扣后费用
        private TextView mTotalPriceTv;
        //折扣总价显示隐藏、
        private LinearLayout mDiscountPriceLl;
        //折扣总价
        private TextView mDiscountPriceTv;
        //合约总价       原价显示隐藏、
        private LinearLayout mOriginalPriceLl;
        //合约总价
        private TextView mOriginalPriceTv;

        MerchantServicePlanVh(View rootView) {
            super(rootView);
            mName = (CheckBox) rootView.findViewById(R.id.nameChb_merchantsign_fragment_step_2_detial_item);
            mDetialTv = (TextView) rootView.findViewById(R.id.DetialTv_merchantsign_fragment_step_2_detial_item);
            mServicePriceTv = (TextView) rootView.findViewById(R.id.servicePriceTv_merchantsign_fragment_step_2_detial_item);
            areaNameLl = (LinearLayout) rootView.findViewById(R.id.areaNameLl_merchantsign_fragment_step_2_detial_item);
            areaNameTv = (TextView) rootView.findViewById(R.id.areaNameTv_merchantsign_fragment_step_2_detial_item);
            areaPriceTv = (TextView) rootView.findViewById(R.id.areaPriceTv_merchantsign_fragment_step_2_detial_item);
            mServiceDepositLl = (LinearLayout) rootView.findViewById(R.id.ServiceDepositLl_merchantsign_fragment_step_2_detial_item);
            mServiceDepositTv = (TextView) rootView.findViewById(R.id.ServiceDepositTv_merchantsign_fragment_step_2_detial_item);
            mCountLl = (LinearLayout) rootView.findViewById(R.id.CountLl_merchantsign_fragment_step_2_detial_item);
            mCountTv = (TextView) rootView.findViewById(R.id.CountTv_merchantsign_fragment_step_2_detial_item);
            mContractPeriodLl = (LinearLayout) rootView.findViewById(R.id.ContractPeriodLl_merchantsign_fragment_step_2_detial_item);
            mContractPeriodTv = (TextView) rootView.findViewById(R.id.ContractPeriodTv_merchantsign_fragment_step_2_detial_item);
            mCoverEstateLl = (LinearLayout) rootView.findViewById(R.id.CoverEstateLl_merchantsign_fragment_step_2_detial_item);
            mCoverEstateTv = (TextView) rootView.findViewById(R.id.CoverEstateTv_merchantsign_fragment_step_2_detial_item);
            mSelectAreaTv = (TextView) rootView.findViewById(R.id.selectAreaTv_merchantsign_fragment_step_2_detial_item);
            mEstateCountLl = (LinearLayout) rootView.findViewById(R.id.EstateCountLl_merchantsign_fragment_step_2_detial_item);
            mEstateCountTv = (TextView) rootView.findViewById(R.id.EstateCountTv_merchantsign_fragment_step_2_detial_item);
            mTotalPriceLl = (LinearLayout) rootView.findViewById(R.id.TotalPriceLl_merchantsign_fragment_step_2_detial_item);
            mTotalPriceTv = (TextView) rootView.findViewById(R.id.TotalPriceTv_merchantsign_fragment_step_2_detial_item);
            mDiscountPriceLl = (LinearLayout) rootView.findViewById(R.id.DiscountPriceLl_merchantsign_fragment_step_2_detial_item);
            mDiscountPriceTv = (TextView) rootView.findViewById(R.id.DiscountPriceTv_merchantsign_fragment_step_2_detial_item);
            mOriginalPriceLl = (LinearLayout) rootView.findViewById(R.id.OriginalPriceLl_merchantsign_fragment_step_2_detial_item);
            mOriginalPriceTv = (TextView) rootView.findViewById(R.id.OriginalPriceTv_merchantsign_fragment_step_2_detial_item);
        }

        private static MerchantServicePlanVh newHolder(LayoutInflater layoutInflater, ViewGroup container) {
            // The row is inflated without being attached to the container, because RecyclerView
            // adds the view itself.
            View rootView = layoutInflater.inflate(R.layout.merchantsign_fragment_step_2_detial_item, container, false);
            return new MerchantServicePlanVh(rootView);
        }

    }


}
