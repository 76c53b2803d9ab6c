package com.example.sanciapt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.sanciapt.RestApi.BaseUrl;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import sunucu.KasaSunucu;

/**
 * Starts the server stand-in, points the app at it and starts MainActivity as its host does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EkranTesti {
    protected KasaSunucu sunucu;
    protected MainActivity activity;

    protected void baslat(double surum) throws Exception {
        sunucu = new KasaSunucu(0, surum);
        BaseUrl.url = "http://127.0.0.1:" + sunucu.port();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void durdur() {
        if (sunucu != null) {
            sunucu.durdur();
        }
    }

    /** Runs the main Looper, where the server's answers arrive, until the condition holds. */
    protected void bekle(BooleanSupplier kosul) throws InterruptedException {
        for (int i = 0; i < 250 && !kosul.getAsBoolean(); i++) {
            Thread.sleep(20);
            isle();
        }
        assertTrue(kosul.getAsBoolean());
    }

    /** Lets the main Looper run a little: layout passes, and the spinners' listeners with them. */
    protected void isle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Clicks a view and waits for the screen it opens. */
    protected void ac(int id, Class<? extends Fragment> ekranSinifi) throws InterruptedException {
        activity.findViewById(id).performClick();
        bekle(() -> ekranSinifi.isInstance(ekran()));
    }

    protected <T extends View> T gorunum(int id) {
        return activity.findViewById(id);
    }

    protected Fragment ekran() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.frameLayout);
    }
}
