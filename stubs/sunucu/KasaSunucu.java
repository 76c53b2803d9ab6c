/*
 * Stand-in for the app's PHP server: the /sanciapt/*.php calls of RestApi.java, answered from records
 * kept in memory. The tests and the start command run it in-process; alone it runs as
 * `java stubs/sunucu/KasaSunucu.java [port] [version]` (defaults 8080 and 2.5).
 */
package sunucu;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import static java.nio.charset.StandardCharsets.UTF_8;

public class KasaSunucu {
    /** The types offered for entries (giris 1) and exits (giris 0). */
    private static final Map<String, List<String>> TIPLER = Map.of(
            "1", List.of("Aidat", "Ekstra Gelir"),
            "0", List.of("Elektrik", "Su", "Devir", "Diğer"));
    private static final String[] TOPLAMLAR = {"GIRIS", "CIKIS", "GIRIS DEVIR", "CIKIS DEVIR"};

    private final HttpServer server;
    /** The current version of the app; an older one is told that an update exists. */
    private final double surum;
    private final List<Map<String, String>> kayitlar = new ArrayList<>();
    private int sonId = 0;

    public KasaSunucu(int port, double surum) throws IOException {
        this.surum = surum;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/sanciapt/", this::cevapla);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void durdur() {
        server.stop(0);
    }

    public synchronized List<Map<String, String>> kayitlar() {
        return new ArrayList<>(kayitlar);
    }

    private synchronized void cevapla(HttpExchange ex) throws IOException {
        Map<String, String> q = sorgu(ex.getRequestURI().getRawQuery());
        String govde;
        switch (ex.getRequestURI().getPath().substring("/sanciapt/".length())) {
            case "surum.php":
                govde = sonuc(Double.parseDouble(q.get("surum")) < surum ? 1 : 0);
                break;
            case "tip.php":
                govde = liste(TIPLER.getOrDefault(q.get("giris"), List.of()).stream().map(t -> Map.of("tip", t)));
                break;
            case "yil.php":
                govde = liste(kayitlar.stream().map(k -> k.get("yil")).distinct().sorted().map(y -> Map.of("yil", y)));
                break;
            case "giriscikis.php":
                govde = sonuc(kaydet(q));
                break;
            case "kasadokum.php":
                govde = liste(kayitlar.stream().filter(k -> donemde(k, q.get("yil"), q.get("donem"), "1".equals(q.get("tum")))));
                break;
            case "toplamver.php":
                govde = toplamlar(q.get("donem"), q.get("yil"));
                break;
            case "sil.php":
                govde = sonuc(kayitlar.removeIf(k -> k.get("id").equals(q.get("id"))) ? 1 : 0);
                break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        byte[] b = govde.getBytes(UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, b.length);
        ex.getResponseBody().write(b);
        ex.close();
    }

    /** Stores one record under a new id; 0 and nothing stored when tutar is not a number. */
    private int kaydet(Map<String, String> q) {
        try {
            Double.parseDouble(q.get("tutar"));
        } catch (RuntimeException e) {
            return 0;
        }
        Map<String, String> kayit = new LinkedHashMap<>();
        kayit.put("id", String.valueOf(++sonId));
        for (String alan : List.of("giris", "donem", "yil", "tutar", "tip", "odeyen", "aciklama")) {
            kayit.put(alan, q.getOrDefault(alan, ""));
        }
        kayitlar.add(kayit);
        return 1;
    }

    /**
     * Sums of one month (every month for "%") of a year: entries, exits, and the Devir type apart. A
     * sum with no records in it is left out, as a grouped SQL sum leaves it out.
     */
    private String toplamlar(String donem, String yil) {
        double[] t = new double[4];
        boolean[] var = new boolean[4];
        for (Map<String, String> k : kayitlar) {
            if (donemde(k, yil, donem, "%".equals(donem))) {
                int i = ("1".equals(k.get("giris")) ? 0 : 1) + ("Devir".equals(k.get("tip")) ? 2 : 0);
                t[i] += Double.parseDouble(k.get("tutar"));
                var[i] = true;
            }
        }
        return liste(IntStream.range(0, 4).filter(i -> var[i]).mapToObj(i ->
                Map.of("tip", TOPLAMLAR[i], "tutar", BigDecimal.valueOf(t[i]).toPlainString())));
    }

    /** Whether a record is of that year and, unless the whole year is asked for, of that month. */
    private static boolean donemde(Map<String, String> kayit, String yil, String donem, boolean tumYil) {
        return kayit.get("yil").equals(yil) && (tumYil || kayit.get("donem").equals(donem));
    }

    private static Map<String, String> sorgu(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String p : raw.split("&")) {
                int i = p.indexOf('=');
                q.put(URLDecoder.decode(i < 0 ? p : p.substring(0, i), UTF_8),
                        i < 0 ? "" : URLDecoder.decode(p.substring(i + 1), UTF_8));
            }
        }
        return q;
    }

    private static String sonuc(int sonuc) {
        return "{\"sonuc\":" + sonuc + "}";
    }

    private static String liste(Stream<Map<String, String>> satirlar) {
        return satirlar.map(s -> s.entrySet().stream().map(e -> metin(e.getKey()) + ":" + metin(e.getValue()))
                .collect(Collectors.joining(",", "{", "}"))).collect(Collectors.joining(",", "[", "]"));
    }

    private static String metin(String s) {
        StringBuilder b = new StringBuilder("\"");
        for (char c : s.toCharArray()) {
            b.append(c == '"' || c == '\\' ? "\\" + c : c < 0x20 ? String.format("\\u%04x", (int) c) : String.valueOf(c));
        }
        return b.append('"').toString();
    }

    public static void main(String[] args) throws IOException {
        KasaSunucu s = new KasaSunucu(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? Double.parseDouble(args[1]) : 2.5);
        System.out.println("KasaSunucu: http://127.0.0.1:" + s.port() + "/sanciapt/");
    }
}
