/*
 * Stand-in for the app's REST API (the calls of RestManager), for local runs and tests: a JDK HTTP server
 * answering from its own data file, stubs/backend/data.json (or the file named by -Dstandin.data).
 * It is a licence server that has no licence to give: every good login gets 200 with the user and no
 * `license`. Sign-up and recovery codes are random, one per e-mail, and printed on the console so a person
 * can type them. Users signed up and push tokens are kept in memory. Reports are computed by Reports.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public final class Backend {
    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final Pattern EMAIL = Pattern.compile("^[^@\\s]+@[^@\\s]+\\.[A-Za-z]{2,}$");
    /** Sign-up codes are of type 1, recovery codes of type 2 (the confirmationType the app sends). */
    private static final int SIGN_UP = 1, RECOVERY = 2;

    static JsonObject data;
    private static final Map<String, JsonObject> users = new ConcurrentHashMap<>();   // by lower-case e-mail
    private static final Map<String, String> codes = new ConcurrentHashMap<>();       // "type:e-mail" -> last code
    static final Map<String, String> pushTokens = new ConcurrentHashMap<>();          // jid -> token
    private static final AtomicLong nextUserId = new AtomicLong(1000);
    private static HttpServer server;

    private Backend() {
    }

    /** A reply: status and JSON body (null for none). */
    static final class Reply {
        final int status;
        final String body;

        Reply(int status, String body) {
            this.status = status;
            this.body = body;
        }
    }

    public static void main(String[] args) {
        int port = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("standin: serving http://127.0.0.1:" + port + "/");
    }

    /**
     * Starts the server on 127.0.0.1 (0 = a free port) with daemon threads and returns its port. Safe to call
     * again in one JVM: 0 or the running port gives the running server back, and the data is read only once.
     */
    public static synchronized int start(int port) {
        if (server != null && (port == 0 || port == server.getAddress().getPort())) {
            return server.getAddress().getPort();
        }
        if (data == null) {
            load(System.getProperty("standin.data", "stubs/backend/data.json"));
        }
        try {
            HttpServer s = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.createContext("/", Backend::handle);
            s.setExecutor(Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "standin-http");
                t.setDaemon(true);
                return t;
            }));
            s.start();
            if (server == null) server = s;
            return s.getAddress().getPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void load(String file) {
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8))
                    .getAsJsonObject();
        } catch (IOException e) {
            throw new UncheckedIOException("standin: cannot read " + file, e);
        }
        for (JsonElement u : data.getAsJsonArray("users")) {
            JsonObject user = u.getAsJsonObject();
            users.put(str(user, "email").toLowerCase(Locale.ROOT), user);
        }
    }

    private static void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        Reply reply;
        try {
            JsonObject in = text.isBlank() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
            JsonObject shown = in.deepCopy();
            if (shown.has("password")) shown.addProperty("password", "***");
            System.out.println("standin: " + ex.getRequestMethod() + " " + path + " " + shown);
            reply = "POST".equals(ex.getRequestMethod()) ? route(path, in, ex.getRequestHeaders())
                    : error(405, "Método no permitido");
        } catch (RuntimeException e) {
            System.out.println("standin: " + ex.getRequestMethod() + " " + path + " bad body: " + e);
            reply = error(400, "Petición inválida");
        }
        byte[] out = reply.body == null ? new byte[0] : reply.body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(reply.status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    static Reply route(String path, JsonObject in, Headers headers) {
        switch (path) {
            case "/licenses/users/mobile/login":
                return login(in, headers);
            case "/users/verification-code":
                return issueCode(SIGN_UP, str(in, "email"), false);
            case "/users/verification-code/validate":
                return checkCode(num(in, "confirmationType", SIGN_UP), str(in, "email"), str(in, "code"))
                        ? ok() : error(400, "El código de verificación no es válido");
            case "/users/signup":
                return signUp(in);
            case "/users/password/forgot":
                return issueCode(RECOVERY, str(in, "email"), true);
            case "/users/password/confirmation-code":
                return issueCode(num(in, "confirmationType", RECOVERY), str(in, "email"), true);
            case "/users/password/reset":
                return resetPassword(in);
            case "/devices/push":
                return registerPush(in);
            case "/places/search":
                return new Reply(200, GSON.toJson(Reports.places(in.getAsJsonArray("organizationIds"))));
            case "/reports/analytic":
                return Reports.analytic(str(in, "placeId"), str(in, "fechaContable"), str(in, "reportType"));
            default:
                return error(404, "Servicio no encontrado: " + path);
        }
    }

    private static Reply login(JsonObject in, Headers headers) {
        if (headers.getFirst("appVersion") == null || headers.getFirst("platform") == null
                || headers.getFirst("moduleId") == null) {
            return error(400, "Faltan encabezados de la aplicación");
        }
        JsonObject user = users.get(str(in, "email").toLowerCase(Locale.ROOT));
        if (user == null || !str(user, "password").equals(str(in, "password"))) {
            return error(401, "Usuario o contraseña incorrectos", "standin.InvalidCredentialsException");
        }
        JsonObject out = user.deepCopy();
        out.remove("password");
        out.addProperty("enabled", true);
        out.addProperty("hasLicense", false);   // a licence server with no licence: never a `license`
        return new Reply(200, out.toString());
    }

    private static Reply issueCode(int type, String email, boolean mustExist) {
        if (!EMAIL.matcher(email).matches()) return error(400, "Correo electrónico no válido");
        if (mustExist && !users.containsKey(email.toLowerCase(Locale.ROOT))) {
            return error(404, "No existe un usuario con el correo " + email);
        }
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        codes.put(type + ":" + email.toLowerCase(Locale.ROOT), code);
        System.out.println("standin: code for " + email + " (" + (type == SIGN_UP ? "sign-up" : "recovery") + "): " + code);
        return ok();
    }

    private static boolean checkCode(int type, String email, String code) {
        return !code.isEmpty() && code.equals(codes.get(type + ":" + email.toLowerCase(Locale.ROOT)));
    }

    private static Reply signUp(JsonObject in) {
        String email = str(in, "email");
        if (!EMAIL.matcher(email).matches() || str(in, "firstName").isEmpty() || str(in, "password").isEmpty()) {
            return error(400, "Faltan datos del usuario");
        }
        long id = nextUserId.incrementAndGet();
        JsonObject user = new JsonObject();
        user.addProperty("userId", id);
        for (String k : new String[]{"email", "password", "firstName", "lastName", "secondLastName", "birthdateSt",
                "cellPhoneNumber"}) {
            user.addProperty(k, str(in, k));
        }
        user.addProperty("uuid", "u-" + id);
        JsonObject jid = new JsonObject();
        jid.addProperty("jid", email.toLowerCase(Locale.ROOT) + "/jid");
        jid.addProperty("userId", id);
        user.add("jid", jid);
        if (users.putIfAbsent(email.toLowerCase(Locale.ROOT), user) != null) {
            return error(409, "El correo " + email + " ya está registrado");
        }
        System.out.println("standin: signed up " + email);
        return ok();
    }

    private static Reply resetPassword(JsonObject in) {
        String email = str(in, "email");
        JsonObject user = users.get(email.toLowerCase(Locale.ROOT));
        if (user == null) return error(404, "No existe un usuario con el correo " + email);
        if (!checkCode(num(in, "confirmationType", RECOVERY), email, str(in, "code"))) {
            return error(400, "El código de confirmación no es válido");
        }
        if (str(in, "password").isEmpty()) return error(400, "La contraseña es obligatoria");
        user.addProperty("password", str(in, "password"));
        codes.remove(num(in, "confirmationType", RECOVERY) + ":" + email.toLowerCase(Locale.ROOT));
        System.out.println("standin: password reset for " + email);
        return ok();
    }

    private static Reply registerPush(JsonObject in) {
        String jid = str(in, "jid"), token = str(in, "notificationToken");
        if (jid.isEmpty() || token.isEmpty()) return error(400, "El usuario y el token son obligatorios");
        pushTokens.put(jid, token);
        System.out.println("standin: push token for " + jid + ": " + token);
        return ok();
    }

    static Reply ok() {
        return new Reply(200, null);
    }

    static Reply error(int status, String message) {
        return error(status, message, null);
    }

    static Reply error(int status, String message, String exception) {
        JsonObject o = new JsonObject();
        o.addProperty("message", message);
        if (exception != null) o.addProperty("exception", exception);
        System.out.println("standin: -> " + status + " " + message);
        return new Reply(status, o.toString());
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(JsonObject o, String key, int fallback) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? fallback : e.getAsInt();
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || !e.isJsonArray() ? new JsonArray() : e.getAsJsonArray();
    }
}
