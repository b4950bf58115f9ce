// Stand-in server for tests and the start script (not part of the app): court booking, the op
// "booking" of Routes.TABLE (option as=...). One store of bookings (route collection, e.g.
// reservations: uuid, user_id, club_id, court_id, from, to, price, status, related_products,
// social_match_uuid) and one of courts with their opening hours (reservation_dates: id, club_id,
// name, cover_id, wall_id, sport_id, amount, open, close, ...); the clubs are those of "clubs".
// Every answer (search results, history, detail, the v1 booking, a subscription's clubs) is derived
// from these; the weather view answers the stored forecasts (weather: lat, lon, type, data[datetime]).
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.*;

final class Bookings {
    static final String COURTS = "reservation_dates", BOOKINGS = "reservations";
    /** Whether card payments settle: set only by the tests' own launcher (src/test, PayingStandIn); never by a start or seed. */
    static boolean settles;
    static final DateTimeFormatter MIN = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    /** The app sends its TypeCourt/TypeCover index; these are the Court wall_id/cover_id it stores for each (BookingViewModel.loadSystemFilters). */
    static final long[] WALL = {0, 3, 2}, COVER = {0, 4, 2, 3};
    /** A flexible search (flexible_search_time=1) also offers the starts up to this many minutes before or after. */
    static final int FLEX = 60;
    /** A stored forecast covers the places within this many km of its point. */
    static final double FORECAST_KM = 10;

