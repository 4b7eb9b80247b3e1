/*
 * Turns the merchant requests defined in OtherServerInterface into RxJava Observables. Each public
 * method builds a ModelSource from the context, the server option, a request object and a Gson
 * parser for the response text. It then adds a null check on the parsed result, the shared
 * error-code pre-handler, logging and a source mode, and returns ModelSource's Observable. The
 * context and server option come from the OtherModule singleton when each method runs, so
 * OtherModule.init must already have been called.
 */
package com.welbelia.fun.merchant.other.model;

import android.content.Context;

import com.welbelia.fun.merchant.merchantappestate.model.bean.ProvinceBean;
import com.welbelia.fun.merchant.merchantsign.view.page.MerchantSignHomeFragment;
import com.welbelia.fun.merchant.other.OtherModule;
import com.welbelia.fun.merchant.other.model.bean.GetAppUrlResultBean;
import com.welbelia.fun.merchant.other.model.bean.GetDefaultAddressResultBean;
import com.welbelia.fun.merchant.other.model.bean.GetWebUrlAfterSignatureResultBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.ServerOption;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Locale;

import rx.Observable;
import rx.functions.Func1;

public class OtherDataModel
{
    private static final String TAG = OtherDataModel.class.getSimpleName();




    /**
     * Fetches the province list for a contract service plan. The caller must call setUser on args
     * first, because the request's serializer reads the user. This is the only method here that
     * uses server-first mode; the other three use memory-first.
     */
    public static Observable<ArrayList<ProvinceBean>> GetmCSPlanEstateListObservable(final OtherServerInterface.GetmCSPlanEstateListArg args)
    {
        return new ModelSource<>(
                        getContext(),
                        getServerOption(),
                        new OtherServerInterface.GetmCSPlanEstateList(args),
                        new Func1<String, ArrayList<ProvinceBean>>()
                        {
                            @Override
                            public ArrayList<ProvinceBean> call(String s)
                            {
                                Gson gson = new Gson();
                                // The anonymous TypeToken subclass keeps the generic type
                                // ArrayList<ProvinceBean>, which Gson needs to build ProvinceBean
                                // elements rather than generic maps.
                                ArrayList<ProvinceBean> list = gson.fromJson(s, new TypeToken<ArrayList<ProvinceBean>>()
                                {
                                }.getType());
                                return list;
                            }
                        })
                .setIsDataValidFun(new Func1<ArrayList<ProvinceBean>, Boolean>()
                {
                    @Override
                    public Boolean call(ArrayList<ProvinceBean> obj)
                    {
                        // Only a null parse result is rejected; an empty list still counts as
                        // valid data.
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }


    /**
     * Reads from OtherModule on every call instead of caching, so an observable built after a new
     * init uses the new values.
     */
    protected static Context getContext()
    {
        return OtherModule.getInstance().getContext();
    }

    protected static ServerOption getServerOption()
    {
        return OtherModule.getInstance().getBgServerOption();
    }

    protected static Locale getLanguageMode()
    {
        return OtherModule.getInstance().getLanguageMode();
    }


    /**
     * Fetches the merchant's default address in memory-first mode. The Language field sent comes
     * from the locale carried in args, not from the app-wide setting.
     */
    public static Observable<GetDefaultAddressResultBean> GetDefaultAddressObservable(final OtherServerInterface.GetDefaultAddressArg args)
    {
        return new ModelSource<>(
                        getContext(),
                        getServerOption(),
                        new OtherServerInterface.GetDefaultAddress(args),
                        new Func1<String, GetDefaultAddressResultBean>()
                        {
                            @Override
                            public GetDefaultAddressResultBean call(String s)
                            {
                                Gson gson = new Gson();
                                // The whole response string is mapped onto one
                                // GetDefaultAddressResultBean, so fields missing from the JSON
                                // stay at their defaults.
                                GetDefaultAddressResultBean bean = gson.fromJson(s, GetDefaultAddressResultBean.class);
                                return bean;
                            }
                        })
                .setIsDataValidFun(new Func1<GetDefaultAddressResultBean, Boolean>()
                {
                    @Override
                    public Boolean call(GetDefaultAddressResultBean obj)
                    {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }


    /**
     * Requests the web URL used after signing. Apart from the common and user fields, the body
     * carries only KeyId and a fixed UrlType.
     */
    public static Observable<GetWebUrlAfterSignatureResultBean> GetWebUrlAfterSignatureObservable(final OtherServerInterface.GetWebUrlAfterSignatureArg args)
    {
        return new ModelSource<>(
                        getContext(),
                        getServerOption(),
                        new OtherServerInterface.GetWebUrlAfterSignature(args),
                        new Func1<String, GetWebUrlAfterSignatureResultBean>()
                        {
                            @Override
                            public GetWebUrlAfterSignatureResultBean call(String s)
                            {
                                Gson gson = new Gson();
                                GetWebUrlAfterSignatureResultBean bean = gson.fromJson(s, GetWebUrlAfterSignatureResultBean.class);
                                return bean;
                            }
                        })
                .setIsDataValidFun(new Func1<GetWebUrlAfterSignatureResultBean, Boolean>()
                {
                    @Override
                    public Boolean call(GetWebUrlAfterSignatureResultBean obj)
                    {
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }



    /**
     * Fetches the app URL items and delivers them wrapped in a single result bean.
     */
    public static Observable<GetAppUrlResultBean> GetAppUrlObservable(final OtherServerInterface.GetAppUrlArg args)
    {
        return new ModelSource<>(
                        getContext(),
                        getServerOption(),
                        new OtherServerInterface.GetAppUrl(args),
                        new Func1<String, GetAppUrlResultBean>()
                        {
                            @Override
                            public GetAppUrlResultBean call(String s)
                            {
                                Gson gson = new Gson();
                                // The response is a JSON array of FunItem. It is parsed with a
                                // TypeToken and wrapped in GetAppUrlResultBean, so the pipeline
                                // carries one result type.
                                ArrayList<MerchantSignHomeFragment.FunItem> list = gson.fromJson(s, new TypeToken<ArrayList<MerchantSignHomeFragment.FunItem>>()
                                {
                                }.getType());
                                return new GetAppUrlResultBean(list);
                            }
                        })
                .setIsDataValidFun(new Func1<GetAppUrlResultBean, Boolean>()
                {
                    @Override
                    public Boolean call(GetAppUrlResultBean obj)
                    {
                        // The parser always returns a new wrapper, so this check passes even when
                        // the parsed list is null; in that case the subscriber receives a bean
                        // holding a null list.
                        return obj != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }

}
