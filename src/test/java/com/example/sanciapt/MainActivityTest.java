package com.example.sanciapt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.fragment.app.Fragment;

import com.example.sanciapt.Fragments.anasayfa;
import com.example.sanciapt.Fragments.kasaCikis;
import com.example.sanciapt.Fragments.kasaDokum;
import com.example.sanciapt.Fragments.kasaGiris;
import com.example.sanciapt.Fragments.update;
import com.example.sanciapt.RestApi.BaseUrl;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import sunucu.KasaSunucu;

public class MainActivityTest extends EkranTesti {

    @Test
    public void baslarVeAnaSayfayiAcar() throws Exception {
        baslat(2.5);
        assertNotNull(activity.findViewById(R.id.frameLayout));
        assertNotNull(MainActivity.floatingActionButton);
        Menu menu = MainActivity.navigationView.getMenu();
        // Three menu items; placeholder is disabled, so it cannot be chosen by tapping.
        assertEquals(3, menu.size());
        assertFalse(menu.findItem(R.id.placeholder).isEnabled());

        bekle(() -> ekran() instanceof anasayfa);
        for (int dugme : new int[]{R.id.giris, R.id.cikis, R.id.dokum}) {
            assertNotNull(gorunum(dugme));
        }
    }

    @Test
    public void yeniSurumGuncellemeEkraniniAcar() throws Exception {
        baslat(2.6);
        bekle(() -> ekran() instanceof update);
        assertEquals("Güncelleme var.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sunucuYoksaEkranAcilmaz() throws Exception {
        // Takes a free port, then stops the server, so calls to that port are refused. The
        // activity is built here rather than by baslat, so durdur has no server to stop.
        KasaSunucu kapali = new KasaSunucu(0, 2.5);
        BaseUrl.url = "http://127.0.0.1:" + kapali.port();
        kapali.durdur();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // About half a second of Looper time, enough for the refused version call to come back.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            isle();
        }
        // With no answer to the version check, no screen is opened in the frame.
        assertNull(ekran());
    }

    private void sec(int menuItem, Class<? extends Fragment> ekranSinifi) throws InterruptedException {
        MainActivity.navigationView.setSelectedItemId(menuItem);
        bekle(() -> ekranSinifi.isInstance(ekran()));
    }

    @Test
    public void gezinme() throws Exception {
        baslat(2.5);
        bekle(() -> ekran() instanceof anasayfa);
        ac(R.id.giris, kasaGiris.class);
        sec(R.id.anaSayfa, anasayfa.class);
        ac(R.id.cikis, kasaCikis.class);
        sec(R.id.anaSayfa, anasayfa.class);
        ac(R.id.dokum, kasaDokum.class);
        sec(R.id.help, kasaCikis.class);

        ac(R.id.fab, kasaGiris.class);
        // After the floating button opens the entry form, the menu shows placeholder as selected.
        assertEquals(R.id.placeholder, MainActivity.navigationView.getSelectedItemId());

        // Back on the entry form neither changes the screen nor finishes the activity.
        activity.onBackPressed();
        isle();
        assertTrue(ekran() instanceof kasaGiris);
        assertFalse(activity.isFinishing());
    }
}
