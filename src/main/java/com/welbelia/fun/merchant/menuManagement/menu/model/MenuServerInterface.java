/*
 * Builds the request payloads for the merchant menu web-service calls: image upload, menu create
 * and edit, delete, detail, single list and paged list. Each request class implements
 * HttpRequestableV2 or extends MultiPageRequesterV2. In getHttpRequestArgs it registers a one-off
 * Gson JsonSerializer for its argument type, turns the argument into a JsonObject and wraps the
 * text as the "JsonData" request argument. Every serializer writes Version "1.0.0" first and then
 * the shared fields from setBaseArguments, which reads MenuModule at the moment of serialization.
 * The argument classes are mutable holders filled through setters, and where a serializer reads
 * the user, setUser must be called before the request arguments are built.
 */
package com.welbelia.fun.merchant.menuManagement.menu.model;

import com.welbelia.Module.bean.UserInterface;
import com.welbelia.Module.moduleImpl.model.buzObj.BaseBuzObjDataManager;
import com.welbelia.fun.merchant.menuManagement.menu.MenuModule;
import com.welbelia.utils.resource.SysRes;
import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.HttpRequestableV2;
import com.welbelia.utils.serverrequest.MultiPageRequesterV2;
import com.welbelia.utils.serverrequest.MutiPageRequester;
import com.welbelia.utils.serverrequest.RequestArg;
import com.welbelia.utils.widget.multiImageView.model.MultiImageInterfaces;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Holds only private static helpers and nested request and argument classes, with no fields of its
 * own. The helpers read MenuModule.getInstance() on every call, so all nested requests share the
 * same module-derived values, and no value is cached between requests.
 */
public class MenuServerInterface {
    /**
     * Delegates the choice among the three integer codes 3, 2 and 1 to SysRes based on the locale.
     * The result is a boxed Integer so it can be passed straight to JsonObject.addProperty. Only
     * DeleteMenu.newInstance calls this overload.
     */
    private static Integer getLanguageId(Locale locale) {
        return SysRes.chooseContentAccordingToLanguageMode(locale, Integer.valueOf(3),
                2, 1);
    }


    /**
     * Read afresh each time getHttpRequestArgs runs. The serializer branch a request takes
     * therefore follows the module's state when the payload is built, not when the request object
     * was created.
     */
    private static boolean isOwnerSide() {
        return MenuModule.getInstance().isOwnerSide();
    }

    /**
     * Goes through the module's background server option on each call, so that option has to be
     * present on MenuModule before any payload is serialized.
     */
    private static String getMasterSecret() {
        return MenuModule.getInstance().getBgServerOption().getMasterSecret();
    }

    /**
     * Uses the module's language mode rather than any locale given to a request. Because
     * setBaseArguments calls this overload, the Language field of every payload follows
     * MenuModule.
     */
    private static Integer getLanguageId() {
        return getLanguageId(MenuModule.getInstance().getLanguageMode());
    }

    private static String getDeviceInfoStr() {
        return SysRes.getDeviceInfo(MenuModule.getInstance().getContext());
    }

    private static String getAppEstateId() {
        return MenuModule.getInstance().getEstate().getAppEstateId();
    }

    /**
     * Adds the six fields that every serializer in this class shares. Callers add Version before
     * calling this, and JsonObject keeps insertion order, so the text lists Version, then these
     * six fields, then the request-specific ones. AppMerchantId is a fixed literal and ClientType
     * a fixed 2; the other four values are read from MenuModule on each call.
     */
    private static void setBaseArguments(JsonObject result) {
        result.addProperty("MasterSecret", getMasterSecret());
        result.addProperty("AppEstateId", getAppEstateId());
        result.addProperty("AppMerchantId", "YOUR_APP_MERCHANT_ID");
        result.addProperty("DeviceInfo", getDeviceInfoStr());
        result.addProperty("ClientType", Integer.valueOf(2));
        result.addProperty("Language", getLanguageId());
    }

   /**
    * Request for the UploadImageVJ call. The file name and bytes are held by the
    * UploadImageRequestable superclass, while the user and an upload type code are kept here for
    * the JSON part. The request carries two arguments: the JSON text and the raw image bytes.
    */
   public static class UploadMatterImage extends MultiImageInterfaces.UploadImageRequestable implements HttpRequestableV2 {

        /**
         * Supplies UserId and UserToken. It is set once in the constructor, so unlike the argument
         * classes below no separate setUser call is needed before serialization.
         */
        UserInterface mUser;
        /**
         * Sent unchanged as the Type field. Its meaning is agreed between the caller and the
         * server, and this class does not check it.
         */
        private int mUploadType;

