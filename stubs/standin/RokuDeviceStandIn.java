// Stands in for a Roku device on the network: its ECP web service and its SSDP discovery answer.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import javax.imageio.ImageIO;

/**
 * A small device on the loopback address that speaks ECP (HTTP) and answers SSDP searches for
 * roku:ecp (UDP). It keeps its own state: its device-info, its installed apps (each with an icon)
 * and, in order, the keys, literal text and launches it received.
 *
 * Point the app's discovery at it with the system property ssdp.address = getSsdpAddress().
 * Run alone: java standin.RokuDeviceStandIn [httpPort [ssdpPort]] (0 or nothing = a free port).
 */
public class RokuDeviceStandIn {
    private static final InetAddress LOOPBACK = InetAddress.getLoopbackAddress();

    private final Map<String, String> deviceInfo = new LinkedHashMap<>();
    private final Map<String, String> apps = new LinkedHashMap<>();
    private final List<String> received = new ArrayList<>();

    private HttpServer server;
    private DatagramSocket ssdpSocket;
    private Thread ssdpThread;
    private volatile boolean running;

    public RokuDeviceStandIn() {
        String serial = "X00000STANDIN1";
        deviceInfo.put("udn", "29380000-0000-1000-8000-000000000001");
        deviceInfo.put("serial-number", serial);
        deviceInfo.put("device-id", "S00000STANDIN1");
        deviceInfo.put("vendor-name", "Roku");
        deviceInfo.put("model-number", "0000X");
        deviceInfo.put("model-name", "Stand-in Player");
        deviceInfo.put("wifi-mac", "02:00:00:00:00:01");
        deviceInfo.put("ethernet-mac", "02:00:00:00:00:02");
        deviceInfo.put("network-type", "wifi");
        deviceInfo.put("user-device-name", "Stand-in Living Room");
        deviceInfo.put("software-version", "1.0.0");
        deviceInfo.put("software-build", "0001");
        deviceInfo.put("secure-device", "true");
        deviceInfo.put("language", "en");
        deviceInfo.put("country", "US");
        deviceInfo.put("locale", "en_US");
        deviceInfo.put("time-zone", "US/Eastern");
        deviceInfo.put("time-zone-offset", "-300");
        deviceInfo.put("power-mode", "PowerOn");
        deviceInfo.put("supports-suspend", "false");
        apps.put("1001", "News Channel");
        apps.put("1002", "Movie Channel");
        apps.put("1003", "Music Channel");
    }

    /** Starts on free ports. */
    public void start() throws IOException {
        start(0, 0);
    }

    /** Starts on the given ports (0 = a free one), both on the loopback address. */
    public synchronized void start(int httpPort, int ssdpPort) throws IOException {
        // Binds the ECP service to the loopback address on a given or free port, while a real Roku
        // device serves ECP on port 8060 of its network address, so clients must be told the port
        // this one chose.
        server = HttpServer.create(new InetSocketAddress(LOOPBACK, httpPort), 0);
        server.createContext("/", this::handle);
        server.start();
        ssdpSocket = new DatagramSocket(new InetSocketAddress(LOOPBACK, ssdpPort));
        ssdpSocket.setSoTimeout(250);
        running = true;
        ssdpThread = new Thread(this::answerSearches, "ssdp-standin");
        ssdpThread.setDaemon(true);
        ssdpThread.start();
    }

