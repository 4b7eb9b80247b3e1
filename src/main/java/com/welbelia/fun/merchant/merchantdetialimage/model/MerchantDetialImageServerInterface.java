/*
 * Builds the JSON request bodies for the remote calls on merchant detail images: list, detail,
 * edit, upload, delete and a paged image list. Each request class holds an argument object. Its
 * getHttpRequestArgs registers a Gson serializer for that argument type, writes Version, then the
 * shared fields from setBaseArguments, then the call's own fields, and wraps the text in a single
 * RequestArg named JsonData. All shared values are read from the MerchantDetialImageModule
 * singleton each time a body is built, so the module must have its context, estate, server option
 * and language mode set before any request is serialized.
 */
package com.welbelia.fun.merchant.merchantdetialimage.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantdetialimage.MerchantDetialImageModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.MultiPageRequesterV2;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

public class MerchantDetialImageServerInterface {

	/**
	 * Passes the mode to SysRes, which picks one of the three candidate integers 3, 2 or 1; that
	 * choice becomes the Language value sent to the server.
	 */
	private static Integer getLanguageId(Locale languageMode) {
		return SysRes.chooseContentAccordingToLanguageMode(languageMode, 3, 2,
				1);
	}

	/**
	 * Read again on every getHttpRequestArgs call, so switching the module's side between two
	 * serializations changes which serializer branch the next request uses.
	 */
	private static boolean isOwnerSide() {
		return MerchantDetialImageModule.getInstance().isOwnerSide();
	}

	/**
	 * Looked up through the module's server option on each call instead of being cached, so a
	 * changed secret shows up in the very next request body.
	 */
	private static String getMasterSecret() {
		return MerchantDetialImageModule.getInstance().getBgServerOption()
				.getMasterSecret();
	}

	/**
	 * Uses the module's current language mode, not a locale passed to a factory method, so the
	 * Language field follows the module at serialization time.
	 */
	private static Integer getLanguageId() {
		return getLanguageId(MerchantDetialImageModule.getInstance()
				.getLanguageMode());
	}

	/**
	 * The device string comes from SysRes using the module's context, so the context must be set
	 * before any request is built.
	 */
	private static String getDeviceInfoStr() {
		return SysRes.getDeviceInfo(MerchantDetialImageModule.getInstance()
				.getContext());
	}

	private static String getAppEstateId() {
		return MerchantDetialImageModule.getInstance().getEstate()
				.getAppEstateId();
	}

	/**
	 * Adds the fields that every request here shares, after the caller has already put Version
	 * first. JsonObject keeps insertion order, so a list body reads
	 * {"Version":"1.0.0","MasterSecret":…,"AppEstateId":…,"DeviceInfo":…,"ClientType":2,"Language":n}.
	 * Call-specific fields are added only after this runs.
	 */
	private static void setBaseArguments(JsonObject obj) {
		obj.addProperty("MasterSecret", getMasterSecret());
		obj.addProperty("AppEstateId", getAppEstateId());
		obj.addProperty("DeviceInfo", getDeviceInfoStr());
		obj.addProperty("ClientType", 2);
		obj.addProperty("Language", getLanguageId());
	}

	/**
	 * 获取MerchantDetialImage列表传递的参数
	 */

	public static class GetMerchantDetialImageListArg implements
			BaseBuzObjDataManager.GetBuzObjListArg {

	}
	/**
	 * Requests the single-page image list. Its argument type has no fields, so the body holds only
	 * Version and the base fields.
	 */
	public static class GetMerchantDetialImageList implements HttpRequestableV2 {

		private GetMerchantDetialImageListArg mArg;

		public GetMerchantDetialImageList(GetMerchantDetialImageListArg arg) {
			mArg = arg;
		}

