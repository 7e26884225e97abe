/*
 * Builds a multipart/form-data POST one part at a time on an open HttpURLConnection. The
 * constructor opens the connection and its output stream. addFormField and addFilePart each write
 * one part, starting with the boundary line. finish writes the closing boundary, reads the status
 * and collects the reply. Header text goes through the PrintWriter but file bytes go straight to
 * the stream beneath it, so the writer is flushed before raw bytes follow. finish must be the last
 * call, since it closes the writer and the stream under it.
 */
package com.peldera.peldera_library.Util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

/** A multipart/form-data POST built part by part; finish sends it and returns the reply lines. */
public class FileUploader {

    private static final String LINE_FEED = "\r\n";
    /**
     * The millisecond timestamp is the only thing that varies this boundary between instances; the
     * boundary separates the parts, so it must not occur inside any part's content.
     */
    private final String boundary = "----peldera" + System.currentTimeMillis();
    private final String charset;
    private final HttpURLConnection httpConn;
    private final OutputStream outputStream;
    private final PrintWriter writer;

    public FileUploader(String requestURL, String charset) throws IOException {
        this.charset = charset;
        httpConn = (HttpURLConnection) new URL(requestURL).openConnection();
        httpConn.setUseCaches(false);
        httpConn.setDoOutput(true);
        httpConn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        // getOutputStream connects the request, so every request property has to be set before
        // this line.
        outputStream = httpConn.getOutputStream();
        // Autoflush acts only on println, printf and format, not on append, which is why each
        // method calls flush itself.
        writer = new PrintWriter(new OutputStreamWriter(outputStream, charset), true);
    }

    public void addFormField(String name, String value) {
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(name).append("\"").append(LINE_FEED);
        writer.append("Content-Type: text/plain; charset=").append(charset).append(LINE_FEED);
        writer.append(LINE_FEED).append(value).append(LINE_FEED);
        writer.flush();
    }

    public void addFilePart(String fieldName, File uploadFile) throws IOException {
        String fileName = uploadFile.getName();
        // The type is guessed from the extension alone, so "shot.png" gives image/png while an
        // unknown extension gives null and falls back to application/octet-stream below.
        String type = URLConnection.guessContentTypeFromName(fileName);
        writer.append("--").append(boundary).append(LINE_FEED);
        writer.append("Content-Disposition: form-data; name=\"").append(fieldName)
                .append("\"; filename=\"").append(fileName).append("\"").append(LINE_FEED);
        writer.append("Content-Type: ").append(type == null ? "application/octet-stream" : type).append(LINE_FEED);
        writer.append(LINE_FEED);
        // Flushed before the raw copy so the buffered header text reaches the stream ahead of the
        // file bytes rather than after them.
        writer.flush();
        InputStream in = new FileInputStream(uploadFile);
        try {
            byte[] buffer = new byte[8192];
            // Copies 8192 bytes at a time until read returns -1, writing only the n bytes actually
            // read on each pass.
            for (int n; (n = in.read(buffer)) != -1; ) {
                outputStream.write(buffer, 0, n);
            }
        } finally {
            in.close();
        }
        outputStream.flush();
        // This CRLF ends the file part so the next boundary line starts on its own line.
        writer.append(LINE_FEED);
        writer.flush();
    }

    /** Ends the body and sends it; a status other than 200 throws. */
    public List<String> finish() throws IOException {
        // The trailing "--" after the boundary marks the end of the whole multipart body.
        writer.append("--").append(boundary).append("--").append(LINE_FEED);
        writer.close();
        // getResponseCode completes the request and blocks until the server's status line arrives.
        int status = httpConn.getResponseCode();
        if (status != HttpURLConnection.HTTP_OK) {
            httpConn.disconnect();
            throw new IOException("Server returned status " + status);
        }
        List<String> response = new ArrayList<String>();
        // The reply is decoded with the same charset the form fields were declared in.
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), charset));
        for (String line; (line = reader.readLine()) != null; ) {
            response.add(line);
        }
        reader.close();
        httpConn.disconnect();
        return response;
    }
}