    public synchronized void stop() {
        running = false;
        if (ssdpSocket != null) ssdpSocket.close();
        if (server != null) server.stop(0);
        if (ssdpThread != null) {
            try {
                ssdpThread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    public int getHttpPort() {
        return server.getAddress().getPort();
    }

    public int getSsdpPort() {
        return ssdpSocket.getLocalPort();
    }

    /** The value for the system property ssdp.address. */
    public String getSsdpAddress() {
        return LOOPBACK.getHostAddress() + ":" + getSsdpPort();
    }

    /**
     * What the device received, in order: "keypress/<Key>" (literal text as
     * "keypress/Lit_<decoded text>") and "launch/<appId>" for each launch of an installed app.
     */
    public List<String> getReceived() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath();
        try {
            if (path.startsWith("/keypress/") && method.equals("POST")) {
                record("keypress/" + URLDecoder.decode(path.substring("/keypress/".length()), "UTF-8"));
                send(exchange, 200, null, new byte[0]);
            } else if (path.startsWith("/launch/") && method.equals("POST")) {
                String appId = URLDecoder.decode(path.substring("/launch/".length()), "UTF-8");
                if (apps.containsKey(appId)) {
                    record("launch/" + appId);
                    send(exchange, 200, null, new byte[0]);
                } else {
                    send(exchange, 404, null, new byte[0]);
                }
            } else if (path.equals("/query/apps") && method.equals("GET")) {
                send(exchange, 200, "text/xml; charset=\"utf-8\"", appsXml());
            } else if (path.startsWith("/query/icon/") && method.equals("GET")) {
                String appId = URLDecoder.decode(path.substring("/query/icon/".length()), "UTF-8");
                if (apps.containsKey(appId)) {
                    send(exchange, 200, "image/png", icon(appId));
                } else {
                    send(exchange, 404, null, new byte[0]);
                }
            } else if (path.equals("/query/device-info") && method.equals("GET")) {
                send(exchange, 200, "text/xml; charset=\"utf-8\"", deviceInfoXml());
            } else {
                send(exchange, 404, null, new byte[0]);
            }
        } finally {
            exchange.close();
        }
    }

    private void record(String entry) {
        synchronized (received) {
            received.add(entry);
        }
    }

    private static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        if (contentType != null) exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private byte[] appsXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<apps>\n");
        for (Map.Entry<String, String> app : apps.entrySet()) {
            xml.append("\t<app id=\"").append(escape(app.getKey()))
                    .append("\" type=\"appl\" version=\"1.0.0\">").append(escape(app.getValue())).append("</app>\n");
        }
        return xml.append("</apps>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private byte[] deviceInfoXml() {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\" ?>\n<device-info>\n");
        for (Map.Entry<String, String> field : deviceInfo.entrySet()) {
            xml.append('\t').append('<').append(field.getKey()).append('>').append(escape(field.getValue()))
                    .append("</").append(field.getKey()).append(">\n");
        }
        return xml.append("</device-info>\n").toString().getBytes(StandardCharsets.UTF_8);
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** Answers each roku:ecp search with where the ECP service is, until stopped. */
    private void answerSearches() {
        byte[] buffer = new byte[2048];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
            try {
                ssdpSocket.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                return; // closed by stop()
            }
            String request = new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8);
            if (!request.startsWith("M-SEARCH") || !searchesRoku(request)) {
                continue;
            }
            // The reply goes out at once to the searcher's own address, without the random delay
            // of up to MX seconds that SSDP asks a responder to wait before answering.
            byte[] answer = ("HTTP/1.1 200 OK\r\n"
                    + "Cache-Control: max-age=3600\r\n"
                    + "ST: roku:ecp\r\n"
                    + "USN: uuid:roku:ecp:" + deviceInfo.get("serial-number") + "\r\n"
                    + "Ext: \r\n"
                    + "LOCATION: http://" + LOOPBACK.getHostAddress() + ":" + getHttpPort() + "/\r\n"
                    + "\r\n").getBytes(StandardCharsets.UTF_8);
            try {
                ssdpSocket.send(new DatagramPacket(answer, answer.length, packet.getSocketAddress()));
            } catch (IOException e) {
                return;
            }
        }
    }

    private static boolean searchesRoku(String request) {
        for (String line : request.split("\r?\n")) {
            int colon = line.indexOf(':');
            if (colon > 0 && line.substring(0, colon).trim().equalsIgnoreCase("ST")
                    && line.substring(colon + 1).trim().toLowerCase(Locale.ROOT).equals("roku:ecp")) {
                return true;
            }
        }
        return false;
    }

    /** A 32x32 PNG: a square of the app's own colour on white. */
    private static byte[] icon(String appId) throws IOException {
        // A real device serves each channel's own icon artwork; here every installed app gets a
        // generated 32x32 square whose colour is taken from its id's hash, so icons differ by app
        // but show nothing real.
        BufferedImage image = new BufferedImage(32, 32, BufferedImage.TYPE_INT_RGB);
        Graphics graphics = image.getGraphics();
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 32, 32);
        graphics.setColor(new Color(appId.hashCode() * 0x9E3779B1));
        graphics.fillRect(4, 4, 24, 24);
        graphics.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    public static void main(String[] args) throws Exception {
        RokuDeviceStandIn device = new RokuDeviceStandIn();
        device.start(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("ECP (HTTP) on " + LOOPBACK.getHostAddress() + ":" + device.getHttpPort());
        System.out.println("SSDP (UDP) on " + device.getSsdpAddress() + "  -> set -Dssdp.address=" + device.getSsdpAddress());
        Runtime.getRuntime().addShutdownHook(new Thread(device::stop));
        Thread.currentThread().join();
    }
}
