package org.ksoap2;

/**
 * Stand-in for the ksoap2 library (not served): a SOAP envelope, its version, encoding style and bodies.
 */
public class SoapEnvelope {
    public static final int VER11 = 110;
    public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    public int version;
    public String encodingStyle;
    public Object bodyIn;
    public Object bodyOut;

    public SoapEnvelope(int version) {
        this.version = version;
    }
}
