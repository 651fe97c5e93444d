/*
 * Registers handlers under "cwbizchat/" on the given server, using the server's Accounts store as
 * AccountEndpoints does and reusing that class's login, user and write helpers. Profile edits find
 * the account by uid and token from the parameters, falling back to the Cookie header. The
 * app-language and GPS updates look the account up by uid number alone. Uploaded files are stored
 * under dataDir/resource/user/UID/ with a time-stamped random name, and the "resource" route
 * serves them back from the UID and NAME parts of its tail. Country and language lists are built
 * from the JDK's ISO codes and named in the locale taken from the route's tail.
 */
package standin.server;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

/**
 * Part of the stand-in for the app's own server (see StandInServer): the account calls of the
 * "cwbizchat/" family (app/config/ApiUrls): phone registration and password, profile, countries,
 * regions and languages (from the JDK's locale data), feedback, settings, the file upload servlet
 * and the uploaded files themselves ("resource/...").
 */
final class ChatEndpoints implements StandInServer.Endpoints {
    static final String CHAT = "cwbizchat/";

    @Override
    public void addTo(StandInServer server) {
        Accounts accounts = server.accounts;
        server.route(CHAT + "bizs/register", call -> {
            String phone = call.param("phone");
            String password = call.param("password");
            if (Accounts.empty(phone) || Accounts.empty(password)) return Reply.fail("Phone and password are required");
            Accounts.Account account = accounts.register(null, phone, call.param("countryCode"), password);
            return account == null ? Reply.fail("This phone number is already registered")
                    : Reply.ok(AccountEndpoints.login(accounts, account));
        });
        // signed: md5("langcountryCodephonepwd" + lang + countryCode + phone + pwd)
        server.route(CHAT + "bizs/updatepwd", call -> {
            String lang = call.tail.isEmpty() ? call.param("lang", "") : call.tail;
            String content = "langcountryCodephonepwd" + lang + call.param("countryCode", "") + call.param("phone", "") + call.param("pwd", "");
            if (!Accounts.md5(content).equals(call.param("sign"))) return Reply.fail("Bad signature");
            Accounts.Account account = accounts.find(call.param("phone"));
            if (account == null || Accounts.empty(call.param("pwd"))) return Reply.fail("Account not registered");
            accounts.setPassword(account, call.param("pwd"));
            return Reply.ok(AccountEndpoints.login(accounts, account), "Password changed");
        });
        // uid and token come as parameters or in the Cookie header
        server.route(CHAT + "bizs/editselfinfo", call -> {
            Accounts.Account account = session(accounts, call);
            if (account == null) return Reply.denied();
            for (String key : new String[]{"username", "avatar", "companyName", "jobTitle", "selfIntro", "nationality",
                    "location", "selfPhotos", "email", "language", "sex", "video", "videoImage"}) {
                String value = call.param(key);
                // the profile's languages are read back as UserModel.lang
                if (value != null) account.profile.put(key.equals("language") ? "lang" : key, value);
            }
            Object avatar = account.profile.get("avatar");
            if (avatar != null && !avatar.toString().isEmpty()) {
                account.profile.put("avatarUrl", avatar.toString().startsWith("http") ? avatar
                        : call.root() + "resource/user/" + account.uid + "/" + avatar);
            }
            return Reply.ok(AccountEndpoints.user(account));
        });
        server.route(CHAT + "bizs/updateUserAppLang", call -> {
            Accounts.Account account = accounts.get(call.intParam("uid", 0));
            if (account == null) return Reply.fail("No such user");
            account.profile.put("lang", call.param("appLang", ""));
            return Reply.ok(null);
        });
        server.route(CHAT + "bizs/updateUserGPS", call -> {
            Accounts.Account account = accounts.get(call.intParam("uid", 0));
            if (account == null) return Reply.fail("No such user");
            account.profile.put("longitude", HeadsetEndpoints.number(call.param("longitude")));
            account.profile.put("latitude", HeadsetEndpoints.number(call.param("latitude")));
            return Reply.ok(null);
        });
        // e-mail registration goes through a code sent to the address
        server.route(CHAT + "bizs/emailVerifyOnOff", call -> Reply.ok(Json.obj("onOff", true)));
        server.route(CHAT + "biz/feedback/addFeedback", call -> {
            if (Accounts.empty(call.param("content"))) return Reply.fail("Feedback is empty");
            File file = new File(server.dataDir, "feedback/chat-" + UUID.randomUUID() + ".txt");
            AccountEndpoints.write(file, ("userId: " + call.param("userId", "") + "\n\n" + call.param("content")).getBytes("UTF-8"));
            return Reply.ok(null, "Thank you for your feedback");
        });
        // the tail is the language the list is named in ("en_US", "zh_CN")
        server.route(CHAT + "biz/region/getAllCountry", call -> {
            Locale in = locale(call.tail);
            List<Object> list = new ArrayList<>();
            String[] codes = Locale.getISOCountries();
            for (int i = 0; i < codes.length; i++) {
                Locale country = new Locale("", codes[i]);
                list.add(Json.obj("id", i + 1, "address", country.getDisplayCountry(in), "countryCode", codes[i],
                        "countryLanguage", country.getDisplayCountry(in), "isParent", false));
            }
            return Reply.raw(list);
        });
        server.route(CHAT + "biz/region/getRegionsByParentId", call -> Reply.raw(new ArrayList<>()));
        server.route(CHAT + "biz/region/getAllLanguage", call -> {
            Locale in = locale(call.tail);
            List<Object> list = new ArrayList<>();
            String[] codes = Locale.getISOLanguages();
            for (int i = 0; i < codes.length; i++) {
                String name = new Locale(codes[i]).getDisplayLanguage(in);
                if (name.isEmpty() || name.equals(codes[i])) continue;
                list.add(Json.obj("id", i + 1, "address", name, "countryCode", codes[i], "countryLanguage", name, "isParent", false));
            }
            return Reply.raw(list);
        });
        // multipart "file"; answers {"result":1,"message":NAME}, served at resource/user/UID/NAME
        server.route(CHAT + "bizs/uploadFileServlet", call -> {
            if (call.uploads.isEmpty()) return Reply.fail("No file");
            String uid = new File(call.param("uid", "0")).getName();
            Call.Upload upload = call.uploads.get(0);
            String suffix = call.param("fileSuffix", "");
            if (suffix.isEmpty() && upload.fileName.contains(".")) suffix = upload.fileName.substring(upload.fileName.lastIndexOf('.') + 1);
            String name = System.currentTimeMillis() + "_" + UUID.randomUUID().toString().substring(0, 8)
                    + (suffix.isEmpty() ? "" : "." + suffix.replace(".", ""));
            AccountEndpoints.write(new File(server.dataDir, "resource/user/" + uid + "/" + name), upload.bytes);
            return Reply.json(200, Json.obj("result", 1, "message", name));
        });
        // resource/KIND/UID/NAME: the uploads are kept once, under user/
        server.route("resource", call -> {
            String[] parts = call.tail.split("/");
            if (parts.length < 3) return Reply.text(404, "text/plain", "No such file");
            File file = new File(server.dataDir, "resource/user/" + new File(parts[1]).getName() + "/" + new File(parts[2]).getName());
            if (!file.isFile()) return Reply.text(404, "text/plain", "No such file");
            String type = Files.probeContentType(file.toPath());
            return Reply.bytes(type == null ? "application/octet-stream" : type, Files.readAllBytes(file.toPath()));
        });
    }

    /** The account of the call's uid and token, from its parameters or its Cookie header. */
    static Accounts.Account session(Accounts accounts, Call call) {
        Accounts.Account account = accounts.session(call.param("uid"), call.param("token"));
        return account != null ? account : accounts.session(call.cookie("uid"), call.cookie("token"));
    }

    static Locale locale(String tag) {
        if (tag == null || tag.isEmpty()) return Locale.ENGLISH;
        String[] parts = tag.split("[_-]");
        return parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
    }
}
