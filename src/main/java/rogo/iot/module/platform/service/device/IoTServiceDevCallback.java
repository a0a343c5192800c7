/*
 * Lists the notifications an IoTServiceDev delivers to its owner, who supplies them as the type
 * parameter C and reads them back through getServiceDevCallback. The events mostly match
 * IoTServiceDevice.IoTServiceDeviceCallback, except that factory messages appear here and a stop
 * event does not.
 */
package rogo.iot.module.platform.service.device;

import rogo.iot.module.platform.callback.RequestCliDeviceCallback;
import rogo.iot.module.platform.callback.SuccessRequestCallback;
import rogo.iot.module.platform.entity.IoTAccessoryUsbDevice;

public interface IoTServiceDevCallback {
	
	public void onServiceInitStatus(IoTServiceDev serviceDeviceModule, boolean isSuccess);
	
	public void onServiceUnauthorizationStarted(String modelId, String fwVersion);
	
	public void onServiceAuthorizationStarted(String modelId, String fwVersion, String devId);
	
	public void onAccessoryUsbDevice(IoTAccessoryUsbDevice accesoryDevice, boolean isAttached);
	
	public void onStateChange(int eid, int[] values, boolean isExtra, boolean isLog);
	
	public void onCliNotify(byte[] message);
	
	public void onFactoryMsg(byte origin, byte type, byte isRequest, byte[] data, String macAddress, int eid);
	
	/**
	 * Returns void and takes a callback, so the owner answers the cloud config request through the
	 * callback rather than by returning a value.
	 */
	public void handleCloudConfig(String modelId, String fwVersion, SuccessRequestCallback successRequestCallback);
	
	public void handleCliRequest(byte[] packData, RequestCliDeviceCallback requestCliDeviceCallback);
	
}
