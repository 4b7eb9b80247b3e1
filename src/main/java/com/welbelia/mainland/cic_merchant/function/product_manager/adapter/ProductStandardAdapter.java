/*
 * Backs the product-form editor: each row holds a form name in an EditText, a remove icon and a
 * three-column grid of attribute specifications driven by an AttributeSpecificationAdapter. Row 0
 * edits mAttributeBeans and every later row edits mAttributeBeanArrayList, both taken from the
 * first two ProductStandardBean entries during binding. The grid adapter reports taps and
 * deletions back through its OnCallBack. A tap opens a popup whose confirm button inserts the
 * typed value, and a deletion from a full list rebuilds the trailing add placeholder, so each list
 * holds at most six entries. Both paths end by notifying the grid adapter and this adapter, and
 * the context must be an AddProductActivity because the popup buttons cast it to hide the
 * keyboard.
 */
package com.welbelia.mainland.cic_merchant.function.product_manager.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.product_manager.add_product.AddProductActivity;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.AttributeBean;
import com.welbelia.mainland.cic_merchant.function.product_manager.bean.ProductStandardBean;
import com.welbelia.mainland.publibs.layout_manager.HsaGridLayoutManager;
import com.welbelia.utils.view.OnDebouncedClickListener;

import java.util.ArrayList;

/**
 * Acts as the callback of every grid adapter it creates, so onItemClick and onRemoveClick receive
 * the grid index and a value telling which list it belongs to.
 */
public class ProductStandardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AttributeSpecificationAdapter.OnCallBack {
    private Context mContext;
    private PopupWindow mPopupWindow;
    private ItemClickListener mItemClickListener;
    private ArrayList<String> mStringArrayList = new ArrayList<>();
    private ArrayList<String> mArrayList = new ArrayList<>();
    /**
     * The same list object the caller passed in; row removals and name edits change it in place,
     * and getStandardList hands this same instance back.
     */
    private ArrayList<ProductStandardBean> mProductStandardBeans = new ArrayList<>();
    /**
     * Spec list of row 0, reassigned from the first bean on each bind; initData may append the add
     * placeholder to it.
     */
    private ArrayList<AttributeBean> mAttributeBeans = new ArrayList<>();
    /**
     * Spec list used by every row after the first; it is only reassigned when there are exactly
     * two rows, otherwise it keeps whatever it held before.
     */
    private ArrayList<AttributeBean> mAttributeBeanArrayList = new ArrayList<>();
    /**
     * Holds the grid adapter created by the most recent bind, which is the one the popup and
     * removal callbacks notify.
     */
    private AttributeSpecificationAdapter mAttributeSpecificationAdapter;
    /**
     * Counts runs of initData so its loop body executes once per adapter instance.
     */
    private int initCount;
    /**
     * Set to 1 when confirming trims the first list back to six entries and to 2 once a removal
     * has rebuilt its placeholder; a removal from a six-entry list rebuilds the placeholder only
     * while this is 1. It starts at 1 so a list that begins full can get the placeholder back.
     * mAttributeArrayFlag plays the same part for the second list.
     */
    private int mAttributeFlag = 1;
    private int mAttributeArrayFlag = 1;
    private OnStandardCallBack mStandardCallBack;

    public ProductStandardAdapter(Context context, ArrayList<ProductStandardBean> productStandardBeans, ItemClickListener itemClickListener) {
        mContext = context;
        mProductStandardBeans = productStandardBeans;
        mItemClickListener = itemClickListener;
    }

    /**
     * Stores the callback and calls it at once with the live row list, so the caller reads names
     * and specs as edited so far; the stored callback is not called again in this class.
     */
    public void getStandardList(OnStandardCallBack standardCallBack) {
        mStandardCallBack = standardCallBack;
        mStandardCallBack.OnReturnStandard(mProductStandardBeans);
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.recycle_view_add_standard, null);
        return new ProductStandardHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ProductStandardHolder productStandardHolder = (ProductStandardHolder) holder;
        productStandardHolder.mRecyclerView.setHasFixedSize(true);
        // Each bind builds a fresh three-column vertical grid for the row's nested list.
        HsaGridLayoutManager layoutManager = new HsaGridLayoutManager(mContext, 3);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productStandardHolder.mRecyclerView.setLayoutManager(layoutManager);

