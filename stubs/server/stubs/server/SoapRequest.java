package stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

import java.io.InputStream;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * A parsed SOAP 1.1 call: the method (first element of the Body), its named arguments, and the
 * JsonData argument as JSON when there is one.
 */
public class SoapRequest {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    public final String method;
    public final Map<String, String> args = new LinkedHashMap<>();
    public final JsonObject json;

    private SoapRequest(String method, JsonObject json) {
        this.method = method;
        this.json = json;
    }

    public static SoapRequest parse(InputStream in) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Element envelope = factory.newDocumentBuilder().parse(in).getDocumentElement();
        Element body = child(envelope, "Body");
        Element call = body == null ? null : child(body, null);
        if (call == null) {
            throw new IllegalArgumentException("No SOAP body");
        }
        Map<String, String> args = new LinkedHashMap<>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element arg = (Element) n;
                args.put(arg.getLocalName(), "true".equals(arg.getAttributeNS(XSI, "nil")) ? null : arg.getTextContent());
            }
        }
        JsonObject json = null;
        String jsonData = args.get("JsonData");
        if (jsonData != null) {
            JsonElement parsed = JsonParser.parseString(jsonData);
            json = parsed.isJsonObject() ? parsed.getAsJsonObject() : null;
        }
        SoapRequest request = new SoapRequest(call.getLocalName(), json);
        request.args.putAll(args);
        return request;
    }

    /** A string field of JsonData, else the argument of that name; null when neither has it. */
    public String get(String name) {
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            return json.get(name).getAsString();
        }
        return args.get(name);
    }

    private static Element child(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(n.getLocalName()))) {
                return (Element) n;
            }
        }
        return null;
    }
}