       /**
        * The file name and bytes go to the superclass, which hands them back through
        * getImageFileName and getImageFileBytes when the arguments are built.
        */
       public UploadMatterImage(UserInterface user, Locale locale, String imageFileName, byte[] imageFileBytes, int type) {
            super(imageFileName,imageFileBytes);
            mUser = user;
            mUploadType = type;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            // Registered for String, this serializer ignores the string it receives and builds the
            // whole payload from the enclosing request's fields. That lets the same Gson pattern
            // used by the other requests produce the JSON without a dedicated argument class.
            JsonSerializer serializer0 = new JsonSerializer<String>() {
                @Override
                public JsonElement serialize(String str, Type typeOfSrc, JsonSerializationContext context) {

                    JsonObject result = new JsonObject();

                    result.addProperty("Version", "1.0.0");

                    setBaseArguments(result);

                    result.addProperty("UserId", mUser.getUserId());
                    result.addProperty("UserToken", mUser.getUserToken());
                    result.addProperty("ImageFileName", getImageFileName());
                    result.addProperty("Type", mUploadType);

                    return result;
                }
            };


            Gson gson = new GsonBuilder().registerTypeAdapter(String.class, serializer0).serializeNulls().disableHtmlEscaping().create();

            // The empty string only triggers the serializer: Gson finds the adapter registered for
            // String and calls serializer0, whose JsonObject replaces the string entirely.
            String jsonArg = gson.toJson("");

            // The two arguments follow a fixed order, JSON text first under JsonData and then the
            // raw bytes under ImageFileBytes, which matches the UploadImageVJ signature given in
            // the description text.
            RequestArg jsonDataArg = new RequestArg("JsonData", jsonArg);
            RequestArg imageByteArrayArg = new RequestArg("ImageFileBytes", getImageFileBytes());
            return new RequestArg[]{jsonDataArg,imageByteArrayArg};
        }

        @Override
        public String getMethodDescription() {
            // Returns a human-readable description of the remote call's parameters. The actual
            // payload is built in getHttpRequestArgs, not from this text, so editing one does not
            // change the other.
            return ".string UploadImageVJ(string JsonData, byte[] ImageFileBytes)\n" +
                    "1、作用：图片上传\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "AppMerchantId：\n" +
                    "AppEstateId：\n" +
                    "\n" +
                    "ImageFileName：string 文件后缀名称\n" +
                    "}\n";
        }

        @Override
        public String getMethodName() {
            // Names the remote method; the JsonData and ImageFileBytes arguments above follow its
            // signature.
            return "UploadImageVJ";
        }

        @Override
        public String getTypeTag() {
            // Describes the response fields: StateCode, StateMsg and a ResultType where 0 means
            // failure and 1 means success.
            return "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType：int 0.失败，1.成功\n";
        }
    }

    /**
     * Mutable holder for one operation on a merchant menu: status change, coupon flag change,
     * create or edit. EditMenu's serializer reads these private fields directly, so whatever
     * values are set when getHttpRequestArgs runs are what the server receives. setUser must be
     * called first because the serializer dereferences mUser.
     */
    public static class EditMenuArg  implements BaseBuzObjDataManager.ModifyBuzObjArg {

        /**
         * These are the values for the Operation field. The OperationMerchantMenu description
         * lists ActiveStatus, HasCouponChange, CREATE and EDIT as accepted operations.
         */
        public static final String Operation_ActiveStatus = "ActiveStatus";
        public static final String Operation_HasCouponChange = "HasCouponChange";
        public static final String Operation_CREATE = "CREATE";
        public static final String Operation_EDIT = "EDIT";
        public static final String Operation_DELETE = "DELETE";


        private UserInterface mUser;
        /**
         * Local image paths kept for callers through the getter and setter; EditMenu's serializer
         * does not send them.
         */
        private ArrayList<String> LocalBitmapPathList;
        /**
         * Sent as Operation and expected to hold one of the Operation_ constants above. It is not
         * checked here.
         */
        private String mOperation;
        /**
         * As a primitive it defaults to false, so an unset coupon flag is sent as the JSON boolean
         * false rather than null.
         */
        private boolean mHasCoupon;
        /**
         * These String fields start as null and are written as JSON null if never set, because
         * EditMenu's Gson uses serializeNulls.
         */
        private String mMerchantMenuId;
        private String mActiveStatus;
        private String mOrderIndex;
        private String mImgUrl;
        private String mMenuName;
        private String mMenuNameEng;
        private String mMenuNameTra;
        /**
         * Only the non-owner-side payload includes ShopId.
         */
        private String mShopId;
        /**
         * Kept alongside mImgUrl, but only mImgUrl is serialized.
         */
        private String serverImagePathStr;

