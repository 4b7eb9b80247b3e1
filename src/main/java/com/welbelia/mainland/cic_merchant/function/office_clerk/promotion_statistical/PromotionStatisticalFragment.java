/*
 * Lets the user pick a merchant and a date range, then asks the server for a promotion count.
 * After views are bound it requests the merchant list, puts an "all" entry with an empty id in
 * front, and fills the spinner, whose selection sets mAppMerchantId. The date pickers write
 * yyyy-MM-dd text to the two fields and keep a compact yyyyMMdd start string in mTimeStart, which
 * the end date is checked against. Tapping count sends GetPromotionStatistics with the selected id
 * and both date texts, and the returned message is shown in count_number.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.promotion_statistical;

import android.app.DatePickerDialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ResponeDataBean;
import com.welbelia.mainland.cic_merchant.common.utils.ServerResultHandler;
import com.welbelia.mainland.cic_merchant.common.utils.Utils;
import com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.MyPromotionServiceInterface;
import com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.bean.AppMerchantListBean;
import com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.bean.PromotionListBean;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Calendar;

@EFragment(R.layout.fragment_promotion_statistical)
public class PromotionStatisticalFragment extends PromotionStatisticalBaseFragment {
    /**
     * Tag returned to the fragment builder through getPageTag.
     */
    public static final String PAGE_TAG = PromotionStatisticalFragment.class.getSimpleName();
    @ViewById
    PullToRefreshListView list;
    @ViewById
    Spinner spinner_company;
    @ViewById
    TextView time_start;
    @ViewById
    TextView time_end;
    @ViewById
    TextView count_number;
    private User mUser;
    /**
     * Id of the merchant chosen in the spinner; the "all" entry has an empty id.
     */
    private String mAppMerchantId;
    /**
     * Start date as yyyyMMdd digits, null until a start date is picked. The end picker compares
     * against it, so the end field stays locked until it is set.
     */
    private String mTimeStart;
    /**
     * Spinner backing list: index 0 is the "all" entry, followed by the merchants from the server,
     * matching spinner positions one to one.
     */
    private ArrayList<AppMerchantListBean> mAppMerchantListBeens = new ArrayList<>();
    private ArrayList<PromotionListBean> mPromotionListBeans = new ArrayList<>();

    @Click({R.id.count, R.id.time_start, R.id.time_end})
    void click(View v) {
        switch (v.getId()) {
            case R.id.count:
                // Both date fields must be filled before a count is requested; if either is empty,
                // a prompt is shown and nothing is sent.
                if (time_start.getText().toString().isEmpty()||time_end.getText().toString().isEmpty()) {
                    Toast.Short(mActivity,mActivity.getString(R.string.oc_ps_please_input_time));
                    return;
                }
                try {
                    // When no user is logged in, an empty UserBean is used in its place so the
                    // request can still be built.
                    mUser = AppConfiguration.getInstance().getUserLoginBean();
                } catch (UserNotLoginException e) {
                    mUser = new UserBean();
                }

                // The dates go out as the displayed yyyy-MM-dd text, not as mTimeStart, together
                // with the merchant id (empty for "all").
                HttpRequestable parser = PromotionStatisticalServiceInterface.GetPromotionStatistics.getInstance(mUser, mAppMerchantId, time_start.getText()
                        .toString(), time_end.getText().toString());

                final ServerRequest serverRequest = ServerRequest.getInstance();
                // Uses a 20-second timeout; the result goes to the listener built by
                // GetPromotionStatistics.
                serverRequest.createBuilder(mActivity, parser)
                        .setDebugMode()
                        .setTranProgressDialogSerReqListener(null)
                        .setTimeout(20 * 1000)
                        .setOnReceiveHttpResultListener(GetPromotionStatistics())
                        .start();
                break;
            case R.id.time_start:
                showDateStartPickerDialog((TextView) v);
                break;
            case R.id.time_end:
                // The end picker opens only once a start date exists, because its check compares
                // against mTimeStart.
                if (mTimeStart == null) {
                    Utils.showToast(mActivity,mActivity.getString(R.string.oc_ps_please_input_start_time_first));
                } else showDateEndPickerDialog((TextView) v);
                break;
            default:
                break;
        }
    }

    /**
     * Opens a date picker preset to today. On selection it writes the padded date to the field and
     * records mTimeStart.
     */
    private void showDateStartPickerDialog(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {


                // DatePicker months are zero-based, so one is added, and a month or day below 10
                // gets a leading zero: monthOfYear 2 and day 7 give "-03-07".
                textView.setText(year + "-" + (monthOfYear + 1 > 9 ? monthOfYear + 1 : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ?dayOfMonth : ("0" + dayOfMonth)));
                // The same date without separators, e.g. "...0307", so that plain string
                // comparison orders dates correctly.
                mTimeStart = year + "" + (monthOfYear + 1 > 9 ? monthOfYear + 1 + "" : ("0" + (monthOfYear + 1))) + ""+ (dayOfMonth > 9 ? dayOfMonth + "" : ("0" + dayOfMonth));
                // Fixed-width yyyy-MM-dd strings compare in date order, so an end date earlier
                // than the new start is cleared. An empty end field also compares lower and just
                // stays empty.
                if (time_end.getText().toString().compareTo(textView.getText().toString()) < 0) {
                    time_end.setText("");
                }

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }
    private void showDateEndPickerDialog(final TextView textView) {
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                String timeEnd = year + "" + (monthOfYear + 1 > 9 ? monthOfYear + 1 + "" : ("0" + (monthOfYear + 1))) + ""+ (dayOfMonth > 9 ? dayOfMonth + "" : ("0" + dayOfMonth));

                // An end date before the start clears the field and shows an invalid-date toast.
                // The same day is accepted, because compareTo returns 0.
                if (timeEnd.compareTo(mTimeStart)<0) {
                    textView.setText("");
                    Toast.Short(mActivity,mActivity.getString(R.string.please_input_valid_date));
                }else
                textView.setText(year + "-" + (monthOfYear + 1 > 9 ? monthOfYear + 1 : ("0" + (monthOfYear + 1))) + "-" + (dayOfMonth > 9 ?dayOfMonth : ("0" + dayOfMonth)));

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    /**
     * Listener for the count request. A successful response goes through ServerResultHandler, and
     * its message text is shown as the count; a failed HTTP call shows a network error toast.
     */
    private ServerRequest.OnReceiveHttpResultListener GetPromotionStatistics() {
        return new ServerRequest.OnReceiveHttpResultListener() {

            @Override
            public void OnReceiveSuccHttpResult(String arg0, final String resultStuffJson) {
                ServerResultHandler serverResultHandler = new ServerResultHandler(getContext(), resultStuffJson, new ServerResultHandler.Listener() {
                    @Override
                    public void onResultSucc(RequestStatus requestStatus, final String msg) {

                        count_number.setText(msg);
                    }
                });
                serverResultHandler.start();
            }

            @Override
            public void OnReceiveFailHttpResult(String arg0, String arg1) {
                Toast.Short(mActivity, R.string.network_erro);
            }
        };

    }


    @AfterViews
    void afterViews() {
        // initUI only sets the toolbar title, so it does not depend on the merchant list response.
        req();
        initUI();
    }

    /**
     * Requests the merchant list for the current user, with an empty UserBean when nobody is
     * logged in, and a 20-second timeout.
     */
    private void req() {
        try {
            mUser = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            mUser = new UserBean();
        }

        HttpRequestable parser = MyPromotionServiceInterface.GetAppMerchantList.getInstance(mUser);

        final ServerRequest serverRequest = ServerRequest.getInstance();
        serverRequest.createBuilder(mActivity, parser)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(GetAppMerchantList())
                .start();
    }

    /**
     * Listener for the merchant list. On success it parses the JSON as a list of
     * AppMerchantListBean, puts an "all" entry in front and rebuilds the spinner.
     */
    private ServerRequest.OnReceiveHttpResultListener GetAppMerchantList() {
        return new ServerRequest.OnReceiveHttpResultListener() {

            @Override
            public void OnReceiveSuccHttpResult(String arg0, final String resultStuffJson) {
                ServerResultHandler serverResultHandler = new ServerResultHandler(mActivity, resultStuffJson, new ServerResultHandler.Listener() {
                    @Override
                    public void onResultSucc(RequestStatus requestStatus, final String msg) {

                        // Parses resultStuffJson with a TypeToken so that Gson keeps the generic
                        // list element type.
                        ResponeDataBean<ArrayList<AppMerchantListBean>> listResult = new ResponeDataBean<>();
                        listResult = listResult.getRespone(mActivity, resultStuffJson, new TypeToken<ResponeDataBean<ArrayList<AppMerchantListBean>>>() {
                        }.getType());

                        // The entry with an empty id stands for all merchants. It is added first
                        // so that it sits at spinner position 0 and becomes the default.
                        AppMerchantListBean appMerchantListBean = new AppMerchantListBean();
                        appMerchantListBean.setAppMerchantId("");
                        appMerchantListBean.setAppMerchantName(mActivity.getResources().getString(R.string.all_spinner));
                        mAppMerchantListBeens.add(appMerchantListBean);

                        mAppMerchantListBeens.addAll(listResult.getResultData());
                        updateSpinner();
                    }
                });
                serverResultHandler.start();
            }

            @Override
            public void OnReceiveFailHttpResult(String arg0, String arg1) {
                Toast.Short(mActivity, R.string.network_erro);
            }
        };

    }

    private void initUI() {
        mToolBarManager.setTitle(mActivity.getString(R.string.oc_ps_title));
    }

    private void updateUI() {
    }

    /**
     * Rebuilds the spinner from mAppMerchantListBeens with the names in list order, so position n
     * maps to entry n. For example, the "all" entry plus two merchants gives three names at
     * positions 0 to 2.
     */
    private void updateSpinner() {

        String mArry[] = mAppMerchantListBeens.size() == 0
                ? new String[0]
                : new String[mAppMerchantListBeens.size()];
        for (int i = 0; i < mAppMerchantListBeens.size(); i++) {
            mArry[i] = mAppMerchantListBeens.get(i).getAppMerchantName();
        }

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(mActivity,
                android.R.layout.simple_spinner_item, mArry);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_company.setAdapter(adapter);

        spinner_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                mAppMerchantId = mAppMerchantListBeens.get(position).getAppMerchantId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Takes the first entry's id as the default before any selection event. An empty list
        // throws here and is reported as having no merchants.
        try {
            mAppMerchantId = mAppMerchantListBeens.get(0).getAppMerchantId();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.Short(mActivity, mActivity.getString(R.string.oc_ps_no_merchant_now));
        }
    }

    /**
     * Builder the activity uses to show this fragment. create returns the generated
     * PromotionStatisticalFragment_ instance, and getPageTag identifies it; the container id comes
     * from PromotionStatisticalFragmentBuilder.
     */
    public static class Builder extends PromotionStatisticalFragmentBuilder<PromotionStatisticalFragment> {

        public Builder(Context context) {
            super(context);
        }

        @Override
        public PromotionStatisticalFragment create() {
            return PromotionStatisticalFragment_.builder().build();
        }

        @Override
        public String getPageTag() {
            return PromotionStatisticalFragment.PAGE_TAG;
        }

    }
}
