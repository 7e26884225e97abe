/* Stand-in for the Peldera offer server (https://www.peldera.com): only the paths the Peldera screens
 * call, answered from the data files under stubs/peldera/ (one keys/{secret}.json a publisher). */
package com.peldera.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * HTTPS on port 443 with the certificate of stubs/peldera/peldera.p12. Serves the offers of
 * /api/m/{secret}/, the USER_ID's transactions of /api/m_transactions/{secret}/, the survey page of
 * /survey_widget/w/{token}/{user} and /images/{name}; stores the multipart parts of
 * /api/m_miss_upload/{secret}?USER_ID=..&trans_id=.. as files under {uploads}/{secret}/{user}/{trans_id}/
 * (a form field in a file named after it, a file part as {name}_{filename}). An unknown secret key
 * or path answers 404, a malformed request 400.
 */
public final class PelderaServer {
  private static final Pattern NAME = Pattern.compile("[A-Za-z0-9_-]+");
  private static final Pattern PATH = Pattern.compile(
      "/api/(m|m_transactions|m_miss_upload)/([^/]+)/?|/survey_widget/w/([^/]+)/([^/]+)|/images/([A-Za-z0-9_-]+\\.png)");

  private final HttpsServer server;
  private final File uploads;

  private PelderaServer(File uploads) throws Exception {
    this.uploads = uploads;
    KeyStore keys = KeyStore.getInstance("PKCS12");
    try (InputStream in = resource("peldera.p12")) {
      keys.load(in, "peldera".toCharArray());
    }
    KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
    kmf.init(keys, "peldera".toCharArray());
    SSLContext ssl = SSLContext.getInstance("TLS");
    ssl.init(kmf.getKeyManagers(), null, null);
    server = HttpsServer.create(new InetSocketAddress(443), 0);
    server.setHttpsConfigurator(new HttpsConfigurator(ssl));
    server.createContext("/", this::handle);
  }

  /** Starts the server; uploads are stored under the given folder. */
  public static PelderaServer start(File uploads) throws Exception {
    PelderaServer s = new PelderaServer(uploads);
    s.server.start();
    return s;
  }

  public void stop() {
    server.stop(0);
  }

  private void handle(HttpExchange ex) throws IOException {
    try {
      Matcher m = PATH.matcher(ex.getRequestURI().getPath());
      Map<String, String> query = query(ex.getRequestURI().getRawQuery());
      if (!m.matches()) {
        send(ex, 404, "text/plain", "not found");
      } else if (m.group(5) != null) {
        InputStream in = resource("images/" + m.group(5));
        if (in == null) {
          send(ex, 404, "text/plain", "no such image");
        } else {
          try (InputStream image = in) {
            send(ex, 200, "image/png", image.readAllBytes());
          }
        }
      } else if (m.group(3) != null) {
        String page;
        try (InputStream in = resource("survey.html")) {
          page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        send(ex, 200, "text/html; charset=utf-8", page.replace("{user}", escape(m.group(4))));
      } else {
        JsonObject publisher = publisher(m.group(2));
        String user = query.get("USER_ID");
        if (publisher == null) {
          send(ex, 404, "application/json", "{\"error\":\"unknown secret key\"}");
        } else if (m.group(1).equals("m")) {
          JsonObject reply = new JsonObject();
          reply.add("currency_name", publisher.get("currency_name"));
          reply.add("offers", publisher.get("offers"));
          send(ex, 200, "application/json", reply.toString());
        } else if (user == null || !NAME.matcher(user).matches()) {
          send(ex, 400, "application/json", "{\"error\":\"USER_ID missing\"}");
        } else if (m.group(1).equals("m_transactions")) {
          JsonArray mine = new JsonArray();
          for (JsonElement t : publisher.getAsJsonArray("transactions")) {
            JsonObject copy = t.getAsJsonObject().deepCopy();
            if (user.equals(copy.remove("user_id").getAsString())) {
              mine.add(copy);
            }
          }
          JsonObject reply = new JsonObject();
          reply.add("currency_name", publisher.get("currency_name"));
          reply.add("transactions", mine);
          send(ex, 200, "application/json", reply.toString());
        } else {
          String trans = query.get("trans_id");
          if (!ex.getRequestMethod().equals("POST") || trans == null || !NAME.matcher(trans).matches()) {
            send(ex, 400, "text/plain", "POST with trans_id expected");
          } else {
            List<String> stored = store(ex, new File(uploads, m.group(2) + "/" + user + "/" + trans));
            send(ex, 200, "text/plain", "stored " + String.join(", ", stored) + "\n");
          }
        }
      }
    } catch (IllegalArgumentException e) {
      send(ex, 400, "text/plain", e.getMessage());
    }
  }

  /** The data file of a secret key, or null for an unknown one. */
  private static JsonObject publisher(String secret) throws IOException {
    InputStream in = NAME.matcher(secret).matches() ? resource("keys/" + secret + ".json") : null;
    if (in == null) {
      return null;
    }
    try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
      return JsonParser.parseReader(reader).getAsJsonObject();
    }
  }

