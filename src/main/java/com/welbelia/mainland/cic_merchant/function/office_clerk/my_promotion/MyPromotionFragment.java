/*
 * Shows a paged list of promotions, filtered by a merchant chosen in a spinner. On view creation
 * it sets up pull-to-refresh, requests the merchant list and sets the title. The merchant response
 * fills the spinner with an all entry followed by the server's merchants, then loads page 1 for
 * the first entry. Later loads go through reqDatas2, which reads the shared mAppMerchantId, mPage
 * and isUp. A spinner change or pull-down resets to page 1 and replaces the list, a pull-up asks
 * for the next page and appends, and each successful load advances mPage.
 */
package com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Spinner;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.basic.pub.model.bean.UserBean;
import com.welbelia.mainland.cic_merchant.R;
import com.welbelia.mainland.cic_merchant.common.bean.ResponeDataBean;
import com.welbelia.mainland.cic_merchant.common.utils.ServerResultHandler;
import com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.adapter.PromotionListAdapter;
import com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.bean.AppMerchantListBean;
import com.welbelia.mainland.cic_merchant.function.office_clerk.my_promotion.bean.PromotionListBean;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.resource.Toast;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerRequest;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.androidannotations.annotations.AfterInject;
import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;

@EFragment(R.layout.fragment_my_promotion)
public class MyPromotionFragment extends MyPromotionBaseFragment {
    public static final String PAGE_TAG = MyPromotionFragment.class.getSimpleName();
    @ViewById
    Spinner spinner_company;

    /**
     * Backing list for the spinner: index i here matches spinner position i, with the all entry at
     * 0. Items are only ever appended.
     */
    private ArrayList<AppMerchantListBean> mAppMerchantListBeens = new ArrayList<>();

    @ViewById
    PullToRefreshListView list;

    /**
     * Merchant filter for the next request; it holds the empty id of the all entry when that entry
     * is selected.
     */
    private String mAppMerchantId;
    private User mUser;
    private ArrayList<PromotionListBean> mPromotionListBeans = new ArrayList<>();
    /**
     * Next page to request, starting at 1. Example: page 1 loads and mPage becomes 2; a pull-up
     * requests 2, appends and makes it 3; a pull-down requests 1, replaces the list and makes it
     * 2.
     */
    private int mPage = 1;

    @AfterViews
    void afterViews() {
        initListView();
        req();
        initUI();
    }

