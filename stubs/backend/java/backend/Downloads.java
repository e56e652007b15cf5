package backend;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the file server the app's in-app download (app/inapp/download, cn/jpush/android/download) fetches from:
 * a file is put with PUT /downloads/{name} (its body) and served by GET /downloads/{name} with its length, whole
 * (no byte ranges are offered, so the app downloads in one piece).
 */
final class Downloads implements BackendServer.Routes {

    private static final String PATH = "/downloads/";

    /** The files put since the last reset, by name. */
    static final class State {
        final Map<String, byte[]> files = new HashMap<>();
    }

    @Override
    public Object route(BackendServer.Request q, BackendStore s) {
        if (!q.path.startsWith(PATH) || q.path.length() == PATH.length()) {
            return BackendServer.UNHANDLED;
        }
        String name = q.path.substring(PATH.length());
        synchronized (s) {
            Map<String, byte[]> files = s.state(State.class, State::new).files;
            switch (q.method) {
                case "PUT":
                    files.put(name, q.body);
                    return null;
                case "GET":
                    if (!files.containsKey(name)) {
                        throw new BackendStore.Failure(404, "文件不存在: " + name);
                    }
                    return files.get(name);
                default:
                    return BackendServer.UNHANDLED;
            }
        }
    }
}
