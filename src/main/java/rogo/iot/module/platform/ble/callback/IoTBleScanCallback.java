/*
 * Receives the fields of each advertisement that is reported while scanning.
 */
package rogo.iot.module.platform.ble.callback;

public interface IoTBleScanCallback {
    void onBleDeviceFound(String mac, byte addressType, String name, int rssi, byte[] advData);
}
