// Stand-in server for tests and the start script (not part of the app): the main-API routes whose answer is
// derived from more than one store: the user's inscriptions (v2/my-inscriptions), a pull as the user sees it
// and its members, a clash's schedule proposals per team, a match's line-up, a team's players and a monitor's
// week, a match with its result and edit lock, a draw's, a category's (per round), a live score's or a clash's matches
// (a clash's score, a final's teams from them; a team's appearances scored so), payment orders that their page names, a federative inscription.
// Each write goes to the one store its data lives in; each read is built from the stores as they are.
// Also the home cards' counts of their stores and what an inscription costs, from its category's prices.
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.util.*;
import java.util.stream.Stream;

final class Competitions {
    @SuppressWarnings("unchecked")
    static Object run(Server.Route r, Map<String, String> pv, Map<String, String> params) {
        Map<String, Object> user = Server.user(params);
        Map<String, Object> crit = Server.criteria(r, pv, params);
        switch (r.op) {
            case "mine":                        // the user's inscriptions, by kind of competition
                return mine(need(user));
            case "pull":                        // a pull, with whether the user is one of its members
                return pull(Server.one(r.coll, crit), user);
            case "roster": {                    // a pull's members, with its dates
                Map<String, Object> out = new LinkedHashMap<>(members(crit.get("pull_id"))), p = byId("pulls", crit.get("pull_id"));
                for (String f : new String[]{"start_date", "close_date"}) out.put(f, p.get(f));
                return out;
            }
            case "join":                        // the user joins the pull's list, or its wait list once the list is full
            case "leave": {                     // the user leaves it
                Map<String, Object> p = Server.one(r.coll, crit), m = members(p.get("id"));
                need(user);
                if (r.op.equals("leave") && member(m, user) == null) throw new NoSuchElementException();
                for (String l : new String[]{"inscribed", "wait_list"}) list(m, l).remove(member(m, user));
                if (r.op.equals("join")) {
                    List<Object> in = list(m, "inscribed");
                    int max = p.get("max_players") instanceof Number ? ((Number) p.get("max_players")).intValue() : 0;
                    (max > 0 && in.size() >= max ? list(m, "wait_list") : in).add(person(user));
                }
                return pull(p, user);
            }
            case "proposals": {                 // my team's proposal and the rival's
                Object team = teamIn(crit.get("clash_id"), need(user));
                Map<String, Object> out = new LinkedHashMap<>();
                for (Map<String, Object> s : Server.select(r.coll, crit))
                    out.put(Server.same(s.get("team_id"), team) ? "my_proposal" : "rival_proposal", s.get("proposal"));
                return out;
            }
            case "propose": {                   // my team's proposal, stored or replaced
                Object team = teamIn(crit.get("clash_id"), need(user));
                Map<String, Object> key = new LinkedHashMap<>(crit);
                key.put("team_id", team);
                List<Map<String, Object>> l = Server.select(r.coll, key);
                Map<String, Object> s = l.isEmpty() ? key : l.get(0);
                if (l.isEmpty()) Server.coll(r.coll).add(s);
                s.put("proposal", params.get("my_schedule_proposal"));
                s.put("validated", Server.value(params.getOrDefault("schedule_validated", "false")));
                return s;
            }
            case "lineup": {                    // the match's participants: the chosen ones of its available players
                Map<String, Object> c = Server.one(r.coll, crit);
                List<Object> chosen = new ArrayList<>();
                for (String f : r.opts.get("ids").split(","))
                    for (Object p : list(c, "available_players"))
                        if (Server.same(((Map<?, ?>) p).get("id"), params.get(f))) chosen.add(p);
                c.put("participants", chosen);
                return c;
            }
            case "team": {                      // the team's name, captain and players as sent
                Map<String, Object> t = Server.one(r.coll, crit);
                if (params.containsKey("name")) t.put("name", params.get("name"));
                Map<String, Object> captain = user(params.get("captain_id"));
                if (captain != null) t.put("captain", person(captain));
                List<Object> players = new ArrayList<>();
                for (String id : params.getOrDefault("players_ids", "").split(",")) {
                    Map<String, Object> u = user(id.trim());
                    if (u != null) players.add(new LinkedHashMap<>(Map.of("id", u.get("id"), "player", person(u))));
                }
                if (params.containsKey("players_ids")) t.put("players", players);
                return t;
            }
            case "week": {                      // the monitor's hours, one entry a day of the week
                Map<Object, List<Object>> days = new TreeMap<>();
                for (Map<String, Object> h : Server.select(r.coll, crit))
                    days.computeIfAbsent(((Number) h.get("day_id")).intValue(), k -> new ArrayList<>()).add(h);
                List<Object> out = new ArrayList<>();
                days.forEach((d, hours) -> out.add(new LinkedHashMap<>(Map.of("day_id", d, "hours", hours,
                        "day", DayOfWeek.of((Integer) d).getDisplayName(TextStyle.FULL, Locale.ENGLISH)))));
                return out;
            }
            case "assistance": {                // the pupils given the monitor's hour that starts then on that date's weekday
                for (Map<String, Object> h : Server.select("availability_hours", crit)) {
                    if (params.get("date") == null || !Server.same(h.get("day_id"), weekday(params.get("date")))
                            || !Server.same(h.get("start_hour"), params.get("start_hour"))) continue;
                    List<Object> players = new ArrayList<>();
                    for (Map<String, Object> a : Server.select(r.coll, crit))
                        if (Arrays.asList(Server.text(a.get("hours")).split(",")).contains(Server.text(h.get("id"))) && user(a.get("player")) != null)
                            players.add(person(user(a.get("player"))));
                    return new LinkedHashMap<>(Map.of("id", h.get("id"), "players", players));
                }
                throw new NoSuchElementException();
            }
            case "match": {                     // a match; lock=take/free: the user takes / gives back its edit, refused while another holds it
                Map<String, Object> m = Server.one(r.coll, crit);
                if (r.opts.containsKey("lock")) {
                    Map<String, Object> holder = user(m.get("player_editing"));
                    if (holder != null && !Server.same(holder.get("id"), need(user).get("id")))
                        throw new Refused(holder.get("name") + " " + holder.get("surname") + " is editing this match");
                    m.put("player_editing", r.opts.get("lock").equals("take") ? need(user).get("id") : 0);
                }
                if (r.method.equals("POST")) score(m, params);
                return match(m);
            }
            case "draw":                        // the draw's stages (live scores, finals), their matches (ids) filled in from the matches store
                return new ArrayList<>(Server.select(r.coll, crit).stream().map(Competitions::filled).toList());
            case "results": {                   // a category's results (a clash), likewise; round=i: those of its i-th round only
                Map<String, Object> res = Server.one(r.coll, crit);
                String i = params.get("round");
                return filled(i == null || i.isEmpty() ? res : inRound(res, Integer.parseInt(i)));
            }
            case "order":                       // a new record (an order, an inscription) answered with its payment page, which names it
                return order(r, Server.fields(r, pv, params));
            case "enrol": {                     // a federative couple's inscription, its players named by their licences
                Map<String, Object> i = new LinkedHashMap<>(Map.of("competition_id", Server.value(pv.get("competition_id")),
                        "user_id", licensed(params.get("player1")), "partner_id", licensed(params.get("player2")),
                        "category_id", Server.value(params.getOrDefault("category", "")), "payed", 0));
                return order(r, i);
            }
            case "cards":                       // the home cards, a counted card's message from its store's count
                return cards(r.coll, params.get("limit"), user);
            case "price":                       // what each paying player owes for the category, and the total
                return price(Server.one(r.coll, crit), params);
            case "played":                      // a team's appearances, each scored as its clash or match stands
                return new ArrayList<>(Server.select(r.coll, crit).stream().map(Competitions::played).toList());
            default:
                throw new IllegalStateException("unknown op " + r.op);
        }
    }

