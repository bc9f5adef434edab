package com.eldaria.as_pdd;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
