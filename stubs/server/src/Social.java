// Stand-in server for tests and the start script (not part of the app): the social API's ops that
// change a group's members or a match's teams, and the match lists read with the criteria the app
// sends (QueryEventsParam, or the form fields of get-events/ and get-challenges/). Each op works on
// the store of Server.db, as Routes.TABLE names it.
import java.util.*;

final class Social {
    @SuppressWarnings("unchecked")
    static Object run(Server.Route r, Map<String, String> pv, Map<String, String> params) {
        Map<String, Object> user = Server.user(params);
        switch (r.op) {
            case "reply": {                     // confirm=1: the user's invitation becomes a membership; 0: it is dropped
                Map<String, Object> g = Server.one(r.coll, Server.criteria(r, pv, params));
                Map<String, Object> me = member(g, user);
                if ("1".equals(params.get("confirm"))) me.put("state", 2L);
                else players(g).remove(me);
                return g;
            }
            case "quit": {                      // the user leaves the group
                Map<String, Object> g = Server.one(r.coll, Server.criteria(r, pv, params));
                players(g).remove(member(g, user));
                return g;
            }
            case "group": {                     // a new group: the user as its owner, the members sent as invited
                Map<String, Object> g = new LinkedHashMap<>();
                g.put(r.idField, Server.nextId(Server.coll(r.coll), r.idField));
                g.put("nameGroup", params.getOrDefault("nameGroup", ""));
                g.put("descriptionGroup", params.getOrDefault("descriptionGroup", ""));
                g.put("pathGroup", params.getOrDefault("image", ""));
                g.put("deleted", 0L);
                g.put("players", new ArrayList<>());
                join(g, user, 1, 2);
                invite(g, params);
                Server.coll(r.coll).add(g);
                return g;
            }
            case "members": {                   // the members sent join the group as invited
                Map<String, Object> g = Server.one(r.coll, Server.criteria(r, pv, params));
                invite(g, params);
                return g;
            }
            case "image": {                     // the image sent becomes the group's: answers its path
                Map<String, Object> g = Server.one(r.coll, Server.criteria(r, pv, params));
                if (!params.containsKey("image")) throw new NoSuchElementException();
                g.put("pathGroup", params.get("image"));
                return g.get("pathGroup");
            }
            case "ban":                         // codeconfig names the membership removed (marked deleted, as the app reads it)
            case "role": {                      // codeconfig names the membership and the role it gets
                Map<?, ?> cfg = (Map<?, ?>) Params.decode(params.getOrDefault("codeconfig", ""));
                if (cfg == null) throw new NoSuchElementException();
                Object id = cfg.get(r.op.equals("ban") ? "bannedIdGroupRSSPlayer" : "targetIdGroupRSSPlayer");
                Map<String, Object> g = Server.one(r.coll, Collections.singletonMap("players.idGroupRSSPlayer", id));
                Map<String, Object> m = players(g).stream().filter(p -> Server.same(p.get("idGroupRSSPlayer"), id)).findFirst().get();
                if (r.op.equals("ban")) m.put("deleted", 1L);
                else m.put("role", Server.value(Server.text(cfg.get("role"))));
                return g;
            }
            case "event": {                     // a group match or challenge, new or edited (found by its id): its teams from the places sent
                List<Map<String, Object>> l = params.containsKey(r.idField) ? Server.select(r.coll, Collections.singletonMap(r.idField, params.get(r.idField))) : List.of();
                Map<String, Object> e = l.isEmpty() ? new LinkedHashMap<>() : l.get(0);
                Map<String, Object> f = Server.fields(r, pv, params);
                for (int i = 1; i <= 4; i++) f.remove("idGroupRSSPlayer" + i);
                e.putAll(f);
                if (l.isEmpty()) {
                    e.put(r.idField, Server.nextId(Server.coll(r.coll), r.idField));
                    e.put("uuid", UUID.randomUUID().toString());
                    e.put("idPlayer", user == null ? null : user.get("idPlayer"));
                    e.put("sets", new ArrayList<>());
                    Server.coll(r.coll).add(e);
                }
                if (e.get("idGroupRSS") == null) {       // a private or public match: its organiser plays in team 1
                    if (l.isEmpty() && user != null) entry(e, team(e, 1), user, null, 1);
                    team(e, 2);
                    return e;
                }
                Map<String, Object> g = Server.one("groups", Collections.singletonMap("idGroup", e.get("idGroupRSS")));
                List<Object> places = new ArrayList<>();
                for (int i = 1; i <= 4; i++) places.add(params.get("idGroupRSSPlayer" + i));
                if (places.get(0) == null && user != null) places.set(0, member(g, user).get("idGroupRSSPlayer"));  // a challenge: the user challenges
                for (int t = 1; t <= 2; t++) {
                    Map<String, Object> team = team(e, t);
                    List<Object> before = entries(team);
                    team.put("teamGroupPlayers", new ArrayList<>());
                    for (int i = 2 * t - 2; i < 2 * t; i++) {
                        Object id = places.get(i);
                        if (id == null || Server.text(id).isEmpty() || Server.text(id).equals("0")) continue;
                        Optional<Object> kept = before.stream().filter(x -> x instanceof Map && Server.same(((Map<?, ?>) x).get("idGroupRssPlayer"), id)).findFirst();
                        if (kept.isPresent()) { entries(team).add(kept.get()); continue; }   // an edit keeps who stays in the team
                        Map<String, Object> m = players(g).stream().filter(p -> Server.same(p.get("idGroupRSSPlayer"), id)).findFirst()
                                .orElseThrow(NoSuchElementException::new);
                        entry(e, team, m, null, user != null && Server.same(m.get("idPlayer"), user.get("idPlayer")) ? 1 : 0);
                    }
                }
                return e;
            }
            case "cut": {                       // the matching record removed: answers it
                Map<String, Object> e = Server.one(r.coll, Server.criteria(r, pv, params));
                Server.coll(r.coll).remove(e);
                return e;
            }
            case "enter": {                     // a player joins a team (by=param:source, source member, player or guest)
                Map<String, Object> crit = Server.criteria(r, pv, params);
                Map<String, Object> e = Server.one(r.coll, crit);
                Map<String, Object> team = params.containsKey("team") ? team(e, Integer.parseInt(params.get("team")))
                        : Server.deep(e, "uuidTeam", crit.get("**.uuidTeam"));
                String[] by = r.opts.get("by").split(":");
                Object id = params.get(by[0]);
                Map<String, Object> who, guest = null;
                if (by[1].equals("member")) {
                    Map<String, Object> g = Server.one("groups", Collections.singletonMap("idGroup", e.get("idGroupRSS")));
                    who = players(g).stream().filter(p -> Server.same(p.get("idGroupRSSPlayer"), id)).findFirst().orElseThrow(NoSuchElementException::new);
                } else if (by[1].equals("player")) who = Server.one("players", Collections.singletonMap("uuid", id));
                else { who = null; guest = Server.one("unregistered_players", Collections.singletonMap("uuid", id)); }
                boolean self = who != null && user != null && Server.same(who.get("idPlayer"), user.get("idPlayer"));
                boolean host = user != null && Server.same(e.get("idPlayer"), user.get("idPlayer")) || Server.same(e.get("autoInscription"), 1);
                entry(e, team, who, guest, (by[1].equals("member") ? self : host) ? 1 : 0);   // one signs oneself up; a request waits for the organiser
                return e;
            }
            case "drop": {                      // the team entry a "**.field" criterion names leaves the match
                Map<String, Object> crit = Server.criteria(r, pv, params);
                Map<String, Object> e = Server.one(r.coll, crit);
                boolean gone = false;
                for (Map.Entry<String, Object> c : crit.entrySet())
                    if (c.getKey().startsWith("**."))
                        for (int t = 1; t <= 2; t++)
                            gone |= entries(team(e, t)).removeIf(x -> x instanceof Map && Server.same(((Map<?, ?>) x).get(c.getKey().substring(3)), c.getValue()));
                if (!gone) throw new NoSuchElementException();
                return e;
            }
            case "mark": {                      // the route's values (v=) set on the record, or at=@ on the node a "**." criterion found
                Map<String, Object> crit = Server.criteria(r, pv, params);
                Map<String, Object> e = Server.one(r.coll, crit), node = e;
                if (r.opts.containsKey("at"))
                    for (Map.Entry<String, Object> c : crit.entrySet())
                        if (c.getKey().startsWith("**.")) node = Server.deep(e, c.getKey().substring(3), c.getValue());
                for (String fv : r.opts.get("v").split(",")) node.put(fv.split(":")[0], Server.value(fv.split(":", 2)[1]));
                return e;
            }
            case "say": {                       // a message sent: stored with its time, type (2 with a picture), sender and ids
                if (user == null) throw new NoSuchElementException();
                Map<String, Object> m = Server.fields(r, pv, params);
                if (given(Server.text(m.get("idgroup"))))          // a group's chat: the sender's membership
                    m.put("idgroupPlayer", member(Server.one("groups", Collections.singletonMap("idGroup", m.get("idgroup"))), user).get("idGroupRSSPlayer"));
                m.putIfAbsent("id", UUID.randomUUID().toString());
                m.put("createAt", java.time.LocalDateTime.now(java.time.ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                m.put("type", given(Server.text(m.get("path"))) ? 2L : m.getOrDefault("type", 1L));
                m.put("idplayerDevice", user.get("idPlayerDevice"));
                m.put("player", profile(user));
                m.put("status", 2L);
                m.put("readers", new ArrayList<>(List.of(user.get("idPlayer"))));
                Server.coll(r.coll).add(m);
                return seen(m, user);
            }
            case "unread": {                    // the user's unread messages (that meet the criteria)
                if (user == null) throw new NoSuchElementException();
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> m : Server.select(r.coll, Server.criteria(r, pv, params))) if (unread(m, user)) out.add(seen(m, user));
                return out;
            }
            case "home": {                      // the social line of Home: the user's unread messages counted
                if (user == null) throw new NoSuchElementException();
                long n = Server.coll(r.coll).stream().filter(m -> unread(m, user)).count();
                return Map.of("message", n + (n == 1 ? " new message" : " new messages") + " in your groups");
            }
            case "read": {                      // the user has read the group's messages of the match sent (else of the group's own chat) up to the date sent
                if (user == null) throw new NoSuchElementException();
                String match = given(params.get("idMatch")) ? params.get("idMatch") : params.get("idChallenge"), date = params.get("date");
                for (Map<String, Object> m : Server.select(r.coll, Server.criteria(r, pv, params))) {
                    boolean ofMatch = Server.same(m.get("idmatchrss"), match) || Server.same(m.get("idchallenge"), match);
                    if ((given(match) ? !ofMatch : given(Server.text(m.get("idmatchrss")))) || given(date) && Server.text(m.get("createAt")).compareTo(date) >= 0) continue;
                    if (!readBy(m, user)) ((List<Object>) m.computeIfAbsent("readers", k -> new ArrayList<>())).add(user.get("idPlayer"));
                }
                return Boolean.TRUE;
            }
            case "result": {                    // the sets sent (numsets, t1setN, t2setN), proposed by the sender's team
                Map<String, Object> crit = Server.criteria(r, pv, params);
                Map<String, Object> e = Server.one(r.coll, crit);
                Object by = params.getOrDefault("uuidTeamGroupPlayer", params.get("idTeamGroupPlayer"));
                List<Object> sets = new ArrayList<>();
                for (int n = 1; n <= Integer.parseInt(params.getOrDefault("numsets", "0")); n++) {
                    Map<String, Object> s = new LinkedHashMap<>();
                    s.put("id", n);
                    s.put("idMatch", e.get("idMatchRSS"));
                    s.put("numberSet", n);
                    s.put("t1Set", Server.value(params.getOrDefault("t1set" + n, "0")));
                    s.put("t2Set", Server.value(params.getOrDefault("t2set" + n, "0")));
                    sets.add(s);
                }
                e.put("sets", sets);
                for (int t = 1; t <= 2; t++) {
                    boolean mine = entries(team(e, t)).stream().anyMatch(x -> x instanceof Map &&
                            (Server.same(((Map<?, ?>) x).get("idTeamGroupPlayer"), by) || Server.same(((Map<?, ?>) x).get("uuidTeamGroupPlayer"), by)));
                    e.put("confirmedResultTeam" + t, mine ? 1L : 0L);
                    e.put("presentedTeam" + t, Server.value(params.getOrDefault("presentedTeam" + t, "0")));
                }
                return e;
            }
            case "flip": {                      // to=field: a 0/1 field of the matching record turned over
                Map<String, Object> e = Server.one(r.coll, Server.criteria(r, pv, params));
                String f = r.opts.get("to");
                e.put(f, Server.same(e.get(f), 1) ? 0L : 1L);
                return e;
            }
            case "device": {                    // the user's own record (the uuid sent), else a new one named as the main user with that uuid;
                                                // answered with the name and lastname PlayerDevice reads (its namePlayer, lastNamePlayer)
                if (params.getOrDefault("uuid", "").isEmpty()) throw new NoSuchElementException();
                List<Map<String, Object>> l = Server.select(r.coll, Server.criteria(r, pv, params));
                Map<String, Object> p = l.isEmpty() ? Server.fields(r, pv, params) : l.get(0);
                if (l.isEmpty()) {
                    Map<String, Object> u = Server.select("users", Map.of("uuid", params.get("uuid"))).stream().findFirst().orElse(Map.of());
                    p.put(r.idField, Server.nextId(Server.coll(r.coll), r.idField));
                    p.put("idPlayerDevice", Server.nextId(Server.coll(r.coll), "idPlayerDevice"));
                    p.put("uuid", params.get("uuid"));
                    p.put("namePlayer", u.getOrDefault("name", ""));
                    p.put("lastNamePlayer", u.getOrDefault("surname", ""));
                    p.put("username", u.getOrDefault("username_social", ""));
                    p.put("path", "");
                    Server.coll(r.coll).add(p);
                }
                Map<String, Object> d = new LinkedHashMap<>(p);
                d.put("name", p.get("namePlayer"));
                d.put("lastname", p.get("lastNamePlayer"));
                return d;
            }
            case "suggest": {                   // players the user may add to the match: not the user, not already in it
                Map<String, Object> e = Server.one("events", Collections.singletonMap("uuid", params.get("uuidMatch")));
                List<Map<String, Object>> out = new ArrayList<>();
                for (Map<String, Object> p : Server.coll(r.coll))
                    if ((user == null || !Server.same(p.get("idPlayer"), user.get("idPlayer"))) && !in(e, p.get("idPlayer"))) out.add(p);
                return out;
            }
            case "days": {                      // the days of the matches that meet the criteria, with their count
                TreeMap<String, Integer> days = new TreeMap<>();
                for (Map<String, Object> e : matches(r, params, user)) days.merge(day(e), 1, Integer::sum);
                List<Map<String, Object>> out = new ArrayList<>();
                days.forEach((d, n) -> out.add(new LinkedHashMap<>(Map.of("day", d, "matches", String.valueOf(n)))));
                return out;
            }
            case "matches":                     // the matches that meet the criteria
                return matches(r, params, user);
            case "ranking":                     // a group's classification: its played matches (state 3, challenges aside) scored by its ranking_configurations
                return ranking(r, Server.criteria(r, pv, params));
            default:
                throw new IllegalStateException("unknown op " + r.op);
        }
    }

    /** The matches of coll that meet the route's criteria and the request's (t=types: those when none is sent). */
    static List<Map<String, Object>> matches(Server.Route r, Map<String, String> q, Map<String, Object> user) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Object> types = list(q.get("type")), states = list(q.getOrDefault("status", q.get("state")));
        if (types.isEmpty() && r.opts.containsKey("t")) types = list("[" + r.opts.get("t") + "]");
        String from = q.get("fromDate"), to = q.get("toDate"), day = q.getOrDefault("day", q.get("date"));
        String name = q.getOrDefault("playerName", q.get("text"));
        boolean mine = "1".equals(q.get("myMatches")) || "1".equals(q.get("own"));
        for (Map<String, Object> e : Server.select(r.coll, Server.criteria(r, Map.of(), q))) {
            if (!has(types, e.get("type")) || !has(states, e.get("state"))) continue;
            if (given(q.get("idGroup")) && !Server.same(e.get("idGroupRSS"), q.get("idGroup"))) continue;
            if (given(q.get("idClub")) && !Server.same(e.get("idClub"), q.get("idClub"))) continue;
            if (given(q.get("idCategory")) && !(e.get("category") instanceof Map && Server.same(((Map<?, ?>) e.get("category")).get("id"), q.get("idCategory")))) continue;
            Map<String, Object> club = Server.select("social_clubs", Collections.singletonMap("id", e.get("idClub"))).stream().findFirst().orElse(Map.of());
            if (given(q.get("idProvince")) && !Server.same(club.get("idProvince"), q.get("idProvince"))) continue;   // where the match's club is
            if (given(q.get("idCountry")) && !Server.same(club.get("idCountry"), q.get("idCountry"))) continue;
            if (given(from) && day(e).compareTo(from.substring(0, Math.min(10, from.length()))) < 0) continue;
            if (given(to) && day(e).compareTo(to.substring(0, Math.min(10, to.length()))) > 0) continue;
            if (given(day) && !day(e).equals(day.substring(0, Math.min(10, day.length())))) continue;
            if (mine && (user == null || !in(e, user.get("idPlayer")))) continue;
            if (given(name) && !named(e, name.toLowerCase())) continue;
            out.add(e);
        }
        out.sort(Comparator.comparing(e -> Server.text(e.get("dateMatch"))));
        return out;
    }

