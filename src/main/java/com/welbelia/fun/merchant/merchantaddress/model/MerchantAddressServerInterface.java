/*
 * Builds the JSON request bodies for the merchant-address server calls. Each nested Arg class
 * holds a call's inputs, and the request class paired with it turns them into a body in
 * getHttpRequestArgs. That method registers an anonymous Gson JsonSerializer for its Arg type,
 * fills a JsonObject with "Version" plus the shared fields from setBaseArguments, and returns a
 * single RequestArg named "JsonData". The shared fields are read from the MerchantAddressModule
 * singleton when the body is serialized, not when the request is constructed, so the module must
 * already hold its context, estate, server option and language mode.
 */
package com.welbelia.fun.merchant.merchantaddress.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantaddress.MerchantAddressModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.MultiPageRequesterV2;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.Locale;

/**
 * Only static helpers live at this level; every value they return is read from the module
 * singleton on each call, and nothing is cached between requests.
 */
public class MerchantAddressServerInterface {

	/**
	 * Decides which of two serializers a request class builds. In the classes below both branches
	 * write the same fields, so the choice only changes the body once one branch is edited.
	 */
	private static boolean isOwnerSide() {
		boolean isOwner = MerchantAddressModule.getInstance().isOwnerSide();
		return isOwner;
	}
	
	/**
	 * Read fresh for every request body. If the server option yields null, addProperty stores a
	 * JSON null, and serializeNulls later writes it as "MasterSecret":null instead of dropping the
	 * key.
	 */
	private static String getMasterSecret() {
		String masterSecret = MerchantAddressModule.getInstance().getBgServerOption().getMasterSecret();
		return masterSecret;
	}
	
	/**
	 * Passes the three candidate ids 3, 2 and 1 to SysRes, which picks the one for the given
	 * locale; the method unboxes nothing, so callers that store an int unbox the Integer
	 * themselves.
	 */
	private static Integer getLanguageId(Locale languageLocale) {
		return SysRes.chooseContentAccordingToLanguageMode(languageLocale, 
				Integer.valueOf(3), Integer.valueOf(2), Integer.valueOf(1));
	}
	
	/**
	 * Uses the module's current language mode. This is the value that goes into the shared
	 * "Language" field, whatever locale a factory method was given.
	 */
	private static Integer getLanguageId() {
		return getLanguageId(MerchantAddressModule.getInstance().getLanguageMode());
	}
	
	/**
	 * Device description comes from SysRes using the module's Android context, so the module must
	 * have a context before any body is built.
	 */
	private static String getDeviceInfoStr() {
		return SysRes.getDeviceInfo(MerchantAddressModule.getInstance().getContext());
	}
	
	/**
	 * Estate id of the module's current estate, sent as "AppEstateId" in every body.
	 */
	private static String getAppEstateId(){
		return MerchantAddressModule.getInstance().getEstate().getAppEstateId();
	}
	
	/**
	 * Adds the five fields common to every call. Callers add "Version" first, and JsonObject keeps
	 * insertion order, so the output reads Version, MasterSecret, AppEstateId, DeviceInfo,
	 * ClientType, Language, then any call-specific fields. Adding a key again later replaces its
	 * value rather than duplicating it.
	 */
	private static void setBaseArguments(JsonObject jsonObject){
		jsonObject.addProperty("MasterSecret", getMasterSecret());
		jsonObject.addProperty("AppEstateId", getAppEstateId());
		jsonObject.addProperty("DeviceInfo", getDeviceInfoStr());
		// ClientType is a fixed constant and does not depend on owner side or language.
		jsonObject.addProperty("ClientType", Integer.valueOf(2));
		jsonObject.addProperty("Language", getLanguageId());
	}
	

	/*
	 * MerchantAddress单页加载
	 */
	public static class GetMerchantAddressListArg implements BaseBuzObjDataManager.GetBuzObjListArg{
		
	}
	