		/**
		 * Builds the request from the argument alone. The language in the body comes from
		 * setBaseArguments when the request is serialized.
		 */
		public static HttpRequestable newInstance(Locale mLanguageMode,
				GetMerchantDetialImageListArg arg) {
			return new GetMerchantDetialImageList(arg);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// The owner-side and other-side serializers build the same fields today. Edit both
			// branches together if the two sides should keep sending identical bodies.
			JsonSerializer<GetMerchantDetialImageListArg> serializer = null;
			if (isOwnerSide()) {
				serializer = new JsonSerializer<GetMerchantDetialImageListArg>() {
					@Override
					public JsonElement serialize(GetMerchantDetialImageListArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						return obj;
					}
				};
			} else {
				serializer = new JsonSerializer<GetMerchantDetialImageListArg>() {
					@Override
					public JsonElement serialize(GetMerchantDetialImageListArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						return obj;
					}
				};
			}
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(GetMerchantDetialImageListArg.class,
							serializer).serializeNulls()
					.disableHtmlEscaping().create();
			// If mArg is null, Gson writes the text null without calling the serializer, so the
			// server receives JsonData=null.
			String json = gson.toJson(mArg);
			// The server expects the whole JSON text in one parameter named JsonData, not one
			// parameter per field.
			RequestArg[] result = new RequestArg[] { new RequestArg("JsonData",
					json), };
			return result;
		}

		@Override
		public String getMethodName() {
			// The remote method name the request is sent to. It must match the server's name
			// exactly, including its spelling.
			return "GetMerchantDetialImageList";
		}

		@Override
		public String getTypeTag() {
			// No type tag is supplied for this call.
			return null;
		}

		@Override
		public String getMethodDescription() {
			return "MerchantDetialImage单页加载";
		}
	}
	
	/**
	 * 获取单个详情的请求参数
	 */

	public static class GetMerchantDetialImageDetailArg implements
			BaseBuzObjDataManager.GetBuzObjDetailArg {

		/**
		 * The image id sent as MerchantDetialImageId. It is also returned by getIdStr.
		 */
		private final String mMerchantDetialImageId;

		public GetMerchantDetialImageDetailArg(String merchantDetialImageId) {
			mMerchantDetialImageId = merchantDetialImageId;
		}

		public String getMerchantDetialImageId() {
			return mMerchantDetialImageId;
		}

		@Override
		public String getIdStr() {
			return mMerchantDetialImageId;
		}

	}
	
	/**
	 * Holds only local editing flags for the data manager. None of them is serialized into a
	 * request here.
	 */
	public static class GetMerchantDetialImageDetail4EditingArg implements
	BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {


	private boolean mIsSaveLocalInDisk;
	private boolean mIsLocalAdditionBuzObj;
	
	/**
	 * The addition flag is fixed at construction. The disk flag is never taken from the caller.
	 */
	public GetMerchantDetialImageDetail4EditingArg(boolean isLocalAdditionBuzObj){
		mIsLocalAdditionBuzObj=isLocalAdditionBuzObj; 
	}
	@Override
	public boolean isLocalAdditionBuzObj() {
		return mIsLocalAdditionBuzObj;
	}
	@Override
	public boolean isSaveLocalInDisk() {
		mIsSaveLocalInDisk=false; 
		return mIsSaveLocalInDisk;
	}
   
}
	
	
	
	/**
	 * Requests one image's details by id. The body is the base fields plus MerchantDetialImageId.
	 */
	public static class GetMerchantDetialImageDetail implements HttpRequestableV2 {

		private GetMerchantDetialImageDetailArg mArg;

		public GetMerchantDetialImageDetail(GetMerchantDetialImageDetailArg arg) {
			mArg = arg;
		}

