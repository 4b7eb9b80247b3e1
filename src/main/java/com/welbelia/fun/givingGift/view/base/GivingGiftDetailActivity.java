package com.welbelia.fun.givingGift.view.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.basic.pub.view.base.AppBaseActivity;
import com.welbelia.fun.givingGift.GivingGiftModule;
import com.welbelia.fun.givingGift.model.GivingGiftServerInterface;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;

import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * A gift-module detail page: loads one record for the logged-in user and lists its fields
 * ("name: value" per line). Subclasses name the server method and the id field.
 */
public abstract class GivingGiftDetailActivity extends AppBaseActivity {

    protected static final String EXTRA_ID = "EXTRA_ID";

    private LinearLayout mContentLl;
    private Subscription mSubscription;

    protected abstract String getMethodName();

    protected abstract String getIdName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScrollView scrollView = new ScrollView(this);
        mContentLl = new LinearLayout(this);
        mContentLl.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        mContentLl.setPadding(padding, padding, padding, padding);
        scrollView.addView(mContentLl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(scrollView);
        loadDetail(getIntent().getStringExtra(EXTRA_ID));
    }

    private void loadDetail(final String id) {
        showLoadingDialog(true);
        mSubscription = showUserLoginUiAction()
                .flatMap(new Func1<UserInterface, Observable<JsonObject>>() {
                    @Override
                    public Observable<JsonObject> call(UserInterface user) {
                        GivingGiftModule module = GivingGiftModule.getInstance();
                        return new ModelSource<>(module.getContext(), module.getBgServerOption(),
                                new GivingGiftServerInterface.GetGivingGiftDetail(getMethodName(), getIdName(), id, user),
                                new Func1<String, JsonObject>() {
                                    @Override
                                    public JsonObject call(String s) {
                                        JsonElement element = new JsonParser().parse(s);
                                        return element.isJsonObject() ? element.getAsJsonObject() : null;
                                    }
                                })
                                .setIsDataValidFun(new Func1<JsonObject, Boolean>() {
                                    @Override
                                    public Boolean call(JsonObject jsonObject) {
                                        return jsonObject != null;
                                    }
                                })
                                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                                .setLogMode(GivingGiftModule.getInstance().isShowLog(), GivingGiftModule.getInstance().isShowLog())
                                .setMode(ModelSource.MODE_SERVER_FIRST)
                                .Observable();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject detail) {
                        dismissLoadingDialog();
                        showDetail(detail);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        dismissLoadingDialog();
                        if (throwable instanceof ErrorCodeException) {
                            showInfo(((ErrorCodeException) throwable).getRequestStatus().getStateMsg());
                        } else {
                            showInfo(com.welbelia.do_visit.R.string.util_toast_failed_get_data);
                        }
                        finish();
                    }
                });
    }

    private void showDetail(JsonObject detail) {
        mContentLl.removeAllViews();
        for (Map.Entry<String, JsonElement> entry : detail.entrySet()) {
            JsonElement value = entry.getValue();
            String text = value.isJsonPrimitive() ? value.getAsString() : value.isJsonNull() ? "" : value.toString();
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            TextView lineTv = new TextView(this);
            lineTv.setText(entry.getKey() + ": " + text);
            mContentLl.addView(lineTv);
        }
    }

    @Override
    protected void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        super.onDestroy();
    }
}
