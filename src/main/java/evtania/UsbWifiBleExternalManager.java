/*
 * Talks to an external BLE peripheral through an IoTDataInOutHandler using framed bytes: 0x72
 * 0x67, a big-endian 16-bit length, a 16-bit id, a command byte, the payload and a 0xFF end mark.
 * dataInCallback copies incoming chunks into a queue, and one worker thread feeds them to
 * parseBytes; the parser keeps its state in fields, so a frame may span chunks. dispatch answers
 * requestState on command 1, reports scan results on command 3 and passes every other command to
 * UsbBleConnectionHandler. connect must succeed first; the status reply then sets bleState, which
 * gates requestStart and requestStop, and all outgoing frames share one builder under writeLock.
 */
package evtania;

import java.util.LinkedList;

import rogo.iot.module.platform.ILogR;
import rogo.iot.module.platform.IoTDataInOutHandler;
import rogo.iot.module.platform.ble.callback.IoTBleScanCallback;
import rogo.iot.module.platform.ble.handler.IoTBleConnectionHandler;
import rogo.iot.module.platform.callback.SuccessRequestCallback;
import rogo.iot.module.platform.callback.SuccessStatus;
import rogo.iot.module.utils.ArrayUtil;
import rogo.iot.module.utils.ByteBuilderUtil;
import rogo.iot.module.utils.ByteReaderUtil;

public class UsbWifiBleExternalManager {

    private final String TAG = "UsbWifiBleExternalManager";

    private final byte END_MARK = (byte) 0xFF;

    private final byte HEADER_1 = 0x72;
    private final byte HEADER_2 = 0x67;

    private byte lenHigh = 0;

    /**
     * Set by the result of connect and cleared by markDisconnected; among the requests, only
     * requestState checks it.
     */
    private boolean connected = false;

    private final Object dataLock = new Object();

    /**
     * Serializes use of the shared builder so that concurrent requests cannot mix their bytes into
     * one frame.
     */
    private Object writeLock = new Object();

    private ByteReaderUtil reader;

    private ByteBuilderUtil builder;

    private byte[] payload;

    private int payloadIndex;

    /**
     * 0–1 is the header, 2–3 the length, 4–5 the id, 6 the command, and 7 and above the body; it
     * is reset to 0 after each frame or error.
     */
    private int parseState;
    /**
     * Counts the bytes still expected in the current frame; the length covers id (2), command (1),
     * payload and end mark (1), so the payload holds length − 4 bytes.
     */
    private int remaining = 0;

    private byte idHigh;
    private byte idLow;

    private byte cmd;

    private int seqCounter = 0;

    /**
     * Holds the status byte from the last command 1 reply when it was 1, 2 or 3, and 0 otherwise;
     * only 1 lets requestStart and requestStop send.
     */
    private byte bleState = 0x00;

    private IoTBleScanCallback scanCallback;

    /**
     * Phân tích các byte lấy đươc từ thiết bị ngoài
     *
     * @param dataIn
     */
    private void parseBytes(byte[] dataIn) {

        printHex(dataIn);

        for (byte b : dataIn) {
            switch (this.parseState) {
                case 0:
                    if (b == HEADER_1) {
                        this.parseState++;
                    }
                    break;
                case 1:
                    if (b == HEADER_2) {
                        this.parseState++;
                    } else {
                        this.parseState = 0;
                    }
                    break;
                case 2:
                    this.lenHigh = b;
                    this.parseState++;
                    break;
                case 3:
                    this.remaining = toInt16(lenHigh, b);
                    // A length below 4 cannot cover the id, command and end mark, so the parser
                    // resets and the return drops the rest of this chunk.
                    if (this.remaining < 4) {
                        this.parseState = 0;
                        return;
                    }
                    this.parseState++;
                    break;
                case 4:
                    this.idHigh = b;
                    this.remaining--;
                    this.parseState++;
                    break;

                case 5:
                    this.idLow = b;

                    this.remaining--;
                    this.parseState++;
                    break;
                case 6:
                    this.cmd = b;
                    this.remaining--;
                    this.parseState++;
                    break;
                // With length 6, remaining is 3 here; this byte makes it 2, sizes payload to 2, is
                // stored as payload[0] and leaves 1; the next byte fills payload[1], and the sixth
                // must be 0xFF. With length 4, this byte is itself the end mark.
                case 7:
                    this.remaining--;
                    this.payload = new byte[this.remaining];
                    this.parseState++;
                    this.payloadIndex = 0;
                    // falls through: this byte is handled as payload
                default:
                    if (this.remaining > 0) {
                        payload[payloadIndex] = b;
                        payloadIndex++;
                    } else {
                        this.parseState = 0;
                        // A wrong end mark drops the frame and, through return, the rest of the
                        // chunk; parsing then resumes by hunting for the header.
                        if (b != END_MARK) {
                            return;
                        }

                        dispatch(toInt16(idHigh, idLow), cmd, payload);

                    }

                    this.remaining--;
                    break;
            }
        }
    }

    private LinkedList<byte[]> pending = new LinkedList<>();
    private boolean idle = true;

    private final IoTDataInOutHandler.IoTDataInOutCallback dataInCallback = data -> {

        synchronized (dataLock) {
            pending.add(ArrayUtil.cloneByteArray(data));
            // A worker starts only when none is running, so chunks are parsed in arrival order and
            // the parser fields are used by one thread at a time.
            if(!idle) return;
            idle = false;
        }
        new Thread( () -> {
            while(true){
                byte[] next;
                synchronized (dataLock) {
                    // idle is set under the same lock as add, so a chunk queued while this worker
                    // is leaving is either taken here or starts a new worker.
                    if(pending.isEmpty()) {
                        idle = true;
                        break;
                    }
                    next = pending.removeFirst();
                }
                try {
                    parseBytes(next);
                } catch (RuntimeException e) {
                    ILogR.D(TAG, "parse failure", e.toString());
                }
            }
        }).start();

    };


