package com.renrovia.geosystem;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.provider.FirebaseInitProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import stubserver.StubServer;

/**
 * Base of the job tests: one backend stand-in for the JVM (Helper reads its address once), reset to the seed before
 * each test, and the steps a user takes: log in from LoginActivity, follow the screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static StubServer server;

    // Seeded users (stubs/server/seed.json): id number, password.
    protected static final String SELLER = "0912345678", SELLER_PASSWORD = "vende123";
    protected static final String APPROVER = "0923456789", APPROVER_PASSWORD = "aprueba123";
    protected static final String WAREHOUSE = "0934567890", WAREHOUSE_PASSWORD = "bodega123";

    @BeforeClass
    public static void startServer() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("geosystem.url", server.baseUrl());
            System.setProperty("geosystem.label.url", server.baseUrl());
        }
    }

    @Before
    public void resetServer() throws Exception {
        server.reset();
    }

    /**
     * The system starts the app's manifest providers with its process, Firebase's start-up provider among them
     * (Robolectric does not); the Firebase app a former test's process left is dropped first.
     */
    @Before
    public void startFirebase() {
        for (FirebaseApp app : FirebaseApp.getApps(RuntimeEnvironment.getApplication())) app.delete();
        ReflectionHelpers.setStaticField(FirebaseMessaging.class, "store", null);
        Robolectric.setupContentProvider(FirebaseInitProvider.class, "com.renrovia.geosystem.firebaseinitprovider");
    }

    /**
     * ButterKnife's click debouncer (@OnClick) is static and re-enabled by a post to the main looper: when a test ends
     * before that runs, Robolectric drops the post and the next test's bound clicks would be ignored.
     */
    @Before
    public void enableBoundClicks() {
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Runs the main looper until the condition holds (background tasks run on real threads). */
    /** Every view of the given type in a view tree, in drawing order. */
    static <T> void collect(View v, Class<T> type, List<T> into) {
        if (type.isInstance(v)) into.add(type.cast(v));
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), type, into);
        }
    }

    protected static void waitUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Waits for the app to start the given activity, skipping the others it starts (LoadActivity...). */
    protected static Intent nextStarted(Class<? extends Activity> activity) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            for (Intent i; (i = app.getNextStartedActivity()) != null; ) {
                ComponentName c = i.getComponent();
                if (c != null && c.getClassName().equals(activity.getName())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Starts an activity as the system would for the given Intent (from nextStarted, or as its real caller builds it). */
    protected static <T extends Activity> T launch(Class<T> activity, Intent intent) {
        return Robolectric.buildActivity(activity, intent).setup().get();
    }

    /** The text that the view with that id shows, in a screen or a list row. */
    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    protected static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Logs in from the launcher with the login form; returns the home screen the app opened. */
    protected static <T extends Activity> T login(String user, String password, Class<T> home) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_Usuario)).setText(user);
        ((EditText) login.findViewById(R.id.et_Contrasena)).setText(password);
        login.findViewById(R.id.bt_Entrar).performClick();
        Intent intent = nextStarted(home);
        assertNotNull(intent);
        return launch(home, intent);
    }

    protected static PrincipalActivity loginSeller() {
        return login(SELLER, SELLER_PASSWORD, PrincipalActivity.class);
    }
}
