/*
 * Builds the Observable that loads an estate list. GetEstateList wraps the caller's request and
 * parse function in a ModelSource, which targets the server option from ServerUtil and is set to
 * MODE_SERVER_FIRST. The same chain sets the validity check, error-code pre-handling and logging
 * before Observable() is called. A private static Cache holds one list. The memory getter passed
 * to setMemoryFun reads it and the memory setter overwrites it, so every call in the process
 * shares that single slot.
 */
package com.welbelia.mainland.cic_merchant.function.estateSelection.model;

import com.welbelia.Module.bean.EstateInterface;
import com.welbelia.basic.AppApplication;
import com.welbelia.basic.pub.model.ServerUtil;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.ServerOption;

import java.util.ArrayList;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class SelectEstateDataManager {

    /**
     * Static, so all callers share one cached list; it stays null until the setter handed to
     * setMemoryFun is invoked.
     */
    private static Cache sCache = new Cache();

    /**
     * 获取商圈列表
     *
     * @param httpRequestable
     * @param strResultParseFunc
     * @return
     */
    public static Observable<ArrayList<EstateInterface>> GetEstateList(HttpRequestable httpRequestable, Func1<String, ArrayList<EstateInterface>> strResultParseFunc) {
        ServerOption httpOpt = ServerUtil.getGoShopBgServerOption();
        AppApplication app = AppApplication.getInstance();

        return new ModelSource<ArrayList<EstateInterface>>(app, httpOpt, httpRequestable, strResultParseFunc)
                .setIsDataValidFun(new Func1<ArrayList<EstateInterface>, Boolean>() {
                    @Override
                    public Boolean call(ArrayList<EstateInterface> estateInterfaces) {
                        // A list counts as valid only when it is non-null and non-empty; for
                        // example, a parsed list of size 0 fails this check just like null.
                        return estateInterfaces != null && estateInterfaces.size() > 0;
                    }
                }).setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .setMemoryFun(new Func1<HttpRequestable, ArrayList<EstateInterface>>() {
                    @Override
                    public ArrayList<EstateInterface> call(HttpRequestable httpRequestable) {
                        // The request argument is ignored, so the cache returns the same list
                        // whichever merchant id or token the request carries.
                        return sCache.getEstateInterfaceList();
                    }
                }, new Action1<ArrayList<EstateInterface>>() {
                    @Override
                    public void call(ArrayList<EstateInterface> estateInterfaces) {
                        // Replaces the previously cached list with whatever ModelSource hands
                        // over, including null.
                        sCache.setEstateInterfaceList(estateInterfaces);
                    }
                }).Observable();
    }


    private static class Cache {
        private ArrayList<EstateInterface> mEstateInterfaceList;

        public ArrayList<EstateInterface> getEstateInterfaceList() {
            return mEstateInterfaceList;
        }

        public void setEstateInterfaceList(ArrayList<EstateInterface> estateInterfaceList) {
            mEstateInterfaceList = estateInterfaceList;
        }
    }
}