    /** The players of the group's played matches, each with its matches won, lost, walked over, games' difference (avg) and points; by points. */
    static List<Map<String, Object>> ranking(Server.Route r, Map<String, Object> crit) {
        Map<String, Object> cfg = Server.select("ranking_configurations", Collections.singletonMap("idGroup", crit.get("idGroupRSS")))
                .stream().findFirst().orElse(Map.of());
        Map<String, Map<String, Object>> rows = new LinkedHashMap<>();
        for (Map<String, Object> e : Server.select(r.coll, crit)) {
            if (!Server.same(e.get("state"), 3) || Server.same(e.get("type"), 2) || Server.same(e.get("cancel"), 1)) continue;
            long[] sets = new long[3], games = new long[3];
            for (Object s : e.get("sets") instanceof List ? (List<?>) e.get("sets") : List.of()) {
                if (!(s instanceof Map)) continue;
                long a = num(((Map<?, ?>) s).get("t1Set")), b = num(((Map<?, ?>) s).get("t2Set"));
                games[1] += a; games[2] += b;
                if (a != b) sets[a > b ? 1 : 2]++;
            }
            long p1 = num(e.get("presentedTeam1")), p2 = num(e.get("presentedTeam2"));
            int absent = p1 == 1 && p2 == 0 ? 2 : p2 == 1 && p1 == 0 ? 1 : 0;          // a team that did not turn up: a walkover
            int won = absent > 0 ? 3 - absent : num(e.get("teamWon")) == 1 || num(e.get("teamWon")) == 2 ? (int) num(e.get("teamWon"))
                    : sets[1] > sets[2] ? 1 : sets[2] > sets[1] ? 2 : 0;                    // 0: a tie
            for (int t = 1; t <= 2; t++)
                for (Object x : entries(team(e, t))) {
                    if (!(x instanceof Map) || ((Map<?, ?>) x).get("idPlayer") == null) continue;
                    Map<?, ?> p = ((Map<?, ?>) x).get("player") instanceof Map ? (Map<?, ?>) ((Map<?, ?>) x).get("player") : Map.of();
                    Map<String, Object> row = rows.computeIfAbsent(Server.text(((Map<?, ?>) x).get("idPlayer")), k -> {
                        Map<String, Object> n = new LinkedHashMap<>();
                        n.put("name", (Objects.toString(p.get("namePlayer"), "") + " " + Objects.toString(p.get("lastNamePlayer"), "")).trim());
                        n.put("photoUrl", Objects.toString(p.get("path"), ""));
                        for (String f : new String[]{"played", "wins", "lost", "wo", "avg", "pts"}) n.put(f, 0L);
                        return n;
                    });
                    row.merge("played", 1L, (a, b) -> (Long) a + (Long) b);
                    if (won != 0) row.merge(won == t ? "wins" : "lost", 1L, (a, b) -> (Long) a + (Long) b);
                    if (absent == t) row.merge("wo", 1L, (a, b) -> (Long) a + (Long) b);
                    row.merge("avg", games[t] - games[3 - t], (a, b) -> (Long) a + (Long) b);
                    row.merge("pts", num(cfg.get(won == t ? "ptnMatchWon" : won == 0 ? "ptnMatchTied" : absent == t ? "ptnMatchWO" : "ptnMatchLost")),
                            (a, b) -> (Long) a + (Long) b);
                }
        }
        List<Map<String, Object>> out = new ArrayList<>(rows.values());
        out.sort(Comparator.comparing((Map<String, Object> m) -> -(Long) m.get("pts")).thenComparing(m -> -(Long) m.get("avg")));
        for (int i = 0; i < out.size(); i++) out.get(i).put("position", (long) i + 1);
        return out;
    }