		public static HttpRequestable newInstance(Locale mLanguageMode,
				GetMerchantDetialImageDetailArg arg) {
			return new GetMerchantDetialImageDetail(arg);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<GetMerchantDetialImageDetailArg> serializer = null;
			if (isOwnerSide()) {
				serializer = new JsonSerializer<GetMerchantDetialImageDetailArg>() {
					@Override
					public JsonElement serialize(GetMerchantDetialImageDetailArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						// Added after the base fields. A null id is still sent, as
						// "MerchantDetialImageId":null, because the Gson instance below is built
						// with serializeNulls.
						obj.addProperty("MerchantDetialImageId", src.getMerchantDetialImageId());
						return obj;
					}
				};
			} else {
				serializer = new JsonSerializer<GetMerchantDetialImageDetailArg>() {
					@Override
					public JsonElement serialize(GetMerchantDetialImageDetailArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						obj.addProperty("MerchantDetialImageId", src.getMerchantDetialImageId());
						return obj;
					}
				};
			}
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(GetMerchantDetialImageDetailArg.class,
							serializer).serializeNulls()
					.disableHtmlEscaping().create();
			String json = gson.toJson(mArg);
			RequestArg[] result = new RequestArg[] { new RequestArg("JsonData",
					json), };
			return result;
		}

		@Override
		public String getMethodName() {
			return "GetMerchantDetialImageDetail";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

		@Override
		public String getMethodDescription() {
			return "MerchantDetialImage单个详情";
		}
	}

	/*
	 * 编辑或更改
	 */
	public static class EditMerchantDetialImageArg implements
			BaseBuzObjDataManager.ModifyBuzObjArg {
		/**
		 * Must be given through setUser before getHttpRequestArgs runs, because the serializer
		 * reads its token and id without a null check.
		 */
		private UserInterface mUser;
		private final String mMerchantDetialImageId;

		public EditMerchantDetialImageArg(String merchantDetialImageId) {
			mMerchantDetialImageId = merchantDetialImageId;
		}

		public void setUser(UserInterface mUser) {
			this.mUser = mUser;
		}
	}

	/**
	 * Sends an edit call carrying the user's token and id and the target image id.
	 */
	public static class EditMerchantDetialImage implements HttpRequestableV2 {

		private EditMerchantDetialImageArg mArg;

		public EditMerchantDetialImage(EditMerchantDetialImageArg arg) {
			mArg = arg;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<EditMerchantDetialImageArg> serializer = null;
			if (isOwnerSide()) {
				serializer = new JsonSerializer<EditMerchantDetialImageArg>() {
					@Override
					public JsonElement serialize(EditMerchantDetialImageArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						// If setUser was never called, src.mUser is null and this line throws
						// NullPointerException inside Gson's toJson.
						obj.addProperty("UserToken", src.mUser.getUserToken());
						obj.addProperty("UserId", src.mUser.getUserId());
						obj.addProperty("MerchantDetialImageId", src.mMerchantDetialImageId);
						return obj;
					}
				};
			} else {
				serializer = new JsonSerializer<EditMerchantDetialImageArg>() {
					@Override
					public JsonElement serialize(EditMerchantDetialImageArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						obj.addProperty("UserToken", src.mUser.getUserToken());
						obj.addProperty("UserId", src.mUser.getUserId());
						obj.addProperty("MerchantDetialImageId", src.mMerchantDetialImageId);
						return obj;
					}
				};
			}
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(EditMerchantDetialImageArg.class,
							serializer).serializeNulls()
					.disableHtmlEscaping().create();
			String json = gson.toJson(mArg);
			RequestArg[] result = new RequestArg[] { new RequestArg("JsonData",
					json), };
			return result;
		}

		@Override
		public String getMethodName() {
			return "EditMerchantDetialImage";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

		@Override
		public String getMethodDescription() {
			return "MerchantDetialImage編輯或更改";
		}
	}

	/*
	 * 新增或者修改
	 */
	public static class UploadMerchantDetialImageArg implements
			BaseBuzObjDataManager.UploadBuzObjArg {
		private final String mMerchantDetialImageId;
		private UserInterface mUser;
		
		public UploadMerchantDetialImageArg(String merchantDetialImageId) {
			mMerchantDetialImageId = merchantDetialImageId;
		}

		public UserInterface getUser() {
			return this.mUser;
		}

	}

