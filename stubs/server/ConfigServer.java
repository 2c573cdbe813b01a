/*
 * Stand-in for the config server. Serves a plain config file on 127.0.0.1, encoded for a key in
 * the config wire format: Base64 of the file's UTF-8 bytes XORed with the key's UTF-8 bytes.
 *
 *     java stubs/server/ConfigServer.java <config.json> <port> <key>
 *
 * The file is read on every request; a missing file answers 404.
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Paths;
import java.util.Base64;

public class ConfigServer {
    public static void main(String[] args) throws IOException {
        HttpServer server = start(args[0], Integer.parseInt(args[1]), args[2]);
        System.out.println("Config server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }

    /** Starts the server; port 0 takes a free one. */
    public static HttpServer start(final String configFile, int port, final String key) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                byte[] body;
                int status = 200;
                try {
                    body = encode(Files.readAllBytes(Paths.get(configFile)), key);
                } catch (NoSuchFileException e) {
                    status = 404;
                    body = "no config".getBytes(StandardCharsets.UTF_8);
                }
                exchange.sendResponseHeaders(status, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            }
        });
        server.start();
        return server;
    }

    static byte[] encode(byte[] config, String key) {
        byte[] k = key.getBytes(StandardCharsets.UTF_8);
        byte[] data = config.clone();
        for (int i = 0; i < data.length; i++) {
            data[i] ^= k[i % k.length];
        }
        return Base64.getEncoder().encode(data);
    }
}
