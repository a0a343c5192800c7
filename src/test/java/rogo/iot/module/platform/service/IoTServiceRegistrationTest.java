/*
 * Checks that building an IoTServiceDevice or an IoTServiceDev registers the newest instance in a
 * static slot, which getDevIoT or getServiceDev return. Each instance still keeps its own
 * configuration and MAC. The Mockito mocks use useConstructor with CALLS_REAL_METHODS, so the real
 * constructors run and registration happens during construction itself. Only the configuration's
 * MAC is stubbed.
 */
package rogo.iot.module.platform.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.mockito.Mockito.CALLS_REAL_METHODS;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import org.junit.jupiter.api.Test;

import rogo.iot.module.platform.service.device.IoTServiceDev;
import rogo.iot.module.platform.service.device.IoTServiceDevCallback;
import rogo.iot.module.platform.service.device.IoTServiceDevCfg;

class IoTServiceRegistrationTest {

    private static IoTServiceDevCfg configuration(String mac) {
        IoTServiceDevCfg cfg = mock(IoTServiceDevCfg.class);
        // Only getMacAddress is stubbed; any other call on this configuration gets Mockito's
        // default answer, such as null, 0 or false.
        when(cfg.getMacAddress()).thenReturn(mac);
        return cfg;
    }

    private static IoTServiceDevice<?> serviceDevice(IoTServiceDevCfg cfg, IoTServiceDevice.IoTServiceDeviceCallback handler) {
        // Runs the real constructor with cfg and handler, and real code for every method, on a
        // class that the test never subclasses by hand.
        return mock(IoTServiceDevice.class, withSettings().useConstructor(cfg, handler).defaultAnswer(CALLS_REAL_METHODS));
    }

    private static IoTServiceDev<?, ?> serviceDev(IoTServiceDevCfg cfg) {
        return mock(IoTServiceDev.class, withSettings()
                .useConstructor(cfg, mock(IoTServiceDevCallback.class)).defaultAnswer(CALLS_REAL_METHODS));
    }

    @Test
    void builtServiceDeviceIsRegisteredAndKeepsItsOwnConfiguration() {
        IoTServiceDevCfg firstCfg = configuration("AA:AA:AA:AA:AA:01");
        IoTServiceDevice.IoTServiceDeviceCallback handler = mock(IoTServiceDevice.IoTServiceDeviceCallback.class);
        IoTServiceDevice<?> first = serviceDevice(firstCfg, handler);
        // No other call is made, so construction alone must register the instance.
        assertSame(first, IoTServiceDevice.getDevIoT());
        assertSame(handler, first.getServiceHandler());

        IoTServiceDevice<?> second = serviceDevice(configuration("BB:BB:BB:BB:BB:02"), handler);
        // The second instance replaces the first in the slot, while the first still reads its MAC
        // from its own configuration.
        assertSame(second, IoTServiceDevice.getDevIoT());
        assertEquals("AA:AA:AA:AA:AA:01", first.getLocalDevMac());
        assertSame(firstCfg, first.getDeviceConfiguration());
        assertEquals("BB:BB:BB:BB:BB:02", second.getLocalDevMac());

        // setDevIoT can put an earlier instance back in the slot.
        IoTServiceDevice.setDevIoT(first);
        assertSame(first, IoTServiceDevice.getDevIoT());
    }

    @Test
    void lastBuiltServiceDevIsRegisteredWithItsOwnMac() {
        IoTServiceDev<?, ?> first = serviceDev(configuration("CC:CC:CC:CC:CC:01"));
        IoTServiceDev<?, ?> second = serviceDev(configuration("DD:DD:DD:DD:DD:02"));
        // The slot is static and is not reset between tests, so each assertion checks only the
        // instance built just before it.
        assertSame(second, IoTServiceDev.getServiceDev());
        assertEquals("CC:CC:CC:CC:CC:01", first.getDevMac());
        assertEquals("DD:DD:DD:DD:DD:02", second.getDevMac());
    }
}
