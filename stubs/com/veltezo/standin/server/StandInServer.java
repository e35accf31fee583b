/*
 * Stand-in for the app's servers (dynamic/static/secure/sso and the group-chat host): not the
 * real service, a local program that tests and the app under Robolectric talk to over loopback.
 * Plain JDK HttpServer and HttpsServer and Jackson 1.x only.
 */
package com.veltezo.standin.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.SSLContext;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.NullNode;

/**
 * Listens on 127.0.0.1 (port 18080 unless told otherwise), as the app's servers on one address
 * for http and https: a connection that opens with a TLS handshake record goes to the https side
 * (the key and trust of the JVM's default SSLContext, javax.net.ssl.keyStore), any other to the
 * http side. Both answer:
 * <ul>
 * <li>/iapi/appserver/view/&lt;api&gt; - the app's rest calls. The request JSON comes as the POST
 * body or as the GET parameter "data"; the reply is HTTP 200 with the Base64 of the UTF-8
 * envelope {"success","errorCode","msg","data"}.</li>
 * <li>/img/&lt;kind&gt;/&lt;id&gt;.png?w=&amp;h= - the images the api replies point at (generated).</li>
 * <li>/captcha/&lt;session&gt;.png - the captcha image of EMAIL_REGISTER_VERIFY_CODE.</li>
 * <li>/h5/activity/&lt;id&gt; - the page of a data-traffic activity.</li>
 * <li>/media/&lt;name&gt; - the files sent with /sendMediaMessage and /updateChatUserInfo.</li>
 * <li>/sso/app/sid/&lt;sid&gt;/url/&lt;target&gt; and the H5 pages it sends the browser on to (H5Pages).</li>
 * </ul>
 */
public final class StandInServer {

    public static final int DEFAULT_PORT = 18080;

    static final String API_PREFIX = "/iapi/appserver/view/";

    private static StandInServer running;

    /** Where the chat server hands its pushes: the device side installs one (see PushSink). */
    private static volatile PushSink pushSink;

    /**
     * Receives the server's pushes to a JPush tag (the group's jpushTag): message = the push body
     * (PushMessage JSON), extra = the extras JSON ({"t":1} for group chat).
     */
    public interface PushSink {
        void push(String tag, String message, String extra);

        /** A push to the device whose JPush alias is this (the device token). */
        void pushToAlias(String alias, String message, String extra);
    }

    private final ServerSocket front;
    private final HttpServer http;
    private final HttpsServer https;
    private final ExecutorService executor;
    private final ServerState state;
    private final AppApi api;
    private final ChatApi chat;
    private final Images images;
    private final H5Pages pages;
    private final ObjectMapper mapper = new ObjectMapper();