    /**
     * With no logged-in user an empty UserBean is used so the request can still be built; mUser is
     * reused for every later page request.
     */
    private void req() {
        try {
            mUser = AppConfiguration.getInstance().getUserLoginBean();
        } catch (UserNotLoginException e) {
            mUser = new UserBean();
        }

        HttpRequestable httpRequestable = MyPromotionServiceInterface.GetAppMerchantList.getInstance(mUser);
        ServerRequest.getInstance()
                .createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(GetAppMerchantList())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener GetAppMerchantList() {
        return new ServerRequest.OnReceiveHttpResultListener() {
            @Override
            public void OnReceiveSuccHttpResult(String serverRequestTag, final String result) {
                new ServerResultHandler(mActivity,
                        result,
                        new ServerResultHandler.Listener() {
                            @Override
                            public void onResultSucc(RequestStatus requestStatus, String message) {
                                // Parses the whole raw result, not the message argument, into a
                                // ResponeDataBean that wraps the merchant list.
                                ResponeDataBean<ArrayList<AppMerchantListBean>> respone = new ResponeDataBean<ArrayList<AppMerchantListBean>>().getRespone(mActivity, result, new TypeToken<ResponeDataBean<ArrayList<AppMerchantListBean>>>() {
                                }.getType());
                                // An entry with an empty id is added first, so spinner position 0
                                // means no merchant filter and the server's merchants start at
                                // position 1.
                                AppMerchantListBean bean = new AppMerchantListBean();
                                bean.setAppMerchantId("");
                                bean.setAppMerchantName(mActivity.getResources().getString(R.string.all_spinner));
                                mAppMerchantListBeens.add(bean);
                                mAppMerchantListBeens.addAll(respone.getResultData());
                                updateSpinner();
                            }
                        })
                        .start();

            }

            @Override
            public void OnReceiveFailHttpResult(String serverRequestTag, String result) {
                Toast.Short(mActivity, R.string.network_erro);
            }
        };
    }

    /**
     * Builds a new adapter on every load. The first visible row is read before setAdapter and
     * restored only for pull-up loads, so appended pages keep the reader's place.
     */
    private void updateUI() {
        ListView listView = list.getRefreshableView();
        int position = listView.getFirstVisiblePosition();
        PromotionListAdapter adapter = new PromotionListAdapter(mActivity, mPromotionListBeans);
        list.setAdapter(adapter);
        if (isUp) {
            listView.setSelection(position);
        }
    }

    private void initUI() {
        mToolBarManager.setTitle("我的推广");
    }


    /**
     * Fills the spinner with merchant names in list order and wires the selection listener. It
     * then takes the first entry's id and loads its first page. If the list is empty, get(0)
     * throws, a no-merchant toast is shown and nothing is loaded.
     */
    private void updateSpinner() {
        String[] strings;

        if (mAppMerchantListBeens.size() == 0) {
            strings = new String[0];
        } else {
            strings = new String[mAppMerchantListBeens.size()];
            for (int i = 0; i < mAppMerchantListBeens.size(); i++) {
                AppMerchantListBean appMerchantListBean = mAppMerchantListBeens.get(i);
                strings[i] = appMerchantListBean.getAppMerchantName();
            }
        }

        ArrayAdapter adapter = new ArrayAdapter(mActivity, android.R.layout.simple_spinner_item, strings);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner_company.setAdapter(adapter);
        spinner_company.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Choosing the merchant already in use returns early. If the spinner reports its
                // initial position 0 after mAppMerchantId was set below, this check stops a second
                // identical request.
                String appMerchantId = mAppMerchantListBeens.get(position).getAppMerchantId();
                if (TextUtils.equals(appMerchantId, mAppMerchantId)) {
                    return;
                }
                // A new merchant restarts paging: page 1 in replace mode.
                mAppMerchantId = appMerchantId;
                isUp = false;
                mPage = 1;
                reqDatas2();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        try {
            AppMerchantListBean appMerchantListBean = mAppMerchantListBeens.get(0);
            mAppMerchantId = appMerchantListBean.getAppMerchantId();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.Short(mActivity, R.string.oc_ps_no_merchant_now);
            return;
        }
        reqDatas2();

    }

    private void reqDatas2() {
        // Requests page mPage of the current merchant with a page size of 10; isUp, read when the
        // response arrives, decides whether it is appended or replaces the list.
        HttpRequestable httpRequestable = MyPromotionServiceInterface.GetPromotionList.getInstance(mUser, mAppMerchantId, mPage, 10);
        ServerRequest.getInstance()
                .createBuilder(mActivity, httpRequestable)
                .setDebugMode()
                .setTranProgressDialogSerReqListener(null)
                .setTimeout(20 * 1000)
                .setOnReceiveHttpResultListener(GetPromotionList())
                .start();
    }

    private ServerRequest.OnReceiveHttpResultListener GetPromotionList() {
        return new ServerRequest.OnReceiveHttpResultListener() {
            @Override
            public void OnReceiveSuccHttpResult(String serverRequestTag, final String result) {
                new ServerResultHandler(mActivity,
                        result,
                        new ServerResultHandler.Listener() {
                            @Override
                            public void onResultSucc(RequestStatus requestStatus, String message) {
                                ResponeDataBean<ArrayList<PromotionListBean>> respone = new ResponeDataBean<ArrayList<PromotionListBean>>().getRespone(mActivity, result, new TypeToken<ResponeDataBean<ArrayList<PromotionListBean>>>() {
                                }.getType());
                                // Pull-up responses are appended and any other response replaces
                                // the list. mPage advances only here, after a successful parse, so
                                // a failed request leaves it on the same page.
                                if (isUp) {
                                    mPromotionListBeans.addAll(respone.getResultData());
                                } else {
                                    mPromotionListBeans.clear();
                                    mPromotionListBeans.addAll(respone.getResultData());
                                }
                                updateUI();
                                mPage++;
                            }
                        })
                        .start();
                // The refresh indicator is ended on both the success and the failure branch, so
                // the pull gesture is released either way.
                list.onRefreshComplete();
            }

            @Override
            public void OnReceiveFailHttpResult(String serverRequestTag, String result) {
                Toast.Short(mActivity, R.string.network_erro);
                list.onRefreshComplete();
            }
        };
    }

    private void initListView() {
        // BOTH allows pulling from the top and the bottom, which MyListViewRefreshListener maps to
        // reload and next page.
        list.setMode(PullToRefreshBase.Mode.BOTH);
        list.setOnRefreshListener(new MyListViewRefreshListener());
        list.getLoadingLayoutProxy().setRefreshingLabel("正在加载");
        list.getLoadingLayoutProxy().setPullLabel("继续滑动加载更多");
        list.getLoadingLayoutProxy().setReleaseLabel("释放开始刷新");
    }


    /**
     * True when the pending response should be appended (pull-up), false when it should replace
     * the list.
     */
    private boolean isUp;

    /**
     * Pull-down resets to page 1 and reloads. Pull-up keeps mPage, which already points one past
     * the last loaded page.
     */
    class MyListViewRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

        @Override
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            isUp = false;
            mPage = 1;
            reqDatas2();
        }

        @Override
        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            isUp = true;
            reqDatas2();
        }
    }

    @AfterInject
    void afterInject() {

    }

    /**
     * Takes no arguments; the container id comes from MyPromotionFragmentBuilder.
     */
    public static class Builder extends MyPromotionFragmentBuilder<MyPromotionFragment> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public MyPromotionFragment create() {
            return MyPromotionFragment_.builder()
                    .build();
        }

        @Override
        public String getPageTag() {
            return MyPromotionFragment.PAGE_TAG;
        }
    }


}
