/*
 * Gathers headers through its setters and then sends one request with send, which opens an
 * HttpURLConnection to the URL. For GET with allowBody, the content goes into the query string;
 * for other methods except DELETE, it is written as a UTF-8 body. send then stores the status code
 * and the response text, so the getters mean something only after send returns.
 */
package GalveRen;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One HTTP exchange: headers set by the request's callbacks, then the answer's status and body.
 */
public class HttpTransport {
    private final String method;
    private final String url;
    private final int timeoutMillis;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private boolean allowBody;
    private int statusCode;
    private String body;

    public HttpTransport(String method, String url, int timeoutMillis) {
        // Upper case lets the "GET" and "DELETE" checks in send match whatever case the caller
        // used.
        this.method = method.toUpperCase();
        this.url = url;
        this.timeoutMillis = timeoutMillis;
    }

    public void setContentType(String contentType) {
        headers.put("Content-Type", contentType);
    }

    public void setAccept(String accept) {
        headers.put("Accept", accept);
    }

    public void setAllowBody(boolean allowBody) {
        this.allowBody = allowBody;
    }

    public void setHeader(String name, String value) {
        headers.put(name, value);
    }

    public void setAuthorization(String value) {
        headers.put("Authorization", value);
    }

    /**
     * Sends the request; a GET that carries a body sends it as its query string.
     */
    public void send(String content) throws IOException {
        String target = url;
        boolean hasContent = !StringUtil.isNullOrEmpty(content);
        // The content is appended as given: a URL ending in "?a=1" with content "b=2" becomes
        // "...?a=1&b=2", and one without "?" gets "?b=2".
        if (hasContent && method.equals("GET") && allowBody)
            target += (target.contains("?") ? "&" : "?") + content;
        HttpURLConnection http = (HttpURLConnection) new URL(target).openConnection();
        http.setRequestMethod(method);
        http.setConnectTimeout(timeoutMillis);
        http.setReadTimeout(timeoutMillis);
        for (Map.Entry<String, String> h : headers.entrySet())
            http.setRequestProperty(h.getKey(), h.getValue());
        // GET and DELETE never write a body, so a GET without allowBody drops its content.
        if (hasContent && !method.equals("GET") && !method.equals("DELETE")) {
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(content.getBytes(StandardCharsets.UTF_8));
            }
        }
        statusCode = http.getResponseCode();
        // For status 400 and above the error stream is read, so the server's error text still
        // reaches getBody.
        InputStream in = statusCode >= 400 ? http.getErrorStream() : http.getInputStream();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        // getErrorStream can return null, and then the body is the empty string.
        if (in != null) {
            try (in) {
                in.transferTo(buffer);
            }
        }
        // The bytes are decoded as UTF-8 whatever charset the response declares.
        body = buffer.toString(StandardCharsets.UTF_8);
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getBody() {
        return body;
    }
}
