package standin.server;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the app's own server (see StandInServer): the headset calls of the
 * "app/duplicate/" family: engine configuration, free counts, usage upload, version check,
 * instruction languages and pages, time left, device authorisation and binding.
 * Device authorisation is refused (no device of this machine was sold with an account), so no
 * device gets bound; time and free uses are none, as for an account that bought nothing.
 */
final class HeadsetEndpoints implements StandInServer.Endpoints {
    private static final String API = "app/duplicate/";

    /** Serials bound to each uid. */
    private final Map<Integer, Set<String>> bound = new ConcurrentHashMap<>();
    /** Free uses left per device and scenario ("deviceSerial/1" dialogue, "deviceSerial/2" headset). */
    private final Map<String, Integer> freeLeft = new ConcurrentHashMap<>();
    /** Uses counted per account, device and serial ("account:10001", "device:..", "serial:.."). */
    private final Map<String, Long> uses = new ConcurrentHashMap<>();

    @Override
    public void addTo(StandInServer server) {
        Accounts accounts = server.accounts;
        server.route(API + "getEnginer/v3", call -> {
            Map<String, Object> engines = Json.obj(
                    "asr", server.settings.getProperty("engine.asr"), "freeModel", server.settings.getProperty("engine.freeModel"),
                    "microUrl", server.settings.getProperty("engine.microUrl"), "mt", server.settings.getProperty("engine.mt"),
                    "tts", server.settings.getProperty("engine.tts"));
            // china: whether the caller's address is in China; a loopback caller is not
            return Reply.ok(Json.obj("china", false, "descs", "1: Google 2: Microsoft 3: Baidu 4: iFlytek",
                    "ip", call.clientAddress(), "other", engines, "zh", engines));
        });
        // usageScenarios 1: dialogue, 2: headset; isDeduct=1 takes one use
        server.route(API + "v2/getFreeCounts", call -> {
            String device = call.param("deviceSerial", "");
            if (device.isEmpty()) return Reply.fail("deviceSerial is required");
            Object dialogue = counts(server, device, 1, "free.dialogueTranslation", call.intParam("usageScenarios", 0) == 1 && "1".equals(call.param("isDeduct")));
            Object headset = counts(server, device, 2, "free.translationHeadphones", call.intParam("usageScenarios", 0) == 2 && "1".equals(call.param("isDeduct")));
            return Reply.ok(Json.obj("dialogueTranslation", dialogue, "translationHeadphones", headset,
                    "defaultUploadCounts", server.setting("usage.uploadCounts"),
                    "defaultUploadTimePeriod", server.setting("usage.uploadTimePeriod"),
                    "touchModeMaxTime", server.setting("free.touchModeMaxTime"),
                    "freeTalkModeMaxTime", server.setting("free.freeTalkModeMaxTime")));
        });
        // datas: the JSON array of the app's UploadUseLoggingModel rows
        server.route(API + "v2/uploadUsageByModel", call -> {
            String uid = call.param("uid", "");
            String device = call.param("deviceSerial", "");
            String serial = call.param("serialNum", "").toLowerCase().replace(":", "");
            String datas = call.param("datas", "");
            if (!datas.trim().isEmpty()) {
                for (Object row : (List<?>) Json.parse(datas)) {
                    Map<?, ?> log = (Map<?, ?>) row;
                    long count = (long) number(log.get("useCounts"));
                    if (!uid.isEmpty()) uses.merge("account:" + uid, count, Long::sum);
                    if (!device.isEmpty()) uses.merge("device:" + device, count, Long::sum);
                    if (!serial.isEmpty()) uses.merge("serial:" + serial, count, Long::sum);
                }
            }
            return Reply.ok(Json.obj("account", uid.isEmpty() ? null : limit(server, "account:", uid),
                    "deviceSerial", device.isEmpty() ? null : limit(server, "device:", device),
                    "serialNum", serial.isEmpty() ? null : limit(server, "serial:", serial)));
        });
        // versionStatus 0: up to date, 1: newer release, 2: this version must update
        server.route(API + "checkLastedVersion", call -> {
            long version = call.intParam("versionCode", 0);
            String status = version < server.setting("release.forceBelow") ? "2"
                    : version < server.setting("release.versionCode") ? "1" : "0";
            return Reply.ok(Json.obj("versionCode", String.valueOf(server.setting("release.versionCode")),
                    "versionStatus", status, "message", server.settings.getProperty("release.message"),
                    "downloadUrl", call.root() + server.settings.getProperty("release.downloadPath")));
        });
        server.route(API + "instructionsLangs", call -> {
            List<Object> langs = new ArrayList<>();
            File[] pages = server.file("pages/instructions").listFiles();
            java.util.Arrays.sort(pages);
            for (File page : pages) {
                String code = page.getName().replace(".html", "");
                langs.add(Json.obj("id", langs.size() + 1, "langCode", code, "langName", title(page), "status", "1",
                        "langLink", call.root() + API + "instructions/ordinaryHeadphones/" + code));
            }
            return Reply.ok(Json.obj("langList", langs));
        });
        server.route(API + "instructions/ordinaryHeadphones", call -> page(server, "instructions", call.tail));
        server.route(API + "user_agreement", call -> page(server, "user_agreement", call.tail));
        server.route(API + "privacy_policy", call -> page(server, "privacy_policy", call.tail));
        // the question and reward pages of common/Ac_TdWebView ("cwbizchat/m/..."), shipped as the pages above
        for (String name : new String[]{"td/questionlist", "rd/rewardlist", "td/askHim", "td/manage"}) {
            server.route(ChatEndpoints.CHAT + "m/" + name, call -> page(server, name, call.tail));
        }

        server.route(API + "v2/onlineAndOfflineTimeLength", call -> {
            Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
            if (account == null) return Reply.denied();
            String serial = call.param("serialNum", "").toLowerCase().replace(":", "");
            return Reply.ok(Json.obj("online", time(account.onlineEndTime, String.valueOf(account.uid), true),
                    "offline", time(account.offlineEndTime, String.valueOf(account.uid), true),
                    "serialNumInfo", serial.isEmpty() ? null : time(0, serial, isBound(account, serial))));
        });
        // no device of this machine was sold with an account: authorisation is refused
        server.route(API + "v2/authWooaskSerialNum", call -> {
            Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
            if (account == null) return Reply.denied();
            return Reply.fail("This device is not authorised", Json.obj("status", 0));
        });
        server.route(API + "v2/getAllBoundDevicesOwnedOfUser", call -> {
            Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
            if (account == null) return Reply.denied();
            int count = isBound(account, null) ? bound.get(account.uid).size() : 0;
            Map<String, Object> headset = Json.obj("isExistMultiple", count > 1 ? 1 : 0);
            return Reply.ok(Json.obj("headset", headset, "translationBar", Json.obj("isExistMultiple", 0)));
        });
        server.route(API + "v2/removeBinding", call -> {
            Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
            if (account == null) return Reply.denied();
            String serial = call.param("serialNum", "").toLowerCase().replace(":", "");
            if (!isBound(account, serial)) return Reply.fail("This device is not bound to your account");
            bound.get(account.uid).remove(serial);
            return Reply.ok(Json.obj(), "Device unbound");
        });
    }

