// Working replacement for lljjcoder citypicker's JDCityPicker: a dialog that picks province, city and (optionally) district from a given tree.
package com.lljjcoder.style.cityjd;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;

import java.util.ArrayList;
import java.util.List;

/**
 * lljjcoder's JDCityPicker slides up from the bottom in a PopupWindow, while this one shows the
 * level tabs and a single list inside an AlertDialog.
 */
public class JDCityPicker {
    private Context mContext;
    private ArrayList<ProvinceBean> mProvinces;
    private OnCityItemClickListener mListener;
    private JDCityConfig mConfig = new JDCityConfig.Builder().build();

    private AlertDialog mDialog;
    private ListView mListView;
    private final TextView[] mTabs = new TextView[3];
    private ProvinceBean mProvince;
    private CityBean mCity;
    private int mLevel;
    private boolean mPicked;

    /**
     * lljjcoder's picker is given only a Context and reads its own bundled city data. Here the
     * whole province tree must be passed in, and showCityPicker does nothing while it or the
     * context is null.
     */
    public void init(Context context, ArrayList<ProvinceBean> provinces) {
        mContext = context;
        mProvinces = provinces;
    }

    public void setOnCityItemClickListener(OnCityItemClickListener listener) {
        mListener = listener;
    }

    public void setJDCityConfig(JDCityConfig config) {
        mConfig = config;
    }

    private int levels() {
        return mConfig.getShowType() == JDCityConfig.ShowType.PRO_CITY ? 2 : 3;
    }

    public void showCityPicker() {
        if (mContext == null || mProvinces == null) {
            return;
        }
        mPicked = false;
        mProvince = null;
        mCity = null;
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout tabs = new LinearLayout(mContext);
        tabs.setOrientation(LinearLayout.HORIZONTAL);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        for (int i = 0; i < levels(); i++) {
            final int level = i;
            mTabs[i] = new TextView(mContext);
            mTabs[i].setPadding(padding, padding, padding, padding);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (level < mLevel) {
                        showLevel(level);
                    }
                }
            });
            tabs.addView(mTabs[i]);
        }
        root.addView(tabs);
        mListView = new ListView(mContext);
        root.addView(mListView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (mContext.getResources().getDisplayMetrics().heightPixels * 0.5f)));
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onPick(position);
            }
        });
        mDialog = new AlertDialog.Builder(mContext)
                .setView(root)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        if (!mPicked && mListener != null) {
                            mListener.onCancel();
                        }
                    }
                })
                .create();
        showLevel(0);
        mDialog.show();
    }

    private void showLevel(int level) {
        mLevel = level;
        List<String> names = new ArrayList<>();
        if (level == 0) {
            for (ProvinceBean province : mProvinces) {
                names.add(province.getName());
            }
        } else if (level == 1) {
            for (CityBean city : mProvince.getCityList()) {
                names.add(city.getName());
            }
        } else {
            for (DistrictBean district : mCity.getCityList()) {
                names.add(district.getName());
            }
        }
        mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, names));
        for (int i = 0; i < levels(); i++) {
            String text = i == 0 && mProvince != null && level > 0 ? mProvince.getName()
                    : i == 1 && mCity != null && level > 1 ? mCity.getName()
                    : i == level ? "请选择" : "";
            mTabs[i].setText(text);
            mTabs[i].setTextColor(i == level ? Color.RED : Color.DKGRAY);
        }
    }

    /** A place without the next level can't be picked in a deeper picker; the list stays. */
    private void onPick(int position) {
        if (mLevel == 0) {
            ProvinceBean province = mProvinces.get(position);
            if (!isEmpty(province.getCityList())) {
                mProvince = province;
                mCity = null;
                showLevel(1);
            }
        } else if (mLevel == 1) {
            CityBean city = mProvince.getCityList().get(position);
            if (levels() == 2) {
                mCity = city;
                finish(null);
            } else if (!isEmpty(city.getCityList())) {
                mCity = city;
                showLevel(2);
            }
        } else {
            finish(mCity.getCityList().get(position));
        }
    }

    private static boolean isEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    private void finish(DistrictBean district) {
        mPicked = true;
        mDialog.dismiss();
        if (mListener != null) {
            mListener.onSelected(mProvince, mCity, district);
        }
    }
}
