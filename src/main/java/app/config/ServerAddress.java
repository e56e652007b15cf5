package app.config;

//服务器地址
public class ServerAddress {
    /**
     * Read once, when the class loads, from the app.server.url system property, falling back to
     * the built-in default. It stays reassignable at run time.
     */
    public static String SERVER_URL = System.getProperty("app.server.url", "http://www.service.example:9999");
}
