package org.ksoap2.transport;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import javax.net.ssl.HttpsURLConnection;

/**
 * SOAP over HTTPS to host:port/file, with the socket factory set on its service connection (ksoap2 stand-in).
 */
public class HttpsTransportSE extends HttpTransportSE {
    private final HttpsServiceConnectionSE serviceConnection = new HttpsServiceConnectionSE();

    public HttpsTransportSE(String host, int port, String file, int timeout) {
        super("https://" + host + ":" + port + file, timeout);
    }

    public HttpsServiceConnectionSE getServiceConnection() throws IOException {
        return serviceConnection;
    }

    @Override
    protected HttpURLConnection openConnection(URL target) throws IOException {
        HttpURLConnection connection = super.openConnection(target);
        // Applied to later HTTPS connections; ksoap2 instead sets it at once on its open
        // connection.
        if (connection instanceof HttpsURLConnection && serviceConnection.sslSocketFactory != null) {
            ((HttpsURLConnection) connection).setSSLSocketFactory(serviceConnection.sslSocketFactory);
        }
        return connection;
    }
}