	/**
	 * Single-page list request. Its Arg type has no fields, so the body holds only Version and the
	 * shared fields.
	 */
	public static class GetMerchantAddressList implements HttpRequestableV2{

		private  GetMerchantAddressListArg mArg;
	
		public GetMerchantAddressList(GetMerchantAddressListArg arg) {
			mArg = arg;
		}

		/**
		 * The locale argument is not read. Language in the body comes from the module mode through
		 * setBaseArguments.
		 */
		public static HttpRequestable newInstance(Locale languageLocale, GetMerchantAddressListArg arg){
			return new GetMerchantAddressList(arg);
		}
		
		@Override
		public RequestArg[] getHttpRequestArgs() {
			// The serializer is created anew on every call, so a change in owner side between
			// calls takes effect on the next body built.
			JsonSerializer<GetMerchantAddressListArg> s;
			if(isOwnerSide()){
				s = new JsonSerializer<GetMerchantAddressListArg>() {
					@Override
					public JsonElement serialize(GetMerchantAddressListArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						return json;
					}
				};
			}else {
				s = new JsonSerializer<GetMerchantAddressListArg>() {
					@Override
					public JsonElement serialize(GetMerchantAddressListArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						return json;
					}
				};
			}
			String arg4JsonStr = new GsonBuilder()
					.registerTypeAdapter(GetMerchantAddressListArg.class, s)
					.serializeNulls().disableHtmlEscaping().create()
					.toJson(mArg);
			// The whole body travels as one string parameter named JsonData; the server call takes
			// no other arguments.
			return new RequestArg[]{
					new RequestArg("JsonData", arg4JsonStr),
				};
		}

		@Override
		public String getMethodName() {
			return "GetMerchantAddressList";
		}

		@Override
		public String getMethodDescription() {
			return "MerchantAddress单页加载";
		}

		@Override
		public String getTypeTag() {
			// Returns no type tag, unlike the multi-page request, which returns a text tag.
			return null;
		}
		
	}
	
	/*
	 * MerchantAddress多页加载
	 */
	public static class GetMerchantAddressMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg{
		
		/**
		 * Must be set through setUser before the multi-page request builds its body, because the
		 * serializer reads the token and id from this user without a null check.
		 */
		private UserInterface mUser;
		
		private final String mMerchantAddressId;
		
		
		public GetMerchantAddressMultiListArg( String merchantAddressId) {
			mMerchantAddressId = merchantAddressId;
			
		}
		
	
		public String getMerchantAddressId(){
			return  mMerchantAddressId;
		}
		
		
		/**
		 * Call before GetMultiMerchantAddressList.getHttpRequestArgs. If the user is still null
		 * there, the serializer throws a NullPointerException.
		 */
		public void setUser(UserInterface user){
			mUser = user;
		}
		
		
	}
	
	/**
	 * Multi-page request. Paging state lives in MultiPageRequesterV2, and getStartTag and getPage
	 * are read inside the serializer, so each call to getHttpRequestArgs sends the page and start
	 * tag current at that moment.
	 */
	public static class GetMultiMerchantAddressList extends MultiPageRequesterV2{

		private  GetMerchantAddressMultiListArg mArg;
	
		public GetMultiMerchantAddressList(GetMerchantAddressMultiListArg arg) {
			super(1L, "2015-08-01T00:00:00");
			mArg = arg;
		}

