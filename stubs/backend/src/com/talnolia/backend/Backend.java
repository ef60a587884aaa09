package com.talnolia.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

/**
 * Stand-in for the app's REST backend: every path of api/API.kt (plus payUPayment) under /backendadmin/api/
 * on 127.0.0.1, state in memory per instance, catalogue from /seed.json on the classpath.
 */
public final class Backend {
    static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    static final String API = "/backendadmin/api/", IMG = "/backendadmin/images/", P = "response", Q = "result";
    static final DateTimeFormatter TS = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"),
            DMY = DateTimeFormatter.ofPattern("d/M/yyyy"), H12 = DateTimeFormatter.ofPattern("hh:mm a", Locale.US);
    static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");
    static final String LOW = "Your wallet balance is low, please pay using debit or credit card";
    static final String PDF = "%PDF-1.1\n1 0 obj<</Type/Catalog/Pages 2 0 R>>endobj 2 0 obj<</Type/Pages/Kids[3 0 R]/Count 1>>"
            + "endobj 3 0 obj<</Type/Page/Parent 2 0 R/MediaBox[0 0 300 144]/Contents 4 0 R/Resources<</Font<</F1<</Type/Font"
            + "/Subtype/Type1/BaseFont/Helvetica>>>>>>>>endobj 4 0 obj<</Length 43>>stream\nBT /F1 18 Tf 40 70 Td (TalnoLia Menu) Tj ET"
            + "\nendstream endobj\ntrailer<</Root 1 0 R>>\n%%EOF";

    interface H { R run(JsonObject in); }
    record Route(String key, H h) {}
    record R(String msg, JsonObject data) {}
    static final class Fail extends RuntimeException { Fail(String m) { super(m); } }

    private final HttpServer server;
    private final String base;
    private final JsonObject seed;
    private final Map<String, Route> routes = new HashMap<>();
    private final List<JsonObject> users = new ArrayList<>(), reviews = new ArrayList<>(), bookings = new ArrayList<>(),
            orders = new ArrayList<>(), addresses = new ArrayList<>(), memberships = new ArrayList<>(), txns = new ArrayList<>(),
            notes = new ArrayList<>();
    private final Map<String, String> otps = new HashMap<>();
    private final Set<String> wishes = new HashSet<>();
    private final Map<String, Map<String, Integer>> carts = new HashMap<>();
    private final Map<String, JsonObject> pending = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Random rnd = new Random();
    private byte[] upload;
    private int seq = 1000;
    /** Test hook: edits a copy of the answer to an API path before it is sent (with its JSON nulls). */
    public final Map<String, java.util.function.Consumer<JsonObject>> edits = new java.util.concurrent.ConcurrentHashMap<>();
    /** Test hook: a path listed here fails once its count of good answers is used up. */
    public final Map<String, Integer> okLeft = new java.util.concurrent.ConcurrentHashMap<>();

    private Backend(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        try (InputStream s = Backend.class.getResourceAsStream("/seed.json")) {
            seed = JsonParser.parseString(new String(s.readAllBytes(), UTF_8).replace("{img}", base + IMG)).getAsJsonObject();
        }
        for (JsonObject u : seed("users")) newUser(u);
        for (JsonObject r : seed("reviews")) review(r, r);
        routes();
        server.createContext("/backendadmin/", this::handle);
        server.start();
    }

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String baseUrl() { return base + API; }

    public void stop() { server.stop(0); }

    public static void main(String[] args) throws InterruptedException {
        System.out.println(start(args.length > 0 ? Integer.parseInt(args[0]) : 8080).baseUrl());
        Thread.currentThread().join();
    }

    private void on(String key, H h, String path) { routes.put(path, new Route(key, h)); }

    private void routes() {
        on(P, this::version, "version_control");
        on(P, this::login, "login");
        on(P, this::fbLogin, "fbLogin");
        on(P, this::mobileOtp, "mobileOtpGenerate");
        on(P, this::mobileLogin, "loginMobileNoWithOtp");
        on(P, this::checkFree, "chkEmailPhone");
        on(P, this::signup, "signup");
        on(P, this::forgot, "forgotPassword");
        on(P, this::resetPassword, "reset_password");
        on(P, in -> userRes("", user(in)), "getProfile");
        on(P, this::updateProfile, "updateProfile");
        on(P, this::changeMobileOtp, "changemobileOtpGenerate");
        on(P, this::updateMobile, "updateMobileNoWithOtp");
        on(Q, in -> ok("", o("list", seed.get("banners"))), "bannerList");
        on(Q, this::cafeList, "recommendedCafeList");
        on(Q, this::wishAdd, "addtoWishlist");
        on(Q, this::wishRemove, "removeWishlist");
        on(Q, this::wishlist, "myWishlist");
        on(Q, this::reviewList, "ratingReviewListBycafeId");
        on(Q, this::addReview, "addReview");
        on(P, in -> ok("", o("notification_list", mine(notes, user(in)))), "notificationList");
        on(Q, in -> list(seed("media")), "mediaList");
        on(Q, in -> list(seed("movie_categories")), "movieCategoryList");
        on(Q, this::movies, "movieList");
        on(Q, this::rooms, "roomList");
        on(Q, this::availability, "v1/availablility_chk");
        on(Q, this::subscriptionDiscount, "chkSubscriptionDiscount");
        on(Q, this::promo, "apply_promo");
        on(Q, in -> ok("", o("wallet_amount", s(user(in), "walletBalance"))), "walletBalance");
        on(Q, in -> ok("", o("list", mine(txns, user(in)))), "transactionHistory");
        on(Q, this::addWallet, "addWallet");
        on(Q, this::reserve, "doReservation");
        on(Q, this::reservations, "reservationList");
        on(Q, this::cancel, "cancel_reservation");
        on(P, this::packages, "membershipPackageList");
        on(P, this::checkMembership, "checkMembership");
        on(P, this::buyMembership, "buyMembership");
        on(Q, this::page, "page_content");
        on(Q, in -> ok("", o("data", s(seed, "menu_pdf"))), "getMenuPdfLink");
        on(Q, in -> ok("", o("data", o("is_active", s(seed, "food_active")))), "get-food-application-status");
        on(Q, this::menuCategories, "foodCategoryList");
        on(Q, this::menuFoods, "foodList");
        on(P, this::foodCategories, "get-categories");
        on(P, this::foodItems, "get-category-items");
        on(P, this::searchItems, "get-search-items");
        on(P, this::addCart, "add-cart-item");
        on(P, this::removeCart, "remove-cart-item");
        on(P, in -> ok("", o("data", cartOut(id(user(in))))), "get-cart-items");
        on(P, this::addAddress, "add-address");
        on(P, this::getAddress, "get-address");
        on(P, this::removeAddress, "remove-address");
        on(P, this::defaultAddress, "make-default-address");
        on(P, this::applyCoupon, "apply-coupon");
        on(P, this::removeCoupon, "remove-coupon");
        on(P, in -> ok("", o("data", checkout(user(in), s(in, "food_member_address_id")))), "user-checkout");
        on(P, this::order, "order");
        on(P, in -> ok("", o("data", mine(orders, user(in)))), "get-ordered-history");
        on(null, this::payu, "payUPayment");
    }

