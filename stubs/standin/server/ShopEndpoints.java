package standin.server;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Part of the stand-in for the app's own server (see StandInServer): what the app sells. Set meals
 * (files/setmeals.txt), recharge orders for Alipay, WeChat, Braintree and Google purchases, the
 * transaction records, recharge cards, offline language packs and their download. Billing can't be
 * had here: an order is created but never paid, a Google purchase is never verified, no card is
 * valid, so balances and time stay at nothing. The packs are real zips, built from files/offline/.
 */
final class ShopEndpoints implements StandInServer.Endpoints {
    private static final String API = "app/duplicate/";

    private static final class Order {
        final String sn = UUID.randomUUID().toString().replace("-", "").substring(0, 20);
        final long createTime = System.currentTimeMillis();
        int uid;
        String[] setmeal;
        String channel;
        boolean paid;
    }

    private final Map<String, Order> orders = new ConcurrentHashMap<>();
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();
    private final Map<String, byte[]> packs = new ConcurrentHashMap<>();

    @Override
    public void addTo(StandInServer server) {
        Accounts accounts = server.accounts;
        server.route(API + "setmeal", call -> {
            Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
            if (account == null) return Reply.denied();
            List<Object> list = new ArrayList<>();
            for (String[] s : setmeals(server)) list.add(setmeal(s));
            return Reply.ok(Json.obj("accountBalance", (int) account.balance, "setmeallist", list));
        });
        server.route(API + "v2/offlineAndOnlineSetmealList/v3", call -> {
            if (accounts.session(call.param("uid"), call.param("token")) == null) return Reply.denied();
            List<Object> online = new ArrayList<>();
            List<Object> offline = new ArrayList<>();
            for (String[] s : setmeals(server)) ("offline".equals(s[1]) ? offline : online).add(setmeal(s));
            return Reply.ok(Json.obj("offline", offline, "online", online));
        });
        server.route(API + "braintreeToken", call -> Reply.ok("client-token-" + UUID.randomUUID()));
        // no payment gateway here: the order stays unpaid
        server.route(API + "rechargeByBraintree", call -> {
            Order order = order(server, call, "braintree");
            if (order == null) return Reply.denied();
            return Reply.fail("The payment was not completed (order " + order.sn + ")");
        });
        StandInServer.Handler wechat = call -> {
            Order order = order(server, call, "wechat");
            if (order == null) return Reply.denied();
            String nonce = UUID.randomUUID().toString().replace("-", "");
            String time = String.valueOf(order.createTime / 1000);
            String appId = server.settings.getProperty("wechat.appId", "");
            String merchant = server.settings.getProperty("wechat.merchantId", "");
            String sign = Accounts.md5("appid=" + appId + "&mch_id=" + merchant + "&nonce_str=" + nonce
                    + "&prepay_id=" + order.sn + "&timeStamp=" + time).toUpperCase();
            return Reply.ok(Json.obj("appid", appId, "mch_id", merchant, "prepay_id", order.sn,
                    "nonce_str", nonce, "timeStamp", time, "sign", sign));
        };
        server.route(API + "rechargeByWeChat", wechat);
        server.route(API + "v2/rechargeByWeChat", wechat);
        StandInServer.Handler alipay = call -> {
            Order order = order(server, call, "alipay");
            if (order == null) return Reply.denied();
            String payInfo = "out_trade_no=" + order.sn + "&total_amount=" + order.setmeal[3]
                    + "&subject=" + order.setmeal[2] + "&timestamp=" + order.createTime;
            return Reply.ok(Json.obj("message", "order created", "payinfo", payInfo));
        };
        server.route(API + "rechargeByAlipay", alipay);
        server.route(API + "v2/rechargeByAlipay", alipay);
        // the purchase token can't be checked with Google Play from here: never verified
        StandInServer.Handler google = call -> {
            Order order = order(server, call, "google");
            if (order == null) return Reply.denied();
            return Reply.ok(Json.obj("status", 0, "msg", "The purchase could not be verified"));
        };
        server.route("purchasing/rechargeByGoogleInAppPurchases", google);
        server.route("purchasing/duplicate/rechargeByGoogleInAppPurchasesWithNewVersionV2", google);
        // paid orders only
        server.route(API + "v2/transactionRecords", call -> {
            Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
            if (account == null) return Reply.denied();
            int pageNum = Math.max(1, call.intParam("pageNum", 1));
            int pageSize = Math.max(1, call.intParam("pageSize", 10));
            List<Order> paid = new ArrayList<>();
            for (Order o : orders.values()) if (o.uid == account.uid && o.paid) paid.add(o);
            paid.sort((a, b) -> Long.compare(b.createTime, a.createTime));
            List<Object> page = new ArrayList<>();
            for (int i = (pageNum - 1) * pageSize; i < Math.min(paid.size(), pageNum * pageSize); i++) {
                Order o = paid.get(i);
                page.add(Json.obj("amount", Double.parseDouble(o.setmeal[3]), "createTime", o.createTime, "id", i + 1,
                        "setmealName", o.setmeal[2], "sn", o.sn, "unit", o.setmeal[5], "userTopUpType", 1));
            }
            return Reply.ok(Json.obj("counts", paid.size(), "pageNum", pageNum, "pageSize", pageSize,
                    "nextPage", pageNum * pageSize < paid.size() ? pageNum + 1 : 0, "message", "", "filelist", page));
        });

        StandInServer.Handler offlineInfo = call -> Reply.ok(offlineInfo(server, call,
                accounts.session(call.param("uid"), call.param("token"))));
        server.route(API + "getOfflineFileInfo", offlineInfo);
        server.route(API + "v2/getOfflineFileInfo", offlineInfo);
        server.route(API + "offlineFiles", call -> {
            byte[] zip = pack(server, call.tail.replace(".zip", ""));
            return zip == null ? Reply.text(404, "text/plain", "No such file") : Reply.bytes("application/zip", zip);
        });
        // a pack bought with the balance
        server.route(API + "exchangeLang", call -> {
            Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
            if (account == null) return Reply.denied();
            double price = HeadsetEndpoints.number(call.param("price"));
            if (price <= 0 || account.balance < price) {
                return Reply.ok(Json.obj("accountBalance", account.balance, "status", 0), "Insufficient balance");
            }
            account.balance -= price;
            account.offlineEndTime = Long.MAX_VALUE;
            return Reply.ok(Json.obj("accountBalance", account.balance, "status", 1,
                    "offlineFileInfo", offlineInfo(server, call, account)));
        });
        // no recharge card has been issued by this server
        server.route(API + "tansExchange", call -> {
            if (accounts.session(call.param("uid"), call.param("token")) == null) return Reply.denied();
            return Reply.ok(Json.obj("status", 0), "Invalid card number");
        });
        server.route(API + "uploadDownloadData", call -> {
            Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
            if (account == null) return Reply.denied();
            downloads.merge(call.param("langCode", ""), 1, Integer::sum);
            return Reply.ok(Json.obj("accountBalance", account.balance, "status", 1));
        });
    }