        public void setLocalBitmapPathList(ArrayList<String> localBitmapPathList) {
            LocalBitmapPathList = localBitmapPathList;
        }


        public String getShopId() {
            return mShopId;
        }

        public void setShopId(String shopId) {
            mShopId = shopId;
        }

        public UserInterface getUser() {
            return mUser;
        }

        public boolean isHasCoupon() {
            return mHasCoupon;
        }

        public void setHasCoupon(boolean hasCoupon) {
            mHasCoupon = hasCoupon;
        }


        public String getMerchantMenuId() {
            return mMerchantMenuId;
        }

        public void setMerchantMenuId(String merchantMenuId) {
            mMerchantMenuId = merchantMenuId;
        }

        public String getActiveStatus() {
            return mActiveStatus;
        }

        public void setActiveStatus(String activeStatus) {
            mActiveStatus = activeStatus;
        }

        public String getOrderIndex() {
            return mOrderIndex;
        }

        public void setOrderIndex(String orderIndex) {
            mOrderIndex = orderIndex;
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            mImgUrl = imgUrl;
        }

        public String getMenuName() {
            return mMenuName;
        }

        public void setMenuName(String menuName) {
            mMenuName = menuName;
        }

        public String getMenuNameEng() {
            return mMenuNameEng;
        }

        public void setMenuNameEng(String menuNameEng) {
            mMenuNameEng = menuNameEng;
        }

        public String getMenuNameTra() {
            return mMenuNameTra;
        }

        public void setMenuNameTra(String menuNameTra) {
            mMenuNameTra = menuNameTra;
        }

        public String getOperation() {
            return mOperation;
        }

        public void setOperation(String operation) {
            mOperation = operation;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

        /**
         * Also copies the path into mImgUrl, so the server-side image path becomes the ImgUrl that
         * EditMenu sends. Calling setImgUrl afterwards replaces it.
         */
        public void setServerImagePathStr(String serverImagePathStr) {
            this.serverImagePathStr = serverImagePathStr;
            setImgUrl(serverImagePathStr);
        }

        public ArrayList<String> getLocalBitmapPathList() {
            return LocalBitmapPathList;
        }
    }

    /**
     * Builds the OperationMerchantMenu request from an EditMenuArg. The side check picks one of
     * two serializers that differ only in whether ShopId is appended, so a field change has to be
     * made in both branches to keep them in step.
     */
    public static class EditMenu implements HttpRequestableV2 {

        private EditMenuArg mArg;

        public EditMenu(EditMenuArg arg) {
            mArg = arg;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer serializer0;

            // Evaluated on each call. The owner side leaves out ShopId, and the other side adds it
            // as the last key.
            if (isOwnerSide()) {
                serializer0 = new JsonSerializer<EditMenuArg>() {
                    @Override
                    public JsonElement serialize(EditMenuArg strC, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        // Throws NullPointerException here if setUser was never called on the
                        // argument.
                        result.addProperty("UserToken", strC.mUser.getUserToken());
                        result.addProperty("Operation", strC.mOperation);
                        // HasCoupon is written for every operation, not only HasCouponChange.
                        result.addProperty("HasCoupon", strC.mHasCoupon);
                        result.addProperty("MerchantMenuId", strC.mMerchantMenuId);
                        result.addProperty("ActiveStatus", strC.mActiveStatus);
                        result.addProperty("OrderIndex", strC.mOrderIndex);
                        result.addProperty("ImgUrl", strC.mImgUrl);
                        result.addProperty("MenuName", strC.mMenuName);
                        result.addProperty("MenuNameEng", strC.mMenuNameEng);
                        result.addProperty("MenuNameTra", strC.mMenuNameTra);
                        return result;
                    }
                };
            } else {
                serializer0 = new JsonSerializer<EditMenuArg>() {
                    @Override
                    public JsonElement serialize(EditMenuArg strC, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        result.addProperty("UserToken", strC.mUser.getUserToken());
                        result.addProperty("Operation", strC.mOperation);
                        result.addProperty("HasCoupon", strC.mHasCoupon);
                        result.addProperty("MerchantMenuId", strC.mMerchantMenuId);
                        result.addProperty("ActiveStatus", strC.mActiveStatus);
                        result.addProperty("OrderIndex", strC.mOrderIndex);
                        result.addProperty("ImgUrl", strC.mImgUrl);
                        result.addProperty("MenuName", strC.mMenuName);
                        result.addProperty("MenuNameEng", strC.mMenuNameEng);
                        result.addProperty("MenuNameTra", strC.mMenuNameTra);
                        // This is the only difference from the owner-side payload.
                        result.addProperty("ShopId", strC.mShopId);
                        return result;
                    }
                };
            }


            // The adapter is keyed on EditMenuArg.class exactly. Gson matches on the runtime class
            // of the object passed to toJson, so a subclass instance would be serialized
            // reflectively instead of by serializer0.
            Gson gson = new GsonBuilder().registerTypeAdapter(EditMenuArg.class, serializer0).serializeNulls().disableHtmlEscaping().create();

            // If mArg is null, Gson returns the text null without calling serializer0, so even the
            // base arguments would be missing from the request.
            String jsonArg = gson.toJson(mArg);

            RequestArg jsonDataArg = new RequestArg("JsonData", jsonArg);
            // A single argument, unlike the image upload, which also sends bytes.
            return new RequestArg[]{jsonDataArg};
        }

