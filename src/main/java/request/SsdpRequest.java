package request;

import http.RequestWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketTimeoutException;
import java.net.URI;

/**
 * Mode 0 sends an SSDP search for devices to url and returns every answer that arrives within the
 * receive window. The system property ssdp.address (host:port), when set, is where the search
 * goes instead. Mode 1 reads the list of channels installed on the device at url.
 */
public class SsdpRequest implements RequestWrapper.Request {
    public final String url;
    public final int mode;

    public SsdpRequest(String url, int mode) {
        this.url = url;
        this.mode = mode;
    }

    @Override
    public ByteArrayOutputStream execute() throws IOException {
        if (mode == 1) {
            return RequestWrapper.open(url + "query/apps", "GET");
        }
        String target = System.getProperty("ssdp.address", URI.create(url).getAuthority());
        URI address = URI.create("ssdp://" + target);
        String search = "M-SEARCH * HTTP/1.1\r\nHost: " + address.getAuthority()
                + "\r\nMan: \"ssdp:discover\"\r\nMX: 2\r\nST: roku:ecp\r\n\r\n";
        ByteArrayOutputStream answers = new ByteArrayOutputStream();
        DatagramSocket socket = new DatagramSocket();
        try {
            socket.setSoTimeout(3000);
            byte[] bytes = search.getBytes("UTF-8");
            socket.send(new DatagramPacket(bytes, bytes.length,
                    new InetSocketAddress(address.getHost(), address.getPort())));
            byte[] buffer = new byte[4096];
            while (true) {
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                socket.receive(packet);
                answers.write(packet.getData(), 0, packet.getLength());
            }
        } catch (SocketTimeoutException e) {
            // The receive window is over; the answers read so far are the result.
            return answers;
        } finally {
            socket.close();
        }
    }
}
