/*
 * start launches one StandInServer and publishes its URL and data folder as system properties.
 * url, post and newAccount all resolve against that property, so whichever runs first (the run
 * listener or a test) fixes the server for the whole JVM. await connects the app's asynchronous
 * callbacks to the test thread by pumping the main looper. mailedCode reads the codes the server
 * writes to its outbox files.
 */
package com.solreto.headset;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.StandInServer;

/**
 * One stand-in server (stubs/standin/server) per test JVM, on a free loopback port. Surefire runs
 * this listener before the first test class (pom.xml), so the setting "solreto.server.url" is set
 * before app/api2/ApiUrls and app/config/ApiUrls build their addresses; a run started with
 * -Dsolreto.server.url=... uses that server instead. Uploads and mail go to target/standin-server.
 */
public class ServerStandIn extends RunListener {

    @Override
    public void testRunStarted(Description description) throws Exception {
        start();
    }

    /** Starts the server unless the setting already names one; returns its root URL. */
    public static synchronized String start() throws IOException {
        // The property also serves as the started flag: once it is set, later calls only return
        // it. Because the method is synchronized, two concurrent first calls cannot start two
        // servers.
        if (System.getProperty(StandInServer.SETTING) == null) {
            File dir = new File("target/standin-server");
            // Port 0 lets the system pick a free port; server.url() reports the one actually
            // bound.
            StandInServer server = StandInServer.start(0, dir);
            // mailedCode reads this folder back. It is stored as an absolute path so it still
            // resolves if the working directory differs.
            System.setProperty("standin.server.dir", dir.getAbsolutePath());
            System.setProperty(StandInServer.SETTING, server.url());
        }
        return url();
    }

    /** The server's root URL, ending in a slash. */
    public static String url() {
        // This is null if start has not run and no server was named on the command line.
        return System.getProperty(StandInServer.SETTING);
    }

    /**
     * Runs the main looper until the condition holds, at most 10 s: answers come on network
     * threads and reach the app's callbacks through the main looper.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        // The condition is checked first, so one that already holds returns without running the
        // looper at all.
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("no answer within 10 s");
            // idle runs the callbacks the network threads have posted so far. The 5 ms sleep lets
            // those threads progress, so a reply that lands after about 40 ms is seen within
            // roughly eight passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /** The last code the server mailed to this address (its outbox), or null. */
    public static String mailedCode(String email) throws IOException {
        // Outbox files are named by the lowercased address, so "User@x" and "user@x" read the same
        // file.
        File mail = new File(System.getProperty("standin.server.dir", "target/standin-server"), "outbox/" + email.toLowerCase() + ".txt");
        if (!mail.isFile()) return null;
        // The pattern takes the last six digits before the end of the text, ignoring trailing
        // whitespace. When several mails share a file, the latest code wins; a file that does not
        // end in digits gives null.
        Matcher m = Pattern.compile("(\\d{6})\\s*$").matcher(new String(Files.readAllBytes(mail.toPath()), StandardCharsets.UTF_8));
        return m.find() ? m.group(1) : null;
    }

    /**
     * Registers a new e-mail account on the server, as the app's registerByEmail does, and returns
     * {uid, token, email, password}. For a test that needs a logged-in user: store uid and token as
     * the app's LoginModel.
     */
    public static String[] newAccount() throws IOException {
        // nanoTime makes each call's address and password new, so repeated calls in one run never
        // collide.
        String email = "user" + System.nanoTime() + "@test.example";
        String password = "secret-" + System.nanoTime();
        // The password holds only letters, digits and a hyphen, so it needs no URL-encoding,
        // unlike the address with its '@'.
        String reply = post("app/duplicate/v2/registerByEmail/en_US",
                "countryCode=1&email=" + URLEncoder.encode(email, "UTF-8") + "&password=" + password);
        // The reply is matched with patterns rather than parsed as JSON; the token must consist of
        // word characters to match.
        Matcher uid = Pattern.compile("\"uid\":(\\d+)").matcher(reply);
        Matcher token = Pattern.compile("\"token\":\"(\\w+)\"").matcher(reply);
        // If either field is missing the reply counts as a refusal, and the exception carries the
        // whole body.
        if (!uid.find() || !token.find()) throw new IOException("registration refused: " + reply);
        // Tests rely on this order: [0] uid, [1] token, [2] email, [3] password.
        return new String[]{uid.group(1), token.group(1), email, password};
    }

    /** A form POST to the server (path below its root); returns the body. */
    public static String post(String path, String form) throws IOException {
        // start() both makes sure a server runs and yields its root ending in a slash, so path
        // takes no leading slash.
        HttpURLConnection c = (HttpURLConnection) new URL(start() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // For status 400 and above the error stream is read, so a refused request still returns
        // its body instead of throwing.
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }
}