        @Override
        public String getMethodDescription() {
            // Describes OperationMerchantMenu. For ActiveStatus, 1 means put on shelf and 2 means
            // taken down; CREATE and EDIT need the full set of menu fields.
            return "string  OperationMerchantMenu (string JsonData)\n" +
                    "1、作用：对商户菜单进行操作\n" +
                    "\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "UserToken：\n" +
                    "\n" +
                    "Operation：string 操作【请传递：ActiveStatus（上下架，其中上架传递1，下架传递2）、HasCouponChange(是否有优惠)、CREATE(新增)、EDIT（编辑）】\n" +
                    "\n" +
                    "当Operation为HasCouponChange时，还需传递以下参数：\n" +
                    "HasCoupon\n" +
                    "\n" +
                    "\n" +
                    "当Operation 为CREATE(新增)、EDIT（编辑）时，还需传递以下参数：\n" +
                    "MerchantMenuId:\n" +
                    "ActiveStatus:\n" +
                    "OrderIndex:\n" +
                    "ImgUrl:\n" +
                    "MenuName：\n" +
                    "MenuNameEng：\n" +
                    "MenuNameTra：\n" +
                    "\n" +
                    "\n" +
                    "}";
        }

        @Override
        public String getMethodName() {
            return "OperationMerchantMenu";
        }

        @Override
        public String getTypeTag() {
            return "\n" +
                    "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType\n" +
                    "*/";
        }
    }

    public static class DeleteMenuArg  implements BaseBuzObjDataManager.DeleteBuzObjArg {
        public DeleteMenuArg(String menuId){
        }
    }

    /**
     * Request for the DeleteMenu call. Both serializer branches produce the same JSON: Version
     * followed by the shared base arguments.
     */
    public static class DeleteMenu implements HttpRequestableV2 {

        private String userId;
        private String UserToken; // 用户令牌
        private DeleteMenuArg mArg;

        private int Language;

        public DeleteMenu(int languageId,DeleteMenuArg arg) {
            mArg = arg;
            Language = languageId;
        }