    private StandInServer(int port) throws IOException {
        state = new ServerState();
        Catalogue catalogue = Catalogue.load();
        api = new AppApi(state, catalogue);
        chat = new ChatApi(catalogue);
        images = new Images(state, catalogue);
        pages = new H5Pages(state, catalogue);
        front = new ServerSocket();
        front.setReuseAddress(true);
        front.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), port));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        https = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        try {
            https.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
        executor = Executors.newCachedThreadPool();
        for (HttpServer side : new HttpServer[] {http, https}) {
            side.setExecutor(executor);
            side.createContext("/", new Handler());
        }
    }

    /** Hands each connection to the https side when its first byte is a TLS handshake record (22). */
    private void accept() {
        while (!front.isClosed()) {
            try {
                Socket client = front.accept();
                executor.execute(() -> route(client));
            } catch (IOException closed) {
                // stopped
            }
        }
    }

    private void route(Socket client) {
        try {
            int first = client.getInputStream().read();
            Socket side = new Socket(InetAddress.getLoopbackAddress(),
                    (first == 22 ? https : http).getAddress().getPort());
            executor.execute(() -> pipe(side, client));
            if (first >= 0) {
                side.getOutputStream().write(first);
            }
            pipe(client, side);
        } catch (IOException gone) {
            pipe(client, client); // closes it
        }
    }

    /** Copies until either end closes, then closes both. */
    private static void pipe(Socket from, Socket to) {
        try (from; to) {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException closed) {
            // so is the other end
        }
    }

    /** Starts the server on the port of system property "standin.port", else 18080. */
    public static synchronized StandInServer start() throws IOException {
        return start(Integer.getInteger("standin.port", DEFAULT_PORT));
    }

    /** Starts a server with fresh state; a running one is stopped first. */
    public static synchronized StandInServer start(int port) throws IOException {
        stop();
        StandInServer server = new StandInServer(port);
        server.http.start();
        server.https.start();
        server.executor.execute(server::accept);
        running = server;
        return server;
    }

    public static synchronized void stop() {
        if (running != null) {
            try {
                running.front.close();
            } catch (IOException e) {
                // already closed
            }
            running.http.stop(0);
            running.https.stop(0);
            running.executor.shutdownNow();
            running = null;
        }
    }

    /** The state of the running server (sessions, users, outbox, events); null when stopped. */
    public static synchronized ServerState state() {
        return running == null ? null : running.state;
    }

    /** The SMS and e-mail messages the running server has "sent", oldest first. */
    public static List<ServerState.Message> outbox() {
        ServerState current = state();
        return current == null ? null : current.outbox();
    }

    /** The chat part of the running server; null when stopped. */
    public static synchronized ChatApi chat() {
        return running == null ? null : running.chat;
    }

    public static void setPushSink(PushSink sink) {
        pushSink = sink;
    }

    static PushSink pushSink() {
        return pushSink;
    }

    public int getPort() {
        return front.getLocalPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("standin.port", DEFAULT_PORT);
        StandInServer server = start(port);
        System.out.println("Stand-in app server listening on 127.0.0.1:" + server.getPort());
    }

    private final class Handler implements HttpHandler {
        @Override
        public void handle(HttpExchange exchange) throws IOException {
            try {
                String path = exchange.getRequestURI().getPath();
                Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
                String host = exchange.getRequestHeaders().getFirst("Host");
                if (host == null) {
                    host = "127.0.0.1:" + getPort();
                }
                if (path.startsWith(API_PREFIX)) {
                    handleApi(exchange, path.substring(API_PREFIX.length()), query, host);
                } else if (path.startsWith("/img/") && path.endsWith(".png")) {
                    String[] parts = path.substring(5, path.length() - 4).split("/");
                    if (parts.length != 2) {
                        reply(exchange, 404, "text/plain", "no such image".getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    reply(exchange, 200, "image/png", images.picture(parts[0], parts[1],
                            intParam(query, "w", 120), intParam(query, "h", 80)));
                } else if (path.startsWith("/captcha/") && path.endsWith(".png")) {
                    byte[] png = images.captcha(path.substring(9, path.length() - 4));
                    if (png == null) {
                        reply(exchange, 404, "text/plain", "no captcha".getBytes(StandardCharsets.UTF_8));
                    } else {
                        reply(exchange, 200, "image/png", png);
                    }
                } else if (path.startsWith("/h5/activity/")) {
                    String html = api.activityPage(path.substring(13));
                    if (html == null) {
                        reply(exchange, 404, "text/plain", "no such page".getBytes(StandardCharsets.UTF_8));
                    } else {
                        reply(exchange, 200, "text/html; charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
                    }
                } else if (path.startsWith("/media/") && chat.media(path.substring(7)) != null) {
                    ChatApi.Upload file = chat.media(path.substring(7));
                    reply(exchange, 200, file.contentType, file.bytes);
                } else if (path.startsWith(H5Pages.SSO_PREFIX)) {
                    String location = H5Pages.ssoLocation(exchange.getRequestURI().getRawPath(), host);
                    if (location != null) {
                        exchange.getResponseHeaders().set("Location", location);
                        exchange.getResponseHeaders().set("Set-Cookie", "sid=" + ssoSession(exchange) + "; Path=/");
                    }
                    reply(exchange, location == null ? 404 : 302, "text/plain", String.valueOf(location).getBytes(StandardCharsets.UTF_8));
                } else {
                    ServerState.Session session = state.findSession(cookie(exchange, "sid"));
                    String page = pages.page(path, host, session == null ? null : session.user);
                    if (page != null) {
                        reply(exchange, 200, "text/html; charset=UTF-8", page.getBytes(StandardCharsets.UTF_8));
                    } else {
                        reply(exchange, 404, "text/plain", ("not served: " + path).getBytes(StandardCharsets.UTF_8));
                    }
                }
            } catch (RuntimeException e) {
                reply(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } finally {
                exchange.close();
            }
        }
    }

    /** The app's session that the SSO address names ({"sessionID":...} in Base64), or "". */
    private String ssoSession(HttpExchange exchange) {
        String[] parts = exchange.getRequestURI().getRawPath().split("/");
        try {
            byte[] json = Base64.getMimeDecoder().decode(URLDecoder.decode(parts[4], "UTF-8"));
            return mapper.readTree(json).path("sessionID").asText();
        } catch (IOException | IllegalArgumentException e) {
            return "";
        }
    }

    private static String cookie(HttpExchange exchange, String name) {
        List<String> headers = exchange.getRequestHeaders().get("Cookie");
        for (String header : headers == null ? Collections.<String>emptyList() : headers) {
            for (String pair : header.split(";")) {
                if (pair.trim().startsWith(name + "=")) {
                    return pair.trim().substring(name.length() + 1);
                }
            }
        }
        return null;
    }

    private void handleApi(HttpExchange exchange, String name, Map<String, String> query, String host)
            throws IOException {
        if (!api.serves(name) && !chat.serves(name)) {
            reply(exchange, 404, "text/plain", ("api not served: " + name).getBytes(StandardCharsets.UTF_8));
            return;
        }
        String json = query.get("data");
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        Map<String, ChatApi.Upload> files = new HashMap<String, ChatApi.Upload>();
        JsonNode multipart = null;
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            byte[] bytes = readAll(exchange.getRequestBody());
            if (contentType != null && contentType.toLowerCase().startsWith("multipart/")) {
                multipart = chat.parseMultipart(bytes, contentType, files);
            }
            String body = new String(bytes, StandardCharsets.UTF_8);
            if (body.trim().length() > 0) {
                json = body;
            }
        }
        Map<String, Object> envelope = new LinkedHashMap<String, Object>();
        JsonNode request;
        try {
            request = multipart != null ? multipart
                    : json == null || json.trim().length() == 0 ? NullNode.getInstance() : mapper.readTree(json);
        } catch (IOException e) {
            envelope.put("success", false);
            envelope.put("errorCode", ApiException.FAILED);
            envelope.put("msg", "request is not JSON");
            envelope.put("data", null);
            replyEnvelope(exchange, envelope);
            return;
        }
        AppApi.Call call = new AppApi.Call(request, host, state);
        call.files = files;
        try {
            Object data = chat.serves(name) ? chat.handle(name, call) : api.handle(name, call);
            envelope.put("success", true);
            envelope.put("errorCode", 0);
            envelope.put("msg", data instanceof AppApi.Reply ? ((AppApi.Reply) data).msg : "");
            envelope.put("data", data instanceof AppApi.Reply ? ((AppApi.Reply) data).data : data);
        } catch (ApiException e) {
            envelope.put("success", false);
            envelope.put("errorCode", e.getCode());
            envelope.put("msg", e.getMessage());
            envelope.put("data", null);
        }
        replyEnvelope(exchange, envelope);
        System.out.println("stand-in server: " + name + " -> " + envelope.get("errorCode"));
        chat.flushPushes();
    }

    private void replyEnvelope(HttpExchange exchange, Map<String, Object> envelope) throws IOException {
        byte[] json = mapper.writeValueAsString(envelope).getBytes(StandardCharsets.UTF_8);
        reply(exchange, 200, "text/plain; charset=UTF-8", Base64.getEncoder().encode(json));
    }

    private static void reply(HttpExchange exchange, int status, String contentType, byte[] body)
            throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int read;
        while ((read = in.read(chunk)) != -1) {
            buffer.write(chunk, 0, read);
        }
        return buffer.toByteArray();
    }

    static Map<String, String> parseQuery(String rawQuery) throws IOException {
        Map<String, String> params = new HashMap<String, String>();
        if (rawQuery == null) {
            return params;
        }
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return params;
    }

    private static int intParam(Map<String, String> query, String key, int fallback) {
        try {
            return query.containsKey(key) ? Integer.parseInt(query.get(key)) : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
