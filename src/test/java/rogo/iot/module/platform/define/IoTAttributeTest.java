/*
 * Checks that isEventAttrs is true for ACT_ONOFF, EVT_TEMP_HUMID and EVT_KNOB, and false for NONE,
 * ACT_OPEN_CLOSE and EVT_SMOKE. The result therefore follows a set of attributes, not the ACT_ or
 * EVT_ prefix.
 */
package rogo.iot.module.platform.define;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class IoTAttributeTest {

    @Test
    void isEventAttrsOnlyForTheListedAttributes() {
        assertTrue(IoTAttribute.isEventAttrs(IoTAttribute.ACT_ONOFF));
        assertTrue(IoTAttribute.isEventAttrs(IoTAttribute.EVT_TEMP_HUMID));
        assertTrue(IoTAttribute.isEventAttrs(IoTAttribute.EVT_KNOB));
        assertFalse(IoTAttribute.isEventAttrs(IoTAttribute.NONE));
        assertFalse(IoTAttribute.isEventAttrs(IoTAttribute.ACT_OPEN_CLOSE));
        assertFalse(IoTAttribute.isEventAttrs(IoTAttribute.EVT_SMOKE));
    }
}
