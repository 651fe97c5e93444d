package standin.server;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Part of the stand-in for the app's own server (see StandInServer): business meets of the
 * "cwbizchat/" family ("bizsv3/bizdate/...": publish, list, view, like, join, cancel, choose,
 * remind, delete and the user's own lists), the catalogues they use (cities, trade fairs,
 * industries, kinds of company; files/social/), company certification and chat contacts.
 */
final class MeetEndpoints implements StandInServer.Endpoints {
    private static final String DATE = ChatEndpoints.CHAT + "bizsv3/bizdate/";
    private static final String[] FIELDS = {"title", "content", "imgs", "venueDetails", "dateType", "industry",
            "speakingLanguage", "venueRegion", "ddate", "startTime", "duration", "dateMode", "reward", "fee",
            "anonymous", "anonymousNickname", "exhibitionId"};

    private static final class Joiner {
        long id;
        int uid;
        String content;
        String imgs;
        long createTime;
        long modifyTime;
        long remindTime;
        int cancelled;
        int cancelTimes;
        int chooseFlag;
    }

    private static final class Meet {
        long id;
        int creatorId;
        final long createTime = System.currentTimeMillis();
        /** 0: open, 1: a partner has been chosen. */
        int status;
        final Map<String, String> fields = new LinkedHashMap<>();
        final Set<Integer> likes = ConcurrentHashMap.newKeySet();
        final Map<Integer, Joiner> joiners = new LinkedHashMap<>();
    }

    private final Map<Long, Meet> meets = new ConcurrentHashMap<>();
    private final AtomicLong ids = new AtomicLong();
    private final Map<Integer, Map<String, String>> companies = new ConcurrentHashMap<>();
    private final Map<Integer, Set<Integer>> contacts = new ConcurrentHashMap<>();

