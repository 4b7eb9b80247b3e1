package stubs.server;

/**
 * Answers one SOAP method: returns the text of its [method]Result element.
 */
public interface Handler {
    String handle(SoapRequest request, MerchantState state);
}
