// Stand-in for the school's site-language, banner and registration services and the Brazil CRM (persons, deals), data in memory.
package schoolserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class RegisterApi {

    static void register(SchoolServer server) {
        final Gson gson = new Gson();
        final Set<String> emails = ConcurrentHashMap.newKeySet();
        final Set<String> mobiles = ConcurrentHashMap.newKeySet();
        final Map<Integer, String> persons = new ConcurrentHashMap<>();

        // every site's domain is this server
        server.route("/api/1/app/find_language_list", exchange -> {
            String domain = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            StringBuilder sites = new StringBuilder();
            String[][] list = {{"101", "English"}, {"102", "中文"}, {"104", "Português"}};
            for (String[] site : list) {
                sites.append(sites.length() == 0 ? "" : ",").append("{\"site_id\":\"").append(site[0])
                        .append("\",\"language\":\"").append(site[1]).append("\",\"domain\":\"").append(domain).append("\"}");
            }
            SchoolServer.send(exchange, 200, "{\"is_success\":1,\"site_languages\":[" + sites + "]}");
        });
        server.route("/api/1/app/find_banner_list", exchange -> {
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
            SchoolServer.send(exchange, 200, "{\"is_success\":1,\"banners\":["
                    + "{\"image_file\":\"" + base + "/files/banner1.png\",\"url\":\"" + base + "/m/news/1\",\"title\":\"Spring courses\"},"
                    + "{\"image_file\":\"" + base + "/files/banner2.png\",\"url\":\"\",\"title\":\"Welcome\"}]}");
        });
        // EN registration: one account per email
        server.route("/api/1/app/send_activation_email", exchange -> {
            Map<String, String> form = SchoolServer.form(exchange);
            String email = form.get("email");
            String error = email == null || email.isEmpty() || form.get("passwd") == null || form.get("passwd").isEmpty()
                    ? "Email and password are required"
                    : !emails.add(email) ? "This email is already registered" : null;
            SchoolServer.send(exchange, 200, error == null ? "{\"is_success\":1}"
                    : "{\"is_success\":0,\"error\":" + gson.toJson(error) + "}");
        });
        // CN registration: one customer per mobile
        server.route("/Register_Action/new_mobile_add_customer_action", exchange -> {
            Map<String, String> form = SchoolServer.form(exchange);
            String mobile = form.get("csr_mobile");
            String msg = mobile == null || mobile.isEmpty() || form.get("csr_nickname") == null
                    ? "Mobile and nickname are required"
                    : !mobiles.add(mobile) ? "This mobile is already registered" : null;
            SchoolServer.send(exchange, 200, msg == null ? "{\"error_code\":\"0\",\"msg\":\"ok\"}"
                    : "{\"error_code\":\"1\",\"msg\":" + gson.toJson(msg) + "}");
        });
        // Brazil CRM: one person per email, with a name; a deal needs a known person
        server.route("/persons", exchange -> {
            JsonObject person = JsonParser.parseString(SchoolServer.body(exchange)).getAsJsonObject();
            String name = person.has("name") ? person.get("name").getAsString() : "";
            if (name.isEmpty() || !person.has("email") || !emails.add("crm:" + person.get("email").getAsString())) {
                SchoolServer.send(exchange, 200, "{\"success\":false}");
                return;
            }
            int id;
            synchronized (persons) {
                id = persons.size() + 1;
                persons.put(id, name);
            }
            SchoolServer.send(exchange, 201, "{\"success\":true,\"data\":{\"id\":" + id + ",\"name\":" + gson.toJson(name) + "}}");
        });
        server.route("/deals", exchange -> {
            JsonObject deal = JsonParser.parseString(SchoolServer.body(exchange)).getAsJsonObject();
            boolean known = deal.has("person_id") && persons.containsKey(deal.get("person_id").getAsInt());
            SchoolServer.send(exchange, known ? 201 : 200, "{\"success\":" + known + "}");
        });
    }
}
