package org.ksoap2.serialization;

import java.util.ArrayList;
import java.util.List;

/**
 * An XML element with named properties: the call sent, or the answer read back (ksoap2 stand-in).
 * A property read back is a String for a text element, a SoapObject for a nested one, null for nil.
 */
public class SoapObject {
    final String namespace;
    final String name;
    final List<PropertyInfo> properties = new ArrayList<PropertyInfo>();

    public SoapObject(String namespace, String name) {
        this.namespace = namespace;
        this.name = name;
    }

    public SoapObject addProperty(String name, Object value) {
        properties.add(new PropertyInfo(name, value));
        return this;
    }

    public int getPropertyCount() {
        return properties.size();
    }

    /**
     * The value of the first property with that name, or null when there is none.
     */
    public Object getProperty(String name) {
        for (PropertyInfo info : properties) {
            if (info.name.equals(name)) {
                return info.getValue();
            }
        }
        return null;
    }
}
