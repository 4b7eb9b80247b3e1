/*
 * Fetches, uploads, edits and deletes shop records on the server, and caches a paged shop list.
 * The base data manager runs the generic flows and calls back into the overrides here for the
 * context, server option, locale, request objects and Gson parsing. Each extra Observable method
 * builds a ModelSource from a request, a JSON parser and a non-null validity check, then returns
 * its Observable. updateNewShopImageObservable chains an icon upload, an image upload and then the
 * edit request. Each upload step writes server paths into the one shared argument object.
 */
package com.welbelia.fun.merchant.servershop.model;

import android.content.Context;
import android.graphics.Bitmap;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.Module.moduleImpl.model.buzObj.MultiPageBuzObjDataSet;
import com.welbelia.fun.merchant.menuManagement.menu.model.MenuServerInterface.UploadMatterImage;
import com.welbelia.fun.merchant.servershop.ServerShopModule;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.DeleteNewShop;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.DeleteNewShopArg;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.EditNewShop;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.EditNewShopArg;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.EditNewShopImage;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.EditNewShopImageArg;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.GetMultiNewShopList;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.GetNewShopDetail;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.GetNewShopDetail4EditingArg;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.GetNewShopDetailArg;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.GetNewShopImage;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.GetNewShopImageArg;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.GetNewShopList;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.GetNewShopListArg;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.GetNewShopMultiListArg;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.UploadNewShop;
import com.welbelia.fun.merchant.servershop.model.ServerShopServerInterface.UploadNewShopArg;
import com.welbelia.fun.merchant.servershop.model.bean.ResultBean;
import com.welbelia.fun.merchant.servershop.model.bean.ServerShopBean;
import com.welbelia.mainland.publibs.imagemodule.ImageModule;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * The type arguments fix the record bean, the write-result bean, and the argument types for
 * upload, delete, detail, detail-for-editing, list, multi-page list and edit. The base class hands
 * these back to the matching factory overrides below.
 */
