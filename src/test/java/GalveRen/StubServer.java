/*
 * Runs the API stub script as a child Java process, waits for its listening line, and points the
 * driver at it through the stripe.apiUrl system property. After startup, a daemon thread records
 * every further line the process prints, and the tests read these as request lines. mark gives the
 * current count and requestsSince returns the lines after it. connect and send give a driver
 * connection and a direct HTTP call with the same key, and close destroys the process.
 */
package GalveRen;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the stand-in of stubs/ on a free port for a test class, points the driver at it, and
 * keeps the request lines it prints.
 */
final class StubServer implements AutoCloseable {
    static final String KEY = "sk_test_key";
    private final Process process;
    final String origin;
    private final List<String> requests = new ArrayList<String>();

    StubServer() throws Exception {
        // Uses the same JVM that runs the tests and passes 0 as the port, then reads the actual
        // port back from the output. Merging stderr lets one reader consume everything the process
        // prints.
        process = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "stubs/StripeApiStub.java", "0")
                .redirectErrorStream(true).start();
        BufferedReader out = new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8));
        String line = out.readLine();
        // Lines before the listening line are skipped and never recorded. Reaching end of output
        // first means the process ended before it started listening.
        while (line != null && !line.startsWith("listening on "))
            line = out.readLine();
        if (line == null)
            throw new IllegalStateException("the stand-in did not start");
        // The port is whatever follows "listening on " on that line.
        origin = "http://127.0.0.1:" + line.substring("listening on ".length()).trim();
        // The property is shared by the whole JVM, so the most recently built stub receives every
        // later connection.
        System.setProperty("stripe.apiUrl", origin);
        // The reader drains the output for the life of the process. Without it, the child could
        // block on a full pipe and the request log would stop growing.
        Thread reader = new Thread(() -> {
            try {
                for (String l; (l = out.readLine()) != null; ) {
                    synchronized (requests) {
                        requests.add(l);
                    }
                }
            } catch (Exception e) {
                // the process ended
            }
        });
        // As a daemon, the reader cannot keep the JVM alive after the tests end.
        reader.setDaemon(true);
        reader.start();
    }

    Connection connect(String properties) throws SQLException {
        // Every connection carries the key. The given properties follow a ; separator, so an empty
        // string leaves a trailing ;.
        return DriverManager.getConnection("jdbc:stripe:OAuthAccessToken=" + KEY + ";" + properties);
    }

    /** The number of requests seen so far, to read the ones after it with requestsSince. */
    int mark() {
        synchronized (requests) {
            return requests.size();
        }
    }

    List<String> requestsSince(int mark) throws InterruptedException {
        // The short wait lets the reader thread collect lines the stub printed just after
        // answering. A copy is returned so that later appends cannot change the caller's list.
        Thread.sleep(100);
        synchronized (requests) {
            return new ArrayList<String>(requests.subList(mark, requests.size()));
        }
    }

    /** Sends a request straight to the stand-in (to seed data) and returns the answer. */
    String send(String method, String path, String body, String contentType) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(origin + path).openConnection();
        http.setRequestMethod(method);
        http.setRequestProperty("Authorization", "Bearer " + KEY);
        if (body != null) {
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", contentType);
            try (OutputStream o = http.getOutputStream()) {
                o.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        int status = http.getResponseCode();
        // Error statuses are read from the error stream, since getInputStream throws for them, so
        // the body is returned in both cases.
        return new String((status >= 400 ? http.getErrorStream() : http.getInputStream()).readAllBytes(), StandardCharsets.UTF_8);
    }

    String post(String path, String form) throws Exception {
        return send("POST", path, form, "application/x-www-form-urlencoded");
    }

    /** The "id" of a JSON answer. */
    static String id(String json) {
        // The + 6 is the length of the "id":" prefix with its quotes, so i points at the value's
        // first character. The first id in the text is the one returned.
        int i = json.indexOf("\"id\":\"") + 6;
        return json.substring(i, json.indexOf('"', i));
    }

    @Override
    public void close() {
        process.destroy();
    }
}
