/*
 * Subclass of MultiImageUploader that keeps the current user and a server request builder, both
 * supplied when it is built. Only the context is handed up to the superclass.
 */
package com.welbelia.mainland.cic_merchant.function.order_manager.util;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.welbelia.mainland.publibs.compoundview.multiImageWidget.MultiImageCv;
import com.welbelia.mainland.publibs.imagemodule.MultiImageUploader;
import com.welbelia.mainland.publibs.personalcenter.User;
import com.welbelia.utils.serverrequest.ServerRequest;

public class EcMultiImageUploader extends MultiImageUploader {
    private MultiImageUploader.BitmapReq mBitmapReq;

    private ServerRequest.ServerRequestBuilder mBuilder;

   private  User mUser;

    /**
     * The fragment and multi-image view arguments are not stored by this class. The user and
     * builder are kept in fields so this subclass can reach them after construction.
     */
    public EcMultiImageUploader(Context context, Fragment fragment, MultiImageCv multiImageCv, User user, ServerRequest.ServerRequestBuilder builder) {
        super(context);
        mUser = user;
        mBuilder = builder;
    }

    @Override
    protected void req2UploadImg(BitmapReq req) {

    }

    private void dealResult(String url) {

    }
}
