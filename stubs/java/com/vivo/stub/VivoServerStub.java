/*
 * Binds port 0 so the system picks a free port, which url reads back. Each request body is split
 * on & and =, URL-decoded and recorded, then answered with status 200. On /vcoin/trade, an empty
 * value in any of the eleven fields, or a signMethod other than MD5, gives respCode 400.
 */
package com.vivo.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 桩：代替 vivo 的配置服务器和交易服务器，127.0.0.1 上的小 HTTP 服务。/vcoin/trade 校验订单字段，
 * 其余路径答启动时给的配置。requests 记下收到的表单。
 */
public class VivoServerStub {
    private static final String[] ORDER_FIELDS = {"notifyUrl", "orderAmount", "orderDesc", "orderTitle", "orderTime",
            "cpId", "appId", "cpOrderNumber", "version", "extInfo", "signature"};
    public final List<Map<String, String>> requests = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    public VivoServerStub(final String config) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                Map<String, String> form = new HashMap<>();
                for (String pair : new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).split("&")) {
                    String[] kv = pair.split("=", 2);
                    form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                }
                requests.add(form);
                byte[] body = (exchange.getRequestURI().getPath().equals("/vcoin/trade") ? trade(form) : config).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
    }

    private static String trade(Map<String, String> form) {
        for (String field : ORDER_FIELDS) {
            if (form.getOrDefault(field, "").isEmpty()) {
                return "{\"respCode\":\"400\",\"respMsg\":\"缺少 " + field + "\"}";
            }
        }
        if (!"MD5".equals(form.get("signMethod"))) {
            return "{\"respCode\":\"400\",\"respMsg\":\"signMethod 应为 MD5\"}";
        }
        return "{\"respCode\":\"200\",\"orderNumber\":\"" + UUID.randomUUID() + "\",\"accessKey\":\"" + UUID.randomUUID() + "\"}";
    }

    public String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
    }
}
