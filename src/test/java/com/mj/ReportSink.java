/*
 * Test helper that serves HTTP at the host and port of R.string.report_url. It decodes each
 * request body as a URL-encoded form into a map, queues it on forms, and answers with a fixed
 * status and body. Its static methods need no open sink: drain waits for AsyncTask's serial
 * executor, and reset restores the shared statics that tests change.
 */
package com.mj;

import android.os.AsyncTask;

import com.mj.log.DeviceInfo;
import com.mj.pay.PayConfig;
import com.mj.pay.PayManager;
import com.mj.pay.PayResultNotifier;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import com.zssk.mpay.sdk.R;
import com.zssk.mpay.sdk.components.MPay;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.robolectric.RuntimeEnvironment;

/**
 * Test helper: a report server where R.string.report_url points, keeping each form it receives,
 * and the module's statics, which last from test to test, set back.
 */
public final class ReportSink implements HttpHandler {

	/**
	 * A blocking queue is used because the server thread adds forms while the test thread reads
	 * them, and take can wait for one.
	 */
	public final BlockingQueue<Map<String, String>> forms = new LinkedBlockingQueue<Map<String, String>>();
	private final HttpServer server;
	private final int status;
	private final String body;

	public ReportSink(int status, String body) throws IOException {
		this.status = status;
		this.body = body;
		URI uri = URI.create(url());
		// Only host and port are bound, and context "/" catches every path. Only one sink can hold
		// the port at a time, so each sink must be closed before the next is created.
		server = HttpServer.create(new InetSocketAddress(uri.getHost(), uri.getPort()), 0);
		server.createContext("/", this);
		server.start();
	}

	public static String url() {
		return RuntimeEnvironment.getApplication().getString(R.string.report_url);
	}

	public void handle(HttpExchange exchange) throws IOException {
		Map<String, String> form = new HashMap<String, String>();
		String text = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
		// An empty body still yields one pair, stored as key "" with value "".
		for (String pair : text.split("&")) {
			String[] kv = pair.split("=", 2);
			// The limit of 2 keeps any further "=" inside the value. A pair with no "=" maps to
			// "".
			form.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
		}
		forms.add(form);
		byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
		// An empty body gives length 0, which HttpExchange treats as chunked with nothing written.
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	public void close() {
		server.stop(0);
	}

	/** Waits until every report task queued so far has run. */
	public static void drain() throws Exception {
		// A no-op task queued after all earlier ones: the serial executor runs tasks one at a time
		// in order, so when it completes every earlier task has finished. A TimeoutException
		// follows after 20 seconds.
		FutureTask<Void> done = new FutureTask<Void>(() -> null);
		AsyncTask.SERIAL_EXECUTOR.execute(done);
		done.get(20, TimeUnit.SECONDS);
	}

	public static void reset() throws Exception {
		// Clears DeviceInfo's static instance by reflection, so the next getInstance builds a new
		// one from the current application.
		Field instance = DeviceInfo.class.getDeclaredField("instance");
		instance.setAccessible(true);
		instance.set(null, null);
		PayManager.currentPay = null;
		PayResultNotifier.callback = null;
		// WO is the baseline, so a test can see start() change PayType.
		PayConfig.PayType = PayConfig.WO;
		MPay.getInstance().setAnswer(11);
	}
}
