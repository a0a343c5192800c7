package rogo.iot.module.platform.ble.handler;

/**
 * Handles the BLE connections of a BLE module
 */
public abstract class IoTBleConnectionHandler {
}
