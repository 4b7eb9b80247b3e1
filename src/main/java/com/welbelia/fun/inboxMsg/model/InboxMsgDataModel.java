package com.welbelia.fun.inboxMsg.model;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.inboxMsg.InboxMsgModule;
import com.welbelia.fun.inboxMsg.model.bean.InboxMsgBean;
import com.welbelia.fun.inboxMsg.model.bean.ResultBean;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.mvp.model.exception.ErrorCodeException;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * The inbox pages loaded so far and the last unread count, and the server calls that change them.
 */
public class InboxMsgDataModel {

    public static final int PAGE_SIZE = 10;

    private InboxMsgMultiPageCache mInboxMsgMultiPageCache = new InboxMsgMultiPageCache(null, null);
    private long mUnReadMsgCount;

    public static class InboxMsgMultiPageCache extends MultiPageBuzObjDataSet<InboxMsgBean> {
        private final String mAppId;
        private final UserInterface mUser;

        public InboxMsgMultiPageCache(String appId, UserInterface user) {
            super(PAGE_SIZE);
            mAppId = appId;
            mUser = user;
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            return InboxMsgServerInterface.GetMultiInboxMsgList.getInstance(mAppId, mUser);
        }
    }

    public InboxMsgMultiPageCache getInboxMsgMultiPageCache() {
        return mInboxMsgMultiPageCache;
    }

    public long getUnReadMsgCount() {
        return mUnReadMsgCount;
    }

    public void destroyAllCache() {
        mInboxMsgMultiPageCache = new InboxMsgMultiPageCache(null, null);
        mUnReadMsgCount = 0;
    }

    private <T> Observable<T> request(HttpRequestable requestable, Func1<String, T> parser, int mode) {
        return new ModelSource<>(InboxMsgModule.getInstance().getContext(),
                InboxMsgModule.getInstance().getBgServerOption(), requestable, parser)
                .setIsDataValidFun(new Func1<T, Boolean>() {
                    @Override
                    public Boolean call(T t) {
                        return t != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(mode)
                .Observable();
    }

    /**
     * Page 1 starts a new cache for this user; later pages are added to it. The cache changes on the
     * main thread, where the list reads it. An empty page (or code 2003) ends the list, and the stream
     * with NoSuchElementException (or the ErrorCodeException).
     */
    public Observable<List<InboxMsgBean>> getInboxMsgList8Page(final int page, String appId, UserInterface user) {
        final InboxMsgMultiPageCache cache = page <= 1 ? new InboxMsgMultiPageCache(appId, user) : mInboxMsgMultiPageCache;
        return request(cache.getRequester8Pagination(page), new Func1<String, List<InboxMsgBean>>() {
            @Override
            public List<InboxMsgBean> call(String s) {
                List<InboxMsgBean> list = new Gson().fromJson(s, new TypeToken<ArrayList<InboxMsgBean>>() {
                }.getType());
                return list == null ? new ArrayList<InboxMsgBean>() : list;
            }
        }, ModelSource.MODE_SERVER_FIRST)
                .doOnNext(new Action1<List<InboxMsgBean>>() {
                    @Override
                    public void call(List<InboxMsgBean> list) {
                        cache.addPage(page, list);
                        mInboxMsgMultiPageCache = cache;
                        if (list.isEmpty()) {
                            throw new NoSuchElementException("no more inbox messages");
                        }
                    }
                })
                .doOnError(new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (throwable instanceof ErrorCodeException
                                && ((ErrorCodeException) throwable).getRequestStatus().getStateCode() == 2003) {
                            cache.setReachEnd(true);
                            mInboxMsgMultiPageCache = cache;
                        }
                    }
                });
    }

    public Observable<ResultBean> operateInboxMsg(String methodName, String inboxMsgIds, UserInterface user) {
        return request(new InboxMsgServerInterface.OperateInboxMsg(methodName, inboxMsgIds, user), resultParser(), 2);
    }

    public Observable<ResultBean> markReadInboxMsg4Jpush(String classId, String msgId, String content, UserInterface user) {
        return request(new InboxMsgServerInterface.MarkReadInboxMsg4Jpush(classId, msgId, content, user), resultParser(), 2);
    }

    public Observable<Long> getUnReadMsgCountObservable(String appId, UserInterface user) {
        return request(new InboxMsgServerInterface.GetUnReadInboxMsgCount(appId, user), new Func1<String, Long>() {
            @Override
            public Long call(String s) {
                JsonElement element = new JsonParser().parse(s);
                long count = element.isJsonObject() && element.getAsJsonObject().has("UnReadMsgCount")
                        ? element.getAsJsonObject().get("UnReadMsgCount").getAsLong()
                        : element.getAsLong();
                mUnReadMsgCount = count;
                return count;
            }
        }, ModelSource.MODE_SERVER_FIRST);
    }

    private static Func1<String, ResultBean> resultParser() {
        return new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String s) {
                return new Gson().fromJson(s, ResultBean.class);
            }
        };
    }
}
