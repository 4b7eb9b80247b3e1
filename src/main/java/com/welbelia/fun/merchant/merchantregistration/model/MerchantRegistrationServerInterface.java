/*
 * Builds the JSON request bodies and remote method names for merchant registration and account
 * calls: list, paged list, detail, register, delete, lost password, password change, email lookup,
 * activation, password reset and code validation. Each request class holds one argument object and
 * builds its payload in getHttpRequestArgs. That method registers a one-off Gson serializer for
 * the argument class and wraps the resulting text in a single RequestArg named JsonData. Every
 * serializer writes Version and then calls setBaseArguments, which reads the
 * MerchantRegistrationModule singleton when the payload is built. The module therefore must be set
 * up before any request is serialized.
 */
package com.welbelia.fun.merchant.merchantregistration.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.merchantregistration.MerchantRegistrationModule;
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

/**
 * MerchantRegistration接口类，集中管理服务器端的HTTP接口
 */
public class MerchantRegistrationServerInterface {

	/**
	 * Maps a locale to one of the ids 3, 2 or 1 via SysRes; the no-argument overload and
	 * DeleteMerchantRegistration.newInstance both route through here so the mapping lives in one
	 * place.
	 */
	private static Integer getLanguageId(Locale lc) {
		return SysRes.chooseContentAccordingToLanguageMode(lc, 3, 2, 1);
	}



	/**
	 * Read afresh on each getHttpRequestArgs call rather than cached, so the branch taken follows
	 * the module's state at serialization time.
	 */
	private static boolean isOwnerSide() {
		return MerchantRegistrationModule.getInstance().isOwnerSide();
	}

	private static String getMasterSecret() {
		return MerchantRegistrationModule.getInstance().getBgServerOption().getMasterSecret();
	}

	/**
	 * Uses the module's current language mode, not any locale passed to a factory, so the Language
	 * field reflects the mode at the moment the payload is built.
	 */
	private static Integer getLanguageId() {
		Locale lc  = MerchantRegistrationModule.getInstance().getLanguageMode();
		return getLanguageId(lc);
	}

	private static String getDeviceInfoStr() {
		// Device info is taken from the module's context, so the context must be available before
		// any request is serialized.
		return SysRes.getDeviceInfo(MerchantRegistrationModule.getInstance().getContext());
	}

	private static String getAppEstateId() {
		return MerchantRegistrationModule.getInstance().getEstate().getAppEstateId();
	}

	/**
	 * 设置Http请求附加的参数
	 * @param jobj JsonObject对象
	 */
	private static void setBaseArguments(JsonObject jobj) {
		// Shared by every serializer below and always called right after Version is added; because
		// JsonObject keeps insertion order, each JsonData text begins Version, MasterSecret,
		// AppEstateId, DeviceInfo, ClientType, Language and only then the request-specific fields.
		// Any null value here still appears as a JSON null because each Gson below enables
		// serializeNulls.
		jobj.addProperty("MasterSecret", getMasterSecret());
		jobj.addProperty("AppEstateId", getAppEstateId());
		jobj.addProperty("DeviceInfo", getDeviceInfoStr());
		jobj.addProperty("ClientType", 2);
		jobj.addProperty("Language", getLanguageId());
	}

	/**
	 * 获取MerchantRegistration列表--http请求参数类
	 * 
	 */
	public static class GetMerchantRegistrationListArg implements BaseBuzObjDataManager.GetBuzObjListArg{
		/**
		 * Carries no fields, so the list payload consists only of Version plus the common base
		 * fields.
		 */
		public GetMerchantRegistrationListArg() {

		}
	}

	/**
	 * 获取MerchantRegistration列表--http请求类
	 *
	 */
	public static class GetMerchantRegistrationList implements HttpRequestableV2{
		private GetMerchantRegistrationListArg mArg;
		public GetMerchantRegistrationList(GetMerchantRegistrationListArg arg) {
			mArg = arg;
		}

		/**
		 * The locale parameter does not reach the payload; Language is filled from the module when
		 * getHttpRequestArgs runs.
		 */
		public static HttpRequestable newInstance(Locale lc, GetMerchantRegistrationListArg arg){
			return new GetMerchantRegistrationList(arg);
		}

		@Override
		public String getMethodName() {
			return "GetMerchantRegistrationList";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<GetMerchantRegistrationListArg> serializer;
			// Both branches build the same fields in the same order, so today the owner-side flag
			// does not change the list payload.
			if(isOwnerSide()) {
				serializer = new JsonSerializer<GetMerchantRegistrationListArg>() {
					@Override
					public JsonElement serialize(GetMerchantRegistrationListArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						return jobj;
					}
				};
			} else {
				serializer = new JsonSerializer<GetMerchantRegistrationListArg>() {
					@Override
					public JsonElement serialize(GetMerchantRegistrationListArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						return jobj;
					}
				};
			}
			Gson gson = new GsonBuilder().registerTypeAdapter(GetMerchantRegistrationListArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			// Gson picks the registered serializer from mArg's runtime class; if mArg is null Gson
			// writes the text null without calling the serializer, so the request would carry
			// JsonData = null.
			String JsonData = gson.toJson(mArg);
			// The server receives exactly one form argument, JsonData, holding the whole JSON
			// object as a string.
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;
		}

		@Override
		public String getMethodDescription() {
			return "MerchantRegistration单页加载";
		}

		@Override
		public String getTypeTag() {
			// This request supplies no type tag text, unlike the account-related requests further
			// down, which return documentation strings.
			return null;
		}
	}

