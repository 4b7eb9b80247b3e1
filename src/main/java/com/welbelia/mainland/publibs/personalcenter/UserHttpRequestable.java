package com.welbelia.mainland.publibs.personalcenter;

import com.welbelia.utils.serverrequest.HttpRequestable;
import com.welbelia.utils.serverrequest.RequestArg;

/**
 * A request sent on behalf of a user: the user's UserToken goes first, then the request's own
 * arguments.
 */
public abstract class UserHttpRequestable implements HttpRequestable {
    protected final User mUser;

    public UserHttpRequestable(User user) {
        mUser = user;
    }

    protected abstract RequestArg[] getInterfaceArgs();

    @Override
    public RequestArg[] getHttpRequestArgs() {
        RequestArg[] own = getInterfaceArgs();
        RequestArg[] args = new RequestArg[own.length + 1];
        args[0] = new RequestArg("UserToken", mUser.getUserToken());
        System.arraycopy(own, 0, args, 1, own.length);
        return args;
    }
}
