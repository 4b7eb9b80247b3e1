package com.welbelia.utils.serverrequest;

/**
 * Where a call goes: the web service URL, its remote interface (part of the SOAP action) and the
 * master secret the requests carry. The system property merchant.server.url, when set, replaces
 * every web service URL at call time (the run and the tests point it at the local stand-in server).
 */
public class ServerOption {
    public static final String SERVER_URL_PROPERTY = "merchant.server.url";

    private final String mWebserviceUrl;
    private final String mRemoteInterface;
    private final String mMasterSecret;

    public ServerOption(String webserviceUrl, String remoteInterface) {
        this(webserviceUrl, remoteInterface, null);
    }

    public ServerOption(String webserviceUrl, String remoteInterface, String masterSecret) {
        mWebserviceUrl = webserviceUrl;
        mRemoteInterface = remoteInterface;
        mMasterSecret = masterSecret;
    }

    public String getWebserviceUrl() {
        String url = System.getProperty(SERVER_URL_PROPERTY);
        return url == null || url.isEmpty() ? mWebserviceUrl : url;
    }

    public String getRemoteInterface() {
        return mRemoteInterface;
    }

    public String getMasterSecret() {
        return mMasterSecret;
    }
}
