package firmware;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;

/**
 * Stands in for the firmware server that the app downloads update files from: serves the files
 * of one folder by name under /firmware/ over HTTP on the loopback address, at a free port; any
 * other name gets 404.
 */
public class FirmwareServer implements AutoCloseable {
    private final HttpServer server;

    public FirmwareServer(final File folder) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/firmware/", exchange -> {
            File file = new File(folder, exchange.getRequestURI().getPath().substring("/firmware/".length()));
            if (file.isFile()) {
                byte[] body = Files.readAllBytes(file.toPath());
                exchange.sendResponseHeaders(200, body.length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(body);
                }
            } else {
                exchange.sendResponseHeaders(404, -1);
            }
            exchange.close();
        });
        server.start();
    }

    /** The address to give the app as its firmware server. */
    public String url() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getHostString() + ":" + address.getPort() + "/firmware/";
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
