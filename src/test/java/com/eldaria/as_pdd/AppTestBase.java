package com.eldaria.as_pdd;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;

import com.eldaria.as_pdd.net.LocalDate;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import butterknife.internal.DebouncingOnClickListener;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.Backend;
import stubserver.Store;

/**
 * Runs the app against the backend replacement: PostUtil is pointed at it, its store is reseeded
 * before each test, and RxJava's io work runs on the calling thread, so a request is answered by
 * the time idle() runs the main looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void startBackend() throws Exception {
        System.setProperty("pattonutil.baseUrl", Backend.start());
        Store.reset();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // ButterKnife's click debounce is re-enabled by a post that a previous test's looper may
        // have dropped; without this the first bound click of a test can be ignored.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        ImageRequests.install(RuntimeEnvironment.getApplication());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Signs the member in as the login screen does: its map, as JSON brings it, to LocalDate. */
    protected static void login(int memId) {
        Map<String, Object> member = new Gson().fromJson(new Gson().toJson(Store.find("members", "mem_id", memId)),
                new TypeToken<Map<String, Object>>() {}.getType());
        LocalDate.SaveUserInfo(RuntimeEnvironment.getApplication(), member);
    }

    /** Starts the app as its launcher does, on the home tab. */
    protected static MainTabActivity startApp() {
        MainTabActivity main = Robolectric.buildActivity(MainTabActivity.class).setup().get();
        idle();
        return main;
    }

    /** Opens tab i (0 home .. 4 me) and returns its fragment. */
    protected static Fragment tab(MainTabActivity main, int i) {
        FragmentTabHost host = main.findViewById(R.id.tabhost);
        host.setCurrentTab(i);
        idle();
        return main.getSupportFragmentManager().findFragmentByTag(host.getCurrentTabTag());
    }

    /** Starts the activity that {@code from} asked for last, as the system would, and returns it. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from, intent);
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            T next = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return next;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Hands the result that {@code callee} set back to {@code caller}, which started it for a result. */
    protected static void returnResult(Activity caller, Activity callee) {
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(),
                shadowOf(callee).getResultIntent());
        idle();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