    @SuppressWarnings("unchecked")
    static Object run(Server.Route r, Map<String, String> pv, Map<String, String> params) {
        Map<String, Object> crit = Server.criteria(r, pv, params);
        switch (r.opts.get("as")) {
            case "stream":                          // the stored search (create-query) run against the clubs' courts now
                return stream(Server.one(r.coll, crit), params);
            case "hold": {                          // block / book: the slot of a search becomes a booking of the user
                Map<String, Object> search = Server.one("searches", map("search_id", params.getOrDefault("search_id", "")));
                String[] slot = params.getOrDefault("provider_court_id", "").split("\\|");
                Map<String, Object> court = slot.length == 2 ? Server.one(COURTS, map("id", slot[0])) : null;
                if (court == null) throw new NoSuchElementException();
                LocalDateTime from = LocalDateTime.parse(slot[1], MIN);
                LocalDateTime to = from.plusMinutes(minutes(search));
                if (!from.isAfter(LocalDateTime.now()) || !free(court, from, to)) throw new NoSuchElementException();
                Map<String, Object> b = Server.fields(r, pv, params);
                String uuid = UUID.randomUUID().toString();
                b.putAll(map("id", Server.nextId(Server.coll(r.coll), "id"), "uuid", uuid, "club_id", court.get("club_id"), "court_id", court.get("id"),
                        "from", from.format(MIN), "to", to.format(MIN), "price", price(court)));
                b.put("related_products", Server.value(params.getOrDefault("related_products", "[]")));
                b.put("social_match_uuid", null);
                if (r.opts.containsKey("page")) {        // its payment page names it: base?booking=uuid
                    String[] page = r.opts.get("page").split(":", 2);
                    b.put(page[0], page[1] + "?booking=" + uuid);
                }
                Server.coll(r.coll).add(b);
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("block_uuid", uuid);
                out.put("payment_url", b.get("payment_url"));
                return out;
            }
            case "pay": {                           // the payment service: unpaid, the booking stays blocked; paid only when
                Map<String, Object> b = Server.one(r.coll, crit);   // a test's own launcher set settles
                boolean paid = settles && params.get("nonce") != null;
                if (paid) b.put("status", "accepted");
                return map("success", paid);
            }
            case "clubs": {                         // each subscription with its clubs (club_ids) that meet the criteria sent
                Map<String, Object> me = Server.user(params);
                double lat = num(params.get("lat")), lon = num(params.get("lon")), radio = num(params.get("radio"));
                List<Object> out = new ArrayList<>();
                for (Map<String, Object> s : Server.select(r.coll, crit)) {
                    Map<String, Object> sub = new LinkedHashMap<>(s);
                    List<Object> clubs = new ArrayList<>();
                    for (Object id : (List<Object>) Optional.ofNullable(sub.remove("club_ids")).orElse(List.of())) {
                        Map<String, Object> club = club(map("club_id", id));
                        if (club.isEmpty() || ("true".equals(params.get("favorites")) && !fan(club, me))) continue;
                        if (lat != 0 && radio > 0 && distance(lat, lon, num(club.get("lat")), num(club.get("lon"))) > radio) continue;
                        List<Object> courts = new ArrayList<>();
                        for (Map<String, Object> c : Server.select(COURTS, map("club_id", id)))
                            courts.add(map("club_id", id, "provider_court_id", c.get("id"), "name", c.get("name"), "sport_id", c.get("sport_id")));
                        clubs.add(map("name", club.get("name"), "uuid", club.get("uuidBooking"), "provider_club_id", Server.text(club.get("id")),
                                "lat", Server.text(club.get("lat")), "lon", Server.text(club.get("lon")), "courts", courts));
                    }
                    sub.put("clubs", clubs);
                    out.add(sub);
                }
                return out;
            }
            case "weather": {                       // the forecast of the place asked (the nearest stored one in reach), its day only
                double lat = num(params.get("lat")), lon = num(params.get("lon"));
                String day = params.getOrDefault("date", "");
                java.util.function.ToDoubleFunction<Map<String, Object>> km = w -> distance(lat, lon, num(w.get("lat")), num(w.get("lon")));
                Map<String, Object> near = Server.coll(r.coll).stream().filter(w -> km.applyAsDouble(w) <= FORECAST_KM)
                        .min(Comparator.comparingDouble(km)).orElseThrow(NoSuchElementException::new);
                if (day.length() < 10) throw new NoSuchElementException();
                List<Object> data = new ArrayList<>();
                for (Object d : (List<Object>) near.getOrDefault("data", List.of()))
                    if (d instanceof Map && Server.text(((Map<?, ?>) d).get("datetime")).startsWith(day.substring(0, 10))) data.add(d);
                return map("type", near.get("type"), "data", data);
            }
            case "assign": {                        // the social match linked to the booking (action=delete: unlinked)
                Map<String, Object> b = Server.one(r.coll, crit);
                b.put("social_match_uuid", "delete".equals(params.get("action")) ? null : params.get("social_match_uuid"));
                return detail(b);
            }
            case "history": {                       // the user's bookings, past and coming
                Map<String, Object> out = new LinkedHashMap<>();
                List<Object> past = new ArrayList<>(), coming = new ArrayList<>();
                String now = LocalDateTime.now().format(MIN);
                for (Map<String, Object> b : Server.select(r.coll, crit)) {
                    Map<String, Object> club = club(b), h = new LinkedHashMap<>();
                    h.put("uuid", b.get("uuid"));
                    h.put("club", map("name", club.getOrDefault("name", ""), "url", club.getOrDefault("url", ""),
                            "uuid_booking", club.getOrDefault("uuidBooking", "")));
                    h.put("from", sec(b.get("from")));
                    h.put("to", sec(b.get("to")));
                    h.put("status", b.get("status"));
                    h.put("court_name", court(b).getOrDefault("name", ""));
                    (Server.text(b.get("from")).compareTo(now) < 0 ? past : coming).add(h);
                }
                out.put("history", past);
                out.put("incoming", coming);
                return out;
            }
            case "detail":
                return detail(Server.one(r.coll, crit));
            case "v1": {                            // the legacy v1 booking (Reservation)
                Map<String, Object> b = Server.one(r.coll, crit), out = new LinkedHashMap<>();
                out.put("id", b.get("id"));
                out.put("club", club(b));
                out.put("court", court(b).get("name"));
                out.put("start_date", sec(b.get("from")));
                out.put("end_date", sec(b.get("to")));
                out.put("court_type", court(b).get("cover_id"));
                out.put("wall_type", court(b).get("wall_id"));
                out.put("price", ((Number) b.getOrDefault("price", 0L)).doubleValue() / 100);
                return out;
            }
            default:
                throw new IllegalStateException("unknown booking view " + r.opts.get("as"));
        }
    }

