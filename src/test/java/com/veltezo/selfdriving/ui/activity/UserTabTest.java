package com.veltezo.selfdriving.ui.activity;

import com.baidu.location.LocationClient;
import com.veltezo.groupchat.session.GroupChatSettings;
import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.R;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.selfdriving.session.AppSettings;
import com.veltezo.standin.server.ServerState;
import com.veltezo.standin.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.IOException;

/**
 * What the tests of the user tab's jobs share: one stand-in server for the class, the app opened
 * to its main screen as a fresh install for each test, and logging in from the user tab.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class UserTabTest {

    static ServerState server;
    Driver user;

    /** The server is up before the host creates the Application, as the app's servers are. */
    @BeforeClass
    public static void startServer() throws IOException {
        StandInServer.start();
        server = StandInServer.state();
        Logger.setEnabled(true);
        // the phone is located in Nanjing, the default city: no city question at each return home
        System.setProperty(LocationClient.LOCATION_PROPERTY, "32.06,118.8");
        // the group chat, started by a login, speaks the stand-in's plain http
        GroupChatSettings.enabled = false;
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
        GroupChatSettings.enabled = true;
    }

    @Before
    public void openApp() {
        user = new Driver();
        user.home();
    }

    /**
     * Each test is a fresh install: the host creates the next Application, which activates and
     * queries its session, before the test launches the app; the session of this test is still
     * valid on the class's server, so it is given up here.
     */
    @After
    public void freshInstall() {
        AppSettings.setAppKey("0");
        AppSettings.setVerboseLogging(false);
    }

    /** From the main screen: the user tab, its login button, the account and password. */
    void logInFromUserTab(String id, String password) {
        user.tap(R.id.rbt_user_center);
        user.tap(R.id.txt_user_center_login_button);
        logIn(id, password);
    }

    void logIn(String id, String password) {
        user.type(R.id.edit_login_id, id);
        user.type(R.id.edit_login_password, password);
        user.tap(R.id.btn_login);
    }
}