    /** A new unpaid order for the caller's set meal, or null without a session. */
    private Order order(StandInServer server, Call call, String channel) throws Exception {
        Accounts.Account account = server.accounts.session(call.param("uid"), call.param("token"));
        if (account == null) return null;
        Order order = new Order();
        order.uid = account.uid;
        order.channel = channel;
        for (String[] s : setmeals(server)) if (s[0].equals(call.param("setmealId"))) order.setmeal = s;
        if (order.setmeal == null) {
            order.setmeal = new String[]{"", "", "", call.param("amount", "0"), "", call.param("unit", "")};
        }
        orders.put(order.sn, order);
        return order;
    }

    private static List<String[]> setmeals(StandInServer server) throws Exception {
        List<String[]> list = new ArrayList<>();
        for (String line : Files.readAllLines(server.file("setmeals.txt").toPath(), StandardCharsets.UTF_8)) {
            if (!line.startsWith("#") && !line.trim().isEmpty()) list.add(line.split("\\|"));
        }
        return list;
    }

    private static Object setmeal(String[] s) {
        return Json.obj("id", Integer.parseInt(s[0]), "name", s[2], "price", Double.parseDouble(s[3]),
                "setmealPrice", Double.parseDouble(s[4]), "unit", s[5], "symbol", s[6],
                "cnyPrice", Double.parseDouble(s[7]), "hkdPrice", Double.parseDouble(s[8]),
                "currencyDenomination", Integer.parseInt(s[9]), "googleProductId", s[10], "subtitle", s[11]);
    }

    /** The app's PurchaseDownloadMode: status 1 once offline use is bought. */
    private Map<String, Object> offlineInfo(StandInServer server, Call call, Accounts.Account account) throws Exception {
        String files = call.root() + API + "offlineFiles/";
        byte[] config = pack(server, "config");
        List<Object> resources = new ArrayList<>();
        for (String line : Files.readAllLines(server.file("offline/packs.txt").toPath(), StandardCharsets.UTF_8)) {
            if (line.startsWith("#") || line.trim().isEmpty()) continue;
            String[] p = line.split("\\|");
            byte[] zip = pack(server, p[1]);
            resources.add(Json.obj("url", files + p[1] + ".zip", "size", zip.length,
                    "afterDecompressionSize", unpackedSize(server, p[1]), "code", Integer.parseInt(p[0])));
        }
        long end = account == null ? 0 : account.offlineEndTime;
        return Json.obj("accountBalance", account == null ? 0 : account.balance,
                "configInfo", Json.obj("url", files + "config.zip", "size", config.length,
                        "afterDecompressionSize", unpackedSize(server, "config")),
                "endTime", end == Long.MAX_VALUE ? 0 : end,
                "resourceInfo", resources, "status", end > System.currentTimeMillis() ? 1 : 0);
    }

    /**
     * config.zip: files/offline/config/ as it stands; FLAG.zip: files/offline/lang/FLAG/ as it
     * stands (empty when there is no such folder). Null for a flag that isn't in packs.txt.
     */
    private byte[] pack(StandInServer server, String name) throws Exception {
        byte[] cached = packs.get(name);
        if (cached != null) return cached;
        boolean config = "config".equals(name);
        if (!config && !Files.readAllLines(server.file("offline/packs.txt").toPath()).stream()
                .anyMatch(l -> l.endsWith("|" + name))) {
            return null;
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            File root = server.file(config ? "offline/config" : "offline/lang/" + name);
            if (root.isDirectory()) add(zip, root, root, "");
        }
        packs.put(name, bytes.toByteArray());
        return bytes.toByteArray();
    }

    private static void add(ZipOutputStream zip, File root, File file, String prefix) throws Exception {
        File[] children = file.listFiles();
        if (children == null) {
            String path = prefix + root.toPath().relativize(file.toPath()).toString().replace(File.separatorChar, '/');
            zip.putNextEntry(new ZipEntry(path));
            zip.write(Files.readAllBytes(file.toPath()));
            zip.closeEntry();
            return;
        }
        java.util.Arrays.sort(children);
        for (File child : children) add(zip, root, child, prefix);
    }

    private static long unpackedSize(StandInServer server, String name) throws Exception {
        File root = server.file("config".equals(name) ? "offline/config" : "offline/lang/" + name);
        if (!root.isDirectory()) return 0;
        return Files.walk(root.toPath())
                .filter(Files::isRegularFile).mapToLong(p -> p.toFile().length()).sum();
    }
}