	/**
	 * 获取获取MerchantRegistration列表多页加载--http请求参数类
	 * 
	 */
	public static class GetMerchantRegistrationMultiListArg implements BaseBuzObjDataManager.GetBuzObjMultiListArg{
		/**
		 * Exposed through getMerchantRegistrationId; the paged payload itself is built from the
		 * inherited paging state rather than from this id.
		 */
		private final String mMerchantRegistrationId;
		public GetMerchantRegistrationMultiListArg(final String merchantRegistrationId){
			mMerchantRegistrationId = merchantRegistrationId;
		}

		public String getMerchantRegistrationId(){
			return mMerchantRegistrationId;
		}
	}

	/**
	 * 获取MerchantRegistration列表多页加载--http请求类
	 *
	 */

	public static class GetMultiMerchantRegistrationList extends MultiPageRequesterV2 {
		private GetMerchantRegistrationMultiListArg mArg;
		/**
		 * Note the parameter order differs from the superclass constructor: this takes (startTag,
		 * recordFrom) and passes them on as (recordFrom, startTag).
		 */
		public GetMultiMerchantRegistrationList(String startTag, int recordFrom, GetMerchantRegistrationMultiListArg getMerchantRegistrationMultiListArg){
			super(recordFrom, startTag);
			mArg = getMerchantRegistrationMultiListArg;
		}

		/**
		 * Starts paging at record 1 with a fixed initial start tag; the locale is not passed on,
		 * as Language comes from the module during serialization.
		 */
		public static MutiPageRequester getInstance(GetMerchantRegistrationMultiListArg arg, Locale lc){
			return new GetMultiMerchantRegistrationList("2015-08-01T00:00:00", 1, arg);
		}

		@Override
		public String getMethodName() {
			return "GetEstateList";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<GetMerchantRegistrationMultiListArg> serializer;
			if(isOwnerSide()) {
				serializer = new JsonSerializer<GetMerchantRegistrationMultiListArg>() {
					@Override
					public JsonElement serialize(GetMerchantRegistrationMultiListArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						// CurrentServerTime and page come from the inherited getStartTag and
						// getPage, read when serialize runs, so each page request reflects the
						// requester's paging state at that moment rather than at construction.
						jobj.addProperty("CurrentServerTime", getStartTag());
						jobj.addProperty("page", getPage());
						return jobj;
					}
				};
			} else {
				serializer = new JsonSerializer<GetMerchantRegistrationMultiListArg>() {
					@Override
					public JsonElement serialize(GetMerchantRegistrationMultiListArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						jobj.addProperty("CurrentServerTime", getStartTag());
						jobj.addProperty("page", getPage());
						return jobj;
					}
				};
			}

			// Same Gson setup as the single-page list: nulls kept, no HTML escaping, serializer
			// bound to the argument class.
			Gson gson = new GsonBuilder().registerTypeAdapter(GetMerchantRegistrationMultiListArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;
		}

		@Override
		public String getMethodDescription() {
			return "MerchantRegistration多页加载";
		}

		@Override
		public String getTypeTag() {
			return null;
		}


	}

	/**
	 * 获取获取MerchantRegistration详情--http请求参数类
	 * 
	 */
	public static class GetMerchantRegistrationDetailArg implements BaseBuzObjDataManager.GetBuzObjDetailArg{
		private final String mMerchantRegistrationId;
		/**
		 * Stores the id that getIdStr hands back to the data manager; the detail payload below
		 * does not include it.
		 */
		public GetMerchantRegistrationDetailArg(String merchantRegistrationId){
			mMerchantRegistrationId = merchantRegistrationId;
		}
		public String getMerchantRegistrationId(){
			return mMerchantRegistrationId;
		}

		@Override
		public String getIdStr() {
			return mMerchantRegistrationId;
		}
	}

	/**
	 * 获取MerchantRegistration详情--http请求类
	 *
	 */

	public static class GetMerchantRegistrationDetail implements HttpRequestableV2{
		private GetMerchantRegistrationDetailArg mArg;
		public GetMerchantRegistrationDetail(GetMerchantRegistrationDetailArg arg){
			mArg = arg;
		}

		public static HttpRequestable newInstance(Locale lc, GetMerchantRegistrationDetailArg arg){
			return new GetMerchantRegistrationDetail(arg);
		}

		@Override
		public String getMethodName() {
			return "GetEstateList";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<GetMerchantRegistrationDetailArg> serializer;
			// As with the list request, both branches emit only Version and the base fields.
			if(isOwnerSide()) {
				serializer = new JsonSerializer<GetMerchantRegistrationDetailArg>() {
					@Override
					public JsonElement serialize(GetMerchantRegistrationDetailArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						return jobj;
					}
				};
			} else {
				serializer = new JsonSerializer<GetMerchantRegistrationDetailArg>() {
					@Override
					public JsonElement serialize(GetMerchantRegistrationDetailArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						return jobj;
					}
				};
			}
			Gson gson = new GsonBuilder().registerTypeAdapter(GetMerchantRegistrationDetailArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;
		}

		@Override
		public String getMethodDescription() {
			return "MerchantRegistration单个详情";
		}

		@Override
		public String getTypeTag() {
			return null;
		}
	}