	/**
	 * Sends the upload call. Its serializer adds nothing beyond Version and the base fields.
	 */
	public static class UploadMerchantDetialImage implements HttpRequestableV2 {

		private final UploadMerchantDetialImageArg mArg;

		public UploadMerchantDetialImage(UploadMerchantDetialImageArg arg) {
			mArg = arg;
		}

		/**
		 * Creates an upload request from the argument. The language in the body is read from the
		 * module when the request is serialized.
		 */
		public static HttpRequestable newAdditionInstance(
				Locale languageMode, UploadMerchantDetialImageArg arg) {
			return new UploadMerchantDetialImage(arg);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<UploadMerchantDetialImageArg> serializer = null;
			if (isOwnerSide()) {
				serializer = new JsonSerializer<UploadMerchantDetialImageArg>() {
					@Override
					public JsonElement serialize(UploadMerchantDetialImageArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						return obj;
					}
				};
			} else {
				serializer = new JsonSerializer<UploadMerchantDetialImageArg>() {
					@Override
					public JsonElement serialize(UploadMerchantDetialImageArg src,Type typeOfSrc,
							JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						return obj;
					}
				};
			}
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(UploadMerchantDetialImageArg.class,
							serializer).serializeNulls()
					.disableHtmlEscaping().create();
			String json = gson.toJson(mArg);
			RequestArg[] result = new RequestArg[] { new RequestArg("JsonData",
					json), };
			return result;
		}

		@Override
		public String getMethodName() {
			return "UploadMerchantDetialImage";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

		@Override
		public String getMethodDescription() {
			return "MerchantDetialImage新增或编辑";
		}
	}

	/*
	 * 删除
	 */
	public static class DeleteMerchantDetialImageArg implements
			BaseBuzObjDataManager.DeleteBuzObjArg {
		/**
		 * The id of the image to delete, sent as MerchantDetialImageId.
		 */
		private final String mMerchantDetialImageId;

		public DeleteMerchantDetialImageArg(String merchantDetialImageId) {
			mMerchantDetialImageId = merchantDetialImageId;
		}
	}

	/**
	 * Sends the delete call. The body is the base fields plus the image id.
	 */
	public static class DeleteMerchantDetialImage implements HttpRequestableV2 {

		private String UserToken;
		private String userId;
		private DeleteMerchantDetialImageArg mArg;
		private int Language;

		/**
		 * Keeps the numeric language id given by the factory method.
		 */
		public DeleteMerchantDetialImage(int languageId,
				DeleteMerchantDetialImageArg arg) {
			mArg = arg;
			Language = languageId;
		}

		/**
		 * Converts the locale to its numeric id with the same three-way choice used for the
		 * Language field, then builds the request.
		 */
		public static HttpRequestable newInstance(Locale languageMode,
				DeleteMerchantDetialImageArg arg) {
			return new DeleteMerchantDetialImage(getLanguageId(languageMode), arg);
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<DeleteMerchantDetialImageArg> serializer = null;
			if (isOwnerSide()) {
				serializer = new JsonSerializer<DeleteMerchantDetialImageArg>() {
					@Override
					public JsonElement serialize(DeleteMerchantDetialImageArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						obj.addProperty("MerchantDetialImageId", src.mMerchantDetialImageId);
						return obj;
					}
				};
			} else {
				serializer = new JsonSerializer<DeleteMerchantDetialImageArg>() {
					@Override
					public JsonElement serialize(DeleteMerchantDetialImageArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						obj.addProperty("MerchantDetialImageId", src.mMerchantDetialImageId);
						return obj;
					}
				};
			}
			Gson gson = new GsonBuilder()
					.registerTypeAdapter(DeleteMerchantDetialImageArg.class,
							serializer).serializeNulls()
					.disableHtmlEscaping().create();
			String json = gson.toJson(mArg);
			RequestArg[] result = new RequestArg[] { new RequestArg("JsonData",
					json), };
			return result;
		}

