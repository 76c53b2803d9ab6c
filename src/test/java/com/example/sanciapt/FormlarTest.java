package com.example.sanciapt;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.Spinner;

import com.example.sanciapt.Fragments.anasayfa;
import com.example.sanciapt.Fragments.kasaCikis;
import com.example.sanciapt.Fragments.kasaGiris;
import com.example.sanciapt.RestApi.ManagerAll;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;
import java.util.Map;

public class FormlarTest extends EkranTesti {
    /**
     * This year as text, read from the device clock; the forms select it by default and send it as
     * yil.
     */
    private final String buYil = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));

    @Test
    public void gelirKaydedilir() throws Exception {
        baslat(2.5);
        bekle(() -> ekran() instanceof anasayfa);
        ac(R.id.giris, kasaGiris.class);
        Spinner tip = gorunum(R.id.girisTip), yil = gorunum(R.id.girisYil);
        Spinner donem = gorunum(R.id.girisDonem), odeyen = gorunum(R.id.girisOdeyen);
        bekle(() -> tip.getCount() == 2 && yil.getSelectedItem() != null);
        assertEquals(buYil, yil.getSelectedItem());
        // Calendar.MONTH counts from 0, so it matches the month's position in the spinner; for
        // February both are 1, which is Şubat in the record below.
        assertEquals(Calendar.getInstance().get(Calendar.MONTH), donem.getSelectedItemPosition());

        // Saving with an empty amount stops in the form with a toast; the single stored record
        // later shows that nothing was sent.
        gorunum(R.id.girisKaydet).performClick();
        assertEquals("Tutar boş olamaz", ShadowToast.getTextOfLatestToast());

        // Position 1 is Ekstra Gelir, payer position 2 is Deniz and month position 1 is Şubat, as
        // the expected record shows.
        tip.setSelection(1);
        odeyen.setSelection(2);
        donem.setSelection(1);
        ((EditText) gorunum(R.id.girisAciklama)).setText("Şubat aidatı");
        // Runs the Looper so the spinners' listeners take the new selections before save reads
        // them.
        isle();
        ((EditText) gorunum(R.id.girisTutar)).setText("yüz");
        gorunum(R.id.girisKaydet).performClick();
        bekle(() -> "Başarısız".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) gorunum(R.id.girisTutar)).setText("150.5");
        gorunum(R.id.girisKaydet).performClick();
        bekle(() -> "Kayıt Edildi".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(List.of(Map.of("id", "1", "giris", "1", "donem", "Şubat", "yil", buYil, "tutar", "150.5",
                "tip", "Ekstra Gelir", "odeyen", "Deniz", "aciklama", "Şubat aidatı")), sunucu.kayitlar());
    }

    @Test
    public void sunucuYoksaYalnizBuYil() throws Exception {
        baslat(2.5);
        bekle(() -> ekran() instanceof anasayfa);
        // Stops the server after the home screen has opened, so the form's year call fails and the
        // list falls back to this year alone.
        sunucu.durdur();
        ac(R.id.fab, kasaGiris.class);
        Spinner yil = gorunum(R.id.girisYil);
        bekle(() -> yil.getCount() == 1);
        assertEquals(buYil, yil.getItemAtPosition(0));
    }

    @Test
    public void sunucuHataVerinceBasarisiz() throws Exception {
        baslat(2.5);
        bekle(() -> ekran() instanceof anasayfa);
        // every call gets an error status: the year list falls back to this year, the save fails
        hataVer();
        ac(R.id.giris, kasaGiris.class);
        Spinner yil = gorunum(R.id.girisYil);
        bekle(() -> yil.getCount() == 1 && buYil.equals(yil.getSelectedItem()));
        ((EditText) gorunum(R.id.girisTutar)).setText("10");
        gorunum(R.id.girisKaydet).performClick();
        bekle(() -> "Başarısız".equals(ShadowToast.getTextOfLatestToast()));

        // no type list came, so the expense goes out with no type and fails the same way
        ShadowToast.reset();
        // The help item of the bottom menu opens the exit form.
        MainActivity.navigationView.setSelectedItemId(R.id.help);
        bekle(() -> ekran() instanceof kasaCikis);
        Spinner cikisYil = gorunum(R.id.cikisYil);
        bekle(() -> cikisYil.getCount() == 1 && buYil.equals(cikisYil.getSelectedItem()));
        ((EditText) gorunum(R.id.cikisTutar)).setText("10");
        gorunum(R.id.cikisKaydet).performClick();
        bekle(() -> "Başarısız".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void donenEkranCevapAlir() throws Exception {
        baslat(2.5);
        bekle(() -> ekran() instanceof anasayfa);
        // Clicks without ac's wait and commits the transaction at once, so the spinner exists
        // before the type list can arrive.
        gorunum(R.id.giris).performClick();
        activity.getSupportFragmentManager().executePendingTransactions();
        Spinner tip = gorunum(R.id.girisTip);
        // the screen turns before the type list arrives; the left form still takes it
        cevir();
        bekle(() -> tip.getCount() == 2);

        // After the turn the rebuilt activity shows the home screen again.
        bekle(() -> ekran() instanceof anasayfa);
        ac(R.id.cikis, kasaCikis.class);
        bekle(() -> ((Spinner) gorunum(R.id.cikisTip)).getCount() == 4);
        ((EditText) gorunum(R.id.cikisTutar)).setText("80");
        kaydet("Elektrik", "");
        // and turns again while the save is on its way; its answer is still shown
        cevir();
        // The save's answer arrives after the turn, yet its toast is still shown.
        bekle(() -> "Kayıt Edildi".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens the exit form with its type and year lists loaded and 80 entered as the amount.
     */
    private void cikisFormu() throws Exception {
        baslat(2.5);
        bekle(() -> ekran() instanceof anasayfa);
        ac(R.id.cikis, kasaCikis.class);
        Spinner tip = gorunum(R.id.cikisTip), yil = gorunum(R.id.cikisYil);
        bekle(() -> tip.getCount() == 4 && yil.getSelectedItem() != null);
        ((EditText) gorunum(R.id.cikisTutar)).setText("80");
    }

    /**
     * Selects the type by its label, leaving the selection as it was if no label matches. It then
     * sets the description, runs the Looper so the listeners see both, and clicks save.
     */
    private void kaydet(String tip, String aciklama) {
        Spinner tipler = gorunum(R.id.cikisTip);
        for (int i = 0; i < tipler.getCount(); i++) {
            if (tipler.getItemAtPosition(i).equals(tip)) {
                tipler.setSelection(i);
            }
        }
        ((EditText) gorunum(R.id.cikisAciklama)).setText(aciklama);
        isle();
        gorunum(R.id.cikisKaydet).performClick();
    }

    @Test
    public void giderKaydedilir() throws Exception {
        cikisFormu();
        // Reads the default month so that the expected record does not depend on the date of the
        // run.
        String ay = (String) ((Spinner) gorunum(R.id.cikisDonem)).getSelectedItem();
        kaydet("Elektrik", "");
        bekle(() -> "Kayıt Edildi".equals(ShadowToast.getTextOfLatestToast()));
        // The exit form sends giris 0 and, for Elektrik, an empty payer.
        assertEquals(List.of(Map.of("id", "1", "giris", "0", "donem", ay, "yil", buYil, "tutar", "80",
                "tip", "Elektrik", "odeyen", "", "aciklama", "")), sunucu.kayitlar());

        // Diğer needs a description
        ShadowToast.reset();
        kaydet("Diğer", "");
        // Checked with no wait because the rule is enforced in the form; the count of two records
        // below shows that nothing was sent.
        assertEquals("Diğer ödemelerde açıklama zorunludur", ShadowToast.getTextOfLatestToast());
        kaydet("Diğer", "Çilingir");
        bekle(() -> sunucu.kayitlar().size() == 2);
        assertEquals("Diğer", sunucu.kayitlar().get(1).get("tip"));
        assertEquals("Çilingir", sunucu.kayitlar().get(1).get("aciklama"));
    }

    @Test
    public void devirSonrakiAyaGecer() throws Exception {
        // Two years back and one year back, so a December Devir of eskiYil carries into January of
        // sonrakiYil.
        String eskiYil = String.valueOf(Integer.parseInt(buYil) - 2);
        String sonrakiYil = String.valueOf(Integer.parseInt(buYil) - 1);
        baslat(2.5);
        // Stores a record of eskiYil through the app's own client, synchronously. The year list
        // then has two entries, and position 0 is eskiYil, as the expected records show.
        ManagerAll.getInstance().kasagiris("1", "Ocak", eskiYil, "10", "Aidat", "Ali", "").execute();
        bekle(() -> ekran() instanceof anasayfa);
        ac(R.id.cikis, kasaCikis.class);
        Spinner tip = gorunum(R.id.cikisTip), yil = gorunum(R.id.cikisYil);
        bekle(() -> tip.getCount() == 4 && yil.getCount() == 2);
        yil.setSelection(0);
        ((Spinner) gorunum(R.id.cikisDonem)).setSelection(11);
        ((EditText) gorunum(R.id.cikisTutar)).setText("500");
        kaydet("Devir", "Yıl sonu");
        // Three records are the seeded one plus the pair that one Devir save produces: an exit in
        // Aralık and an entry in Ocak of the next year, both with payer Kasa.
        bekle(() -> sunucu.kayitlar().size() == 3);
        assertEquals(List.of(
                Map.of("id", "2", "giris", "0", "donem", "Aralık", "yil", eskiYil, "tutar", "500",
                        "tip", "Devir", "odeyen", "Kasa", "aciklama", "Yıl sonu"),
                Map.of("id", "3", "giris", "1", "donem", "Ocak", "yil", sonrakiYil, "tutar", "500",
                        "tip", "Devir", "odeyen", "Kasa", "aciklama", "Yıl sonu")), sunucu.kayitlar().subList(1, 3));

        // the server refuses the entry record: the failure is shown, with the exit record alone stored
        gorunum(R.id.cikisKaydet).performClick();
        // Sleeps without running the main Looper, so answers delivered on it wait while the server
        // stores the exit record. Only after the switch to the failing server does bekle let them
        // through, and then the entry call fails.
        for (int i = 0; i < 250 && sunucu.kayitlar().size() < 4; i++) {
            Thread.sleep(20);
        }
        hataVer();
        bekle(() -> "Başarısız".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(4, sunucu.kayitlar().size());
    }
}
