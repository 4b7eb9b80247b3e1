/*
 * Request descriptors for the home screens' server calls, one nested HttpRequestable per remote
 * method. getMethodName gives the method name, and getHttpRequestArgs turns the constructor values
 * into named RequestArg pairs in a fixed order. getTypeTag returns the class's simple name for
 * GetShopListSell and null for the other three. No shown code changes the fields after
 * construction, and each static getInstance simply calls the constructor and returns the interface
 * type.
 */
package com.welbelia.mainland.cic_merchant.function.home;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class HomeServerInterface {

    /**
     * Sends only the user token.
     */
    public static class GetShopListSell implements HttpRequestable {

        private String UserToken;

        public GetShopListSell(String userToken) {
            this.UserToken = userToken;
        }

        public static HttpRequestable getInstance(String userToken) {
            return new GetShopListSell(userToken);
        }

        @Override
        public String getMethodName() {
            return "GetShopListSell";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{
                    new RequestArg("UserToken", this.UserToken)
            };
        }

        @Override
        public String getTypeTag() {
            // The only non-null type tag in this file.
            return GetShopListSell.class.getSimpleName();
        }
    }

    /**
     * Sends the user token, the shop id and a spec number string.
     */
    public static class TheLibraryScanCode implements HttpRequestable {

        private String UserToken;
        private long ShopId;
        private String SpecNo;

        public TheLibraryScanCode(String userToken, long shopId, String specNo) {
            this.UserToken = userToken;
            this.ShopId = shopId;
            this.SpecNo = specNo;
        }

        public static HttpRequestable getInstance(String userToken, long shopId, String specNo) {
            return new TheLibraryScanCode(userToken, shopId, specNo);
        }

        @Override
        public String getMethodName() {
            return "TheLibraryScanCode";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            // A new array is built on each call from the current fields, with each string key
            // paired to its value.
            return new RequestArg[]{
                    new RequestArg("UserToken", this.UserToken),
                    new RequestArg("ShopId", this.ShopId),
                    new RequestArg("SpecNo", this.SpecNo)
            };
        }

    }

    /**
     * The orders arrive as an already serialized JSON string; this class only passes it on under
     * the OrdersJson key.
     */
    public static class AddLineOrders implements HttpRequestable {

        private String UserToken;
        private long ShopId;
        private String OrdersJson;

        public AddLineOrders(String userToken, long shopId, String ordersJson) {
            this.UserToken = userToken;
            this.ShopId = shopId;
            this.OrdersJson = ordersJson;
        }

        public static HttpRequestable getInstance(String userToken, long shopId, String ordersJson) {
            return new AddLineOrders(userToken, shopId, ordersJson);
        }

        @Override
        public String getMethodName() {
            return "AddLineOrders";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            return new RequestArg[]{
                    new RequestArg("UserToken", this.UserToken),
                    new RequestArg("ShopId", this.ShopId),
                    new RequestArg("OrdersJson", this.OrdersJson)
            };
        }

        @Override
        public String getTypeTag() {
            return null;
        }

    }

    /**
     * Carries the spec id, the price as a string and two separate integer counts, Inventory and
     * AddInventory. No value is computed from another; all five are sent as given.
     */
    public static class UpdateInventoryAndPrice implements HttpRequestable {

        private String UserToken;
        private long SpecId;
        private String Price;
        private int Inventory;
        private int AddInventory;

        public UpdateInventoryAndPrice(String userToken, long specId, String price, int inventory, int addInventory) {
            UserToken = userToken;
            SpecId = specId;
            Price = price;
            Inventory = inventory;
            AddInventory = addInventory;
        }

        public static HttpRequestable getInstance(String userToken, long specId, String price, int inventory, int addInventory) {
            return new UpdateInventoryAndPrice(userToken, specId, price, inventory, addInventory);
        }

        @Override
        public String getMethodName() {
            return "UpdateInventoryAndPrice";
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {
            return new RequestArg[]{
                    new RequestArg("UserToken", this.UserToken),
                    new RequestArg("SpecId", this.SpecId),
                    new RequestArg("Price", this.Price),
                    new RequestArg("Inventory", this.Inventory),
                    new RequestArg("AddInventory", this.AddInventory)
            };
        }

        @Override
        public String getTypeTag() {
            return null;
        }

    }

    /**
     * Has the same argument names and order as TheLibraryScanCode and differs only in the remote
     * method name.
     */
    public static class GetStorageScanCode implements HttpRequestable {

        private String UserToken;
        private long ShopId;
        private String SpecNo;

        public GetStorageScanCode(String userToken, long shopId, String specNo) {
            this.UserToken = userToken;
            this.ShopId = shopId;
            this.SpecNo = specNo;
        }

        public static HttpRequestable getInstance(String userToken, long shopId, String specNo) {
            return new GetStorageScanCode(userToken, shopId, specNo);
        }

        @Override
        public String getMethodName() {
            return "GetStorageScanCode";
        }

        @Override
        public String getTypeTag() {
            return null;
        }

        @Override
        public RequestArg[] getHttpRequestArgs() {

            return new RequestArg[]{
                    new RequestArg("UserToken", this.UserToken),
                    new RequestArg("ShopId", this.ShopId),
                    new RequestArg("SpecNo", this.SpecNo)
            };
        }

    }
}
