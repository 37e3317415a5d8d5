package com.fenroria.reader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import com.fenroria.reader.Activities.ArticleDetailActivity;
import com.fenroria.reader.Activities.HomePageActivity;
import com.fenroria.reader.Activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The start command (README): launches the app from its launcher intent as the host does, with
 * the stand-in server running, and writes a PNG and the texts of each screen it passes to
 * target/start/. -Dstart.open=article also opens the first cover story.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp extends ReaderTestBase {

    /**
     * Output goes under the working directory the test runs in. Files with the same name are
     * overwritten on each run.
     */
    private static final File OUT = new File("target/start");
    private int screen;

    @Test
    public void start() throws Exception {
        OUT.mkdirs();
        android.content.Context context = RuntimeEnvironment.getApplication();
        // The launcher intent from the package manager, so the splash gets the same action and
        // category as a launcher start.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        shot(splash, "splash");
        View terms = splash.findViewById(R.id.llTnc);
        // While the terms panel shows, only Continue moves on. Otherwise 2 s of main-looper time
        // runs so the posts delayed up to then can fire.
        if (terms.getVisibility() == View.VISIBLE) {
            splash.findViewById(R.id.btnContinue).performClick();
        } else {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        }

        HomePageActivity home = startNext(HomePageActivity.class);
        LinearLayout sections = home.findViewById(R.id.llCategoryArticles);
        waitFor("home sections", () -> sections.getChildCount() > 0);
        shot(home, "home");

        if ("article".equals(System.getProperty("start.open"))) {
            // Each section view holds its list as its first child. Row 1 is clicked, not row 0.
            RecyclerView firstSection = (RecyclerView) ((ViewGroup) sections.getChildAt(0)).getChildAt(0);
            row(firstSection, 1).performClick();
            ArticleDetailActivity article = startNext(ArticleDetailActivity.class);
            waitFor("article", () -> article.findViewById(R.id.txtHeadline) != null
                    && ((android.widget.TextView) article.findViewById(R.id.txtHeadline)).length() > 0);
            shot(article, "article");
        }
    }

    /**
     * Pending main-looper work runs first so the drawing shows it. The decor is laid out at a
     * fixed 480x800, so every PNG has the same size whatever the device settings.
     */
    private void shot(Activity activity, String name) throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        View v = activity.getWindow().getDecorView();
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        // The counter goes up before formatting, so the first files are "01-splash.png" and
        // "01-splash.txt". Two digits keep names in order up to 99.
        String base = String.format("%02d-%s", ++screen, name);
        try (FileOutputStream out = new FileOutputStream(new File(OUT, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Files.write(new File(OUT, base + ".txt").toPath(), String.join("\n", texts(v)).getBytes(StandardCharsets.UTF_8));
        System.out.println("start: " + base + ".png  " + texts(v));
    }
}
