/*
 * Runs SOAP calls against a configured web service and reports each outcome to a listener on the
 * main thread. The shared instance holds a default ServerOption set by init. createBuilder gathers
 * one call's request, server, timeout, debug flag, dialog and listener, and start hands the
 * blocking call to a pool of daemon threads. call builds the SoapObject from the request's
 * arguments, sends it and reads the result property from the reply. Every failure, including a
 * missing request or option, reaches the listener as a fail result carrying the exception's
 * message.
 */
package com.welbelia.utils.serverrequest;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * Sends a HttpRequestable to the web service as a SOAP 1.1 call (namespace http://tempuri.org/,
 * action http://tempuri.org/[remote interface]/[method]) and hands the [method]Result string on.
 */
public class ServerRequest {
    private static final String TAG = ServerRequest.class.getSimpleName();
    public static final String NAMESPACE = "http://tempuri.org/";
    public static final int DEFAULT_TIMEOUT = 30 * 1000;

    public interface OnReceiveHttpResultListener {
        void OnReceiveSuccHttpResult(String requestTag, String result);

        void OnReceiveFailHttpResult(String requestTag, String result);
    }

    private static final ServerRequest sInstance = new ServerRequest();

    /**
     * The cached pool adds a thread for each concurrent call and reuses idle ones; daemon threads
     * do not keep the process alive.
     */
    private static final ExecutorService sExecutor = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, "ServerRequest");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Builders read this only when start runs, so init must come before start, not necessarily
     * before createBuilder.
     */
    private ServerOption mServerOption;

    public static ServerRequest getInstance() {
        return sInstance;
    }

    /**
     * The server every builder of this instance talks to.
     */
    public void init(ServerOption serverOption) {
        mServerOption = serverOption;
    }

    public ServerRequestBuilder createBuilder(Context context, HttpRequestable httpRequester) {
        return new ServerRequestBuilder(context, httpRequester);
    }

    /**
     * One blocking SOAP call; returns the [method]Result text (null when the reply has none).
     */
    public static String call(ServerOption option, HttpRequestable requestable, int timeout, boolean debug) throws IOException {
        String methodName = requestable.getMethodName();
        SoapObject request = new SoapObject(NAMESPACE, methodName);
        RequestArg[] args = requestable.getHttpRequestArgs();
        if (args != null) {
            for (RequestArg arg : args) {
                request.addProperty(arg.getName(), arg.getValue());
            }
        }
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        envelope.dotNet = true;
        envelope.setOutputSoapObject(request);
        // Registering MarshalBase64 lets byte[] argument values be sent as base64.
        new MarshalBase64().register(envelope);

        HttpTransportSE transport = new HttpTransportSE(option.getWebserviceUrl(), timeout);
        transport.debug = debug;
        try {
            transport.call(NAMESPACE + option.getRemoteInterface() + "/" + methodName, envelope);
        } catch (XmlPullParserException e) {
            // Parse errors are rethrown as IOException, so callers handle a single exception type.
            throw new IOException(e);
        }
        if (debug) {
            Log.d(TAG, methodName + " -> " + transport.requestDump);
            Log.d(TAG, methodName + " <- " + transport.responseDump);
        }
        // Reads the property named after the method with Result appended, for example
        // GetListResult for GetList; a null value returns null rather than the text "null".
        Object result = ((SoapObject) envelope.bodyIn).getProperty(methodName + "Result");
        return result == null ? null : String.valueOf(result);
    }

    public class ServerRequestBuilder {
        private final Context mContext;
        private HttpRequestable mHttpRequester;
        private boolean mDebugMode;
        /**
         * Timeout in milliseconds for the HTTP transport; 30 seconds unless setTimeout changes it.
         */
        private int mTimeout = DEFAULT_TIMEOUT;
        private TranProgressDialog mTranProgressDialog;
        private OnReceiveHttpResultListener mListener;
        private ServerOption mOption;

        ServerRequestBuilder(Context context, HttpRequestable httpRequester) {
            mContext = context;
            mHttpRequester = httpRequester;
        }

        /**
         * The server this call goes to instead of the one given to init.
         */
        public ServerRequestBuilder setServerOption(ServerOption serverOption) {
            mOption = serverOption;
            return this;
        }

        public ServerRequestBuilder setHttpRequester(HttpRequestable httpRequester) {
            mHttpRequester = httpRequester;
            return this;
        }

        /**
         * Logs the request and the reply.
         */
        public ServerRequestBuilder setDebugMode() {
            mDebugMode = true;
            return this;
        }

        public ServerRequestBuilder setTimeout(int timeout) {
            mTimeout = timeout;
            return this;
        }

        /**
         * Shown while the call runs; null shows nothing.
         */
        public ServerRequestBuilder setTranProgressDialogSerReqListener(TranProgressDialog tranProgressDialog) {
            mTranProgressDialog = tranProgressDialog;
            return this;
        }

        public ServerRequestBuilder setOnReceiveHttpResultListener(OnReceiveHttpResultListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Runs the call off the main thread; the listener hears the outcome on the main thread.
         */
        public void start() {
            // The request, server and tag are fixed here. The timeout and debug flag are read when
            // the background task runs, and the dialog and listener when the main-thread post
            // runs.
            final HttpRequestable requester = mHttpRequester;
            final ServerOption option = mOption != null ? mOption : mServerOption;
            // The tag is the request's type tag, else its method name, or null when there is no
            // request.
            final String tag = requester == null ? null
                    : requester.getTypeTag() != null ? requester.getTypeTag() : requester.getMethodName();
            // The handler is bound to the main looper, so results arrive there whichever thread
            // calls start.
            final Handler handler = new Handler(Looper.getMainLooper());
            if (mTranProgressDialog != null) {
                // The dialog is shown on the calling thread before the work is queued.
                mTranProgressDialog.show();
            }
            sExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    String result = null;
                    String error = null;
                    try {
                        if (requester == null || option == null) {
                            // A missing request or server becomes an IOException so it follows the
                            // same failure path as a failed call.
                            throw new IOException(requester == null ? "no request" : "ServerRequest not initialised");
                        }
                        result = call(option, requester, mTimeout, mDebugMode);
                    } catch (Exception e) {
                        Log.w(TAG, tag + " failed", e);
                        // String.valueOf turns a null message into the text "null", so error is
                        // non-null on every failure; a bare exception still ends in
                        // OnReceiveFailHttpResult with "null".
                        error = String.valueOf(e.getMessage());
                    }
                    final String finalResult = result;
                    final String finalError = error;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is dismissed whether or not a listener is set, and only
                            // if it is still showing.
                            if (mTranProgressDialog != null && mTranProgressDialog.isShowing()) {
                                mTranProgressDialog.dismiss();
                            }
                            if (mListener == null) {
                                return;
                            }
                            if (finalError == null) {
                                // Success can carry a null result when the reply had no value.
                                mListener.OnReceiveSuccHttpResult(tag, finalResult);
                            } else {
                                mListener.OnReceiveFailHttpResult(tag, finalError);
                            }
                        }
                    });
                }
            });
        }
    }
}
