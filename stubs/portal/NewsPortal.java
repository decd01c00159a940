package portal;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the corporate portal's news feed, which can't be had here.
 * Serves GET /{kr|global|cn}/security/groupPortal/{count} on 127.0.0.1 with the first {count}
 * items of that language's feed file (portal/{lang}.items, one LData item a line).
 * Usage: java portal.NewsPortal <port>
 */
public class NewsPortal {

    private static final Pattern PATH = Pattern.compile("/(kr|global|cn)/security/groupPortal/(\\d+)");

    public static void main(String[] args) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", exchange -> {
            Matcher m = PATH.matcher(exchange.getRequestURI().getPath());
            if (!m.matches()) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            StringBuilder feed = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root><LData><data><LMultiData name=\"ResultSet\">");
            try (BufferedReader items = new BufferedReader(new InputStreamReader(
                    NewsPortal.class.getResourceAsStream(m.group(1) + ".items"), StandardCharsets.UTF_8))) {
                int count = Integer.parseInt(m.group(2));
                String item;
                for (int i = 0; i < count && (item = items.readLine()) != null; i++) {
                    feed.append(item);
                }
            }
            byte[] body = feed.append("</LMultiData></data></LData></Root>").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/xml; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("news portal stand-in on http://127.0.0.1:" + args[0] + "/{kr|global|cn}/security/groupPortal/{count}");
    }
}