    // ---- HTTP ----

    private void handle(HttpExchange x) throws IOException {
        String p = x.getRequestURI().getPath(), type = "application/json; charset=utf-8";
        byte[] body = x.getRequestBody().readAllBytes(), out;
        int code = 200;
        if (p.startsWith(IMG)) {
            String n = p.substring(IMG.length());
            type = n.endsWith(".pdf") ? "application/pdf" : "image/png";
            out = n.endsWith(".pdf") ? PDF.getBytes(ISO_8859_1) : images.computeIfAbsent(n, Backend::png);
        } else {
            String path = p.startsWith(API) ? p.substring(API.length()) : null;
            Route r = path != null ? routes.get(path) : null;
            java.util.function.Consumer<JsonObject> edit = r != null ? edits.get(path) : null;
            JsonObject env = new JsonObject(), st = new JsonObject();
            env.add("status", st);
            st.addProperty("error_code", 1);
            try {
                if (r == null) throw new Fail("Unknown path " + p);
                Integer left = okLeft.computeIfPresent(path, (k, n) -> n - 1);
                if (left != null && left < 0) throw new Fail("Service unavailable");
                R res = r.h().run(parse(x, body));
                if (r.key() == null) env = res.data();
                else {
                    st.addProperty("error_code", 0);
                    st.addProperty("message", res.msg());
                    if (res.data() != null) env.add(r.key(), res.data());
                    if (edit != null) edit.accept(env = env.deepCopy());
                }
            } catch (Fail f) {
                if (r == null) code = 404;
                st.addProperty("message", f.getMessage());
            } catch (RuntimeException e) {
                e.printStackTrace();
                code = 500;
                st.addProperty("message", String.valueOf(e));
            }
            out = (edit != null ? env.toString() : G.toJson(env)).getBytes(UTF_8);
        }
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(code, out.length);
        x.getResponseBody().write(out);
        x.close();
    }

    private JsonObject parse(HttpExchange x, byte[] b) {
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type")), s = new String(b, ISO_8859_1);
        JsonObject in = new JsonObject();
        upload = null;
        if (ct.startsWith("multipart/")) {
            for (String part : s.split("--" + ct.substring(ct.indexOf("boundary=") + 9))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher m = NAME.matcher(h < 0 ? "" : part.substring(0, h));
                if (!m.find()) continue;
                byte[] v = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
                if (part.substring(0, h).contains("filename=")) upload = v;
                else in.addProperty(m.group(1), new String(v, UTF_8));
            }
        } else if (s.trim().startsWith("{")) in = JsonParser.parseString(new String(b, UTF_8)).getAsJsonObject();
        else for (String kv : s.split("&")) {
            String[] a = kv.split("=", 2);
            if (!a[0].isEmpty()) in.addProperty(URLDecoder.decode(a[0], UTF_8), a.length > 1 ? URLDecoder.decode(a[1], UTF_8) : "");
        }
        return in;
    }

    private static byte[] png(String name) {
        BufferedImage im = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int c = name.hashCode() & 0x7F7F7F | 0x303030;
        for (int i = 0; i < 64 * 64; i++) im.setRGB(i % 64, i / 64, c);
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        try {
            ImageIO.write(im, "png", b);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return b.toByteArray();
    }

    // ---- helpers ----

    static R ok(String msg, JsonObject data) { return new R(msg, data); }

    static Fail fail(String m) { return new Fail(m); }

    static JsonObject o(Object... kv) {
        JsonObject r = new JsonObject();
        for (int k = 0; k < kv.length; k += 2)
            r.add((String) kv[k], kv[k + 1] instanceof JsonElement e ? e : G.toJsonTree(kv[k + 1]));
        return r;
    }

    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString().trim() : e.toString();
    }