    /** The first limit home cards; a card with "count": {"one": text, "other": text} gets as its message that text
     *  with the number of records in the store its target names (e.g. "%d tournaments"); of records with an owner
     *  (user_id, or partner_id), only the user's own. */
    @SuppressWarnings("unchecked")
    static List<Object> cards(String coll, String limit, Map<String, Object> user) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> c : Server.coll(coll)) {
            Map<String, Object> card = new LinkedHashMap<>(c), texts = (Map<String, Object>) card.remove("count");
            if (texts != null) {
                int n = 0;
                for (Map<String, Object> rec : Server.coll(String.valueOf(c.get("target"))))
                    if (!rec.containsKey("user_id") || user != null && owns(rec, user)) n++;
                Map<String, Object> data = new LinkedHashMap<>((Map<String, Object>) c.getOrDefault("data", Map.of()));
                data.put("homeMessage", String.format(String.valueOf(texts.get(n == 1 ? "one" : "other")), n));
                card.put("data", data);
            }
            out.add(card);
        }
        return limit == null || limit.isEmpty() ? out : out.subList(0, Math.min(out.size(), Integer.parseInt(limit)));
    }

    /** Each player of players_string who pays (paids_string, same order) owes the category's card_ or cash_ price
     *  (is_cc_selected), its membership or regular one (membership_string); the total adds them up. */
    static Map<String, Object> price(Map<String, Object> prices, Map<String, String> params) {
        String[] ids = params.getOrDefault("players_string", "").split(","), member = params.getOrDefault("membership_string", "").split(","),
                pays = params.getOrDefault("paids_string", "").split(",");
        String way = "1".equals(params.get("is_cc_selected")) ? "card_" : "cash_";
        Map<String, Object> amounts = new LinkedHashMap<>();
        double total = 0;
        for (int i = 0; i < ids.length; i++) {
            if (ids[i].isBlank() || i >= pays.length || !"1".equals(pays[i].trim())) continue;
            Object p = prices.get(way + (i < member.length && "1".equals(member[i].trim()) ? "membership" : "regular"));
            if (!(p instanceof Number)) throw new NoSuchElementException();
            amounts.put(ids[i].trim(), money(((Number) p).doubleValue()));
            total += ((Number) p).doubleValue();
        }
        return new LinkedHashMap<>(Map.of("total", money(total), "amounts", amounts));
    }

    /** 25 as "25", 12.5 as "12.50". */
    static String money(double v) {
        return v == Math.rint(v) ? String.valueOf((long) v) : String.format(Locale.ROOT, "%.2f", v);
    }

    /** A match as the app reads it: the sets each team won (r1, r2), the set last scored and, from them, its status. */
    static Map<String, Object> match(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        int[] won = new int[3];
        int current = 0;
        for (int s = 1; s <= 3; s++) {
            Object a = m.get("team1_set" + s), b = m.get("team2_set" + s);
            if (!(a instanceof Number) || !(b instanceof Number)) continue;
            current = s;
            won[winner(((Number) a).intValue(), ((Number) b).intValue())]++;
        }
        out.put("r1", won[1]);
        out.put("r2", won[2]);
        if (current > 0) out.put("current_set", current);
        if (won[1] == 2 || won[2] == 2 || Server.same(m.get("team1_presented"), 2) || Server.same(m.get("team2_presented"), 2))
            out.put("status", 2);               // finished: two sets won, or a walkover
        else if (current > 0) out.put("status", 1);   // playing
        return out;
    }

    /** The team (1, 2; 0: undecided) that won a set, by the editor's rule: 6 against at most 4, or 7 against 5 or more. */
    static int winner(int a, int b) {
        if (a == 6 && b <= 4 || a == 7 && b >= 5) return 1;
        if (b == 6 && a <= 4 || b == 7 && a >= 5) return 2;
        return 0;
    }

    /** The result a request sends (sets, walkovers) replaces the stored one; a request without one (a release) leaves it. */
    static void score(Map<String, Object> m, Map<String, String> params) {
        if (params.containsKey("court")) m.put("custom_court", Server.value(params.get("court")));
        List<String> sets = new ArrayList<>();
        for (int t = 1; t <= 2; t++) for (int s = 1; s <= 3; s++) sets.add("team" + t + "_set" + s);
        if (sets.stream().noneMatch(params::containsKey) && !params.containsKey("wo_1") && !params.containsKey("wo_2")) return;
        for (String f : sets) if (params.containsKey(f)) m.put(f, Server.value(params.get(f))); else m.remove(f);
        for (int t = 1; t <= 2; t++) m.put("team" + t + "_presented", "1".equals(params.get("wo_" + t)) ? 2 : 1);   // 2: did not show up
    }

    /** A copy of a record whose "matches" lists of ids hold those matches of the matches store, each with its group's progress;
     *  its "clash" gets the score its matches give; its "clashes" ids, those clashes of clash_matches; its "match_id" (a final),
     *  that match's category and its teams as winners and loosers. */
    @SuppressWarnings("unchecked")
    static Object filled(Object o) {
        if (o instanceof List) return new ArrayList<>(((List<Object>) o).stream().map(Competitions::filled).toList());
        if (!(o instanceof Map)) return o;
        Map<String, Object> out = new LinkedHashMap<>();
        ((Map<String, Object>) o).forEach((k, v) -> out.put(k, filled(v)));
        if (out.get("matches") instanceof List) {
            List<Object> ms = new ArrayList<>();
            for (Object id : (List<Object>) out.get("matches")) if (byId("matches", id) != null) ms.add(match(byId("matches", id)));
            out.put("matches", ms);
            out.put("progress", done(ms));
            if (out.get("clash") instanceof Map) {      // a clash: the matches each team won, how many are decided, its status
                Map<String, Object> c = new LinkedHashMap<>((Map<String, Object>) out.get("clash"));
                int[] won = new int[3];
                for (Object m : ms) won[wonBy((Map<String, Object>) m)]++;
                c.put("local_score", won[1]);
                c.put("away_score", won[2]);
                c.put("progress", (won[1] + won[2]) + "/" + ms.size());
                c.put("status", !ms.isEmpty() && won[0] == 0 ? 2 : won[0] < ms.size() || ms.stream().anyMatch(m -> Server.same(((Map<?, ?>) m).get("status"), 1)) ? 1 : 0);
                out.put("clash", c);
            }
        }
        if (out.get("clashes") instanceof List) {
            List<Object> cs = new ArrayList<>();
            for (Object id : (List<Object>) out.get("clashes")) cs.addAll(clashes(id));
            out.put("clashes", cs);
            out.put("progress", done(cs));
        }
        Map<String, Object> fin = byId("matches", out.get("match_id"));
        if (fin != null) {
            int w = wonBy(match(fin));
            out.putIfAbsent("category", fin.get("category"));
            if (w > 0) out.put("winners", fin.get("team" + w));
            if (w > 0) out.put("loosers", fin.get("team" + (3 - w)));
        }
        return out;
    }

    /** A copy of an appearance with the score and status of what it is: a clash (competition type 5) as its matches give them
     *  (filled), else the match of its id, by the sets each team won; without one, as stored. */
    static Map<String, Object> played(Map<String, Object> a) {
        Map<String, Object> out = new LinkedHashMap<>(a), m;
        if (Server.same(Server.path(a, "competition.type"), 5)) {
            for (Object clash : a.get("id") == null ? List.of() : clashes(a.get("id")))
                if (Server.path(clash, "status") != null) for (String f : new String[]{"local_score", "away_score", "status"}) out.put(f, Server.path(clash, f));
        } else if ((m = byId("matches", a.get("id"))) != null) {
            Map<String, Object> scored = match(m);
            out.put("local_score", scored.get("r1"));
            out.put("away_score", scored.get("r2"));
            out.put("status", scored.get("status"));
        }
        return out;
    }

    /** The clash of that id (clash_matches), scored from its matches. */
    static List<Object> clashes(Object id) {
        return Server.select("clash_matches", Map.of("clash_id", id)).stream().<Object>map(c -> ((Map<?, ?>) filled(c)).get("clash")).toList();
    }

    /** The share of the matches (clashes) that are finished. */
    static double done(List<Object> l) {
        return l.isEmpty() ? 0.0 : l.stream().filter(x -> Server.same(((Map<?, ?>) x).get("status"), 2)).count() / (double) l.size();
    }

    /** The team (1, 2; 0: none yet) that won a match as match() gives it: two sets, or the rival did not show up. */
    static int wonBy(Map<String, Object> m) {
        for (int t = 1; t <= 2; t++) if (Server.same(m.get("r" + t), 2) || Server.same(m.get("team" + (3 - t) + "_presented"), 2)) return t;
        return 0;
    }

    /** A copy of a category's results whose groups keep only the matches (ids), or clashes (by their clash_matches round_name),
     *  of the round rounds[i]; groups left empty go. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> inRound(Map<String, Object> res, int i) {
        List<Object> rounds = res.get("rounds") instanceof List ? (List<Object>) res.get("rounds") : List.of(), groups = new ArrayList<>();
        Object name = i >= 0 && i < rounds.size() ? rounds.get(i) : "";
        for (Object g : res.get("groups") instanceof List ? (List<Object>) res.get("groups") : List.of()) {
            Map<String, Object> group = new LinkedHashMap<>((Map<String, Object>) g);
            group.computeIfPresent("matches", (k, l) -> ((List<Object>) l).stream().filter(id -> Server.same(Server.path(byId("matches", id), "round"), name)).toList());
            group.computeIfPresent("clashes", (k, l) -> ((List<Object>) l).stream().filter(id -> !Server.select("clash_matches", Map.of("clash_id", id, "round_name", name)).isEmpty()).toList());
            if (Stream.of("matches", "clashes").anyMatch(f -> group.get(f) instanceof List && !((List<?>) group.get(f)).isEmpty())) groups.add(group);
        }
        Map<String, Object> out = new LinkedHashMap<>(res);
        out.put("groups", groups);
        return out;
    }

    /** Stores a new record with its payment page (page=field:base), which names it: base?order=id. */
    static Map<String, Object> order(Server.Route r, Map<String, Object> o) {
        o.put(r.idField, Server.nextId(Server.coll(r.coll), r.idField));
        String[] page = r.opts.get("page").split(":", 2);
        o.put(page[0], page[1] + "?order=" + o.get(r.idField));
        Server.coll(r.coll).add(o);
        return o;
    }

    /** The id of the user who holds the licence. */
    static Object licensed(String licence) {
        return Server.one("users", Collections.singletonMap("license", licence)).get("id");
    }

    /** A refusal, with the reason the app shows. */
    static final class Refused extends NoSuchElementException {
        Refused(String why) { super(why); }
    }

    /** The weekday of a "yyyy-MM-dd..." date, 1 (Monday) to 7, as the monitor's hours keep it. */
    static String weekday(String date) {
        return String.valueOf(LocalDate.parse(date.substring(0, 10)).getDayOfWeek().getValue());
    }

    /** Whether the record (an inscription) is the user's: theirs (user_id) or their partner's (partner_id). */
    static boolean owns(Map<String, Object> rec, Map<String, Object> user) {
        return Server.same(rec.get("user_id"), user.get("id")) || Server.same(rec.get("partner_id"), user.get("id"));
    }

    static Map<String, Object> mine(Map<String, Object> user) {
        List<Object> tournaments = new ArrayList<>(), leagues = new ArrayList<>(), pulls = new ArrayList<>();
        for (Map<String, Object> i : Server.coll("inscriptions")) {
            if (!owns(i, user)) continue;
            boolean own = Server.same(i.get("user_id"), user.get("id"));
            Map<String, Object> c = byId("tournaments", i.get("competition_id"));
            List<Object> kind = c != null ? tournaments : leagues;
            if (c == null && (c = byId("leagues", i.get("competition_id"))) == null) continue;
            Map<String, Object> row = new LinkedHashMap<>(i);
            row.put("competition", c);
            row.put("competition_category_id", i.get("category_id"));
            row.put("category", byId("categories", i.get("category_id")));
            Object other = i.get("other_players") instanceof List && !((List<?>) i.get("other_players")).isEmpty()   // a card enrolment names them so
                    ? Server.path(((List<?>) i.get("other_players")).get(0), "idPlayer") : null;
            Map<String, Object> partner = user(own ? i.getOrDefault("partner_id", other) : i.get("user_id"));
            if (partner != null) row.put("partner", person(partner));
            Map<String, Object> team = byId("teams", i.get("team_id"));
            row.put("team", team != null ? team : new LinkedHashMap<>(Map.of("id", i.get("id"))));
            kind.add(row);
        }
        for (Map<String, Object> m : Server.coll("pull_inscriptions")) {
            Map<String, Object> p = byId("pulls", m.get("pull_id"));
            if (p != null && member(m, user) != null) pulls.add(pull(p, user));
        }
        return new LinkedHashMap<>(Map.of("tournaments", tournaments, "leagues", leagues, "pulls", pulls));
    }

    static Map<String, Object> pull(Map<String, Object> p, Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>(p), m = members(p.get("id"));
        out.put("enrolled", user != null && member(m, user) != null);
        out.put("inscribed_players", list(m, "inscribed").size());
        return out;
    }

    /** The pull's members record (inscribed and wait list), a new one if it has none yet. */
    static Map<String, Object> members(Object pullId) {
        for (Map<String, Object> m : Server.coll("pull_inscriptions")) if (Server.same(m.get("pull_id"), pullId)) return m;
        Map<String, Object> m = new LinkedHashMap<>(Map.of("pull_id", pullId));
        Map<String, Object> p = byId("pulls", pullId);
        if (p == null) throw new NoSuchElementException();
        Object monitor = p.get("monitor");
        if (monitor instanceof Map) m.put("monitor_id", ((Map<?, ?>) monitor).get("id"));
        Server.coll("pull_inscriptions").add(m);
        return m;
    }

    static Object member(Map<String, Object> m, Map<String, Object> user) {
        for (String l : new String[]{"inscribed", "wait_list"})
            for (Object x : list(m, l))
                if (x instanceof Map && Server.same(((Map<?, ?>) x).get("player_id"), user.getOrDefault("player_id", user.get("id")))) return x;
        return null;
    }

    /** The team of the clash (local or away) that has the user among its players. */
    static Object teamIn(Object clashId, Map<String, Object> user) {
        for (Map<String, Object> c : Server.coll("clash_matches")) {
            if (!Server.same(c.get("clash_id"), clashId) || !(c.get("clash") instanceof Map)) continue;
            for (String side : new String[]{"local_team", "away_team"}) {
                Object t = ((Map<?, ?>) c.get("clash")).get(side);
                Object players = t instanceof Map ? ((Map<?, ?>) t).get("players") : null;
                if (players instanceof List) for (Object p : (List<?>) players)
                    if (Server.same(Server.path(p, "player.id"), user.get("id")) || Server.same(Server.path(p, "id"), user.get("id"))) return ((Map<?, ?>) t).get("id");
            }
        }
        throw new NoSuchElementException();
    }

    /** A user as the app's lists show one (no hash, e-mail or password). */
    static Map<String, Object> person(Map<String, Object> u) {
        Map<String, Object> p = new LinkedHashMap<>();
        for (String f : new String[]{"id", "player_id", "name", "surname", "url", "category"}) if (u.containsKey(f)) p.put(f, u.get(f));
        p.putIfAbsent("player_id", u.get("id"));
        return p;
    }

    static Map<String, Object> user(Object id) { return byId("users", id); }

    static Map<String, Object> byId(String coll, Object id) {
        if (id == null) return null;
        for (Map<String, Object> e : Server.coll(coll)) if (Server.same(e.get("id"), id)) return e;
        return null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> list(Map<String, Object> m, String field) {
        if (!(m.get(field) instanceof List)) m.put(field, new ArrayList<>());
        return (List<Object>) m.get(field);
    }

    static Map<String, Object> need(Map<String, Object> user) {
        if (user == null) throw new NoSuchElementException();
        return user;
    }
}