		@Override
		public String getMethodName() {
			return "DeleteMerchantDetialImage";
		}

		@Override
		public String getTypeTag() {
			return null;
		}

		@Override
		public String getMethodDescription() {
			return "MerchantDetialImage删除";
		}
	}

	/*
	 * 查看图片列表
	 */
	public static class GetMerchantDetialImageMultiListArg implements
			BaseBuzObjDataManager.GetBuzObjMultiListArg {
		/**
		 * A primitive int, so it is sent as 0 if setImageType is never called.
		 */
		private int ImageType;

		public int getImageType() {
			return ImageType;
		}
		public void setImageType(int imageType) {
			ImageType = imageType;
		}
		/**
		 * Also defaults to 0 and is sent as the PointId field whatever its value.
		 */
		private int PointId;

		public int getPointId() {
			return PointId;
		}
		public void setPointId(int pointId) {
			PointId = pointId;
		}
		private final String mMerchantDetialImageId;
		/**
		 * Required before serialization, since the paged serializer reads its token and id
		 * directly.
		 */
		private UserInterface mUser;

		public UserInterface getUser() {
			return mUser;
		}
		public void setUser(UserInterface mUser) {
			this.mUser = mUser;
		}

		/**
		 * Only the id is fixed at construction. Image type, point id and user are set afterwards
		 * through their setters.
		 */
		public GetMerchantDetialImageMultiListArg(String merchantDetialImageId) {
			mMerchantDetialImageId = merchantDetialImageId;
		}

		public String getMerchantDetialImageId() {
			return mMerchantDetialImageId;
		}

		
	}

	/**
	 * Pages through an image list. The page number and start tag live in MultiPageRequesterV2 and
	 * are read each time the body is built.
	 */
	public static class GetMultiMerchantDetialImageList extends MultiPageRequesterV2 {

		private GetMerchantDetialImageMultiListArg mArg;

		/**
		 * The superclass takes the page first and the tag second, the reverse of this
		 * constructor's parameter order.
		 */
		public GetMultiMerchantDetialImageList(String startTag, int page,
				GetMerchantDetialImageMultiListArg arg) {
			super(page, startTag);
			mArg = arg;
		}

		/**
		 * Always starts at page 1 with a fixed start tag. Later pages rely on the superclass state
		 * that getPage and getStartTag return.
		 */
		public static MutiPageRequester getInstance(
				GetMerchantDetialImageMultiListArg arg, Locale mLanguageMode) {
			MutiPageRequester result = new GetMultiMerchantDetialImageList("2015-08-01T00:00:00",
					1, arg);
			return result;
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<GetMerchantDetialImageMultiListArg> serializer = null;

			if (isOwnerSide()) {
				serializer = new JsonSerializer<GetMerchantDetialImageMultiListArg>() {
					@Override
					public JsonElement serialize(GetMerchantDetialImageMultiListArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						// CurrentServerTime carries the start tag, and page carries the current
						// page number. Both are read at serialization time, so rebuilding the body
						// after the superclass advances the page sends the new page.
						obj.addProperty("CurrentServerTime", getStartTag());
						obj.addProperty("page", getPage());
						// Throws NullPointerException if setUser was not called on the argument
						// before the request is built.
						obj.addProperty("UserToken", src.mUser.getUserToken());
						obj.addProperty("UserId", src.mUser.getUserId());
						// PointId and ImageType are written as numbers. ImageType selects the
						// image category that the server lists, as set out in
						// getMethodDescription.
						obj.addProperty("PointId", src.PointId);
						obj.addProperty("ImageType", src.ImageType);
						return obj;
					}
				};
			} else {
				serializer = new JsonSerializer<GetMerchantDetialImageMultiListArg>() {
					@Override
					public JsonElement serialize(GetMerchantDetialImageMultiListArg src,
							Type typeOfSrc, JsonSerializationContext context) {
						JsonObject obj = new JsonObject();
						obj.addProperty("Version", "1.0.0");
						setBaseArguments(obj);
						obj.addProperty("CurrentServerTime", getStartTag());
						obj.addProperty("page", getPage());
						obj.addProperty("UserToken", src.mUser.getUserToken());
						obj.addProperty("UserId", src.mUser.getUserId());
						obj.addProperty("PointId", src.PointId);
						obj.addProperty("ImageType", src.ImageType);
						return obj;
					}
				};
			}

			Gson gson = new GsonBuilder()
					.registerTypeAdapter(GetMerchantDetialImageMultiListArg.class,
							serializer).serializeNulls()
					.disableHtmlEscaping().create();
			String json = gson.toJson(mArg);
			RequestArg[] result = new RequestArg[] { new RequestArg("JsonData",
					json), };
			return result;
		}

