/*
 * An empty class: nothing beyond the type itself is declared.
 */
package rogo.iot.module.platform.feature;

public class IoTFeature {
}
