// Stand-in for the lvrenyang printer SDK's BTPrinting: a Bluetooth serial (SPP) link to a receipt printer, opened by address.
package com.lvrenyang.io;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class BTPrinting {
    private static final String TAG = "BTPrinting";
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private IOCallBack mCallBack;
    private BluetoothSocket mSocket;
    private OutputStream mOut;
    private volatile boolean mOpened;

    public void SetCallBack(IOCallBack callBack) {
        mCallBack = callBack;
    }

    /** Connects (blocking) to the printer with this Bluetooth address; reports OnOpen or OnOpenFailed. */
    public synchronized boolean Open(String address, Context context) {
        if (mOpened) {
            return true;
        }
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            if (adapter == null) {
                throw new IOException("no Bluetooth on this device");
            }
            adapter.cancelDiscovery();
            BluetoothDevice device = adapter.getRemoteDevice(address);
            mSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            mSocket.connect();
            mOut = mSocket.getOutputStream();
            mOpened = true;
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot open " + address, e);
            closeQuietly();
        }
        if (mCallBack != null) {
            if (mOpened) {
                mCallBack.OnOpen();
            } else {
                mCallBack.OnOpenFailed();
            }
        }
        return mOpened;
    }

    public synchronized void Close() {
        boolean wasOpened = mOpened;
        closeQuietly();
        if (wasOpened && mCallBack != null) {
            mCallBack.OnClose();
        }
    }

    public boolean IsOpened() {
        return mOpened;
    }

    /** Sends bytes to the printer; a failed write closes the link. Returns the count written, or -1. */
    public synchronized int Write(byte[] buffer, int offset, int count) {
        if (!mOpened) {
            return -1;
        }
        try {
            mOut.write(buffer, offset, count);
            mOut.flush();
            return count;
        } catch (IOException e) {
            Log.e(TAG, "write failed", e);
            Close();
            return -1;
        }
    }

    private void closeQuietly() {
        mOpened = false;
        mOut = null;
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
            mSocket = null;
        }
    }
}