    static double d(String v) {
        try {
            return Double.parseDouble(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static int num(String v) {
        Matcher m = Pattern.compile("^\\s*(\\d+)").matcher(v);
        return m.find() ? Integer.parseInt(m.group(1)) : 0;
    }

    static String m(double v) { return String.format(Locale.US, "%.2f", v); }

    static double r2(double v) { return Math.round(v * 100) / 100.0; }

    static String now() { return LocalDateTime.now().format(TS); }

    static String id(JsonObject u) { return s(u, "user_id"); }

    private String next() { return String.valueOf(++seq); }

    private List<JsonObject> seed(String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray(key)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonObject find(List<JsonObject> l, String k, String v) {
        for (JsonObject x : l) if (!v.isEmpty() && s(x, k).equalsIgnoreCase(v)) return x;
        return null;
    }

    static List<JsonObject> mine(List<JsonObject> l, JsonObject u) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject x : l) if (id(u).equals(s(x, "user_id"))) r.add(0, x);
        return r;
    }

    static R list(List<JsonObject> l) { return ok("", o("total_count", String.valueOf(l.size()), "list", l)); }

    private JsonObject user(JsonObject in) {
        JsonObject u = find(users, "user_id", s(in, "user_id"));
        if (u == null) throw fail("User not found, please log in again");
        return u;
    }

    private JsonObject cafeOf(JsonObject in) {
        JsonObject c = find(seed("cafes"), "cafe_id", s(in, "cafe_id"));
        if (c == null) throw fail("Cafe not found");
        return c;
    }

    private void note(JsonObject u, String title, String text) {
        notes.add(o("user_id", id(u), "notification_title", title, "notification_description", text, "created_on", now()));
    }

    // ---- account ----

    private R version(JsonObject in) {
        String[] a = s(in, "version").split("\\."), b = s(seed, "min_version").split("\\.");
        int c = 0;
        for (int k = 0; c == 0 && k < Math.max(a.length, b.length); k++)
            c = num(k < a.length ? a[k] : "0") - num(k < b.length ? b[k] : "0");
        boolean old = c < 0 || s(in, "version").isEmpty();
        return ok("", o("updateResponse", o("updateRequired", old ? "yes" : "no", "severity", old ? "major" : "none",
                "dialog_message", old ? s(seed, "update_message") : "")));
    }

    private JsonObject newUser(JsonObject in) {
        JsonObject u = o("user_id", String.valueOf(users.size() + 1), "role_id", "2", "status", "1", "login_status", "1",
                "walletBalance", "0.00", "profile_image", "", "created_date", now());
        for (String k : new String[]{"name", "last_name", "email", "mobile", "password", "gender", "dob", "address", "fb_id", "device_token"})
            u.addProperty(k, s(in, k));
        users.add(u);
        return u;
    }

    private R userRes(String msg, JsonObject u) {
        JsonObject c = u.deepCopy();
        c.remove("password");
        JsonArray a = new JsonArray();
        a.add(c);
        return ok(msg, o("user", a));
    }

    private static void device(JsonObject u, JsonObject in) {
        if (!s(in, "device_token").isEmpty()) u.addProperty("device_token", s(in, "device_token"));
    }

    private void photo(JsonObject u) {
        if (upload == null || upload.length == 0) return;
        String n = "user" + id(u) + "-" + next() + ".png";
        images.put(n, upload);
        u.addProperty("profile_image", base + IMG + n);
    }

    private static String mobile(JsonObject in) {
        String m = s(in, "mobile");
        if (!m.matches("\\+?\\d{10,13}")) throw fail("Please enter a valid mobile number");
        return m;
    }

    private String otp(String key) {
        String v = String.valueOf(1000 + rnd.nextInt(9000));
        otps.put(key, v);
        return v;
    }

    private void checkOtp(String key, String v) {
        if (v.isEmpty() || !v.equals(otps.get(key))) throw fail("Invalid OTP, please try again");
        otps.remove(key);
    }

    private void free(JsonObject in, JsonObject self) {
        JsonObject e = find(users, "email", s(in, "email")), m = find(users, "mobile", s(in, "mobile"));
        if (e != null && e != self) throw fail("This email is already registered");
        if (m != null && m != self) throw fail("This mobile number is already registered");
    }

    private R login(JsonObject in) {
        JsonObject u = find(users, "email", s(in, "email"));
        if (u == null) throw fail("No account found with this email");
        if (s(u, "password").isEmpty() || !s(u, "password").equals(s(in, "password"))) throw fail("Incorrect password");
        device(u, in);
        return userRes("Login successful", u);
    }

    private R fbLogin(JsonObject in) {
        if (s(in, "fb_id").isEmpty()) throw fail("Facebook id is required");
        JsonObject u = find(users, "fb_id", s(in, "fb_id"));
        if (u == null) return ok("invalid facebook id, please sign up", null);
        device(u, in);
        return userRes("Login successful", u);
    }

    private R mobileOtp(JsonObject in) {
        String m = mobile(in);
        if (find(users, "mobile", m) == null) throw fail("No account found with this mobile number");
        return ok("OTP sent to " + m, o("otp", otp(m)));
    }

    private R mobileLogin(JsonObject in) {
        JsonObject u = find(users, "mobile", s(in, "mobile"));
        if (u == null) throw fail("No account found with this mobile number");
        checkOtp(s(u, "mobile"), s(in, "otp"));
        device(u, in);
        return userRes("Login successful", u);
    }

    private R checkFree(JsonObject in) {
        free(in, null);
        return ok("Email and mobile number are available", null);
    }

    private R signup(JsonObject in) {
        for (String k : new String[]{"name", "email", "mobile"})
            if (s(in, k).isEmpty()) throw fail("Please enter your " + k);
        if (s(in, "password").isEmpty() && s(in, "fb_id").isEmpty()) throw fail("Please enter a password");
        if (find(users, "fb_id", s(in, "fb_id")) != null) throw fail("This Facebook account is already registered");
        free(in, null);
        JsonObject u = newUser(in);
        photo(u);
        return userRes("Registration successful", u);
    }

    private R forgot(JsonObject in) {
        JsonObject u = find(users, "email", s(in, "email"));
        if (u == null) throw fail("No account found with this email");
        return ok("Password reset instructions have been sent to " + s(u, "email"), null);
    }

    private R resetPassword(JsonObject in) {
        JsonObject u = user(in);
        String old = s(in, "old_password"), nw = s(in, "new_password");
        if (nw.isEmpty()) throw fail("Please enter a new password");
        if (!old.isEmpty() && !old.equals(s(u, "password"))) throw fail("Old password is incorrect");
        u.addProperty("password", nw);
        return ok("Password changed successfully", null);
    }

    private R updateProfile(JsonObject in) {
        JsonObject u = user(in);
        free(in, u);
        for (String k : new String[]{"name", "last_name", "email", "mobile", "gender", "dob", "address"})
            if (!s(in, k).isEmpty()) u.addProperty(k, s(in, k));
        photo(u);
        return userRes("Profile updated successfully", u);
    }

    private R changeMobileOtp(JsonObject in) {
        JsonObject u = user(in);
        String m = mobile(in);
        if (m.equals(s(u, "mobile"))) throw fail("This is already your mobile number");
        free(in, u);
        return ok("OTP sent to " + m, o("otp", otp(id(u) + ":" + m)));
    }

    private R updateMobile(JsonObject in) {
        JsonObject u = user(in);
        checkOtp(id(u) + ":" + s(in, "mobile"), s(in, "otp"));
        u.addProperty("mobile", s(in, "mobile"));
        return ok("Mobile number updated successfully", null);
    }

    // ---- cafés, favourites, reviews ----

    private JsonObject cafeOut(JsonObject c, String uid) {
        JsonObject r = c.deepCopy();
        double sum = 0;
        int n = 0;
        for (JsonObject v : reviews)
            if (s(v, "cafe_id").equals(s(c, "cafe_id"))) {
                sum += d(s(v, "rating_start"));
                n++;
            }
        r.addProperty("avg_rating", n == 0 ? "0" : String.format(Locale.US, "%.1f", sum / n));
        r.addProperty("review_count", String.valueOf(n));
        r.addProperty("isfavorite", wishes.contains(uid + "|" + s(c, "cafe_id")) ? 1 : 0);
        return r;
    }

    private R cafeList(JsonObject in) {
        String uid = s(in, "user_id"), q = s(in, "searchText").toLowerCase(), sort = s(in, "sort_by").toLowerCase();
        double lat = d(s(in, "fromlat")), lng = d(s(in, "fromlng"));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : seed("cafes"))
            if ((s(in, "cafe_id").isEmpty() || s(in, "cafe_id").equals(s(c, "cafe_id")))
                    && (s(c, "cafe_name") + " " + s(c, "cafe_location") + " " + s(c, "cafe_description")).toLowerCase().contains(q)) {
                JsonObject r = cafeOut(c, uid);
                if (lat != 0 || lng != 0) r.addProperty("distance", String.format(Locale.US, "%.1f", km(lat, lng, d(s(c, "cafe_lat")), d(s(c, "cafe_lng")))));
                l.add(r);
            }
        String k = sort.contains("rating") ? "-avg_rating" : sort.contains("low") || sort.equals("price") ? "price" : sort.contains("high") ? "-price"
                : sort.contains("popular") ? "-review_count" : sort.contains("dist") || sort.contains("near") || lat != 0 || lng != 0 ? "distance" : "";
        if (!k.isEmpty()) l.sort(Comparator.comparingDouble(c -> k.startsWith("-") ? -d(s(c, k.substring(1))) : d(s(c, k))));
        int size = l.size(), per = (int) d(s(in, "number_of_data")), page = (int) d(s(in, "page_number"));
        if (per > 0 && page > 0) l = l.subList(Math.min(size, (page - 1) * per), Math.min(size, page * per));
        return ok("", o("total_count", String.valueOf(size), "list", l));
    }

    static double km(double a, double b, double c, double e) {
        double x = Math.toRadians(c - a) / 2, y = Math.toRadians(e - b) / 2;
        double h = Math.sin(x) * Math.sin(x) + Math.cos(Math.toRadians(a)) * Math.cos(Math.toRadians(c)) * Math.sin(y) * Math.sin(y);
        return 12742 * Math.asin(Math.sqrt(h));
    }

    private String wishKey(JsonObject in) { return id(user(in)) + "|" + s(cafeOf(in), "cafe_id"); }

    private R wishAdd(JsonObject in) {
        wishes.add(wishKey(in));
        return ok("Cafe added to your favourites", null);
    }

    private R wishRemove(JsonObject in) {
        if (!wishes.remove(wishKey(in))) throw fail("This cafe is not in your favourites");
        return ok("Cafe removed from your favourites", null);
    }

    private R wishlist(JsonObject in) {
        String uid = id(user(in));
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : seed("cafes")) if (wishes.contains(uid + "|" + s(c, "cafe_id"))) l.add(cafeOut(c, uid));
        return list(l);
    }

