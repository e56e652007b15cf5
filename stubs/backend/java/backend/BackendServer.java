/*
 * Answers every request through one handler: handle builds a Request, which upper-cases the
 * method, collapses repeated slashes and reads the query and body at once. route tries the fixed
 * "METHOD path" cases first, then the paths that end in an id, then each entry of AREAS in order
 * until one returns something other than UNHANDLED, and otherwise a 404 Failure. A plain result is
 * wrapped as code, message and data; a byte array goes out as octet-stream; a Raw keeps its own
 * status and body. Every handler reads the one BackendStore that reset replaces.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend server (ServerAddress.SERVER_URL, not reachable): a small HTTP
 * server on 127.0.0.1 answering the AppBEApi paths the app's screens call, from BackendStore.
 * start() returns the base URL to put in ServerAddress.SERVER_URL before RetrofitManager is first used.
 */
public final class BackendServer {

    private static final String RECORD_WORK = "/alumina/v1/recordWork";
    private static final String PROJECT_RELATION = "/alumina/v1/recruitment/recruitmentProjectRelation";
    private static final String COMPANY_WORKER = "/alumina/v1/companyworker/companyWorker";

    /** The endpoints of one area of the app, beside those in route(): an answer, or UNHANDLED. */
    interface Routes {
        Object route(Request q, BackendStore s);
    }

    static final Object UNHANDLED = new Object();
    private static final List<Routes> AREAS = Arrays.asList(
            new CallRecords(),
            new Downloads(),
            new Accounts(),
            new Recruitment(),
            new Community(),
            new Start(),
            new Profile());

    private static final Gson GSON = new Gson();
    private static HttpServer server;
    private static String baseUrl;
    private static BackendStore store;

    private BackendServer() {
    }

