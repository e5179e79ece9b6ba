/*
 * Stand-in for the app's backend, which can't be had here: a small HTTPS server that answers every
 * call of IApiRequests and IFileUploadService from data held in memory, seeded from seed.json and
 * joined by the users who register and the ads that are posted. The app reaches it through the
 * JVM's standard proxy setting (https.proxyHost / https.proxyPort, see useAsProxy): the stub's port
 * takes the proxy's CONNECT and tunnels it to the HTTPS server, whose certificate (made by the
 * JDK's keytool at the first start) names the app's host and is the JVM's trust store, so requests
 * for the app's fixed host names arrive here and are routed by path.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUpload;
import org.apache.commons.fileupload.RequestContext;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Predicate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class BackendStub {

    static final int PAGE_SIZE = 10;
    private static final String HOST = "backend.example";
    private static final char[] STORE_PASSWORD = "backend-stub".toCharArray();
    private static Path keyStore;
    private static final String API = "/testing/json/";
    // Pairs of (answer's name, ad's name) for an ad's list row and its detail
    private static final String[] ROW = {"bigolx_ad_id", "id", "bigolx_ad_title", "title", "bigolx_ad_price", "price",
            "bigolx_phone", "phone", "adddynamicid", "uid", "bigolx_ad_date", "date", "user_area", "area", "bigolx_city", "city"};
    private static final String[] DETAIL = {"ad_id", "id", "ad_title", "title", "ad_price", "price", "user_phone", "phone",
            "ad_uniqueid", "uid", "ad_date", "date", "username", "user", "ad_description", "desc", "usercity", "city",
            "brand", "brand", "model", "model", "year", "year", "fromsalary", "fromsalary", "tosalary", "tosalary",
            "positiontype", "positiontype", "fuel", "fuel", "furnished", "furnished", "area", "area", "sqft", "sqft",
            "totalrooms", "totalrooms", "kms", "kms"};
    // Pairs of (ad's name, posted part's name)
    private static final String[] POSTED = {"title", "title", "price", "price", "user", "username", "phone", "phonenumber",
            "city", "cityname", "area", "area", "desc", "description", "brand", "brand", "model", "model", "year", "year",
            "fuel", "fuel", "kms", "kilometers", "totalrooms", "rooms", "furnished", "furnished", "sqft", "sqft",
            "fromsalary", "fromsalary", "tosalary", "tosalary", "salaryperiod", "salaryperiod", "positiontype", "positiontype"};

    /** What the stub printed, one line each: the SMS it stands for among them. */
    public final List<String> log = Collections.synchronizedList(new ArrayList<>());

    private final HttpsServer server;
    private final ServerSocket proxy;
    private final JsonObject seed;
    private final List<JsonObject> ads = new ArrayList<>();
    private final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    public static void main(String[] args) throws IOException {
        BackendStub stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend stub on 127.0.0.1:" + stub.port()
                + "; point the app at it with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=" + stub.port()
                + " -Djavax.net.ssl.trustStore=" + keyStore + " -Djavax.net.ssl.trustStorePassword=" + new String(STORE_PASSWORD));
    }

    /** Starts the stub on 127.0.0.1; port 0 takes a free one. */
    public static BackendStub start(int port) throws IOException {
        return new BackendStub(port);
    }

    private BackendStub(int port) throws IOException {
        try (InputStream in = BackendStub.class.getResourceAsStream("seed.json")) {
            seed = new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement ad : seed.getAsJsonArray("ads")) {
            addAd(ad.getAsJsonObject());
        }
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
        server.createContext("/", this::handle);
        server.start();
        proxy = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        daemon(() -> {
            while (!proxy.isClosed()) {
                Socket client = proxy.accept();
                daemon(() -> tunnel(client));
            }
        });
    }

    public int port() {
        return proxy.getLocalPort();
    }

    /**
     * Points this JVM's HTTPS clients (OkHttp 3 for Retrofit, OkHttp 2 for Picasso) at the stub and
     * makes them trust its certificate.
     */
    public BackendStub useAsProxy() {
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(port()));
        System.setProperty("javax.net.ssl.trustStore", keyStore.toString());
        System.setProperty("javax.net.ssl.trustStorePassword", new String(STORE_PASSWORD));
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        return this;
    }

    public void stop() {
        try {
            proxy.close();
        } catch (IOException ignored) {
        }
        server.stop(0);
    }

    /** A key and certificate for HOST, made once a run, served by the HTTPS server. */
    private static SSLContext sslContext() throws IOException {
        try {
            synchronized (BackendStub.class) {
                if (keyStore == null) {
                    Path store = Files.createTempDirectory("backend").resolve("backend.p12");
                    Process keytool = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                            "-genkeypair", "-keystore", store.toString(), "-storetype", "PKCS12", "-storepass", new String(STORE_PASSWORD),
                            "-alias", HOST, "-keyalg", "RSA", "-dname", "CN=" + HOST, "-ext", "SAN=dns:" + HOST, "-validity", "30")
                            .inheritIO().start();
                    if (keytool.waitFor() != 0) {
                        throw new IOException("keytool failed");
                    }
                    keyStore = store;
                }
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStore)) {
                keys.load(in, STORE_PASSWORD);
            }
            KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            managers.init(keys, STORE_PASSWORD);
            // Its own trust managers, so that the JVM's default ones are made only after useAsProxy
            TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trust.init(keys);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(managers.getKeyManagers(), trust.getTrustManagers(), null);
            return context;
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    /** Answers a proxy's CONNECT and then passes the bytes both ways between it and the HTTPS server. */
    private void tunnel(Socket client) throws IOException {
        try (client; Socket target = new Socket(InetAddress.getLoopbackAddress(), server.getAddress().getPort())) {
            InputStream in = client.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int c = in.read();
                if (c < 0) {
                    return;
                }
                head.append((char) c);
            }
            OutputStream out = client.getOutputStream();
            if (!head.toString().startsWith("CONNECT ")) {
                out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
                return;
            }
            out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            out.flush();
            daemon(() -> {
                in.transferTo(target.getOutputStream());
                target.shutdownOutput();
            });
            target.getInputStream().transferTo(out);
        }
    }

    private interface Job {
        void run() throws IOException;
    }

    private static void daemon(Job job) {
        Thread thread = new Thread(() -> {
            try {
                job.run();
            } catch (IOException ignored) {
                // the stub stopped, or the other side closed
            }
        });
        thread.setDaemon(true);
        thread.start();
    }

    private void log(String line) {
        System.out.println("[backend] " + line);
        log.add(line);
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        try {
            if (path.startsWith("/images/")) {
                byte[] image = image(path.substring("/images/".length()));
                send(ex, image == null ? 404 : 200, "image/png", image == null ? new byte[0] : image);
                return;
            }
            JsonObject answer;
            if (path.equals("/bigolx_amin/uploadimage.php")) {
                answer = upload(ex);
            } else if (path.startsWith(API)) {
                answer = api(ex, path.substring(API.length()).split("/", -1));
            } else {
                answer = error("Unknown request");
            }
            send(ex, 200, "application/json", new Gson().toJson(answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            log(ex.getRequestMethod() + " " + path + " failed: " + e);
            send(ex, 200, "application/json", new Gson().toJson(error(String.valueOf(e.getMessage()))).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject api(HttpExchange ex, String[] p) throws Exception {
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        switch (p[0]) {
            case "check_userlogin": {
                Map<String, String> f = form(body(ex));
                String email = f.get("emailid");
                if (email == null || !Objects.equals(f.get("password"), passwords.get(email))) {
                    JsonObject refused = error("Invalid email or password");
                    refused.addProperty("status", "0");
                    return refused;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("status", "1");
                answer.addProperty("token", UUID.randomUUID().toString());
                answer.addProperty("email", email);
                return answer;
            }
            case "registration": {
                Map<String, String> f = form(body(ex));
                String email = f.get("useremail");
                if (blank(email) || blank(f.get("userpassword")) || blank(f.get("phonenumber"))) {
                    return error("Email, password and phone number are required");
                }
                if (passwords.containsKey(email)) {
                    return error("This email is already registered");
                }
                passwords.put(email, f.get("userpassword"));
                return ok(null);
            }
            case "generateotp": {
                Map<String, String> f = form(body(ex));
                String phone = f.get("phonenumber");
                if (blank(phone)) {
                    return error("Phone number is required");
                }
                String otp = String.format("%04d", random.nextInt(10000));
                otps.put(phone + "/" + f.get("add_id"), otp);
                log("SMS to " + phone + ": your OTP for ad " + f.get("add_id") + " is " + otp);
                return ok(null);
            }
            case "checkmobileotp": {
                Map<String, String> f = form(body(ex));
                String key = f.get("mobile") + "/" + f.get("addid");
                if (f.get("otp") == null || !f.get("otp").equals(otps.get(key))) {
                    return error("Wrong OTP");
                }
                otps.remove(key);
                return ok(null);
            }
            case "fetchcategories":
                return ok(seed.getAsJsonArray("categories"));
            case "fetchsubcategories": {
                JsonArray subs = new JsonArray();
                for (JsonElement sub : seed.getAsJsonArray("subcategories")) {
                    if (p.length < 2 || str(sub.getAsJsonObject(), "catId").equals(p[1])) {
                        subs.add(sub);
                    }
                }
                return ok(subs);
            }
            case "loadbrand": {
                JsonArray brands = new JsonArray();
                for (JsonElement b : seed.getAsJsonArray("brands")) {
                    JsonObject sub = byId("subcategories", str(b.getAsJsonObject(), "sub"));
                    if (str(sub, "catId").equals(arg(p, 1)) && str(sub, "id").equals(arg(p, 2))) {
                        JsonObject brand = new JsonObject();
                        brand.addProperty("brand_id", str(b.getAsJsonObject(), "id"));
                        brand.addProperty("brand_name", str(b.getAsJsonObject(), "name"));
                        brand.addProperty("category_name", str(byId("categories", str(sub, "catId")), "name"));
                        brand.addProperty("subcategory_id", str(sub, "id"));
                        brand.addProperty("subcategory_name", str(sub, "name"));
                        brands.add(brand);
                    }
                }
                return ok(brands);
            }
            case "loadbrandmodels": {
                JsonObject brand = byId("brands", arg(p, 2));
                return ok(str(brand, "sub").equals(arg(p, 1)) ? brand.get("models") : new JsonArray());
            }
            case "dealoftheday":
                return page(ads(ad -> inCity(ad, arg(p, 1))), q.get("page"), ex);
            case "ads":
                return page(ads(ad -> str(ad, "sub").equals(arg(p, 1)) && inCity(ad, arg(p, 2))), q.get("page"), ex);
            case "allads":
                return page(ads(ad -> str(ad, "cat").equals(arg(p, 1)) && inCity(ad, arg(p, 2))), q.get("page"), ex);
            case "cityserach": {
                JsonArray cities = new JsonArray();
                for (Map.Entry<String, JsonElement> city : seed.getAsJsonObject("cities").entrySet()) {
                    if (contains(city.getKey(), arg(p, 1))) {
                        JsonObject cell = new JsonObject();
                        cell.addProperty("city_name", city.getKey());
                        cities.add(cell);
                    }
                }
                return ok(cities);
            }
            case "areasearch": {
                JsonArray areas = new JsonArray();
                for (Map.Entry<String, JsonElement> city : seed.getAsJsonObject("cities").entrySet()) {
                    for (JsonElement area : city.getKey().equalsIgnoreCase(arg(p, 1)) ? city.getValue().getAsJsonArray() : new JsonArray()) {
                        if (contains(area.getAsString(), arg(p, 2))) {
                            JsonObject cell = new JsonObject();
                            cell.addProperty("city_name", city.getKey());
                            cell.addProperty("area", area.getAsString());
                            areas.add(cell);
                        }
                    }
                }
                return ok(areas);
            }
            case "postad":
                return postAd(ex);
            case "viewad":
                for (JsonObject ad : ads) {
                    if (str(ad, "uid").equals(arg(p, 1))) {
                        return ok(detail(ad, host(ex)));
                    }
                }
                return error("Ad not found");
            case "showadds":
                return filter(new JsonParser().parse(body(ex)).getAsJsonObject(), ex);
            default:
                return error("Unknown request");
        }
    }

    /** The ads that match a FilterAdRequest's fields, sorted by its sortby, one page of them. */
    private JsonObject filter(JsonObject f, HttpExchange ex) {
        List<JsonObject> found = ads(ad -> inCity(ad, str(f, "city"))
                && (contains(str(ad, "title"), str(f, "search")) || contains(str(ad, "desc"), str(f, "search")))
                && (blank(str(f, "category")) || names(ad, "cat", "categories").contains(str(f, "category").toLowerCase()))
                && (blank(str(f, "subcategory")) || names(ad, "sub", "subcategories").contains(str(f, "subcategory").toLowerCase()))
                && (blank(str(f, "brand")) || brandRefs(ad).contains(str(f, "brand").toLowerCase()))
                && same(ad, "model", str(f, "model")) && same(ad, "fuel", str(f, "car_fuel"))
                && same(ad, "furnished", str(f, "Funrnished")) && same(ad, "totalrooms", str(f, "rooms"))
                && same(ad, "salaryperiod", str(f, "salaryperiod")) && same(ad, "positiontype", str(f, "position"))
                && range(ad, "price", str(f, "fromprice"), str(f, "toprice"))
                && range(ad, "kms", str(f, "fromkms"), str(f, "tokms"))
                && range(ad, "year", str(f, "fromyear"), str(f, "toyear"))
                && range(ad, "sqft", str(f, "fromarea"), str(f, "toarea"))
                && range(ad, "tosalary", str(f, "fromsalary"), "") && range(ad, "fromsalary", "", str(f, "tosalary")));
        if (found.isEmpty()) {
            return error("Search not found");
        }
        if ("price_asc".equals(str(f, "sortby")) || "price_desc".equals(str(f, "sortby"))) {
            found.sort(Comparator.comparingDouble(ad -> Double.parseDouble(str(ad, "price"))));
            if ("price_desc".equals(str(f, "sortby"))) {
                Collections.reverse(found);
            }
        }
        return page(found, str(f, "page"), ex);
    }

    /** Stores a posted ad, given as multipart parts (files become its images) or as a JSON body. */
    private JsonObject postAd(HttpExchange ex) throws Exception {
        JsonObject f = new JsonObject();
        JsonArray images = new JsonArray();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            for (FileItem item : parts(ex)) {
                if (item.isFormField()) {
                    f.addProperty(item.getFieldName(), item.getString("UTF-8"));
                } else {
                    images.add(store(item));
                }
            }
        } else {
            for (Map.Entry<String, JsonElement> e : new JsonParser().parse(body(ex)).getAsJsonObject().entrySet()) {
                if (e.getValue().isJsonPrimitive()) {
                    f.add(e.getKey(), e.getValue());
                }
            }
        }
        for (String required : new String[]{"title", "category", "subcategory", "price", "cityname", "phonenumber"}) {
            if (blank(str(f, required))) {
                return error("Missing " + required);
            }
        }
        JsonObject sub = null;
        for (JsonElement s : seed.getAsJsonArray("subcategories")) {
            JsonObject o = s.getAsJsonObject();
            if (names(o, "id", "subcategories").contains(str(f, "subcategory").toLowerCase())
                    && names(o, "catId", "categories").contains(str(f, "category").toLowerCase())) {
                sub = o;
            }
        }
        if (sub == null) {
            return error("Unknown category or subcategory");
        }
        JsonObject ad = copy(f, POSTED);
        ad.addProperty("sub", str(sub, "id"));
        ad.addProperty("date", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        ad.add("images", images);
        addAd(ad);
        JsonObject answer = ok(null);
        answer.addProperty("ad_id", str(ad, "uid"));
        answer.addProperty("phonenumber", str(f, "phonenumber"));
        return answer;
    }

    private JsonObject upload(HttpExchange ex) throws Exception {
        for (FileItem item : parts(ex)) {
            if (!item.isFormField()) {
                JsonObject answer = ok(null);
                answer.addProperty("url", host(ex) + "/images/" + store(item));
                return answer;
            }
        }
        return error("No file");
    }

    private String store(FileItem item) {
        String name = "upload" + (uploads.size() + 1) + "-" + item.getName().replaceAll("[^A-Za-z0-9.]", "");
        uploads.put(name, item.get());
        return name;
    }

    private byte[] image(String name) throws IOException {
        if (uploads.containsKey(name)) {
            return uploads.get(name);
        }
        try (InputStream in = BackendStub.class.getResourceAsStream("img/" + name.replace("/", ""))) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private List<FileItem> parts(final HttpExchange ex) throws Exception {
        List<FileItem> items = new ArrayList<>();
        new FileUpload(new DiskFileItemFactory()).parseParameterMap(new RequestContext() {
            public String getCharacterEncoding() {
                return "UTF-8";
            }

            public String getContentType() {
                return ex.getRequestHeaders().getFirst("Content-Type");
            }

            public int getContentLength() {
                return -1;
            }

            public InputStream getInputStream() {
                return ex.getRequestBody();
            }
        }).values().forEach(items::addAll);
        return items;
    }

    private void addAd(JsonObject ad) {
        int id = ads.size() + 1;
        ad.addProperty("id", String.valueOf(id));
        ad.addProperty("uid", "BX" + (1000 + id));
        ad.addProperty("cat", str(byId("subcategories", str(ad, "sub")), "catId"));
        ads.add(ad);
    }

    /** The ads that pass, newest first. */
    private List<JsonObject> ads(Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject ad : ads) {
            if (test.test(ad)) {
                found.add(ad);
            }
        }
        found.sort(Comparator.comparing((JsonObject ad) -> str(ad, "date")).reversed());
        return found;
    }

    private JsonObject page(List<JsonObject> found, String page, HttpExchange ex) {
        int n = blank(page) ? 1 : Integer.parseInt(page);
        JsonArray rows = new JsonArray();
        for (int i = (n - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), n * PAGE_SIZE); i++) {
            JsonObject ad = found.get(i);
            JsonObject row = copy(ad, ROW);
            row.addProperty("bigolx_ad_subcategory", str(byId("subcategories", str(ad, "sub")), "name"));
            JsonArray images = imageUrls(ad, host(ex));
            if (images.size() > 0) {
                row.add("bigolx_ad_userimage1", images.get(0));
            }
            rows.add(row);
        }
        return ok(rows);
    }

    private JsonObject detail(JsonObject ad, String host) {
        JsonObject d = copy(ad, DETAIL);
        d.addProperty("ad_subcategory", str(byId("subcategories", str(ad, "sub")), "name"));
        d.add("images", imageUrls(ad, host));
        return d;
    }

    /** A new object with the given pairs of (its name, the source's name) that hold a value in the source. */
    private static JsonObject copy(JsonObject from, String[] pairs) {
        JsonObject to = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            if (!blank(str(from, pairs[i + 1]))) {
                to.addProperty(pairs[i], str(from, pairs[i + 1]));
            }
        }
        return to;
    }

    private JsonArray imageUrls(JsonObject ad, String host) {
        JsonArray urls = new JsonArray();
        for (JsonElement image : ad.getAsJsonArray("images")) {
            urls.add(host + "/images/" + image.getAsString());
        }
        return urls;
    }

    /** The id and the name, lower-cased, of the item of a seed list that the ad's field refers to. */
    private List<String> names(JsonObject ad, String field, String list) {
        JsonObject item = byId(list, str(ad, field));
        return List.of(str(item, "id").toLowerCase(), str(item, "name").toLowerCase());
    }

    /** The ad's brand name, and the id of the brand of that name in the ad's subcategory. */
    private List<String> brandRefs(JsonObject ad) {
        List<String> refs = new ArrayList<>(List.of(str(ad, "brand").toLowerCase()));
        for (JsonElement b : seed.getAsJsonArray("brands")) {
            JsonObject brand = b.getAsJsonObject();
            if (str(brand, "sub").equals(str(ad, "sub")) && str(brand, "name").equalsIgnoreCase(str(ad, "brand"))) {
                refs.add(str(brand, "id"));
            }
        }
        return refs;
    }

    private JsonObject byId(String list, String id) {
        for (JsonElement e : seed.getAsJsonArray(list)) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return new JsonObject();
    }

    private static boolean inCity(JsonObject ad, String city) {
        return blank(city) || city.equalsIgnoreCase(str(ad, "city"));
    }

    private static boolean same(JsonObject ad, String field, String wanted) {
        return blank(wanted) || wanted.equalsIgnoreCase(str(ad, field));
    }

    private static boolean contains(String text, String part) {
        return blank(part) || text.toLowerCase().contains(part.toLowerCase());
    }

    private static boolean range(JsonObject ad, String field, String from, String to) {
        if (blank(from) && blank(to)) {
            return true;
        }
        if (blank(str(ad, field))) {
            return false;
        }
        double value = Double.parseDouble(str(ad, field));
        return (blank(from) || value >= Double.parseDouble(from)) && (blank(to) || value <= Double.parseDouble(to));
    }

    private static String arg(String[] p, int i) {
        return i < p.length ? p[i] : "";
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean blank(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static String host(HttpExchange ex) {
        return "https://" + ex.getRequestHeaders().getFirst("Host");
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> values = new HashMap<>();
        for (String pair : encoded == null || encoded.isEmpty() ? new String[0] : encoded.split("&")) {
            String[] kv = pair.split("=", 2);
            values.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
        }
        return values;
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        if (data != null) {
            answer.add("responsedata", data);
        }
        return answer;
    }

    private static JsonObject error(String message) {
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "error");
        answer.addProperty("error", message);
        return answer;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
