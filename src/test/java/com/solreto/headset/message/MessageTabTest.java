/*
 * Checks MainActivity's message tab under Robolectric. Before each test, a fresh account is signed
 * in through the stored LoginModel and one unread system message is written straight into the
 * push_message table. MainActivity is then built and switched to the message tab, and the tab's
 * fragment is read from main.pages[1]. The tests check the unread badge and the system-message
 * screen, the tab surviving a re-created screen, and the scan-result path that opens a profile and
 * follows the scanned user.
 */
package com.solreto.headset.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.domain.AskDBManager;
import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.AskApplication;
import com.solreto.headset.Friends.ui.Ac_MineInformation;
import com.solreto.headset.R;
import com.solreto.headset.login.Taps;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.home.ui.MainActivity;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.message.ui.Ac_SysMessage;
import com.solreto.headset.message.ui.Fg_Message;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

import org.junit.Before;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The message tab of MainActivity: the unread badge and the system messages, and a scanned
 * user code opening that user's profile and adding the user as a contact and followed friend. The
 * chat service is the stand-in, where nobody is signed in, so the list holds no conversation.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageTabTest {

    /** Runs what the taps left queued: ButterKnife lets the next tap through only then. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Kept as a controller so that a test can re-create the screen.
     */
    private ActivityController<MainActivity> mainScreen;
    private MainActivity main;
    private Fg_Message messages;
    private String[] account;

    @Before
    public void openMessageTab() throws Exception {
        Taps.enable();
        account = ServerStandIn.newAccount();
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(account[0]));
        login.setToken(account[1]);
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);
        // a system message as the push service delivers one: stored unread
        AskDBManager.getInstance(AskApplication.getInstance()).queryPushMessage();
        // ask.db is opened directly by file name; AskDBManager later reads the message back from
        // it.
        SQLiteDatabase db = AskApplication.getInstance().openOrCreateDatabase("ask.db", 0, null);
        ContentValues values = new ContentValues();
        values.put("title", "Offline packs");
        values.put("content", "New offline languages are ready.");
        values.put("time", System.currentTimeMillis());
        // is_read 0 makes the message count once toward the unread badge.
        values.put("is_read", 0);
        db.insert("push_message", null, values);

        mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        main = mainScreen.get();
        main.findViewById(R.id.rb_tab_message).performClick();
        // Idled so the tab switch's queued work runs before the page is read.
        shadowOf(Looper.getMainLooper()).idle();
        // pages[1] is cast to Fg_Message, and the cast fails if the message page sits at another
        // index.
        messages = (Fg_Message) main.pages[1];
    }

    @Test
    public void systemMessagesShowUnreadUntilOpenedAndCanBeDeleted() throws Exception {
        // One unread message gives the badge text 1, and the list's single row is that message,
        // since there is no chat conversation.
        assertEquals("1", ((TextView) main.findViewById(R.id.tv_unread)).getText().toString());
        assertEquals(1, messages.conversationListView.getAdapter().getCount());

        // A null view is enough, because the click is handled by position 0.
        messages.conversationListView.performItemClick(null, 0, 0);
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(Ac_SysMessage.class.getName(), open.getComponent().getClassName());
        Ac_SysMessage sys = Robolectric.buildActivity(Ac_SysMessage.class, open).setup().get();
        // Opening the message screen marks the message as read.
        assertTrue(AskDBManager.getInstance(sys).queryPushMessage().get(0).getIsRead());
        // The badge is refreshed by hand, and with no unread message left it is hidden.
        main.updateUnreadCount();
        assertEquals(View.GONE, main.findViewById(R.id.tv_unread).getVisibility());

        RecyclerView list = sys.findViewById(R.id.rvData);
        // Measured and laid out so that row 0 exists; its delete control removes the message from
        // the database.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.sub_delete).performClick();
        assertTrue(AskDBManager.getInstance(sys).queryPushMessage().isEmpty());
    }

    /** Signed in on another device (a conflict), the tab comes back when the screen is re-created. */
    @Test
    public void conflictedTabComesBackWithTheRecreatedScreen() {
        // The listener is called directly with the disconnect code, instead of a real sign-in from
        // another device.
        messages.connectionListener.onDisconnected(206);
        mainScreen.recreate();
        // The page is looked up by type among the re-created screen's fragments.
        assertTrue(mainScreen.get().getSupportFragmentManager().getFragments().stream().anyMatch(page -> page instanceof Fg_Message));
    }

    @Test
    public void scannedUserCodeOpensThatProfileAndAddsTheFriend() throws Exception {
        String[] other = ServerStandIn.newAccount();
        messages.imgScan.performClick();
        Intent scan = shadowOf(main).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());

        // The scan result is a JSON string with the other user's uid under data.
        Intent result = new Intent().putExtra(CaptureActivity.RESULT_STRING, "{\"data\":{\"uid\":" + other[0] + "}}");
        // The fragment's result handler is called directly with request code 200 and the scan
        // result.
        messages.onActivityResult(200, Activity.RESULT_OK, result);
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(Ac_MineInformation.class.getName(), profile.getComponent().getClassName());
        // The profile intent carries the scanned uid as taId, in string form.
        assertEquals(other[0], profile.getStringExtra("taId"));
        // request 11 adds the contact; its answer has the user followed
        String follows = "uid=" + account[0] + "&token=" + account[1] + "&userId=" + other[0];
        // The follow request is posted again until its answer holds data 1; an IOException ends
        // the test as an AssertionError instead of being retried.
        ServerStandIn.await(() -> {
            try {
                return ServerStandIn.post("cwbizchat/bizs/person/qfavorite", follows).contains("\"data\":\"1\"");
            } catch (java.io.IOException e) {
                throw new AssertionError(e);
            }
        });
    }
}
