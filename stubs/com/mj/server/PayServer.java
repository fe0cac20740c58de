package com.mj.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 替身（stand-in）：支付服务器（厂商的，无法获得）的简单实现，监听 127.0.0.1。
 * type=4 返回启动时为请求渠道配置的计费类型（没有则 "default"），上报返回 "ok"；打印收到的每个请求
 */
public class PayServer {

	private final HttpServer server;

	private final BlockingQueue<String> requests = new LinkedBlockingQueue<String>();

	public PayServer(int port, Map<String, String> payTypes) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", exchange -> {
			String raw = String.valueOf(exchange.getRequestURI().getRawQuery());
			String query = URLDecoder.decode(raw, StandardCharsets.UTF_8);
			System.out.println("PayServer got: " + query);
			Map<String, String> params = new HashMap<String, String>();
			for (String pair : raw.split("&")) {
				String[] kv = pair.split("=", 2);
				params.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
			}
			String reply = "4".equals(params.get("type"))
					? payTypes.getOrDefault(params.get("channel"), "default") : "ok";
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
			requests.add(query);
		});
		server.start();
	}

	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
	}

	/**
	 * 等待下一个请求，超时返回 null
	 */
	public String nextRequest(long millis) throws InterruptedException {
		return requests.poll(millis, TimeUnit.MILLISECONDS);
	}

	public void stop() {
		server.stop(0);
	}

}
