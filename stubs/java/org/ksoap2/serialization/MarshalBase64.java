package org.ksoap2.serialization;

/**
 * Lets an envelope write byte[] properties as base64 text (ksoap2 stand-in).
 */
public class MarshalBase64 {

    public void register(SoapSerializationEnvelope envelope) {
        envelope.base64Registered = true;
    }
}