    private boolean isBound(Accounts.Account account, String serial) {
        Set<String> serials = bound.get(account.uid);
        return serials != null && (serial == null ? !serials.isEmpty() : serials.contains(serial));
    }

    private Object counts(StandInServer server, String device, int scenario, String setting, boolean deduct) {
        int total = (int) server.setting(setting);
        int left = freeLeft.computeIfAbsent(device + "/" + scenario, k -> total);
        if (deduct && left > 0) freeLeft.put(device + "/" + scenario, --left);
        return Json.obj("deviceSerial", device, "totalCounts", total, "counts", left);
    }

    /** status 1: limited by counts (maxCounts), counts: the uses so far; keys: whose limit it is. */
    private Object limit(StandInServer server, String kind, String key) {
        return Json.obj("status", 1, "maxCounts", server.setting("usage.maxCounts"), "keys", key,
                "counts", uses.getOrDefault(kind + key, 0L), "intervalTime", server.setting("usage.intervalTime"));
    }

    /** The app's TimeLengthDTO: status 1 while endTime lies ahead. */
    private static Object time(long endTime, String key, boolean bound) {
        return Json.obj("status", endTime > System.currentTimeMillis() ? 1 : 0, "isLifetime", 0,
                "key", key, "endTime", endTime, "isBind", bound ? 1 : 0);
    }

    /** A shipped page in the language asked for, else in en_US. */
    private static Reply page(StandInServer server, String name, String lang) throws Exception {
        File page = server.file("pages/" + name + "/" + new File(lang).getName() + ".html");
        if (lang.isEmpty() || !page.isFile()) page = server.file("pages/" + name + "/en_US.html");
        return Reply.bytes("text/html;charset=UTF-8", Files.readAllBytes(page.toPath()));
    }

    private static String title(File page) throws Exception {
        Matcher m = Pattern.compile("<title>(.*?)</title>").matcher(new String(Files.readAllBytes(page.toPath()), "UTF-8"));
        return m.find() ? m.group(1) : page.getName();
    }

    static double number(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return Double.parseDouble(String.valueOf(value).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