	/**
	 * 获取获取MerchantRegistration详情--http请求参数类（本地、远程）
	 * 
	 */
	@SuppressWarnings("unused")
	public static class GetMerchantRegistrationDetail4EditingArg implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg{
		/**
		 * Written only inside isSaveLocalInDisk; there is no setter.
		 */
		private boolean mIsSaveLocalInDisk;
		private boolean mIsLocalAdditionBuzObj;

		/**
		 * The flag tells the data manager whether the object is a locally added one; it is fixed
		 * at construction.
		 */
		public GetMerchantRegistrationDetail4EditingArg(boolean isLocalAdditionBuzObj){
			mIsLocalAdditionBuzObj = isLocalAdditionBuzObj;
		}

		@Override
		public boolean isLocalAdditionBuzObj() {
			return mIsLocalAdditionBuzObj;
		}

		@Override
		public boolean isSaveLocalInDisk(){
			// Resets the field before returning it, so this always reports false whatever was
			// stored before.
			mIsSaveLocalInDisk = false;
			return mIsSaveLocalInDisk;
		}
	}

	/*---------------------------------------上传、删除数据相关接口----------------------*/

	/**
	 * 上传MerchantRegistration信息--http请求参数类
	 * 
	 */
	@SuppressWarnings("unused")
	public static class UploadMerchantRegistrationArg implements BaseBuzObjDataManager.UploadBuzObjArg {
		/**
		 * Chooses both the remote method name and whether UserId and UserToken are appended to the
		 * payload.
		 */
		private  boolean isStaffMerchantRegistration;
		private String EmailAccount;
		private String Password;
		private UserInterface mUser;
		/**
		 * Defaults to 0 as an int field, so the mobile verification fields stay out of the payload
		 * unless this is set to 2.
		 */
		private  int VerificationType;
		private  String  AreaCode;
		private  String  Mobile;
		private  String  VerificationCode;

		/**
		 * The id is kept in a final field; none of the payload fields below are derived from it.
		 */
		public UploadMerchantRegistrationArg (String merchantRegistrationId){
			mMerchantRegistrationId = merchantRegistrationId;
		}

		public  int getVerificationType()
		{
			return  VerificationType;
		}

		public void  setVerificationType(int VerificationType) {
			this.VerificationType =  VerificationType;
		}

		public  String  getAreaCode(){
			// Getters for AreaCode, Mobile and VerificationCode turn null into an empty string,
			// but the serializer reads the fields directly, so a null value still goes out as JSON
			// null.
			return (AreaCode== null) ? "" : AreaCode;
		}

		public void  setAreaCode(String AreaCode) {
			this.AreaCode = AreaCode;
		}

		/**
		 *  输入登录系统手机
		 */
		public String getMobile() {
			return (Mobile== null) ? "" : Mobile;
		}

		public void setMobile(String mobile) {
			this.Mobile = mobile;
		}


		public String getVerificationCode() {
			return (VerificationCode== null) ? "" : VerificationCode;
		}

		public void setVerificationCode(String VerificationCode) {
			this.VerificationCode = VerificationCode;
		}

		/**
		 * 输入登录系统邮箱账号
		 */
		public String getEmailAccount()
		{
			// Unlike the mobile getters, this returns null unchanged when no email was set.
			return  EmailAccount;
		}

		public void setEmailAccount(String EmailAccount)
		{
			this.EmailAccount = EmailAccount;
		}

		private final String mMerchantRegistrationId;

		public UserInterface getUser(){
			return mUser;
		}
		/**
		 * Password has no getter here; only the serializer reads the field.
		 */
		public void setPassword(String password) {
			this .Password = password;
		}

		public void setStaffMerchantRegistration(boolean isStaff) {
			isStaffMerchantRegistration = isStaff;
		}

		public boolean getStaffMerchantRegistration()
		{
			return isStaffMerchantRegistration;
		}


		/**
		 * Must be called before serialization when the staff flag is set, because the serializer
		 * then reads the user's id and token.
		 */
		public void setUser(UserInterface user) {
			mUser = user;
		}

	}

	/**
	 * 上传MerchantRegistration增加信息--http请求类
	 * 
	 */

	public static class UploadMerchantRegistration implements HttpRequestableV2{
		private final UploadMerchantRegistrationArg mArg;
		public UploadMerchantRegistration(UploadMerchantRegistrationArg arg){
			mArg = arg;
		}

		/**
		 * The locale is not used; Language is taken from the module when the payload is built.
		 */
		public static HttpRequestable newAdditionInstance(Locale lc, UploadMerchantRegistrationArg arg){
			return new UploadMerchantRegistration(arg);
		}

