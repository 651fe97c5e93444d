package com.solreto.headset.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hyphenate.easeui.utils.SharedPreferencesUtil;
import com.solreto.headset.Ac_Welcome;
import com.solreto.headset.AskApplication;
import com.solreto.headset.R;
import com.solreto.headset.login.Taps;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.user.ui.Ac_MyVisitor;
import com.solreto.headset.user.ui.Ac_UserCentre;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The user centre against the stand-in server: the user's card comes from the server and
 * opens the user's profile, and someone who looked at the profile shows among the visitors.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    @Before
    public void tapsOn() throws Exception {
        Taps.enable();
    }

    /** Runs what the taps left queued: ButterKnife lets the next tap through only then. */
    @After
    public void settle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void centreShowsTheProfileAndVisitorsListWhoLookedAtIt() throws Exception {
        // Each account array holds the uid at index 0 and the token at index 1.
        String[] me = ServerStandIn.newAccount();
        String[] visitor = ServerStandIn.newAccount();
        // The names are URL-encoded in the form body, so %20 reaches the server as a space and the
        // screens show "Ada Lee" and "Bo Chen".
        ServerStandIn.post("cwbizchat/bizs/editselfinfo", "uid=" + me[0] + "&token=" + me[1] + "&username=Ada%20Lee");
        ServerStandIn.post("cwbizchat/bizs/editselfinfo", "uid=" + visitor[0] + "&token=" + visitor[1] + "&username=Bo%20Chen");
        // The visitor fetches the first account's info with its own credentials; this is the look
        // at the profile that the visitor list is expected to show.
        ServerStandIn.post("cwbizchat/bizs/personal/info", "uid=" + visitor[0] + "&token=" + visitor[1] + "&userId=" + me[0]);
        LoginModel login = new LoginModel();
        login.setUid(Integer.parseInt(me[0]));
        login.setToken(me[1]);
        // The centre reads the signed-in user from this stored login, so it must be written before
        // the screen is built.
        SharedPreferencesUtil.putPreferences(AskApplication.getInstance(), "askSpName", "askLoginModel", login);

        // the app's start (Ac_Welcome) sets up the image loader the pictures go through
        Robolectric.buildActivity(Ac_Welcome.class).setup();
        Ac_UserCentre centre = Robolectric.buildActivity(Ac_UserCentre.class).setup().get();
        TextView name = centre.findViewById(R.id.tv_name);
        // The card is filled from an asynchronous server reply, so the name is polled rather than
        // read right after setup.
        ServerStandIn.await(() -> "Ada Lee".contentEquals(name.getText()));
        assertEquals("ID: " + me[0], ((TextView) centre.findViewById(R.id.tv_ID)).getText().toString());

        // the card opens the user's own profile, from the record the load above stored
        centre.findViewById(R.id.layUserInfo).performClick();
        // The started Intent is only captured, not launched, so its taId extra checks the id
        // without building the profile screen.
        assertEquals(me[0], shadowOf(centre).getNextStartedActivity().getStringExtra("taId"));
        // Draining the looper here releases the debounce so that the click on the visitors row is
        // accepted.
        shadowOf(Looper.getMainLooper()).idle();

        centre.findViewById(R.id.layVisitors).performClick();
        Intent open = shadowOf(centre).getNextStartedActivity();
        assertEquals(Ac_MyVisitor.class.getName(), open.getComponent().getClassName());
        // Building Ac_MyVisitor from the captured Intent starts that screen's own load of the
        // visitor list.
        Ac_MyVisitor visitors = Robolectric.buildActivity(Ac_MyVisitor.class, open).setup().get();
        RecyclerView list = visitors.findViewById(R.id.rvData);
        // The adapter fills only when the reply arrives. The idle that follows runs what that
        // update posted.
        ServerStandIn.await(() -> list.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Measuring and laying out the list creates its row views; without this, getChildAt(0)
        // would be null.
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        assertTrue(((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString().contains("Bo Chen"));
    }
}
