// Stand-in server for tests and the start script (not part of the app): serves the main API
// (under /api/, also used by the v2 ApiRest) and the social API (under /mobile/) on 127.0.0.1,
// from an in-memory store loaded from a seed JSON file. Usage: java Server PORT SEED.
// Each route of Routes.TABLE maps a path to one generic store operation; answers are wrapped in
// the envelope the app's parsers read (main/v2: APIResponse; social: *ApiResponse fields).
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.*;

public class Server {
    /** Parameters that only describe the device or the paging, never a stored value. */
    static final Set<String> META = new HashSet<>(Arrays.asList("api_key", "device", "v_app", "v_os", "lang", "tz",
            "country_code", "device_model", "id_app", "os_app", "hash", "code", "init", "limit", "offset", "page",
            "locale", "masiveupdate", "token", Params.TOKEN_KEYS));
    /** Where a request names its user: main API parameter / social token field, collection, field. */
    static final String[][] IDENT = {{"hash", "users", "hash"}, {"code.uuid", "players", "uuid"},
            {"code.idPlayer", "players", "idPlayer"}, {"user_host", "users", "hash"}};
    /** A user's id fields and their stores: a user stored with one carries that store's record under the field's name less "_id". */
    static final String[][] USER_REFS = {{"category_id", "categories"}, {"country_id", "countries"}, {"city_id", "cities"},
            {"phone_code_id", "phone_codes"}, {"nationality_id", "nationalities"}};

    static Map<String, Object> db;
    static final List<Route> routes = new ArrayList<>();

    static final class Route {
        String api, key, method, op, coll, idField = "id";
        String[] path;
        Map<String, String> filters = new LinkedHashMap<>(), vars = new HashMap<>(), opts = new HashMap<>();
    }

