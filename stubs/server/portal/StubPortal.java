package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the app's web portal, which can't be had here: a small working server on the JDK's
 * HTTP server, bound to loopback. The seed data (sites, incidents, risk-factor questions,
 * disciplines, site locations, sections per user group, test users) is read from
 * stubs/server/portal/seed.json; users, tokens and triage records are kept in memory and every
 * answer is computed from them, the seed and the request. All listed sites share one state.
 * Run alone: main(port).
 */
public class StubPortal {
    static final String SEED = "stubs/server/portal/seed.json";
    /** Cases per page of the case list. */
    static final int PER_PAGE = 5;
    /** The risk factor meaning "no risk factor"; it is not counted as a risk. */
    static final String NO_RISK = "f21";
    static final String HOST = InetAddress.getLoopbackAddress().getHostAddress();
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    public static class User {
        public int id;
        public int ugroup;
        public String name, email, password, agency, loc, dob, gender, disc;
    }

    /** One stored triage submission. chosen holds the names (f1..f21) of the chosen factors. */
    public static class Record {
        public int id, userId, incidentId;
        public String site, date, fname, lname, dob, gender, color;
        public List<String> chosen = new ArrayList<>();
    }

    static class Site {
        String name, path, status, logo;
    }

    static class Question {
        int id;
        String name, color, description;
    }

    private final JsonObject seed;
    private final List<Site> sites;
    private final List<Question> questions;
    private final List<String> severity;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final List<Record> records = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();
    private final Map<String, UnaryOperator<Object>> changes = new HashMap<>();
    private HttpServer server;
    private int port;
    private volatile String held;

