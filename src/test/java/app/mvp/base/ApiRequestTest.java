/*
 * Drives the login and registration presenters, and a bare ApiRequest, through real HTTP calls.
 * Each answer reaches the View recorder asynchronously, and the test polls it through
 * ServerStandIn.await until one of its three outcome fields is set. Every step calls reset before
 * the next request, because answered would otherwise still be true from the previous answer and
 * await would return at once. The request codes only tell the calls apart; the recorder ignores
 * them.
 */
package app.mvp.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;
import com.solreto.headset.ServerStandIn;
import com.solreto.headset.core.model.BaseModel;
import com.solreto.headset.login.model.LoginModel;
import com.solreto.headset.login.presenter.impl.LoginPresenterImp;
import com.solreto.headset.login.presenter.impl.NewRegisterPresenterImp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.ServerSocket;
import java.util.HashMap;

import app.lib.common.feature.view.LoginView;

/**
 * The presenters' requests (ApiRequest over OkHttpUtils) against the stand-in server: a form POST
 * reaching the view's callback, and the failures the view is told of.
 */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestTest {

    /** A login screen as the presenters see it: records what reaches it. */
    static class View implements LoginView {
        /**
         * The presenters read these through getUsername and getPassword when they build a login
         * request, so the test sets them before each call.
         */
        String username;
        String password;
        BaseModel success;
        String failMessage;
        boolean error;

        /**
         * True once onSuccess, onFail or onError2 has fired; onMessage and onFinish2 record
         * nothing, so await waits for the outcome itself.
         */
        boolean answered() {
            return success != null || failMessage != null || error;
        }

        /**
         * Clears only the outcome, so the same username and password carry over to the next step.
         */
        void reset() {
            success = null;
            failMessage = null;
            error = false;
        }

        @Override public void onSuccess(BaseModel model, int requestCode) { success = model; }
        @Override public void onFail(int ecode, String emsg, int requestCode) { failMessage = emsg; }
        @Override public void onError2(int requestCode) { error = true; }
        @Override public void onMessage(String emsg) { }
        @Override public void onFinish2() { }
        /**
         * Returns an empty string for every resource id, so any text a presenter builds from
         * resources is empty here.
         */
        @Override public String getString2(int resid) { return ""; }
        @Override public String getUsername() { return username; }
        @Override public String getPassword() { return password; }
        @Override public void onLoginSuccess() { }
        @Override public void showLoadingDialog() { }
    }

    @Test
    public void registeredAccountLogsInWithItsPasswordAndNotAnother() throws Exception {
        View view = new View();
        // The nanoTime suffix makes the address new on every run, so registration isn't refused by
        // a server that still holds earlier accounts.
        view.username = "reader" + System.nanoTime() + "@test.example";
        view.password = "right-password";
        new NewRegisterPresenterImp(view).registerByEmail("44", 1, view.username, view.password);
        ServerStandIn.await(view::answered);
        // The cast holds because a successful registration carries a LoginModel as its data; a
        // positive uid shows an account was created.
        LoginModel registered = (LoginModel) view.success.getData();
        assertTrue(registered.getUid() > 0);

        view.reset();
        view.password = "wrong-password";
        // LoginPresenterImp takes the credentials from the view, so changing view.password is what
        // changes the request.
        new LoginPresenterImp(view).login(2);
        ServerStandIn.await(view::answered);
        assertNull(view.success);
        // The message is the server's own text, passed through onFail unchanged.
        assertEquals("Wrong account or password", view.failMessage);

        view.reset();
        view.password = "right-password";
        new LoginPresenterImp(view).login(3);
        ServerStandIn.await(view::answered);
        LoginModel login = (LoginModel) view.success.getData();
        // The same uid proves the login reached the account just registered.
        assertEquals(registered.getUid(), login.getUid());
        assertTrue(login.getToken().length() > 0);

        // the same address can't register twice
        view.reset();
        // Only the address is checked for duplicates: a different password still fails.
        new NewRegisterPresenterImp(view).registerByEmail("44", 4, view.username, "another");
        ServerStandIn.await(view::answered);
        assertEquals("This e-mail is already registered", view.failMessage);
    }

    @Test
    public void errorStatusAndNoConnectionReachOnError2() throws Exception {
        View view = new View();
        // An empty anonymous subclass, so the request runs with ApiRequest's own behaviour and
        // reports straight to the view passed below.
        ApiRequest request = new ApiRequest(view) {
        };
        HashMap<String, Object> params = new HashMap<>();
        params.put("uid", "1");

        // a status the server answers with a page, not JSON
        request.doPostParamsNoLang(new TypeToken<BaseModel<LoginModel>>() {
        }.getType(), ServerStandIn.url() + "app/duplicate/v9/noSuchCall", params, view, 1);
        // The path is unknown to the server, and its non-JSON page must come through onError2, not
        // onFail.
        ServerStandIn.await(view::answered);
        assertTrue(view.error);

        // nothing listens on the port
        int closed;
        // Binding port 0 takes a free port; closing the socket at the end of the try leaves
        // nothing listening there, so the connection below is refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        view.reset();
        request.doPostParamsNoLang(new TypeToken<BaseModel<LoginModel>>() {
        }.getType(), "http://127.0.0.1:" + closed + "/app/duplicate/v2/login", params, view, 2);
        ServerStandIn.await(view::answered);
        assertTrue(view.error);
        // A refused connection must not also report a success.
        assertNull(view.success);
    }
}
