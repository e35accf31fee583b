/*
 * Runs processors against StandInServer on a loopback port chosen for each test, with all four
 * server addresses in AppSettings pointed at it. Listener callbacks are recorded as small lists in
 * calls, so a test can compare the whole sequence at once. finish pumps the main looper until the
 * task stored under a class in the processor's mAsyncTasks reports FINISHED. The tests cover a
 * register-and-login flow fed by the server's SMS outbox, four network failures mapped to
 * HttpException codes, and a not-logged-in reply that sends the screen to LoginActivity.
 */
package com.veltezo.selfdriving.processor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.veltezo.selfdriving.model.entity.password.ChangePasswordInputInfo;
import com.veltezo.selfdriving.model.entity.password.ChangePasswordResponse;
import com.veltezo.selfdriving.net.error.HttpException;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.selfdriving.ui.activity.LoginActivity;
import com.veltezo.selfdriving.util.AppUtils;
import com.veltezo.selfdriving.util.PreferenceUtils;
import com.veltezo.selfdriving.util.TaskStatus;
import com.veltezo.standin.server.ServerState;
import com.veltezo.standin.server.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Processors against the running stand-in server, as the screens call them: the request goes
 * over loopback, the reply is decoded for the listener, and the failures the jobs rest on reach
 * onError with their codes or onNotLogin.
 */
@RunWith(RobolectricTestRunner.class)
public class ProcessorServerTest {

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Each entry is one callback, with its name first and then its arguments, so the order and
     * values of all callbacks compare in one assertEquals.
     */
    private final List<List<Object>> calls = new ArrayList<>();
    private int port;

    @Before
    public void startServer() throws IOException {
        // Each test gets a fresh port, and stopServer shuts the server down after every test.
        port = freePort();
        StandInServer.start(port);
        pointServersAt("127.0.0.1:" + port);
    }

    @After
    public void stopServer() {
        StandInServer.stop();
    }

    /** As the server-settings screen does when one address is typed for all four servers. */
    private static void pointServersAt(String address) {
        AppSettings.setAppServerDynamic(address);
        AppSettings.setAppServerStatic(address);
        AppSettings.setAppServerSecure(address);
        AppSettings.setAppServerSso(address);
    }

    private static int freePort() throws IOException {
        // Port 0 lets the system pick an unused port. Closing the socket frees it, so the server
        // can bind it next, or nothing listens there at all in the refused-connection case.
        ServerSocket socket = new ServerSocket(0);
        int free = socket.getLocalPort();
        socket.close();
        return free;
    }

