package standin.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the app's own server (see StandInServer): the accounts that both URL
 * families share. An account registers by e-mail or phone, logs in with its password (kept as a
 * salted SHA-256) and gets a token per login; requests name it by uid and token. Mail goes to an
 * outbox folder (data dir/outbox/ADDRESS.txt), since no mail can leave this machine.
 */
public final class Accounts {
    /** How long an e-mail code may be used, and a checked code allows a password change. */
    static final long CODE_LIFE_MS = 10 * 60 * 1000L;

    public static final class Account {
        public final int uid;
        public String email;
        public String phone;
        public String countryCode;
        String salt;
        String passwordHash;
        /** Online and offline time bought, ms since 1970; only a paid order would move them on. */
        public long onlineEndTime;
        public long offlineEndTime;
        /** The account's balance in the app's currency, from paid recharges. */
        public double balance;
        /** The profile, under the names of the app's UserModel. */
        public final Map<String, Object> profile = new LinkedHashMap<>();

        Account(int uid) {
            this.uid = uid;
        }

        public boolean isComplete() {
            Object name = profile.get("username");
            return name != null && !name.toString().isEmpty();
        }
    }

    private final Map<Integer, Account> byUid = new ConcurrentHashMap<>();
    private final Map<String, Integer> tokens = new ConcurrentHashMap<>();
    private final Map<String, String[]> codes = new ConcurrentHashMap<>();
    private final Map<String, Long> checkedCodes = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final File outbox;
    private int nextUid = 10001;

    Accounts(File dataDir) {
        outbox = new File(dataDir, "outbox");
    }

    /** A new account, or null when the e-mail or phone is taken. */
    public synchronized Account register(String email, String phone, String countryCode, String password) {
        if (find(email) != null || find(phone) != null) return null;
        Account account = new Account(nextUid++);
        account.email = empty(email) ? null : email.trim();
        account.phone = empty(phone) ? null : phone.trim();
        account.countryCode = countryCode;
        setPassword(account, password);
        account.profile.put("email", account.email == null ? "" : account.email);
        account.profile.put("phone", account.phone == null ? "" : account.phone);
        account.profile.put("countryCode", countryCode == null ? "" : countryCode);
        byUid.put(account.uid, account);
        return account;
    }

    /** The account named by e-mail, phone or uid number. */
    public Account find(String name) {
        if (empty(name)) return null;
        String n = name.trim();
        for (Account a : byUid.values()) {
            if (n.equalsIgnoreCase(a.email) || n.equals(a.phone) || n.equals(String.valueOf(a.uid))) return a;
        }
        return null;
    }

    public Account get(int uid) {
        return byUid.get(uid);
    }

    public Iterable<Account> all() {
        return byUid.values();
    }

    public boolean checkPassword(Account account, String password) {
        return password != null && hash(account.salt, password).equals(account.passwordHash);
    }

    public void setPassword(Account account, String password) {
        account.salt = Long.toHexString(random.nextLong());
        account.passwordHash = hash(account.salt, password == null ? "" : password);
    }

    /** A new session token for the account. */
    public String login(Account account) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, account.uid);
        return token;
    }

    /** The account that this uid and token belong to, or null. */
    public Account session(String uid, String token) {
        if (empty(uid) || empty(token)) return null;
        Integer owner = tokens.get(token);
        return owner != null && String.valueOf(owner).equals(uid.trim()) ? byUid.get(owner) : null;
    }

    public void delete(Account account) {
        byUid.remove(account.uid);
        tokens.values().removeIf(uid -> uid == account.uid);
    }

    /** Makes a six-digit code for the address and mails it to the outbox. */
    public String sendCode(String email) throws IOException {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(email.toLowerCase(), new String[]{code, String.valueOf(System.currentTimeMillis())});
        outbox.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(outbox, email.toLowerCase() + ".txt"), true)) {
            out.write(("Your verification code is " + code + "\n").getBytes(StandardCharsets.UTF_8));
        }
        return code;
    }

    /** 1 for the right code (it is then used up), 3 for an expired one, 2 for a wrong or no code. */
    public int checkCode(String email, String code) {
        String[] sent = email == null ? null : codes.get(email.toLowerCase());
        if (sent == null || code == null || !sent[0].equals(code.trim())) return 2;
        codes.remove(email.toLowerCase());
        if (System.currentTimeMillis() - Long.parseLong(sent[1]) > CODE_LIFE_MS) return 3;
        checkedCodes.put(email.toLowerCase(), System.currentTimeMillis());
        return 1;
    }

    /** True once per checked code, within its life: a password change uses it up. */
    public boolean useCheckedCode(String email) {
        Long at = email == null ? null : checkedCodes.remove(email.toLowerCase());
        return at != null && System.currentTimeMillis() - at <= CODE_LIFE_MS;
    }

    private static String hash(String salt, String password) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((salt + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }
}