        /**
         * Resolves the language code from the given locale, then builds the request. The Integer
         * is unboxed into the int constructor parameter, so a null code would throw
         * NullPointerException.
         */
        public static HttpRequestable newInstance(Locale locale, DeleteMenuArg arg) {

            Integer languageId = getLanguageId(locale);
            return new DeleteMenu(languageId, arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer serializer0;

            // Both branches build identical payloads, so the side setting does not change this
            // request's JSON.
            if (isOwnerSide()) {
                serializer0 = new JsonSerializer<DeleteMenuArg>() {
                    @Override
                    public JsonElement serialize(DeleteMenuArg str, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        return result;
                    }
                };
            } else {
                serializer0 = new JsonSerializer<DeleteMenuArg>() {
                    @Override
                    public JsonElement serialize(DeleteMenuArg str, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        return result;
                    }
                };
            }


            // The Gson setup is the same as in the other requests, keyed here on
            // DeleteMenuArg.class.
            Gson gson = new GsonBuilder().registerTypeAdapter(DeleteMenuArg.class, serializer0).serializeNulls().disableHtmlEscaping().create();

            String jsonArg = gson.toJson(mArg);

            RequestArg jsonDataArg = new RequestArg("JsonData", jsonArg);
            return new RequestArg[]{jsonDataArg};
        }

        @Override
        public String getMethodDescription() {
            return "Menu删除";
        }

        @Override
        public String getMethodName() {
            return "DeleteMenu";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Argument for UploadMenu, carrying the same menu fields as EditMenuArg plus a menu id fixed
     * at construction and a list of local image paths. Neither UploadMenu serializer reads mUser.
     */
    public static class UploadMenuArg  implements BaseBuzObjDataManager.UploadBuzObjArg {

        /**
         * Static accessors that return the same Operation_ strings as the constants below. The
         * constants are compile-time values, so these never return null.
         */
        public static String getOperation_ActiveStatus() {
            return Operation_ActiveStatus;
        }

        public static String getOperation_CREATE() {
            return Operation_CREATE;
        }



        public static final String Operation_ActiveStatus = "ActiveStatus";
        public static final String Operation_HasCouponChange = "HasCouponChange";
        public static final String Operation_CREATE = "CREATE";
        public static final String Operation_EDIT = "EDIT";
        public static final String Operation_DELETE = "DELETE";


        private UserInterface mUser;
        private String mOperation;
        private boolean mHasCoupon;
        private String mMerchantMenuId;
        private String mActiveStatus;
        private String mOrderIndex;
        private String mImgUrl;
        private String mMenuName;
        private String mMenuNameEng;
        private String mMenuNameTra;

        /**
         * getLocalPath and getLocalBitmapPathList both return this same list object.
         */
        private ArrayList<String> mLocalPath;
        /**
         * Fixed at construction and exposed through getMenuId; it is not part of either UploadMenu
         * payload.
         */
        private final String mMenuId;

        public List<String> getLocalPath() {
            return mLocalPath;
        }

        public void setLocalPath(ArrayList<String> localPath) {
            mLocalPath = localPath;
        }

        public String getMenuId() {
            return mMenuId;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }


        public String getOperation() {
            return mOperation;
        }

        public void setOperation(String operation) {
            mOperation = operation;
        }

        public boolean isHasCoupon() {
            return mHasCoupon;
        }

        public void setHasCoupon(boolean hasCoupon) {
            mHasCoupon = hasCoupon;
        }


        public String getMerchantMenuId() {
            return mMerchantMenuId;
        }

        public void setMerchantMenuId(String merchantMenuId) {
            mMerchantMenuId = merchantMenuId;
        }

        public String getActiveStatus() {
            return mActiveStatus;
        }

        public void setActiveStatus(String activeStatus) {
            mActiveStatus = activeStatus;
        }

        public String getOrderIndex() {
            return mOrderIndex;
        }

        public void setOrderIndex(String orderIndex) {
            mOrderIndex = orderIndex;
        }

        public void setServerImagePathStr(String serverImagePathStr) {
        }

        public String getImgUrl() {
            return mImgUrl;
        }

        public void setImgUrl(String imgUrl) {
            mImgUrl = imgUrl;
        }

        public String getMenuName() {
            return mMenuName;
        }

        public void setMenuName(String menuName) {
            mMenuName = menuName;
        }

        public String getMenuNameEng() {
            return mMenuNameEng;
        }

        public void setMenuNameEng(String menuNameEng) {
            mMenuNameEng = menuNameEng;
        }

        public String getMenuNameTra() {
            return mMenuNameTra;
        }

        public void setMenuNameTra(String menuNameTra) {
            mMenuNameTra = menuNameTra;
        }

        /**
         * The id given here is the only value set at construction. Every other field stays at its
         * default until a setter is called.
         */
        public UploadMenuArg(String menuId){

            mMenuId = menuId;
        }

        public UserInterface getUser() {
            return mUser;
        }


        public static String getOperation_HasCouponChange() {
            return Operation_HasCouponChange;
        }

        public static String getOperation_EDIT() {
            return Operation_EDIT;
        }

        public static String getOperation_DELETE() {
            return Operation_DELETE;
        }


        public ArrayList<String> getLocalBitmapPathList() {
            return mLocalPath;
        }
    }

    /**
     * Builds an OperationMerchantMenu request from an UploadMenuArg. On the owner side it sends
     * Operation, HasCoupon and the menu fields without any UserToken; on the other side only
     * Version and the base arguments are sent.
     */
    public static class UploadMenu implements HttpRequestableV2 {

        private final UploadMenuArg mArg;

        public UploadMenu(UploadMenuArg arg) {
            super();
            mArg = arg;
        }

        /**
         * The locale is not used. The language comes from MenuModule through setBaseArguments.
         */
        public static HttpRequestable newAdditionInstance(Locale locale,  UploadMenuArg arg) {
            return new UploadMenu(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer serializer0;

            // Checked on each call, so the same request object can produce either payload
            // depending on the module's side setting.
            if (isOwnerSide()) {
                serializer0 = new JsonSerializer<UploadMenuArg>() {
                    @Override
                    public JsonElement serialize(UploadMenuArg strC, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        result.addProperty("Operation", strC.mOperation);
                        // Primitive flag, so it is sent as false when never set; the String fields
                        // that follow go out as JSON null when unset.
                        result.addProperty("HasCoupon", strC.mHasCoupon);
                        result.addProperty("MerchantMenuId", strC.mMerchantMenuId);
                        result.addProperty("ActiveStatus", strC.mActiveStatus);
                        result.addProperty("OrderIndex", strC.mOrderIndex);
                        result.addProperty("ImgUrl", strC.mImgUrl);
                        result.addProperty("MenuName", strC.mMenuName);
                        result.addProperty("MenuNameEng", strC.mMenuNameEng);
                        result.addProperty("MenuNameTra", strC.mMenuNameTra);
                        return result;
                    }
                };
            } else {
                serializer0 = new JsonSerializer<UploadMenuArg>() {
                    @Override
                    public JsonElement serialize(UploadMenuArg strC, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        return result;
                    }
                };
            }


            // The adapter is keyed on UploadMenuArg.class, so only exact UploadMenuArg instances
            // reach serializer0.
            Gson gson = new GsonBuilder().registerTypeAdapter(UploadMenuArg.class, serializer0).serializeNulls().disableHtmlEscaping().create();

            String jsonArg = gson.toJson(mArg);

            RequestArg jsonDataArg = new RequestArg("JsonData", jsonArg);
            return new RequestArg[]{jsonDataArg};
        }

        @Override
        public String getMethodDescription() {
            // Describes OperationMerchantMenu. The payload itself is built in getHttpRequestArgs
            // and does not follow this text.
            return "三、string  OperationMerchantMenu (string JsonData)\n" +
                    "1、作用：对商户菜单进行操作\n" +
                    "\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "UserToken：\n" +
                    "\n" +
                    "Operation：string 操作【请传递：ActiveStatus（上下架，其中上架传递1，下架传递2）、HasCouponChange(是否有优惠)、CREATE(新增)、EDIT（编辑）】\n" +
                    "\n" +
                    "当Operation为HasCouponChange时，还需传递以下参数：\n" +
                    "HasCoupon\n" +
                    "\n" +
                    "\n" +
                    "当Operation 为CREATE(新增)、EDIT（编辑）时，还需传递以下参数：\n" +
                    "MerchantMenuId:\n" +
                    "ActiveStatus:\n" +
                    "OrderIndex:\n" +
                    "ImgUrl:\n" +
                    "MenuName：\n" +
                    "MenuNameEng：\n" +
                    "MenuNameTra：\n" +
                    "\n" +
                    "\n" +
                    "}";
        }

        @Override
        public String getMethodName() {
            return "OperationMerchantMenu";
        }

        @Override
        public String getTypeTag() {
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "ResultType";
        }
    }

    /**
     * Tells the shared data manager whether the menu being edited exists only locally, and reports
     * that it is not saved to disk.
     */
    public static class GetMenuDetail4EditingArg  implements BaseBuzObjDataManager.GetBuzObjDetail4EditingArg {

        private boolean mIsLocalAdditionBuzObj;
        private boolean mIsSaveLocalInDisk;

        /**
         * isLocalMenu is stored as the flag that isLocalAdditionBuzObj returns.
         */
        public GetMenuDetail4EditingArg(boolean isLocalMenu){


            mIsLocalAdditionBuzObj = isLocalMenu;
        }


        @Override
        public boolean isLocalAdditionBuzObj() {
            return mIsLocalAdditionBuzObj;
        }

        @Override
        public boolean isSaveLocalInDisk() {
            // Overwrites the field with false before returning, so the result is false for every
            // instance whatever the field held before.
            mIsSaveLocalInDisk = false;
            return mIsSaveLocalInDisk;
        }
    }

    /**
     * Identifies one menu by id for GetMenuDetail; getIdStr and getMenuId return the same id.
     * setUser is required before serialization because the serializer reads the user's token.
     */
    public static class GetMenuDetailArg  implements BaseBuzObjDataManager.GetBuzObjDetailArg {
        private final String mMenuId;
        private UserInterface mUser;

        public GetMenuDetailArg(String menuId){
            mMenuId = menuId;
        }

        public String getMenuId() {
            return mMenuId;
        }
        @Override
        public String getIdStr() {
            return mMenuId;
        }
        public void setUser(UserInterface user) {
            mUser = user;
        }
    }

    /**
     * Builds the GetMerchantMenuDetails request: the base arguments, UserToken and MerchantMenuId.
     * Both side branches produce the same JSON.
     */
    public static class GetMenuDetail implements HttpRequestableV2 {


        private GetMenuDetailArg mArg;


        public GetMenuDetail( GetMenuDetailArg arg) {
            mArg = arg;
        }

        /**
         * The locale is not used; the language comes from MenuModule in setBaseArguments.
         */
        public static HttpRequestable newInstance(Locale locale, GetMenuDetailArg arg) {
            return new GetMenuDetail(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer serializer0;

            if (isOwnerSide()) {
                serializer0 = new JsonSerializer<GetMenuDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMenuDetailArg str, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        // Throws NullPointerException if setUser was not called on the
                        // GetMenuDetailArg.
                        result.addProperty("UserToken", str.mUser.getUserToken());
                        // mMenuId is a String, so addProperty writes it as a JSON string, and a
                        // null id is written as JSON null.
                        result.addProperty("MerchantMenuId", str.mMenuId);

                        return result;
                    }
                };
            } else {
                serializer0 = new JsonSerializer<GetMenuDetailArg>() {
                    @Override
                    public JsonElement serialize(GetMenuDetailArg str, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        result.addProperty("UserToken", str.mUser.getUserToken());
                        result.addProperty("MerchantMenuId", str.mMenuId);

                        return result;
                    }
                };
            }

            // The adapter is keyed on GetMenuDetailArg.class, and nulls and HTML characters are
            // handled as in the other requests.
            Gson gson = new GsonBuilder().registerTypeAdapter(GetMenuDetailArg.class, serializer0).serializeNulls().disableHtmlEscaping().create();

            String jsonArg = gson.toJson(mArg);

            RequestArg jsonDataArg = new RequestArg("JsonData", jsonArg);
            return new RequestArg[]{jsonDataArg};
        }

        @Override
        public String getMethodDescription() {
            return "string GetMerchantMenuDetails (string JsonData)\n" +
                    "1、作用：获取菜单详情\n" +
                    "\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "UserToken：\n" +
                    "\n" +
                    "MerchantMenuId：long 菜牌ID\n" +
                    "\n" +
                    "}";

        }

        @Override
        public String getMethodName() {
            return "GetMerchantMenuDetails";
        }

        @Override
        public String getTypeTag() {
            // Describes the detail response fields, including ActiveStatus, where 1 means active
            // and 2 means taken down, and the HasShop and HasCoupon flags.
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "MerchantMenuId：long 菜牌ID\n" +
                    "MenuName：string 名称\n" +
                    "ImgUrl：string 图片\n" +
                    "OrderIndex：long  排序号\n" +
                    "ActiveStatus：long 1.有效，2.下架状态\n" +
                    "HasShop: BOOL  是否有店铺\n" +
                    "HasCoupon：bool 是否有优惠券";
        }

    }

    /**
     * Has no members. GetMenuList keys its Gson serializer on this type and writes no fields from
     * it.
     */
    public static class GetMenuListArg  implements BaseBuzObjDataManager.GetBuzObjListArg {

    }

    /**
     * Single-page GetMenuList request whose JSON is only Version plus the base arguments. The
     * payload is the same in both branches.
     */
    public static class GetMenuList implements HttpRequestableV2 {

        private GetMenuListArg mArg;


        public GetMenuList( GetMenuListArg arg) {
            mArg = arg;
        }

        public static HttpRequestable newInstance(Locale locale, GetMenuListArg arg) {
            return new GetMenuList(arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer serializer0;

            if (isOwnerSide()) {
                serializer0 = new JsonSerializer<GetMenuListArg>() {
                    @Override
                    public JsonElement serialize(GetMenuListArg str, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);
                        return result;
                    }
                };
            } else {
                serializer0 = new JsonSerializer<GetMenuListArg>() {
                    @Override
                    public JsonElement serialize(GetMenuListArg str, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);
                        return result;
                    }
                };
            }



            Gson gson = new GsonBuilder().registerTypeAdapter(GetMenuListArg.class, serializer0).serializeNulls().disableHtmlEscaping().create();

            // A null mArg would give the text null, with no base arguments, because serializer0 is
            // then never called.
            String jsonArg = gson.toJson(mArg);

            RequestArg jsonDataArg = new RequestArg("JsonData", jsonArg);
            return new RequestArg[]{jsonDataArg};
        }

        @Override
        public String getMethodDescription() {
            return "Menu单页加载";
        }

        @Override
        public String getMethodName() {
            return "GetMenuList";
        }

        @Override
        public String getTypeTag() {
            return null;
        }
    }

    /**
     * Argument for the paged menu list. The id passed in is sent as ShopId, and the user supplies
     * both UserToken and UserId, so setUser must be called before the first page is built.
     */
    public static class GetMenuMultiListArg  implements BaseBuzObjDataManager.GetBuzObjMultiListArg {
        private final String mMenuId;
        private UserInterface mUser;

        public GetMenuMultiListArg(String menuId){
            mMenuId = menuId;
        }

        public String getMenuId() {
            return mMenuId;
        }

        public void setUser(UserInterface user) {
            mUser = user;
        }

    }
    /**
     * Paged request built on MultiPageRequesterV2. The superclass holds the current page and start
     * tag, and each getHttpRequestArgs call reads them, so the payload reflects whatever page and
     * tag the superclass holds at that moment.
     */
    public static class GetMultiMenuList extends MultiPageRequesterV2 {

        private GetMenuMultiListArg mArg;

        public GetMultiMenuList(String startTag, int startPage, GetMenuMultiListArg arg) {
            // The superclass takes the page first and the tag second, the reverse of this
            // constructor's parameter order.
            super(startPage, startTag);
            mArg = arg;
        }

        /**
         * Always starts at page 1 with a fixed timestamp-formatted start tag. The locale is not
         * used.
         */
        public static MutiPageRequester getInstance( GetMenuMultiListArg arg,Locale locale){
            String startServerTag = "2015-08-01T00:00:00";
            return new GetMultiMenuList(startServerTag, 1, arg);
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            JsonSerializer serializer0;

            // Both branches produce the same JSON, so the side setting does not affect paging
            // requests.
            if (isOwnerSide()) {
                serializer0 = new JsonSerializer<GetMenuMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetMenuMultiListArg str, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        // CurrentServerTime carries the superclass's start tag and page its
                        // current page number. Both are read here, when the payload is serialized,
                        // rather than when the request is created.
                        result.addProperty("CurrentServerTime", getStartTag());
                        result.addProperty("page", getPage());

                        // UserToken and UserId both dereference mUser, which throws
                        // NullPointerException if setUser was never called.
                        result.addProperty("UserToken", str.mUser.getUserToken());
                        result.addProperty("UserId", str.mUser.getUserId());
                        // ShopId is filled from the id given to the GetMenuMultiListArg
                        // constructor.
                        result.addProperty("ShopId", str.mMenuId);
                        return result;
                    }
                };
            } else {
                serializer0 = new JsonSerializer<GetMenuMultiListArg>() {
                    @Override
                    public JsonElement serialize(GetMenuMultiListArg str, Type typeOfSrc, JsonSerializationContext context) {

                        JsonObject result = new JsonObject();

                        result.addProperty("Version", "1.0.0");

                        setBaseArguments(result);

                        result.addProperty("CurrentServerTime", getStartTag());
                        result.addProperty("page", getPage());

                        result.addProperty("UserToken", str.mUser.getUserToken());
                        result.addProperty("UserId", str.mUser.getUserId());
                        result.addProperty("ShopId", str.mMenuId);

                        return result;
                    }
                };
            }



            // The adapter is keyed on GetMenuMultiListArg.class; the same settings as the other
            // requests keep nulls and write HTML characters literally.
            Gson gson = new GsonBuilder().registerTypeAdapter(GetMenuMultiListArg.class, serializer0).serializeNulls().disableHtmlEscaping().create();

            String jsonArg = gson.toJson(mArg);

            RequestArg jsonDataArg = new RequestArg("JsonData", jsonArg);
            return new RequestArg[]{jsonDataArg};
        }