    /** ClubFilterResponse: the clubs (query_response) whose courts have a slot that fits the search. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> stream(Map<String, Object> s, Map<String, String> params) {
        Map<String, Object> me = Server.user(params);
        double lat = num(s.get("latitude")), lon = num(s.get("longitude"));
        List<Object> ids = s.get("clubs_id") instanceof List ? (List<Object>) s.get("clubs_id") : List.of();
        List<Object> found = new ArrayList<>();
        for (Map<String, Object> club : Server.coll("clubs")) {
            boolean fan = fan(club, me);
            double km = distance(lat, lon, num(club.get("lat")), num(club.get("lon")));
            if (!ids.isEmpty() ? ids.stream().noneMatch(i -> Server.same(i, club.get("uuidBooking")))
                    : Boolean.TRUE.equals(s.get("favorites")) ? !fan
                    : lat != 0 && km > num(s.getOrDefault("radius", 20L))) continue;
            List<Object> courts = new ArrayList<>();
            for (Map<String, Object> court : Server.select(COURTS, map("club_id", club.get("id")))) {
                if (!fits(court, s)) continue;
                List<Object> slots = new ArrayList<>();
                LocalDateTime from = LocalDateTime.parse(Server.text(s.get("start_date")), MIN);
                int flex = num(s.get("flexible_search_time")) == 1 ? FLEX : 0;
                for (int m = -flex; m <= flex; m += 30) {
                    LocalDateTime a = from.plusMinutes(m), b = a.plusMinutes(minutes(s));
                    if (!a.isAfter(LocalDateTime.now()) || !free(court, a, b)) continue;   // a start that has passed is no slot
                    Map<String, Object> slot = new LinkedHashMap<>();
                    slot.put("provider_court_id", court.get("id") + "|" + a.format(MIN));
                    slot.put("start_date", a.format(MIN));
                    slot.put("end_date", b.format(MIN));
                    slot.put("payment_complete_online", court.getOrDefault("payment_online", true));
                    slot.put("amount", court.get("amount"));
                    slot.put("related_products", court.getOrDefault("related_products", List.of()));
                    slots.add(slot);
                }
                if (slots.isEmpty()) continue;
                Map<String, Object> c = courtData(court, club);
                c.put("availability", slots);
                courts.add(c);
            }
            if (courts.isEmpty()) continue;
            Map<String, Object> f = new LinkedHashMap<>();
            f.put("id", club.get("id"));
            f.put("consumer_club_id", Server.text(club.get("id")));
            f.put("club_uuid", club.get("uuidBooking"));
            f.put("name", club.get("name"));
            f.put("email", club.get("email"));
            f.put("telephone", club.get("phone"));
            f.put("web", club.get("web"));
            f.put("image_profile_url", club.getOrDefault("url", ""));
            f.put("numPistas", club.get("courts"));
            f.put("favorites", fan);
            f.put("online_tax", club.getOrDefault("online_tax", true));
            f.put("payment_gateway", club.getOrDefault("payment_gateway", List.of()));
            Map<String, Object> loc = location(club);
            double dLat = num(params.get("lat")), dLon = num(params.get("lon"));
            loc.put("distance_to_club_from_your_placement", dLat != 0 ? distance(dLat, dLon, num(club.get("lat")), num(club.get("lon"))) : lat != 0 ? km : 0.0);
            f.put("location", loc);
            f.put("courts", courts);
            found.add(f);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("terminated", true);
        out.put("uuid", s.get("search_id"));
        out.put("response", List.of(map("uuid", Server.text(s.get("search_id")), "query_response", found)));
        return out;
    }

    /** The user is one of the club's fans (its favourites). */
    static boolean fan(Map<String, Object> club, Map<String, Object> me) {
        return me != null && Server.listed(club.get("fans"), me.get("id"));
    }

    /** The court meets the search's sport, cover, wall type and price. */
    static boolean fits(Map<String, Object> court, Map<String, Object> s) {
        int cover = (int) num(s.get("cover_id")), wall = (int) num(s.get("wall_type_id"));
        long price = price(court);
        return (s.get("sport_id") == null || Server.same(court.get("sport_id"), s.get("sport_id")))
                && (cover <= 0 || cover >= COVER.length || Server.same(court.get("cover_id"), COVER[cover]))
                && (wall <= 0 || wall >= WALL.length || Server.same(court.get("wall_id"), WALL[wall]))
                && price >= num(s.getOrDefault("min_price", 0L)) && price <= num(s.getOrDefault("max_price", Long.MAX_VALUE));
    }

    /** Within the court's opening hours ("HH:mm", close "24:00" = midnight; 00:00-24:00: never closed) and no booking of it overlaps. */
    static boolean free(Map<String, Object> court, LocalDateTime from, LocalDateTime to) {
        String open = Server.text(court.getOrDefault("open", "00:00")), close = Server.text(court.getOrDefault("close", "24:00"));
        String a = from.format(DateTimeFormatter.ofPattern("HH:mm")), b = to.format(DateTimeFormatter.ofPattern("HH:mm"));
        boolean always = open.equals("00:00") && close.equals("24:00");
        if (!always && !from.toLocalDate().equals(to.toLocalDate()) && !(b.equals("00:00") && close.equals("24:00"))) return false;
        if (!always && (a.compareTo(open) < 0 || (!b.equals("00:00") && b.compareTo(close) > 0))) return false;
        for (Map<String, Object> b2 : Server.coll(BOOKINGS))
            if (Server.same(b2.get("court_id"), court.get("id"))
                    && Server.text(b2.get("from")).compareTo(to.format(MIN)) < 0 && Server.text(b2.get("to")).compareTo(from.format(MIN)) > 0)
                return false;
        return true;
    }