  /** Writes each part of a multipart/form-data body into the folder; returns the stored names. */
  private static List<String> store(HttpExchange ex, File dir) throws IOException {
    String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
    int at = type.indexOf("boundary=");
    if (!type.startsWith("multipart/form-data") || at < 0) {
      throw new IllegalArgumentException("multipart/form-data expected");
    }
    byte[] delimiter = ("\r\n--" + type.substring(at + 9)).getBytes(StandardCharsets.ISO_8859_1);
    ByteArrayOutputStream all = new ByteArrayOutputStream();
    all.write("\r\n".getBytes(StandardCharsets.ISO_8859_1));
    all.write(ex.getRequestBody().readAllBytes());
    byte[] body = all.toByteArray();
    dir.mkdirs();
    List<String> stored = new ArrayList<>();
    int pos = indexOf(body, delimiter, 0);
    while (pos >= 0 && pos + delimiter.length + 2 <= body.length && body[pos + delimiter.length] != '-') {
      int start = pos + delimiter.length + 2;
      int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
      int next = headersEnd < 0 ? -1 : indexOf(body, delimiter, headersEnd + 4);
      if (next < 0) {
        throw new IllegalArgumentException("part without end");
      }
      String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
      Matcher name = Pattern.compile("name=\"([A-Za-z0-9_-]+)\"").matcher(headers);
      Matcher filename = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
      if (!name.find()) {
        throw new IllegalArgumentException("part without a plain name");
      }
      String file = filename.find() ? name.group(1) + "_" + new File(filename.group(1)).getName() : name.group(1);
      Files.write(new File(dir, file).toPath(), Arrays.copyOfRange(body, headersEnd + 4, next));
      stored.add(file);
      pos = next;
    }
    return stored;
  }

  private static int indexOf(byte[] data, byte[] part, int from) {
    outer:
    for (int i = from; i <= data.length - part.length; i++) {
      for (int j = 0; j < part.length; j++) {
        if (data[i + j] != part[j]) {
          continue outer;
        }
      }
      return i;
    }
    return -1;
  }

  private static Map<String, String> query(String raw) {
    Map<String, String> query = new HashMap<>();
    for (String pair : raw == null ? new String[0] : raw.split("&")) {
      int eq = pair.indexOf('=');
      if (eq > 0) {
        query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
      }
    }
    return query;
  }

  private static String escape(String text) {
    return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }

  private static InputStream resource(String name) {
    return PelderaServer.class.getResourceAsStream("/peldera/" + name);
  }

  private static void send(HttpExchange ex, int status, String type, String body) throws IOException {
    send(ex, status, type, body.getBytes(StandardCharsets.UTF_8));
  }

  private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
    ex.getResponseHeaders().set("Content-Type", type);
    ex.sendResponseHeaders(status, body.length);
    try (OutputStream out = ex.getResponseBody()) {
      out.write(body);
    }
  }
}
