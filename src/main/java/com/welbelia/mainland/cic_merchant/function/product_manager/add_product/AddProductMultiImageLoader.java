package com.welbelia.mainland.cic_merchant.function.product_manager.add_product;

import android.content.Context;

import com.welbelia.Module.moduleImpl.model.exception.UserNotLoginException;
import com.welbelia.basic.pub.model.AppConfiguration;
import com.welbelia.mainland.cic_merchant.common.ImageServerInterface.ImageServerInterface;
import com.welbelia.mainland.cic_merchant.common.server_request.CommonServerHandler;
import com.welbelia.mainland.publibs.imagemodule.MultiImageUploader;
import com.welbelia.mainland.publibs.serverrequest.RequestStatus;
import com.welbelia.utils.resource.L;
import com.welbelia.utils.serverrequest.ServerRequest;

import org.joda.time.DateTime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uploads each image handed over by MultiImageUploader and reports back either the returned URL or
 * a failure.
 */
public class AddProductMultiImageLoader extends MultiImageUploader
{
	private BitmapReq mBitmapReq;
	
	public AddProductMultiImageLoader(Context context)
	{
		super(context);
	}

	@Override
	protected void req2UploadImg(BitmapReq bReq) 
	{
		// Kept in a field so the asynchronous callbacks report against this request. A later call
		// replaces it.
		mBitmapReq = bReq;
		final byte[] imgData = mBitmapReq.getByteArray();
		ImageServerInterface.UploadImage httpRequester;
		String fileName = null;
		
		try {
			// The name is the token followed by the current millis. For example, token "abc" at
			// 1500000000000 gives "abc1500000000000.jpg", so uploads by one user get distinct
			// names unless two start in the same millisecond.
			fileName = AppConfiguration.getInstance().getUserLoginBean().getUserToken() + DateTime.now().getMillis() + ".jpg";
		} catch (UserNotLoginException e1) {
			e1.printStackTrace();
		}
		try 
		{
			httpRequester = ImageServerInterface.UploadImage.getInstance(
					AppConfiguration.getInstance().getUserLoginBean().getUserToken(),
					"IMAGE_SERVER_APP_KEY",
					imgData,
					fileName);
		} catch (UserNotLoginException e) {
			e.printStackTrace();
			httpRequester = null;
		}
		// The timeout is derived from the size of the image bytes.
		int timeout = getImgTimeout(imgData);
		L.v("timeout = " + timeout);

		ServerRequest.OnReceiveHttpResultListener networkListener = new ServerRequest.OnReceiveHttpResultListener() {
			@Override
			public void OnReceiveSuccHttpResult(String result_id, String resultJsonString) {
				dealResult(resultJsonString);
			}

			@Override
			public void OnReceiveFailHttpResult(String result_id, String resultJsonString) {
				afterReqFail(mBitmapReq);
			}
		};
		ServerRequest.getInstance().createBuilder(getContext(), httpRequester)
				.setHttpRequester(httpRequester).setDebugMode()
				.setTimeout(timeout)
				.setTranProgressDialogSerReqListener(null)
				.setOnReceiveHttpResultListener(networkListener).start();
	}

	/**
	 * The body is first checked by CommonServerHandler. ImageUrl is read only when that check
	 * succeeds.
	 */
	private void dealResult(String resultJsonString)
	{
		CommonServerHandler.Listener listener = new CommonServerHandler.Listener()
		{
			@Override
			protected void onResultSucc(RequestStatus requestStatus, String serverResult)
			{
				try {
					JSONObject jObj = new JSONObject(serverResult);
					String url = jObj.getString("ImageUrl");
					afterReqSucc(mBitmapReq, url);
				} catch (JSONException e) {
					e.printStackTrace();
					afterReqFail(mBitmapReq);
				}
			}

			@Override
			protected void onResultFail(RequestStatus requestStatus, String serverResult) 
			{
			}
		};
		new CommonServerHandler(getContext(), resultJsonString, listener).start();
	}
}
