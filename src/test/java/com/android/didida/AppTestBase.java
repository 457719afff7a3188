package com.android.didida;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.android.didida.adapter.HomeListAdapter;
import com.android.didida.bean.TaskInfo;
import com.android.didida.bean.UserInfo;
import com.android.didida.dialog.Comm_Dialog;
import com.android.didida.interface_.OkHttpCallBack;
import com.android.didida.manager.API_HomeMainManger;
import com.android.didida.manager.UserManager;
import com.android.didida.responce.BaseResponce;
import com.android.didida.responce.GetTaskListResponce;
import com.android.didida.responce.GetUserInfoResponce;
import com.android.didida.responce.LoginResponce;
import com.android.didida.ui.activity.LoginActivity;
import com.android.didida.ui.fragment.Home_DaoJiShiFragment;
import com.android.didida.ui.fragment.Home_Fragment_Main;
import com.android.didida.ui.fragment.Home_Fragment_Mine;
import com.android.didida.ui.view.Comm_EditView;
import com.lzy.okgo.OkGo;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import okhttp3.Dispatcher;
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
        // PictureSelector drops an open that comes within its double-tap time of the last one.
        Field lastOpen = com.luck.picture.lib.tools.DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.set(null, 0L);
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

    /**
     * Runs the main looper until every request the app has sent is answered and its reply handled
     * (a reply is posted to the main looper before OkHttp counts its call as finished).
     */
    public static void idleUntilAnswered() {
        Dispatcher calls = OkGo.client.dispatcher();
        idleUntil(() -> calls.runningCallsCount() + calls.queuedCallsCount() == 0
                && shadowOf(Looper.getMainLooper()).isIdle());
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

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + id, view);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Types into a Comm_EditView. */
    public static void type(Activity activity, int id, String text) {
        ((Comm_EditView) activity.findViewById(id)).setText(text);
    }

    /** Taps the digits on a pay password keypad. */
    public static void keys(ViewGroup keypad, String digits) {
        for (char c : digits.toCharArray()) {
            for (int r = 0; r < keypad.getChildCount(); r++) {
                ViewGroup row = (ViewGroup) keypad.getChildAt(r);
                for (int k = 0; k < row.getChildCount(); k++) {
                    if (((TextView) row.getChildAt(k)).getText().toString().equals(String.valueOf(c))) {
                        row.getChildAt(k).performClick();
                    }
                }
            }
        }
    }

    /** All the texts a view shows, its children's included, each followed by "|". */
    public static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                all.append(texts(group.getChildAt(i)));
            }
        }
        return all.toString();
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The Comm_Dialog showing last, once it asks that question and its fade-in has ended. */
    public static Dialog shownDialog(String question) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof Comm_Dialog && dialog.isShowing());
        assertEquals(question, text(dialog.getWindow().getDecorView(), R.id.content_text));
        idleUntil(() -> dialog.findViewById(R.id.view_bg).getAnimation() == null);
        return dialog;
    }

    /** Confirms the Comm_Dialog asking that question. */
    public static void confirm(String question) {
        Dialog dialog = shownDialog(question);
        dialog.findViewById(R.id.pop_comit).performClick();
        idleUntil(() -> !dialog.isShowing());
    }

    /** Pulls the list of that screen or page down. */
    public static void refresh(View root) {
        ((SmartRefreshLayout) root.findViewById(R.id.smartrefreshlayout)).autoRefresh();
    }

    /** MainActivity's wallet tab, after a tap on it. */
    public static View wallet(Activity main) {
        click(main, R.id.ll_tab_mine);
        return Home_Fragment_Mine.newInstance().getView();
    }

    /** The home tab's page of that type (0 countdown, 1 count-up). */
    public static Home_DaoJiShiFragment page(FragmentActivity main, int type) {
        Fragment home = main.getSupportFragmentManager().getFragments().get(0);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (((Home_DaoJiShiFragment) f).type == type) {
                return (Home_DaoJiShiFragment) f;
            }
        }
        throw new AssertionError("no page of type " + type);
    }

    static SwipeMenuRecyclerView list(Home_DaoJiShiFragment page) {
        return page.getView().findViewById(R.id.swipemenurecyclerview);
    }

    /** Titles of the rows the page's adapter holds, none while the list is hidden. */
    public static List<String> titles(Home_DaoJiShiFragment page) {
        List<String> titles = new ArrayList<>();
        List<TaskInfo> tasks = ((HomeListAdapter) list(page).getOriginAdapter()).list;
        if (tasks != null && list(page).isShown()) {
            for (TaskInfo t : tasks) {
                titles.add(t.title);
            }
        }
        return titles;
    }

    /** The laid-out row view at an adapter position. */
    public static View row(Home_DaoJiShiFragment page, int position) {
        RecyclerView rv = list(page);
        idleUntil(() -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Taps an item of the row's right swipe menu (0 delete, 1 edit, 2 pin), as a finger does. */
    public static void tapSwipeMenu(Home_DaoJiShiFragment page, int position, int item) {
        ViewGroup menu = row(page, position).findViewById(R.id.swipe_right);
        assertEquals(3, menu.getChildCount());
        menu.getChildAt(item).performClick();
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

    /** Creates a task for the logged-in user through the app's add_task; returns its target as the server writes it. */
    public static String addTask(String title, int type, String tags, long target, int isTop, int repeat) {
        Map<String, Object> params = new HashMap<>();
        params.put("title", title);
        params.put("type", type);
        params.put("tags", tags);
        params.put("targetTime", target);
        params.put("repeat", repeat);
        params.put("isTop", isTop);
        assertEquals(200, call(cb -> API_HomeMainManger.add_task(app(), params, cb)).code);
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(target));
    }

    public static String addTask(String title, int type, String tags, long target, int isTop) {
        return addTask(title, type, tags, target, isTop, 0);
    }

    /** The logged-in user's tasks of one type, as the server lists them. */
    public static List<TaskInfo> tasks(int type) {
        Map<String, Object> query = new HashMap<>();
        query.put("page", 0);
        query.put("size", 100);
        query.put("type", type);
        query.put("tags", "");
        return ((GetTaskListResponce) call(cb -> API_HomeMainManger.task_list(app(), query, cb))).data.content;
    }
}
