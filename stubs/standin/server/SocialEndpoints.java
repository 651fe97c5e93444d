package standin.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the app's own server (see StandInServer): the social calls of the
 * "cwbizchat/" family (app/config/ApiUrls): posts with their pictures, likes and remarks, people
 * lists and search, visitors, follows, the blacklist, hot searches and services. Lists come in
 * pages of ten (pageNumber from 1); changes need the caller's uid and token.
 */
final class SocialEndpoints implements StandInServer.Endpoints {
    private static final String CHAT = ChatEndpoints.CHAT;
    static final int PAGE = 10;

    private static final class Post {
        int id;
        int creatorId;
        int type;
        String desc;
        String location;
        String lang;
        final List<String> imgs = new ArrayList<>();
        final long createTime = System.currentTimeMillis();
        /** uid to time liked, in liking order. */
        final Map<Integer, Long> likes = new LinkedHashMap<>();
        final List<Object[]> remarks = new ArrayList<>();
    }

    private final Map<Integer, Post> posts = new ConcurrentHashMap<>();
    private final AtomicInteger ids = new AtomicInteger();
    /** uid to (followed uid to time). */
    private final Map<Integer, Map<Integer, Long>> follows = new ConcurrentHashMap<>();
    /** uid to (blocked uid to time). */
    private final Map<Integer, Map<Integer, Long>> blocks = new ConcurrentHashMap<>();
    /** uid to (visitor uid to last visit). */
    private final Map<Integer, Map<Integer, Long>> visitors = new ConcurrentHashMap<>();
    private final Map<String, Integer> searches = new ConcurrentHashMap<>();

