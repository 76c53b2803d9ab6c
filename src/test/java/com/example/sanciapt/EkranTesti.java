package com.example.sanciapt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.example.sanciapt.RestApi.BaseUrl;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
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
    private ActivityController<MainActivity> kontrol;
    private HttpServer hataSunucusu;

    protected void baslat(double surum) throws Exception {
        sunucu = new KasaSunucu(0, surum);
        BaseUrl.url = "http://127.0.0.1:" + sunucu.port();
        kontrol = Robolectric.buildActivity(MainActivity.class).setup();
        activity = kontrol.get();
    }

    /** Points the app at a server that answers every call with HTTP 500 and no body. */
    protected void hataVer() throws IOException {
        hataSunucusu = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        hataSunucusu.createContext("/", ex -> {
            ex.sendResponseHeaders(500, -1);
            ex.close();
        });
        hataSunucusu.start();
        BaseUrl.url = "http://127.0.0.1:" + hataSunucusu.getAddress().getPort();
    }

    /** Turns the screen: MainActivity is built again and the old screens are let go. */
    protected void cevir() {
        kontrol.recreate();
        activity = kontrol.get();
    }

    @After
    public void durdur() {
        if (sunucu != null) {
            sunucu.durdur();
        }
        if (hataSunucusu != null) {
            hataSunucusu.stop(0);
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
