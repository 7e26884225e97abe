/*
 * Performs blocking HTTP requests built from an HttpRequest and reports each outcome as an
 * HttpResponse holding status, body and a NetworkException, instead of throwing. openConnection
 * appends URL-encoded query params and sets timeouts. execute and download then apply headers and
 * body through ConnectionUtils, connect, and read either the body or the error stream. download
 * streams a 200 response into a file with progress callbacks, and executeAsync runs execute on
 * TaskExecutor and forwards the result to a RequestCallback. Local failures map to status 701 in
 * download and 702 in execute.
 */
package io.privonor.core.net;

import android.util.Log;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

import javax.net.ssl.HttpsURLConnection;

public final class HttpRequests {

    public static HttpResponse download(final HttpRequest request,
                               final String filePath,
                               final String fileName,
                               final DownloadProgressListener onDownloadProgressListener) throws IOException {

        HttpsURLConnection c = null;
        InputStream is = null;
        FileOutputStream fos = null;

        try {
            // The cast expects HTTPS. A plain http connection fails the cast, is caught below and
            // is returned as a 701 response.
            c = (HttpsURLConnection) openConnection(request);

            ConnectionUtils.applyHeaders(request, c);

            // This shortens the 60 second connect timeout set in openConnection to one second,
            // while the 60 second read timeout stays.
            c.setConnectTimeout(1000);

            ConnectionUtils.applyBody(request, c);

            c.connect();

            final int responseCode = c.getResponseCode();

            // Only exactly 200 counts as success here, unlike execute, which accepts any 2xx; for
            // example, 206 goes to the error branch.
            if (responseCode == HttpURLConnection.HTTP_OK) {

                final File directory = new File(filePath);
                if (!directory.exists()) {
                    // If the directory can't be created, opening the output stream fails and the
                    // catch returns 701.
                    directory.mkdirs();
                }
                final File outputFile = new File(directory, fileName);
                final byte[] buffer = new byte[1024 * 32];
                fos = new FileOutputStream(outputFile);
                is = c.getInputStream();

                // getContentLength returns -1 when the length is unknown, so listeners can receive
                // a negative total.
                final int fileLength = c.getContentLength();
                int total = 0;
                int bytesRead;
                while ((bytesRead = is.read(buffer)) != -1) {
                    fos.write(buffer, 0, bytesRead);
                    total = total + bytesRead;
                    if (onDownloadProgressListener != null) {
                        // This is called after every chunk of up to 32 KiB with the running byte
                        // count.
                        onDownloadProgressListener.onProgress(total, fileLength);
                    }
                }

                // A final call reports completion as fileLength of fileLength, and only when at
                // least one byte was read; with an unknown length this is -1 of -1.
                if(onDownloadProgressListener != null && total > 0){
                    onDownloadProgressListener.onProgress(fileLength, fileLength);
                }

                fos.flush();

                // The body is now on disk, so the response carries neither body nor error.
                return new HttpResponse(responseCode, null, null);
            } else {
                return new HttpResponse(responseCode, null, new NetworkException("Http Error", ConnectionUtils.readStream(c.getErrorStream()), responseCode));

            }

        } catch (final Exception ex) {
            // Any failure, including the 700 thrown by openConnection, becomes status 701 with the
            // cause wrapped.
            return new HttpResponse(701, null, new NetworkException("Unable To Download a request", ex, 701));
        } finally {
            // The streams and the connection are released on every path, including the returns
            // above.
            ConnectionUtils.closeQuietly(is);
            ConnectionUtils.closeQuietly(fos);
            if (c != null) {
                c.disconnect();
            }
        }
    }

