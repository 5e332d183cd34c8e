/*
 * Performs one HTTP request and returns the response body as a single string. getHTTPResponse
 * opens the connection, sets JSON headers, the method and the timeouts, then reads the body
 * through readStream. Any exception is printed and swallowed, and the connection is disconnected
 * in finally either way.
 */
package sydatia.com.utils;

import android.net.ConnectivityManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class ServiceConnection {

    ConnectivityManager connectivityManager;
    HttpURLConnection urlConnection = null;
    URL url = null;
    int responseCode;
    String serverResponse;
    boolean connected;

    /**
     * The result and the connection live in fields, so an instance shares state across calls; a
     * failed call returns the last successful body, or null if there was none.
     */
    public String getHTTPResponse(String targetURL, JSONObject params, String method) {
        try {


                url = new URL(targetURL);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestProperty("Content-Type", "application/json");
                urlConnection.setRequestProperty("Accept", "application/json");
                urlConnection.setRequestMethod(method);
                // The 10000 ms limits cover connecting and each wait while reading the response.
                urlConnection.setConnectTimeout(10000);
                urlConnection.setReadTimeout(10000);
                // getResponseCode sends the request; on an error status getInputStream throws, so
                // the body is not read and the catch path runs.
                responseCode = urlConnection.getResponseCode();
                serverResponse = readStream(urlConnection.getInputStream());

        } catch (Exception e) {

            e.printStackTrace();

        } finally {
            if (urlConnection != null)
                urlConnection.disconnect();
        }
        return serverResponse;
    }

    private String readStream(InputStream inputStream) throws IOException {
        BufferedReader reader = null;
        StringBuffer response = new StringBuffer();
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = "";
            // readLine drops line breaks, so a multi-line body comes back joined into one line,
            // which leaves JSON content unchanged.
            while ((line = reader.readLine()) != null) {
                response.append(line);
            }
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return response.toString();
    }
}