    @Override
    public void addTo(StandInServer server) {
        Accounts accounts = server.accounts;
        server.route(DATE + "save", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            if (Accounts.empty(call.param("title"))) return Reply.fail("The title is empty");
            Meet meet = new Meet();
            meet.id = ids.incrementAndGet();
            meet.creatorId = me.uid;
            for (String f : FIELDS) if (call.param(f) != null) meet.fields.put(f, call.param(f));
            meets.put(meet.id, meet);
            return Reply.ok(Json.obj("dateId", meet.id), "Published");
        });
        // s: words that are all found in the meet's fields (title, content, venue, language ...), its
        // language's name or its publisher's nationality, place and language
        server.route(DATE + "s", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            String[] words = call.param("s", "").toLowerCase().trim().split("\\s+");
            return list(accounts, call, me, m -> {
                Accounts.Account creator = accounts.get(m.creatorId);
                String text = (String.join(" ", m.fields.values()) + " " + languageName(m, call)
                        + " " + (creator == null ? "" : SocialEndpoints.text(creator, "nationality")
                        + " " + SocialEndpoints.text(creator, "location") + " " + SocialEndpoints.text(creator, "lang"))).toLowerCase();
                for (String w : words) if (!text.contains(w)) return false;
                return true;
            });
        });
        server.route(DATE + "view", call -> {
            Meet meet = meets.get((long) call.intParam("dateId", 0));
            if (meet == null) return Reply.fail("This meet has been deleted");
            return Reply.ok(meet(accounts, meet, ChatEndpoints.session(accounts, call), call));
        });
        server.route(DATE + "like", call -> change(accounts, call, (me, m) -> { m.likes.add(me.uid); return null; }));
        server.route(DATE + "unlike", call -> change(accounts, call, (me, m) -> { m.likes.remove(me.uid); return null; }));
        server.route(DATE + "join", call -> change(accounts, call, (me, m) -> {
            if (m.creatorId == me.uid) return "You published this meet";
            Joiner j = m.joiners.computeIfAbsent(me.uid, k -> new Joiner());
            if (j.id == 0) {
                j.id = ids.incrementAndGet();
                j.uid = me.uid;
                j.createTime = System.currentTimeMillis();
            }
            j.content = call.param("content", "");
            j.imgs = call.param("imgs", "");
            j.cancelled = 0;
            j.modifyTime = System.currentTimeMillis();
            return null;
        }));
        // the caller withdraws from a meet
        server.route(DATE + "cancel", call -> change(accounts, call, (me, m) -> {
            Joiner j = m.joiners.get(me.uid);
            if (j == null || j.cancelled == 1) return "You have not joined this meet";
            j.cancelled = 1;
            j.cancelTimes++;
            j.modifyTime = System.currentTimeMillis();
            return null;
        }));
        // the publisher chooses a partner among those who joined
        server.route(DATE + "dateone", call -> change(accounts, call, (me, m) -> {
            if (m.creatorId != me.uid) return "Not your meet";
            Joiner j = m.joiners.get(call.intParam("dateUId", 0));
            if (j == null || j.cancelled == 1) return "This user has not joined";
            j.chooseFlag = 1;
            m.status = 1;
            return null;
        }));
        // the publisher reminds the chosen partners, a partner reminds the publisher
        server.route(DATE + "remind", call -> change(accounts, call, (me, m) -> {
            for (Joiner j : m.joiners.values()) {
                if (m.creatorId == me.uid ? j.chooseFlag == 1 : j.uid == me.uid) j.remindTime = System.currentTimeMillis();
            }
            return null;
        }));
        server.route(DATE + "delete", call -> change(accounts, call, (me, m) -> {
            if (m.creatorId != me.uid) return "Not your meet";
            meets.remove(m.id);
            return null;
        }));
        server.route(DATE + "mylike", call -> mine(accounts, call, (me, m) -> m.likes.contains(me.uid)));
        server.route(DATE + "mypost", call -> mine(accounts, call, (me, m) -> m.creatorId == me.uid));
        server.route(DATE + "mypost/noyetdate", call -> mine(accounts, call, (me, m) -> m.creatorId == me.uid && m.status == 0));
        server.route(DATE + "myjoin", call -> mine(accounts, call, (me, m) -> {
            Joiner j = m.joiners.get(me.uid);
            return j != null && j.cancelled == 0;
        }));
        server.route(DATE + "myjoin/bechosen", call -> mine(accounts, call, (me, m) -> {
            Joiner j = m.joiners.get(me.uid);
            return j != null && j.chooseFlag == 1;
        }));

        String chat = ChatEndpoints.CHAT;
        server.route(chat + "bizsv3/city", call -> {
            List<Object> cities = new ArrayList<>();
            for (String[] c : rows(server, "social/cities.txt")) cities.add(Json.obj("id", c[0], "name", c[1], "bgImg", c.length > 2 ? c[2] : ""));
            return Reply.ok(cities);
        });
        // createTime: the fair's first day (the month the fair list shows)
        server.route(chat + "bizsv3/exhibition", call -> {
            List<Object> fairs = new ArrayList<>();
            for (String[] e : rows(server, "social/exhibitions.txt")) {
                fairs.add(Json.obj("id", Integer.parseInt(e[0]), "name", e[1], "veune", e[2], "startDate", e[3], "endDate", e[4],
                        "status", 1, "orderValue", fairs.size() + 1, "lang", call.param("lang", ""), "bgImg", "",
                        "createTime", java.time.LocalDate.parse(e[3]).atStartOfDay(java.time.ZoneOffset.UTC).toInstant().toEpochMilli()));
            }
            return Reply.ok(fairs);
        });
        // bare arrays: IndustryUtil parses the body as a JSON array
        server.route(chat + "biz/industry/getTopIndustrys", call -> Reply.raw(industries(server, "0")));
        server.route(chat + "biz/industry/getIndustrysByParentId", call -> Reply.raw(industries(server, call.param("parentId", ""))));
        server.route(chat + "bizsv3/auth/getCorpTypes", call -> {
            List<Object> types = new ArrayList<>();
            for (String[] t : rows(server, "social/corptypes.txt")) types.add(Json.obj("id", t[0], "name", t[1]));
            return Reply.ok(types);
        });
        // a certification waits for a review (status "0"); nobody reviews here
        server.route(chat + "bizsv3/auth/company", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            if (Accounts.empty(call.param("companyName"))) return Reply.fail("The company name is empty");
            Map<String, String> company = new LinkedHashMap<>();
            for (String f : new String[]{"companyName", "companyLogo", "companyIntro", "companyPics", "website", "alibabaSite",
                    "globalEarthSite", "madeinchinaSite", "operScope", "locRegion", "productsIntro", "corpLocation",
                    "foundationDate", "corpRepresentative", "registerSn", "corpType", "operDuration", "corpLicense",
                    "otherAuth", "videoImage", "video"}) {
                if (call.param(f) != null) company.put(f, call.param(f));
            }
            company.put("status", "0");
            company.put("createTime", String.valueOf(System.currentTimeMillis()));
            companies.put(me.uid, company);
            return Reply.ok(null, "Submitted for review");
        });
        server.route(chat + "bizsv3/auth/view/company", call -> {
            int userId = call.intParam("userId", call.intParam("uid", 0));
            Map<String, String> company = companies.get(userId);
            if (company == null) return Reply.fail("No company certification");
            Map<String, Object> info = new LinkedHashMap<>(company);
            info.put("id", String.valueOf(userId));
            info.put("userId", String.valueOf(userId));
            info.put("createTime", Long.parseLong(company.get("createTime")));
            for (String[] t : rows(server, "social/corptypes.txt")) if (t[0].equals(company.get("corpType"))) info.put("corpTypeName", t[1]);
            return Reply.ok(info);
        });
        server.route(chat + "bizs/addContact", call -> {
            Accounts.Account me = ChatEndpoints.session(accounts, call);
            if (me == null) return Reply.denied();
            Accounts.Account other = accounts.get(call.intParam("targetUid", 0));
            if (other == null || other.uid == me.uid) return Reply.fail("No such user");
            contacts.computeIfAbsent(me.uid, k -> ConcurrentHashMap.newKeySet()).add(other.uid);
            contacts.computeIfAbsent(other.uid, k -> ConcurrentHashMap.newKeySet()).add(me.uid);
            return Reply.ok(null);
        });
    }

    private interface Change {
        /** Null when done, else why not. */
        String apply(Accounts.Account me, Meet meet);
    }

    private interface Test {
        boolean test(Accounts.Account me, Meet meet);
    }

    private Reply change(Accounts accounts, Call call, Change change) {
        Accounts.Account me = ChatEndpoints.session(accounts, call);
        if (me == null) return Reply.denied();
        Meet meet = meets.get((long) call.intParam("dateId", 0));
        if (meet == null) return Reply.fail("This meet has been deleted");
        String refused;
        synchronized (meet) {
            refused = change.apply(me, meet);
        }
        return refused == null ? Reply.ok(null) : Reply.fail(refused);
    }

    private Reply mine(Accounts accounts, Call call, Test test) {
        Accounts.Account me = ChatEndpoints.session(accounts, call);
        if (me == null) return Reply.denied();
        return list(accounts, call, me, m -> test.test(me, m));
    }

    private Reply list(Accounts accounts, Call call, Accounts.Account me, java.util.function.Predicate<Meet> test) {
        List<Meet> found = new ArrayList<>();
        for (Meet m : meets.values()) if (test.test(m)) found.add(m);
        found.sort((x, y) -> Long.compare(y.id, x.id));
        return Reply.ok(SocialEndpoints.page(call, found, m -> meet(accounts, m, me, call)));
    }

    /** The name of the meet's language, in the call's "lang", as the language list names it. */
    private static String languageName(Meet m, Call call) {
        String code = m.fields.getOrDefault("speakingLanguage", "");
        return code.isEmpty() ? "" : new Locale(code).getDisplayLanguage(ChatEndpoints.locale(call.param("lang", "")));
    }

    /** The meet as the app's MeetModel, for the caller me (may be null). */
    private static Map<String, Object> meet(Accounts accounts, Meet m, Accounts.Account me, Call call) {
        Accounts.Account creator = accounts.get(m.creatorId);
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("dateId", m.id);
        json.put("creatorId", m.creatorId);
        json.put("userId", m.creatorId);
        json.putAll(person(creator));
        for (Map.Entry<String, String> f : m.fields.entrySet()) {
            boolean number = f.getKey().equals("dateType") || f.getKey().equals("dateMode")
                    || f.getKey().equals("anonymous") || f.getKey().equals("exhibitionId");
            json.put(f.getKey(), number ? (Object) (int) HeadsetEndpoints.number(f.getValue()) : f.getValue());
        }
        json.put("speakingLanguageName", languageName(m, call));
        json.put("createTime", m.createTime);
        json.put("modifyTime", m.createTime);
        json.put("status", m.status);
        json.put("mylikeFlag", me != null && m.likes.contains(me.uid) ? 1 : 0);
        List<Object> joiners = new ArrayList<>();
        synchronized (m) {
            for (Joiner j : m.joiners.values()) {
                Map<String, Object> info = new LinkedHashMap<>(person(accounts.get(j.uid)));
                info.put("id", j.id);
                info.put("involverId", j.uid);
                info.put("content", j.content);
                info.put("imgs", j.imgs);
                info.put("createTime", j.createTime);
                info.put("modifyTime", j.modifyTime);
                info.put("remindTime", j.remindTime);
                info.put("cancelled", j.cancelled);
                info.put("cancelTimes", j.cancelTimes);
                info.put("chooseFlag", j.chooseFlag);
                info.put("readFlag", 0);
                joiners.add(info);
            }
        }
        json.put("numPeople", joiners.stream().filter(j -> ((Map<?, ?>) j).get("cancelled").equals(0)).count());
        json.put("v3BizdateInvolvedInfos", joiners);
        return json;
    }

    private static Map<String, Object> person(Accounts.Account a) {
        if (a == null) return Json.obj("username", "");
        return Json.obj("username", SocialEndpoints.text(a, "username"), "avatar", SocialEndpoints.text(a, "avatarUrl"),
                "nationality", SocialEndpoints.text(a, "nationality"), "countryCode", SocialEndpoints.text(a, "countryCode"),
                "lang", SocialEndpoints.text(a, "lang"), "location", SocialEndpoints.text(a, "location"),
                "phone", a.phone == null ? "" : a.phone, "authCompany", 0, "authRealname", 0);
    }

    private static List<Object> industries(StandInServer server, String parent) throws Exception {
        List<Object> list = new ArrayList<>();
        for (String[] i : rows(server, "social/industries.txt")) if (i[1].equals(parent)) list.add(Json.obj("id", i[0], "industryName", i[2]));
        return list;
    }

    static List<String[]> rows(StandInServer server, String name) throws Exception {
        List<String[]> rows = new ArrayList<>();
        for (String line : Files.readAllLines(server.file(name).toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) rows.add(line.split("\\|", -1));
        }
        return rows;
    }
}