		@Override
		public String getMethodName() {
			// The remote name differs from this class's name, and the server is called by this
			// string alone.
			return "GetmImageList";
		}

		@Override
		public String getMethodDescription() {
			// Returns a human-readable description of the remote call: its JsonData fields, the
			// meaning of each ImageType value and an example response with StateList and
			// ResultData.
			return "十八、 string GetmImageList(string JsonData)\n"
					+ "1、作用：获取图片列表\n"
					+ "2、参数：\n"
					+ "JsonData{\n"
					+ "MasterSecret：\n"
					+ "Version：\n"
					+ "DeviceInfo：\n"
					+ "ClientType：\n"
					+ "Language：\n\n"
					+ "UserId：long 當前用戶Id\n"
					+ "UserToken: string 登錄驗證令牌【需確保該值不為空】\n"
					+ "PointId：long  所属内容ID\n"
					+ "ImageType：int  所属类型（1.店鋪GO購詳情圖片2.合約支付憑證圖片3. 店鋪服務詳情圖片）\n"
					+ "【注意，獲取店鋪圖片：需根據當前店鋪是否簽約對應的平台模塊（PlatformType）進行選擇，若簽約了2.服務平台，則此處獲取 店鋪服務詳情圖片（ImageType傳遞3），若簽約了1.GO購，3.一元購，則此處獲取店鋪GO購詳情圖片（ImageType傳遞1），若兩則皆有，則需獲取兩者數據】\n"
					+ "}\n"
					+ "3.返回值：\n"
					+ "{\n"
					+ "\u00a0\u00a0\u00a0\u00a0\"StateList\":[\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateCode\":1001,\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"StateMsg\":\"成功\"\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n"
					+ "\u00a0\u00a0\u00a0\u00a0],\n"
					+ "\u00a0\u00a0\u00a0\u00a0\"ResultData\":[\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ImageId\":21,long 圖片Id\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ImageUrl\":\"http://files.example/ManageImages/mShopImage/15d0ac13-0fcd-4c57-80d2-0d73bb981f38.png\" string 圖片地址\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n"
					+ "\u00a0\u00a0\u00a0\u00a0]\n" + "}";
		}

		@Override
		public String getTypeTag() {
			// Returns the ResultData part of the example response text from getMethodDescription
			// as this request's type tag.
			return "\u00a0\u00a0\u00a0\u00a0\"ResultData\":[\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0{\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ImageId\":21,long 圖片Id\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\"ImageUrl\":\"http://files.example/ManageImages/mShopImage/15d0ac13-0fcd-4c57-80d2-0d73bb981f38.png\" string 圖片地址\n"
					+ "\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0\u00a0}\n" + "\u00a0\u00a0\u00a0\u00a0]";
		}
	}


	
	

}
