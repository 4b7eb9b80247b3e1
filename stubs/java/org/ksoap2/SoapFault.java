package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP fault the server answered with (ksoap2 stand-in).
 */
public class SoapFault extends IOException {
    public String faultcode;
    public String faultstring;

    public SoapFault(String faultcode, String faultstring) {
        super(faultcode + ": " + faultstring);
        this.faultcode = faultcode;
        this.faultstring = faultstring;
    }
}
