/*
 * One instance holds the partner id and Base64 private key; getUrl2PayGoods walks the parameters
 * once, building the raw text that is signed and the URL-encoded query in the same order, then
 * appends the signature and its type. Nothing is sent here; the URL is returned.
 */
package com.welbelia.pay.alipay.global;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the signed Alipay Global mobile-web checkout URL (service create_forex_trade_wap): the
 * parameters sorted by name, joined as k=v&..., signed SHA1withRSA with the merchant's PKCS#8 key.
 */
public class GlobalAlipayManager {

    public static final String GATEWAY = "https://mapi.alipay.com/gateway.do?";
    public static final String SERVICE = "create_forex_trade_wap";
    public static final String CHARSET = "utf-8";
    public static final String DEFAULT_CURRENCY = "HKD";

    private final String mPartner;
    private final String mRsaPrivateKey;

    public GlobalAlipayManager(String partner, String rsaPrivateKey) {
        mPartner = partner;
        mRsaPrivateKey = rsaPrivateKey;
    }

    /**
     * currency null means HKD. Empty values are left out of the request.
     */
    public String getUrl2PayGoods(String outTradeNo, String totalFee, String subject, String body,
                                  String currency, String returnUrl, String notifyUrl) {
        // TreeMap keeps keys in String order, which is the order signed: _input_charset comes
        // before body because '_' sorts before lowercase letters, and total_fee comes last.
        Map<String, String> params = new TreeMap<>();
        params.put("service", SERVICE);
        params.put("partner", mPartner);
        params.put("_input_charset", CHARSET);
        params.put("out_trade_no", outTradeNo);
        params.put("total_fee", totalFee);
        params.put("subject", subject);
        params.put("body", body);
        params.put("currency", currency == null ? DEFAULT_CURRENCY : currency);
        params.put("return_url", returnUrl);
        params.put("notify_url", notifyUrl);

        StringBuilder content = new StringBuilder();
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null or empty value is neither signed nor sent, e.g. a null body drops the body
            // key.
            if (entry.getValue() == null || entry.getValue().isEmpty()) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
                query.append('&');
            }
            // The signed text uses raw values while the query carries the encoded ones.
            content.append(entry.getKey()).append('=').append(entry.getValue());
            query.append(entry.getKey()).append('=').append(encode(entry.getValue()));
        }
        String sign = sign(content.toString());
        // sign and sign_type are added after signing, so they are not part of the signed text.
        query.append("&sign=").append(encode(sign)).append("&sign_type=RSA");
        return GATEWAY + query;
    }

    String sign(String content) {
        try {
            // The key is decoded and parsed on every call; bad Base64 or a key that is not PKCS#8
            // RSA surfaces as IllegalStateException.
            byte[] keyBytes = Base64.decode(mRsaPrivateKey, Base64.DEFAULT);
            PrivateKey privateKey = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(keyBytes));
            Signature signature = Signature.getInstance("SHA1WithRSA");
            signature.initSign(privateKey);
            signature.update(content.getBytes(CHARSET));
            // NO_WRAP keeps line breaks out of the signature before it is URL-encoded.
            return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("Alipay signing failed", e);
        }
    }

    private static String encode(String value) {
        try {
            // Form encoding: a space becomes + and & or = inside a value are escaped.
            return URLEncoder.encode(value, CHARSET);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