    private void review(JsonObject in, JsonObject u) {
        int q = num(s(in, "quality_rating")), v = num(s(in, "service_rating"));
        reviews.add(o("rating_id", next(), "cafe_id", s(in, "cafe_id"), "user_id", s(u, "user_id"), "quality_rating", q + "",
                "service_rating", v + "", "rating_start", String.valueOf((q + v) / 2.0), "review_content", s(in, "review_content"),
                "status", "1", "created_on", in.has("created_on") ? s(in, "created_on") : now(),
                "name", (s(u, "name") + " " + s(u, "last_name")).trim(), "profile_image", s(u, "profile_image")));
    }

    private R reviewList(JsonObject in) {
        String c = s(cafeOf(in), "cafe_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : reviews) if (c.equals(s(v, "cafe_id"))) l.add(0, v);
        return list(l);
    }

    private R addReview(JsonObject in) {
        JsonObject u = user(in);
        cafeOf(in);
        for (String k : new String[]{"quality_rating", "service_rating"})
            if (num(s(in, k)) < 1 || num(s(in, k)) > 5) throw fail("Please rate the quality and the service from 1 to 5");
        if (s(in, "review_content").isEmpty()) throw fail("Please write your review");
        review(in, u);
        return ok("Thank you for your review", null);
    }

    // ---- booking ----

    private R movies(JsonObject in) {
        String mid = s(in, "movie_id"), cat = s(in, "category_id"), cid = s(in, "cafe_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject v : seed("movies"))
            if (mid.isEmpty() ? (cat.isEmpty() || cat.equals(s(v, "category_id"))) && (cid.isEmpty() || s(v, "cafe_id").isEmpty()
                    || cid.equals(s(v, "cafe_id"))) : mid.equals(s(v, "movie_id"))) l.add(v);
        if (!mid.isEmpty() && l.isEmpty()) throw fail("Movie not found");
        return list(l);
    }

    private static LocalDateTime slot(JsonObject in) {
        try {
            String dt = s(in, "reservation_date"), t = s(in, "reservation_time");
            return (dt.contains("/") ? LocalDate.parse(dt, DMY) : LocalDate.parse(dt)).atTime(LocalTime.parse(t.length() == 4 ? "0" + t : t));
        } catch (RuntimeException e) {
            throw fail("Please select a valid date and time");
        }
    }

    private static LocalDateTime at(JsonObject b, int plusHours) {
        return LocalDateTime.parse(s(b, "reservation_date") + "T" + s(b, "reservation_time")).plusHours(plusHours);
    }

    private int taken(String cafe, String room, LocalDateTime st, int h) {
        int n = 0;
        for (JsonObject b : bookings)
            if (s(b, "cafe_id").equals(cafe) && (room.isEmpty() || room.equals(s(b, "room_id"))) && !"2".equals(s(b, "status"))
                    && at(b, 0).isBefore(st.plusHours(h)) && st.isBefore(at(b, num(s(b, "duration")))))
                n += num(s(b, "no_of_guests"));
        return n;
    }

    private void check(JsonObject c, LocalDateTime st, int h, int g) {
        if (h < 1) throw fail("Please select the number of hours");
        if (g < 1) throw fail("Please select the number of people");
        if (st.isBefore(LocalDateTime.now())) throw fail("Please select a time in the future");
        String[] oh = s(c, "opening_hours").split("-");
        if (st.toLocalTime().isBefore(LocalTime.parse(oh[0].trim(), H12))
                || st.plusHours(h).isAfter(st.toLocalDate().atTime(LocalTime.parse(oh[1].trim(), H12))))
            throw fail(s(c, "cafe_name") + " is open " + s(c, "opening_hours") + " only, please choose another time");
        if (taken(s(c, "cafe_id"), "", st, h) + g > num(s(c, "seating_capacity")))
            throw fail("Sorry, this slot is not available for " + g + (g == 1 ? " person" : " people") + ", please choose another time");
    }

    private R rooms(JsonObject in) {
        JsonObject c = cafeOf(in);
        LocalDateTime st = s(in, "reservation_date").isEmpty() ? null : slot(in);
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject r : seed("rooms"))
            if (s(r, "cafe_id").equals(s(c, "cafe_id"))) {
                r = r.deepCopy();
                r.addProperty("booked_status", st != null && taken(s(c, "cafe_id"), s(r, "room_id"), st, Math.max(1, num(s(in, "duration")))) > 0 ? 1 : 0);
                l.add(r);
            }
        return list(l);
    }

    private R availability(JsonObject in) {
        JsonObject c = cafeOf(in);
        int h = num(s(in, "duration")), g = num(s(in, "no_of_guests"));
        check(c, slot(in), h, g);
        return ok("Slot is available", o("data", o("no_of_guests", g + "", "duration", h + "", "amount", m(d(s(c, "price")) * h * g))));
    }

    private JsonObject active(JsonObject u) {
        for (JsonObject x : mine(memberships, u)) if (!LocalDate.parse(s(x, "expiry_date")).isBefore(LocalDate.now())) return x;
        return null;
    }

    private R subscriptionDiscount(JsonObject in) {
        JsonObject x = active(user(in));
        if (x == null) throw fail("No active membership");
        double t = d(s(in, "total_amount")), dis = r2(t * d(s(x, "discount_percent")) / 100);
        return ok("", o("membership_package_id", s(x, "package_id"), "membership_discount_percent", s(x, "discount_percent"),
                "membership_discount_amount", dis, "membership_payable_amount", r2(t - dis)));
    }

    private JsonObject code(String list, String code, String what) {
        if (code.isEmpty()) throw fail("Please enter a " + what);
        JsonObject c = find(seed(list), "code", code);
        if (c == null) throw fail("Invalid " + what);
        if (LocalDate.parse(s(c, "valid_till")).isBefore(LocalDate.now())) throw fail("This " + what + " has expired");
        return c;
    }

    private static double discount(JsonObject c, double amount) {
        if (amount < d(s(c, "min"))) throw fail("This code needs a minimum amount of ₹" + s(c, "min"));
        double v = "percent".equals(s(c, "type")) ? amount * d(s(c, "value")) / 100 : d(s(c, "value"));
        if (c.has("max")) v = Math.min(v, d(s(c, "max")));
        return r2(Math.min(v, amount));
    }

    private R promo(JsonObject in) {
        double t = d(s(in, "total_amount")), dis = discount(code("promos", s(in, "coupon_code"), "promo code"), t);
        return ok("Promo code applied", o("discount_amount", dis, "payable_amount", r2(t - dis)));
    }

    private void txn(JsonObject u, boolean credit, String type, String mode, double amount) {
        double bal = d(s(u, "walletBalance"));
        if (!credit && "wallet".equalsIgnoreCase(mode)) {
            if (bal < amount) throw fail(LOW);
            u.addProperty("walletBalance", m(bal - amount));
        } else if (credit) u.addProperty("walletBalance", m(bal + amount));
        txns.add(o("user_id", id(u), "add_wallet", credit ? "1" : "0", "transaction_type", type, "payment_mode", mode,
                "amount", m(amount), "transaction_date", now()));
    }

    private void pay(JsonObject u, String mode, String txnId, double amount, String type) {
        if (!"wallet".equalsIgnoreCase(mode) && txnId.isEmpty()) throw fail("Payment id is required");
        txn(u, false, type, mode, amount);
    }

    private R addWallet(JsonObject in) {
        JsonObject u = user(in);
        double a = d(s(in, "amount"));
        if (a <= 0) throw fail("Please enter a valid amount");
        if (s(in, "transaction_id").isEmpty()) throw fail("Payment id is required");
        txn(u, true, "wallet", s(in, "payment_mode").isEmpty() ? "online" : s(in, "payment_mode"), a);
        note(u, "Wallet topped up", "₹" + m(a) + " was added to your wallet.");
        return ok("₹" + m(a) + " added to your wallet", null);
    }

    private R reserve(JsonObject in) {
        JsonObject u = user(in), c = cafeOf(in), ord = null;
        LocalDateTime st = slot(in);
        int h = num(s(in, "duration")), g = num(s(in, "no_of_guests"));
        check(c, st, h, g);
        if (!s(in, "coupon_code").isEmpty()) code("promos", s(in, "coupon_code"), "promo code");
        if (!s(in, "order_id").isEmpty()) {
            ord = pending.get(id(u));
            if (ord == null || !s(in, "order_id").equals(s(ord, "order_id")) || cartOut(id(u)).get("list").getAsJsonArray().isEmpty())
                throw fail("Food order not found, please check out your food again");
        }
        JsonObject mv = "movie".equalsIgnoreCase(s(in, "media_type")) ? find(seed("movies"), "movie_id", s(in, "movie_id")) : null;
        double total = d(s(in, "payable_amount"));
        pay(u, s(in, "payment_mode"), s(in, "transaction_id"), total, "reservation");
        String rid = next();
        JsonObject b = o("reservation_id", rid, "user_id", id(u), "cafe_id", s(c, "cafe_id"), "cafe_name", s(c, "cafe_name"),
                "cafe_location", s(c, "cafe_location"), "cafe_image", s(c.getAsJsonArray("images").get(0).getAsJsonObject(), "image"),
                "name", mv != null ? s(mv, "name") : s(in, "name"), "reservation_date", st.toLocalDate().toString(),
                "reservation_time", st.toLocalTime() + ":00", "reservation_end_time", st.plusHours(h).toLocalTime().toString(),
                "duration", h + "", "no_of_guests", g + "", "hourly_price", s(c, "price"), "total_price", m(total),
                "payable_amount", m(total), "status", "1", "cancellation_reason", "", "total_items", "0", "total_amount", "0");
        for (String k : new String[]{"room_id", "email", "mobile", "country_code", "media_type", "movie_id", "cafe_price", "coupon_code", "payment_mode"})
            b.addProperty(k, s(in, k));
        for (String k : new String[]{"discount_amount", "membership_discount_amount"})
            b.addProperty(k, String.valueOf(d(s(in, k))));
        if (ord != null) {
            JsonObject f = place(u, checkout(u, ""), s(in, "payment_mode"), "At " + s(c, "cafe_name"));
            for (String k : new String[]{"items", "addons"}) b.add(k, f.get(k));
            b.addProperty("total_items", s(f, "total_item_count"));
            b.addProperty("total_amount", s(f, "payable_amount"));
        }
        bookings.add(b);
        note(u, "Booking confirmed", "Your booking " + rid + " at " + s(c, "cafe_name") + " on " + s(in, "reservation_date") + " at "
                + s(in, "reservation_time") + " is confirmed.");
        return ok("Your booking is confirmed", o("reservation_id", rid));
    }

    private R reservations(JsonObject in) {
        JsonObject u = user(in);
        String rid = s(in, "reservation_id"), st = s(in, "status");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject b : mine(bookings, u)) {
            boolean up = !"2".equals(s(b, "status")) && at(b, 0).isAfter(LocalDateTime.now());
            if (rid.isEmpty() ? st.isEmpty() || st.equals("upcoming") == up : rid.equals(s(b, "reservation_id"))) l.add(b);
        }
        if (!rid.isEmpty() && l.isEmpty()) throw fail("Booking not found");
        l.sort(Comparator.comparing(b -> at(b, 0)));
        if (!st.equals("upcoming")) Collections.reverse(l);
        return ok("", o("list", l));
    }

