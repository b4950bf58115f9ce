// Stand-in server for tests and the start script (not part of the app): reads a request's values
// from the query, a form or multipart body, or a JSON body (top level and its "params" object), and
// merges in the fields of the social `code` token (Base64 of JSON, read back to know the user).
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;

final class Params {
    /** Names the values that came from the token, so that they are never stored. */
    static final String TOKEN_KEYS = "#token";

    static Map<String, String> read(HttpExchange ex) throws IOException {
        Map<String, String> m = new LinkedHashMap<>();
        form(ex.getRequestURI().getRawQuery(), m);
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        String text = new String(body, StandardCharsets.UTF_8);
        if (type.startsWith("multipart/")) multipart(text, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), m);
        else if (text.trim().startsWith("{")) json(Json.parse(text), m);
        else form(text, m);
        String code = m.get("code");
        if (code != null) {
            Object token = decode(code);
            Set<String> before = new HashSet<>(m.keySet());
            json(token, m);
            Set<String> added = new TreeSet<>(m.keySet());
            added.removeAll(before);
            m.put(TOKEN_KEYS, String.join(",", added));
        }
        return m;
    }

    static Object decode(String code) {
        for (Base64.Decoder d : new Base64.Decoder[]{Base64.getDecoder(), Base64.getUrlDecoder(), Base64.getMimeDecoder()}) {
            try { return Json.parse(new String(d.decode(code.trim()), StandardCharsets.UTF_8)); } catch (RuntimeException e) { /* next */ }
        }
        try { return Json.parse(code); } catch (RuntimeException e) { return null; }
    }

    static void form(String s, Map<String, String> m) throws IOException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i < 0) continue;
            m.put(URLDecoder.decode(kv.substring(0, i), "UTF-8"), URLDecoder.decode(kv.substring(i + 1), "UTF-8"));
        }
    }

    /** Text parts only; a file part is kept as its file name. */
    static void multipart(String s, String boundary, Map<String, String> m) {
        for (String part : s.split("--" + java.util.regex.Pattern.quote(boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String name = head.replaceAll("(?s).*?\\bname=\"([^\"]*)\".*", "$1");   // name=, not filename=
            if (name.equals(head)) continue;
            if (head.contains("filename=")) { m.put(name, head.replaceAll("(?s).*filename=\"([^\"]*)\".*", "$1")); continue; }
            String v = part.substring(h + 4);
            m.put(name, v.endsWith("\r\n") ? v.substring(0, v.length() - 2) : v);
        }
    }

    /** Scalars of a JSON body, also those one level down (e.g. {"params": {...}}). */
    static void json(Object o, Map<String, String> m) {
        if (!(o instanceof Map)) return;
        for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
            Object v = e.getValue();
            if (v instanceof Map) json(v, m);
            else if (v instanceof List) m.putIfAbsent(String.valueOf(e.getKey()), Json.write(v)); // read back as a list
            else if (v != null) m.putIfAbsent(String.valueOf(e.getKey()), Server.text(v));
        }
    }
}
