/*
 * Holds two settings for a radio network proxy, an integer network type and the proxy message
 * format, through plain getters and setters.
 */
package rogo.iot.module.platform.entity;

public class IoTRadioNwkProxy {
	public enum RadioProxyMsgType {NONE, TELINK_ZIGBEE, TELINK_ZIGBEE_MESH, TELINK_MESH, ESP_ZIGBEE_NCP, SILAB_EZSP_NCP, STANDARD_ZIGBEE, CUSTOME}
	private int radioNwkType;
	/**
	 * Stays null until setRadioProxyMsgType is called, because no default is assigned.
	 */
	private RadioProxyMsgType radioProxyMsgType;
	
	public int getRadioNwkType() {
		return radioNwkType;
	}
	public void setRadioNwkType(int radioNwkType) {
		this.radioNwkType = radioNwkType;
	}
	public RadioProxyMsgType getRadioProxyMsgType() {
		return radioProxyMsgType;
	}
	public void setRadioProxyMsgType(RadioProxyMsgType radioProxyMsgType) {
		this.radioProxyMsgType = radioProxyMsgType;
	}
	
	
}
