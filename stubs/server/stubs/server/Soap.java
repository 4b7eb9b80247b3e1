package stubs.server;

/**
 * SOAP 1.1 answer envelopes: a method's result, or a fault.
 */
final class Soap {
    private static final String HEAD = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
            + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\"><s:Body>";
    private static final String TAIL = "</s:Body></s:Envelope>";

    private Soap() {
    }

    static String result(String method, String result) {
        String value = result == null ? "<" + method + "Result xmlns:i=\"http://www.w3.org/2001/XMLSchema-instance\" i:nil=\"true\" />"
                : "<" + method + "Result>" + escape(result) + "</" + method + "Result>";
        return HEAD + "<" + method + "Response xmlns=\"http://tempuri.org/\">" + value + "</" + method + "Response>" + TAIL;
    }

    static String fault(String code, String message) {
        return HEAD + "<s:Fault><faultcode>s:" + code + "</faultcode><faultstring>" + escape(message)
                + "</faultstring></s:Fault>" + TAIL;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\r", "&#13;");
    }
}
