/*
 * Abstract base for the local device service. A subclass supplies device and group control, state
 * updates, smart schedules, CLI commands and radio channel setup, while the base keeps the
 * configuration and the callback handler passed to its constructor. Building any instance makes it
 * the shared static instance and hands it to IoTCliHandler, so the most recently built one is what
 * both refer to until setDevIoT replaces it. Results reach the owner through the nested callback
 * interface, whose concrete type C is returned by getServiceHandler.
 */
package rogo.iot.module.platform.service;

import java.util.ArrayList;

import rogo.iot.module.platform.IoTCliHandler;
import rogo.iot.module.platform.callback.RequestCliDeviceCallback;
import rogo.iot.module.platform.callback.SuccessRequestCallback;
import rogo.iot.module.platform.callback.SuccessStatus;
import rogo.iot.module.platform.entity.IoTAccessoryUsbDevice;
import rogo.iot.module.platform.entity.IoTDeviceSpecs;
import rogo.iot.module.platform.feature.IoTFeature;
import rogo.iot.module.platform.service.device.IoTServiceDevCfg;

/**
 * The type parameter C lets a subclass keep a richer handler type and call it through
 * getServiceHandler without casts.
 */
public abstract class IoTServiceDevice<C extends IoTServiceDevice.IoTServiceDeviceCallback> {
	/**
	 * Holds the instance last built or last passed to setDevIoT, and is null before either has
	 * run.
	 */
	public static IoTServiceDevice devIoT;
	protected C serviceDeviceHandler;
	/**
	 * This instance's own configuration, set by the constructor.
	 */
	protected IoTServiceDevCfg deviceConfiguration;

	public IoTServiceDevice(IoTServiceDevCfg deviceConfiguration, C serviceDeviceHandler) {
		this.deviceConfiguration = deviceConfiguration;
		this.serviceDeviceHandler = serviceDeviceHandler;
		// These two steps run in the base constructor, so the static field and the CLI handler see
		// the instance before any subclass constructor body has finished.
		devIoT = this;
		// Keeps the CLI handler pointing at the same instance as the static field, so a second
		// construction moves both to the new instance.
		IoTCliHandler.setModuleDevIoT(devIoT);
	}
	
	public C getServiceHandler() {
		return this.serviceDeviceHandler;
	}
	
	/**
	 * Returns whatever the constructor or setDevIoT last stored, or null if neither has run.
	 */
	public synchronized static IoTServiceDevice getDevIoT() {
		return devIoT;
	}
	
	public static void  setDevIoT(IoTServiceDevice devIoT) {
		IoTServiceDevice.devIoT = devIoT;
		// Updates the CLI handler together with the field so that getDevIoT and the CLI path never
		// disagree after a swap.
		IoTCliHandler.setModuleDevIoT(devIoT);
	}
	
	public abstract void setDeviceApp(IoTServiceDeviceApp deviceApp);
	
	/**
	 * Reads this instance's own configuration.
	 */
	public String getLocalDevMac() {
		// Throws NullPointerException if the constructor was given a null configuration.
		return this.deviceConfiguration.getMacAddress();
	}
	
	public IoTServiceDevCfg getDeviceConfiguration() {
		return this.deviceConfiguration;
	}
	
	public abstract String getLocalDevUuid();
	
	public abstract int getLocalDevEid();
	
	public abstract IoTDeviceSpecs getDeviceSpecInfo();
	
	public abstract IoTDeviceSpecs getExtDeviceSpecInfo(String devUuid);
	
	public abstract void checkDeviceStatus();
	
	public abstract boolean hasEidDevice(int devEid);
	
	public abstract boolean isManageDevice(String devMac);
	
	public abstract String getDeviceMacExt(int devEid);
	
	public abstract String getDeviceUuidExt(int devEid);
	
	public abstract int getDeviceEidExt(int devEid);
	
	public abstract void startServiceModeConfig();
	
	public abstract void startService();
	
	public abstract int startService(String devMac, String devUuid, String devId, int fwCode, String fwVersion, String productId, String productLabel, String productIdHex, String[] macs, String[] uuids, SuccessStatus successStatus); 
	
	public abstract void registerFeature(IoTFeature feature);
	
	public abstract void onExtDeviceAdded(String devMac, String devUuid, int devEid, boolean isManage);
	
	public abstract void activeSmart(int smartId, int[] eids, int[] params);
	
	public abstract void unloadSmartSchedule(String devId, int smartId);
	
	/**
	 * This overload reports its outcome as a boolean return, while the next one answers through
	 * the callback.
	 */
	public abstract boolean runCliCommand(byte[] cliCmd);
	
	public abstract void runCliCommand(byte[] cliCmd, RequestCliDeviceCallback callBack);
	
	public abstract void controlDevice(int cmd, int devEid, int[] eids, int[] params);
	
	public abstract void controlGroup(int cmd, int[] eids, int groupId);
	
	public abstract void controlLocation(int[] eids, int cmd);
	
	public abstract byte[] getSensorDeviceLog(int logType, int devEid, int startTime, int endTime, int logNums);
	
	public abstract void updateDeviceState(int stateType, int devEid, int eid, int[] state, boolean isExtra, boolean isLog);
	
	public abstract void updateDeviceState(int stateType, int devEid, int[] eids, boolean isExtra, boolean isLog);
	
	public abstract boolean updateDevElmSetting(int devEid, int eid, int[] values);
	
	public abstract ArrayList<int[]> getDevElmSetting(int devEid, int eid);
	
	public abstract void sendNwkCmd(int eid, int cmd, int status, byte[] message);
	
	public abstract void sendNwkCmd(int eid, int cmd, byte[] message);
	
	public abstract void setRadioNwkChannel(int startChannel, int channelMask, SuccessStatus successStatus);
	
	public abstract void signOut();
	
	/**
	 * The owner implements this and passes it to the constructor, so every notification about
	 * initialisation, authorization, USB accessories, state and CLI traffic goes to that single
	 * handler.
	 */
	public interface IoTServiceDeviceCallback {
		
		public void onServiceInitStatus(IoTServiceDevice serviceDeviceModule, boolean isSuccess);
		
		public void handleRequestCloudConfig(String modelId, String fwVersion, SuccessRequestCallback successRequestCallback);
		
		public void onServiceUnauthorizationStarted(String type, String devMac);
		
		public void onServiceAuthorizationStarted(String modelId, String fwVersion, String devMac);
		
		public void onServiceStop();
		
		public void onAccessoryUsbDevice(IoTAccessoryUsbDevice accesoryDevice, boolean isAttached);
		
		public void onStateChange(int eid, int[] state, boolean isExtra, boolean isLog);
		
		public void onCliNotify(byte[] message);
		
		public void onCliRequest(byte[] message, RequestCliDeviceCallback requestCliDeviceCallback);
		
	}
}