    @SuppressWarnings("unchecked")
    public static void main(String[] args) throws Exception {
        db = (Map<String, Object>) Json.parse(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
        for (String line : Routes.TABLE.split("\n")) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) continue;
            String[] t = line.split("\\s+");
            Route r = new Route();
            String[] a = t[0].split(":");
            r.api = a[0];
            r.key = a.length > 1 ? a[1] : "data";
            r.method = t[1];
            r.path = t[2].split("/");
            r.op = t[3];
            r.coll = t.length > 4 ? t[4] : null;
            for (int i = 5; i < t.length; i++) {
                String[] kv = t[i].split("=", 2);
                if (kv[0].equals("f") || kv[0].equals("p")) {
                    for (String f : kv[1].split(",")) {
                        String[] pf = f.split(":");
                        (kv[0].equals("f") ? r.filters : r.vars).put(pf[0], pf.length > 1 ? pf[1] : pf[0]);
                    }
                } else if (kv[0].equals("id")) r.idField = kv[1];
                else r.opts.put(kv[0], kv[1]);
            }
            routes.add(r);
        }
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.parseInt(args[0])), 0);
        server.createContext("/", Server::handle);
        server.start();
        System.out.println("stand-in server on 127.0.0.1:" + args[0] + " with " + routes.size() + " routes");
    }

    static void handle(HttpExchange ex) throws IOException {
        int status = 200;
        Object out;
        try {
            out = answer(ex);
            if (out == null) { status = 404; out = Collections.singletonMap("message", "no such endpoint"); }
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            out = Collections.singletonMap("message", String.valueOf(e));
        }
        byte[] b = Json.write(out).getBytes(StandardCharsets.UTF_8);
        System.out.println(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + status);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, b.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(b); }
    }

    static synchronized Object answer(HttpExchange ex) throws IOException {
        String p = ex.getRequestURI().getRawPath().replaceAll("^/+|/+$", "");
        String[] seg = p.split("/");
        String api = seg[0].equals("api") ? "M" : seg[0].equals("mobile") ? "S" : null;
        if (api == null) return null;
        String[] rest = Arrays.copyOfRange(seg, 1, seg.length);
        Map<String, String> params = Params.read(ex);
        for (Route r : routes) {
            if (!r.api.equals(api) || !r.method.equals(ex.getRequestMethod()) || r.path.length != rest.length) continue;
            if (r.opts.containsKey("if") && !Arrays.stream(r.opts.get("if").split(",")).allMatch(c -> c.contains(":")   // if=param:value, that value
                    ? c.split(":", 2)[1].equals(params.get(c.split(":", 2)[0])) : params.containsKey(c))) continue;
            Map<String, String> pv = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < rest.length && ok; i++) {
                String s = URLDecoder.decode(rest[i], "UTF-8");
                if (r.path[i].startsWith("{")) pv.put(r.path[i].substring(1, r.path[i].length() - 1), s);
                else ok = r.path[i].equals(s);
            }
            if (!ok) continue;
            Object data;
            boolean found = true;
            String refusal = null;
            try {
                data = run(r, pv, params);
                Object got = data;   // as stored (rel=: the store it came from)
                if (r.opts.containsKey("is") && data instanceof Map) {   // is=field:recField, e.g. whether the user runs the pull
                    String[] is = r.opts.get("is").split(":");
                    Map<String, Object> u = user(params);
                    data = new LinkedHashMap<>((Map<String, Object>) data);
                    ((Map<String, Object>) data).put(is[0], u != null && same(u.get("id"), path(data, is[1])));
                }
                if (r.opts.containsKey("rel") && data instanceof Map) {  // rel=field:coll:key[:own], e.g. a club's tournaments
                    String[] rel = r.opts.get("rel").split(":"), keys = rel[2].split(","), from = r.coll.split(",");
                    String key = keys[0];   // key,key2: by the store (coll,coll2) the record came from, e.g. a federation's
                    for (int i = 1; i < Math.min(keys.length, from.length); i++) if (coll(from[i]).stream().anyMatch(x -> x == got)) key = keys[i];
                    data = new LinkedHashMap<>((Map<String, Object>) data);
                    Object own = ((Map<String, Object>) data).get(rel.length > 3 ? rel[3] : "id");
                    ((Map<String, Object>) data).put(rel[0], select(rel[1], Collections.singletonMap(key, own)));
                }
                String[] pl = r.opts.getOrDefault("place", "").split(":");   // place=field:by:same, e.g. a player's place in her category
                if (pl.length == 3 && data instanceof Map && ((Map<?, ?>) data).get(pl[2]) != null) {
                    data = new LinkedHashMap<>((Map<String, Object>) data);
                    ((Map<String, Object>) data).put(pl[0], place(r.coll, (Map<String, Object>) data, pl[1], Map.of(pl[2], ((Map<?, ?>) data).get(pl[2]))));
                }
                if ("ok".equals(r.opts.get("out"))) data = Boolean.TRUE;   // the app reads only whether it worked
                if ("me".equals(r.opts.get("out"))) data = user(params);   // out=me: the app reads the request's user
                data = forUser(r, params, data);
                if (r.api.equals("S") && r.key.matches("groups?")) data = Social.mine(data, user(params));   // a group as the user sees it
            } catch (NoSuchElementException e) {
                data = null;
                found = false;
                if (e instanceof Competitions.Refused) refusal = e.getMessage();   // why the request is refused
            }
            Map<String, Object> out = envelope(r, found, data);
            if (refusal != null) out.put("message", refusal);
            return out;
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> envelope(Route r, boolean found, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        if (r.api.equals("M")) {
            m.put("success", found);
            if (!found || !"none".equals(r.opts.get("msg"))) m.put("message", found ? "OK" : "Not found");
            if (!found) m.put("error_code", 404);
        } else {
            m.put("isSuccesful", found);
            m.put("status", found ? 200 : 404);
            m.put("message", found ? "OK" : "Not found");
        }
        if (r.key.equals("*") && data instanceof Map) m.putAll((Map<String, Object>) strip(data));
        else if (r.key.contains(".")) m.put(r.key.split("\\.")[0], Map.of(r.key.split("\\.")[1], strip(data))); // data.cards: {"data":{"cards":…}}
        else m.put(r.key, strip(data));
        if (r.opts.containsKey("ad") && db.get(r.opts.get("ad")) != null) m.put("advertisement", db.get(r.opts.get("ad"))); // ad=seed key: the banner the list screen shows
        return m;
    }

    /**
     * has=field:list  each record answered carries field = whether the request's user's id is in its list (e.g. a favourite club);
     * has=field:coll.list:key,...  so does each map under one of the keys (at any depth), by the list of coll's record with its id;
     * with=field:coll:list  the answer carries field = the records of coll whose list holds the user's id;
     * pick=field:prefix  the answer carries field = the user's own fields named prefix... (e.g. the consents).
     */
    @SuppressWarnings("unchecked")
    static Object forUser(Route r, Map<String, String> params, Object data) {
        if (!r.opts.containsKey("has") && !r.opts.containsKey("with") && !r.opts.containsKey("pick")) return data;
        Map<String, Object> u = user(params);
        String[] has = r.opts.getOrDefault("has", "").split(":"), with = r.opts.getOrDefault("with", "").split(":"),
                pick = r.opts.getOrDefault("pick", "").split(":");
        if (has.length > 2 && has[1].contains(".")) {   // e.g. the clubs inside a competition, by the clubs store's fans
            String[] cl = has[1].split("\\.", 2);
            data = under(data, Set.of(has[2].split(",")), false, n -> {
                Map<String, Object> c = Competitions.byId(cl[0], n.get("id"));
                n.put(has[0], u != null && c != null && listed(c.get(cl[1]), u.get("id")));
            });
        }
        java.util.function.Function<Object, Object> fan = o -> {
            if (!(o instanceof Map) || has.length < 2 || has[1].contains(".")) return o;
            Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) o);
            boolean in = u != null && listed(m.get(has[1]), u.get("id"));
            m.put(has[0], has.length > 2 ? (Object) (in ? 1L : 0L) : in);   // has=field:list:1  as 1/0, for an int field
            return m;
        };
        if (data instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object o : (List<Object>) data) l.add(fan.apply(o));
            return l;
        }
        if (!(data instanceof Map)) return data;
        Map<String, Object> m = new LinkedHashMap<>((Map<String, Object>) (with.length == 3 ? data : fan.apply(data)));   // with: the answer holds the records
        if (with.length == 3) {
            List<Object> l = new ArrayList<>();
            if (u != null) for (Map<String, Object> o : select(with[1], Map.of(with[2], u.get("id")))) l.add(fan.apply(o));
            m.put(with[0], l);
        }
        if (pick.length == 2 && u != null) {
            Map<String, Object> p = new LinkedHashMap<>();
            u.forEach((k, v) -> { if (k.startsWith(pick[1])) p.put(k, v); });
            m.put(pick[0], p);
        }
        return m;
    }

    /** A copy of o in which each map under one of the keys (at any depth; in: o is one) went through f. */
    @SuppressWarnings("unchecked")
    static Object under(Object o, Set<String> keys, boolean in, java.util.function.Consumer<Map<String, Object>> f) {
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object x : (List<Object>) o) l.add(under(x, keys, in, f));
            return l;
        }
        if (!(o instanceof Map)) return o;
        Map<String, Object> m = new LinkedHashMap<>();
        ((Map<String, Object>) o).forEach((k, v) -> m.put(k, under(v, keys, keys.contains(k), f)));
        if (in) f.accept(m);
        return m;
    }

    /** Login passwords stay in the store only. */
    @SuppressWarnings("unchecked")
    static Object strip(Object o) {
        if (o instanceof Map) {
            Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) o);
            c.remove("password");
            return c;
        }
        if (o instanceof List) {
            List<Object> l = new ArrayList<>();
            for (Object e : (List<Object>) o) l.add(strip(e));
            return l;
        }
        return o;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> coll(String name) {
        Object c = db.get(name);
        if (!(c instanceof List)) { c = new ArrayList<>(); db.put(name, c); }
        return (List<Map<String, Object>>) c;
    }

    /** The user the request names by its hash or by its social token, or null. */
    static Map<String, Object> user(Map<String, String> params) {
        Object token = params.containsKey("code") ? Params.decode(params.get("code")) : null;
        for (String[] id : IDENT) {
            Object v = !id[0].startsWith("code.") ? params.get(id[0])
                    : token instanceof Map ? ((Map<?, ?>) token).get(id[0].substring(5)) : null;
            if (v == null || text(v).isEmpty()) continue;
            for (Map<String, Object> u : coll(id[1])) if (same(u.get(id[2]), v)) return u;
        }
        return null;
    }

    /** The list holds the value (a field that is no list holds nothing). */
    static boolean listed(Object list, Object v) {
        return list instanceof List && ((List<?>) list).stream().anyMatch(x -> same(x, v));
    }

    static boolean same(Object a, Object b) {
        return a != null && b != null && text(a).equals(text(b));
    }

    static String text(Object o) {
        if (o instanceof Double && ((Double) o) == Math.rint((Double) o)) return String.valueOf(((Double) o).longValue());
        return String.valueOf(o);
    }

    static Object value(String s) {
        if (s.equals("true") || s.equals("false")) return Boolean.valueOf(s);
        if (s.matches("-?(0|[1-9]\\d{0,16})")) return Long.parseLong(s);
        if (s.startsWith("{") || s.startsWith("[")) {
            try { return Json.parse(s); } catch (RuntimeException e) { return s; }
        }
        return s;
    }

    /** field -> wanted value, from the path variables, the route's filters and the user (u=field). */
    static Map<String, Object> criteria(Route r, Map<String, String> pv, Map<String, String> params) {
        Map<String, Object> c = new LinkedHashMap<>();
        pv.forEach((k, v) -> c.put(r.vars.getOrDefault(k, k.equals("id") ? r.idField : k), v));
        c.remove("-");
        r.filters.forEach((param, field) -> {
            String v = params.get(param);
            if (v != null && !v.isEmpty() && !v.equals(r.opts.get("none"))) c.put(field, v);   // none=value: a value that means no criterion
        });
        String dow = r.opts.get("dow");                // dow=param:field, the weekday (1 Monday..7) of a date parameter
        if (dow != null && params.get(dow.split(":")[0]) != null) c.put(dow.split(":")[1], Competitions.weekday(params.get(dow.split(":")[0])));
        String u = r.opts.get("u");
        if (u != null) {
            String[] uf = u.split(":");
            Map<String, Object> user = user(params);
            if (user == null) throw new NoSuchElementException();
            c.put(uf[0], user.get(uf.length > 1 ? uf[1] : "id"));
        }
        c.remove("-");
        return c;
    }

    static List<Map<String, Object>> select(String coll, Map<String, Object> crit) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : coll(coll)) {
            boolean ok = true;
            for (Map.Entry<String, Object> e : crit.entrySet()) {
                if (e.getKey().startsWith("**.")) { ok &= deep(rec, e.getKey().substring(3), e.getValue()) != null; continue; }
                if (e.getKey().endsWith("~")) {             // "field~": the field holds the value as a part, case aside
                    Object v = rec.get(e.getKey().substring(0, e.getKey().length() - 1));
                    ok &= v != null && text(v).toLowerCase().contains(text(e.getValue()).toLowerCase());
                    continue;
                }
                if (e.getKey().contains("|")) {              // "a|b": either field holds the value
                    ok &= Arrays.stream(e.getKey().split("\\|")).anyMatch(f -> same(rec.get(f), e.getValue()));
                    continue;
                }
                if (e.getKey().endsWith("[]")) {            // "field[]": the list field shares an element with the list sent, e.g. "[1, 3]"
                    Object v = rec.get(e.getKey().substring(0, e.getKey().length() - 2));
                    List<String> sent = Arrays.asList(text(e.getValue()).replaceAll("[\\[\\]\\s]", "").split(","));
                    ok &= (v instanceof List ? (List<?>) v : Collections.singletonList(v)).stream().anyMatch(x -> sent.contains(text(x)));   // (a plain field: one of the list)
                    continue;
                }
                String[] k = e.getKey().split("\\.", 2);   // "list.field": an element of a list field (field may be a path a.b)
                Object v = rec.get(k[0]);
                if (v instanceof List) ok &= ((List<?>) v).stream().anyMatch(x ->
                        same(k.length > 1 ? path(x, k[1]) : x, e.getValue()));
                else ok &= same(k.length > 1 && v instanceof Map ? path(v, k[1]) : v, e.getValue());   // "map.field": a field of a map field
            }
            if (ok) out.add(rec);
        }
        return out;
    }

    /** The time of the request as the app reads a server's time, e.g. "2025-05-10 12:00:00". */
    static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** rank=field:by[:crit...],...  the records, highest by first, each a copy with field = its place by by among the records
     *  the criteria but crit... match (e.g. a searched name narrows the list, not the ranking). */
    static List<Map<String, Object>> ranked(Route r, Map<String, Object> crit) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> rec : select(r.coll, crit)) out.add(new LinkedHashMap<>(rec));
        String[] rank = r.opts.get("rank").split(",");
        for (String spec : rank) {
            List<String> s = Arrays.asList(spec.split(":"));
            Map<String, Object> c = new LinkedHashMap<>(crit);
            c.keySet().removeAll(s.subList(2, s.size()));
            for (Map<String, Object> rec : out) rec.put(s.get(0), place(r.coll, rec, s.get(1), c));
        }
        out.sort(Comparator.comparingDouble(rec -> -Bookings.num(rec.get(rank[0].split(":")[1]))));
        return out;
    }

    /** The record's place by by (highest first) among coll's records that match the criteria. */
    static long place(String coll, Map<String, Object> rec, String by, Map<String, Object> crit) {
        return 1L + select(coll, crit).stream().filter(o -> Bookings.num(o.get(by)) > Bookings.num(rec.get(by))).count();
    }

    /** One more than the highest numeric idField of the records. */
    static long nextId(List<? extends Map<?, ?>> records, String idField) {
        long max = 0;
        for (Map<?, ?> e : records)
            if (e.get(idField) instanceof Number) max = Math.max(max, ((Number) e.get(idField)).longValue());
        return max + 1;
    }

    /** The value at a dotted path (a.b) of a map, or null. */
    static Object path(Object x, String p) {
        for (String f : p.split("\\.")) x = x instanceof Map ? ((Map<?, ?>) x).get(f) : null;
        return x;
    }

    /** "**.field": the map, at any depth of the record, whose field holds the value. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> deep(Object o, String field, Object value) {
        if (o instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (same(m.get(field), value)) return m;
            for (Object v : m.values()) { Map<String, Object> d = deep(v, field, value); if (d != null) return d; }
        } else if (o instanceof List) {
            for (Object v : (List<Object>) o) { Map<String, Object> d = deep(v, field, value); if (d != null) return d; }
        }
        return null;
    }

    static Map<String, Object> one(String coll, Map<String, Object> crit) {
        List<Map<String, Object>> l = select(coll, crit);
        if (l.isEmpty()) throw new NoSuchElementException();
        return l.get(0);
    }

    /** The request's own values: its parameters minus the device/paging ones, plus path variables. */
    static Map<String, Object> fields(Route r, Map<String, String> pv, Map<String, String> params) {
        Map<String, Object> m = new LinkedHashMap<>();
        Set<String> token = new HashSet<>(Arrays.asList(params.getOrDefault(Params.TOKEN_KEYS, "").split(",")));
        params.forEach((k, v) -> { 
            String f = r.filters.getOrDefault(k, k);
            if (!META.contains(k) && !token.contains(k) && !f.contains(".") && !f.equals("-")) m.put(f, value(v));
        });
        criteria(r, pv, params).forEach((k, v) -> { if (!k.contains(".")) m.put(k, value(String.valueOf(v))); });
        String own = r.opts.get("own");              // own=field or field[]: the request's user, stored with the record
        if (own != null && user(params) != null)
            m.put(own.replace("[]", ""), own.endsWith("[]") ? new ArrayList<>(List.of(strip(user(params)))) : strip(user(params)));
        if (r.opts.containsKey("by") && user(params) != null) m.put(r.opts.get("by"), user(params).get("id"));   // by=field: the request's user's id
        String keep = r.opts.get("keep");            // keep=param:field,...: a device parameter the route stores (e.g. the push token)
        if (keep != null) for (String kf : keep.split(","))
            if (params.get(kf.split(":")[0]) != null) m.put(kf.split(":")[1], params.get(kf.split(":")[0]));
        if (r.opts.containsKey("now")) m.put(r.opts.get("now"), now());   // now=field: the time of the request
        if ("users".equals(r.coll)) for (String[] ref : USER_REFS) {   // e.g. a registered user's category, from its category_id
            Map<String, Object> o = Competitions.byId(ref[1], m.get(ref[0]));
            if (o != null) m.put(ref[0].replace("_id", ""), o);
        }
        String set = r.opts.get("v");                // constant values the route stores, v=field:value
        if (set != null) for (String fv : set.split(",")) m.put(fv.split(":")[0], value(fv.split(":", 2)[1]));
        if (r.api.equals("S"))                       // the social server keeps dates as datetimes: a sent "yyyy-MM-dd HH:mm" comes back "...:ss"
            m.replaceAll((k, v) -> v instanceof String && ((String) v).matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}") ? v + ":00" : v);
        return m;
    }

    @SuppressWarnings("unchecked")
    static Object run(Route r, Map<String, String> pv, Map<String, String> params) {
        switch (r.op) {
            case "obj": {                       // a stored object, whole
                Object o = db.get(r.coll);
                if (o == null) throw new NoSuchElementException();
                return o;
            }
            case "me":                          // the user the request names
                return Optional.ofNullable(user(params)).orElseThrow(NoSuchElementException::new);
            case "list": {                      // records matching the criteria (rank=: numbered, in order), paged by init/offset + limit
                List<Map<String, Object>> l = r.opts.containsKey("rank") ? ranked(r, criteria(r, pv, params)) : select(r.coll, criteria(r, pv, params));
                String from = params.getOrDefault("init", params.get("offset")), lim = params.getOrDefault("limit", params.get("pageSize"));
                if (from == null && params.containsKey("pageSize") && params.containsKey("page"))
                    from = String.valueOf(Integer.parseInt(params.get("page")) * Integer.parseInt(params.get("pageSize")));
                int f = from == null || from.isEmpty() ? 0 : Math.min(l.size(), Integer.parseInt(from));
                int t = lim == null || lim.isEmpty() ? l.size() : Math.min(l.size(), f + Integer.parseInt(lim));
                return new ArrayList<>(l.subList(f, t));
            }
            case "find":                        // as get, but every filter must be given (a login's e-mail and password)
                for (String f : r.filters.keySet())
                    if (params.getOrDefault(f, "").isEmpty()) throw new NoSuchElementException();
                // fall through
            case "get": {                       // first record matching the criteria, in coll[,coll2]
                Map<String, Object> crit = criteria(r, pv, params);
                for (String c : r.coll.split(",")) {
                    List<Map<String, Object>> l = select(c, crit);
                    if (!l.isEmpty()) return l.get(0);
                }
                throw new NoSuchElementException();
            }
            case "put": {                       // the matching record, else a new one as for add
                List<Map<String, Object>> l = select(r.coll, criteria(r, pv, params));
                if (!l.isEmpty()) return l.get(0);
            }
            // fall through
            case "add": {                       // a new record from the request's values
                Map<String, Object> rec = fields(r, pv, params);
                if (r.opts.containsKey("each")) {       // each=param:field: one record for each element of a list parameter
                    String[] ef = r.opts.get("each").split(":");
                    rec.remove(ef[0]);
                    Object added = null;
                    for (String x : params.getOrDefault(ef[0], "").replaceAll("[\\[\\]\\s]", "").split(",")) {
                        if (x.isEmpty() || x.equals("null")) continue;
                        Map<String, Object> one = new LinkedHashMap<>(rec);
                        one.put(ef[1], value(x));
                        one.put(r.idField, nextId(coll(r.coll), r.idField));
                        coll(r.coll).add(one);
                        added = one;
                    }
                    return Optional.ofNullable(added).orElseThrow(NoSuchElementException::new);
                }
                if (!rec.containsKey(r.idField)) rec.put(r.idField, nextId(coll(r.coll), r.idField));
                if (r.opts.containsKey("uuid"))         // uuid=field,...: fresh random keys (e.g. a new user's hash)
                    for (String f : r.opts.get("uuid").split(",")) rec.put(f, UUID.randomUUID().toString());
                coll(r.coll).add(rec);
                return rec;
            }
            case "set": {                       // the matching record, with the request's values merged in
                Map<String, Object> crit = criteria(r, pv, params);
                Map<String, Object> rec = one(r.coll, crit), node = rec;
                if (r.opts.containsKey("at"))          // at=@: into the node a "**.field" criterion found
                    for (Map.Entry<String, Object> e : crit.entrySet())
                        if (e.getKey().startsWith("**.")) node = deep(rec, e.getKey().substring(3), e.getValue());
                node.putAll(fields(r, pv, params));
                return rec;
            }
            case "del": {                       // remove the matching records
                List<Map<String, Object>> l = select(r.coll, criteria(r, pv, params));
                if (l.isEmpty()) throw new NoSuchElementException();
                coll(r.coll).removeAll(l);
                return Boolean.TRUE;
            }
            case "push": {                      // append the request's values to a list field of the matching record
                Map<String, Object> crit = criteria(r, pv, params);
                Map<String, Object> rec = one(r.coll, crit), node = rec;
                String field = r.opts.get("to");
                if (field.startsWith("@")) {            // to=@list: the list inside the node a "**." criterion found
                    field = field.substring(1);
                    for (Map.Entry<String, Object> e : crit.entrySet())
                        if (e.getKey().startsWith("**.")) node = deep(rec, e.getKey().substring(3), e.getValue());
                }
                Map<String, Object> sub = fields(r, Collections.emptyMap(), params);
                crit.keySet().forEach(sub::remove);
                Object l = node.get(field);
                if (!(l instanceof List)) node.put(field, l = new ArrayList<>());
                ((List<Object>) l).add(sub);
                return rec;
            }
            case "take": {                      // move the node a "**.field" criterion found out of its list (into to=list)
                Map<String, Object> crit = criteria(r, pv, params);
                Map<String, Object> rec = one(r.coll, crit);
                List<String> from = r.opts.containsKey("from") ? Arrays.asList(r.opts.get("from").split(",")) : null;
                Object taken = null;
                for (Map.Entry<String, Object> e : crit.entrySet()) {
                    if (!e.getKey().startsWith("**.")) continue;
                    for (Map.Entry<String, Object> f : rec.entrySet()) {
                        if (!(f.getValue() instanceof List) || (from != null && !from.contains(f.getKey()))) continue;
                        for (Iterator<Object> it = ((List<Object>) f.getValue()).iterator(); it.hasNext() && taken == null; ) {
                            Object x = it.next();
                            if (x instanceof Map && same(((Map<?, ?>) x).get(e.getKey().substring(3)), e.getValue())) { it.remove(); taken = x; }
                        }
                    }
                }
                if (taken == null) throw new NoSuchElementException();
                if (r.opts.containsKey("to")) ((List<Object>) rec.computeIfAbsent(r.opts.get("to"), k -> new ArrayList<>())).add(taken);
                return rec;
            }
            case "part": {                      // a list field (in=field) of the first record matching the criteria, in coll[,coll2]
                for (String c : r.coll.split(",")) {
                    List<Map<String, Object>> l = select(c, criteria(r, pv, params));
                    if (!l.isEmpty()) return l.get(0).getOrDefault(r.opts.get("in"), new ArrayList<>());
                }
                throw new NoSuchElementException();
            }
            case "save": {                      // the matching record with the request's values merged in, else a new one
                List<Map<String, Object>> l = select(r.coll, criteria(r, pv, params));
                Map<String, Object> rec = l.isEmpty() ? new LinkedHashMap<>(Map.of(r.idField, nextId(coll(r.coll), r.idField))) : l.get(0);
                rec.putAll(fields(r, pv, params));
                if (l.isEmpty()) coll(r.coll).add(rec);
                return rec;
            }
            case "stamp": {                     // every matching record (its map field into=field) stamped with the route's v= values
                List<Map<String, Object>> l = select(r.coll, criteria(r, pv, params));
                if (l.isEmpty()) throw new NoSuchElementException();
                for (Map<String, Object> rec : l) {
                    Map<String, Object> node = r.opts.containsKey("into")
                            ? (Map<String, Object>) rec.computeIfAbsent(r.opts.get("into"), k -> new LinkedHashMap<>()) : rec;
                    for (String fv : r.opts.getOrDefault("v", "").split(",")) if (fv.contains(":")) node.put(fv.split(":")[0], value(fv.split(":", 2)[1]));
                    if (r.opts.containsKey("now"))      // now=field: the time of the request
                        node.put(r.opts.get("now"), now());
                }
                return l;
            }
            case "tag": case "untag": {         // the request's user's id added to / taken from the list field to= of the matching record
                Map<String, Object> rec = one(r.coll, criteria(r, pv, params)), u = user(params);
                if (u == null) throw new NoSuchElementException();
                List<Object> l = (List<Object>) rec.computeIfAbsent(r.opts.get("to"), k -> new ArrayList<>());
                l.removeIf(x -> same(x, u.get("id")));
                if (r.op.equals("tag")) l.add(u.get("id"));
                return rec;
            }
            case "booking":
                return Bookings.run(r, pv, params);   // court booking: searches, bookings, their views
            case "mine": case "pull": case "roster": case "join": case "leave": case "proposals": case "propose": case "lineup": case "team": case "week": case "assistance":
            case "match": case "draw": case "results": case "order": case "enrol": case "cards": case "price": case "played":
                return Competitions.run(r, pv, params);   // answers derived from several stores
            default:                            // the social API's own ops
                return Social.run(r, pv, params);
        }
    }
}
