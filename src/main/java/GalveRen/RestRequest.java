package GalveRen;

import java.io.IOException;
import java.util.Map;

/**
 * One REST call made from a request's settings (url, requesttype, postdata, timeout, token),
 * with callbacks for subclasses: prepareRequest, setupHeaders, applyAuth, handleError and
 * createFetcher. URLs of https://api.stripe.com go to the origin in the system property
 * stripe.apiUrl when it is set.
 */
public abstract class RestRequest {
    private static final String API_ORIGIN = "https://api.stripe.com";
    protected DataRecord context;
    protected HttpTransport http;
    protected HttpTransport response;
    private String optionValue;

    public void run(DataRecord settings, RowListener listener) throws DriverException {
        context = settings;
        prepareRequest();
        String url = context.get("url");
        String origin = System.getProperty("stripe.apiUrl");
        if (!StringUtil.isNullOrEmpty(origin) && url.startsWith(API_ORIGIN))
            url = origin + url.substring(API_ORIGIN.length());
        http = new HttpTransport(StringUtil.ifEmpty(context.get("requesttype"), "GET"), url, StringUtil.toInt(context.get("timeout"), 60) * 1000);
        response = http;
        setupHeaders();
        applyAuth();
        try {
            http.send(context.get("postdata"));
        } catch (IOException e) {
            throw DriverErrors.createWithCategory(262145, ErrorCategory.DATA_SOURCE, "Could not connect to {0}: {1}", url, StringUtil.getMessage(e));
        }
        if (http.getStatusCode() >= 400) {
            handleError(new Exception(errorMessage()));
            return;
        }
        createFetcher().fetch(http.getBody(), listener);
    }

    protected void prepareRequest() throws DriverException {
    }

    public void setupHeaders() throws DriverException {
    }

    public void applyAuth() throws DriverException {
        http.setAuthorization("Bearer " + context.get("token"));
    }

    public abstract DataFetcher createFetcher() throws DriverException;

    public void handleError(Exception e) throws DriverException {
        throw DriverErrors.createWithCategory(262145, ErrorCategory.DATA_SOURCE, "{0}", StringUtil.getMessage(e));
    }

    /**
     * Sends a header named option with the value.
     */
    public void setOption(String option, String value) throws DriverException {
        applyValue(value);
        applyOption(option);
    }

    protected void applyValue(String value) {
        optionValue = value;
    }

    protected void applyOption(String option) {
        http.setHeader(option, optionValue);
    }

    /**
     * The message at the settings' errormessagepath of the answer, else the status and body.
     */
    private String errorMessage() {
        try {
            Object node = JsonTextReader.read(http.getBody());
            for (String part : StringUtil.ifEmpty(context.get("errormessagepath"), "").replaceFirst("^/json", "").split("/")) {
                if (!part.isEmpty())
                    node = node instanceof Map ? ((Map<?, ?>) node).get(part) : null;
            }
            if (node instanceof String)
                return (String) node;
        } catch (DriverException e) {
            // not JSON: the status below says what happened
        }
        return "HTTP " + http.getStatusCode() + ": " + http.getBody();
    }
}
