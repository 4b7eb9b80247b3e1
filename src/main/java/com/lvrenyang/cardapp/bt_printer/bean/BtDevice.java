package com.lvrenyang.cardapp.bt_printer.bean;

/**
 * A Bluetooth device found or paired: its name and MAC address.
 */
public class BtDevice {
    private String mBtDeviceName;
    private String mBtDeviceAddress;

    public String getBtDeviceName() {
        return mBtDeviceName;
    }

    public void setBtDeviceName(String btDeviceName) {
        mBtDeviceName = btDeviceName;
    }

    public String getBtDeviceAddress() {
        return mBtDeviceAddress;
    }

    public void setBtDeviceAddress(String btDeviceAddress) {
        mBtDeviceAddress = btDeviceAddress;
    }
}
