package com.veltezo.selfdriving.ui.activity;

import com.baidu.location.LocationClient;
import com.veltezo.selfdriving.Driver;
import com.veltezo.selfdriving.log.Logger;
import com.veltezo.standin.server.ServerState;
import com.veltezo.standin.server.StandInServer;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.rules.TestRule;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * What the tests of the user tab's jobs share: one stand-in server for the class, the app opened
 * to its main screen as a fresh install for each test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class UserTabTest {

    static ServerState server;
    Driver user;

    @ClassRule
    public static final TestRule SERVER = Driver.server();

    @BeforeClass
    public static void locateInNanjing() {
        server = StandInServer.state();
        Logger.setEnabled(true);
        // the phone is located in Nanjing, the default city: no city question at each return home
        System.setProperty(LocationClient.LOCATION_PROPERTY, "32.06,118.8");
    }

    @AfterClass
    public static void forgetLocation() {
        System.clearProperty(LocationClient.LOCATION_PROPERTY);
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
        Driver.newProcess();
    }
}
