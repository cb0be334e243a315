// Stand-in for the app's server (ApiHelper.BASE_URL, ComboModel.URL): categories, ad ids and made-up PNGs.
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Serves, from stubs/server/categories.txt (read relative to the working directory):
 * GET /api/keyboard/allCategory, the object BackgroundFragment.loadCategoryAndBackground parses;
 * GET /api/getid/APP_ID/, the ad-id list of ApiHelper.callAdsSplash;
 * GET any path ending in .png, a solid picture whose colour comes from that path.
 */
public class StubServer {
    static final String DATA = "stubs/server/categories.txt";

    /** Starts the server on 127.0.0.1 (port 0 picks a free one) and returns its base URL, ending in "/". */
    public static String start(int port) throws IOException {
        List<String> categories = new ArrayList<>();
        List<String> ads = new ArrayList<>();
        for (String line : Files.readAllLines(Paths.get(DATA), StandardCharsets.UTF_8)) {
            if (line.startsWith("category ")) categories.add(line.substring(9));
            if (line.startsWith("ad ")) ads.add(line.substring(3));
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/";
            if (path.equals("/api/keyboard/allCategory")) {
                send(exchange, "application/json", categoryJson(categories, base).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/api/getid/")) {
                send(exchange, "application/json", adsJson(ads).getBytes(StandardCharsets.UTF_8));
            } else if (path.endsWith(".png")) {
                send(exchange, "image/png", png(path));
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
            }
        });
        server.start();
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static void main(String[] args) throws IOException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** name_category_N and list_background_N of {path_black, path_original, name_background, num}. */
    static String categoryJson(List<String> categories, String base) {
        StringBuilder json = new StringBuilder("{");
        for (int i = 0; i < categories.size(); i++) {
            String[] parts = categories.get(i).split(":", 2);
            String category = parts[0].trim();
            String[] names = parts[1].split(",");
            if (i > 0) json.append(",");
            json.append("\"name_category_").append(i + 1).append("\":").append(quote(category));
            json.append(",\"list_background_").append(i + 1).append("\":[");
            for (int j = 0; j < names.length; j++) {
                String name = names[j].trim();
                String image = base + "api/keyboard/background/" + encode(category) + "/";
                if (j > 0) json.append(",");
                json.append("{\"path_black\":").append(quote(image + "black/" + encode(name) + ".png"))
                        .append(",\"path_original\":").append(quote(image + "original/" + encode(name) + ".png"))
                        .append(",\"name_background\":").append(quote(name))
                        .append(",\"num\":").append(j + 1).append("}");
            }
            json.append("]");
        }
        return json.append("}").toString();
    }

    /** A list of AdsModel: [{name, id}]. */
    static String adsJson(List<String> ads) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < ads.size(); i++) {
            String[] parts = ads.get(i).split(":", 2);
            if (i > 0) json.append(",");
            json.append("{\"name\":").append(quote(parts[0].trim())).append(",\"id\":").append(quote(parts[1].trim())).append("}");
        }
        return json.append("]").toString();
    }

    /** A 64x64 PNG in one colour taken from the (decoded) path, so each name has its own picture. */
    static byte[] png(String path) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = new Color(path.hashCode() & 0xFFFFFF).getRGB();
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static String encode(String name) {
        return URLEncoder.encode(name, StandardCharsets.UTF_8).replace("+", "%20");
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }
}
