/*
 * Declares the read-only product, firmware, OS, device type and radio-proxy values of a device,
 * and both service bases take their MAC getters from getMacAddress.
 */
package rogo.iot.module.platform.service.device;

import rogo.iot.module.platform.IoTDataInOutHandler;
import rogo.iot.module.platform.ble.gatt.IoTBleGattCapacity;
import rogo.iot.module.platform.entity.IoTRadioNwkProxy;

/**
 * Supplies identity and firmware data to both service bases; each IoTServiceDevice and
 * IoTServiceDev instance keeps its own.
 */
public interface IoTServiceDevCfg {
	
	public String getProductLabel();
	
	public String getProductId();
	
	public String getProductIdHex();
	
	public int getFwCode();
	
	public String getFwVersion();
	
	public int getRevVersion();
	
	public int getOsType();
	
	public int getOsVersionCode();
	
	public String getMacAddress();
	
	public int getDeviceType();
	
	public int getSubDeviceType();
	
	public int getManufacturer();	
	
	public IoTBleGattCapacity getOsBleGattCapacity();
	
	public IoTRadioNwkProxy.RadioProxyMsgType getBuiltinBleGattRadioProxySupport();

	/**
	 * Takes a message type from the same enum that getBuiltinBleGattRadioProxySupport returns and
	 * gives back the data handler for it.
	 */
	public IoTDataInOutHandler getBuiltinDataInOutBleGattRadioProxySupport(IoTRadioNwkProxy.RadioProxyMsgType msgType);
}
