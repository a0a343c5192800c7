package evtania;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import rogo.iot.module.platform.callback.SuccessRequestCallback;
import usbmodule.UsbWifiBleModuleStub;
import usbmodule.UsbWifiBleModuleStub.Advertisement;

class UsbWifiBleExternalManagerTest {

    /**
     * The module stand-in, keeping what the manager writes and the callback that it sets
     */
    static class RecordingModule extends UsbWifiBleModuleStub {
        /**
         * Each array the manager passes to write, in order, so index 0 is the first request. A
         * CopyOnWriteArrayList lets the test thread read the list while another thread adds to it.
         */
        final List<byte[]> written = new CopyOnWriteArrayList<>();
        /**
         * Kept so that tests can push bytes straight into the manager with callback.onData, as if
         * the module had sent them.
         */
        IoTDataInOutCallback callback;

        RecordingModule(boolean portOpens, int bleState, Advertisement... advertisements) {
            super(portOpens, (byte) bleState, advertisements);
        }

        @Override
        public void write(byte[] data) {
            written.add(data);
            super.write(data);
        }

        @Override
        public void setDataInOutCallback(IoTDataInOutCallback callback) {
            this.callback = callback;
            super.setDataInOutCallback(callback);
        }
    }

    /**
     * JUnit builds a new test instance for each test method, so every test gets its own manager
     * and its own queue.
     */
    private final UsbWifiBleExternalManager manager = new UsbWifiBleExternalManager();

    private final BlockingQueue<String> found = new LinkedBlockingQueue<>();

    private static String connect(UsbWifiBleExternalManager manager, RecordingModule module) {
        String[] result = new String[1];
        manager.connect(module, new SuccessRequestCallback() {
            @Override
            public void onSuccess() {
                result[0] = "success";
            }

            @Override
            public void onFailure(int code, String message) {
                result[0] = code + " " + message;
            }
        });
        // The result is read as soon as connect returns, so this helper sees only a callback made
        // during connect. A later callback would leave null.
        return result[0];
    }

    private static Boolean requestState(UsbWifiBleExternalManager manager) throws InterruptedException {
        BlockingQueue<Boolean> status = new LinkedBlockingQueue<>();
        manager.requestState(status::add);
        // Gives null after 2 seconds without a status, so a missing reply fails the assertion
        // instead of hanging.
        return status.poll(2, TimeUnit.SECONDS);
    }

    private static Advertisement advertisement(int last, int rssi, String name, byte... advData) {
        // Uses MAC AA:BB:CC:01:02 followed by last, with address type 1 and flags 6. For example,
        // last 0x10 gives AA:BB:CC:01:02:10, as the scan test expects.
        return new Advertisement(new byte[]{(byte) 0xAA, (byte) 0xBB, (byte) 0xCC, 0x01, 0x02, (byte) last},
                (byte) 1, rssi, name, (byte) 6, advData);
    }

    private static byte[] frame(int id, String name) {
        // Builds an advertisement frame, command 0x03, whose id is also the last byte of its MAC.
        // It uses rssi -40 and carries no advertisement data.
        return UsbWifiBleModuleStub.frame(id, (byte) 3, advertisement(id, -40, name).toPayload());
    }

    private static byte[] concat(byte[] first, byte[] second) {
        byte[] both = new byte[first.length + second.length];
        System.arraycopy(first, 0, both, 0, first.length);
        System.arraycopy(second, 0, both, first.length, second.length);
        return both;
    }

    @Test
    void connectReportsSuccessOrWhyItFailed() {
        assertEquals("success", connect(manager, new RecordingModule(true, 1)));
        assertTrue(manager.isConnected());
        assertNotNull(manager.getConnectionHandler());

        UsbWifiBleExternalManager closed = new UsbWifiBleExternalManager();
        assertEquals("-1 connect failure", connect(closed, new RecordingModule(false, 1)));
        assertFalse(closed.isConnected());
        assertNull(closed.getConnectionHandler());

        // A null module gives a different failure message, here on the manager that already
        // failed.
        assertEquals("-1 Open usb in out data handler failure", connect(closed, null));
    }