    /** Starts the server once, on a free port of 127.0.0.1; returns "http://127.0.0.1:port/". */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        store = new BackendStore();
        try {
            // Port 0 takes any free port, so the address changes from run to run and is known only
            // from what start() returns.
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("backend stand-in cannot listen", e);
        }
        server.createContext("/", BackendServer::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        // Threads inherit daemon status: started from a daemon thread, the server never keeps the JVM alive.
        Thread starter = new Thread(server::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        return baseUrl;
    }

    /** Forgets everything the app has sent (records, projects, uploads, logins) and reloads the data file. */
    public static synchronized void reset() {
        store = new BackendStore();
    }

    static synchronized BackendStore store() {
        return store;
    }

    private static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        byte[] body;
        String type = "application/json;charset=UTF-8";
        try {
            Request q = new Request(ex);
            Object result = route(q);
            if (result instanceof byte[]) {
                body = (byte[]) result;
                type = "application/octet-stream";
            } else if (result instanceof Raw) {
                status = ((Raw) result).status;
                body = json(((Raw) result).body);
            } else {
                // Every success gets the same code "00" and message "操作成功", whatever the endpoint,
                // and a null result goes out as data null.
                body = json(baseModel("00", "操作成功", result));
            }
        } catch (BackendStore.Failure f) {
            status = f.status;
            // A plain Failure stays HTTP 200 with code "01", so only the code shows the refusal;
            // for other statuses, such as 401 or 404, the code and the HTTP status are the same.
            body = json(baseModel(f.status == 200 ? "01" : String.valueOf(f.status), f.getMessage(), null));
        } catch (RuntimeException e) {
            status = 500;
            body = json(baseModel("500", "服务器内部错误: " + e, null));
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A reply that is not wrapped in BaseModel (the OAuth token endpoint, the resume's bare lists). */
    static final class Raw {
        final int status;
        final Object body;

        Raw(int status, Object body) {
            this.status = status;
            this.body = body;
        }
    }

    private static Object route(Request q) {
        BackendStore s = store();
        String p = q.path;
        switch (q.method + " " + p) {
            case "POST /uaa/oauth/token": {
                Map<String, Object> login = s.login(q.json());
                if (login == null) {
                    Map<String, Object> error = new LinkedHashMap<>();
                    error.put("error", "unauthorized");
                    error.put("error_description", "用户名或密码错误");
                    return new Raw(401, error);
                }
                return new Raw(200, login);
            }
            case "GET /upms/v1/sys/sysUsers/currentInfo":
                return s.currentInfo(q.user(s));
            case "GET /upms/v1/sys/platformUser/getPersonalInfo":
                return s.personalInfo(q.user(s));
            case "GET /upms/v1/enterprise/user/getAreaList":
                q.user(s);
                return s.areaList();
            case "GET /alumina/v1/companyworker/companyWorkType/getCompanyWorkTypeListGroup":
                q.user(s);
                return s.workTypeGroups();
            case "GET /alumina/v1/recruitment/recruitmentProjectWorker/getProjectListByWorkerId":
                return s.workerProjects(q.user(s));
            case "GET /alumina/v1/project/project/getNewBlueWorkerProjectByPage":
                q.user(s);
                return s.platformProjects(q.query);
            case "GET " + PROJECT_RELATION + "/getRecruitmentProjectRelationByPage":
                return s.myProjects(q.user(s), q.query);
            case "POST " + PROJECT_RELATION:
                return s.addProject(q.user(s), q.json());
            case "PUT " + PROJECT_RELATION:
                return s.updateProject(q.user(s), q.json());
            case "GET " + COMPANY_WORKER + "/pageOrder":
                return s.workers(q.user(s), q.query);
            case "GET " + COMPANY_WORKER + "/addWorkToGroupByUserId":
                s.addWorker(q.user(s), q.query);
                return null;
            case "GET " + COMPANY_WORKER + "/deleteWorkToGroupByUserId":
                s.removeWorker(q.user(s), q.query);
                return null;
            case "GET /upms/v1/sys/sysUserWorkExperience/personalWorkExperience":
                q.user(s);
                return new Raw(200, s.workExperiences(q.query));
            case "GET /upms/v1/sys/sysUserFile/personalPicture":
                q.user(s);
                return new Raw(200, s.personalPictures(q.query));
            case "POST " + RECORD_WORK + "/uploadFile": {
                BackendStore.User u = q.user(s);
                Part file = q.picture();
                return Collections.singletonList(s.upload(u, file.fileName, file.bytes, q.baseUrl()));
            }
            case "POST " + RECORD_WORK: {
                BackendStore.User u = q.user(s);
                return s.recordDetail(u, s.recordWork(u, q.json()).id);
            }
            case "PUT " + RECORD_WORK:
                s.putRecordWork(q.user(s), q.json());
                return null;
            case "GET " + RECORD_WORK + "/page":
                return s.recordPage(q.user(s), q.query);
            case "GET " + RECORD_WORK + "/getRecordWorkByPage":
                return s.recordPage(q.user(s), q.query);
            case "GET " + RECORD_WORK + "/getFiledRecordWorkByPage":
                return s.filedRecordPage(q.user(s), q.query);
            case "GET " + RECORD_WORK + "/statisticalByMonthByPage":
                return s.monthStatistics(q.user(s), q.query);
            case "GET " + RECORD_WORK + "/getWorkCensusOfApp":
                return s.workCensus(q.user(s), q.query);
            case "GET " + RECORD_WORK + "/getWorkDetailByMonth":
                return s.monthDetail(q.user(s), q.query);
            case "GET " + RECORD_WORK + "/selectCanUseMonth":
                return s.usableMonths(q.user(s), q.query);
            default:
                break;
        }
        String[] parts = p.substring(1).split("/");
        if (q.method.equals("GET") && p.startsWith("/files/") && parts.length >= 2) {
            byte[] bytes = s.uploadedFile(parts[1]);
            if (bytes != null) {
                return bytes;
            }
        } else if (q.method.equals("GET") && p.startsWith(RECORD_WORK + "/") && parts.length == 4) {
            return s.recordDetail(q.user(s), parts[3]);
        } else if (q.method.equals("DELETE") && p.startsWith(PROJECT_RELATION + "/") && parts.length == 5) {
            s.removeProject(q.user(s), parts[4]);
            return null;
        } else if (q.method.equals("GET") && p.startsWith("/upms/v1/userInfos/userPersonal/") && parts.length == 5) {
            q.user(s);
            return s.userPersonal(parts[4]);
        } else if (q.method.equals("GET") && p.startsWith("/upms/v1/sys/platformUser/") && parts.length == 5) {
            q.user(s);
            return s.platformUser(parts[4]);
        }
        for (Routes area : AREAS) {
            Object answer = area.route(q, s);
            if (answer != UNHANDLED) {
                return answer;
            }
        }
        throw new BackendStore.Failure(404, "接口不存在: " + q.method + " " + p);
    }

    private static Map<String, Object> baseModel(String code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    private static byte[] json(Object o) {
        return GSON.toJson(o).getBytes(StandardCharsets.UTF_8);
    }

    /** One uploaded file of a multipart body. */
    static final class Part {
        String fileName;
        byte[] bytes;
    }

    static final class Request {
        final String method;
        final String path;
        final Map<String, String> query = new LinkedHashMap<>();
        final HttpExchange ex;
        final byte[] body;

        Request(HttpExchange ex) throws IOException {
            this.ex = ex;
            method = ex.getRequestMethod().toUpperCase();
            path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            parseForm(ex.getRequestURI().getRawQuery(), query);
            try (InputStream in = ex.getRequestBody()) {
                body = in.readAllBytes();
            }
        }

        BackendStore.User user(BackendStore s) {
            // Only the Authorization header is read, and a missing or unknown token is a 401
            // Failure.
            return s.userByAuthorization(ex.getRequestHeaders().getFirst("Authorization"));
        }

        String baseUrl() {
            return "http://127.0.0.1:" + ex.getLocalAddress().getPort() + "/";
        }

        /** The body as a JSON object; a form-urlencoded body is read into one as well. */
        JsonObject json() {
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.isEmpty()) {
                return new JsonObject();
            }
            if (!text.startsWith("{")) {
                Map<String, String> form = new LinkedHashMap<>();
                parseForm(text, form);
                JsonObject o = new JsonObject();
                form.forEach(o::addProperty);
                return o;
            }
            try {
                return JsonParser.parseString(text).getAsJsonObject();
            } catch (JsonParseException | IllegalStateException e) {
                throw new BackendStore.Failure("请求数据格式有误");
            }
        }

        /** The uploaded picture (filePart); refused when there is none or it is empty. */
        Part picture() {
            Part file = filePart();
            if (file == null || file.bytes.length == 0) {
                throw new BackendStore.Failure("请选择要上传的图片");
            }
            return file;
        }

        /** The first part of a multipart/form-data body that carries a file name. */
        Part filePart() {
            // Only the first part that has a file name is returned; plain form fields in the same
            // body are skipped, and a part's own Content-Type is not read.
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            int at = contentType == null ? -1 : contentType.indexOf("boundary=");
            String boundary;
            if (at >= 0) {
                boundary = contentType.substring(at + 9).split(";")[0].trim().replace("\"", "");
            } else {
                // A Content-Type set by the caller's headers replaces the multipart one: the body's first line names the boundary.
                int lineEnd = indexOf(body, "\r\n".getBytes(StandardCharsets.ISO_8859_1), 0);
                if (body.length < 2 || body[0] != '-' || body[1] != '-' || lineEnd < 0) {
                    return null;
                }
                boundary = new String(body, 2, lineEnd - 2, StandardCharsets.ISO_8859_1);
            }
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int start = indexOf(body, delimiter, 0);
            while (start >= 0) {
                int headersStart = start + delimiter.length + 2;
                int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
                int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headersStart);
                if (headersEnd < 0 || next < 0) {
                    return null;
                }
                String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
                int nameAt = headers.indexOf("filename=\"");
                if (nameAt >= 0) {
                    Part part = new Part();
                    part.fileName = headers.substring(nameAt + 10, headers.indexOf('"', nameAt + 10));
                    part.bytes = java.util.Arrays.copyOfRange(body, headersEnd + 4, next);
                    return part;
                }
                start = next + 2;
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) {
                        continue outer;
                    }
                }
                return i;
            }
            return -1;
        }

        private static void parseForm(String raw, Map<String, String> into) {
            if (raw == null || raw.isEmpty()) {
                return;
            }
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                try {
                    into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
                } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                    into.put(key, value);
                }
            }
        }
    }
}
