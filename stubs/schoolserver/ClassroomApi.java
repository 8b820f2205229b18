// Stand-in for the classroom server's ClientAPI calls: plain answers, keeping what is posted in memory.
package schoolserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

public class ClassroomApi {
    /** The fields of each sendBigClassroomMsg post. */
    public static final List<Map<String, String>> bigClassroomMsgs = new CopyOnWriteArrayList<>();
    /** The fields of each submitted evaluation; a voice file's field holds its size. */
    public static final List<Map<String, String>> evaluations = new CopyOnWriteArrayList<>();
    /** The fields of each joinGroupPhoto post. */
    public static final List<Map<String, String>> groupPhotoPosts = new CopyOnWriteArrayList<>();
    /** The uploaded group photos, by the path answered. */
    public static final Map<String, byte[]> groupPhotos = new ConcurrentHashMap<>();

    static void register(SchoolServer server) {
        server.route("/ClientAPI/systemtime", exchange ->
                answer(exchange, "result", 0, "time", System.currentTimeMillis() / 1000));
        server.route("/ClientAPI/sendBigClassroomMsg", exchange -> {
            bigClassroomMsgs.add(fields(exchange, null));
            answer(exchange, "result", 0);
        });
        server.route("/clientAPI/submitEvaluationInfo", exchange -> {
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> fields = fields(exchange, files);
            for (Map.Entry<String, byte[]> file : files.entrySet()) {
                fields.put(file.getKey(), String.valueOf(file.getValue().length));
            }
            evaluations.add(fields);
            answer(exchange, "result", 0);
        });
        // temporary credentials, new ones each time
        server.route("/clientAPI/getTencentStsToken", exchange -> {
            Map<String, String> credentials = new HashMap<>();
            for (String key : new String[]{"tmpSecretId", "tmpSecretKey", "token"}) {
                // Random UUIDs rather than credentials issued by Tencent's STS, so they only have
                // the shape of real ones and no Tencent Cloud service would accept them.
                credentials.put(key, UUID.randomUUID().toString());
            }
            answer(exchange, "result", 0, "data", new Gson().toJson(Collections.singletonMap("credentials", credentials)));
        });
        server.route("/ClientAPI/joinGroupPhoto", exchange -> {
            Map<String, byte[]> files = new HashMap<>();
            Map<String, String> fields = fields(exchange, files);
            groupPhotoPosts.add(fields);
            String id = fields.get("group_photo_id");
            byte[] photo = files.get("group_photo_filedata");
            if (photo == null) {
                answer(exchange, "code", 0, "group_photo_id", id);
                return;
            }
            String path = "/upload/groupphoto/" + fields.get("serial") + "/" + id + "_" + fields.get("userid") + ".jpg";
            groupPhotos.put(path, photo);
            answer(exchange, "code", 0, "group_photo_id", id, "filepath", path);
        });
    }

    private static void answer(HttpExchange exchange, Object... keysAndValues) throws IOException {
        Map<String, Object> json = new HashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            json.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        SchoolServer.send(exchange, 200, new Gson().toJson(json));
    }

    /** The form's fields; a multipart form's files go to files by field name. */
    private static Map<String, String> fields(HttpExchange exchange, Map<String, byte[]> files) throws IOException {
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (!type.startsWith("multipart/form-data")) {
            return SchoolServer.form(exchange);
        }
        Map<String, String> fields = new HashMap<>();
        String boundary = "--" + type.substring(type.indexOf("boundary=") + 9);
        // ISO-8859-1 keeps one char per byte, so a file's bytes come back whole
        String body = new String(readAll(exchange), StandardCharsets.ISO_8859_1);
        for (String part : body.split(Pattern.quote(boundary))) {
            int end = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (end < 0 || name < 0 || name > end) {
                continue;
            }
            String key = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(end + 4, part.length() - 2);
            if (part.substring(0, end).contains("filename=") && files != null) {
                files.put(key, value.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(key, new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static byte[] readAll(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = exchange.getRequestBody().read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
