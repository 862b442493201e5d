package com.evdelia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.ShowToast;
import com.evdelia.activity.LoginActivity2;
import com.evdelia.modle.HttpUtils;
import com.evdelia.newFdUI.version.UpdateManager;
import com.evdelia.stub.StubServer;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Runs the app under Robolectric against the in-process stand-in server. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;
    private final List<ActivityController<?>> started = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        server = StubServer.start();
    }

    /** Each test is a new app process: the app's own singletons start empty. */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> c : new Class<?>[]{ShowToast.class, HttpUtils.class, DialLogUtils.class, UpdateManager.class,
                LocalBroadcastManager.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && (f.getType() == c || f.getType() == Toast.class
                        || f.getType() == ProgressDialog.class)) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // per process too: the tabs' fragments, and the file provider's roots (each test has its own folders)
        for (Field cache : new Field[]{com.evdelia.Utils.FragmentFactory.class.getDeclaredField("savedFragment"),
                androidx.core.content.FileProvider.class.getDeclaredField("sCache")}) {
            cache.setAccessible(true);
            ((java.util.Map<?, ?>) cache.get(null)).clear();
        }
    }

    /** Lets the answers still on their way reach the open screens, then closes them. */
    @After
    public void closeScreens() {
        runMainLooper(() -> false, 500);
        for (ActivityController<?> c : started) {
            c.pause().stop().destroy();
        }
        started.clear();
    }

    protected <T extends Activity> T launch(Class<T> screen, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        started.add(c);
        return c.get();
    }

    protected <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, null);
    }

    /** Waits for the screen that from starts, and starts it. */
    protected Activity next(Activity from) {
        Intent[] next = new Intent[1];
        // intents without a screen (a permission request, a chooser's host) are the system's, not the app's
        waitFor(() -> (next[0] = shadowOf(from).getNextStartedActivity()) != null && next[0].getComponent() != null);
        try {
            return launch(Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class), next[0]);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper (where the answers arrive) until the condition holds, for 15 s at most. */
    protected static void waitFor(BooleanSupplier condition) {
        if (!runMainLooper(condition, 15000)) {
            fail("timed out");
        }
    }

    private static boolean runMainLooper(BooleanSupplier done, long millis) {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return true;
    }

    /** Logs in through the login screen, as a user would, and starts the screen it opens. */
    protected Activity login(String name, String password) {
        LoginActivity2 login = launch(LoginActivity2.class);
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.user_pass)).setText(password);
        click(login, R.id.login_btn);
        return next(login);
    }

    protected static void click(Activity screen, int id) {
        assertNotNull(screen.findViewById(id));
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses back on the top screen: it closes, and the screen under it comes to the front again. */
    protected Activity back() {
        ActivityController<?> top = started.remove(started.size() - 1);
        top.get().onBackPressed();
        top.pause().stop().destroy();
        ActivityController<?> under = started.get(started.size() - 1);
        under.pause().resume();
        shadowOf(Looper.getMainLooper()).idle();
        return under.get();
    }
}
