// Stub API server standing in for the app's backend, written for this project (see the class comment).
package com.talneto.whitecrow.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stub of the app's API backend, written for this project from the app's callers (AccountApi,
 * CatalogApi and the URLs in the activities): one handler on https 443 and http 80 and 8090
 * serves every host the code names, routing by path. Answers are computed from the data file
 * (system property stub.data) and the request; tokens and codes live in memory.
 */
public class ApiServer {

    static class Client { String ClientId; List<String> RedirectUris; }
    static class User { String UserName; String FullName; String PhoneNumber; }
    static class StudyField { int Id; String Name; }
    static class Series { int Id; String Title; }
    static class BookRec { int Id; int BookSeriesId; List<Integer> StudyFieldIds; String Title; String PrintDate; String SelUrl; String Color; }
    static class FileRec { int Id; int BookId; String Title; int FileType; }
    static class Data {
        long ExpiresIn; String AuthorizeUser; String ImageUrlFormat;
        List<Client> Clients; List<User> Users; List<StudyField> StudyFields; List<Series> BookSeries; List<BookRec> Books; List<FileRec> Files;
    }

    @SuppressWarnings("serial")
    static class HttpError extends Exception {
        final int status;
        final String key;
        HttpError(int status, String message) { this(status, "Message", message); }
        HttpError(int status, String key, String message) { super(message); this.status = status; this.key = key; }
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final List<String> ports = new ArrayList<>();
    private static boolean started;
    private static Data data;

    /** Starts the servers once; a port already bound is taken as served by a server started earlier. */
    public static synchronized void start() {
        if (started) return;
        data();
        HttpHandler handler = ApiServer::handle;
        try {
            // the address that the hosts file (-Djdk.net.hosts.file) gives the app's host names
            InetAddress loopback = InetAddress.getByName("api.books.example");
            File keystore = new File(System.getProperty("stub.keystore", "target/stub-server/server.p12"));
            if (keystore.isFile()) {
                HttpsServer https = HttpsServer.create();
                https.setHttpsConfigurator(new HttpsConfigurator(sslContext(keystore)));
                bind(https, new InetSocketAddress(loopback, 443), handler, "https 443");
            } else {
                System.err.println("ApiServer: no keystore at " + keystore + ", https 443 not started");
            }
            bind(HttpServer.create(), new InetSocketAddress(loopback, 80), handler, "http 80");
            bind(HttpServer.create(), new InetSocketAddress(loopback, 8090), handler, "http 8090");
        } catch (Exception e) {
            throw new IllegalStateException("ApiServer did not start", e);
        }
        started = true;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("ApiServer serving " + ports + " with data " + System.getProperty("stub.data", "stubs/server/data.json"));
        new CountDownLatch(1).await();
    }

    /** A live {access token, refresh token} pair for the user, issued to the data's first client. */
    public static String[] issueTokens(String userName) {
        if (user(userName) == null) throw new IllegalArgumentException("unknown user " + userName);
        return newTokens(userName, data().Clients.get(0).ClientId);
    }

