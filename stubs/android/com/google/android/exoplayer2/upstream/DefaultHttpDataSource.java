// Stand-in for ExoPlayer 2.8's DefaultHttpDataSource, written for this project (ExoPlayer is not
// served by any registry here): a GET over HttpURLConnection with the User-Agent and the request
// properties set on it; a non-2xx response is an IOException. The content-type predicate is taken
// for the signature only.
package com.google.android.exoplayer2.upstream;

import com.google.android.exoplayer2.util.Predicate;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class DefaultHttpDataSource implements DataSource {

    private final String userAgent;
    private final Map<String, String> requestProperties = new HashMap<>();
    private HttpURLConnection connection;
    private InputStream inputStream;

    public DefaultHttpDataSource(String userAgent, Predicate<String> contentTypePredicate) {
        this.userAgent = userAgent;
    }

    public void setRequestProperty(String name, String value) {
        requestProperties.put(name, value);
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        // No connect or read timeouts are set here, whereas the library applies its own defaults.
        connection = (HttpURLConnection) new URL(dataSpec.uri.toString()).openConnection();
        for (Map.Entry<String, String> property : requestProperties.entrySet()) {
            connection.setRequestProperty(property.getKey(), property.getValue());
        }
        connection.setRequestProperty("User-Agent", userAgent);
        try {
            int responseCode = connection.getResponseCode();
            if (responseCode < 200 || responseCode > 299) {
                // A plain IOException here; ExoPlayer throws InvalidResponseCodeException, which
                // carries the code and the headers.
                throw new IOException("Response code: " + responseCode);
            }
            inputStream = connection.getInputStream();
        } catch (IOException e) {
            close();
            throw e;
        }
        return connection.getContentLength();
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws IOException {
        return readLength == 0 ? 0 : inputStream.read(buffer, offset, readLength);
    }

    @Override
    public void close() throws IOException {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
        } finally {
            inputStream = null;
            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        }
    }
}