        @Override
        public String getMethodDescription() {
            // Describes GetMerchantMenuList with only the shared fields and UserToken. The paging
            // and ShopId keys added above are not listed in this text.
            return "string GetMerchantMenuList (string JsonData)\n" +
                    "1、作用：获取菜单列表\n" +
                    "\n" +
                    "2、参数：\n" +
                    "JsonData{\n" +
                    "MasterSecret：\n" +
                    "Version：\n" +
                    "DeviceInfo：\n" +
                    "ClientType：\n" +
                    "Language：\n" +
                    "UserToken：\n" +
                    "\n" +
                    "\n" +
                    "}\n";
        }

        @Override
        public String getMethodName() {
            return "GetMerchantMenuList";
        }

        @Override
        public String getTypeTag() {
            // Describes the fields returned for each menu in the list, matching those of the
            // detail call.
            return "3、返回值：\n" +
                    "StateCode：int, 状态码\n" +
                    "StateMsg：string 状态信息\n" +
                    "-------------------------------------------------------------------------------------\n" +
                    "MerchantMenuId：long 菜牌ID\n" +
                    "MenuName：string 名称\n" +
                    "ImgUrl：string 图片\n" +
                    "OrderIndex：long  排序号\n" +
                    "ActiveStatus：long 1.有效，2.下架状态\n" +
                    "HasShop: BOOL  是否有店铺\n" +
                    "HasCoupon：bool 是否有优惠券\n";
        }
    }
}
