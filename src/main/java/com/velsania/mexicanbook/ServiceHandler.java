/*
 * Opens one HttpURLConnection per call, writes the form body if parameters are given, and reads
 * the whole reply into memory as UTF-8 text.
 */
package com.velsania.mexicanbook;

import org.apache.http.NameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/**
 * Makes the app's requests to the recipe site and returns the reply body. Method 1 is POST, with the
 * parameters form-encoded in the body. A failed request gives an empty string, which the callers'
 * JSON parsing rejects.
 */
public class ServiceHandler {

    public String makeServiceCall(String url, int method) {
        // Passes null parameters, so no request body is written.
        return makeServiceCall(url, method, null);
    }

    public String makeServiceCall(String url, int method, List<NameValuePair> params) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            // Any method value other than 1 means GET.
            connection.setRequestMethod(method == 1 ? "POST" : "GET");
            if (params != null) {
                StringBuilder body = new StringBuilder();
                for (NameValuePair param : params) {
                    // An ampersand goes before every pair except the first. For example, the pairs
                    // name=a b and id=7 give the body name=a+b&id=7.
                    if (body.length() > 0) {
                        body.append('&');
                    }
                    body.append(URLEncoder.encode(param.getName(), "UTF-8")).append('=')
                            .append(URLEncoder.encode(param.getValue(), "UTF-8"));
                }
                // setDoOutput must come before getOutputStream, which would otherwise throw.
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                OutputStream out = connection.getOutputStream();
                out.write(body.toString().getBytes("UTF-8"));
                out.close();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream. Each pass copies only the bytes just read,
            // at most 4096.
            for (int read; (read = in.read(buffer)) != -1; ) {
                reply.write(buffer, 0, read);
            }
            in.close();
            // The reply is decoded as UTF-8, whatever charset the server names.
            return reply.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            // An error status also ends up here, because getInputStream throws an IOException for
            // it.
            return "";
        }
    }
}