		/**
		 * The locale argument is not read, and the result is returned as the MutiPageRequester
		 * type.
		 */
		public static MutiPageRequester getInstance(GetMerchantAddressMultiListArg arg, Locale languageLocale){
			return new GetMultiMerchantAddressList(arg);
		}
		
		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<GetMerchantAddressMultiListArg> s = new JsonSerializer<GetMerchantAddressMultiListArg>() {
				@Override
				public JsonElement serialize(GetMerchantAddressMultiListArg arg,
						Type type, JsonSerializationContext context) {
					JsonObject json = new JsonObject();
					json.addProperty("Version", "1.0.0");
					setBaseArguments(json);
					// The requester's start tag is sent as CurrentServerTime alongside the page
					// number, which is boxed so addProperty writes it as a JSON number.
					json.addProperty("CurrentServerTime", getStartTag());
					json.addProperty("page", Integer.valueOf(getPage()));
					// Token and id come from the user set on the Arg and are written after the
					// paging fields.
					json.addProperty("UserToken", arg.mUser.getUserToken());
					json.addProperty("UserId", arg.mUser.getUserId());
					return json;
				}
			};
			// For page 2, the resulting string has the form
			// {"Version":"1.0.0","MasterSecret":…,"AppEstateId":…,"DeviceInfo":…,"ClientType":2,"Language":…,"CurrentServerTime":…,"page":2,"UserToken":…,"UserId":…},
			// with keys in insertion order.
			String arg4JsonStr = new GsonBuilder()
					.registerTypeAdapter(GetMerchantAddressMultiListArg.class, s)
					.serializeNulls().disableHtmlEscaping().create()
					.toJson(mArg);
			return new RequestArg[]{
					new RequestArg("JsonData", arg4JsonStr),
				};
		}

		@Override
		public String getMethodName() {
			return "GetAllProvince";
		}

		/**
		 * Returns a long multi-line text describing the call's request fields and its response
		 * fields, including the nested CityEntity and PrefecturesEntity blocks. The return-value
		 * part repeats the text returned by getTypeTag.
		 */
		@Override
		public String getMethodDescription() {

            /**二、string GetAllProvince(string JsonData)
            1、作用：獲取省份相關信息

            2、參數：
            JsonData{
            MasterSecret：
            Version：
            DeviceInfo：
            ClientType：
            Language：

            UserId：long 當前用戶Id
            UserToken: string 登錄驗證令牌【需確保該值不為空】

            }

            3、返回值：
            StateCode：int, 狀態碼
            StateMsg：string 狀態信息
            -------------------------------------------------------------------------------------
            CountryId：long 所屬國家ID
            ProvinceId：string 所屬省份ID
            NameEng：string 省份名稱【繁體】
            NameTra：string 省份名稱【英文】
            Name：string 省份名稱【簡體】

            CityEntity:
            --------------
                ProvinceId：string 所屬省份ID
                CityId：long市級區域ID
                NameEng：string名稱【繁體】
                NameTra：string名稱【英文】
                Name：string名稱【簡體】

                PrefecturesEntity:
                 -------------
                    CityId：long 所屬市級區域ID
                    PrefecturesId：string 地域ID
                    NameEng：string名稱【繁體】
                    NameTra：string名稱【英文】
                    Name：string名稱【簡體】
             */
			return "二、string GetAllProvince(string JsonData)\n" +
                    "1、作用：獲取省份相關信息\n" +
                    "\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "\n" +
                    "UserId：long 當前用戶Id\n" +
                    "UserToken: string 登錄驗證令牌【需確保該值不為空】\n" +
                    "\n}\n" +
                    "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "CountryId：long 所屬國家ID\n" +
                    "ProvinceId：string 所屬省份ID\n" +
                    "NameEng：string 省份名稱【繁體】\n" +
                    "NameTra：string 省份名稱【英文】\n" +
                    "Name：string 省份名稱【簡體】\n" +
                    "\n" +
                    "CityEntity:\n" +
                    "--------------\n" +
                    "\tProvinceId：string 所屬省份ID\n" +
                    "\tCityId：long市級區域ID\n" +
                    "\tNameEng：string名稱【繁體】\n" +
                    "\tNameTra：string名稱【英文】\n" +
                    "\tName：string名稱【簡體】\n\n" +
                    "\tPrefecturesEntity:\n " +
                    "\t-------------\n" +
                    "\t\tCityId：long 所屬市級區域ID\n" +
                    "\t\tPrefecturesId：string 地域ID\n" +
                    "\t\tNameEng：string名稱【繁體】\n" +
                    "\t\tNameTra：string名稱【英文】\n" +
                    "\t\tName：string名稱【簡體】";
		}