    public StubPortal() throws IOException {
        seed = GSON.fromJson(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8), JsonObject.class);
        sites = GSON.fromJson(seed.get("sites"), new TypeToken<List<Site>>() {}.getType());
        questions = GSON.fromJson(seed.get("questions"), new TypeToken<List<Question>>() {}.getType());
        severity = GSON.fromJson(seed.get("severity"), new TypeToken<List<String>>() {}.getType());
        List<User> seeded = GSON.fromJson(seed.get("users"), new TypeToken<List<User>>() {}.getType());
        for (User user : seeded) {
            addUser(user);
        }
    }

    public static void main(String[] args) throws IOException {
        StubPortal portal = new StubPortal();
        portal.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub portal at " + portal.baseUrl() + "; point the app at it with -Dresponder.siteListUrl="
                + portal.siteListUrl());
    }

    /** Starts on a free port the first time, then on the same port again. */
    public void start() throws IOException {
        start(port);
    }

    public synchronized void start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        this.port = server.getAddress().getPort();
    }

    /** Stops answering; the state is kept for the next start. */
    public synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public String baseUrl() {
        return "http://" + HOST + ":" + port;
    }

    public String siteListUrl() {
        return baseUrl() + "/psygen/?type=responder";
    }

    public synchronized List<Record> records() {
        return new ArrayList<>(records);
    }

    public synchronized List<User> users() {
        return new ArrayList<>(users);
    }

    /** Answers the next request whose path and query hold that text with 500, as a failing server does. */
    public synchronized void failNext(String text) {
        failures.add(text);
    }

    /**
     * For tests of a faulty portal: from now on the reply to that site path (e.g. "api/dashboard")
     * goes through change, which gives the reply to send; null ends it.
     */
    public synchronized void change(String path, UnaryOperator<Object> change) {
        if (change == null) changes.remove(path);
        else changes.put(path, change);
    }

    /**
     * Leaves the requests whose address (path and query) contains that text unanswered, as a
     * stalled connection does, until stop() closes them; null answers every request again.
     */
    public void hold(String text) {
        held = text;
    }

    private void addUser(User user) {
        user.id = users.size() + 1;
        for (JsonObject disc : GSON.fromJson(seed.get("disciplines"), JsonObject[].class)) {
            if (disc.get("name").getAsString().equals(user.disc)) {
                user.ugroup = disc.get("ugroup").getAsInt();
            }
        }
        users.add(user);
    }

    private void handle(HttpExchange exchange) throws IOException {
        if (held != null && exchange.getRequestURI().toString().contains(held)) {
            return;
        }
        int status = 200;
        String type = "application/json";
        byte[] body;
        try {
            Map<String, String> params = form(exchange.getRequestURI().getRawQuery());
            params.putAll(form(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
            Object reply;
            synchronized (this) {
                reply = route(exchange, params);
                UnaryOperator<Object> change = changes.get(exchange.getRequestURI().getPath().replaceFirst("^/[^/]*/", ""));
                if (change != null) reply = change.apply(reply);
            }
            if (reply instanceof Object[]) {
                Object[] answer = (Object[]) reply;
                status = (Integer) answer[0];
                reply = answer[1];
            }
            if (reply instanceof byte[]) {
                // The only binary replies: the logo and the PDFs.
                body = (byte[]) reply;
                type = exchange.getRequestURI().getPath().endsWith(".png") ? "image/png" : "application/pdf";
            } else {
                body = GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
            }
        } catch (RuntimeException e) {
            status = 500;
            body = GSON.toJson(map("error", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Answers a reply object, or {status, reply} for another status than 200. */
    private Object route(HttpExchange exchange, Map<String, String> p) throws IOException {
        String path = exchange.getRequestURI().getPath();
        for (String failure : failures) {
            if (exchange.getRequestURI().toString().contains(failure)) {
                failures.remove(failure);
                return new Object[]{500, map("error", "Server error.")};
            }
        }
        if (path.equals("/psygen/") || path.equals("/psygen")) {
            List<Object> list = new ArrayList<>();
            for (Site site : sites) {
                list.add(map("name", site.name, "url", baseUrl() + "/" + site.path, "status", site.status, "logo2", site.logo));
            }
            return list;
        }
        String[] parts = path.split("/", 3);
        Site site = null;
        for (Site s : sites) {
            if (parts.length == 3 && s.path.equals(parts[1])) {
                site = s;
            }
        }
        String rest = site == null ? "" : parts[2];
        switch (rest) {
            case "logo.png":
                return logo();
            case "dpfgen":
                return pdf(p);
            case "api/register":
                return register(p);
            case "oauth/token":
                return token(p);
            case "api/passresetapi":
                return userByEmail(p.get("email")) != null
                        ? map("status", "We have e-mailed your password reset link!")
                        : map("email", "We can't find a user with that e-mail address.");
            case "api/locapi":
                return map("disc", seed.get("disciplines"), "Site", locations());
        }
        if (site == null || !rest.startsWith("api/")) {
            return new Object[]{404, map("error", "Not found.")};
        }
        String auth = exchange.getRequestHeaders().getFirst("Authorization");
        User user = auth != null && auth.startsWith("Bearer ") ? tokens.get(auth.substring(7)) : null;
        if (user == null) {
            return new Object[]{401, map("error", "Unauthenticated.")};
        }
        switch (rest) {
            case "api/prev":
                List<Object> sections = new ArrayList<>();
                for (JsonElement name : seed.getAsJsonObject("groups").getAsJsonArray(String.valueOf(user.ugroup))) {
                    sections.add(map("name", name.getAsString()));
                }
                return map("usersections", sections);
            case "api/psformainfopi":
                return map("incident", seed.get("incidents"), "Site", questions);
            case "api/basicinfo":
                return map("User", map("dob", user.dob), "Site", locations());
            case "api/psformapi":
                return map("Lastrow", List.of(recordJson(store(user, p))));
            case "api/mapapi":
                return mapData(p);
            case "api/mypsy":
                return myRecords(user);
            case "api/casesres":
                return cases(p);
            case "api/dashboard":
                return dashboard(p);
        }
        return new Object[]{404, map("error", "Not found.")};
    }

    private Object register(Map<String, String> p) {
        Map<String, Object> errors = new LinkedHashMap<>();
        for (String field : new String[]{"name", "email", "password", "dob", "gender", "loc", "disc"}) {
            if (p.getOrDefault(field, "").isEmpty()) {
                errors.put(field, "The " + field + " field is required.");
            }
        }
        if (userByEmail(p.get("email")) != null) {
            errors.put("email", "The email has already been taken.");
        }
        if (!p.getOrDefault("password", "").equals(p.get("password_confirmation"))) {
            errors.put("password", "The password confirmation does not match.");
        }
        if (!errors.isEmpty()) {
            return new Object[]{422, map("errors", errors)};
        }
        User user = new User();
        user.name = p.get("name");
        user.email = p.get("email");
        user.password = p.get("password");
        user.agency = p.getOrDefault("agency", "");
        user.loc = p.get("loc");
        user.dob = p.get("dob");
        user.gender = p.get("gender");
        user.disc = p.get("disc");
        addUser(user);
        return userJson(user);
    }

    private Object token(Map<String, String> p) {
        User user = userByEmail(p.get("email"));
        if (user == null || !user.password.equals(p.get("password"))) {
            return new Object[]{401, map("error", "invalid_credentials")};
        }
        String token = UUID.randomUUID().toString();
        tokens.put(token, user);
        return map("access_token", token, "token_type", "Bearer", "expires_in", "31536000", "user", userJson(user));
    }

    private User userByEmail(String email) {
        for (User user : users) {
            if (user.email.equalsIgnoreCase(String.valueOf(email))) {
                return user;
            }
        }
        return null;
    }

    private Record store(User user, Map<String, String> p) {
        Record record = new Record();
        record.id = records.size() + 1;
        record.userId = user.id;
        record.site = p.get("site");
        record.date = p.get("date");
        record.fname = p.get("fname");
        record.lname = p.get("lname");
        record.dob = p.get("dob");
        record.gender = p.get("gender");
        record.incidentId = Integer.parseInt(p.getOrDefault("incident", "0"));
        // The triage colour is the most severe colour among the chosen factors; none gives green.
        record.color = "green";
        for (Question question : questions) {
            if ("1".equals(p.get(question.name))) {
                record.chosen.add(question.name);
                if (severity.indexOf(question.color) < severity.indexOf(record.color)) {
                    record.color = question.color;
                }
            }
        }
        records.add(record);
        return record;
    }

    private Object myRecords(User user) {
        List<Object> list = new ArrayList<>();
        for (Record record : records) {
            if (record.userId == user.id) {
                Map<String, Object> counts = map("id", record.id, "site", record.site, "date", record.date,
                        "incident_id", record.incidentId, "Total", 0, "Purple", 0, "Red", 0, "Yellow", 0, "Green", 0);
                for (Question question : questions) {
                    if (record.chosen.contains(question.name) && !question.name.equals(NO_RISK)) {
                        String key = question.color.substring(0, 1).toUpperCase() + question.color.substring(1);
                        add(counts, key);
                        add(counts, "Total");
                    }
                }
                list.add(counts);
            }
        }
        return map("mypsy", list);
    }

    /**
     * The map: per group of the matching records at the aggregation level fagg (the location field
     * of that name, else the site), its counts by triage colour, at its first site's latlng; and the
     * incidents, led by 750000 (all incidents), which the filter dialog sends as no incident.
     * No matching record answers [].
     */
    private Object mapData(Map<String, String> p) {
        String fagg = p.getOrDefault("fagg", "");
        Map<String, Map<String, Object>> fdata = new LinkedHashMap<>();
        for (JsonObject location : GSON.fromJson(seed.get("locations"), JsonObject[].class)) {
            String name = location.get("name").getAsString();
            String group = location.has(fagg) ? location.get(fagg).getAsString() : name;
            for (Record record : records) {
                if (name.equals(record.site) && matches(record, p)) {
                    Map<String, Object> entry = fdata.computeIfAbsent(group, g -> map("fagg", fagg.isEmpty() ? "site" : fagg,
                            "site", g, "altname", g.equals(name) ? location.get("alias").getAsString() : g,
                            "gis", location.get("latlng").getAsString(), "GREEN", 0, "YELLOW", 0, "RED", 0, "PURPLE", 0));
                    add(entry, record.color.toUpperCase());
                }
            }
        }
        if (fdata.isEmpty()) {
            return new ArrayList<>();
        }
        List<Object> incidents = new ArrayList<>(List.of(map("id", 750000, "name", "All incidents")));
        for (JsonObject incident : GSON.fromJson(seed.get("incidents"), JsonObject[].class)) {
            incidents.add(map("id", incident.get("id").getAsInt(), "name", incident.get("name").getAsString()));
        }
        return map("fdata", fdata, "incident", incidents);
    }

    /** Newest first, filtered by gender and by the date range when given. */
    private Object cases(Map<String, String> p) {
        String gender = p.getOrDefault("gender", "");
        List<Record> found = new ArrayList<>();
        for (int i = records.size() - 1; i >= 0; i--) {
            Record record = records.get(i);
            if ((gender.isEmpty() || gender.equalsIgnoreCase(record.gender)) && dated(record, p)) {
                found.add(record);
            }
        }
        String pageParam = p.getOrDefault("page", "");
        int page = pageParam.isEmpty() ? 1 : Integer.parseInt(pageParam);
        List<Object> data = new ArrayList<>();
        for (int i = (page - 1) * PER_PAGE; i >= 0 && i < Math.min(found.size(), page * PER_PAGE); i++) {
            Record record = found.get(i);
            Map<String, Object> row = map("id", record.id, "site", record.site, "fname", record.fname,
                    "gender", record.gender, "dob", record.dob);
            for (int q = 1; q <= 20; q++) {
                row.put("q" + q, record.chosen.contains("f" + q) ? "1" : "");
            }
            data.add(row);
        }
        return map("current_page", page, "last_page", Math.max(1, (found.size() + PER_PAGE - 1) / PER_PAGE),
                "per_page", PER_PAGE, "total", found.size(), "data", data);
    }

    /**
     * The report dashboard of the records that match the site (or group of sites at the
     * aggregation level fagg, as on the map; empty: all), the dates, the age group and the
     * incident. Risks are the chosen factors by colour (f21 is none); results, counts and tags are
     * records by triage colour; tags are the submitting users' disciplines.
     */
    private Object dashboard(Map<String, String> p) {
        String site = p.getOrDefault("site", "");
        Map<String, Object> questionMap = new LinkedHashMap<>();
        Map<String, Object> factorCounts = new LinkedHashMap<>();
        Map<String, Object> perQuestion = new LinkedHashMap<>();
        Map<String, String> colors = new HashMap<>();
        for (Question question : questions) {
            colors.put(question.name, question.color.equals("green") ? "Green" : question.color);
            if (question.id <= 20) {
                questionMap.put(question.name, map("id", question.id, "name", question.name,
                        "description", question.description, "color", question.color));
                factorCounts.put(String.valueOf(question.id), 0);
            }
            if (question.id <= 13) { // the chart's 13 columns: red and yellow records with question n
                perQuestion.put("Red" + question.id, map("value", 0));
                perQuestion.put("Yellow" + question.id, map("value", 0));
            }
        }
        Map<String, Object> results = map("PURPLE", 0, "RED", 0, "GREEN", 0, "YELLOW", 0);
        Map<String, Object> adults = map("count", 0);
        Map<String, Object> children = map("count", 0);
        Map<String, Object> cumulative = risks(null);
        Map<String, Map<String, Object>> series = new TreeMap<>();
        Map<String, Map<String, Object>> tags = new LinkedHashMap<>();
        for (Record record : records) {
            if ((site.isEmpty() || site.equals(group(record.site, p.getOrDefault("fagg", "")))) && matches(record, p)) {
                add(adult(record) ? adults : children, "count");
                add(results, record.color.toUpperCase());
                add(tags.computeIfAbsent(users.get(record.userId - 1).disc, d -> map("name", d, "red", 0, "yellow", 0, "green", 0)), record.color);
                Map<String, Object> day = series.computeIfAbsent(String.valueOf(date(record.date)), this::risks);
                for (String name : record.chosen) {
                    String id = name.substring(1);
                    add(factorCounts, id);
                    if (!name.equals(NO_RISK)) {
                        for (Map<String, Object> risk : List.of(day, cumulative)) {
                            add(risk, colors.get(name));
                            add(risk, "Total");
                        }
                    }
                    Object column = perQuestion.get(record.color.substring(0, 1).toUpperCase() + record.color.substring(1) + id);
                    if (column != null) {
                        add((Map<String, Object>) column, "value");
                    }
                }
            }
        }
        return map("Questions", questionMap, "Adultcount", List.of(adults), "Childcount", List.of(children),
                "Risktimeseries", new ArrayList<>(series.values()), "CummulativeRisk", List.of(cumulative),
                "Factorcounts", factorCounts, "Cummulativdfactor", perQuestion, "Results", map("COUNT", results),
                "discfinal", tags);
    }

    /**
     * Whether the record is in the date range, the age group (Adult: 18 or over on the triage date,
     * Children; any other value takes all) and the incident asked for, each when given.
     */
    private static boolean matches(Record record, Map<String, String> p) {
        String age = p.getOrDefault("age", "");
        String inc = p.getOrDefault("inc", "");
        return dated(record, p)
                && (!age.equals("Adult") && !age.equals("Children") || age.equals(adult(record) ? "Adult" : "Children"))
                && (inc.isEmpty() || inc.equals(String.valueOf(record.incidentId)));
    }

    /** Whether the record's triage date lies within date1..date2, each when given. */
    private static boolean dated(Record record, Map<String, String> p) {
        LocalDate date = date(record.date);
        LocalDate from = date(p.get("date1"));
        LocalDate to = date(p.get("date2"));
        return (from == null || date != null && !date.isBefore(from)) && (to == null || date != null && !date.isAfter(to));
    }

    private static boolean adult(Record record) {
        LocalDate date = date(record.date);
        LocalDate dob = date(record.dob);
        return dob != null && date != null && !dob.plusYears(18).isAfter(date);
    }

    /** Counts by factor colour under the dashboard's keys, of one date or (null) of all. */
    private Map<String, Object> risks(String date) {
        Map<String, Object> risks = map("Total", 0, "purple", 0, "red", 0, "yellow", 0, "Green", 0);
        if (date != null) {
            risks.put("date", date);
        }
        return risks;
    }

    /** Adds one to the count under key, when there is one. */
    private static void add(Map<String, Object> counts, String key) {
        if (counts.containsKey(key)) {
            counts.put(key, (Integer) counts.get(key) + 1);
        }
    }

    /** The group of a site at an aggregation level: its location's field of that name, else the site. */
    private String group(String site, String fagg) {
        for (JsonObject location : GSON.fromJson(seed.get("locations"), JsonObject[].class)) {
            if (location.get("name").getAsString().equals(site) && location.has(fagg)) {
                return location.get(fagg).getAsString();
            }
        }
        return site;
    }

    /** Reads "d-M-yyyy" (the app's triage dates) and "yyyy-M-d" (its filter dates); null if neither. */
    static LocalDate date(String text) {
        String[] parts = text == null ? new String[0] : text.split("-");
        if (parts.length != 3) {
            return null;
        }
        try {
            return parts[0].length() == 4
                    ? LocalDate.of(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2].trim()))
                    : LocalDate.of(Integer.parseInt(parts[2].trim()), Integer.parseInt(parts[1]), Integer.parseInt(parts[0]));
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Map<String, Object> recordJson(Record record) {
        Map<String, Object> row = map("id", record.id, "site", record.site, "date", record.date, "fname", record.fname,
                "lname", record.lname, "dob", record.dob, "gender", record.gender, "incident_id", record.incidentId,
                "user_id", record.userId, "color", record.color);
        for (Question question : questions) {
            row.put(question.name, record.chosen.contains(question.name) ? "1" : "");
        }
        return row;
    }

    private static Map<String, Object> userJson(User user) {
        return map("id", user.id, "name", user.name, "email", user.email, "agency", user.agency, "loc", user.loc,
                "ugroup", user.ugroup);
    }

    /** The site locations with their ids as strings, as the app reads them. */
    private List<Object> locations() {
        List<Object> list = new ArrayList<>();
        for (JsonObject location : GSON.fromJson(seed.get("locations"), JsonObject[].class)) {
            list.add(map("id", location.get("id").getAsString(), "name", location.get("name").getAsString(),
                    "alias", location.get("alias").getAsString()));
        }
        return list;
    }

    /** A one-page PDF naming the record asked for ("rec") or the report's query. */
    private byte[] pdf(Map<String, String> p) {
        String text = "Report " + p;
        for (Record record : records) {
            if (String.valueOf(record.id).equals(p.get("rec"))) {
                text = "Triage record " + record.id + ": " + record.fname + " " + record.lname + ", " + record.site
                        + ", " + record.date + ", " + record.color;
            }
        }
        text = text.replaceAll("[^ -~]", "?").replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)");
        String stream = "BT /F1 11 Tf 40 800 Td (" + text + ") Tj ET";
        String[] objects = {
                "<< /Type /Catalog /Pages 2 0 R >>",
                "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    /** A plain grey placeholder. */
    private static byte[] logo() throws IOException {
        BufferedImage image = new BufferedImage(96, 32, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 32; y++) {
                image.setRGB(x, y, 0x9e9e9e);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static Map<String, String> form(String text) {
        Map<String, String> values = new LinkedHashMap<>();
        if (text != null && !text.isEmpty()) {
            for (String pair : text.split("&")) {
                String[] nameValue = pair.split("=", 2);
                values.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                        nameValue.length > 1 ? URLDecoder.decode(nameValue[1], StandardCharsets.UTF_8) : "");
            }
        }
        return values;
    }

    private static Map<String, Object> map(Object... namesAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            map.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return map;
    }
}