    private R cancel(JsonObject in) {
        JsonObject b = find(bookings, "reservation_id", s(in, "reservation_id"));
        if (b == null) throw fail("Booking not found");
        if ("2".equals(s(b, "status"))) throw fail("This booking is already cancelled");
        if (!at(b, 0).isAfter(LocalDateTime.now())) throw fail("Past bookings cannot be cancelled");
        if (s(in, "cancellation_reason").isEmpty()) throw fail("Please enter reason");
        b.addProperty("status", "2");
        b.addProperty("cancellation_reason", s(in, "cancellation_reason"));
        note(find(users, "user_id", s(b, "user_id")), "Booking cancelled", "Your booking " + s(b, "reservation_id") + " has been cancelled.");
        return ok("Your booking has been cancelled", null);
    }

    // ---- membership, pages, menu ----

    private R packages(JsonObject in) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : seed("packages")) if (s(in, "package_id").isEmpty() || s(in, "package_id").equals(s(x, "package_id"))) l.add(x);
        return ok("", o("package_list", l));
    }

    private R checkMembership(JsonObject in) {
        JsonObject x = active(user(in));
        if (x == null) throw fail("No active membership");
        return ok("", o("membership_details", x));
    }

    private R buyMembership(JsonObject in) {
        JsonObject u = user(in), p = find(seed("packages"), "package_id", s(in, "package_id"));
        if (p == null) throw fail("Package not found");
        if (active(u) != null) throw fail("You already have an active membership");
        pay(u, s(in, "payment_mode"), s(in, "membership_transaction_id"), d(s(p, "package_price")), "membership");
        JsonObject x = o("user_id", id(u), "membership_no", "TLM" + next(), "added_from", "app", "buy_on", LocalDate.now().toString(),
                "expiry_date", LocalDate.now().plusDays(num(s(p, "no_of_days"))).toString(), "package_mapping_status", "1");
        for (String k : new String[]{"package_id", "package_name", "package_title", "package_type_id", "package_type_name", "package_price",
                "package_description", "discount_percent"})
            x.addProperty(k, s(p, k));
        memberships.add(x);
        note(u, "Membership activated", s(p, "package_title") + " is active until " + s(x, "expiry_date") + ".");
        return ok("Membership purchased successfully", null);
    }

    private R page(JsonObject in) {
        String t = s(seed.getAsJsonObject("pages"), s(in, "page_slug"));
        if (t.isEmpty()) throw fail("Page not found");
        return ok("", o("description", t));
    }

    private R menuCategories(JsonObject in) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : seed("food_categories"))
            if ("0".equals(s(c, "parent_category"))) l.add(o("category_id", s(c, "food_category_id"), "category_name", s(c, "category_name")));
        return list(l);
    }

    private R menuFoods(JsonObject in) {
        String cat = s(in, "category_id"), fid = s(in, "food_id");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject f : seed("food_items"))
            if (fid.isEmpty() ? cat.isEmpty() || cat.equals(s(f, "category_id")) || cat.equals(s(f, "sub_category_id")) : fid.equals(s(f, "food_item_id"))) {
                JsonArray ad = new JsonArray();
                for (JsonElement e : f.getAsJsonArray("addons")) {
                    JsonObject a = e.getAsJsonObject();
                    ad.add(o("addon_id", s(a, "food_item_addon_id"), "addon_text", s(a, "addon_name"), "addon_price", s(a, "addon_price")));
                }
                l.add(o("food_id", s(f, "food_item_id"), "name", s(f, "item_name"), "description", s(f, "description"), "price", s(f, "price"),
                        "veg_nonveg", s(f, "slug"), "category_id", s(f, "category_id"), "subcategory_id", s(f, "sub_category_id"),
                        "category_name", s(find(seed("food_categories"), "food_category_id", s(f, "category_id")), "category_name"),
                        "image", base + IMG + "food" + s(f, "food_item_id") + ".png", "is_addon", ad.isEmpty() ? "0" : "1",
                        "status", "1", "add_on_data", ad, "variant_data", new JsonArray()));
            }
        return list(l);
    }

    // ---- food ordering ----

    private Map<String, Integer> cart(String uid) { return carts.computeIfAbsent(uid, k -> new LinkedHashMap<>()); }

    private JsonObject food(String id) { return find(seed("food_items"), "food_item_id", id); }

    private static JsonObject addon(JsonObject f, String aid) {
        for (JsonElement e : f.getAsJsonArray("addons")) if (s(e.getAsJsonObject(), "food_item_addon_id").equals(aid)) return e.getAsJsonObject();
        return null;
    }

    private static JsonObject addonOut(JsonObject f, JsonObject a, Map<String, Integer> cart) {
        JsonObject r = a.deepCopy();
        r.addProperty("item_id", s(f, "food_item_id"));
        r.addProperty("quantity", String.valueOf(cart.getOrDefault(s(f, "food_item_id") + ":" + s(a, "food_item_addon_id"), 0)));
        r.addProperty("is_seen", "1");
        r.addProperty("is_available", "1");
        return r;
    }

    private static JsonObject itemOut(JsonObject f, Map<String, Integer> cart) {
        JsonObject r = f.deepCopy();
        int stock = num(s(f, "stock"));
        r.addProperty("item_id", s(f, "food_item_id"));
        r.addProperty("food_isub_category_idtem_id", s(f, "sub_category_id"));
        r.addProperty("quantity", String.valueOf(cart.getOrDefault(s(f, "food_item_id"), 0)));
        r.addProperty("remain_book", stock);
        r.addProperty("is_seen", stock > 0 ? "1" : "0");
        r.addProperty("is_disabled", "1");
        JsonArray ad = new JsonArray();
        for (JsonElement e : f.getAsJsonArray("addons")) ad.add(addonOut(f, e.getAsJsonObject(), cart));
        r.add("addons", ad);
        return r;
    }

    private R foodCategories(JsonObject in) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject c : seed("food_categories")) if ("0".equals(s(c, "parent_category"))) l.add(c);
        return ok("", o("data", l));
    }

    private R foodItems(JsonObject in) {
        String cat = s(in, "category_id"), f = s(in, "filterBy").toLowerCase();
        Map<String, Integer> cart = cart(s(in, "user_id"));
        Comparator<JsonObject> by = f.startsWith("low") ? Comparator.comparingDouble(x -> d(s(x, "price")))
                : f.startsWith("high") ? Comparator.comparingDouble(x -> -d(s(x, "price")))
                : f.startsWith("pop") ? Comparator.comparingDouble(x -> -d(s(x, "popularity"))) : null;
        List<JsonObject> data = new ArrayList<>();
        for (JsonObject g : seed("food_categories")) {
            String gid = s(g, "food_category_id"), parent = s(g, "parent_category");
            if ("0".equals(parent) || !(cat.isEmpty() || cat.equals(gid) || cat.equals(parent))) continue;
            List<JsonObject> items = new ArrayList<>();
            for (JsonObject x : seed("food_items")) if (gid.equals(s(x, "sub_category_id"))) items.add(itemOut(x, cart));
            if (by != null) items.sort(by);
            data.add(o("food_category_id", gid, "category_name", s(g, "category_name"), "parent_category", parent,
                    "parent_category_name", s(find(seed("food_categories"), "food_category_id", parent), "category_name"), "items", items));
        }
        return ok("", o("data", data));
    }

    private R searchItems(JsonObject in) {
        String q = s(in, "search_key").toLowerCase();
        if (q.isEmpty()) throw fail("Please provide searching data");
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject x : seed("food_items"))
            if ((s(x, "item_name") + " " + s(x, "description")).toLowerCase().contains(q)) l.add(itemOut(x, cart(s(in, "user_id"))));
        return ok("", o("data", l));
    }

    private String cartKey(JsonObject in, JsonObject f) {
        String aid = s(in, "food_item_addon_id");
        if (aid.isEmpty()) return s(f, "food_item_id");
        if (addon(f, aid) == null) throw fail("Add-on not found");
        return s(f, "food_item_id") + ":" + aid;
    }

    private JsonObject foodOf(JsonObject in) {
        JsonObject f = food(s(in, "item_id"));
        if (f == null) throw fail("Item not found");
        return f;
    }

    private R addCart(JsonObject in) {
        Map<String, Integer> c = cart(id(user(in)));
        JsonObject f = foodOf(in);
        String key = cartKey(in, f), name = s(f, "item_name");
        int q = Math.max(1, num(s(in, "quantity"))), have = c.getOrDefault(key, 0), stock = num(s(f, "stock"));
        if (stock <= 0) throw fail(name + " is out of stock");
        if (key.contains(":") && !c.containsKey(s(f, "food_item_id"))) throw fail("Please add " + name + " to the cart first");
        if (!key.contains(":") && have + q > stock) throw fail("Only " + stock + " " + name + " left in stock");
        c.put(key, have + q);
        return ok("Item added to cart", null);
    }

    private R removeCart(JsonObject in) {
        Map<String, Integer> c = cart(id(user(in)));
        JsonObject f = foodOf(in);
        String key = cartKey(in, f);
        if (!c.containsKey(key)) throw fail("Item is not in your cart");
        int left = c.get(key) - Math.max(1, num(s(in, "quantity")));
        if (left > 0) c.put(key, left);
        else {
            c.remove(key);
            if (!key.contains(":")) c.keySet().removeIf(k -> k.startsWith(key + ":"));
        }
        return ok("Item removed from cart", null);
    }

    private JsonObject cartOut(String uid) {
        Map<String, Integer> c = cart(uid);
        JsonArray list = new JsonArray(), ad = new JsonArray();
        double total = 0;
        int units = 0;
        for (Map.Entry<String, Integer> e : c.entrySet()) {
            String[] k = e.getKey().split(":");
            JsonObject f = food(k[0]), a = k.length > 1 ? addon(f, k[1]) : null;
            total += e.getValue() * d(s(a != null ? a : f, a != null ? "addon_price" : "price"));
            if (a != null) ad.add(addonOut(f, a, c));
            else {
                list.add(itemOut(f, c));
                units += e.getValue();
            }
        }
        return o("total_amount", m(total), "total_count", String.valueOf(list.size() + ad.size()), "total_item_count",
                String.valueOf(units), "list", list, "addons", ad);
    }

    private JsonObject address(JsonObject u, String aid) {
        for (JsonObject a : mine(addresses, u)) if (s(a, "food_member_address_id").equals(aid)) return a;
        throw fail("Address not found");
    }

    private void makeDefault(JsonObject u, JsonObject a) {
        for (JsonObject x : mine(addresses, u)) x.addProperty("is_default", x == a ? "1" : "0");
    }

    private R addAddress(JsonObject in) {
        JsonObject u = user(in);
        for (String k : new String[]{"name", "phone", "address", "pincode"})
            if (s(in, k).isEmpty()) throw fail("Please enter the " + k);
        String aid = s(in, "food_member_address_id");
        JsonObject a = aid.isEmpty() ? o("food_member_address_id", next(), "user_id", id(u), "member_id", id(u), "is_default", "0") : address(u, aid);
        for (String k : new String[]{"name", "country_code", "phone", "pincode", "state", "address", "locality", "district"})
            a.addProperty(k, s(in, k));
        if (aid.isEmpty()) addresses.add(a);
        if ("1".equals(s(in, "is_default")) || mine(addresses, u).size() == 1) makeDefault(u, a);
        return ok("Address saved", null);
    }

    private R getAddress(JsonObject in) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject a : mine(addresses, user(in))) if (!"1".equals(s(in, "is_default")) || "1".equals(s(a, "is_default"))) l.add(0, a);
        return ok("", o("data", l));
    }

    private R removeAddress(JsonObject in) {
        JsonObject u = user(in), a = address(u, s(in, "food_member_address_id"));
        addresses.remove(a);
        List<JsonObject> rest = mine(addresses, u);
        if ("1".equals(s(a, "is_default")) && !rest.isEmpty()) makeDefault(u, rest.get(rest.size() - 1));
        return ok("Address removed", null);
    }

    private R defaultAddress(JsonObject in) {
        JsonObject u = user(in);
        makeDefault(u, address(u, s(in, "food_member_address_id")));
        return ok("Default address updated", null);
    }

    private JsonObject checkout(JsonObject u, String aid) {
        JsonObject cart = cartOut(id(u));
        if (cart.get("list").getAsJsonArray().isEmpty()) throw fail("Your cart is empty");
        JsonObject p = pending.computeIfAbsent(id(u), k -> o("order_id", "ORD" + next(), "coupon_code", ""));
        JsonObject addr = aid.isEmpty() ? null : address(u, aid);
        double amount = d(s(cart, "total_amount")), dis = 0, del = addr == null ? 0 : d(s(seed, "delivery_charge"));
        try {
            if (!s(p, "coupon_code").isEmpty()) dis = discount(code("coupons", s(p, "coupon_code"), "coupon"), amount);
        } catch (Fail f) {
            p.addProperty("coupon_code", "");
        }
        p.add("address", addr == null ? null : addr.deepCopy());
        for (Object[] kv : new Object[][]{{"food_member_address_id", aid}, {"cart_amount", m(amount)}, {"discount_amount", m(dis)},
                {"delivery_charge", m(del)}, {"payable_amount", m(amount - dis + del)}, {"total_item_count", s(cart, "total_item_count")}})
            p.addProperty((String) kv[0], (String) kv[1]);
        p.add("items", cart.get("list"));
        p.add("addons", cart.get("addons"));
        return p;
    }

    private R applyCoupon(JsonObject in) {
        JsonObject u = user(in), p = pending.get(id(u));
        if (p == null || !s(in, "order_id").isEmpty() && !s(in, "order_id").equals(s(p, "order_id")))
            throw fail("Please check out your cart first");
        JsonObject c = code("coupons", s(in, "cupon_code"), "coupon");
        double dis = discount(c, d(s(cartOut(id(u)), "total_amount")));
        p.addProperty("coupon_code", s(c, "code"));
        return ok("Coupon applied, you save ₹" + m(dis), null);
    }

    private R removeCoupon(JsonObject in) {
        JsonObject p = pending.get(id(user(in)));
        if (p != null) p.addProperty("coupon_code", "");
        return ok("Coupon removed", null);
    }

    private JsonObject place(JsonObject u, JsonObject p, String mode, String status) {
        for (Map.Entry<String, Integer> e : cart(id(u)).entrySet()) {
            JsonObject f = food(e.getKey().split(":")[0]);
            if (!e.getKey().contains(":")) {
                f.addProperty("stock", Math.max(0, num(s(f, "stock")) - e.getValue()));
                f.addProperty("popularity", num(s(f, "popularity")) + e.getValue());
            }
        }
        JsonObject r = p.deepCopy();
        r.addProperty("food_order_id", s(p, "order_id"));
        r.addProperty("user_id", id(u));
        r.addProperty("total_amount", s(p, "cart_amount"));
        r.addProperty("payment_mode", mode);
        r.addProperty("order_status", "1");
        r.addProperty("food_order_status", status);
        r.addProperty("order_date", now());
        orders.add(r);
        carts.remove(id(u));
        pending.remove(id(u));
        return r;
    }

    private R order(JsonObject in) {
        JsonObject u = user(in), p = pending.get(id(u));
        if (p == null || !s(in, "order_id").equals(s(p, "order_id"))) throw fail("Order not found, please check out again");
        if (s(p, "food_member_address_id").isEmpty()) throw fail("Please provide default delivery address.");
        p = checkout(u, s(p, "food_member_address_id"));
        String mode = s(in, "payment_mode");
        pay(u, mode, s(in, "transaction_id"), d(s(p, "payable_amount")), "food order");
        place(u, p, mode, "Order Placed");
        note(u, "Order placed", "Your food order " + s(p, "order_id") + " of ₹" + s(p, "payable_amount") + " has been placed.");
        return ok("Order has been placed successfully", o("data", o("order_id", s(p, "order_id"),
                "order_details", o("payable_amount", s(p, "payable_amount"), "payment_mode", mode))));
    }

    private R payu(JsonObject in) {
        StringBuilder b = new StringBuilder();
        for (String k : new String[]{"key", "txnid", "amount", "productinfo", "firstname", "email", "udf1", "udf2", "udf3", "udf4", "udf5"})
            b.append(s(in, k)).append('|');
        try {
            StringBuilder h = new StringBuilder();
            for (byte x : MessageDigest.getInstance("SHA-512").digest((b + "|||||").getBytes(UTF_8))) h.append(String.format("%02x", x));
            return ok("", o("payment_hash", h.toString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
