/*
 * A BLE connection handler for the USB module. It is built with the manager and a data handler,
 * which it stores, and its packet entry point only writes a debug line.
 */
package evtania;

import rogo.iot.module.platform.ILogR;
import rogo.iot.module.platform.IoTDataInOutHandler;
import rogo.iot.module.platform.ble.handler.IoTBleConnectionHandler;

/**
 * BLE connection handler of the USB Wi-Fi/BLE module: receives the packets whose command is not
 * state, scan or advertisement
 */
public class UsbBleConnectionHandler extends IoTBleConnectionHandler {

    private final String TAG = "UsbBleConnectionHandler";

    private final UsbWifiBleExternalManager manager;

    private final IoTDataInOutHandler dataHandler;

    public UsbBleConnectionHandler(UsbWifiBleExternalManager manager, IoTDataInOutHandler dataHandler) {
        this.manager = manager;
        this.dataHandler = dataHandler;
    }

    /**
     * Only logs the packet. With id 7, cmd 0x04 and payload {0x0A, 0xFF}, the line reads "Packet :
     * 7, CMD 04, Payload : 0aff". The payload must not be null, because the loop reads its length.
     */
    public void handlePacket(int id, byte cmd, byte[] payload) {
        StringBuilder hex = new StringBuilder();
        for (byte b : payload) {
            hex.append(String.format("%02x", b));
        }
        ILogR.D(TAG, String.format("Packet : %d, CMD %02x, Payload : %s", id, cmd, hex));
    }
}
