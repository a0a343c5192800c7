/*
 * Stand-in for the USB Wi-Fi/BLE module on the serial link. The module is a device and is not
 * rebuilt here: this class answers the manager's frames as the module would, from the port state,
 * the BLE state byte and the advertisements that it is given.
 */
package usbmodule;

import java.nio.charset.StandardCharsets;

import rogo.iot.module.platform.IoTDataInOutHandler;
import rogo.iot.module.platform.callback.SuccessStatus;
import rogo.iot.module.utils.ByteBuilderUtil;
import rogo.iot.module.utils.ByteReaderUtil;

/**
 * Each call to write takes one whole request frame and reads the two-byte id and the command byte
 * that follow the four header bytes. Command 0x01 is answered with the state byte, and command
 * 0x02 has its payload echoed. When that payload's first byte is 1, the echo is followed by one
 * 0x03 frame per advertisement, all joined into a single onData call. Any other command gets no
 * reply.
 */
public class UsbWifiBleModuleStub extends IoTDataInOutHandler {

    /**
     * An advertisement that the module hears
     */
    public static class Advertisement {
        private final byte[] mac;
        private final byte addressType;
        private final int rssi;
        private final String name;
        private final byte flags;
        private final byte[] advData;

        public Advertisement(byte[] mac, byte addressType, int rssi, String name, byte flags, byte[] advData) {
            this.mac = mac;
            this.addressType = addressType;
            this.rssi = rssi;
            this.name = name;
            this.flags = flags;
            this.advData = advData;
        }

        /**
         * Payload of a 0x03 frame: mac, address type, rssi, name length, name, flags, data length, data
         */
        public byte[] toPayload() {
            byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
            ByteBuilderUtil payload = new ByteBuilderUtil(nameBytes.length + advData.length + 11);
            addBytes(payload, mac);
            payload.addByte(addressType);
            payload.addByte((byte) rssi);
            payload.addByte((byte) nameBytes.length);
            addBytes(payload, nameBytes);
            payload.addByte(flags);
            payload.addByte((byte) advData.length);
            addBytes(payload, advData);
            return payload.build();
        }
    }

    private final boolean portOpens;

    private final byte bleState;

    private final Advertisement[] advertisements;

    private final ByteReaderUtil reader = new ByteReaderUtil();

    private IoTDataInOutCallback callback;

    private IoTDataInOutHelper helper;

    public UsbWifiBleModuleStub(boolean portOpens, byte bleState, Advertisement... advertisements) {
        this.portOpens = portOpens;
        this.bleState = bleState;
        this.advertisements = advertisements;
    }

    /**
     * A frame: 0x72 0x67, length of what follows, id, command, payload, 0xFF
     */
    public static byte[] frame(int id, byte cmd, byte[] payload) {
        ByteBuilderUtil frame = new ByteBuilderUtil(payload.length + 8);
        frame.addByte((byte) 0x72);
        frame.addByte((byte) 0x67);
        frame.addShort(0);
        frame.addShort(id);
        frame.addByte(cmd);
        addBytes(frame, payload);
        frame.addByte((byte) 0xFF);
        frame.fillSizeShortAtIdx(2);
        return frame.build();
    }

    private static void addBytes(ByteBuilderUtil builder, byte[] bytes) {
        for (byte b : bytes) {
            builder.addByte(b);
        }
    }

    @Override
    public synchronized void write(byte[] data) {
        reader.init(data);
        reader.readBytes(4);
        int id = ((reader.readByte() & 255) << 8) | (reader.readByte() & 255);
        byte cmd = reader.readByte();
        byte[] payload = reader.readBytes(data.length - 8);

        ByteBuilderUtil reply = new ByteBuilderUtil(1024);
        switch (cmd) {
            case 0x01:
                addBytes(reply, frame(id, cmd, new byte[]{bleState}));
                break;
            case 0x02:
                addBytes(reply, frame(id, cmd, payload));
                if (payload[0] == 1) {
                    for (Advertisement advertisement : advertisements) {
                        addBytes(reply, frame(id, (byte) 0x03, advertisement.toPayload()));
                    }
                }
                break;
            default:
                return;
        }
        callback.onData(reply.build());
    }

    @Override
    public void write(byte[] data, long delayMs) {
        try {
            Thread.sleep(delayMs);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return;
        }
        write(data);
    }

    @Override
    public void connect(SuccessStatus statusCallback) {
        statusCallback.onStatus(portOpens);
    }

    @Override
    public void disconnect(SuccessStatus statusCallback) {
        if (statusCallback != null) {
            statusCallback.onStatus(true);
        }
    }

    @Override
    public void setDataInOutHelper(IoTDataInOutHelper dataOutHandle) {
        this.helper = dataOutHandle;
    }

    @Override
    public void setDataInOutCallback(IoTDataInOutCallback callback) {
        this.callback = callback;
    }
}