    public static HttpResponse execute(final HttpRequest request) throws IOException {

        HttpsURLConnection c = null;

        try {
            final URLConnection connection = openConnection(request);
            // Plain http connections are refused here; the exception is caught below and turned
            // into a 702 response.
            if (connection instanceof HttpsURLConnection) {
                c = (HttpsURLConnection) connection;
            } else {
                throw new IllegalStateException("Only Https connection allowed or set allowHttp in the HttpRequest");
            }

            // The method must be set before connect, because HttpURLConnection refuses a method
            // change once connected.
            c.setRequestMethod(request.method);

            ConnectionUtils.applyHeaders(request, c);
            ConnectionUtils.applyBody(request, c);
            c.connect();

            final int responseCode = c.getResponseCode();

            // Any 2xx code counts as success and the body is read; other codes return the error
            // stream text with the status.
            if (responseCode >= 200 && responseCode < 300) {
                return new HttpResponse(responseCode, readBody(c), null);
            } else {
                return new HttpResponse(responseCode, null, new NetworkException("Http Error", ConnectionUtils.readStream(c.getErrorStream()), responseCode));
            }

        } catch (final Exception ex) {
            // Failures in opening, connecting or reading map to status 702, with the original
            // exception kept as the cause, so a 700 from openConnection also ends up here.
            return new HttpResponse(702, null, new NetworkException("HTTP request failed", ex, 702));
        } finally {
            // Disconnect runs only after the return value is computed, so the body or error text
            // has already been read into a String.
            if (c != null) {
                c.disconnect();
            }
        }
    }

    public static void executeAsync(final HttpRequest request, final RequestCallback<HttpResponse> callback) {
        try {
            // execute turns request failures into an HttpResponse, so HTTP and network errors
            // arrive through onSuccess. onError receives only exceptions that TaskExecutor
            // reports.
            TaskExecutor.getInstance().submit(new Callable<HttpResponse>() {
                @Override
                public HttpResponse call() throws Exception {
                    return execute(request);
                }
            }, new ResultListener<HttpResponse, Exception>() {
                @Override
                public void onError(final Exception error) {
                    if (callback != null) {
                        callback.onError(error);
                    }
                }

                @Override
                public void onResult(final HttpResponse response) {
                    if (callback != null) {
                        callback.onSuccess(response);
                    }
                }
            });
        } catch (final Exception ex) {
            // This handles failures in submitting the task itself.
            callback.onError(ex);
        }
    }

    private static String readBody(final HttpURLConnection connection) throws IOException {
        // Only a Content-Encoding of exactly gzip is decompressed; any other value, or none, is
        // read as it is.
        if ("gzip".equals(connection.getContentEncoding())) {
            return ConnectionUtils.readStream(new GZIPInputStream(connection.getInputStream()));
        } else {
            return ConnectionUtils.readStream(connection.getInputStream());
        }
    }

    private static URLConnection openConnection(final HttpRequest request) throws IOException, NetworkException {
        // Rejects URLs that don't start with http, such as a bare host name; both the http and
        // https prefixes pass this check.
        if (!request.url.startsWith("http")) {
            final String message = StringBuilderFactory.newBuilder("There is no HOST for the provided url: ").append(request.url).toString();
            throw new NetworkException(message, 700);
        }

        final StringBuilder params = new StringBuilder();

        params.append(request.url);
        final Map<String, String> map = request.params;
        // Builds the query string: the first param gets ? and the rest get &, so {a=1, b=x y}
        // becomes url?a=1&b=x+y. Only values are URL-encoded, keys are appended raw, and the order
        // follows the map's iteration order.
        if (map != null && !map.isEmpty()) {
            int idx = 0;
            for (final Map.Entry<String, String> param : request.params.entrySet()) {
                try {
                    if (idx == 0) {
                        params.append("?");
                    } else {
                        params.append("&");
                    }
                    params.append(String.format("%s=%s", param.getKey(), URLEncoder.encode(param.getValue(), "UTF-8")));
                    ++idx;
                } catch (final UnsupportedEncodingException e) {
                    Log.e("PrivonorNetwork", "Unable to encode params");
                }
            }
        }
        final String url = params.toString();
        final URL u = new URL(url);
        // Wrapping the connection with Firebase Performance lets the request be recorded as a
        // network trace.
        final URLConnection c = (URLConnection) FirebasePerfUrlConnection.instrument(u.openConnection());
        // Connect and read timeouts are 60 seconds each, and download later shortens the connect
        // timeout.
        c.setConnectTimeout(60000);
        c.setReadTimeout(60000);
        c.setDoInput(true);
        // Response caching follows the request's useCaches flag.
        c.setUseCaches(request.useCaches);
        return c;
    }
}