public class ServerShopDataModel extends BaseBuzObjDataManager<ServerShopBean, ResultBean,
UploadNewShopArg, 
DeleteNewShopArg,
GetNewShopDetailArg, 
GetNewShopDetail4EditingArg, 
GetNewShopListArg, 
GetNewShopMultiListArg, 
EditNewShopArg>
{
	private static final String TAG = ServerShopDataModel.class.getSimpleName();
	

	// the newShop cache.	
	public NewShopMultiPageBuzObjCache mNewShopMultiPageCache;
	
	
	public ServerShopDataModel()
	{
		super();
		// Ten is the size given to MultiPageBuzObjDataSet. The constructor, destroyAllCache and
		// destroyBuzObjMultiCache all recreate the cache with this same value.
		mNewShopMultiPageCache = new NewShopMultiPageBuzObjCache(10);
	}

	@Override
	public void destroyAllCache() 
	{
		super.destroyAllCache();
		// The cache object is replaced, not cleared. The new one has no list argument until
		// getBuzObjMultiPageCache sets it, and anyone still holding the old reference keeps the
		// old data.
		mNewShopMultiPageCache = new NewShopMultiPageBuzObjCache(10);
	}
	
	
	@Override
	protected Context getContext() 
	{
		// The context, server option and locale are all read from the module singleton on each
		// call, so they follow whatever the module holds at that moment.
		return ServerShopModule.getInstance().getContext();
	}

	@Override
	protected ServerOption getServerOption() 
	{
		return ServerShopModule.getInstance().getBgServerOption();
	}

	@Override
	protected Locale getLanguageMode() 
	{
		return ServerShopModule.getInstance().getLanguageMode();
	}
	
	/**
	 * Resets only the paged cache, the same way destroyAllCache does, but without the base-class
	 * cache clearing.
	 */
	public void destroyBuzObjMultiCache()
	{
		mNewShopMultiPageCache = new NewShopMultiPageBuzObjCache(10);
	}
	
	public NewShopMultiPageBuzObjCache getNewShopMultiPageCache() 
	{
		return mNewShopMultiPageCache;
	}
	
	/**
	 * A paged shop list whose first-page request is built from the argument last stored by
	 * setGetBuzObjMultiListArg. As an inner class it uses the outer model's locale and its request
	 * factory.
	 */
	public class NewShopMultiPageBuzObjCache extends MultiPageBuzObjDataSet<ServerShopBean>
	{
		private GetNewShopMultiListArg mGetBuzObjMultiListArg;
	
		public void setGetBuzObjMultiListArg(GetNewShopMultiListArg request)
		{
			this.mGetBuzObjMultiListArg = request;
		}
		
		public NewShopMultiPageBuzObjCache(int size) 
		{
			super(size);
		}
	
		@Override
		protected MutiPageRequester createFirstPageRequester() 
		{
			// Page number 1 is passed, but createGetBuzObjMultiListRequestable builds the
			// requester from the locale and argument only. If no argument was ever set, null is
			// what reaches GetMultiNewShopList.getInstance.
			Locale languageMode = getLanguageMode();
			MutiPageRequester mutiPageRequester = createGetBuzObjMultiListRequestable(
					languageMode, 1, mGetBuzObjMultiListArg);
	
			return mutiPageRequester;
		}
	}


	@Override
	protected MultiPageBuzObjDataSet<ServerShopBean> getBuzObjMultiPageCache(
			GetNewShopMultiListArg request) 
	{
		// There is one shared cache, and it is re-pointed at each new request argument. Two
		// different list requests therefore share it, and the later argument decides the next
		// first-page request.
		mNewShopMultiPageCache.setGetBuzObjMultiListArg(request);
		return mNewShopMultiPageCache;
	}

	@Override
	protected MutiPageRequester createGetBuzObjMultiListRequestable(
			Locale languageMode, final int pageNum, 
			GetNewShopMultiListArg arg) 
	{
		MutiPageRequester mutiPageRequester = GetMultiNewShopList.getInstance(arg, languageMode);
		
		return mutiPageRequester;
	}

	@Override
	protected HttpRequestable createGetBuzObjListRequestable(
			Locale languageMode,GetNewShopListArg arg) 
	{
		// Plain, non-paged list request. Its reply is parsed by parseBuzObjListFromResult.
		HttpRequestable requestable = GetNewShopList.newInstance(languageMode, arg);
		
		return requestable;
	}

	@Override
	protected List<ServerShopBean> parseBuzObjListFromResult(
			String result) {
		// Parses a JSON array into an ArrayList of beans. Gson returns null for an empty body
		// rather than an empty list.
		Gson gson = new Gson();
		List<ServerShopBean> list = gson.fromJson(result, 
				new TypeToken<ArrayList<ServerShopBean>>(){}.getType());
		return list;
	}

	@Override
	protected ServerShopBean createDefaultBuzObjObservable(GetNewShopDetail4EditingArg arg) 
	{
		// Returns a new empty bean as the default record to edit. The argument is not read.
		ServerShopBean ins = new ServerShopBean();
		return ins;
	}

	@Override
	protected String serializationBuzObj(ServerShopBean buzObj) {
		// Gson serialization, the counterpart of parseSingleBuzObjFromResult, so a bean written
		// here parses back through that method.
		String result = new Gson().toJson(buzObj);
		return result;
	}

	@Override
	protected ServerShopBean parseSingleBuzObjFromResult(String result) {
		Gson gson = new Gson();
		// Expects a single JSON object. An array reply, like the one getOtherNewShopObservable
		// reads, would fail to parse here.
		ServerShopBean ins = gson.fromJson(result, ServerShopBean.class);
		return ins;
	}

	@Override
	protected HttpRequestable createGetBuzObjDetailRequestable(
			Locale languageMode, GetNewShopDetailArg arg) 
	{
		 HttpRequestable requestable = GetNewShopDetail.newInstance(languageMode, arg);
		 return requestable;
	}

	@Override
	protected ResultBean parseResultTypeFromResult(String result) 
	{
		Gson gson = new Gson();
		// Parses the write reply used by the upload, delete and edit flows. An empty body gives
		// null.
		ResultBean ins = gson.fromJson(result, ResultBean.class);
		return ins;
	}

	@Override
	protected HttpRequestable createUploadBuzObjRequestable(
			Locale languageMode, UploadNewShopArg request) 
	{
		// Uses the addition form of the upload request, passing locale first and then the
		// argument.
		HttpRequestable result = UploadNewShop.newAdditionInstance(languageMode, request);
		return result;
	}

	@Override
	protected HttpRequestable createDeleteBuzObjRequestable(
			Locale languageMode, DeleteNewShopArg request) 
	{
		HttpRequestable requestable = DeleteNewShop.newInstance(languageMode, request);
		return requestable;
	}

	@Override
	protected HttpRequestable createModifyBuzObjRequestable(
			Locale languageMode, EditNewShopArg request) 
	{
		// Unlike the other factories, the edit request is made with a constructor and gets no
		// locale.
		HttpRequestable requestable = new EditNewShop(
				request);
		return requestable;
	}

	
	/**
	 * Builds a memory-first ModelSource for a single shop record. The parser takes the first
	 * element of an array reply, and the validity check rejects null.
	 */
	public Observable<ServerShopBean> getOtherNewShopObservable(String deviceCode) 
	{
		Context context = getContext();
		ServerOption requestSender = getServerOption();
		HttpRequestable requestModel = null;
		// The reply must be a JSON array and only its first element is used. An empty array or
		// empty body gives null, which counts as invalid data.
		Func1<String, ServerShopBean> resultParser = new Func1<String, ServerShopBean>() {
			@Override
			public ServerShopBean call(String result) 
			{
				Gson gson = new Gson();
				ArrayList<ServerShopBean> shopList =
				gson.fromJson(result, new TypeToken<ArrayList<ServerShopBean>>(){}.getType());
				if (shopList == null || shopList.isEmpty())
					return null;
				return shopList.get(0);
			}
		};

		ModelSource<ServerShopBean> modelSource = new ModelSource<>(context, requestSender, requestModel,
				resultParser);

		Func1<ServerShopBean, Boolean> isDataValidFun = new Func1<ServerShopBean, Boolean>() {
			@Override
			public Boolean call(ServerShopBean result) 
			{
				return result != null;
			}
		};
		modelSource.setIsDataValidFun(isDataValidFun);

		// Server error codes go through the shared ServerResultErrorCodePreHandler function. Every
		// ModelSource built in this class sets it the same way.
		modelSource.setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<ServerShopBean> createPreHandleErrorcodeFunc());

		boolean isThrowExceptionIfnetworkInvalid = true;
		// The second setLogMode argument carries the network-exception flag. UploadImage also
		// passes true there, but additionally passes false to setIfThrowOutNetworkException.
		modelSource.setLogMode(true, isThrowExceptionIfnetworkInvalid);

		int mode;
		// This call uses MODE_MEMORY_FIRST, while the edit and image calls use MODE_SERVER_FIRST.
		// The meaning of each mode is defined by ModelSource.
		mode = ModelSource.MODE_MEMORY_FIRST;

		modelSource.setMode(mode);

		Observable<ServerShopBean> observable = modelSource.Observable();
		return observable;
	}

	/**
	 * Sends one edit request server-first and emits the parsed ResultBean. A null parse, such as
	 * from an empty body, fails the validity check.
	 */
	public Observable<ResultBean> EditNewShopObservable(EditNewShopArg arg) 
	{
		Context context = getContext();
		ServerOption requestSender = getServerOption();
		HttpRequestable requestModel = new EditNewShop(arg);
		Func1<String, ResultBean> resultParser = new Func1<String, ResultBean>() {
			@Override
			public ResultBean call(String result) 
			{
				Gson gson = new Gson();
				ResultBean resultBean =
				gson.fromJson(result, new TypeToken<ResultBean>(){}.getType());
				return resultBean;
			}
		};

		ModelSource<ResultBean> modelSource = new ModelSource<>(context, requestSender, requestModel,
				resultParser);

		Func1<ResultBean, Boolean> isDataValidFun = new Func1<ResultBean, Boolean>() {
			@Override
			public Boolean call(ResultBean result) 
			{
				return result != null;
			}
		};
		modelSource.setIsDataValidFun(isDataValidFun);

		modelSource.setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<ResultBean> createPreHandleErrorcodeFunc());

		boolean isThrowExceptionIfnetworkInvalid = true;
		modelSource.setLogMode(true, isThrowExceptionIfnetworkInvalid);

		int mode;
		mode = ModelSource.MODE_SERVER_FIRST;

		modelSource.setMode(mode);

		Observable<ResultBean> observable = modelSource.Observable();
		return observable;
	}
	
	/**
	 * 图片图标的反显
	 * @param arg
	 * @return
	 */
	public Observable<ServerShopBean> GetNewShopImageObservable(GetNewShopImageArg arg) 
	{
		Context context = getContext();
		ServerOption requestSender = getServerOption();
		// Unlike getOtherNewShopObservable, this reply is parsed as a single JSON object, not an
		// array.
		HttpRequestable requestModel = new GetNewShopImage(arg);
		Func1<String, ServerShopBean> resultParser = new Func1<String, ServerShopBean>() {
			@Override
			public ServerShopBean call(String result) 
			{
				Gson gson = new Gson();
				ServerShopBean bean =
				gson.fromJson(result, new TypeToken<ServerShopBean>(){}.getType());
				return bean;
			}
		};

		ModelSource<ServerShopBean> modelSource = new ModelSource<>(context, requestSender, requestModel,
				resultParser);

		Func1<ServerShopBean, Boolean> isDataValidFun = new Func1<ServerShopBean, Boolean>() {
			@Override
			public Boolean call(ServerShopBean result) 
			{
				return result != null;
			}
		};
		modelSource.setIsDataValidFun(isDataValidFun);

		modelSource.setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<ServerShopBean> createPreHandleErrorcodeFunc());

		boolean isThrowExceptionIfnetworkInvalid = true;
		modelSource.setLogMode(true, isThrowExceptionIfnetworkInvalid);

		int mode;
		mode = ModelSource.MODE_SERVER_FIRST;

		modelSource.setMode(mode);

		Observable<ServerShopBean> observable = modelSource.Observable();
		return observable;
	}
	
	/**
	 * Sends the image edit request. updateNewShopImageObservable calls it as the last step, after
	 * both uploads have added their server paths to arg. Note that the two method names differ
	 * only in the case of the first letter.
	 */
	public Observable<ResultBean> UpdateNewShopImageObservable(EditNewShopImageArg arg) 
	{
		Context context = getContext();
		ServerOption requestSender = getServerOption();
		HttpRequestable requestModel = new EditNewShopImage(arg);
		Func1<String, ResultBean> resultParser = new Func1<String, ResultBean>() {
			@Override
			public ResultBean call(String result) 
			{
				Gson gson = new Gson();
				ResultBean bean =
				gson.fromJson(result, new TypeToken<ResultBean>(){}.getType());
				return bean;
			}
		};

		ModelSource<ResultBean> modelSource = new ModelSource<>(context, requestSender, requestModel,
				resultParser);

		Func1<ResultBean, Boolean> isDataValidFun = new Func1<ResultBean, Boolean>() {
			@Override
			public Boolean call(ResultBean result) 
			{
				return result != null;
			}
		};
		modelSource.setIsDataValidFun(isDataValidFun);

		modelSource.setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler.<ResultBean> createPreHandleErrorcodeFunc());

		boolean isThrowExceptionIfnetworkInvalid = true;
		modelSource.setLogMode(true, isThrowExceptionIfnetworkInvalid);

		int mode;
		mode = ModelSource.MODE_SERVER_FIRST;

		modelSource.setMode(mode);

		Observable<ResultBean> observable = modelSource.Observable();
		return observable;
	}

	/**
	 * Runs three steps in order on the one arg object: upload local icons, upload local images,
	 * then send the edit. Each flatMap waits for the previous step's item, so the edit request
	 * sees every added server path. An error from any upload ends the chain, and no edit is sent.
	 * Example: with two icon paths and no image paths, step one adds two icon URLs, step two
	 * passes arg straight on, and step three sends the edit.
	 */
	public Observable<ResultBean> updateNewShopImageObservable(final EditNewShopImageArg arg) {
		Observable<ResultBean> result = getUploadArgAfterImageIcon(arg).flatMap(
				new Func1<EditNewShopImageArg, Observable<EditNewShopImageArg>>() {

					@Override
					public Observable<EditNewShopImageArg> call(
							EditNewShopImageArg arg) {
						return getUploadArgAfterImage(arg);
					}
				}).flatMap(new Func1<EditNewShopImageArg, Observable<ResultBean>>() {

			@Override
			public Observable<ResultBean> call(
					EditNewShopImageArg arg) {
				return UpdateNewShopImageObservable(arg);
			}
		});

		return result;
	}

	private Observable<EditNewShopImageArg> getUploadArgAfterImageIcon(
			final EditNewShopImageArg arg) {
		ArrayList<String> localIconBitmapPathList = arg
				.getLocalIconBitmapPathList();

		// A null or empty icon list skips uploading and passes arg on unchanged through
		// Observable.just. The chain still emits one item, so the next steps run.
		if (localIconBitmapPathList == null) {
			return Observable.just(arg);
		} else {
			boolean isEmpty;
			isEmpty = localIconBitmapPathList.size() == 0;
			if (isEmpty) {
				return Observable.just(arg);
			}
		}

		// Each file's upload request is built from the user in arg, the current locale, the file
		// name and bytes, and a fixed last argument of 1.
		UploadMultiImageCallback uploadMultiImageCallback = new UploadMultiImageCallback() {
			@Override
			public MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(
					String fileName, byte[] buffer) {
				Locale languageMode = getLanguageMode();
				UserInterface user = arg.getUser();
				return new UploadMatterImage(user, languageMode,
						fileName, buffer, 1);
			}
		};

		// Each upload reply is parsed as JSON into UploadFileResult. Only OriginalImgPath is read
		// afterwards.
		Func1<String, UploadFileResult> resultParser = new Func1<String, UploadFileResult>() {
			@Override
			public UploadFileResult call(String result) {
				Gson gson = new Gson();
				UploadFileResult uploadFileResult = gson.fromJson(
						result, new TypeToken<UploadFileResult>() {
						}.getType());

				return uploadFileResult;
			}
		};

		// ImageModule uploads every listed file and emits one list of parsed results. The map then
		// runs once on that list.
		Observable<EditNewShopImageArg> observable = ImageModule
				.getInstance()
				.uploadMultiImages(getContext(), getServerOption(),
						uploadMultiImageCallback, localIconBitmapPathList,
						resultParser)
				.map(new Func1<ArrayList<UploadFileResult>, 
					EditNewShopImageArg>() {
					@Override
					public EditNewShopImageArg call(
							ArrayList<UploadFileResult> uploadFileResultList) {

						StringBuffer flagsBuffer = new StringBuffer();

						for (int i = 0; i < uploadFileResultList.size(); i++) {
							UploadFileResult uploadFileResult = uploadFileResultList
									.get(i);
							String url = uploadFileResult.OriginalImgPath;
							// Server paths are appended in the order of the result list. arg is
							// changed in place and returned, so later steps see the additions.
							arg.addServerIconPathStr(url);
						}

						return arg;
					}
				});

		return observable;
	}

	private Observable<EditNewShopImageArg> getUploadArgAfterImage(
			final EditNewShopImageArg arg) {
		// Mirrors the icon step for the image list. A null or empty list passes arg through, and
		// results are added with addServerImagePathStr instead.
		ArrayList<String> localBitmapPathList = arg.getLocalBitmapPathList();

		if (localBitmapPathList == null) {
			return Observable.just(arg);
		} else {
			boolean isEmpty;
			isEmpty = localBitmapPathList.size() == 0;
			if (isEmpty) {
				return Observable.just(arg);
			}
		}

		UploadMultiImageCallback uploadMultiImageCallback = new UploadMultiImageCallback() {
			@Override
			public MultiImageInterfaces.UploadImageRequestable createUploadImageRequestable(
					String fileName, byte[] buffer) {
				Locale languageMode = getLanguageMode();
				UserInterface user = arg.getUser();
				return new UploadMatterImage(user, languageMode,
						fileName, buffer, 1);
			}
		};

		Func1<String, UploadFileResult> resultParser = new Func1<String, UploadFileResult>() {
			@Override
			public UploadFileResult call(String result) {
				Gson gson = new Gson();
				UploadFileResult uploadFileResult = gson.fromJson(
						result, new TypeToken<UploadFileResult>() {
						}.getType());

				return uploadFileResult;
			}
		};

		Observable<EditNewShopImageArg> observable = ImageModule
				.getInstance()
				.uploadMultiImages(getContext(), getServerOption(),
						uploadMultiImageCallback, localBitmapPathList,
						resultParser)
				.map(new Func1<ArrayList<UploadFileResult>, 
						EditNewShopImageArg>() {
					@Override
					public EditNewShopImageArg call(
							ArrayList<UploadFileResult> uploadFileResultList) {

						for (int i = 0; i < uploadFileResultList.size(); i++) {
							UploadFileResult uploadFileResult = uploadFileResultList
									.get(i);
							String url = uploadFileResult.OriginalImgPath;
							// Image paths go to a separate field from icon paths, so the edit
							// request carries both sets.
							arg.addServerImagePathStr(url);
						}

						return arg;
					}
				});

		return observable;
	}
	
	public <T> Observable<ArrayList<T>> uploadMutilImages(
			Context context, final ServerOption requestSender,
			final UploadMultiImageCallback callback, 
			final ArrayList<String> localPathList, 
			Func1<String, T> resultParser) 
	{
		ArrayList<Bitmap> bitmapList = new ArrayList<>();
		for(String localPath : localPathList)
		{
			String imageUri = "file://" + localPath;
			
			Bitmap loadedImg = ImageLoader.getInstance().loadImageSync(imageUri);
			bitmapList.add(loadedImg);
			
		}
		
		Observable<ArrayList<T>> result = uploadMutilImages1(context, requestSender, bitmapList, callback, resultParser);
		return result;
	}
	
	public <T> Observable<ArrayList<T>> uploadMutilImages1(
			Context context, final ServerOption requestSender,
			final ArrayList<Bitmap> bitmapList,
			final UploadMultiImageCallback callback, 
			Func1<String, T> resultParser) 
	{
		// The application context keeps the requests from holding a reference to a shorter-lived
		// context.
		context = context.getApplicationContext();

		ArrayList<Observable<T>> observableList = new ArrayList<>();

		// One timestamp is shared by the whole batch, and the index prefix keeps the names
		// distinct, for example "#0 <millis>.jpg" and "#1 <millis>.jpg".
		String fileNameSuggest = DateTime.now().getMillis() + ".jpg";

		int bitmapListSize = bitmapList.size();
		for (int bitmapIndex = 0; bitmapIndex < bitmapListSize; bitmapIndex++) {
			Bitmap bitmap = bitmapList.get(bitmapIndex);

			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			// JPEG at quality 30 out of 100. The bitmap is recycled right after compressing, so
			// entries in bitmapList cannot be drawn once this loop has passed them.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
			bitmap.recycle();
			byte[] buffer = baos.toByteArray();

			String fileName = "#" + bitmapIndex + " " + fileNameSuggest;

			MultiImageInterfaces.UploadImageRequestable requestModel = callback
					.createUploadImageRequestable(fileName, buffer);
			Observable<String> requestObservable = UploadImage(context, requestSender,
					requestModel);
			// Each upload subscribes on its own new thread, and its reply is parsed on the Android
			// main thread.
			Observable<T> mapObservable = requestObservable
					.subscribeOn(Schedulers.newThread())
					.observeOn(AndroidSchedulers.mainThread())
					.map(resultParser);
			observableList.add(mapObservable);
		}

		// zip waits for one item from every upload and builds the list in source order, which
		// matches bitmap order. An error from any single upload fails the whole result.
		Observable<ArrayList<T>> result = Observable.zip(observableList,
				new FuncN<ArrayList<T>>() {

					@Override
					public ArrayList<T> call(Object... args) {
						ArrayList<T> resultListObservable = new ArrayList<>();
						int size = args.length;
						for (int i = 0; i < size; i++) {
							@SuppressWarnings("unchecked")
							T fileResult = (T) args[i];
							resultListObservable.add(fileResult);
						}
						return resultListObservable;
					}
				});

		return result;
	}
	
	/**
	 * Sends one prepared request server-first and emits the raw reply string unparsed. Only null
	 * fails the validity check, so callers parse and check the content themselves.
	 */
	public static Observable<String> UploadImage(Context context,
			ServerOption requestSender, final HttpRequestable requestModel) {
		Func1<String, String> resultParser = new Func1<String, String>() {
			@Override
			public String call(String result) {
				return result;
			}
		};

		ModelSource<String> modelSource = new ModelSource<>(
				context, requestSender, requestModel,
				resultParser);

		Func1<String, Boolean> isDataValidFun = new Func1<String, Boolean>() {
			@Override
			public Boolean call(String buzObj) {
				return buzObj != null;
			}
		};
		modelSource.setIsDataValidFun(isDataValidFun);

		modelSource
				.setPreHandleErrorcodeFunc(ServerResultErrorCodePreHandler
						.<String> createPreHandleErrorcodeFunc());
		boolean isThrowExceptionIfnetworkInvalid = false;
		// This request passes false to setIfThrowOutNetworkException, which the other requests
		// here never call.
		modelSource.setIfThrowOutNetworkException(isThrowExceptionIfnetworkInvalid);
		modelSource.setLogMode(true, true);

		int mode;
		mode = ModelSource.MODE_SERVER_FIRST;

		modelSource.setMode(mode);

		Observable<String> observable = modelSource.Observable();
		return observable;
	}

	/**
	 * Get big file byte data type.
	 * @param path path
	 * @return data to upload.
	 */
	public static byte[] getByteFromFile(final String path) {
	
	    // A null path returns null. An IOException also ends in null after the stack trace is
	    // printed, so callers cannot tell the two cases apart.
	    if (path == null)
	        return null;
	    FileInputStream in = null;
	    try {
	        in = new FileInputStream(path);
	        ByteArrayOutputStream bos = new ByteArrayOutputStream(1024);
	        // Reads in 8 KB chunks until read returns -1 at end of file, appending each chunk to
	        // the growing buffer.
	        byte[] b = new byte[8*1024];
	        int n;
	        while ((n = in.read(b)) != -1) {
	            bos.write(b, 0, n);
	            bos.flush();
	        }
	        // The stream is closed here and again in finally. Closing an already closed
	        // FileInputStream has no effect.
	        in.close();
	        bos.close();
	        return bos.toByteArray();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        if (in != null) {
	            try {
	                in.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }
	
	
	
	    return null;
	}
	
	
	/**
	 * Gson fills these fields by name from each upload reply. Only OriginalImgPath is read, by the
	 * two upload steps.
	 */
	private class UploadFileResult {
		String ImageUrl;
		String OriginalImgPath;
	}
	

}
