package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in endpoints of the app's start: the dynamic pages (getSysDynamicPageSetup), answered by the code
 * the app asks for from the pages of start-data.json (the launcher's home pages under "Homepage").
 */
final class Start implements BackendServer.Routes {

    private static final String PAGES = "/upms/v1/sys/sysDynamicPageSetup";
    private static final JsonObject DATA = new Gson().fromJson(new InputStreamReader(
            Start.class.getResourceAsStream("/start-data.json"), StandardCharsets.UTF_8), JsonObject.class);

    @Override
    public Object route(BackendServer.Request q, BackendStore s) {
        switch (q.method + " " + q.path) {
            case "GET " + PAGES + "/getSysDynamicPageSetup": {
                JsonArray pages = DATA.getAsJsonObject("pages").getAsJsonArray(BackendStore.param(q.query, "code", "页面编码不能为空"));
                return pages == null ? new JsonArray() : pages;
            }
            default:
                return BackendServer.UNHANDLED;
        }
    }
}