    /** BookingDetailResponse of a booking. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> detail(Map<String, Object> b) {
        Map<String, Object> club = club(b), court = courtData(court(b), club), booking = new LinkedHashMap<>(), tr = new LinkedHashMap<>();
        booking.put("confirmed", "accepted".equals(b.get("status")) ? 1 : 0);
        booking.put("from", sec(b.get("from")));
        booking.put("to", sec(b.get("to")));
        booking.put("social_match_uuid", b.get("social_match_uuid"));
        booking.put("club", map("id_booking", b.get("id"), "zalletor_id", club.getOrDefault("id", 0L)));
        booking.put("court_data", court);
        List<Object> products = new ArrayList<>();
        if (b.get("related_products") instanceof List) for (Object p : (List<Object>) b.get("related_products")) {
            if (!(p instanceof Map)) continue;
            Object pid = ((Map<?, ?>) p).get("provider_product_id");
            Map<String, Object> card = new LinkedHashMap<>();
            for (Object rp : (List<Object>) court.getOrDefault("related_products", List.of()))
                if (rp instanceof Map && Server.same(((Map<?, ?>) rp).get("provider_product_id"), pid)) {
                    Map<?, ?> amount = (Map<?, ?>) ((Map<?, ?>) rp).get("amount");
                    card.put("name", ((Map<?, ?>) rp).get("name"));
                    if (amount != null) { card.put("price", amount.get("price")); card.put("tax", amount.get("tax")); card.put("currency_id", amount.get("currency_id")); }
                }
            card.put("product_id", pid);
            card.put("quantity", ((Map<?, ?>) p).get("quantity"));
            card.put("type", "product");
            products.add(card);
        }
        booking.put("related_products", products);
        tr.put("club", map("name", club.getOrDefault("name", ""), "email", club.getOrDefault("email", ""),
                "telephone", club.getOrDefault("phone", ""), "lat", Server.text(club.get("lat")), "lon", Server.text(club.get("lon"))));
        tr.put("court", court);
        Object amount = court.get("amount");
        tr.put("currency_id", amount instanceof Map ? ((Map<?, ?>) amount).get("currency_id") : 1L);
        tr.put("import", b.get("price"));
        tr.put("import_received", "accepted".equals(b.get("status")) ? b.get("price") : 0L);
        tr.put("status", booking.get("confirmed"));
        tr.put("transaction_uuid", b.get("uuid"));
        tr.put("type", "booking");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("uuid", b.get("uuid"));
        out.put("booking", booking);
        out.put("transactions", tr);
        return out;
    }

    /** A court as the app's Court reads it (with the club's place). */
    static Map<String, Object> courtData(Map<String, Object> court, Map<String, Object> club) {
        Map<String, Object> c = new LinkedHashMap<>(court);
        for (String k : new String[]{"id", "club_id", "open", "close"}) c.remove(k);
        c.put("location", location(club));
        return c;
    }

    static Map<String, Object> location(Map<String, Object> club) {
        Map<String, Object> loc = new LinkedHashMap<>();
        Object city = club.get("city");
        loc.put("address", map("street", club.getOrDefault("address", ""), "city", city instanceof Map ? ((Map<?, ?>) city).get("name") : ""));
        loc.put("latitude", Server.text(club.get("lat")));
        loc.put("longitude", Server.text(club.get("lon")));
        return loc;
    }

    static Map<String, Object> club(Map<String, Object> b) {
        List<Map<String, Object>> l = Server.select("clubs", map("id", b.getOrDefault("club_id", "")));
        return l.isEmpty() ? map() : l.get(0);
    }

    static Map<String, Object> court(Map<String, Object> b) {
        List<Map<String, Object>> l = Server.select(COURTS, map("id", b.getOrDefault("court_id", "")));
        return l.isEmpty() ? map() : l.get(0);
    }

    /** A stored "yyyy-MM-dd HH:mm" as the server's dates go out, "yyyy-MM-dd HH:mm:ss". */
    static String sec(Object d) {
        String t = Server.text(d);
        return t.length() == 16 ? t + ":00" : t;
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static long price(Map<String, Object> court) {
        Object a = court.get("amount");
        return a instanceof Map ? (long) num(((Map<?, ?>) a).get("price")) : 0;
    }

    static long minutes(Map<String, Object> s) {
        return java.time.Duration.between(LocalDateTime.parse(Server.text(s.get("start_date")), MIN),
                LocalDateTime.parse(Server.text(s.get("end_date")), MIN)).toMinutes();
    }

    static double num(Object o) {
        if (o instanceof Number) return ((Number) o).doubleValue();
        if (o instanceof Boolean) return (Boolean) o ? 1 : 0;
        try { return Double.parseDouble(String.valueOf(o)); } catch (NumberFormatException e) { return 0; }
    }

    /** Kilometres between two points (haversine). */
    static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(h));
    }
}