    @Test
    void stateFollowsTheModuleAndIsNotRequestedOnceDisconnected() throws InterruptedException {
        RecordingModule module = new RecordingModule(true, 1);
        connect(manager, module);
        assertEquals(true, requestState(manager));
        assertTrue(manager.isBleReady());
        // Decoded: 72 67 is the start, then length 5 (two id bytes, the command, one payload byte
        // and the end byte), id 1, command 0x01, payload 01 and end byte 0xFF.
        assertArrayEquals(new byte[]{0x72, 0x67, 0x00, 0x05, 0x00, 0x01, 0x01, 0x01, (byte) 0xFF}, module.written.get(0));

        manager.markDisconnected();
        // Once the manager is marked disconnected, the state request must not be written, so the
        // list stays at the one frame written above.
        manager.requestState(status -> { });
        assertEquals(1, module.written.size());

        UsbWifiBleExternalManager off = new UsbWifiBleExternalManager();
        connect(off, new RecordingModule(true, 0));
        assertEquals(false, requestState(off));
        assertFalse(off.isBleReady());
    }

    @Test
    void scanWritesOnlyWhenReadyAndReportsEachAdvertisement() throws InterruptedException {
        UsbWifiBleExternalManager off = new UsbWifiBleExternalManager();
        RecordingModule notReady = new RecordingModule(true, 0);
        connect(off, notReady);
        assertEquals(false, requestState(off));
        // Neither start nor stop is written while the module reports state byte 0; only the state
        // request is.
        off.requestStart();
        off.requestStop();
        assertEquals(1, notReady.written.size());

        RecordingModule module = new RecordingModule(true, 1,
                advertisement(0x10, -60, "Lamp", (byte) 0x02, (byte) 0x01, (byte) 0x06),
                advertisement(0x20, -75, "Sensor", (byte) 0x03, (byte) 0x03, (byte) 0x1A, (byte) 0x18));
        manager.setScanCallback((mac, addressType, name, rssi, advData) -> {
            StringBuilder hex = new StringBuilder();
            for (byte b : advData) {
                hex.append(String.format("%02x", b));
            }
            found.add(mac + " " + addressType + " " + name + " " + rssi + " " + hex);
        });
        connect(manager, module);
        assertEquals(true, requestState(manager));
        manager.requestStart();
        assertEquals("AA:BB:CC:01:02:10 1 Lamp -60 020106", found.poll(2, TimeUnit.SECONDS));
        assertEquals("AA:BB:CC:01:02:20 1 Sensor -75 03031a18", found.poll(2, TimeUnit.SECONDS));

        manager.requestStop();
        // Frame 2 follows the state request at index 0 and start at index 1. It is id 3, command
        // 0x02 with payload 0, which means stop; start was the same command with payload 1.
        assertArrayEquals(new byte[]{0x72, 0x67, 0x00, 0x05, 0x00, 0x03, 0x02, 0x00, (byte) 0xFF}, module.written.get(2));
    }

    @Test
    void framesWithAWrongEndOrShortLengthAreDroppedAndSplitFramesJoined() throws InterruptedException {
        RecordingModule module = new RecordingModule(true, 1);
        manager.setScanCallback((mac, addressType, name, rssi, advData) -> {
            if (name.equals("G")) {
                throw new IllegalStateException("callback failure");
            }
            found.add(name);
        });
        connect(manager, module);

        byte[] wrongEnd = frame(2, "B");
        // B's end byte is no longer 0xFF. Only A must come out, and C being the next name polled
        // shows that B was dropped.
        wrongEnd[wrongEnd.length - 1] = 0x00;
        module.callback.onData(concat(frame(1, "A"), wrongEnd));
        assertEquals("A", found.poll(2, TimeUnit.SECONDS));

        byte[] shortLength = frame(4, "D");
        // Lowers the length field from 0x10 to 3. The 0x10 counts 2 id bytes, 1 command byte, a
        // 12-byte payload for a one-letter name and 1 end byte. Afterwards the length no longer
        // matches the frame, and D must be dropped.
        shortLength[3] = 0x03;
        module.callback.onData(concat(frame(3, "C"), shortLength));
        assertEquals("C", found.poll(2, TimeUnit.SECONDS));

        byte[] split = frame(6, "F");
        // Only the first 10 bytes of F arrive with E. F must be reported once the rest arrives in
        // a later onData call, so a partial frame is kept between reads.
        module.callback.onData(concat(frame(5, "E"), Arrays.copyOf(split, 10)));
        assertEquals("E", found.poll(2, TimeUnit.SECONDS));
        module.callback.onData(Arrays.copyOfRange(split, 10, split.length));
        assertEquals("F", found.poll(2, TimeUnit.SECONDS));

        // G's callback throws, yet H must still be reported. The empty poll that follows shows
        // that nothing else turns up, including the dropped B and D.
        module.callback.onData(frame(7, "G"));
        module.callback.onData(frame(8, "H"));
        assertEquals("H", found.poll(2, TimeUnit.SECONDS));
        assertNull(found.poll(100, TimeUnit.MILLISECONDS));
    }
}
