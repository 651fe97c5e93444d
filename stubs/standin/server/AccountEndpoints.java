/*
 * Registers handlers under the "app/duplicate/" prefix on the given server; each one reads the
 * call's parameters, works on the server's shared Accounts store and answers with a Reply. A
 * password change needs two things: an MD5 signature over the language, e-mail and new password,
 * and an e-mail code that verifyCode has already checked. The change uses that code up, so
 * getEmailCode, verifyCode and updateEmailPassword must be called in that order. Login and
 * registration each hand out a fresh token, and cancellation needs a matching uid and token.
 * Feedback is saved as text, with any uploaded files, under a numbered folder whose counter starts
 * at 1 for each instance.
 */
package standin.server;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Part of the stand-in for the app's own server (see StandInServer): the accounts of the
 * "app/duplicate/" family (app/api2/ApiUrls): login, getUser, registerByEmail, e-mail codes,
 * password change, cancelling an account and feedback.
 */
final class AccountEndpoints implements StandInServer.Endpoints {
    private static final String API = "app/duplicate/";
    private final AtomicInteger feedbackCount = new AtomicInteger();

    @Override
    public void addTo(StandInServer server) {
        Accounts accounts = server.accounts;
        // uid is the e-mail, phone or uid number the user typed
        server.route(API + "v2/login", call -> {
            Accounts.Account account = accounts.find(call.param("uid"));
            if (account == null || !accounts.checkPassword(account, call.param("password"))) {
                return Reply.fail("Wrong account or password");
            }
            return Reply.ok(login(accounts, account));
        });
        // answers success only for a registered account: the screens ask it before registering
        server.route(API + "v2/getUser", call -> {
            Accounts.Account account = accounts.find(call.param("uid"));
            return account == null ? Reply.fail("Account not registered") : Reply.ok(user(account));
        });
        server.route(API + "v2/registerByEmail", call -> {
            String email = call.param("email");
            String password = call.param("password");
            if (Accounts.empty(email) || !email.contains("@") || Accounts.empty(password)) {
                return Reply.fail("E-mail and password are required");
            }
            Accounts.Account account = accounts.register(email, null, call.param("countryCode"), password);
            return account == null ? Reply.fail("This e-mail is already registered") : Reply.ok(login(accounts, account));
        });
        // type 0: code for a new account, 1: for a registered one (forgotten password)
        server.route(API + "v2/getEmailCode", call -> {
            String email = call.param("email");
            if (Accounts.empty(email) || !email.contains("@")) return Reply.fail("Invalid e-mail address");
            boolean registered = accounts.find(email) != null;
            if ("1".equals(call.param("type")) && !registered) return Reply.fail("Account not registered");
            if ("0".equals(call.param("type")) && registered) return Reply.fail("This e-mail is already registered");
            accounts.sendCode(email.trim());
            return Reply.ok(null, "The code has been sent");
        });
        server.route(API + "v2/verifyCode", call ->
                Reply.ok(Json.obj("code", accounts.checkCode(trim(call.param("email")), call.param("code")))));
        // signed: md5("langEmailPwd" + lang + email + pwd), lang being the path's tail
        server.route(API + "v2/updateEmailPassword", call -> {
            String email = call.param("email");
            String pwd = call.param("pwd");
            String lang = call.tail.isEmpty() ? call.param("lang", "") : call.tail;
            if (Accounts.empty(email) || Accounts.empty(pwd)) return Reply.fail("E-mail and password are required");
            if (!Accounts.md5("langEmailPwd" + lang + email + pwd).equals(call.param("sign"))) {
                return Reply.fail("Bad signature");
            }
            Accounts.Account account = accounts.find(email);
            if (account == null) return Reply.fail("Account not registered");
            if (!accounts.useCheckedCode(email.trim())) return Reply.fail("Verify the e-mail code first");
            accounts.setPassword(account, pwd);
            return Reply.ok(null, "Password changed");
        });
        server.route(API + "cancellationOfTheUser", call -> {
            Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
            if (account == null) return Reply.denied();
            accounts.delete(account);
            return Reply.ok(null, "Account cancelled");
        });
        // a form post or a multipart one with pictures; kept under dataDir/feedback/N/
        server.route(API + "v2/userFeedback", call -> {
            if (Accounts.empty(call.param("feedbackContent"))) return Reply.fail("Feedback is empty");
            File dir = new File(server.dataDir, "feedback/" + feedbackCount.incrementAndGet());
            dir.mkdirs();
            String text = "uid: " + call.param("uid", "") + "\ncontact: " + call.param("contact", "")
                    + "\n\n" + call.param("feedbackContent") + "\n";
            write(new File(dir, "feedback.txt"), text.getBytes(StandardCharsets.UTF_8));
            for (Call.Upload upload : call.uploads) {
                write(new File(dir, new File(upload.fileName).getName()), upload.bytes);
            }
            return Reply.ok(null, "Thank you for your feedback");
        });
    }

    /** The data of a login (the app's LoginModel): a new token for the account. */
    static Map<String, Object> login(Accounts accounts, Accounts.Account account) {
        return Json.obj("uid", account.uid, "token", accounts.login(account), "isComplete", account.isComplete() ? 1 : 0);
    }

    /** The account as the app's UserModel. */
    static Map<String, Object> user(Accounts.Account account) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("uid", account.uid);
        user.putAll(account.profile);
        user.put("completed", account.isComplete() ? 1 : 0);
        return user;
    }

    static String trim(String s) {
        return s == null ? null : s.trim();
    }

    static void write(File file, byte[] bytes) throws IOException {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
    }
}
