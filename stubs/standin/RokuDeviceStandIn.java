// Stands in for a Roku device on the network: its ECP web service and its SSDP discovery answer.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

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
import java.util.zip.CRC32;
import java.util.zip.Deflater;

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

    /** The device-info fields in the order they are served; change them before start(). */
    public Map<String, String> getDeviceInfo() {
        return deviceInfo;
    }

    /** The installed apps, id to name; change them before start(). */
    public Map<String, String> getApps() {
        return apps;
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
        int size = 32;
        int colour = appId.hashCode() * 0x9E3779B1;
        byte[] rows = new byte[size * (1 + size * 3)];
        int i = 0;
        for (int y = 0; y < size; y++) {
            rows[i++] = 0; // no filter
            for (int x = 0; x < size; x++) {
                boolean inside = x >= 4 && x < size - 4 && y >= 4 && y < size - 4;
                rows[i++] = (byte) (inside ? colour >> 16 : 0xFF);
                rows[i++] = (byte) (inside ? colour >> 8 : 0xFF);
                rows[i++] = (byte) (inside ? colour : 0xFF);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows);
        deflater.finish();
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        while (!deflater.finished()) {
            compressed.write(chunk, 0, deflater.deflate(chunk));
        }
        deflater.end();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        byte[] header = {0, 0, 0, (byte) size, 0, 0, 0, (byte) size, 8, 2, 0, 0, 0}; // 8-bit RGB
        writeChunk(png, "IHDR", header);
        writeChunk(png, "IDAT", compressed.toByteArray());
        writeChunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void writeChunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        writeInt(png, data.length);
        png.write(typeBytes);
        png.write(data);
        writeInt(png, (int) crc.getValue());
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value >>> 24);
        out.write(value >>> 16);
        out.write(value >>> 8);
        out.write(value);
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
