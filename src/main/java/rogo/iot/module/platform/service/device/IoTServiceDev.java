/*
 * Abstract base for a device service that a subclass completes with control, smart, CLI, factory
 * message, sensor log and state update operations. Its constructor stores a final configuration of
 * type E and a callback of type C, and makes the instance the shared static one. Unlike
 * IoTServiceDevice, it informs no other component when this happens.
 */
package rogo.iot.module.platform.service.device;

import rogo.iot.module.platform.callback.RequestCliDeviceCallback;
import rogo.iot.module.platform.callback.SuccessStatus;
import rogo.iot.module.platform.feature.IoTFeature;

public abstract class IoTServiceDev<E extends IoTServiceDevCfg, C extends IoTServiceDevCallback> {
	/**
	 * Refers to the last instance built, and is null before any constructor has run.
	 */
	public static IoTServiceDev serviceDev;
	protected C serviceDevCallback;
	/**
	 * Final, so the configuration cannot be replaced after construction.
	 */
	private final E serviceDevCfg;
	
	public IoTServiceDev(E serviceDevCfg, C serviceDevCallback) {
		this.serviceDevCfg = serviceDevCfg;
		this.serviceDevCallback = serviceDevCallback;
		// Each new construction overwrites the previous shared reference.
		serviceDev = this;
	}
	public C getServiceDevCallback() {
		return serviceDevCallback;
	}
	
	public synchronized static IoTServiceDev getServiceDev() {
		return serviceDev;
	}
	
	/**
	 * Returned as E so that a subclass using its own configuration type gets that type back
	 * without a cast.
	 */
	public E getServiceDevCfg() {
		return serviceDevCfg;
	}
	
	public String getDevMac() {
		return this.serviceDevCfg.getMacAddress();
	}
	
	public abstract String getDevId();
	
	public abstract int getDevEid();
	
	public abstract void startServiceDevModeConfig();
	
	public abstract void startServiceDev(SuccessStatus successStatus);
	
	public abstract int startServiceDev(String modelId, String productLabel, String productId, int manufacturer, int devicetype, String devMac, String devId, String devUuid, String version, String productIdHex, String[] macs, String[] uuid, int osVersionCode, SuccessStatus successStatus); 
	
	public abstract void registerFeatureHandler(IoTFeature feature);
	
	public abstract void registerFeatureSupports(int[] extraFeatures);
	
	public abstract void controlDevice(int cmd, int destEid, int[] eids, int[] params);
	
	public abstract void controlGroup(int cmd, int[] eids, int groupId);
	
	public abstract void controlLocation(int[] eids, int cmd);
	
	public abstract void activeSmart(int smartId, int[] eids, int[] schedule);
	
	public abstract boolean runCliCommand(byte[] cliCmd);
	
	/**
	 * Unlike the void callback overload in IoTServiceDevice, this one also returns a boolean as
	 * well as taking a callback.
	 */
	public abstract boolean runCliCommand(byte[] packData, RequestCliDeviceCallback requestCliDeviceCallback);
	
	public abstract void sendFactoryMsg(String macAddress, byte[] message);
	
	public abstract byte[] getSensorDeviceLog(int logType, int destEid, int startTime, int endTime, int logNums);
	
	public abstract void updateDeviceState(int destEid, int eid, int[] states, boolean isExtra, boolean isLog);
	
	public abstract void updateDeviceState(String destMac, int eid, int[] states, boolean isExtra, boolean isLog);
	
	public abstract boolean updateDevElmSetting(int destEid, int eid, int[] settings);
	
	public abstract void signOut();
	
}
