/*
 * Menu data access. It plugs menu-specific request factories, Gson parsers and MenuModule settings
 * into the generic BaseBuzObjDataManager, and keeps a separate multi-page list cache. It also
 * builds RxJava pipelines for editing a menu. When the edit argument carries local image paths,
 * each image is loaded, JPEG-encoded and uploaded at the same time as the others. The uploads are
 * zipped, their returned URLs are joined into the argument, and only then is the edit request
 * sent.
 */
package com.welbelia.fun.merchant.menuManagement.menu.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.menuManagement.menu.MenuModule;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface.DeleteMenuArg;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface.EditMenuArg;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface.GetMenuDetail4EditingArg;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface.GetMenuDetailArg;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface.GetMenuListArg;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface.GetMenuMultiListArg;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface.UploadMenuArg;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.MenuBean;
import com.welbelia.fun.merchant.menuManagement.menu.model.bean.ResultBean;
import com.welbelia.mainland.publibs.imagemodule.uploadImgs.UploadMultiImageCallback;
import com.welbelia.utils.mvp.model.ModelSource;
import com.welbelia.utils.mvp.model.ServerResultErrorCodePreHandler;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.ServerOption;
import com.welbelia.utils.widget.multiImageView.model.MultiImageInterfaces;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

public class MenuDataModel extends BaseBuzObjDataManager<MenuBean,ResultBean,
        UploadMenuArg, DeleteMenuArg, GetMenuDetailArg, GetMenuDetail4EditingArg, GetMenuListArg,
        GetMenuMultiListArg,EditMenuArg> {
    private static final String TAG = MenuDataModel.class.getSimpleName();
    /**
     * The destroy methods replace this object rather than clearing it, so a caller that kept the
     * old reference still sees the old pages.
     */
    public MenuMultiPageBuzObjCache mMenuMultiPageCache;

    public MenuDataModel() {
        // 10 is passed on as the cache's maximum page count.
        mMenuMultiPageCache = new MenuMultiPageBuzObjCache(10);
    }

    @Override
    protected Context getContext() {
        // Context, server option and locale are read from the MenuModule singleton on every call,
        // not cached, so a change there applies to the next request built.
        return MenuModule.getInstance().getContext();
    }

    @Override
    protected ServerOption getServerOption() {
        return MenuModule.getInstance().getBgServerOption();
    }

    @Override
    protected Locale getLanguageMode() {
        return MenuModule.getInstance().getLanguageMode();
    }

    /**
     * 销毁整个缓存池
     */
    @Override
    public void destroyAllCache() {
        super.destroyAllCache();
        // The replacement cache has no list argument until getBuzObjMultiPageCache sets one again.
        mMenuMultiPageCache = new MenuMultiPageBuzObjCache(10);

    }

    /**
     * 销毁多页缓存【只是针对多页的缓存】
     */
    public void destroyBuzObjMultiCache(){
        mMenuMultiPageCache = new MenuMultiPageBuzObjCache(10);
    }

    public MenuMultiPageBuzObjCache getMenuMultiPageCache() {
        return mMenuMultiPageCache;
    }

    @Override
    protected MutiPageRequester createGetBuzObjMultiListRequestable(Locale language, int pageId, GetMenuMultiListArg arg) {
        return MenuServerInterface.GetMultiMenuList.getInstance(arg, language);
    }

    @Override
    protected MultiPageBuzObjDataSet<MenuBean> getBuzObjMultiPageCache(GetMenuMultiListArg getBuzObjMultiListArg) {
        // The argument is stored in the single shared cache before it is returned, so
        // createFirstPageRequester uses the latest one; a later call with another argument
        // overwrites it.
        mMenuMultiPageCache.setGetBuzObjMultiListArg(getBuzObjMultiListArg);
        return mMenuMultiPageCache;
    }

    @Override
    protected HttpRequestable createGetBuzObjListRequestable(Locale language, GetMenuListArg arg) {
        return MenuServerInterface.GetMenuList.newInstance(language, arg);
    }

    @Override
    protected List<MenuBean> parseBuzObjListFromResult(String responseStr) {
        Gson g = new Gson();
        // The anonymous TypeToken subclass keeps the generic type ArrayList<MenuBean>, which
        // erasure would otherwise lose, so Gson can build MenuBean elements from a JSON array.
        Type type = new TypeToken<ArrayList<MenuBean>>(){}.getType();
        List<MenuBean>  result = g.fromJson(responseStr, type);
        return result;
    }

    @Override
    protected MenuBean createDefaultBuzObjObservable(GetMenuDetail4EditingArg getBuzObjDetail4EditingArg) {
        // No server call: editing starts from a blank MenuBean, and the argument is not read.
        MenuBean menuBean = new MenuBean();
        return menuBean;
    }

    @Override
    protected String serializationBuzObj(MenuBean bean) {
        Gson g = new Gson();
        String  result = g.toJson(bean);
        return result;
    }

    @Override
    protected MenuBean parseSingleBuzObjFromResult(String responseStr) {
        Gson g = new Gson();
        MenuBean  result = g.fromJson(responseStr, MenuBean.class);
        return result;
    }

    @Override
    protected HttpRequestable createGetBuzObjDetailRequestable(Locale language, GetMenuDetailArg arg) {
        return MenuServerInterface.GetMenuDetail.newInstance(language, arg);
    }

    @Override
    protected ResultBean parseResultTypeFromResult(String responseStr) {
        Gson g = new Gson();
        ResultBean  result = g.fromJson(responseStr, ResultBean.class);
        return result;
    }

    @Override
    protected HttpRequestable createUploadBuzObjRequestable(Locale language, UploadMenuArg uploadArg) {
        return MenuServerInterface.UploadMenu.newAdditionInstance(language, uploadArg);
    }

    @Override
    protected HttpRequestable createDeleteBuzObjRequestable(Locale language, DeleteMenuArg deleteArg) {
        return MenuServerInterface.DeleteMenu.newInstance(language,deleteArg);
    }

    @Override
    protected HttpRequestable createModifyBuzObjRequestable(Locale language, EditMenuArg editMenuArg) {
        return new MenuServerInterface.EditMenu(editMenuArg);
    }


    public Observable<MenuBean> getOtherMenuObservable(String parameter) {

        Context context = getContext();
        ServerOption serverOption = getServerOption();

        // Only the first element of the returned array is kept, so a response [a, b] yields a.
        final Func1<String, MenuBean> parseJsonFunc = new Func1<String, MenuBean>() {
            @Override
            public MenuBean call(String result) {
                Gson g = new Gson();
                Type type = new TypeToken<ArrayList<MenuBean>>(){}.getType();
                ArrayList<MenuBean>  resultList = g.fromJson(result, type);
                // An empty array or an empty body gives null, which the validity check rejects.
                if (resultList == null || resultList.isEmpty()) {
                    return null;
                }
                return resultList.get(0);
            }
        };

        // The validity function returns false for the null that parseJsonFunc gives on an empty
        // array, and memory-first mode is used, unlike the server-first edit calls.
        return new ModelSource<MenuBean>(context, serverOption, null, parseJsonFunc)
                .setIsDataValidFun(new Func1<MenuBean, Boolean>() {
                    @Override
                    public Boolean call(MenuBean personalMatterListBean) {
                        return personalMatterListBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_MEMORY_FIRST)
                .Observable();
    }

    /**
     * 更新Menu
     */
    public Observable<ResultBean> EditMenuObservable(EditMenuArg editMenuArg) {
        // Sends only the edit request, with no image upload; use mEditMenuImageObservable when the
        // argument carries local image paths.
        Context context = getContext();
        ServerOption serverOption = getServerOption();
        HttpRequestable requestable = new MenuServerInterface.EditMenu(editMenuArg);
        final Func1<String, ResultBean> parseJsonFunc = new Func1<String, ResultBean>() {
            @Override
            public ResultBean call(String result) {
                Gson g = new Gson();
                ResultBean    resultBean = g.fromJson(result, ResultBean.class);
                return resultBean;
            }
        };
        return new ModelSource<ResultBean>(context, serverOption, requestable, parseJsonFunc)
                .setIsDataValidFun(new Func1<ResultBean, Boolean>() {
                    @Override
                    public Boolean call(ResultBean resultBean) {
                        return resultBean != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /**
     * 先上传图片，再更新Menu
     */
    public Observable<ResultBean> mEditMenuImageObservable(final EditMenuArg editMenuArg) {
        // flatMap builds the edit request only after the upload step emits the argument with
        // server image paths, so an upload error ends the stream before any edit is sent.
        return getUploadArgAfterImage(editMenuArg)
                .flatMap(new Func1<EditMenuArg, Observable<ResultBean>>() {
                    @Override
                    public Observable<ResultBean> call(EditMenuArg uploadArgAfterImage) {
                        return EditMenuObservable(uploadArgAfterImage);
                    }
                });
    }

    private Observable<EditMenuArg> saveUploadImageObservable(final EditMenuArg uploadArg) {
        return Observable.empty();
    }

    /**
     * 上传图片并返回EditMenuArg
     * 返回 设置好ServerImagePathStr的EditMenuArg
     */
    private Observable<EditMenuArg> getUploadArgAfterImage(final EditMenuArg editMenuArg) {
        // 获取本地图片路径
        ArrayList<String> localPathlist = editMenuArg.getLocalBitmapPathList();
        // With no local images, the argument is emitted unchanged and the edit goes ahead without
        // any upload.
        if (localPathlist == null){
            return Observable.just(editMenuArg);
        }
        if (localPathlist.size() == 0) {
            return Observable.just(editMenuArg);
        }
        // One UploadMatterImage request is built per image, using the argument's user and the
        // language current when the request is created.
        UploadMultiImageCallback imageCallbackInterface = new UploadMultiImageCallback() {
            @Override
            public MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(String imgFileName, byte[] imgBytes) {
                Locale language = MenuDataModel.this.getLanguageMode();
                UserInterface user = editMenuArg.getUser();
                return new MenuServerInterface.UploadMatterImage(user,language,imgFileName,imgBytes, 1);
            }

        };
        // Gson fills UploadFileResult by field name from each upload response.
        final Func1<String, UploadFileResult> parseJsonFunc = new Func1<String, UploadFileResult>() {
            @Override
            public UploadFileResult call(String result) {
                Gson g = new Gson();
                UploadFileResult uploadFileResult = g.fromJson(result, UploadFileResult.class);
                return uploadFileResult;
            }
        };
        Observable<ArrayList<UploadFileResult>> observable = this.uploadMutilImages(
                getContext(), getServerOption(), imageCallbackInterface, localPathlist, parseJsonFunc);
        return observable.map(new Func1<ArrayList<UploadFileResult>, EditMenuArg>() {
            @Override
            public EditMenuArg call(ArrayList<UploadFileResult> results) {
                // The URLs are joined with commas and no trailing comma: results "a" and "b" give
                // "a,b", and a single result gives "a". zip keeps the source order, so the URLs
                // follow the order of localPathlist.
                String serverImagePathList="";
                for (int i = 0; i < results.size(); i++) {
                    UploadFileResult result = results.get(i);
                    serverImagePathList += result.ImageUrl;
                    if (i != results.size()-1){
                        serverImagePathList += ",";
                    }
                }
                // The same argument object is changed and passed on, so the caller's EditMenuArg
                // also carries the server path string.
                editMenuArg.setServerImagePathStr(serverImagePathList);
                return editMenuArg;
            }
        });
    }
    private class UploadFileResult{
        String ImageUrl;
        String BaseFrontImageUrl;
    }

    /**
     * An inner, non-static class, so it can reach the outer model's locale and request factory
     * when the first page is requested.
     */
    public class MenuMultiPageBuzObjCache extends MultiPageBuzObjDataSet<MenuBean>{

        private GetMenuMultiListArg mGetBuzObjMultiListArg;
        public MenuMultiPageBuzObjCache(int maxPageCnt) {
            super(maxPageCnt);
        }
        public void setGetBuzObjMultiListArg(GetMenuMultiListArg getBuzObjMultiListArg) {
            this.mGetBuzObjMultiListArg = getBuzObjMultiListArg;
        }

        @Override
        protected MutiPageRequester createFirstPageRequester() {
            Locale language = MenuDataModel.this.getLanguageMode();
            // Pages are counted from 1 here.
            int pageId =1;
            // Uses the argument stored by getBuzObjMultiPageCache; it is null for a cache that was
            // just replaced and not yet fetched through that method.
            return MenuDataModel.this.createGetBuzObjMultiListRequestable(language, pageId, mGetBuzObjMultiListArg);
        }
    }


    /**
     * The parse function passes the raw response string through unchanged, so each caller parses
     * it itself. Server-first mode is used, and this is the only source here that sets
     * setIfThrowOutNetworkException(false).
     */
    public static Observable<String> UploadImage(Context context, ServerOption serverOption,
                                          HttpRequestable requestable)
    {
        final Func1<String, String> parseJsonFunc = new Func1<String, String>() {
            @Override
            public String call(String result) {
                return result;
            }
        };
        return new ModelSource<String>(context, serverOption,
                requestable, parseJsonFunc)
                .setIsDataValidFun(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String response) {
                        return response != null;
                    }
                })
                .setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.createPreHandleErrorcodeFunc())
                .setIfThrowOutNetworkException(false)
                .setLogMode(true, true)
                .setMode(ModelSource.MODE_SERVER_FIRST)
                .Observable();
    }

    /**
     * loadImageSync decodes on the calling thread, and this method runs when
     * getUploadArgAfterImage is called, not on subscription. All bitmaps are therefore decoded on
     * the caller's thread before any upload starts.
     */
    public <T> Observable<ArrayList<T>> uploadMutilImages(
            final Context context, final ServerOption serverOption,
            final UploadMultiImageCallback imageCallbackInterface,
            ArrayList<String> localPathlist,
            final Func1<String, T> parseJsonFunc)
    {
        ArrayList<Bitmap> bitmapList = new ArrayList<Bitmap>();
        for (String localPath:localPathlist){
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync("file://" + localPath);
            bitmapList.add(bitmap);
        }
        return uploadMutilImages1(context,serverOption,bitmapList,imageCallbackInterface,parseJsonFunc);
    }
    public <T> Observable<ArrayList<T>> uploadMutilImages1(
            final Context context, final ServerOption serverOption,
            final ArrayList<Bitmap> bitmapList,
            final UploadMultiImageCallback imageCallbackInterface,
            final Func1<String, T> parseJsonFunc)
    {
        // The sources are given the application context, so they hold no reference to a
        // shorter-lived context such as an activity.
        final Context applicationContext = context.getApplicationContext();

        final ArrayList<Observable<T>> uploadObservableList = new ArrayList<Observable<T>>();

        // One timestamp is shared by all images; the names differ only by index prefix, as in "#0
        // <millis>.jpg" and "#1 <millis>.jpg".
        String timestamp = String.valueOf(DateTime.now().getMillis()) + ".jpg";
        final int numberImages = bitmapList.size();
        for (int i = 0; i < numberImages; i++) {
            Bitmap bitmap = bitmapList.get(i);

            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG at quality 100. The bitmap is recycled right after encoding, so bitmaps passed
            // in bitmapList cannot be drawn or reused by the caller afterwards.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            bitmap.recycle();
            byte[] imageBytes = out.toByteArray();

            // Each upload subscribes on its own new thread and delivers on the main thread, so
            // parseJsonFunc runs on the main thread.
            Observable<T> requestSource =
                    UploadImage(applicationContext, serverOption,
                            imageCallbackInterface.createUploadImageRequestable("#" + i + " " + timestamp, imageBytes))
                            .subscribeOn(Schedulers.newThread())
                            .observeOn(AndroidSchedulers.mainThread())
                            .map(parseJsonFunc);

            uploadObservableList.add(requestSource);

        }

        // zip waits for one result from every upload and emits a single list; an error from any
        // one upload fails the whole result.
        return Observable.zip(uploadObservableList, new FuncN<ArrayList<T>>() {
            @Override
            public ArrayList<T> call(Object... args) {
                ArrayList<T> output = new ArrayList<T>();
                for (Object object : args) {
                    // The cast is unchecked; args arrive in the order of uploadObservableList.
                    output.add((T) object);
                }
                return output;
            }
        });
    }
    /**
     * Reads the whole file in 8 KiB chunks into memory. A null path returns null, and an
     * IOException prints its stack trace and returns null, because bitmapBytes is still unset.
     */
    public static byte[] getByteFromFile(String filePath) {
        if(filePath == null){
            return null;
        }
        byte[] bitmapBytes = null;
        try {
            FileInputStream bitmapFileStream = new FileInputStream(filePath);
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(1024);
            byte[] buffer=new byte[8192];
            int length;
            while((length = bitmapFileStream.read(buffer)) != -1){
                byteArrayOutputStream.write(buffer,0,length);
                byteArrayOutputStream.flush();
            }
            bitmapFileStream.close();
            byteArrayOutputStream.close();
            bitmapBytes = byteArrayOutputStream.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmapBytes;
    }
}