        //移除当前商品形式
        productStandardHolder.mImageView.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                // The last remaining form cannot be deleted, so the toast is shown instead.
                // Otherwise the position captured at bind time is removed, and the full refresh
                // rebinds every row so later rows capture their new positions.
                if (mProductStandardBeans.size() == 1) {
                    Utils.showToast(mContext, mContext.getString(R.string.save_at_least_on_kind_of_product_form));
                } else {
                    mProductStandardBeans.remove(position);
                    notifyDataSetChanged();
                    if (mItemClickListener != null) {
                        mItemClickListener.onRemoveItem();
                    }
                }
            }
        });

        // With two rows each list comes from its own bean; with any other count only the first
        // list is refreshed.
        if (getItemCount() == 2) {
            mAttributeBeans = mProductStandardBeans.get(0).getOneSpecList();
            mAttributeBeanArrayList = mProductStandardBeans.get(1).getOneSpecList();
        } else {
            mAttributeBeans = mProductStandardBeans.get(0).getOneSpecList();
        }

        // Runs before the grid adapter is built, so on the first bind the placeholder, if added,
        // is already the last grid cell.
        initData();

        // Position 0 shows the first list; every other position, a third row included, shares the
        // second list.
        if (position == 0) {
            mAttributeSpecificationAdapter = new AttributeSpecificationAdapter(mContext, mAttributeBeans, position);

        } else {
            mAttributeSpecificationAdapter = new AttributeSpecificationAdapter(mContext, mAttributeBeanArrayList, position);

        }

        productStandardHolder.mRecyclerView.setAdapter(mAttributeSpecificationAdapter);
        mAttributeSpecificationAdapter.setOnCallBack(this);


        // A recycled holder still carries the watcher of the row it showed before; removing it
        // stops edits here from being written into that row's bean.
        if (productStandardHolder.mTextWatcher != null) {
            productStandardHolder.mEditText.removeTextChangedListener(productStandardHolder.mTextWatcher);
        }
        productStandardHolder.mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // After a row is removed, a captured position can be past the end of the list, so
                // the write is skipped. The row shows getCollectively, which prefers CollectivelyTra,
                // so the typed name goes into both.
                if (position < mProductStandardBeans.size()) {
                    mProductStandardBeans.get(position).setCollectively(s.toString());
                    mProductStandardBeans.get(position).setCollectivelyTra(s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        productStandardHolder.mEditText.addTextChangedListener(productStandardHolder.mTextWatcher);

        // Set after the watcher is attached, so binding itself fires onTextChanged and copies
        // Collectively into CollectivelyTra as well.
        productStandardHolder.mEditText.setText(mProductStandardBeans.get(position).getCollectively());
    }

    /**
     * Appends one add placeholder to each non-null list whose size is not six; the initCount guard
     * means this happens only on the first bind and later binds skip it.
     */
    private void initData() {
        while (initCount < 1) {
            if (mAttributeBeans != null) {
                if (mAttributeBeans.size() != 6) {
                    mAttributeBeans.add(new AttributeBean(0L, mContext.getString(R.string.add_suffix),
                            mContext.getString(R.string.add_suffix),
                            mContext.getString(R.string.add_suffix)));
                }
            }

            if (mAttributeBeanArrayList != null) {
                if (mAttributeBeanArrayList.size() != 6) {
                    mAttributeBeanArrayList.add(new AttributeBean(0L, mContext.getString(R.string.add_suffix),
                            mContext.getString(R.string.add_suffix),
                            mContext.getString(R.string.add_suffix)));
                }
            }
            initCount++;
        }
    }

    @Override
    public int getItemCount() {
        return mProductStandardBeans.size();
    }

    @Override
    public void onItemClick(LinearLayout linearLayout, int position, int pos) {
        iniPopupWindow(position, pos);
        mPopupWindow.showAtLocation(linearLayout, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onRemoveClick(int position, int index) {
        // index 0 selects the first list, anything else the second.
        if (index == 0) {
            // Worked case: five values plus the placeholder, then confirm adds a sixth and drops
            // the placeholder, leaving the flag at 1. Removing index 2 then finds six entries with
            // flag 1, so any placeholder is stripped, a new one is appended (seven entries), and
            // the removal leaves five values plus the placeholder.
            if (mAttributeBeans.size() == 6 && mAttributeFlag == 1) {
                for (int i = 0; i < mAttributeBeans.size(); i++) {
                    String suffix = mContext.getResources().getString(R.string.add_suffix);
                    if (suffix.equals(mAttributeBeans.get(i).getName())) {
                        mAttributeBeans.remove(i);
                    }
                }

                mAttributeBeans.add(mAttributeBeans.size(), new AttributeBean(0L, mContext.getString(R.string.add_suffix),
                        mContext.getString(R.string.add_suffix),
                        mContext.getString(R.string.add_suffix)));
                mAttributeFlag = 2;
            }

            // Runs in every case, on the list as it stands after any rebuild.
            mAttributeBeans.remove(position);

        } else {
            if (mAttributeBeanArrayList.size() == 6 && mAttributeArrayFlag == 1) {
                for (int i = 0; i < mAttributeBeanArrayList.size(); i++) {
                    String suffix = mContext.getResources().getString(R.string.add_suffix);
                    if (suffix.equals(mAttributeBeanArrayList.get(i).getName())) {
                        mAttributeBeanArrayList.remove(i);
                    }
                }

                mAttributeBeanArrayList.add(mAttributeBeanArrayList.size(), new AttributeBean(0L, mContext.getString(R.string.add_suffix),
                        mContext.getString(R.string.add_suffix),
                        mContext.getString(R.string.add_suffix)));
                mAttributeArrayFlag = 2;
            }

            mAttributeBeanArrayList.remove(position);
        }

        // Both refreshes are needed: the grid adapter redraws the edited list, and the outer
        // refresh rebinds the rows, which builds new grid adapters.
        mAttributeSpecificationAdapter.notifyDataSetChanged();
        ProductStandardAdapter.this.notifyDataSetChanged();
    }

    @SuppressLint("WrongConstant")
    private void iniPopupWindow(int position, int pos) {

        LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popView = mLayoutInflater.inflate(R.layout.dialog_choose_attribute, null);
        final EditText editText = popView.findViewById(R.id.choose_attribute_edt);
        final Button btnConfirm = popView.findViewById(R.id.confirm);
        final Button btnCancel = popView.findViewById(R.id.cancel);

        //确认键
        btnConfirm.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                editText.setFocusable(true);
                String result = editText.getText().toString();
                // An empty entry is rejected with a toast; whitespace-only text passes and is
                // stored as typed.
                if (!"".equals(result)) {
                    // Inserting at the tapped index puts the new value before the placeholder when
                    // the placeholder was tapped. Reaching seven entries means the list was full,
                    // so the last entry is dropped to keep six and the flag is reset to 1 for
                    // onRemoveClick.
                    if (pos == 0) {
                        mAttributeBeans.add(position, new AttributeBean(0L, result, result, result));
                        if (mAttributeBeans.size() >= 7) {
                            mAttributeBeans.remove(mAttributeBeans.size() - 1);
                            mAttributeFlag = 1;
                        }
                    } else {
                        mAttributeBeanArrayList.add(position, new AttributeBean(0L, result, result, result));
                        if (mAttributeBeanArrayList.size() == 7) {
                            mAttributeBeanArrayList.remove(mAttributeBeanArrayList.size() - 1);
                            mAttributeArrayFlag = 1;
                        }
                    }
                    mAttributeSpecificationAdapter.notifyItemRangeChanged(position, mAttributeSpecificationAdapter.getItemCount());
                    mAttributeSpecificationAdapter.notifyDataSetChanged();
                    ProductStandardAdapter.this.notifyDataSetChanged();
                } else {
                    Utils.showToast(mContext, mContext.getString(R.string.pm_product_form_format_toast));

                }

                // The popup is dismissed whether or not the value was accepted, then the keyboard
                // is hidden through the activity's decor view, which requires mContext to be an
                // AddProductActivity.
                mPopupWindow.dismiss();

                View decorView = ((AddProductActivity) mContext).getWindow().peekDecorView();
                if (null != decorView) {
                    InputMethodManager imm = (InputMethodManager) ((AddProductActivity) mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
            }
        });
        //取消键
        btnCancel.setOnClickListener(new OnDebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                super.showMethodPathInLogCat();
                mPopupWindow.dismiss();
                View decorView = ((AddProductActivity) mContext).getWindow().peekDecorView();
                if (null != decorView) {
                    InputMethodManager imm = (InputMethodManager) ((AddProductActivity) mContext).getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
            }
        });

        //创建PopupWindow
        mPopupWindow = new PopupWindow(popView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // Focusable so the EditText inside the popup can take input; outside touches are not set
        // to close it, and the buttons dismiss it explicitly.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(null, ""));
        mPopupWindow.setOutsideTouchable(false);
        // The popup asks for the input method, and its window resizes for the keyboard.
        mPopupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Runs before onItemClick shows the popup, toggling the soft keyboard and requesting that
        // it be hidden for the popup's EditText.
        InputMethodManager inputMethod = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethod.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        inputMethod.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }

    /**
     * Receives the live row list from getStandardList.
     */
    public interface OnStandardCallBack {
        void OnReturnStandard(ArrayList<ProductStandardBean> list);
    }

    /**
     * Abstract class with an empty default, so callers override only onRemoveItem, which fires
     * after a row has been removed.
     */
    public static abstract class ItemClickListener {
        protected void onRemoveItem() {
        }
    }

    class ProductStandardHolder extends RecyclerView.ViewHolder {
        public RecyclerView mRecyclerView;
        private EditText mEditText;
        private ImageView mImageView;
        /**
         * The watcher currently attached to mEditText, kept so the next bind can detach it.
         */
        private TextWatcher mTextWatcher;

        public ProductStandardHolder(View itemView) {
            super(itemView);
            mRecyclerView = itemView.findViewById(R.id.recycler_view_rv);
            mEditText = itemView.findViewById(R.id.standard_edit_product);
            mImageView = itemView.findViewById(R.id.remove_standard);
        }
    }
}
