/*
 * Describes the SignIn server call. SignIn holds the four values passed in and exposes the method
 * name "SignIn" along with those values as named request arguments. Both login paths build it
 * through getInstance and hand it to ServerRequest.
 */
package com.welbelia.mainland.cic_merchant.function.login;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

public class LoginServerInterface {

	public static class SignIn implements HttpRequestable {
		private String UserName;
		private String Password;
		private String LastLoginIp;
		private String LastLoginClientType;

		public SignIn(String UserName, String Password, String LastLoginIp, String LastLoginClientType) {
			this.UserName = UserName;
			this.Password = Password;
			this.LastLoginIp = LastLoginIp;
			this.LastLoginClientType = LastLoginClientType;
		}

		@Override
		public String getMethodName() {
			// 调用的方法名
			return "SignIn";
		}

		@Override
		public RequestArg[] getHttpRequestArgs() {
			// 设置请求参数
			return new RequestArg[]{
					new RequestArg("UserName", UserName),
					new RequestArg("Password", Password),
					new RequestArg("LastLoginIp", LastLoginIp),
					new RequestArg("LastLoginClientType", LastLoginClientType),
			};
		}

		@Override
		public String getTypeTag() {
			// 默认为null
			return null;
		}

		public static HttpRequestable getInstance(String UserName, String Password, String LastLoginIp, String LastLoginClientType) {
			return new SignIn(UserName, Password, LastLoginIp, LastLoginClientType);
		}

	}

}