		@Override
		public String getMethodName() {
			// Example: setStaffMerchantRegistration(true) sends the request as
			// StaffMerchantRegistration, while the default false sends UserRegister.
			if(mArg.isStaffMerchantRegistration) {
				return "StaffMerchantRegistration";
			} else {
				return "UserRegister";
			}
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<UploadMerchantRegistrationArg> serializer;
			// Only one serializer is built here; this request does not consult isOwnerSide.
			serializer = new JsonSerializer<UploadMerchantRegistrationArg>() {
				@Override
				public JsonElement serialize(UploadMerchantRegistrationArg src, Type typeOfSrc,
											 JsonSerializationContext context) {
					JsonObject jobj = new JsonObject();
					jobj.addProperty("Version", "1.0.0");
					setBaseArguments(jobj);

					// 手机验证时附带手机号与验证码
					if(src.VerificationType==2){
						// Example: VerificationType 2 adds VerificationType, AreaCode, Mobile and
						// VerificationCode; with 0 or 1 none of these four keys appear, not even
						// as nulls.
						jobj.addProperty("VerificationType", src.VerificationType);
						jobj.addProperty("AreaCode", src.AreaCode);
						jobj.addProperty("Mobile", src.Mobile);
						jobj.addProperty("VerificationCode", src.VerificationCode);
					}

					// EmailAccount and Password are always written, as JSON null when unset,
					// whatever the verification type.
					jobj.addProperty("EmailAccount", src.EmailAccount);
					jobj.addProperty("Password", src.Password);

					// On the staff path src.mUser must be non-null, otherwise getUserId throws a
					// NullPointerException during toJson.
					if(src.isStaffMerchantRegistration) {
						jobj.addProperty("UserId", src.mUser.getUserId());
						jobj.addProperty("UserToken", src.mUser.getUserToken());
					}
					return jobj;
				}
			};
			Gson gson = new GsonBuilder().registerTypeAdapter(UploadMerchantRegistrationArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;

		}



		@Override
		public String getMethodDescription() {
			// Returns a human-readable parameter sheet rather than a short label; it lists only
			// the email and password fields, not the mobile or staff fields the serializer can
			// add.
			return  "2、参数：\nJsonData{\nMasterSecret：\nVersion：\nClientType：\nDeviceInfo：\nLanguage：\n\n\nEmailAccount ：string 電郵賬號，不能為空\nPassword：string 密碼\n}";
		}



		@Override
		public String getTypeTag() {
			// Describes the expected response fields as text; nothing in this class parses it.
			return  "3、返回值：\nStateCode：int, 状态码\nStateMsg：string 状态信息\n-------------------------------------------------------------------------------------\nResultType：1.成功，0.失敗\nResultMsg";

				}



	}

	/**
	 * 删除MerchantRegistration信息--http请求参数类
	 * 
	 */
	@SuppressWarnings("unused")
	public static class DeleteMerchantRegistrationArg implements BaseBuzObjDataManager.DeleteBuzObjArg{

		/**
		 * Keeps no state, so the delete payload consists only of Version and the base fields.
		 */
		public DeleteMerchantRegistrationArg(String merchantRegistrationId){
			
		}
	}

	/**
	 * 删除MerchantRegistration信息--http请求类
	 * 
	 */

	public static class DeleteMerchantRegistration implements HttpRequestableV2{
		private DeleteMerchantRegistrationArg mArg;
		private String userId;
		private String UserToken;
		private  int Language;
		/**
		 * Stores the resolved language id next to the argument; the payload's Language still comes
		 * from setBaseArguments.
		 */
		public DeleteMerchantRegistration(int languageId, DeleteMerchantRegistrationArg arg){
			mArg = arg;
			Language = languageId;
		}

		public static HttpRequestable newInstance(Locale lc, DeleteMerchantRegistrationArg arg){
			// Resolves the locale through the same 3/2/1 mapping used for the base fields, e.g. a
			// locale that SysRes maps to its first option yields 3.
			int language = getLanguageId(lc);
			return new DeleteMerchantRegistration(language, arg);
		}

		@Override
		public String getMethodName() {
			return "DeleteMerchantRegistration";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<DeleteMerchantRegistrationArg> serializer;
			// Both branches produce the same delete payload.
			if(isOwnerSide()) {
				serializer = new JsonSerializer<DeleteMerchantRegistrationArg>() {
					@Override
					public JsonElement serialize(DeleteMerchantRegistrationArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						return jobj;
					}
				};
			} else {
				serializer = new JsonSerializer<DeleteMerchantRegistrationArg>() {
					@Override
					public JsonElement serialize(DeleteMerchantRegistrationArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						return jobj;
					}
				};
			}
			Gson gson = new GsonBuilder().registerTypeAdapter(DeleteMerchantRegistrationArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;


		}

		@Override
		public String getMethodDescription() {
			return "MerchantRegistration删除";
		}

		@Override
		public String getTypeTag() {
			return null;
		}
	}

	/**
	 * 忘记密码--http请求类
	 *
	 */
	@SuppressWarnings("unused")
	public static class EditMerchantRegistration implements HttpRequestableV2{
		/**
		 * Sends the lost-password call using LostLoginPasswordArg as its argument type; the
		 * serializer below is bound to that class.
		 */
		private LostLoginPasswordArg mArg;

		public EditMerchantRegistration(LostLoginPasswordArg arg){
			mArg = arg;
		}