    @Override
    public void addTo(StandInServer server) {
        Accounts accounts = server.accounts;
        // type 1: posts, 2: needs, 3: products
        StandInServer.Handler publish = call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            Post post = new Post();
            post.desc = call.param("postlogDesc", "");
            for (String img : call.param("imgs", "").split(",")) if (!img.trim().isEmpty()) post.imgs.add(img.trim());
            if (post.desc.isEmpty() && post.imgs.isEmpty()) return Reply.fail("Nothing to publish");
            post.id = ids.incrementAndGet();
            post.creatorId = me.uid;
            post.type = call.intParam("type", 1);
            post.location = call.param("location", "");
            post.lang = call.param("lang", "");
            posts.put(post.id, post);
            return Reply.ok(Json.obj("postlogId", post.id), "Published");
        };
        server.route(CHAT + "bizsv3/postlog/save", publish);
        server.route(CHAT + "bizs/postlog/save", publish);
        StandInServer.Handler list = call -> {
            String filter = call.param("filter", "").toLowerCase();
            if (!filter.isEmpty()) searches.merge(filter, 1, Integer::sum);
            int type = call.intParam("type", 0);
            List<Post> found = new ArrayList<>();
            for (Post p : posts.values()) {
                if ((type == 0 || p.type == type) && (filter.isEmpty() || p.desc.toLowerCase().contains(filter))) found.add(p);
            }
            return Reply.ok(page(call, newestFirst(found), p -> post(accounts, p)));
        };
        server.route(CHAT + "bizsv3/postlog", list);
        server.route(CHAT + "bizs/postlog", list);
        server.route(CHAT + "bizs/filterDonamic", list);
        server.route(CHAT + "bizs/myDonamic", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            return Reply.ok(page(call, postsOf(me.uid), p -> post(accounts, p)));
        });
        server.route(CHAT + "bizs/taDonamic", call ->
                Reply.ok(page(call, postsOf(call.intParam("userId", 0)), p -> post(accounts, p))));
        // the post as JSON text: the detail screen parses data.toString()
        server.route(CHAT + "bizs/postlog/detail", call -> {
            Post p = posts.get(call.intParam("postlogId", 0));
            return p == null ? Reply.fail("This post has been deleted") : Reply.ok(Json.write(post(accounts, p)));
        });
        server.route(CHAT + "bizsv3/postlog/delete", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            Post p = posts.get(call.intParam("postlogId", 0));
            if (p == null || p.creatorId != me.uid) return Reply.fail("Not your post");
            posts.remove(p.id);
            return Reply.ok("ok");
        });
        server.route(CHAT + "bizs/postlog/optin", call -> like(accounts, call, true));
        server.route(CHAT + "bizs/postlog/unoptin", call -> like(accounts, call, false));
        server.route(CHAT + "bizs/postlog/remark", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            Post p = posts.get(call.intParam("postlogId", 0));
            if (p == null) return Reply.fail("This post has been deleted");
            if (Accounts.empty(call.param("remark"))) return Reply.fail("The remark is empty");
            synchronized (p) {
                p.remarks.add(new Object[]{p.remarks.size() + 1, me.uid, call.param("remark")});
            }
            return Reply.ok(null, "Sent");
        });

        // people: every account but the caller's; keywords search names, introductions, companies
        StandInServer.Handler people = call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            String keywords = call.param("keywords", "").toLowerCase();
            if (!keywords.isEmpty()) searches.merge(keywords, 1, Integer::sum);
            String kind = call.path.substring(call.path.lastIndexOf('/') + 1);
            List<Accounts.Account> found = new ArrayList<>();
            for (Accounts.Account a : accounts.all()) {
                if (me != null && a.uid == me.uid) continue;
                boolean chinese = chinese(a);
                if (kind.equals("chinese") && !(chinese && !abroad(a))) continue;
                if (kind.equals("overseasChinese") && !(chinese && abroad(a))) continue;
                if (kind.equals("foreigners") && chinese) continue;
                if (!keywords.isEmpty() && !(text(a, "username") + " " + text(a, "selfIntro") + " " + text(a, "companyName"))
                        .toLowerCase().contains(keywords)) continue;
                found.add(a);
            }
            found.sort((x, y) -> distance(me, x) != distance(me, y) ? Double.compare(distance(me, x), distance(me, y)) : y.uid - x.uid);
            return Reply.ok(page(call, found, a -> person(me, a, 0)));
        };
        for (String kind : new String[]{"bizs/mr1v3", "bizs/mr1", "bizs/foreigners", "bizs/overseasChinese",
                "bizs/chinese", "bizs/nearbyv3", "bizs/nearby"}) {
            server.route(CHAT + kind, people);
        }
        server.route(CHAT + "bizs/visitor", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            List<Map.Entry<Integer, Long>> seen = new ArrayList<>(visitors.getOrDefault(me.uid, Collections.emptyMap()).entrySet());
            seen.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
            List<Map.Entry<Integer, Long>> known = new ArrayList<>();
            for (Map.Entry<Integer, Long> v : seen) if (accounts.get(v.getKey()) != null) known.add(v);
            return Reply.ok(page(call, known, v -> person(me, accounts.get(v.getKey()), v.getValue())));
        });
        // a profile seen by a logged-in user counts as a visit
        server.route(CHAT + "bizs/personal/info", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            Accounts.Account account = accounts.find(call.param("userId", call.param("uid")));
            if (account == null) return Reply.fail("No such user");
            if (me != null && me.uid != account.uid) {
                visitors.computeIfAbsent(account.uid, k -> new ConcurrentHashMap<>()).put(me.uid, System.currentTimeMillis());
            }
            return Reply.ok(AccountEndpoints.user(account));
        });

        server.route(CHAT + "bizs/person/favorite", call -> relate(accounts, call, follows, true));
        server.route(CHAT + "bizs/person/unfavorite", call -> relate(accounts, call, follows, false));
        server.route(CHAT + "bizs/person/qfavorite", call -> related(accounts, call, follows));
        server.route(CHAT + "bizs/person/concerned", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            return Reply.ok(page(call, relations(accounts, follows, me), e -> {
                Map<String, Object> user = AccountEndpoints.user(accounts.get(e.getKey()));
                return Json.obj("id", e.getKey(), "mylikeId", e.getKey(), "userId", e.getKey(), "username", user.get("username"),
                        "avatar", user.get("avatarUrl"), "photo", user.get("avatar"), "nationality", user.get("nationality"),
                        "selfIntro", user.get("selfIntro"), "lang", user.get("lang"), "companyName", user.get("companyName"),
                        "createTime", e.getValue());
            }));
        });
        server.route(CHAT + "bizs/bl/add", call -> relate(accounts, call, blocks, true));
        server.route(CHAT + "bizs/bl/delete", call -> relate(accounts, call, blocks, false));
        server.route(CHAT + "bizs/bl/q", call -> related(accounts, call, blocks));
        server.route(CHAT + "bizs/bl/list", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            return Reply.ok(page(call, relations(accounts, blocks, me), e -> {
                Map<String, Object> user = AccountEndpoints.user(accounts.get(e.getKey()));
                return Json.obj("id", e.getKey(), "userId", me.uid, "blackId", e.getKey(), "username", user.get("username"),
                        "photo", user.get("avatar"), "nationality", user.get("nationality"), "selfIntro", user.get("selfIntro"),
                        "companyName", user.get("companyName"), "isVip", 0);
            }));
        });
        // the ten most searched words
        server.route(CHAT + "bizsv3/hotsearch", call -> {
            List<Map.Entry<String, Integer>> all = new ArrayList<>(searches.entrySet());
            all.sort((x, y) -> y.getValue() - x.getValue());
            List<Object> words = new ArrayList<>();
            for (int i = 0; i < Math.min(10, all.size()); i++) words.add(all.get(i).getKey());
            return Reply.ok(words);
        });
        // services are offered through the web pages of the real service; the shipped ones stand for them
        server.route(CHAT + "bizs/r/service", call -> Reply.ok(page(call, MeetEndpoints.rows(server, "social/services.txt"),
                r -> Json.obj("serviceId", Integer.parseInt(r[0]), "serviceTitle", r[1], "serviceType", r[2], "serviceProvidedRegion", r[3],
                        "servicePriceMin", Integer.parseInt(r[4]), "servicePriceMax", Integer.parseInt(r[5]), "servicePriceUnit", r[6],
                        "serviceProvidedWay", Integer.parseInt(r[7]), "identityName", r[8]))));
    }

    private Reply like(Accounts accounts, Call call, boolean like) {
        Accounts.Account me = ChatEndpoints.session(accounts, call);
        if (me == null) return Reply.denied();
        Post p = posts.get(call.intParam("postlogId", 0));
        if (p == null) return Reply.fail("This post has been deleted");
        synchronized (p) {
            if (like) p.likes.putIfAbsent(me.uid, System.currentTimeMillis());
            else p.likes.remove(me.uid);
        }
        return Reply.ok(Json.obj("postlogOptinCount", p.likes.size()));
    }

    private static Reply relate(Accounts accounts, Call call, Map<Integer, Map<Integer, Long>> relation, boolean add) {
        Accounts.Account me = ChatEndpoints.session(accounts, call);
        if (me == null) return Reply.denied();
        Accounts.Account other = accounts.get(call.intParam("userId", 0));
        if (other == null || other.uid == me.uid) return Reply.fail("No such user");
        Map<Integer, Long> mine = relation.computeIfAbsent(me.uid, k -> new ConcurrentHashMap<>());
        if (add) mine.putIfAbsent(other.uid, System.currentTimeMillis());
        else mine.remove(other.uid);
        return Reply.ok(null);
    }

    /** "1" when the caller has the user in the relation, else "0". */
    private static Reply related(Accounts accounts, Call call, Map<Integer, Map<Integer, Long>> relation) {
        Accounts.Account me = ChatEndpoints.session(accounts, call);
        if (me == null) return Reply.denied();
        boolean has = relation.getOrDefault(me.uid, Collections.emptyMap()).containsKey(call.intParam("userId", 0));
        return Reply.ok(has ? "1" : "0");
    }

    private static List<Map.Entry<Integer, Long>> relations(Accounts accounts, Map<Integer, Map<Integer, Long>> relation, Accounts.Account me) {
        List<Map.Entry<Integer, Long>> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : relation.getOrDefault(me.uid, Collections.emptyMap()).entrySet()) {
            if (accounts.get(e.getKey()) != null) list.add(e);
        }
        list.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        return list;
    }

    private List<Post> postsOf(int uid) {
        List<Post> mine = new ArrayList<>();
        for (Post p : posts.values()) if (p.creatorId == uid) mine.add(p);
        return newestFirst(mine);
    }

    private static List<Post> newestFirst(List<Post> list) {
        list.sort((x, y) -> y.id - x.id);
        return list;
    }

    /** The page asked for (pageNumber or page, from 1) of the list, each item made by make. */
    static <T> List<Object> page(Call call, List<T> all, java.util.function.Function<T, Object> make) {
        int page = Math.max(1, call.intParam("pageNumber", call.intParam("page", 1)));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * PAGE; i < Math.min(all.size(), page * PAGE); i++) out.add(make.apply(all.get(i)));
        return out;
    }

    /** The post as the app's DynamicModel. */
    private static Map<String, Object> post(Accounts accounts, Post p) {
        Accounts.Account creator = accounts.get(p.creatorId);
        List<Object> likes = new ArrayList<>();
        List<Object> remarks = new ArrayList<>();
        List<Object> imgs = new ArrayList<>();
        synchronized (p) {
            for (Map.Entry<Integer, Long> like : p.likes.entrySet()) {
                Accounts.Account a = accounts.get(like.getKey());
                likes.add(Json.obj("id", like.getKey(), "userId", like.getKey(), "username", a == null ? "" : text(a, "username"),
                        "photo", a == null ? "" : text(a, "avatar"), "createTime", like.getValue()));
            }
            for (Object[] r : p.remarks) {
                Accounts.Account a = accounts.get((Integer) r[1]);
                remarks.add(Json.obj("id", r[0], "userId", String.valueOf(r[1]), "username", a == null ? "" : text(a, "username"), "remark", r[2]));
            }
        }
        for (int i = 0; i < p.imgs.size(); i++) {
            imgs.add(Json.obj("id", i + 1, "postlogImgPath", p.imgs.get(i), "isCover", i == 0 ? 1 : 0));
        }
        return Json.obj("postlogId", p.id, "creatorId", p.creatorId,
                "username", creator == null ? "" : text(creator, "username"), "photo", creator == null ? "" : text(creator, "avatar"),
                "companyName", creator == null ? "" : text(creator, "companyName"),
                "countryCode", creator == null ? "" : text(creator, "countryCode"), "vipService", 0,
                "address", p.location, "postlogDesc", p.desc, "postlogOrignalLanguage", p.lang, "status", "1",
                "createTime", p.createTime, "modifyTime", p.createTime, "postlogOpenLevel", 0, "postlogSharedCount", 0,
                "postlogOptinCount", likes.size(), "postlogRemarkCount", remarks.size(),
                "bizPostlogOptins", likes, "bizPostlogRemarks", remarks, "bizPostlogImgs", imgs);
    }

    /** The account as the app's PeopleModel, seen by me (distance from my last position). */
    private static Map<String, Object> person(Accounts.Account me, Accounts.Account a, long lastTime) {
        double km = distance(me, a);
        return Json.obj("uid", a.uid, "visitorId", a.uid, "username", text(a, "username"), "avatar", text(a, "avatarUrl"),
                "photo", text(a, "avatar"), "countryCode", text(a, "countryCode"), "nationality", text(a, "nationality"),
                "lang", text(a, "lang"), "location", text(a, "location"), "selfIntro", text(a, "selfIntro"),
                "distance", km == Double.MAX_VALUE ? "" : String.format(java.util.Locale.ROOT, "%.1f km", km),
                "lastTime", lastTime == 0 ? "" : String.valueOf(lastTime), "vipService", 0);
    }

    static String text(Accounts.Account a, String key) {
        Object value = a.profile.get(key);
        return value == null ? "" : value.toString();
    }

    private static boolean chinese(Accounts.Account a) {
        String n = text(a, "nationality") + "|" + text(a, "countryCode");
        return n.contains("China") || n.contains("中国") || n.matches(".*\\|(\\+?86|CN)$");
    }

    private static boolean abroad(Accounts.Account a) {
        String where = text(a, "location");
        return !where.isEmpty() && !where.contains("China") && !where.contains("中国");
    }

    /** Great-circle km between two accounts' last positions (updateUserGPS), or MAX_VALUE. */
    private static double distance(Accounts.Account me, Accounts.Account a) {
        if (me == null || !me.profile.containsKey("latitude") || !a.profile.containsKey("latitude")) return Double.MAX_VALUE;
        double la1 = Math.toRadians((Double) me.profile.get("latitude")), la2 = Math.toRadians((Double) a.profile.get("latitude"));
        double dLo = Math.toRadians((Double) a.profile.get("longitude") - (Double) me.profile.get("longitude"));
        return 6371 * Math.acos(Math.min(1, Math.sin(la1) * Math.sin(la2) + Math.cos(la1) * Math.cos(la2) * Math.cos(dLo)));
    }
}