    private IoTDataInOutHandler dataHandler;

    private UsbBleConnectionHandler connectionHandler;
    public UsbWifiBleExternalManager() {
        this.reader = new ByteReaderUtil();
        this.builder = new ByteBuilderUtil(255);
    }

    private void dispatch(int id, byte cmd, byte[] payload) {

        String hexS = "";
        for(byte b : payload){
            hexS += String.format("%02x", b);
        }

        switch (cmd) {
            case 1:
                if(statusCallback != null) {

                    // One reply completes one request: the callback is cleared either way, and a
                    // reply with no pending callback leaves bleState unchanged.
                    switch (payload[0]) {
                        case 1:
                        case 2:
                        case 3:
                            bleState = payload[0];
                            statusCallback.onStatus(true);
                            statusCallback = null;
                            break;

                        default:
                            bleState = 0;
                            statusCallback.onStatus(false);
                            statusCallback = null;

                            break;
                    }
                }
                break;
            case 2:
                break;

            case 3:
                // The scan record is read in order: MAC, address type, RSSI, name length and name,
                // a flags byte, then advertising length and data.
                if(scanCallback != null){
                    reader.init(payload);
                    String macS = reader.readMac();
                    byte addType = reader.readByte();//address type

                    int rssi = reader.readByteInt();

                    int nameLn = reader.readByteInt();
                    String name = reader.readString(nameLn, false);
                    int flags = reader.readByteInt();

                    int advLn = reader.readByteInt();

                    byte[] advData = reader.readBytes(advLn);// read data


                    scanCallback.onBleDeviceFound(macS, addType, name, rssi, advData);
                }

                break;
            default:
                if(connectionHandler != null) {
                    connectionHandler.handlePacket(id, cmd, payload);
                }
                break;
        }
        ILogR.D(TAG, String.format("Receiver Data : %d, CMD %02x, Payload : %s", id, cmd, hexS));


    }

    public void setScanCallback(IoTBleScanCallback scanCallback) {
        this.scanCallback = scanCallback;
    }

    public IoTBleConnectionHandler getConnectionHandler() {
        return connectionHandler;
    }

    public void connect(IoTDataInOutHandler dataHandler, SuccessRequestCallback successRequestCallback){

        if(this.dataHandler != null){
            this.dataHandler.disconnect(null);
        }
        this.dataHandler = dataHandler;

        if(this.dataHandler != null){
            this.dataHandler.setDataInOutCallback(dataInCallback);

            this.dataHandler.connect(
                    succ -> {
                        this.connected = succ;
                        if(succ){
                            connectionHandler = new UsbBleConnectionHandler(this, this.dataHandler);
                            successRequestCallback.onSuccess();
                        }
                        else successRequestCallback.onFailure(-1, "connect failure");
                    }
            );

        }else successRequestCallback.onFailure(-1, "Open usb in out data handler failure");

    }


    private SuccessStatus statusCallback;
    public void requestState(SuccessStatus statusCallback) {
        synchronized (writeLock) {
            // When not connected, nothing is sent and the callback is never called; a second call
            // before the reply replaces the first callback.
            if (connected) {
                this.statusCallback = statusCallback;

                beginPacket((byte) 0x01);
                builder.addByte((byte) 1);
                finishAndWrite();
            }
        }

    }

    public void requestStart() {
        synchronized (writeLock) {
            // Command 0x02 with payload 1 starts and payload 0 stops; both are skipped unless the
            // last status was exactly 1.
            if (bleState == 0x01) {
                beginPacket((byte) 0x02);
                builder.addByte((byte) 0x01);
                finishAndWrite();
            }
        }
    }

    public void requestStop() {
        synchronized (writeLock) {
            if (bleState == 0x01) {
                beginPacket((byte) 0x02);
                builder.addByte((byte) 0x00);
                finishAndWrite();
            }
        }
    }

    public void markDisconnected() {

        connected = false;

    }

    public boolean isConnected() {

        return connected;
    }

    public byte getBleState() {
        return bleState;
    }

    public boolean isBleReady() {
        return bleState == 0x01;
    }

    /**
     * Combines two bytes big-endian, and masking prevents sign extension: 0x01 and 0x2C give 300,
     * and 0xFF 0xFF gives 65535.
     */
    private int toInt16(byte b, byte b2) {
        return ((b & 255) << 8) + (b2 & 255);
    }

    protected synchronized int nextSequence() {
        this.seqCounter++;
        return this.seqCounter;
    }

    private void printHex(byte[] data){
        String hexString = "";
        for(byte b : data){
            hexString += String.format("%02x", b);
        }
        System.out.println("printHex::  "+hexString);
    }

    /**
     * Starts a frame: the header, a zero length placeholder at index 2, the sequence number in the
     * id slot, then the command byte; callers then add the payload and call finishAndWrite.
     */
    private void beginPacket(byte b) {
        this.builder.reset();
        this.builder.addByte(HEADER_1);
        this.builder.addByte(HEADER_2);
        this.builder.addShort(0);
        this.builder.addShort(nextSequence());
        this.builder.addByte(b);
    }


    /**
     * Appends the end mark, fills the length at index 2 once the frame is complete, and writes the
     * frame; dataHandler must already be set by connect.
     */
    private void finishAndWrite() {

        this.builder.addByte(END_MARK);
        this.builder.fillSizeShortAtIdx(2);
        dataHandler.write(this.builder.build());
    }

}