		@Override
		public String getMethodName() {
			return "LostLoginPassword";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<LostLoginPasswordArg> serializer;
			// Both branches add EmailAccount after the base fields; an unset email goes out as
			// JSON null.
			if(isOwnerSide()) {
				serializer = new JsonSerializer<LostLoginPasswordArg>() {
					@Override
					public JsonElement serialize(LostLoginPasswordArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						jobj.addProperty("EmailAccount", src.EmailAccount);
						return jobj;
					}
				};
			} else {
				serializer = new JsonSerializer<LostLoginPasswordArg>() {
					@Override
					public JsonElement serialize(LostLoginPasswordArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						jobj.addProperty("EmailAccount", src.EmailAccount);
						return jobj;
					}
				};
			}
			Gson gson = new GsonBuilder().registerTypeAdapter(LostLoginPasswordArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;
		}

		@Override
		public String getMethodDescription() {
			// Lists the lost-password parameters and the result codes 0, 1 and 2 as text for logs
			// or debugging.
			return  "五、string LostLoginPassword (string JsonData)\n1、作用：忘記密碼\n\n2、参数：\nJsonData{\nMasterSecret：\nVersion：\nDeviceInfo：\nClientType：\nLanguage：\n\n\nEmailAccount：string 當前賬戶電郵信息，不能為空\n\n}\n\n3、返回值：\nStateCode：int, 状态码\nStateMsg：string 状态信息\n-------------------------------------------------------------------------------------\nResultType：0.失敗，1.成功， 2.當前電郵賬戶不存在\nResultMsg：";

		}

		@Override
		public String getTypeTag() {
			// Repeats just the result-code part of the description above.
			return  "ResultType：0.失敗，1.成功， 2.當前電郵賬戶不存在\nResultMsg：";
		}
	}

	/**
	 * 忘记密码--http请求参数类
	 *
	 */
	public static class LostLoginPasswordArg implements BaseBuzObjDataManager.ModifyBuzObjArg {
		/**
		 * Plain accessors; the serializer reads the field directly rather than through them.
		 */
		public String getEmailAccount() {
			return EmailAccount;
		}

		public void setEmailAccount(String emailAccount) {
			EmailAccount = emailAccount;
		}

		private String EmailAccount;

		/**
		 * The id parameter is not stored; only EmailAccount, set afterwards, reaches the payload.
		 */
		public LostLoginPasswordArg(String merchantRegId){

		}

	}



	/**
	 * 修改密码--http请求参数类
	 *
	 */
	@SuppressWarnings("unused")
	public static class EditPasswordArg implements BaseBuzObjDataManager.ModifyBuzObjArg{
		/**
		 * Has no getter; must be set before serialization because both serializer branches
		 * dereference it.
		 */
		private UserInterface mUser;
		public void setUser(UserInterface user){
			mUser = user;
		}

		private String oldPwd;

		public String getOldPwd()
		{
			return oldPwd;
		}
		public void setOldPwd(String pwd){
			this.oldPwd = pwd;
		}

		private String newPwd;
		public String getNewPwd()
		{
			return newPwd;
		}
		public void setNewPwd(String pwd){
			this.newPwd = pwd;
		}

		/**
		 * The id parameter is not stored; the payload is built only from the user, oldPwd and
		 * newPwd.
		 */
		public EditPasswordArg(String id){

		}
	}

	/**
	 * 修改密码--http请求类
	 *
	 */
	public static class EditPassword implements HttpRequestableV2{
		private EditPasswordArg mArg;
		
		public EditPassword(EditPasswordArg arg){
			mArg = arg;
		}

		@Override
		public String getMethodName() {
			return "EditPassword";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<EditPasswordArg> serializer;
			// Both branches write UserToken, UserId, OldPassword and NewPassword after the base
			// fields; a missing user throws a NullPointerException at toJson time, while missing
			// passwords are sent as JSON null.
			if(isOwnerSide()) {
				serializer = new JsonSerializer<EditPasswordArg>() {
					@Override
					public JsonElement serialize(EditPasswordArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						jobj.addProperty("UserToken", src.mUser.getUserToken());
						jobj.addProperty("UserId", src.mUser.getUserId());
						jobj.addProperty("OldPassword", src.oldPwd);
						jobj.addProperty("NewPassword", src.newPwd);
						return jobj;
					}
				};
			} else {
				serializer = new JsonSerializer<EditPasswordArg>() {
					@Override
					public JsonElement serialize(EditPasswordArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						jobj.addProperty("UserToken", src.mUser.getUserToken());
						jobj.addProperty("UserId", src.mUser.getUserId());
						jobj.addProperty("OldPassword", src.oldPwd);
						jobj.addProperty("NewPassword", src.newPwd);
						return jobj;
					}
				};
			}
			Gson gson = new GsonBuilder().registerTypeAdapter(EditPasswordArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;
		}

		@Override
		public String getMethodDescription() {
			// Documentation text for the password change call, listing the same fields the
			// serializer writes, followed by result codes 0 to 3.
			return "九、string EditPassword(stringJsonData)\n" +
					"1、作用： 修改密码【適用於商戶端、職員端】\n" +
					"2、参数：\n" +
					"JsonData{\nMasterSecret：\n" +
					"AppEstateId：\n" +
					"Version：\n" +
					"DeviceInfo：\n" +
					"ClientType：\n" +
					"Language：\n" +
					"UserToken：\n" +
					"UserId：\n" +
					"OldPassword：string 原密码\n" +
					"NewPassword：string 新密码\n}\n" +
					"3、返回值：\n" +
					"StateCode：int, 状态码\n" +
					"StateMsg：string 状态信息\n" +
					"-------------------------------------------------------------------------------------\n" +
					"ResultType：long  0.失败 1.成功 2.用户不存在 3.原密码不正确";
		}

		@Override
		public String getTypeTag() {
			return "3、返回值：\nStateCode：int, 状态码\nStateMsg：string 状态信息\n-------------------------------------------------------------------------------------\nResultType：long  0.失败 1.成功 2.用户不存在 3.原密码不正确";
		}
	}