    private static void bind(HttpServer server, InetSocketAddress address, HttpHandler handler, String name) throws IOException {
        try {
            server.bind(address, 50);
        } catch (BindException e) {
            System.err.println("ApiServer: " + name + " already bound, taken as running");
            return;
        }
        server.createContext("/", handler);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-api-" + name);
            t.setDaemon(true);
            return t;
        }));
        server.start();
        ports.add(name);
    }

    private static SSLContext sslContext(File keystore) throws Exception {
        char[] password = "changeit".toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            ks.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, password);
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(kmf.getKeyManagers(), null, null);
        return context;
    }

    private static synchronized Data data() {
        if (data == null) {
            String path = System.getProperty("stub.data", "stubs/server/data.json");
            try (InputStreamReader in = new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8)) {
                data = GSON.fromJson(in, Data.class);
            } catch (IOException e) {
                throw new IllegalStateException("cannot read " + path, e);
            }
        }
        return data;
    }

    // Tokens and codes are kept in a map held by the system properties, so that copies of this
    // class in other class loaders of the same JVM share them with the server that is running.
    @SuppressWarnings("unchecked")
    private static Map<String, String[]> store() {
        return (Map<String, String[]>) System.getProperties().computeIfAbsent("stub.server.tokens", k -> new ConcurrentHashMap<String, String[]>());
    }

    /** How many requests the running server has had for the path (in lower case) with the access token; kept like the tokens. */
    public static int requests(String path, String token) {
        return requestCounts().getOrDefault(path + " " + token, 0);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Integer> requestCounts() {
        return (Map<String, Integer>) System.getProperties().computeIfAbsent("stub.server.requests", k -> new ConcurrentHashMap<String, Integer>());
    }

    private static String newSecret() {
        byte[] bytes = new byte[20];
        RANDOM.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) sb.append(String.format("%02x", b));
        return sb.toString();
    }

    private static String[] newTokens(String userName, String clientId) {
        String access = newSecret(), refresh = newSecret();
        long expiry = System.currentTimeMillis() + data().ExpiresIn * 1000;
        store().put("access:" + access, new String[]{userName, Long.toString(expiry)});
        store().put("refresh:" + refresh, new String[]{userName, clientId});
        return new String[]{access, refresh};
    }

    // ---- request handling

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().toLowerCase(Locale.ROOT);
            requestCounts().merge(path + " " + bearerToken(ex), 1, Integer::sum);
            Map<String, String> query = parse(ex.getRequestURI().getRawQuery());
            switch (path) {
                case "/api/oauth/authorize": method(ex, "GET"); authorize(ex, query); return;
                case "/api/account/callback": method(ex, "GET");
                    send(ex, 200, "text/html; charset=utf-8", html(query.containsKey("code") ? "Signed in; the app takes the code from this address." : "No code was given.")); return;
                case "/api/oauth/token": method(ex, "POST"); token(ex); return;
                case "/api/user/getuserinfo": case "/api/studyfield/getallstudyfields":
                case "/api/bookseries/getallbookseriesbystudyfieldid": case "/api/bookseries/getbooksbybookseriesidbystudyfieldid":
                case "/api/book/getbookbyid": case "/api/book/getimagebookasync": case "/api/file/play": case "/api/file/downloadfile":
                    method(ex, "GET"); catalog(ex, path, query, authorizedUser(ex)); return;
                default: throw new HttpError(404, "no such path");
            }
        } catch (HttpError e) {
            Map<String, Object> body = new LinkedHashMap<>();
            body.put(e.key, e.getMessage());
            json(ex, e.status, body);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void method(HttpExchange ex, String method) throws HttpError {
        if (!ex.getRequestMethod().equals(method)) {
            ex.getResponseHeaders().set("Allow", method);
            throw new HttpError(405, "use " + method);
        }
    }

    private static void authorize(HttpExchange ex, Map<String, String> q) throws IOException {
        Client client = client(q.get("client_id"));
        String redirect = q.get("redirect_uri");
        if (!"code".equals(q.get("response_type")) || client == null || redirect == null || !client.RedirectUris.contains(redirect)) {
            // A wrong response_type with a known client and redirect_uri gets this error page,
            // whereas OAuth 2.0 redirects back to the client with error=unsupported_response_type
            // in that case.
            send(ex, 400, "text/html; charset=utf-8", html("Bad request: response_type must be code, with a known client_id and its redirect_uri."));
            return;
        }
        String code = newSecret();
        // The code is issued for the data file's AuthorizeUser without anyone signing in, whereas
        // an OAuth 2.0 authorization endpoint first authenticates the resource owner and issues
        // the code for that person.
        store().put("code:" + code, new String[]{data().AuthorizeUser, client.ClientId, redirect});
        // A state parameter sent with the request is not added to this redirect, whereas OAuth 2.0
        // returns it unchanged next to the code whenever the client sends it.
        ex.getResponseHeaders().set("Location", redirect + (redirect.contains("?") ? "&" : "?") + "code=" + code);
        send(ex, 302, "text/html; charset=utf-8", html("Redirecting."));
    }

    private static void token(HttpExchange ex) throws IOException, HttpError {
        Map<String, String> form = parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String grant = form.get("grant_type"), clientId = form.get("client_id");
        String[] granted;
        if (client(clientId) == null) {
            throw oauthError("invalid_client");
        } else if ("authorization_code".equals(grant)) {
            granted = form.get("code") == null ? null : store().remove("code:" + form.get("code"));
            if (granted == null || !granted[1].equals(clientId) || !granted[2].equals(form.get("redirect_uri"))) throw oauthError("invalid_grant");
        } else if ("refresh_token".equals(grant)) {
            // The old refresh token stays valid.
            granted = form.get("refresh_token") == null ? null : store().get("refresh:" + form.get("refresh_token"));
            if (granted == null || !granted[1].equals(clientId)) throw oauthError("invalid_grant");
        } else {
            throw oauthError("unsupported_grant_type");
        }
        String[] tokens = newTokens(granted[0], clientId);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("access_token", tokens[0]);
        body.put("token_type", "bearer");
        body.put("expires_in", data().ExpiresIn);
        body.put("refresh_token", tokens[1]);
        json(ex, 200, body);
    }

    private static HttpError oauthError(String error) {
        return new HttpError(400, "error", error);
    }

    /** The token of the request's "bearer" Authorization header, or null. */
    private static String bearerToken(HttpExchange ex) {
        String header = ex.getRequestHeaders().getFirst("Authorization");
        return header != null && header.regionMatches(true, 0, "bearer ", 0, 7) ? header.substring(7).trim() : null;
    }

    private static User authorizedUser(HttpExchange ex) throws HttpError {
        String token = bearerToken(ex);
        String[] access = token == null ? null : store().get("access:" + token);
        if (access == null || Long.parseLong(access[1]) < System.currentTimeMillis()) {
            ex.getResponseHeaders().set("WWW-Authenticate", "Bearer");
            throw new HttpError(401, "Authorization has been denied for this request.");
        }
        return user(access[0]);
    }

    private static void catalog(HttpExchange ex, String path, Map<String, String> q, User user) throws IOException, HttpError {
        Data d = data();
        switch (path) {
            case "/api/user/getuserinfo": {
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("FullName", user.FullName);
                body.put("PhoneNumber", user.PhoneNumber);
                json(ex, 200, body);
                return;
            }
            case "/api/studyfield/getallstudyfields": {
                List<Object> fields = new ArrayList<>();
                for (StudyField f : d.StudyFields) fields.add(obj("Id", f.Id, "Name", f.Name));
                json(ex, 200, obj("TotalCount", fields.size(), "StudyFields", fields));
                return;
            }
            case "/api/bookseries/getallbookseriesbystudyfieldid": {
                Integer field = studyField(q);
                List<Object> list = new ArrayList<>();
                for (Series s : d.BookSeries) {
                    List<Object> books = books(s.Id, field);
                    if (field == null || !books.isEmpty()) list.add(obj("Id", s.Id, "Title", s.Title, "Books", books));
                }
                json(ex, 200, list);
                return;
            }
            case "/api/bookseries/getbooksbybookseriesidbystudyfieldid": {
                int seriesId = intParam(q, "BookSeriesId", true);
                Integer field = studyField(q), limit = intParam(q, "limit", false), offset = intParam(q, "offset", false);
                Series series = null;
                for (Series s : d.BookSeries) if (s.Id == seriesId) series = s;
                if (series == null) throw new HttpError(404, "no book series " + seriesId);
                if ((limit != null && limit < 0) || (offset != null && offset < 0)) throw new HttpError(400, "limit and offset must not be negative");
                List<Object> books = books(seriesId, field);
                int from = Math.min(offset == null ? 0 : offset, books.size());
                int to = limit == null ? books.size() : (int) Math.min((long) from + limit, books.size());
                json(ex, 200, obj("Id", series.Id, "Title", series.Title, "Books", new ArrayList<>(books.subList(from, to))));
                return;
            }
            case "/api/book/getbookbyid": {
                BookRec b = book(intParam(q, "bookid", true));
                List<Object> files = new ArrayList<>();
                for (FileRec f : d.Files) if (f.BookId == b.Id) files.add(obj("Id", f.Id, "Title", f.Title, "FileType", f.FileType));
                json(ex, 200, obj("Id", b.Id, "Title", b.Title, "PrintDate", b.PrintDate, "ImageUrl", String.format(d.ImageUrlFormat, b.Id),
                        "SelUrl", b.SelUrl, "BookSeriesId", b.BookSeriesId, "Files", files));
                return;
            }
            case "/api/book/getimagebookasync": {
                BookRec b = book(intParam(q, "bookid", true));
                send(ex, 200, "image/png", Media.png(Integer.parseInt(b.Color.substring(1), 16)));
                return;
            }
            default: {
                boolean download = path.equals("/api/file/downloadfile");
                int fileId = intParam(q, download ? "fileid" : "FileId", true);
                FileRec file = null;
                for (FileRec f : d.Files) if (f.Id == fileId) file = f;
                if (file == null) throw new HttpError(404, "no file " + fileId);
                String[] types = {"application/pdf", "video/mp4", "audio/mpeg", "audio/wav"};
                String[] extensions = {"pdf", "mp4", "mp3", "wav"};
                int t = Math.max(1, Math.min(4, file.FileType)) - 1;
                ex.getResponseHeaders().set("Content-Disposition", (download ? "attachment" : "inline") + "; filename=\"" + file.Id + "." + extensions[t] + "\"");
                send(ex, 200, types[t], Media.bytes(file.FileType, file.Id, file.BookId, file.Title));
            }
        }
    }

    /** The StudyFieldId asked for; -1 is the list's "choose your grade" entry, no grade, as when none is sent. */
    private static Integer studyField(Map<String, String> q) throws HttpError {
        Integer field = intParam(q, "StudyFieldId", false);
        return field == null || field == -1 ? null : field;
    }

    private static List<Object> books(int seriesId, Integer field) {
        List<Object> books = new ArrayList<>();
        for (BookRec b : data().Books) {
            if (b.BookSeriesId == seriesId && (field == null || b.StudyFieldIds.contains(field))) {
                books.add(obj("Id", b.Id, "Title", b.Title, "PrintDate", b.PrintDate));
            }
        }
        return books;
    }

    private static BookRec book(int id) throws HttpError {
        for (BookRec b : data().Books) if (b.Id == id) return b;
        throw new HttpError(404, "no book " + id);
    }

    private static User user(String userName) {
        for (User u : data().Users) if (u.UserName.equals(userName)) return u;
        return null;
    }

    private static Client client(String clientId) {
        for (Client c : data().Clients) if (c.ClientId.equals(clientId)) return c;
        return null;
    }

    private static Integer intParam(Map<String, String> q, String name, boolean required) throws HttpError {
        String value = q.get(name);
        if (value == null || value.isEmpty()) {
            if (required) throw new HttpError(400, name + " is required");
            return null;
        }
        try {
            return Integer.valueOf(value);
        } catch (NumberFormatException e) {
            throw new HttpError(400, name + " must be a number");
        }
    }

    private static Map<String, Object> obj(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> map = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return map;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return map;
    }

    private static byte[] html(String text) {
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>API</title></head><body><p>" + text + "</p></body></html>")
                .getBytes(StandardCharsets.UTF_8);
    }

    private static void json(HttpExchange ex, int status, Object body) throws IOException {
        send(ex, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
