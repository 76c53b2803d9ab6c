package com.example.sanciapt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.webkit.WebView;

import com.example.sanciapt.Fragments.update;

import org.junit.Test;
import org.robolectric.shadows.ShadowDownloadManager;

public class GuncellemeTest extends EkranTesti {

    @Test
    public void indirGuncellemeyiIndirir() throws Exception {
        baslat(2.6);
        bekle(() -> ekran() instanceof update);
        WebView web = gorunum(R.id.webinfo);
        assertTrue(web.getSettings().getJavaScriptEnabled());
        assertEquals("https://updates.example/sanciapt/news.html", shadowOf(web).getLastLoadedUrl());

        View indir = gorunum(R.id.indir);
        indir.performClick();
        // The button stays disabled while the download runs, so a second click cannot queue
        // another request.
        assertFalse(indir.isEnabled());
        ShadowDownloadManager indirmeler = shadowOf(activity.getSystemService(DownloadManager.class));
        assertEquals(1, indirmeler.getRequestCount());
        // Robolectric's DownloadManager numbers its first download 0
        DownloadManager.Request istek = indirmeler.getRequest(0);
        assertEquals("https://updates.example/sanciapt/update/sanciapt.apk", shadowOf(istek).getUri().toString());
        assertTrue(shadowOf(istek).getDestination().getPath().endsWith(
                Environment.DIRECTORY_DOWNLOADS + "/sanciapt.apk"));

        // another download's completion changes nothing
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 7L));
        // Runs the Looper so the registered receiver gets the broadcast before the checks.
        isle();
        assertFalse(indir.isEnabled());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // Id 0 is the request queued above, so this completion re-enables the button and starts
        // the downloads view.
        activity.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
                .putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, 0L));
        isle();
        assertTrue(indir.isEnabled());
        assertEquals(DownloadManager.ACTION_VIEW_DOWNLOADS, shadowOf(activity).getNextStartedActivity().getAction());
    }
}