	/**
	 * 根据电邮账户，获取用户的详情信息--http请求参数类
	 *
	 */
	public static class StaffQueryUserInfoByEmailAccountArg implements BaseBuzObjDataManager.ModifyBuzObjArg{

		/**
		 * Needed before serialization, since both serializer branches read its token and id.
		 */
		private UserInterface mUser;

		/**
		 * 电邮账号
		 */
		private String EmailAccount;


		/**
		 * Write-only: there is no getter and only the serializer reads EmailAccount.
		 */
		public void setEmailAccount(String emailAccount)
		{
			this.EmailAccount = emailAccount;
		}


		public void	setUser(UserInterface user){
			mUser = user;
		}


	}



	/**
	 * 根据电邮账户，获取用户的详情信息--http请求类
	 *
	 */

	public static class StaffQueryUserInfoByEmailAccount implements HttpRequestableV2{
		private StaffQueryUserInfoByEmailAccountArg mArg;
		public StaffQueryUserInfoByEmailAccount(StaffQueryUserInfoByEmailAccountArg arg){
			mArg = arg;
		}

		@Override
		public String getMethodName() {
			return "StaffQueryUserInfoByEmailAccount";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<StaffQueryUserInfoByEmailAccountArg> serializer;
			// Both branches add EmailAccount to the payload. Both
			// branches need setUser() called first, or reading mUser throws a
			// NullPointerException.
			if(isOwnerSide()) {
				serializer = new JsonSerializer<StaffQueryUserInfoByEmailAccountArg>() {
					@Override
					public JsonElement serialize(StaffQueryUserInfoByEmailAccountArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						jobj.addProperty("UserToken", src.mUser.getUserToken());
						jobj.addProperty("UserId", src.mUser.getUserId());
						jobj.addProperty("EmailAccount", src.EmailAccount);
						return jobj;
					}
				};
			} else {
				serializer = new JsonSerializer<StaffQueryUserInfoByEmailAccountArg>() {
					@Override
					public JsonElement serialize(StaffQueryUserInfoByEmailAccountArg src, Type typeOfSrc,
												 JsonSerializationContext context) {
						JsonObject jobj = new JsonObject();
						jobj.addProperty("Version", "1.0.0");
						setBaseArguments(jobj);
						jobj.addProperty("UserToken", src.mUser.getUserToken());
						jobj.addProperty("UserId", src.mUser.getUserId());
						jobj.addProperty("EmailAccount", src.EmailAccount);
						return jobj;
					}
				};
			}
			Gson gson = new GsonBuilder().registerTypeAdapter(StaffQueryUserInfoByEmailAccountArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;
		}

		@Override
		public String getMethodDescription() {
			// Describes the lookup call and its response, including the SellerUserId field, as
			// plain text.
			return "十八. string StaffQueryUserInfoByEmailAccount(string JsonData)\n1、作用：職員通過電郵進行驗證獲取 商戶註冊用戶ID\n\n2、参数：\nJsonData{\nMasterSecret：\nVersion：\nDeviceInfo：\nClientType：\nLanguage：\n\nUserId：long 當前用戶Id\nUserToken: string 登錄驗證令牌【需確保該值不為空】\n\nEmailAccount:string 輸入登錄系統電郵 【注意通過本次接口將自動註冊對應賬戶】\n}\n\n3.返回值：\n\nStateList\":\n\"StateCode\": 1001,int 状态码\n\"StateMsg\": \"成功\" string 状态信息\n--------------------------------------\nResultData：\nResultType：int 0.失敗（表示未找到當前商户账户），1.成功\nResultMessage：\n\"SellerUserId\": 107,long 当前合约所属 商户账户ID";
		}

		@Override
		public String getTypeTag() {
			return "ResultData：\nResultType：int 0.失敗（表示未找到當前商户账户），1.成功\nResultMessage：\n\"SellerUserId\": 107,long 当前合约所属 商户账户ID";
		}

	}

	/**
	 * 激活账号，发送激活电邮--http请求参数类
	 *
	 */
	public static class ActivateAccountArg implements BaseBuzObjDataManager.ModifyBuzObjArg{

		public String getEmailAccount() {
			return EmailAccount;
		}

		public void setEmailAccount(String emailAccount) {
			EmailAccount = emailAccount;
		}

		private String EmailAccount;

		public ActivateAccountArg(String id){

		}

	}

