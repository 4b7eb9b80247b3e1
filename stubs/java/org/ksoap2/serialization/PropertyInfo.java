package org.ksoap2.serialization;

/**
 * One named property of a SoapObject (ksoap2 stand-in).
 */
public class PropertyInfo {
    public String name;
    public Object value;

    public PropertyInfo(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public Object getValue() {
        return value;
    }
}
