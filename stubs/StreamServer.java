/*
 * Stand-in for the outside servers that can't be had here: the config host and the live TV and
 * radio streams. Run as `java stubs/StreamServer.java PORT`. It serves the config JSON at
 * /tv-config.json, with stream URLs that point back at this server, an endless generated WAV tone
 * at /tv and /radio, and 404 for any other path.
 */
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.Executors;

public final class StreamServer {
	private static final int RATE = 8000;

	public static void main(final String[] args) throws IOException {
		final int port = Integer.parseInt(args[0]);
		final String base = "http://127.0.0.1:" + port;
		final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.setExecutor(Executors.newCachedThreadPool());
		server.createContext("/", exchange -> {
			try (exchange) {
				switch (exchange.getRequestURI().getPath()) {
				case "/tv-config.json" -> send(exchange, ("{\"site_url\":\"" + base + "/\",\"site_label\":\"127.0.0.1:" + port
						+ "\",\"tv_stream_url\":\"" + base + "/tv\",\"radio_stream_url\":\"" + base + "/radio\"}")
						.getBytes(StandardCharsets.UTF_8));
				case "/tv" -> stream(exchange, 440);
				case "/radio" -> stream(exchange, 330);
				default -> exchange.sendResponseHeaders(404, -1);
				}
			}
		});
		server.start();
		System.out.println("StreamServer on " + base);
	}

	private static void send(final HttpExchange exchange, final byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "application/json");
		exchange.sendResponseHeaders(200, body.length);
		exchange.getResponseBody().write(body);
	}

	/** 16-bit mono PCM at 8 kHz, chunked, as fast as the client reads, until it goes away. */
	private static void stream(final HttpExchange exchange, final int hertz) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", "audio/wav");
		exchange.sendResponseHeaders(200, 0);
		final OutputStream out = exchange.getResponseBody();
		final ByteBuffer header = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
		header.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(Integer.MAX_VALUE)
				.put("WAVEfmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
				.putInt(RATE).putInt(RATE * 2).putShort((short) 2).putShort((short) 16)
				.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(Integer.MAX_VALUE - 36);
		try {
			out.write(header.array());
			final ByteBuffer chunk = ByteBuffer.allocate(RATE / 5).order(ByteOrder.LITTLE_ENDIAN);
			for (long n = 0; ; ) {
				chunk.clear();
				while (chunk.hasRemaining()) {
					chunk.putShort((short) (8000 * Math.sin(2 * Math.PI * hertz * n++ / RATE)));
				}
				out.write(chunk.array());
			}
		} catch (final IOException gone) {
			// The player closed the connection.
		}
	}
}
