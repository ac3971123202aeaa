// Stand-in for the app's servers, which can't be had here: the maker's ad and configuration
// server (maps1.adnetwork.example: master id, master detail, app registration, the SOAP in-house
// banner and full-screen ads; feedback.adnetwork.example: the feedback page) and the rewards /
// in-app server (rewards.example). One HTTP server on 127.0.0.1:80; stubs/hosts points those names
// here (surefire passes -Djdk.net.hosts.file=stubs/hosts). Replies are the plain data files in
// stubs/data (read from the working directory, the project root). The rewards server answers
// unpaid: nothing purchased, no trial left, balance 0, every purchase or credit request refused.
// The licence server (https://registration.example) gets no stand-in: its name is not in stubs/hosts,
// so its connection always fails (UnknownHostException).
package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

public final class Servers {

    private static final File DATA = new File("stubs/data");
    private static final String SOAP_PATH = "/V6/Services/android.php";
    private static final String INAPP = "/Services/inapp/";
    private static final Map<String, String> FILES = new HashMap<String, String>();

    static {
        FILES.put("/V6/masterdetail/master_unique.php", "master_unique.txt");
        FILES.put("/V6/masterdetail/master_details.php", "master_details.json");
        FILES.put("/V6/masterdetail/appregistration.php", "app_registration.txt");
        FILES.put("/V6/ad.html", "ad_landing.html");
        FILES.put("/WriteFeedBack.php", "feedback.txt");
        FILES.put(INAPP + "inappregistration_super.php", "inapp_registration.json");
        FILES.put(INAPP + "inappfeature.php", "inapp_features.json");
        FILES.put(INAPP + "inappsublist.php", "inapp_offers.json");
        FILES.put(INAPP + "inapphistory.php", "inapp_history.json");
        FILES.put(INAPP + "inappprofree.php", "inapp_profree.json");
        FILES.put(INAPP + "inapppurchase.php", "inapp_refused.txt");
        FILES.put(INAPP + "inappaction.php", "inapp_refused.txt");
        FILES.put(INAPP + "inappcheckstatus.php", "inapp_refused.txt");
        FILES.put(INAPP + "inapppushnoti.php", "inapp_push.json");
        FILES.put(INAPP + "icon.png", "icon.png");
        FILES.put(INAPP + "offer.html", "offer.html");
    }

    private static HttpServer server;

    private Servers() {
    }

    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        // port 80 may still be held for a while by another test run on the machine
        for (int tries = 0; server == null; tries++) {
            try {
                server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
            } catch (BindException e) {
                if (tries == 300) {
                    throw e;
                }
                pause();
            }
        }
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                try {
                    answer(exchange);
                } finally {
                    exchange.close();
                }
            }
        });
        server.start();
    }

    private static void pause() throws IOException {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        String request = new String(readAll(exchange.getRequestBody()), "UTF-8");
        byte[] reply;
        if (path.equals(SOAP_PATH) && request.contains("<getFullIntAds")) {
            // after one URL-decode: clickId~#~<URL-encoded html>
            String html = URLEncoder.encode(read("ad_full.html"), "UTF-8");
            reply = soap("getFullIntAds", URLEncoder.encode("C1~#~" + html, "UTF-8"));
        } else if (path.equals(SOAP_PATH) && request.contains("<getAds")) {
            String html = URLEncoder.encode(read("ad_banner.html"), "UTF-8");
            reply = soap("getAds", "{\"html\":\"" + html + "\",\"NetworkID\":\"1\"}");
        } else if (path.equals(INAPP + "inapppurchase.php") && query != null && query.contains("type=receive")) {
            reply = read("inapp_balance.txt").getBytes("UTF-8");
        } else if (path.endsWith(".png") && FILES.containsKey(path)) {
            reply = bytes(FILES.get(path));
        } else if (FILES.containsKey(path)) {
            reply = read(FILES.get(path)).getBytes("UTF-8");
        } else {
            exchange.sendResponseHeaders(404, -1);
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", path.endsWith(".png") ? "image/png" : "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, reply.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply);
        out.close();
    }

    private static byte[] soap(String method, String result) throws IOException {
        return ("<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\"><soap:Body>"
                + "<" + method + "Response xmlns=\"http://tempuri.org/\">"
                + "<" + method + "Result>" + result + "</" + method + "Result>"
                + "</" + method + "Response></soap:Body></soap:Envelope>").getBytes("UTF-8");
    }

    /** A text data file without the line end an editor leaves: "1" must arrive as "1". */
    private static String read(String name) throws IOException {
        return new String(bytes(name), "UTF-8").trim();
    }

    private static byte[] bytes(String name) throws IOException {
        return Files.readAllBytes(new File(DATA, name).toPath());
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
