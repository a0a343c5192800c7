import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import evtania.UsbWifiBleExternalManager;
import rogo.iot.module.platform.callback.SuccessRequestCallback;
import usbmodule.UsbWifiBleModuleStub;
import usbmodule.UsbWifiBleModuleStub.Advertisement;

/**
 * Scans for BLE devices through the USB Wi-Fi/BLE module stand-in, which hears two advertisements
 */
public class ScanExample {

    public static void main(String[] args) throws InterruptedException {
        UsbWifiBleModuleStub module = new UsbWifiBleModuleStub(true, (byte) 1,
                new Advertisement(new byte[]{(byte) 0xC4, 0x7C, (byte) 0x8D, 0x6A, 0x12, 0x01}, (byte) 0, -58,
                        "Door sensor", (byte) 6, new byte[]{0x02, 0x01, 0x06}),
                new Advertisement(new byte[]{(byte) 0xA4, (byte) 0xC1, 0x38, 0x05, 0x7E, 0x22}, (byte) 1, -71,
                        "Thermometer", (byte) 6, new byte[]{0x03, 0x03, 0x1A, 0x18}));

        UsbWifiBleExternalManager manager = new UsbWifiBleExternalManager();
        CountDownLatch found = new CountDownLatch(2);
        manager.setScanCallback((mac, addressType, name, rssi, advData) -> {
            StringBuilder hex = new StringBuilder();
            for (byte b : advData) {
                // %02x on a byte prints it unsigned in two lower-case digits, so (byte) 0xC4 gives
                // c4 and 0x06 gives 06.
                hex.append(String.format("%02x", b));
            }
            System.out.println("Found " + mac + " \"" + name + "\" rssi " + rssi + " data " + hex);
            found.countDown();
        });

        manager.connect(module, new SuccessRequestCallback() {
            @Override
            public void onSuccess() {
                System.out.println("Connected to the module");
            }

            @Override
            public void onFailure(int code, String message) {
                System.out.println("Connect failed: " + code + " " + message);
            }
        });

        CountDownLatch state = new CountDownLatch(1);
        manager.requestState(ready -> state.countDown());
        // The result of the timed await is ignored, so the line below also runs when no state
        // arrives within 5 seconds.
        state.await(5, TimeUnit.SECONDS);
        System.out.println("BLE ready: " + manager.isBleReady());

        manager.requestStart();
        found.await(5, TimeUnit.SECONDS);
        manager.requestStop();
    }
}
