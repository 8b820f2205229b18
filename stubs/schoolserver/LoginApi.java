// Stand-in for the school's sign-in (SMS code login and member info): issues a code per mobile, a token per login.
package schoolserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

public class LoginApi {
    private static final Map<SchoolServer, LoginApi> APIS = new WeakHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** "telCodeId mobile" → the code sent to it */
    private final Map<String, String> codes = new ConcurrentHashMap<>();
    /** "telCodeId mobile" → member id */
    private final Map<String, Integer> members = new ConcurrentHashMap<>();
    /** token → "telCodeId mobile" */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();

    static void register(SchoolServer server) {
        LoginApi api = new LoginApi();
        synchronized (APIS) {
            APIS.put(server, api);
        }
        server.route("/api/member/login/verification_code/send", api::send);
        server.route("/api/member/login/verification_code/login", api::login);
        server.route("/api/member/info", api::info);
    }

    /** The code this server sent to the mobile, or null: what the user reads in the SMS. */
    public static String codeFor(SchoolServer server, String telCodeId, String mobile) {
        synchronized (APIS) {
            return APIS.get(server).codes.get(telCodeId + " " + mobile);
        }
    }

    private void send(HttpExchange exchange) throws IOException {
        Map<String, String> form = SchoolServer.form(exchange);
        String telCodeId = form.get("tel_code_id");
        String mobile = form.get("mobile");
        if (telCodeId == null || !telCodeId.matches("\\d+") || mobile == null || !mobile.matches("\\d{6,15}")) {
            refuse(exchange, "Invalid mobile number or country code");
            return;
        }
        // The code is only stored, and no SMS goes out, so codeFor is the only way to learn it.
        codes.put(telCodeId + " " + mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        SchoolServer.send(exchange, 200, "{\"is_success\":\"1\"}");
    }

    private void login(HttpExchange exchange) throws IOException {
        Map<String, String> form = SchoolServer.form(exchange);
        String key = form.get("tel_code_id") + " " + form.get("mobile");
        String code = codes.get(key);
        if (code == null || !code.equals(form.get("code"))) {
            refuse(exchange, "Wrong verification code");
            return;
        }
        codes.remove(key);
        synchronized (members) {
            if (!members.containsKey(key)) {
                members.put(key, members.size() + 1);
            }
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, key);
        SchoolServer.send(exchange, 200, "{\"is_success\":\"1\",\"data\":{\"token\":\"" + token + "\"}}");
    }

    private void info(HttpExchange exchange) throws IOException {
        String token = exchange.getRequestHeaders().getFirst("Secret");
        String key = token == null ? null : tokens.get(token);
        if (key == null) {
            refuse(exchange, "Please log in");
            return;
        }
        String mobile = key.substring(key.indexOf(' ') + 1);
        SchoolServer.send(exchange, 200, "{\"is_success\":\"1\",\"me\":{\"id\":" + members.get(key)
                + ",\"nickname\":\"" + mobile + "\"}}");
    }

    private static void refuse(HttpExchange exchange, String error) throws IOException {
        SchoolServer.send(exchange, 200, "{\"is_success\":\"0\",\"error\":\"" + error + "\"}");
    }
}
