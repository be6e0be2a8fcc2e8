// Stand-in for the report server (regularReport.do), which can't be had here: a small working
// replacement on 127.0.0.1:9001, over HTTPS with the key that the build makes, that reads its
// households from households.json beside it and keeps what the app saves in memory. Actions:
// login, detail, up, head; files it stored are served back under /appdb/files/.
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ReportServer {
    public static final int PORT = 9001;
    private static final String BASE = "https://report-server.example:" + PORT + "/appdb/files/";

    /** The key that the build makes for the server's names (build/android.py). */
    private static final String KEYSTORE = "target/report-server.p12";
    private static final char[] PASSWORD = "report-server".toCharArray();

    private final HttpsServer http;
    private final Map<String, JSONObject> households = new HashMap<>();
    private final Set<String> userids = new HashSet<>();
    private final Path files;

    private ReportServer(Path data) throws IOException {
        JSONArray list = JSON.parseArray(new String(Files.readAllBytes(data), StandardCharsets.UTF_8));
        for (int i = 0; i < list.size(); i++) {
            households.put(list.getJSONObject(i).getString("hh_id"), list.getJSONObject(i));
        }
        files = Files.createTempDirectory("report-server");
        http = HttpsServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.setHttpsConfigurator(new HttpsConfigurator(tls()));
        http.createContext("/appdb/regularReport.do", this::report);
        http.createContext("/appdb/files/", this::file);
        http.start();
    }

    private static SSLContext tls() throws IOException {
        try (InputStream in = Files.newInputStream(Paths.get(KEYSTORE))) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, PASSWORD);
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** Starts the server with the households in the given file. */
    public static ReportServer start(Path data) throws IOException {
        return new ReportServer(data);
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        start(Paths.get(args.length > 0 ? args[0] : "stubs/server/households.json"));
        System.out.println("report server on 127.0.0.1:" + PORT);
    }

    private synchronized void report(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String action = query == null ? "" : query.replaceFirst(".*action=([a-z]+).*", "$1");
        Map<String, String> fields = new HashMap<>();
        Map<String, List<byte[]>> uploads = new HashMap<>();
        readBody(exchange, fields, uploads);
        JSONObject json = JSON.parseObject(fields.containsKey("json") ? fields.get("json") : "{}");
        JSONObject answer;
        if ("login".equals(action)) {
            answer = login(json);
        } else if (!userids.contains(json.getString("userid"))) {
            answer = answer("false", "apperr005", "登录已过期，请重新登录", null);
        } else if ("detail".equals(action)) {
            JSONObject household = households.get(json.getString("hh_id"));
            answer = household == null ? answer("false", "apperr001", "未找到该户信息", null)
                    : answer("true", "", "查询成功", household);
        } else if ("up".equals(action)) {
            answer = up(json, uploads.get("sign_file"));
        } else if ("head".equals(action) && uploads.containsKey("img")) {
            String name = store(uploads.get("img"));
            JSONObject data = new JSONObject();
            data.put("url", BASE + name);
            data.put("ad_file", name);
            answer = answer("true", "", "上传成功", data);
        } else {
            answer = answer("false", "apperr002", "不支持的请求", null);
        }
        send(exchange, 200, "application/json; charset=utf-8", answer.toJSONString().getBytes(StandardCharsets.UTF_8));
    }

    private JSONObject login(JSONObject json) {
        for (JSONObject household : households.values()) {
            JSONObject basic = household.getJSONObject("familyBasicInfo");
            if (basic.getString("house_name").equals(json.getString("hname"))
                    && basic.getString("house_idcard").equalsIgnoreCase(json.getString("hidentity"))) {
                String userid = UUID.randomUUID().toString();
                userids.add(userid);
                JSONObject data = new JSONObject();
                data.put("userid", userid);
                data.put("hhid", household.getString("hh_id"));
                data.put("hname", basic.getString("house_name"));
                data.put("hidentity", basic.getString("house_idcard"));
                return answer("true", "", "登录成功", data);
            }
        }
        return answer("false", "apperr003", "姓名或身份证号不正确", null);
    }

    /** State 1 reports the record (with its signature), state 2 saves it. */
    private JSONObject up(JSONObject json, List<byte[]> sign) throws IOException {
        String hhId = json.getString("hh_id");
        if (!households.containsKey(hhId)) {
            return answer("false", "apperr001", "未找到该户信息", null);
        }
        boolean report = "1".equals(json.getString("state"));
        if (report && sign == null) {
            return answer("false", "apperr004", "上报需要签名", null);
        }
        JSONObject record = new JSONObject();
        for (String key : new String[]{"hh_id", "apply_hid", "familyBasicInfo", "familyMembers", "supportBeans",
                "familyPropertyInfo", "incomeSpendingInfo"}) {
            record.put(key, json.get(key));
        }
        if (report) {
            record.getJSONObject("familyBasicInfo").put("is_report", "1");
            record.put("sign_file", BASE + store(sign));
        }
        households.put(hhId, record);
        return answer("true", "", report ? "上报成功" : "保存成功", null);
    }

    private String store(List<byte[]> contents) throws IOException {
        String name = UUID.randomUUID().toString().replace("-", "");
        Files.write(files.resolve(name), contents.get(0));
        return name;
    }

    private void file(HttpExchange exchange) throws IOException {
        Path path = files.resolve(Paths.get(exchange.getRequestURI().getPath()).getFileName().toString());
        if (Files.isRegularFile(path)) {
            send(exchange, 200, "application/octet-stream", Files.readAllBytes(path));
        } else {
            send(exchange, 404, "text/plain", new byte[0]);
        }
    }

    private static JSONObject answer(String success, String code, String message, Object data) {
        JSONObject answer = new JSONObject();
        answer.put("success", success);
        answer.put("code", code);
        answer.put("message", message);
        answer.put("data", data);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Reads a form body, or multipart form data, into text fields and uploaded files. */
    private static void readBody(HttpExchange exchange, Map<String, String> fields, Map<String, List<byte[]>> uploads)
            throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type == null ? "" : type);
        if (!boundary.find()) {
            for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            return;
        }
        // ISO-8859-1 maps bytes one to one, so the parts' contents keep their bytes.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary.group(1);
        for (String part : text.split(Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, part.length() - 2);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
            if (!name.find()) {
                continue;
            }
            if (headers.contains("filename=")) {
                uploads.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(content.getBytes(StandardCharsets.ISO_8859_1));
            } else {
                fields.put(name.group(1), new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
