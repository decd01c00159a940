/*
 * Tests HomePageNewsList against a local HttpServer that answers every path with one fixed
 * two-item feed and records the path last requested. Before each test the server starts on a free
 * port and news.portal.url is set to its base URL, and afterwards both are undone. The cases cover
 * how URL, GETCOUNT and LANG_CD shape the request, how items become rows, when the embedded feed
 * is used, and what main prints.
 */
package com.brabetec.www.news;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import dataset.DataRow;
import dataset.DataSet;
import dataset.DataTable;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class HomePageNewsListTest {

    /**
     * The first item fills all eleven fields and the second fills only title and typeGbn, so the
     * test can see that missing fields come back as null.
     */
    private static final String FEED = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><Root><LData><data><LMultiData name=\"ResultSet\">"
            + "<LData><rnum>1</rnum><title>첫 기사</title><postFromDate>2026.12.01</postFromDate><linkUrl>http://127.0.0.1/1</linkUrl>"
            + "<thumbnailNo>11</thumbnailNo><imgpath>/img</imgpath><fileName>1.jpg</fileName><tagName>태그</tagName>"
            + "<summary>요약</summary><typeGbn>C</typeGbn><boardSession>07</boardSession></LData>"
            + "<LData><rnum>2</rnum><title>둘째 기사</title><typeGbn>F</typeGbn></LData>"
            + "</LMultiData></data></LData></Root>";

    private HttpServer portal;
    /**
     * JUnit makes a new instance for each test, so this starts as null and stays null unless the
     * server is reached.
     */
    private String requested;

    @Before
    public void startPortal() throws Exception {
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort().
        portal = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        portal.createContext("/", exchange -> {
            requested = exchange.getRequestURI().getPath();
            byte[] body = FEED.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        portal.start();
        System.setProperty("news.portal.url", "http://127.0.0.1:" + portal.getAddress().getPort() + "/");
    }

    @After
    public void stopPortal() {
        portal.stop(0);
        System.clearProperty("news.portal.url");
    }

    private String portalUrl(int port) {
        return "http://127.0.0.1:" + port + "/kr/security/groupPortal";
    }

    private static DataTable newsList(String url, String count, String lang) throws Exception {
        DataTable in = new DataTable("IN_RS");
        DataRow row = in.addRow();
        row.setString("URL", url);
        row.setString("GETCOUNT", count);
        row.setString("LANG_CD", lang);
        DataSet inDs = new DataSet();
        inDs.addTable(in);
        return new HomePageNewsList().getHomePageNewsList(inDs, "IN_RS", "OUT").getTable("OUT");
    }

    @Test
    public void readsEachFeedItemIntoARow() throws Exception {
        DataTable out = newsList(portalUrl(portal.getAddress().getPort()), "2", "EN");

        // EN turns the kr segment into global, and the count 2 is appended to the path.
        assertEquals("/global/security/groupPortal/2", requested);
        assertEquals(2, out.getRowCount());
        String[] expected = {"1", "첫 기사", "2026.12.01", "http://127.0.0.1/1", "11", "/img", "1.jpg", "태그", "요약", "C", "07"};
        // The output has eleven columns in the feed's element order, with upper-case names such as
        // TITLE and FILENAME.
        assertEquals(expected.length, out.getColumnCount());
        for (int c = 0; c < expected.length; c++) {
            assertEquals(expected[c], out.getRow(0).getString(out.getColumnName(c)));
        }
        assertEquals("둘째 기사", out.getRow(1).getString("TITLE"));
        assertEquals(null, out.getRow(1).getString("FILENAME"));
    }

    @Test
    public void countDefaultsTo12AndChineseUsesCn() throws Exception {
        // An empty count falls back to 12 and ZH selects cn; a non-numeric count also gives 12,
        // and a null language keeps kr.
        newsList(portalUrl(portal.getAddress().getPort()), "", "ZH");
        assertEquals("/cn/security/groupPortal/12", requested);
        newsList(portalUrl(portal.getAddress().getPort()), "all", null);
        assertEquals("/kr/security/groupPortal/12", requested);
    }

    @Test
    public void embeddedFeedWhenUrlEmptyOutsideThePortalOrUnreachable() throws Exception {
        int closed;
        // Binding port 0 and then closing the socket leaves a port that refuses connections.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        // An empty URL gives the ten-item embedded feed without any request.
        assertEquals(10, newsList("", null, null).getRowCount());
        System.setProperty("news.portal.url", portalUrl(closed));
        // With both the property and the URL on the closed port, the failed fetch also falls back
        // to ten rows whatever GETCOUNT says, the last row having RNUM 10.
        DataTable out = newsList(portalUrl(closed), "3", null);
        assertEquals(10, out.getRowCount());
        assertEquals("10", out.getRow(9).getString("RNUM"));
        // A URL on the live server is not fetched when news.portal.url names another port, as the
        // still-null requested shows.
        assertEquals(10, newsList(portalUrl(portal.getAddress().getPort()), "3", null).getRowCount());
        assertEquals(null, requested);
    }

    @Test
    public void mainPrintsTheNodesOfItsEmbeddedFeed() throws Exception {
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Standard output is captured as UTF-8 for the Korean labels and is restored in finally
        // even if main throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            HomePageNewsList.main(new String[0]);
        } finally {
            System.setOut(stdout);
        }
        String text = printed.toString("UTF-8");
        // Splitting on a label and subtracting one counts how often it appears: twelve nodes at
        // index 0 are rnum and twelve lines name summary, and one value at index 0 reads 12.
        assertEquals(12, text.split("이름 : 0  :  rnum").length - 1);
        assertEquals(12, text.split("이름 : \\d+  :  summary").length - 1);
        assertEquals(true, text.contains("값     : 0  : 12\n"));
    }
}
