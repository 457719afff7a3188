package com.android.didida;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;



import com.android.didida.bean.UserInfo;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetUserInfoResponce;
import com.android.didida.responce.LoginResponce;
import com.android.didida.ui.activity.LoginActivity;
import com.android.didida.ui.fragment.Home_Fragment_Main;
import com.android.didida.ui.fragment.Home_Fragment_Mine;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import stubserver.StubServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started in-process on a free port
 * and named by the same setting (server.host) that MyApplication reads.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = new StubServer(0);
        System.setProperty("server.host", server.url());
    }

    /** Each test starts as a fresh process would: the app's static singletons and flags are cleared. */
    @Before
    public void freshProcess() throws Exception {
        for (Class<?> cls : new Class<?>[]{Home_Fragment_Main.class, Home_Fragment_Mine.class}) {
            Field field = cls.getDeclaredField("fragment");
            field.setAccessible(true);
            field.set(null, null);
        }
        LoginActivity.isOpen = false;
        // ButterKnife's click switch goes back on only when the looper runs after a click.
        Field clicks = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /**
     * Runs the main looper, letting the app's clock move on 50 ms a step, until the condition
     * holds; for at most ten seconds.
     */
    public static void idleUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting for the app", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Starts the activity the manifest names as launcher, the way a phone's home screen does. */
    public static Activity launch() {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(app().getPackageName());
        assertNotNull("no launcher activity", intent);
        return start(intent);
    }

    /** Starts the activity an intent names, as the host does. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
            return controller.setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the activity that the given one asked for last, and returns it. */
    public static <T extends Activity> T followStart(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", next);
        return start(next);
    }

    /** All the texts a view shows, its children's included, one after the other. */
    public static String texts(View view) {
        if (view instanceof android.widget.TextView) {
            return ((android.widget.TextView) view).getText() + " ";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Makes one call through the app's API_HomeMainManger and waits for its reply. */
    public static BaseResponce call(Consumer<OkHttpCallBack> request) {
        AtomicReference<BaseResponce> reply = new AtomicReference<>();
        request.accept(new OkHttpCallBack() {
            @Override
            public void onSuccess(BaseResponce responce) {
                reply.set(responce);
            }

            @Override
            public void onFailure(BaseResponce responce) {
                reply.set(responce == null ? new BaseResponce() : responce);
            }
        });
        idleUntil(() -> reply.get() != null);
        return reply.get();
    }

    /** Logs in through the app's own API calls with the code the stand-in sent, and stores the session. */
    public static UserInfo loginAs(String phone) {
        call(cb -> API_HomeMainManger.sendcode(app(), phone, cb));
        LoginResponce login = (LoginResponce) call(cb -> API_HomeMainManger.login(app(), phone, server.lastCode(phone), cb));
        UserManager.saveToken(app(), login.data.token);
        UserInfo user = currentUser();
        UserManager.saveUserInfo(app(), user);
        return user;
    }

    /** The logged-in user as the server now knows it. */
    public static UserInfo currentUser() {
        return ((GetUserInfoResponce) call(cb -> API_HomeMainManger.getUserInfo(app(), cb))).data;
    }
}
