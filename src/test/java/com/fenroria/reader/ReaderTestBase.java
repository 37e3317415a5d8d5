package com.fenroria.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.fenroria.reader.Api.ApiConstant;

import org.robolectric.RuntimeEnvironment;

import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import newsserver.NewsServer;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * What the tests share: the local stand-in server, waiting for answers that arrive on other
 * threads, starting the activity the app asked for (the host's part) and reading texts on screen.
 */
public abstract class ReaderTestBase {

    /**
     * Runs before each test class, so the server is up before any activity sends a request.
     */
    @BeforeClass
    public static void startServer() {
        NewsServer.ensureStarted();
    }

    /** Runs the main looper, its clock going on with real time, until cond holds; fails after 20 s. */
    public static void waitFor(String what, BooleanSupplier cond) {
        // The deadline is measured in real time, 20 s from now.
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            // Moves the main looper clock on by 20 ms and runs whatever is due. The sleep below
            // gives real time to the network threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // Checked after each idle pass, so posted work always runs at least once before
            // returning.
            if (cond.getAsBoolean()) {
                return;
            }
            // Checked after the condition, so a pass that finishes right at the deadline can still
            // succeed.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupted wait counts as a failure.
                throw new AssertionError(e);
            }
        }
    }

    /** Keeps running the main looper for ms, so late answers land too. */
    public static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // The condition depends only on time. For example, settle(500) makes roughly 25 passes of
        // about 20 ms each, and all posted answers run during them.
        waitFor("settle", () -> System.currentTimeMillis() > end);
    }

    /**
     * Runs action with the network down for the app's API calls: their connections fail as a
     * dropped network's do (the system proxy points at a closed port, pooled connections are closed).
     */
    public static void withoutNetwork(Runnable action) {
        // Pooled connections would be reused and would go around the proxy, so they are closed
        // first.
        for (Retrofit retrofit : new Retrofit[] {MyApplication.getRetrofit(), MyApplication.getItsRetrofit(), MyApplication.getBannerRetrofit()}) {
            ((OkHttpClient) retrofit.callFactory()).connectionPool().evictAll();
        }
        // Port 1 on the local host is treated as closed, so every new connection through the proxy
        // is refused.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", "1");
        // Java's default non-proxy list covers local addresses. Emptying it sends requests to
        // local hosts through the proxy as well.
        System.setProperty("http.nonProxyHosts", "");
        try {
            action.run();
        } finally {
            // Cleared in finally, so the network is back even when the action throws.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            System.clearProperty("http.nonProxyHosts");
        }
    }

    /** Answers to the requests of the clients set by holdAnswers, kept until the test runs them. */
    public static final List<Runnable> heldAnswers = new CopyOnWriteArrayList<>();

    /**
     * From now on the app's article requests fail (a path the stand-in does not serve) and its
     * banner request is answered as usual; both answers wait in heldAnswers.
     */
    public static void holdAnswers() throws Exception {
        // Article requests go to a path the server does not serve, so they fail. Their answers
        // wait in heldAnswers.
        setClient("itsRetrofit", held(ApiConstant.BASE_URL + "/down/"));
        setClient("bannerRetrofit", held(ApiConstant.ITS_BASE_URL));
    }

    /** Gives the app its own clients back. */
    public static void restoreClients() throws Exception {
        setClient("itsRetrofit", null);
        setClient("bannerRetrofit", null);
        // Held answers are dropped so none of them runs in a later test.
        heldAnswers.clear();
    }

    private static Retrofit held(String baseUrl) {
        // Passing the callback executor as heldAnswers::add queues each answer instead of running
        // it, until the test runs it.
        return new Retrofit.Builder().baseUrl(baseUrl).callbackExecutor(heldAnswers::add)
                .addConverterFactory(GsonConverterFactory.create(MyApplication.getGson())).build();
    }

    private static void setClient(String name, Retrofit client) throws Exception {
        // The client fields are private and static, so they are set by reflection on a null
        // instance.
        Field field = MyApplication.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, client);
    }

    /** The next activity the app started, created and resumed as the system would. */
    public static <T extends Activity> T startNext(Class<T> type) {
        // Taking the intent removes it from the queue, so each started activity is returned once.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup creates, starts and resumes the activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first view under v that shows exactly text, or null. */
    public static View findText(View v, String text) {
        // contentEquals compares against any CharSequence, including styled text.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = findText(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in the tree under root, in order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        // Hidden and gone subtrees are skipped, so only texts on screen are collected.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped, so index 0 is the first non-empty text.
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), out);
            }
        }
    }

    /** Lays out a list so its rows exist, then returns the row at position. */
    public static View row(RecyclerView list, int position) {
        // Lays the list out at a fixed 480 by 4000 pixels, tall enough for these lists' rows. A
        // position outside the laid-out area has no holder and fails the assert below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("no row " + position, holder);
        return holder.itemView;
    }
}