		/**
		 * Returns only the response-field part of the description text, so an edit to the response
		 * layout needs the same change here and in getMethodDescription.
		 */
		@Override
		public String getTypeTag() {
			/*
			 * 	3、返回值：
			StateCode：int, 狀態碼
			StateMsg：string 狀態信息
			-------------------------------------------------------------------------------------
			CountryId：long 所屬國家ID
			ProvinceId：string 所屬省份ID
			NameEng：string 省份名稱【繁體】
			NameTra：string 省份名稱【英文】
			Name：string 省份名稱【簡體】

			CityEntity:
			--------------
				ProvinceId：string 所屬省份ID
				CityId：long市級區域ID
				NameEng：string名稱【繁體】
				NameTra：string名稱【英文】
				Name：string名稱【簡體】

				PrefecturesEntity:
				 -------------
					CityId：long 所屬市級區域ID
					PrefecturesId：string 地域ID
					NameEng：string名稱【繁體】
					NameTra：string名稱【英文】
					Name：string名稱【簡體】
			 */
			
			return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "CountryId：long 所屬國家ID\n" +
                    "ProvinceId：string 所屬省份ID\n" +
                    "NameEng：string 省份名稱【繁體】\n" +
                    "NameTra：string 省份名稱【英文】\n" +
                    "Name：string 省份名稱【簡體】\n" +
                    "\n" +
                    "CityEntity:\n" +
                    "--------------\n" +
                    "\tProvinceId：string 所屬省份ID\n" +
                    "\tCityId：long市級區域ID\n" +
                    "\tNameEng：string名稱【繁體】\n" +
                    "\tNameTra：string名稱【英文】\n" +
                    "\tName：string名稱【簡體】\n\n" +
                    "\tPrefecturesEntity:\n " +
                    "\t-------------\n" +
                    "\t\tCityId：long 所屬市級區域ID\n" +
                    "\t\tPrefecturesId：string 地域ID\n" +
                    "\t\tNameEng：string名稱【繁體】\n" +
                    "\t\tNameTra：string名稱【英文】\n" +
                    "\t\tName：string名稱【簡體】";
		}
		
	}
	
	

	/*
	 * MerchantAddress新增或編輯
	 */
	public static class UploadMerchantAddressArg implements BaseBuzObjDataManager.UploadBuzObjArg{
		
		private UserInterface mUser;
		
		private final String mMerchantAddressId;
		
		
		public UploadMerchantAddressArg( String merchantAddressId) {
			mMerchantAddressId = merchantAddressId;
			
		}
		public UserInterface getUser() {
			return mUser;
		}
		
	}
	
	/**
	 * Upload request for adding or editing an address. Its body carries only Version and the
	 * shared fields; nothing from the Arg, including the user, is written.
	 */
	public static class UploadMerchantAddress implements HttpRequestableV2{

		/**
		 * Final, unlike the other request classes, so the Arg cannot be swapped after
		 * construction.
		 */
		private final UploadMerchantAddressArg mArg;
	
		public UploadMerchantAddress(UploadMerchantAddressArg arg) {
			mArg = arg;
		}

		/**
		 * The locale argument is not read; the request is returned through the HttpRequestable
		 * type.
		 */
		public static HttpRequestable newAdditionInstance(Locale languageLocale, UploadMerchantAddressArg arg){
			
			return new UploadMerchantAddress(arg);
		}
		
		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<UploadMerchantAddressArg> s;
			if(isOwnerSide()){
				s = new JsonSerializer<UploadMerchantAddressArg>() {
					@Override
					public JsonElement serialize(UploadMerchantAddressArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						return json;
					}
				};
			}else {
				s = new JsonSerializer<UploadMerchantAddressArg>() {
					@Override
					public JsonElement serialize(UploadMerchantAddressArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						return json;
					}
				};
			}
			String arg4JsonStr = new GsonBuilder()
					.registerTypeAdapter(UploadMerchantAddressArg.class, s)
					.serializeNulls().disableHtmlEscaping().create()
					.toJson(mArg);
			return new RequestArg[]{
					new RequestArg("JsonData", arg4JsonStr),
				};
		}

		@Override
		public String getMethodName() {
			return "UploadMerchantAddress";
		}

		@Override
		public String getMethodDescription() {
			return "MerchantAddress新增或编辑";
		}

		@Override
		public String getTypeTag() {
			return null;
		}
		
	}
	

	/*
	 * MerchantAddress單個詳情
	 */
	public static class GetMerchantAddressDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg{
		
		private final String mMerchantAddressId;
		
		
		public GetMerchantAddressDetailArg( String merchantAddressId) {
			mMerchantAddressId = merchantAddressId;
			
		}
		public String getMerchantAddressId() {
			return mMerchantAddressId;
		}


		/**
		 * Returns the same id as getMerchantAddressId. The detail request body does not contain
		 * this id; it holds only Version and the shared fields.
		 */
		@Override
		public String getIdStr() {
			return mMerchantAddressId;
		}
	}
	
	/**
	 * Detail request for one address. It builds its body the same way as the single-page list and
	 * returns a null type tag.
	 */
	public static class GetMerchantAddressDetail implements HttpRequestableV2{

		private  GetMerchantAddressDetailArg mArg;
	
		public GetMerchantAddressDetail(GetMerchantAddressDetailArg arg) {
			mArg = arg;
		}

		public static HttpRequestable newInstance(Locale languageLocale, GetMerchantAddressDetailArg arg){
			return new GetMerchantAddressDetail(arg);
		}
		
		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<GetMerchantAddressDetailArg> s;
			if(isOwnerSide()){
				s = new JsonSerializer<GetMerchantAddressDetailArg>() {
					@Override
					public JsonElement serialize(GetMerchantAddressDetailArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						return json;
					}
				};
			}else {
				s = new JsonSerializer<GetMerchantAddressDetailArg>() {
					@Override
					public JsonElement serialize(GetMerchantAddressDetailArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						return json;
					}
				};
			}
			String arg4JsonStr = new GsonBuilder()
					.registerTypeAdapter(GetMerchantAddressDetailArg.class, s)
					.serializeNulls().disableHtmlEscaping().create()
					.toJson(mArg);
			return new RequestArg[]{
					new RequestArg("JsonData", arg4JsonStr),
				};
		}

		@Override
		public String getMethodName() {
			return "GetEstateList";
		}

		@Override
		public String getMethodDescription() {
			return "MerchantAddress单个详情";
		}

		@Override
		public String getTypeTag() {
			return null;
		}
		
	}
	
	/*
	 * MerchantAddress编辑
	 */
	public static class GetMerchantAddressDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg{

		/**
		 * Set once by the constructor and returned unchanged by isLocalAdditionBuzObj.
		 */
		private boolean mIsLocalAdditionBuzObj;
		private boolean mIsSaveLocalInDisk;
		
		public GetMerchantAddressDetail4EditingArg( boolean isLocalAdditionBuzObj) {
			mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
		}
		
		@Override
		public boolean isLocalAdditionBuzObj() {
			return mIsLocalAdditionBuzObj;
		}

		/**
		 * Always returns false: the field is overwritten on every call, so no earlier value can
		 * leak through.
		 */
		@Override
		public boolean isSaveLocalInDisk() {
			mIsSaveLocalInDisk = false;
			return mIsSaveLocalInDisk;
		}
		
	}
	
	
	/*
	 * MerchantAddress删除
	 */
	public static class DeleteMerchantAddressArg implements BaseBuzObjDataManager.DeleteBuzObjArg{
		
		public DeleteMerchantAddressArg( String merchantAddressId) {
			
		}
		
	}
	
	/**
	 * Delete request. Language is filled from the locale by newInstance, but the body's "Language"
	 * key still comes from the module mode through setBaseArguments.
	 */
	public static class DeleteMerchantAddress implements HttpRequestableV2{

		private  int Language;
		private  String userId;
		private  String UserToken;
		private  DeleteMerchantAddressArg mArg;
	
		public DeleteMerchantAddress(int languageId, DeleteMerchantAddressArg arg) {
			mArg = arg;
			Language = languageId;
		}

		/**
		 * Converts the locale with the same SysRes choice used elsewhere, then unboxes the Integer
		 * into the int constructor parameter.
		 */
		public static HttpRequestable newInstance(Locale languageLocale, DeleteMerchantAddressArg arg){
			int languageId = getLanguageId(languageLocale);
			return new DeleteMerchantAddress(languageId,arg);
		}
		
		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<DeleteMerchantAddressArg> s;
			if(isOwnerSide()){
				s = new JsonSerializer<DeleteMerchantAddressArg>() {
					@Override
					public JsonElement serialize(DeleteMerchantAddressArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						return json;
					}
				};
			}else {
				s = new JsonSerializer<DeleteMerchantAddressArg>() {
					@Override
					public JsonElement serialize(DeleteMerchantAddressArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						return json;
					}
				};
			}
			String arg4JsonStr = new GsonBuilder()
					.registerTypeAdapter(DeleteMerchantAddressArg.class, s)
					.serializeNulls().disableHtmlEscaping().create()
					.toJson(mArg);
			return new RequestArg[]{
					new RequestArg("JsonData", arg4JsonStr),
				};
		}

		@Override
		public String getMethodName() {
			return "DeleteMerchantAddress";
		}

		@Override
		public String getMethodDescription() {
			return "MerchantAddress删除";
		}

		@Override
		public String getTypeTag() {
			return null;
		}
		
	}
	
	/*
	 * MerchantAddress编辑或更改
	 */
	public static class EditMerchantAddressArg implements BaseBuzObjDataManager.ModifyBuzObjArg{
		
		/**
		 * Must be set through setUser before EditMerchantAddress builds its body. Both serializer
		 * branches read its token and id without a null check.
		 */
		private UserInterface mUser;

		public EditMerchantAddressArg( String merchantAddressId) {
		
		}
		public void setUser(UserInterface user) {
			mUser = user;
		}
	}
	
	/**
	 * Edit request. It has no static factory and is built directly from its Arg, unlike the other
	 * request classes.
	 */
	public static class EditMerchantAddress implements HttpRequestableV2{

		private  EditMerchantAddressArg mArg;
	
		public EditMerchantAddress(EditMerchantAddressArg arg) {
			mArg = arg;
		}
		
		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<EditMerchantAddressArg> s;
			if(isOwnerSide()){
				s = new JsonSerializer<EditMerchantAddressArg>() {
					@Override
					public JsonElement serialize(EditMerchantAddressArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						// The user fields go after the shared fields, so they come last in the
						// serialized body.
						json.addProperty("UserToken", arg.mUser.getUserToken());
						json.addProperty("UserId", arg.mUser.getUserId());
						return json;
					}
				};
			}else {
				s = new JsonSerializer<EditMerchantAddressArg>() {
					@Override
					public JsonElement serialize(EditMerchantAddressArg arg,
							Type type, JsonSerializationContext context) {
						JsonObject json = new JsonObject();
						json.addProperty("Version", "1.0.0");
						setBaseArguments(json);
						json.addProperty("UserToken", arg.mUser.getUserToken());
						json.addProperty("UserId", arg.mUser.getUserId());
						return json;
					}
				};
			}
			String arg4JsonStr = new GsonBuilder()
					.registerTypeAdapter(EditMerchantAddressArg.class, s)
					.serializeNulls().disableHtmlEscaping().create()
					.toJson(mArg);
			return new RequestArg[]{
					new RequestArg("JsonData", arg4JsonStr),
				};
		}

		@Override
		public String getMethodName() {
			return "EditMerchantAddress";
		}

		@Override
		public String getMethodDescription() {
			return "MerchantAddress編輯或更改";
		}

		@Override
		public String getTypeTag() {
			return null;
		}
		
	}
	
}