	/**
	 * Sends an activation request for EmailAccount; unlike most requests above it builds one
	 * serializer without checking isOwnerSide.
	 */
	public static class ActivateAccount implements HttpRequestableV2{
		private ActivateAccountArg mArg;

		public ActivateAccount(ActivateAccountArg arg){
			mArg = arg;
		}


		@Override
		public String getMethodName() {
			return "ActivateAccount";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<ActivateAccountArg> serializer;
			serializer = new JsonSerializer<ActivateAccountArg>() {
				@Override
				public JsonElement serialize(ActivateAccountArg src, Type typeOfSrc,
											 JsonSerializationContext context) {
					JsonObject jobj = new JsonObject();
					jobj.addProperty("Version", "1.0.0");
					setBaseArguments(jobj);
					// EmailAccount is the only field added to the base set; null is written as
					// JSON null.
					jobj.addProperty("EmailAccount", src.EmailAccount);
					return jobj;
				}
			};
			Gson gson = new GsonBuilder().registerTypeAdapter(ActivateAccountArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;
		}

		@Override
		public String getMethodDescription() {
			return "八、string   ActivateAccount (string JsonData)\n" +
					"1、作用：激活账号，发送激活电邮\n" +
					"\n" +
					"2、参数：\n" +
					"JsonData{\n" +
					"MasterSecret：\n" +
					"Version：\n" +
					"DeviceInfo：\n" +
					"ClientType：\n" +
					"Language：\n" +
					"\n" +
					"\n" +
					"EmailAccount：string 當前賬戶電郵账号\n" +
					"\n" +
					"}\n" +
					"\n" +
					"3、返回值：\n" +
					"StateCode：int, 状态码\n" +
					"StateMsg：string 状态信息\n" +
					"-------------------------------------------------------------------------------------\n" +
					"ResultType：0. 失败，1.成功\n" +
					"ResultMsg： ";
		}

		@Override
		public String getTypeTag() {
			// Returns an empty string rather than null, so callers that test for null see a value
			// here.
			return "";
		}

	}

	/**
	 * 设置新密碼、重置密碼--http请求参数类
	 *
	 */
	@SuppressWarnings("unused")
	public static class ResetPasswordArg implements BaseBuzObjDataManager.ModifyBuzObjArg{

		public  int getVerificationType()
		{
			return  VerificationType;
		}

		public void  setVerificationType(int VerificationType) {
			this.VerificationType =  VerificationType;
		}

		/**
		 * Starts at 1 and is always written to the reset payload, so it is sent as 1 unless
		 * changed.
		 */
		private int	VerificationType = 1;


		public  String  getAreaCode(){
			return (AreaCode== null) ? "" : AreaCode;
		}

		public void  setAreaCode(String AreaCode) {
			this.AreaCode = AreaCode;
		}

		/**
		 *  输入登录系统手机
		 */
		public String getMobile() {
			return (Mobile== null) ? "" : Mobile;
		}

		public void setMobile(String mobile) {
			this.Mobile = mobile;
		}
		/**
		 * Read directly by the serializer, so the empty-string fallback in the getters above does
		 * not apply to the payload.
		 */
		private  String  AreaCode;
		private  String  Mobile;



		public String getEmailAccount() {
			return EmailAccount;
		}

		public void setEmailAccount(String emailAccount) {
			EmailAccount = emailAccount;
		}

		private String EmailAccount;



		public String getPassword() {
			return Password;
		}

		public void setPassword(String password) {
			Password = password;
		}

		private String Password;

		/**
		 * The id parameter is not stored; all payload fields come from the setters.
		 */
		public ResetPasswordArg(String id){

		}

	}

	public static class ResetPassword implements HttpRequestableV2{
		private ResetPasswordArg mArg;

		public ResetPassword(ResetPasswordArg arg){
			mArg = arg;
		}

		@Override
		public String getMethodName() {
			return "ResetPassword";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<ResetPasswordArg> serializer;
			serializer = new JsonSerializer<ResetPasswordArg>() {
				@Override
				public JsonElement serialize(ResetPasswordArg src, Type typeOfSrc,
											 JsonSerializationContext context) {
					JsonObject jobj = new JsonObject();
					jobj.addProperty("Version", "1.0.0");
					setBaseArguments(jobj);
					// Unlike UploadMerchantRegistration, this writes VerificationType, AreaCode
					// and Mobile on every call; e.g. with only email and password set, AreaCode
					// and Mobile go out as JSON null and VerificationType as 1.
					jobj.addProperty("EmailAccount", src.EmailAccount);
					jobj.addProperty("Password", src.Password);
					jobj.addProperty("VerificationType", src.VerificationType);
					jobj.addProperty("AreaCode", src.AreaCode);
					jobj.addProperty("Mobile", src.Mobile);
					return jobj;
				}
			};
			Gson gson = new GsonBuilder().registerTypeAdapter(ResetPasswordArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;
		}

		@Override
		public String getMethodDescription() {
			// The parameter list in this text names only EmailAccount and Password, though the
			// payload also carries the verification and mobile fields.
			return "七、string   ResetPassword (string JsonData)\n" +
					"1、作用：設置新密碼、重置密碼\n" +
					"\n" +
					"2、参数：\n" +
					"JsonData{\n" +
					"MasterSecret：\n" +
					"Version：\n" +
					"DeviceInfo：\n" +
					"ClientType：\n" +
					"Language：\n" +
					"\n" +
					"\n" +
					"EmailAccount：string 當前賬戶電郵信息，不能為空\n" +
					"Password：string  設置的新密碼\n" +
					"\n" +
					"}\n" +
					"\n" +
					"3、返回值：\n" +
					"StateCode：int, 状态码\n" +
					"StateMsg：string 状态信息\n" +
					"-------------------------------------------------------------------------------------\n" +
					"ResultType：0. 驗證碼失效，1.成功， 2. 無效驗證碼\n" +
					"ResultMsg：0.驗證碼失效、，1.成功，2. 無效驗證碼";
		}

		@Override
		public String getTypeTag() {
			// Gives the reset result codes: 0 expired code, 1 success, 2 invalid code.
			return "ResultType：0. 驗證碼失效，1.成功， 2. 無效驗證碼\n" +
					"ResultMsg：0.驗證碼失效、，1.成功，2. 無效驗證碼";
		}

	}


