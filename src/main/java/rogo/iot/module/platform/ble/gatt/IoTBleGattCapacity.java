/*
 * Levels of GATT connection capability a device may have.
 */
package rogo.iot.module.platform.ble.gatt;

/**
 * Các khả năng kết nối của một thiết bị
 */
public enum  IoTBleGattCapacity {
    NONE,
    BLE_CLIENT,
    BLE_CLIENT_SERVER
}