    /** Runs the main looper until the processor's task of that class has delivered its result. */
    private static RestAsyncTaskV2<?, ?> finish(BaseProcessorV2<?> processor, Class<?> taskClass)
            throws InterruptedException {
        RestAsyncTaskV2<?, ?> task = (RestAsyncTaskV2<?, ?>) processor.mAsyncTasks.get(taskClass);
        long end = System.currentTimeMillis() + 30000;
        // Each pass runs whatever has been posted to the main looper and then sleeps 20 ms. The 30
        // s deadline turns a task that never finishes into an assertion failure instead of a hung
        // test.
        while (task.getStatus() != TaskStatus.FINISHED) {
            assertTrue("no result in time", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        return task;
    }

    private SessionProcessor sessionProcessor() {
        SessionProcessor processor = new SessionProcessor(context);
        processor.registerListener(new SessionListener() {
            @Override
            public void onSessionActivated(String sessionId) {
                calls.add(Arrays.<Object>asList("activated", sessionId));
            }

            @Override
            public void onSessionQueried(boolean valid) {
                calls.add(Arrays.<Object>asList("queried", valid));
            }

            @Override
            public void onSessionFailed() {
                calls.add(Arrays.<Object>asList("failed"));
            }
        });
        return processor;
    }

    @Test
    public void newUserRegistersWithTheSmsCodeAndLogsIn() throws Exception {
        // App start (VeltezoApplication): the session id the server hands out becomes the app key.
        SessionProcessor session = sessionProcessor();
        session.activate();
        finish(session, SessionActivateTask.class);
        // At this point calls holds only the activation, so its second element is the session id,
        // which the server's state must know.
        String sessionId = (String) calls.get(0).get(1);
        assertNotNull(StandInServer.state().findSession(sessionId));
        // Later requests carry this id as the app key.
        AppSettings.setAppKey(sessionId);

        UserProcessor user = new UserProcessor(context);
        user.registerListener(new UserListener() {
            @Override
            public void onLogin(boolean isSuccess, String phoneNum, String partnerName) {
                calls.add(Arrays.<Object>asList("login", isSuccess, phoneNum));
            }

            @Override
            public void logout(boolean result) {
                calls.add(Arrays.<Object>asList("logout", result));
            }

            @Override
            public void onPreRegister(boolean result, int errorCode) {
                calls.add(Arrays.<Object>asList("preRegister", result, errorCode));
            }

            @Override
            public void onRegister(boolean result, String message) {
                calls.add(Arrays.<Object>asList("register", result, message));
            }
        });
        String phone = "13912345678";
        user.preRegister(phone, "secret88");
        finish(user, PreRegisterTask.class);
        // Pre-registration made the server queue an SMS; the newest outbox entry holds the code
        // that registration must send back.
        List<ServerState.Message> outbox = StandInServer.outbox();
        ServerState.Message sms = outbox.get(outbox.size() - 1);
        assertEquals(phone, sms.to);

        user.registerByPhone(phone, "secret88", sms.code);
        finish(user, RegisterTask.class);
        user.login(phone, "secret88");
        finish(user, LoginTask.class);

        // Four callbacks in this order: preRegister reports error code 0 on success, and the
        // registration message is the one the server returned.
        assertEquals(Arrays.asList(Arrays.<Object>asList("activated", sessionId),
                Arrays.<Object>asList("preRegister", true, 0),
                Arrays.<Object>asList("register", true, "Welcome aboard, your account is ready"),
                Arrays.<Object>asList("login", true, phone)), calls);
    }

    @Test
    public void unreachableServerAndBadStatusReachOnErrorWithTheirCodes() throws Exception {
        // After freePort closes its socket nothing listens on this port, so a connection is
        // refused.
        int closed = freePort();
        // A listening socket whose accept queue is full drops the connection attempt: it times out.
        ServerSocket full = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        List<Socket> queued = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            Socket socket = new Socket();
            queued.add(socket);
            try {
                socket.connect(new InetSocketAddress(InetAddress.getLoopbackAddress(), full.getLocalPort()), 300);
            } catch (IOException e) {
                // Queue full.
            }
        }
        // Address and expected code at the same index belong together: a refused port, an
        // unresolvable .invalid host, a path the server answers with 404, and the full queue.
        String[] addresses = {"127.0.0.1:" + closed, "nohost.invalid:" + port,
                // The stand-in answers 404 under a path it does not serve.
                "127.0.0.1:" + port + "/unserved", "127.0.0.1:" + full.getLocalPort()};
        int[] codes = {HttpException.CONNECT_ERROR, HttpException.UNKNOWN_HOST,
                HttpException.SERVER_ERROR, HttpException.CONNECT_TIMEOUT};
        try {
            for (int i = 0; i < addresses.length; i++) {
                pointServersAt(addresses[i]);
                // Each round builds a new processor, so the task finish looks up is this round's
                // query.
                SessionProcessor session = sessionProcessor();
                session.querySession();
                assertEquals(addresses[i], codes[i],
                        finish(session, SessionQueryTask.class).getError().getErrorCode());
                // Each failure reaches onSessionFailed once. Removing it leaves calls empty for
                // the next round and for the final check.
                assertEquals(Arrays.<Object>asList("failed"), calls.remove(0));
            }
        } finally {
            // The queued sockets and the full listener are closed even when an assertion fails.
            for (Socket socket : queued) {
                socket.close();
            }
            full.close();
        }
        assertTrue(calls.isEmpty());
    }

    @Test
    public void notLoggedInCallSendsTheScreenToLoginInsteadOfTheListener() throws Exception {
        // A session the server knows, with nobody logged in on it.
        AppSettings.setAppKey(StandInServer.state().createSession().id);
        // Locally the app counts as logged in, while the server's session has no user.
        PreferenceUtils.saveLoginState(true, "13912345678", "Li");
        // The processor is given a real Activity, and the assertions below check that
        // LoginActivity is started from it and that it is finishing.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

        // As ChangePasswordActivity sends it.
        PasswordChangeProcessor processor = new PasswordChangeProcessor(screen, new PasswordChangeListener() {
            @Override
            public void onPasswordChanged(ChangePasswordResponse data) {
                calls.add(Arrays.<Object>asList("changed"));
            }

            @Override
            public void onPasswordChangeFailed() {
                calls.add(Arrays.<Object>asList("failed"));
            }
        });
        ChangePasswordInputInfo input = new ChangePasswordInputInfo();
        input.setSessionID(AppSettings.getAppKey());
        input.setOriginalPassword(AppUtils.encodePassword("secret88"));
        input.setNewPassword("secret99");
        // finish later finds this task in the processor's mAsyncTasks under PasswordChangeTask.
        new PasswordChangeTask(processor).executeWithoutCache(input);
        // A not-logged-in reply is not a task error: getError stays null.
        assertNull(finish(processor, PasswordChangeTask.class).getError());

        // Neither listener method was called. Instead the screen started LoginActivity and
        // finished itself, and no phone number is left in AppSettings.
        assertTrue(calls.isEmpty());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertTrue(TextUtils.isEmpty(AppSettings.getPhoneNumber()));
    }
}
