package stubs.server;

/**
 * Phone information: GetTelAreaCodeList gives the area codes of the data file's telAreaCodes list.
 */
public final class TelInfoHandlers {
    private TelInfoHandlers() {
    }

    public static void register(MerchantServer server) {
        server.handle("GetTelAreaCodeList", TelInfoHandlers::getTelAreaCodeList);
    }

    static String getTelAreaCodeList(SoapRequest request, MerchantState state) {
        return Replies.ok(state.list("telAreaCodes").deepCopy());
    }
}
