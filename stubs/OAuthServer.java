/*
 * 登录服务器（OAuth）的替身：不是真的登录服务，只在本机127.0.0.1上回答 POST /sso/login（表单参数）。
 * grant_type 为 password、给了 client_id 和 client_secret、用户名和密码与 stubs/accounts.txt 里的一行相符时，
 * 返回 code "200"、新生成的 access_token 和 retUrl；否则返回别的 code。
 * 启动：java stubs/OAuthServer.java 端口 [账号文件]
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Reads the account file once at startup and shares that list with every request. Each request's
 * form is decoded into a map, where a repeated key keeps its last value. A login matches only when
 * "username password", joined by one space, equals a whole line of the file. The HTTP status is
 * always 200, so the outcome is carried only by the JSON code.
 */
public class OAuthServer {
    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        List<String> accounts = Files.readAllLines(Paths.get(args.length > 1 ? args[1] : "stubs/accounts.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/sso/login", exchange -> login(exchange, accounts));
        server.start();
        System.out.println("OAuth stand-in on 127.0.0.1:" + port);
    }

    private static void login(HttpExchange exchange, List<String> accounts) throws IOException {
        Map<String, String> params = new HashMap<>();
        String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : form.isEmpty() ? new String[0] : form.split("&")) {
            String[] kv = pair.split("=", 2);
            params.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
        }
        String body;
        if (!"POST".equals(exchange.getRequestMethod()) || !"password".equals(params.get("grant_type"))
                || isEmpty(params.get("client_id")) || isEmpty(params.get("client_secret"))) {
            body = "{\"code\":\"400\"}";
        } else if (accounts.contains(params.get("username") + " " + params.get("password"))) {
            body = "{\"code\":\"200\",\"access_token\":\"" + UUID.randomUUID()
                    + "\",\"retUrl\":\"http://h5.training.example/zj/province/html/index.html\"}";
        } else {
            body = "{\"code\":\"401\"}";
        }
        System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + body);
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