	/**
	 * 使用验证码--http请求参数类
	 *
	 */
	@SuppressWarnings("unused")
	public static class ValidationResultsArg implements BaseBuzObjDataManager.ModifyBuzObjArg{

		/**
		 * 驗證類型，1.忘記密碼
		 *
		 */

		private  int VerificationType = 1;

		/**
		 * Null becomes an empty string here too, but the serializer bypasses these getters and
		 * sends null as JSON null.
		 */
		public  String  getAreaCode(){
			return (AreaCode== null) ? "" : AreaCode;
		}

		public void  setAreaCode(String AreaCode) {
			this.AreaCode = AreaCode;
		}

		/**
		 *  输入登录系统手机
		 */
		public String getMobile() {
			return (Mobile== null) ? "" : Mobile;
		}

		public void setMobile(String mobile) {
			this.Mobile = mobile;
		}
		private  String  AreaCode;
		private  String  Mobile;

		public String getEmailAccount() {
			return EmailAccount;
		}

		public void setEmailAccount(String emailAccount) {
			EmailAccount = emailAccount;
		}

		private String EmailAccount;

		/**
		 * Returns null unchanged when no code has been set.
		 */
		public String getVerificationCode() {
			return VerificationCode;
		}

		public void setVerificationCode(String verificationCode) {
			VerificationCode = verificationCode;
		}

		private String  VerificationCode;

		public int getVerificationType() {
			return VerificationType;
		}

		public void setVerificationType(int verificationType) {
			VerificationType = verificationType;
		}

		/**
		 * The id parameter is not stored; the payload depends only on the setters and the
		 * VerificationType default.
		 */
		public ValidationResultsArg(String id){

		}

	}

	public static class ValidationResults implements HttpRequestableV2{
		private ValidationResultsArg mArg;

		public ValidationResults(ValidationResultsArg arg){
			mArg = arg;
		}

		@Override
		public String getMethodName() {
			return "ValidationResults";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			JsonSerializer<ValidationResultsArg> serializer;
			// Only one serializer is built; the owner-side flag is not consulted for validation.
			serializer = new JsonSerializer<ValidationResultsArg>() {
				@Override
				public JsonElement serialize(ValidationResultsArg src, Type typeOfSrc,
											 JsonSerializationContext context) {
					JsonObject jobj = new JsonObject();
					jobj.addProperty("Version", "1.0.0");
					setBaseArguments(jobj);
					jobj.addProperty("EmailAccount", src.EmailAccount);
					jobj.addProperty("VerificationCode", src.VerificationCode);
					// All five fields are always written after the base set; e.g. an email-only
					// check sends VerificationType 1 with AreaCode and Mobile as JSON null.
					jobj.addProperty("VerificationType",src.VerificationType);
					jobj.addProperty("AreaCode", src.AreaCode);
					jobj.addProperty("Mobile", src.Mobile);
					return jobj;
				}
			};
			Gson gson = new GsonBuilder().registerTypeAdapter(ValidationResultsArg.class, serializer).
					serializeNulls().disableHtmlEscaping().create();
			String JsonData = gson.toJson(mArg);
			RequestArg[] ras = {new RequestArg("JsonData", JsonData)};
			return ras;
		}

		@Override
		public String getMethodDescription() {
			// Parameter sheet for the validation call; it lists VerificationType as a string,
			// while the payload writes the int field as a JSON number.
			return "六、string   ValidationResults (string JsonData)\n" +
					"1、作用：使用驗證碼\n" +
					"\n" +
					"2、参数：\n" +
					"JsonData{\n" +
					"MasterSecret：\n" +
					"Version：\n" +
					"DeviceInfo：\n" +
					"ClientType：\n" +
					"Language：\n" +
					"\n" +
					"\n" +
					"EmailAccount：string 當前賬戶電郵信息，不能為空\n" +
					"VerificationCode：string  當前驗證碼 不可為空\n" +
					"VerificationType：string 當前驗證類型，1.忘記密碼 【不可為空】\n" +
					"\n" +
					"\n" +
					"}";
		}

		@Override
		public String getTypeTag() {
			// An empty string, as in ActivateAccount, so null checks on the tag do not catch this
			// case.
			return "";
		}

	}


}
