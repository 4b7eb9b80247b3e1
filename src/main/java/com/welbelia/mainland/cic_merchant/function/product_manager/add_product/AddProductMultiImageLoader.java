/*
 * Uploads one image of a MultiImageUploader batch to the image server. req2UploadImg names the
 * bytes, builds the upload request with the user's token and a size-based timeout, and starts it.
 * A network success goes to dealResult, which has CommonServerHandler check the response and then
 * reads ImageUrl to call afterReqSucc. A missing login, a network failure or a body without a
 * readable ImageUrl calls afterReqFail for the same BitmapReq.
 */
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

import java.util.UUID;

public class AddProductMultiImageLoader extends MultiImageUploader
{
	/**
	 * The request being uploaded; the network callbacks and dealResult read it from here to report
	 * its outcome.
	 */
	private BitmapReq mBitmapReq;
	
	public AddProductMultiImageLoader(Context context)
	{
		super(context);
	}

	@Override
	protected void req2UploadImg(BitmapReq bReq) 
	{
		mBitmapReq = bReq;
		final byte[] imgData = mBitmapReq.getByteArray();
		ImageServerInterface.UploadImage httpRequester;
		String fileName = null;
		
		// The name is a random UUID followed by the current millis, so every upload gets a
		// distinct name.
		fileName = UUID.randomUUID().toString() + DateTime.now().getMillis() + ".jpg";
		try 
		{
			// Without a logged-in user there is no token, so the request is reported as failed and
			// nothing is sent.
			httpRequester = ImageServerInterface.UploadImage.getInstance(
					AppConfiguration.getInstance().getUserLoginBean().getUserToken(),
					"IMAGE_SERVER_APP_KEY",
					imgData,
					fileName);
		} catch (UserNotLoginException e) {
			e.printStackTrace();
			afterReqFail(mBitmapReq);
			return;
		}
		// The timeout is derived from the image bytes by getImgTimeout rather than fixed, and is
		// logged before use.
		int timeout = getImgTimeout(imgData);
		L.v("timeout = " + timeout);

		ServerRequest.OnReceiveHttpResultListener networkListener = new ServerRequest.OnReceiveHttpResultListener() {
			@Override
			public void OnReceiveSuccHttpResult(String result_id, String resultJsonString) {
				// The raw body still has to pass CommonServerHandler before the URL is trusted as
				// a result.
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

	private void dealResult(String resultJsonString)
	{
		CommonServerHandler.Listener listener = new CommonServerHandler.Listener()
		{
			@Override
			protected void onResultSucc(RequestStatus requestStatus, String serverResult)
			{
				try {
					JSONObject jObj = new JSONObject(serverResult);
					// getString throws JSONException when ImageUrl is missing, and that exception
					// is turned into afterReqFail.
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
