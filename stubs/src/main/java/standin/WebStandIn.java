// Stand-in for the outside web services Core calls (tinyurl.com, ip-api.com): an HTTP proxy on 127.0.0.1.
package standin;

import com.maxmind.geoip.LookupService;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.nio.charset.*;
import java.util.*;
import java.util.concurrent.*;

public class WebStandIn {
    public static final String GEOIP = "/usr/share/GeoIP/GeoIP.dat";
    private static final String ALPHABET = "abcdefghijklmnopqrstuvwxyz0123456789";
    private final HttpServer http;
    private final LookupService geoip;
    private final Map<String, String> codes = new ConcurrentHashMap<>(), links = new ConcurrentHashMap<>();
    private final Random random = new Random();

    private WebStandIn(HttpServer http, LookupService geoip) { this.http = http; this.geoip = geoip; }

    public static WebStandIn start(int port) throws IOException {
        LookupService geoip = null;
        try {
            geoip = new LookupService(GEOIP, LookupService.GEOIP_MEMORY_CACHE);
        } catch (IOException e) {
            System.err.println("No GeoIP database at " + GEOIP + ": every country code is empty");
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WebStandIn web = new WebStandIn(http, geoip);
        http.createContext("/", web::handle);
        http.start();
        return web;
    }

    public int getPort() { return http.getAddress().getPort(); }

    public void stop() {
        http.stop(0);
        if (geoip != null) geoip.close();
    }

    // Requests arrive in absolute form (GET http://host/path?query) from a JVM whose http.proxyHost points here.
    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = host.replaceFirst(":\\d+$", "").toLowerCase();
            String path = uri.getRawPath() == null ? "/" : uri.getRawPath(), query = uri.getRawQuery();
            if (host.equals("tinyurl.com") || host.equals("www.tinyurl.com")) tinyurl(ex, path, query);
            else if (host.equals("ip-api.com")) ipApi(ex, path);
            else answer(ex, 502, "text/plain", "No stand-in for " + host);
        } finally {
            ex.close();
        }
    }

    private void tinyurl(HttpExchange ex, String path, String query) throws IOException {
        if (path.equals("/api-create.php")) {
            String url = null;
            for (String parameter : query == null ? new String[0] : query.split("&"))
                if (parameter.startsWith("url=")) url = URLDecoder.decode(parameter.substring(4), StandardCharsets.UTF_8);
            if (url == null || url.isEmpty()) { answer(ex, 400, "text/plain", "Error"); return; }
            String code = codes.computeIfAbsent(url, u -> {
                StringBuilder c = new StringBuilder();
                do {
                    c.setLength(0);
                    for (int i = 0; i < 8; i++) c.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
                } while (links.putIfAbsent(c.toString(), u) != null);
                return c.toString();
            });
            answer(ex, 200, "text/plain", "http://tinyurl.com/" + code);
        } else {
            String url = links.get(path.substring(1));
            if (url == null) { answer(ex, 404, "text/plain", "Not found"); return; }
            ex.getResponseHeaders().set("Location", url);
            answer(ex, 301, "text/plain", "");
        }
    }

    private void ipApi(HttpExchange ex, String path) throws IOException {
        if (!path.startsWith("/json")) { answer(ex, 404, "text/plain", "Not found"); return; }
        // An empty address gives an empty code here, while ip-api.com reports on the caller. Any
        // query string is ignored and only countryCode is sent, where ip-api.com sends more fields
        // unless a fields parameter limits them.
        String address = URLDecoder.decode(path.replaceFirst("^/json/?", ""), StandardCharsets.UTF_8);
        answer(ex, 200, "application/json", "{\"countryCode\":\"" + country(address) + "\"}");
    }

    // The country of an IPv4 address in Debian's GeoIP.dat; empty where it has none ("--").
    private String country(String address) {
        // Hostnames and IPv6 addresses get an empty code here, though ip-api.com looks both up.
        if (geoip == null || !address.matches("\\d{1,3}(\\.\\d{1,3}){3}")) return "";
        String code = geoip.getCountry(address).getCode();
        return code == null || code.equals("--") ? "" : code;
    }

    private static void answer(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=UTF-8");
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) try (OutputStream out = ex.getResponseBody()) { out.write(bytes); }
    }
}
