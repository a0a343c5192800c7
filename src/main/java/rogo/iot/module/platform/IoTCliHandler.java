/*
 * Keeps one static device service for the whole process; each setModuleDevIoT call replaces the
 * previous one.
 */
package rogo.iot.module.platform;

import rogo.iot.module.platform.service.IoTServiceDevice;

/**
 * Holds the device service module that CLI commands are handed to
 */
public class IoTCliHandler {

    private static IoTServiceDevice moduleDevIoT;

    public static void setModuleDevIoT(IoTServiceDevice devIoT) {
        moduleDevIoT = devIoT;
    }
}