    /**
     * Each group answered as the request's user sees it: the user's mute flags (of the membership), its messages' last one
     * and the user's unread count; a list leaves out the groups the user was removed from.
     */
    @SuppressWarnings("unchecked")
    static Object mine(Object data, Map<String, Object> user) {
        if (user == null) return data;
        if (data instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) data)
                if (!(o instanceof Map) || players((Map<String, Object>) o).stream().noneMatch(p -> Server.same(p.get("idPlayer"), user.get("idPlayer")) && Server.same(p.get("deleted"), 1)))
                    out.add(mine(o, user));
            return out;
        }
        if (!(data instanceof Map)) return data;
        Map<String, Object> g = new LinkedHashMap<>((Map<String, Object>) data);
        players(g).stream().filter(p -> Server.same(p.get("idPlayer"), user.get("idPlayer"))).findFirst()
                .ifPresent(me -> { for (String f : new String[]{"muteGroup", "muteChallenge", "muteMatch"}) g.put(f, me.get(f)); });
        List<Map<String, Object>> chat = Server.select("messages", Collections.singletonMap("idgroup", g.get("idGroup")));
        chat.stream().max(Comparator.comparing(m -> Server.text(m.get("createAt")))).ifPresent(m -> {
            g.put("textLastMessage", m.get("textmessage"));
            g.put("typeLastMessage", m.get("type"));
            g.put("dateLastMessage", m.get("createAt"));
        });
        g.put("unreadMessages", chat.stream().filter(m -> unread(m, user)).count());
        return g;
    }

    /** Bookings.num, as a whole number. */
    static long num(Object o) {
        return Math.round(Bookings.num(o));
    }

    /** Whether the user is one of the message's readers. */
    static boolean readBy(Map<String, Object> m, Map<String, Object> user) {
        return Server.listed(m.get("readers"), user.get("idPlayer"));
    }

    /** A message of one of the user's groups, by someone else, that the user has not read. */
    static boolean unread(Map<String, Object> m, Map<String, Object> user) {
        Object me = user.get("idPlayer");
        boolean mine = Server.select("groups", Collections.singletonMap("idGroup", m.get("idgroup"))).stream()
                .anyMatch(g -> players(g).stream().anyMatch(p -> Server.same(p.get("idPlayer"), me) && !Server.same(p.get("deleted"), 1)));
        return mine && !(m.get("player") instanceof Map && Server.same(((Map<?, ?>) m.get("player")).get("idPlayer"), me))
                && !readBy(m, user);
    }

    /** The message as the user sees it: read (1) or not (0) by the user. */
    static Map<String, Object> seen(Map<String, Object> m, Map<String, Object> user) {
        Map<String, Object> out = new LinkedHashMap<>(m);
        out.remove("readers");
        out.put("read", readBy(m, user) ? 1L : 0L);
        return out;
    }

    static boolean given(String s) { return s != null && !s.isEmpty() && !s.equals("0") && !s.equals("null"); }

    static List<Object> list(String s) {
        if (!given(s)) return new ArrayList<>();
        Object v = Server.value(s);
        return v instanceof List ? (List<Object>) v : new ArrayList<>(List.of(v));
    }

    static boolean has(List<Object> wanted, Object v) { return wanted.isEmpty() || wanted.stream().anyMatch(w -> Server.same(w, v)); }

    static String day(Map<String, Object> e) {
        String d = Server.text(e.get("dateMatch"));
        return d.length() >= 10 ? d.substring(0, 10) : d;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> team(Map<String, Object> e, int n) {
        return (Map<String, Object>) e.computeIfAbsent("team" + n, k -> {
            Map<String, Object> t = new LinkedHashMap<>();
            t.put("idTeam", (e.get("idMatchRSS") instanceof Number ? ((Number) e.get("idMatchRSS")).longValue() : 0L) * 10 + n);
            t.put("uuidTeam", UUID.randomUUID().toString());
            t.put("idMatch", e.get("idMatchRSS"));
            t.put("teamGroupPlayers", new ArrayList<>());
            return t;
        });
    }

    @SuppressWarnings("unchecked")
    static List<Object> entries(Map<String, Object> team) {
        return (List<Object>) team.computeIfAbsent("teamGroupPlayers", k -> new ArrayList<>());
    }

    /** Whether the player plays in the match. */
    static boolean in(Map<String, Object> e, Object idPlayer) {
        for (int t = 1; t <= 2; t++)
            for (Object x : entries(team(e, t)))
                if (x instanceof Map && Server.same(((Map<?, ?>) x).get("idPlayer"), idPlayer)) return true;
        return false;
    }

    static boolean named(Map<String, Object> e, String part) {
        for (int t = 1; t <= 2; t++)
            for (Object x : entries(team(e, t)))
                if (x instanceof Map && ((Map<?, ?>) x).get("player") instanceof Map) {
                    Map<?, ?> p = (Map<?, ?>) ((Map<?, ?>) x).get("player");
                    if ((p.get("namePlayer") + " " + p.get("lastNamePlayer")).toLowerCase().contains(part)) return true;
                }
        return false;
    }

    /** A new team entry: a group member (m, with its membership id), a player, or an unregistered player (guest). */
    static void entry(Map<String, Object> e, Map<String, Object> team, Map<String, Object> m, Map<String, Object> guest, int confirmed) {
        List<Map<?, ?>> all = new ArrayList<>();
        for (Map<String, Object> y : Server.coll("events"))
            for (int t = 1; t <= 2; t++)
                for (Object z : entries(team(y, t))) if (z instanceof Map) all.add((Map<?, ?>) z);
        Map<String, Object> x = new LinkedHashMap<>();
        x.put("idTeamGroupPlayer", Server.nextId(all, "idTeamGroupPlayer"));
        x.put("idTeam", team.get("idTeam"));
        x.put("idGroupRssPlayer", m == null ? null : m.get("idGroupRSSPlayer"));
        x.put("idPlayer", m == null ? null : m.get("idPlayer"));
        x.put("confirmed", (long) confirmed);
        x.put("challenged", 0L);
        x.put("couple", 0L);
        x.put("idMatch", e.get("idMatchRSS"));
        x.put("uuidTeamGroupPlayer", UUID.randomUUID().toString());
        if (m != null) x.put("player", profile(m));
        if (guest != null) x.put("playerUnregistered", guest);
        x.put("colorInTeam", 0L);
        entries(team).add(x);
    }

    /** A player's profile, as Player reads it. */
    static Map<String, Object> profile(Map<String, Object> p) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String k : new String[]{"uuid", "idPlayer", "namePlayer", "lastNamePlayer", "username", "path", "saved", "heightImage", "widthImage"})
            out.put(k, p.get(k));
        return out;
    }

    @SuppressWarnings("unchecked")
    static List<Map<String, Object>> players(Map<String, Object> g) {
        return (List<Map<String, Object>>) g.computeIfAbsent("players", k -> new ArrayList<>());
    }

    /** The user's membership of the group. */
    static Map<String, Object> member(Map<String, Object> g, Map<String, Object> user) {
        if (user == null) throw new NoSuchElementException();
        return players(g).stream().filter(p -> Server.same(p.get("idPlayer"), user.get("idPlayer")) && !Server.same(p.get("deleted"), 1)).findFirst()
                .orElseThrow(NoSuchElementException::new);
    }

    /** idsPlayers[i] of the request: each player not yet in the group joins it (one removed comes back), invited (state 1). */
    static void invite(Map<String, Object> g, Map<String, String> params) {
        for (int i = 0; params.containsKey("idsPlayers[" + i + "]"); i++) {
            String id = params.get("idsPlayers[" + i + "]");
            Optional<Map<String, Object>> was = players(g).stream().filter(p -> Server.same(p.get("idPlayer"), id)).findFirst();
            if (was.isPresent() && Server.same(was.get().get("deleted"), 1)) { was.get().put("deleted", 0L); was.get().put("state", 1L); }
            if (was.isPresent()) continue;
            join(g, Server.one("players", Collections.singletonMap("idPlayer", id)), 0, 1);
        }
    }

    /** The player becomes a member of the group (owner 1: its creator and administrator). */
    static void join(Map<String, Object> g, Map<String, Object> player, int owner, int state) {
        if (player == null) throw new NoSuchElementException();
        List<Map<String, Object>> groups = new ArrayList<>(Server.coll("groups")), all = new ArrayList<>();
        groups.add(g);                              // a new group is not stored yet
        for (Map<String, Object> x : groups) all.addAll(players(x));
        Map<String, Object> m = profile(player);
        m.put("idGroupRSSPlayer", Server.nextId(all, "idGroupRSSPlayer"));
        m.put("idgroup", g.get("idGroup"));
        m.put("deleted", 0L);
        m.put("muteChallenge", 0L);
        m.put("muteGroup", 0L);
        m.put("muteMatch", 0L);
        m.put("owner", (long) owner);
        m.put("rankingPosition", (long) players(g).size() + 1);
        m.put("role", (long) owner);
        m.put("state", (long) state);
        players(g).add(m);
    }
}
