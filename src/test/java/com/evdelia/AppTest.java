package com.evdelia;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evdelia.Utils.DialLogUtils;
import com.evdelia.Utils.FragmentFactory;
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
        for (Field cache : new Field[]{FragmentFactory.class.getDeclaredField("savedFragment"),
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

    /** What Android does when a screen has finished: it stops and goes, and the screen under it comes back. */
    protected void back(Activity closed, Activity under) {
        waitFor(closed::isFinishing);
        for (ActivityController<?> c : new ArrayList<>(started)) {
            if (c.get() == closed) {
                c.pause().stop().destroy();
                started.remove(c);
            } else if (c.get() == under) {
                c.pause().resume();
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The shown row (the parent of the text view with this id and text), or null. */
    protected static View row(View root, int id, String text) {
        if (root.getId() == id && root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) {
            return (View) root.getParent();
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View r = row(((ViewGroup) root).getChildAt(i), id, text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    protected static View waitRow(Activity screen, int id, String text) {
        View[] r = new View[1];
        waitFor(() -> (r[0] = row(screen.getWindow().getDecorView(), id, text)) != null);
        return r[0];
    }

    /** Opens 培训 on the main screen and taps the category of that name; returns the plan list it opens. */
    protected Activity category(Activity main, String name) {
        click(main, R.id.tab_train);
        android.widget.ExpandableListView groups = com.evdelia.Utils.FragmentFactory.getFragment(2).getView().findViewById(R.id.expandable_list_view);
        View[] cell = new View[1];
        // each answer of the category tree makes a new, collapsed list: show only the group holding the name
        waitFor(() -> {
            android.widget.ExpandableListAdapter a = groups.getExpandableListAdapter();
            for (int g = 0; a != null && g < a.getGroupCount(); g++) {
                for (Object c : ((com.evdelia.modle.bean.GetTrainingConfigBean.ReturnDateBean) a.getGroup(g)).getChild()) {
                    if (((com.evdelia.modle.bean.GetTrainingConfigBean.ReturnDateBean.ChildBean) c).getName().equals(name)) {
                        for (int o = 0; o < a.getGroupCount(); o++) {
                            groups.collapseGroup(o);
                        }
                        groups.expandGroup(g);
                        groups.setSelectedGroup(g);
                    }
                }
            }
            return (cell[0] = row(groups, R.id.tv_gridview, name)) != null;
        });
        android.widget.AdapterView<?> grid = (android.widget.AdapterView<?>) cell[0].getParent();
        int p = grid.getPositionForView(cell[0]);
        grid.performItemClick(cell[0], p, p);
        return next(main);
    }

    /** Taps the plan of that title in a plan list (its row, or its 去学习 button) and starts the screen it opens. */
    protected Activity openPlan(Activity list, String title) {
        RecyclerView rv = list.findViewById(R.id.rv_classroom_video);
        int[] at = {0};
        View[] found = new View[1];
        // a row below the screen is laid out once the list scrolls to it
        waitFor(() -> (found[0] = row(list.getWindow().getDecorView(), R.id.tv_title, title)) != null
                || rv.getAdapter().getItemCount() > 0 && scroll(rv, at[0]++ % rv.getAdapter().getItemCount()));
        View row = found[0];
        while (row.getId() != R.id.btn_content) {
            row = (View) row.getParent();
        }
        (row.hasOnClickListeners() ? row : row.findViewById(R.id.bt_train)).performClick();
        return next(list);
    }

    /** Scrolls a list to a position (so its row is laid out) inside a wait; always false. */
    protected static boolean scroll(RecyclerView rv, int position) {
        rv.scrollToPosition(position);
        return false;
    }

    protected static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }
}
