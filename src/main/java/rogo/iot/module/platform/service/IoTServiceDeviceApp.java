/*
 * Declares nothing inside the class body; it only provides the type.
 */
package rogo.iot.module.platform.service;

public class IoTServiceDeviceApp {
}
