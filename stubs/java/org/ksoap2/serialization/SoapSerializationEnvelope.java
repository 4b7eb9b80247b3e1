package org.ksoap2.serialization;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.SoapFault;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Writes the outgoing SoapObject as a SOAP 1.1 envelope and reads the answer into bodyIn: a SoapObject,
 * or a SoapFault (ksoap2 stand-in).
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
    private static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";

    /**
     * This flag is never read in this stub, so the request is written the same whether or not it
     * is set, unlike ksoap2, where it changes how the body is serialized.
     */
    public boolean dotNet;
    boolean base64Registered;

    public SoapSerializationEnvelope(int version) {
        super(version);
    }

    public void setOutputSoapObject(SoapObject soapObject) {
        bodyOut = soapObject;
    }

    /**
     * The request document, UTF-8 text.
     */
    public String toXml() {
        SoapObject call = (SoapObject) bodyOut;
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
        sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:v=\"").append(ENV).append('"');
        if (encodingStyle != null) {
            sb.append(" v:encodingStyle=\"").append(escape(encodingStyle)).append('"');
        }
        sb.append("><v:Header /><v:Body>");
        sb.append('<').append(call.name).append(" xmlns=\"").append(escape(call.namespace)).append("\">");
        for (PropertyInfo info : call.properties) {
            Object value = info.getValue();
            if (value == null) {
                sb.append('<').append(info.name).append(" i:nil=\"true\" />");
                continue;
            }
            sb.append('<').append(info.name).append('>').append(escape(text(value))).append("</").append(info.name).append('>');
        }
        sb.append("</").append(call.name).append("></v:Body></v:Envelope>");
        return sb.toString();
    }

    private String text(Object value) {
        if (value instanceof byte[]) {
            if (!base64Registered) {
                throw new IllegalStateException("Cannot serialize byte[] without MarshalBase64");
            }
            return java.util.Base64.getEncoder().encodeToString((byte[]) value);
        }
        return String.valueOf(value);
    }

    /**
     * Reads an answer envelope; a fault is kept in bodyIn and thrown.
     */
    public void parse(InputStream in) throws IOException {
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(in);
        } catch (ParserConfigurationException e) {
            throw new IOException(e);
        } catch (SAXException e) {
            throw new IOException("Not a SOAP answer: " + e.getMessage(), e);
        }
        Element body = firstChild(document.getDocumentElement(), "Body");
        Element content = body == null ? null : firstChild(body, null);
        if (content == null) {
            throw new IOException("SOAP answer without a body");
        }
        if ("Fault".equals(content.getLocalName())) {
            Element code = firstChild(content, "faultcode");
            Element message = firstChild(content, "faultstring");
            SoapFault fault = new SoapFault(code == null ? null : code.getTextContent(),
                    message == null ? null : message.getTextContent());
            bodyIn = fault;
            // The fault is thrown here as well as kept in bodyIn, whereas ksoap2's envelope only
            // stores it and leaves getResponse to throw it.
            throw fault;
        }
        bodyIn = read(content);
    }

    private static SoapObject read(Element element) {
        SoapObject object = new SoapObject(element.getNamespaceURI(), element.getLocalName());
        for (Element child : children(element)) {
            Object value;
            if ("true".equals(child.getAttributeNS(XSI, "nil"))) {
                value = null;
            } else if (children(child).isEmpty()) {
                // A text element becomes a plain String here, where ksoap2 reads it as a
                // SoapPrimitive.
                value = child.getTextContent();
            } else {
                value = read(child);
            }
            object.addProperty(child.getLocalName(), value);
        }
        return object;
    }

    private static Element firstChild(Element parent, String localName) {
        for (Element child : children(parent)) {
            if (localName == null || localName.equals(child.getLocalName())) {
                return child;
            }
        }
        return null;
    }

    private static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<Element>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
            if (node instanceof Element) {
                list.add((Element) node);
            }
        }
        return list;
    }

    private static String escape(String s) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\r': sb.append("&#13;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
}
