// Stand-in for the app's push API on loopback: member session, ping register/unregister, token refresh, device bindings.
package unnamed;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public final class PushApiServer {
    /** FCM token -> member id, as registered through the ping API. */
    public final Map<String, String> registrations = new HashMap<>();
    /** Device id -> {binding_key, device_token, active}. */
    public final Map<String, JSONObject> devices = new HashMap<>();
    /** "METHOD path status" of each request answered. */
    public final List<String> requests = new ArrayList<>();
    private final Map<String, String> accessTokens = new HashMap<>();
    private final Map<String, String> refreshTokens = new HashMap<>();
    private final Set<String> expired = new HashSet<>();
    private final Map<String, Object[]> failures = new HashMap<>();
    private int issued;
    private HttpServer server;

    public void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The origin to hand the app (system property branded.push.server). */
    public String origin() {
        return "http://127.0.0.1:" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Every access token issued so far now answers 401. */
    public synchronized void expireAccessTokens() {
        expired.addAll(accessTokens.keySet());
    }

    /** The next request whose path contains pathPart answers code with body. */
    public synchronized void failNext(String pathPart, int code, String body) {
        failures.put(pathPart, new Object[] {code, body});
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getPath();
        String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        int code;
        JSONObject answer = new JSONObject();
        try {
            JSONObject body = text.isEmpty() ? new JSONObject() : new JSONObject(text);
            Object[] failure = null;
            for (String part : failures.keySet()) {
                if (path.contains(part)) {
                    failure = failures.remove(part);
                    break;
                }
            }
            if (failure != null) {
                code = (Integer) failure[0];
                answer = new JSONObject((String) failure[1]);
            } else {
                code = answer(method, path, auth, body, answer);
            }
        } catch (JSONException e) {
            code = 400;
        }
        requests.add(method + " " + path + " " + code);
        System.out.println("api " + method + " " + path + " " + (auth == null ? "-" : auth) + " " + text + " -> " + code + " " + answer);
        byte[] out = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(code, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private int answer(String method, String path, String auth, JSONObject body, JSONObject answer) throws JSONException {
        String bearer = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
        if (path.endsWith("/mobile/wix-member-session")) {
            if (bearer == null || bearer.isEmpty()) return 401;
            String member = "member-" + bearer;
            issue(member, answer, "accessToken", "refreshToken", "expiresIn");
            answer.put("wix_client_id", "client-1").put("wixMemberId", member).put("wixSiteId", "site-1");
            return 200;
        }
        if (path.endsWith("/oauth2/token")) {
            String member = refreshTokens.remove(body.optString("refreshToken"));
            if (member == null || !"refresh_token".equals(body.optString("grantType"))) {
                answer.put("error", "invalid_grant");
                return 400;
            }
            issue(member, answer, "access_token", "refresh_token", "expires_in");
            return 200;
        }
        if (path.startsWith("/_api/ping/push-notifications/")) {
            String member = auth == null || expired.contains(auth) ? null : accessTokens.get(auth);
            if (member == null) return 401;
            String fcmToken = body.getJSONObject("token").getString("fcmToken");
            if (path.endsWith("/register")) {
                registrations.put(fcmToken, member);
                return 200;
            }
            return registrations.remove(fcmToken) == null ? 404 : 200;
        }
        int at = path.indexOf("/mobile/push-devices/");
        if (at < 0) return 404;
        String[] rest = path.substring(at + "/mobile/push-devices/".length()).split("/");
        JSONObject device = devices.get(rest[0]);
        if (rest.length == 1 && method.equals("PUT")) {
            if (bearer == null || bearer.isEmpty()) return 401;
            String key = body.getString("binding_key");
            if (!body.getBoolean("activate")) {
                devices.put(rest[0], new JSONObject().put("binding_key", key).put("device_token", body.getString("device_token")).put("active", false));
                return 200;
            }
            if (device == null || !key.equals(device.getString("binding_key"))) return 409;
            device.put("device_token", body.getString("device_token")).put("active", true);
            return 200;
        }
        if (device == null) return 404;
        if (!("Bearer " + device.getString("binding_key")).equals(auth)) return 401;
        if (method.equals("DELETE")) {
            devices.remove(rest[0]);
            return 200;
        }
        if (!device.getBoolean("active")) return 409;
        device.put("device_token", body.getString("device_token"));
        return 200;
    }

    private void issue(String member, JSONObject answer, String access, String refresh, String expiresIn) throws JSONException {
        issued++;
        accessTokens.put("at-" + issued, member);
        refreshTokens.put("rt-" + issued, member);
        answer.put(access, "at-" + issued).put(refresh, "rt-" + issued).put(expiresIn, 3600);
    }
}
