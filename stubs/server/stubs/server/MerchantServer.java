package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the merchant web service (which cannot be had): a SOAP 1.1 server on 127.0.0.1 that
 * answers each method from the state it keeps. Unknown methods get a SOAP fault. Uploaded images are served
 * with GET under IMAGES, and the web pages of the handlers (plain HTML built from the state) under their paths.
 */
public class MerchantServer {
    public static final String DEFAULT_DATA = "stubs/server/merchant-data.json";
    public static final String PATH = "/MerchantService.svc";
    /** Where uploaded images are served with GET. */
    public static final String IMAGES = "/images/";

    private final Map<String, Handler> handlers = new HashMap<>();
    private final Map<String, Page> pages = new HashMap<>();
    private final MerchantState state;
    private HttpServer server;
    private ExecutorService executor;

    public MerchantServer(MerchantState state) {
        this.state = state;
        UserHandlers.register(this);
        TelInfoHandlers.register(this);
        SellerShopHandlers.register(this);
        ServerShopHandlers.register(this);
        MerchantHomeHandlers.register(this);
        InboxHandlers.register(this);
        SignPlanHandlers.register(this);
        ScanHandlers.register(this);
        SignShopHandlers.register(this);
        MerchantInfoHandlers.register(this);
        GivingGiftHandlers.register(this);
        UserActivationHandlers.register(this);
        RegistrationHandlers.register(this);
        SignHandlers.register(this);
        OrderHandlers.register(this);
        MerchantManagerHandlers.register(this);
        ImageHandlers.register(this);
        EvaluationHandlers.register(this);
        ProductHandlers.register(this);
        SettingsHandlers.register(this);
        ShopSettingHandlers.register(this);
    }

    /** Starts on 127.0.0.1:port (0 picks a free port) with the data file's state. */
    public static MerchantServer start(int port, Path dataFile) throws IOException {
        MerchantServer merchantServer = new MerchantServer(MerchantState.load(dataFile));
        merchantServer.listen(port);
        return merchantServer;
    }

    public static MerchantServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("merchant.data", DEFAULT_DATA)));
    }

    public void handle(String method, Handler handler) {
        handlers.put(method, handler);
    }

    /** Serves the page with GET at path + name. */
    public void page(String path, Page page) {
        pages.put(path, page);
    }

    /** The URL the app's setting (merchant.server.url) is pointed at. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    /** What the stand-in knows now (the tests read what it would have mailed). */
    public MerchantState state() {
        return state;
    }

    /** The URL this server serves the kept image of that name at. */
    public String imageUrl(String name) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + IMAGES + name;
    }

    /** The URL of that path on this server. */
    public String pageUrl(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    private void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::exchange);
        server.start();
    }

    private void exchange(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(IMAGES)) {
                String name = path.substring(IMAGES.length());
                byte[] image;
                synchronized (state) {
                    image = ImageHandlers.image(state, name);
                }
                if (image == null) {
                    send(exchange, 404, "text/plain", "No image " + name);
                } else {
                    send(exchange, 200, ImageHandlers.contentType(name), image);
                }
                return;
            }
            for (Map.Entry<String, Page> page : pages.entrySet()) {
                if ("GET".equals(exchange.getRequestMethod()) && path.startsWith(page.getKey())) {
                    String query = exchange.getRequestURI().getRawQuery();
                    String name = path.substring(page.getKey().length()) + (query == null ? "" : "?" + query);
                    String html;
                    synchronized (state) {
                        html = page.getValue().html(name, state);
                    }
                    if (html == null) {
                        send(exchange, 404, "text/plain", "No page " + path);
                    } else {
                        send(exchange, 200, "text/html; charset=utf-8", html);
                    }
                    return;
                }
            }
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "POST a SOAP 1.1 envelope");
                return;
            }
            SoapRequest request;
            try {
                request = SoapRequest.parse(exchange.getRequestBody());
            } catch (Exception e) {
                send(exchange, 500, "text/xml; charset=utf-8", Soap.fault("Client", "Bad request: " + e.getMessage()));
                return;
            }
            String action = exchange.getRequestHeaders().getFirst("SOAPAction");
            Handler handler = handlers.get(request.method);
            if (handler == null) {
                send(exchange, 500, "text/xml; charset=utf-8", Soap.fault("Client", "Unknown method " + request.method));
                return;
            }
            if (action == null || !action.replace("\"", "").endsWith("/" + request.method)) {
                send(exchange, 500, "text/xml; charset=utf-8", Soap.fault("Client", "SOAPAction " + action + " does not name " + request.method));
                return;
            }
            String result;
            synchronized (state) {
                result = handler.handle(request, state);
            }
            send(exchange, 200, "text/xml; charset=utf-8", Soap.result(request.method, result));
        } catch (RuntimeException e) {
            send(exchange, 500, "text/xml; charset=utf-8", Soap.fault("Server", String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * A web page the server serves with GET: its HTML for the name after the path (with "?" and the raw query when the
     * URL has one), or null when there is none.
     */
    public interface Page {
        String html(String name, MerchantState state);
    }

    /** Usage: MerchantServer [port [data file]]; prints the URL and serves until stopped. */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        MerchantServer server = args.length > 1 ? start(port, Paths.get(args[1])) : start(port);
        System.out.println("Merchant stand-in server at " + server.url());
    }
}
