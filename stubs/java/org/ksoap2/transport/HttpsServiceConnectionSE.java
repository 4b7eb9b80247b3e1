package org.ksoap2.transport;

import javax.net.ssl.SSLSocketFactory;

/**
 * The HTTPS settings of an HttpsTransportSE: the socket factory its connections use (ksoap2 stand-in).
 */
public class HttpsServiceConnectionSE {
    SSLSocketFactory sslSocketFactory;

    public void setSSLSocketFactory(SSLSocketFactory sslSocketFactory) {
        this.sslSocketFactory = sslSocketFactory;
    }
}
