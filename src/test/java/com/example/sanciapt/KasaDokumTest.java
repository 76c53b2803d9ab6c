/*
 * Tests the ledger screen. dokumuAc stores five records directly through the client: four in the
 * selected month, a Devir pair among them, and one in the next month. listele then clicks Listele
 * and waits for the rows and the totals card. The tests check the rows' texts and colours, the
 * four sums and the balance, the whole-year option, the swipe drawing and deletion one row at a
 * time, and a failed reload that empties the list.
 */
package com.example.sanciapt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.example.sanciapt.Fragments.anasayfa;
import com.example.sanciapt.Fragments.kasaDokum;
import com.example.sanciapt.RestApi.ManagerAll;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Calendar;

public class KasaDokumTest extends EkranTesti {
    private final String buYil = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
    /**
     * The month the ledger selects by default; the stored records use it.
     */
    private String ay;
    /**
     * The ledger's list, set by dokumuAc and used by every test.
     */
    private RecyclerView rec;

    /** Opens the ledger after storing entries and exits of this month, a Devir pair among them. */
    private void dokumuAc() throws Exception {
        baslat(2.5);
        bekle(() -> ekran() instanceof anasayfa);
        ac(R.id.dokum, kasaDokum.class);
        Spinner donem = gorunum(R.id.dokumDonem);
        ay = (String) donem.getSelectedItem();
        // Position plus one, modulo 12, wraps from December (11) to January (0). The year stays
        // buYil, so the whole-year listing still holds five records.
        String sonrakiAy = (String) donem.getItemAtPosition((donem.getSelectedItemPosition() + 1) % 12);
        kaydet("1", ay, "1000", "Aidat", "Ali");
        kaydet("0", ay, "300", "Elektrik", "");
        kaydet("0", ay, "50", "Devir", "Kasa");
        kaydet("1", ay, "200", "Devir", "Kasa");
        kaydet("1", sonrakiAy, "70", "Aidat", "Can");
        // Waits until a year is selected so that Listele sends one.
        bekle(() -> ((Spinner) gorunum(R.id.dokumYil)).getSelectedItem() != null);
        rec = gorunum(R.id.rec);
    }

    private void kaydet(String giris, String donem, String tutar, String tip, String odeyen) throws Exception {
        ManagerAll.getInstance().kasagiris(giris, donem, buYil, tutar, tip, odeyen, "").execute();
    }

    private void listele(int satir) throws InterruptedException {
        gorunum(R.id.dokumListele).performClick();
        // The child count check waits for a layout pass, so findViewHolderForAdapterPosition finds
        // rows afterwards.
        bekle(() -> rec.getAdapter() != null && rec.getAdapter().getItemCount() == satir
                && gorunum(R.id.xcard).getVisibility() == View.VISIBLE && rec.getChildCount() > 0);
    }

    private String metin(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private int renk(View satir) {
        return ((CardView) satir.findViewById(R.id.card)).getCardBackgroundColor().getDefaultColor();
    }

    @Test
    public void ayinKayitlariVeToplamlari() throws Exception {
        dokumuAc();
        listele(4);
        View giris = rec.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("1000", metin(giris, R.id.dokumGirisTutar));
        assertEquals("Ali", metin(giris, R.id.dokumGirisOdeyen));
        assertEquals(Color.parseColor("#53DF83"), renk(giris));
        View cikis = rec.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Elektrik", metin(cikis, R.id.dokumCikisTip));
        assertEquals(Color.parseColor("#F24D16"), renk(cikis));

        View kart = gorunum(R.id.xcard);
        assertEquals(ay, metin(kart, R.id.xdonem));
        assertEquals(buYil, metin(kart, R.id.xyil));
        // Each sum comes from one group: entries other than Devir (1000), exits other than Devir
        // (300), Devir entries (200) and Devir exits (50).
        assertEquals(1000.0, Double.parseDouble(metin(kart, R.id.xtoplam)), 0);
        assertEquals(300.0, Double.parseDouble(metin(kart, R.id.ytoplam)), 0);
        assertEquals(200.0, Double.parseDouble(metin(kart, R.id.girisDevir)), 0);
        assertEquals(50.0, Double.parseDouble(metin(kart, R.id.cikisDevir)), 0);
        // Balance 1000 + 200 − 300 − 50 = 850, formatted with grouping and two decimals in the
        // default locale.
        assertEquals(String.format("%,.2f", 850.0), metin(kart, R.id.kasa));

        // dragging the list hides the floating button until it is let go
        rec.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 10, 10, 0));
        assertEquals(View.INVISIBLE, MainActivity.floatingActionButton.getVisibility());
        rec.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.VISIBLE, MainActivity.floatingActionButton.getVisibility());
    }

    @Test
    public void tumuButunYiliListeler() throws Exception {
        dokumuAc();
        // Whole year disables the month spinner.
        gorunum(R.id.tumu).performClick();
        assertFalse(gorunum(R.id.dokumDonem).isEnabled());
        // Five rows, because next month's Aidat of 70 now counts as well.
        listele(5);
        assertEquals("%", metin(gorunum(R.id.xcard), R.id.xdonem));
        // 920 = 1000 + 200 + 70 − 300 − 50.
        assertEquals(String.format("%,.2f", 920.0), metin(gorunum(R.id.xcard), R.id.kasa));
    }

    /** The swipe handler that the ledger hands to its ItemTouchHelper. */
    private ItemTouchHelper.Callback kaydirma() throws Exception {
        // Reads the private mCallback field of ItemTouchHelper, which is attached as the list's
        // first item decoration.
        Field alan = ItemTouchHelper.class.getDeclaredField("mCallback");
        alan.setAccessible(true);
        return (ItemTouchHelper.Callback) alan.get(rec.getItemDecorationAt(0));
    }

    @Test
    public void basarisizListeBosalir() throws Exception {
        dokumuAc();
        listele(4);
        // Everything after this point fails: the swipe's delete call and the reload that follows
        // it.
        hataVer();
        kaydirma().onSwiped(rec.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
        gorunum(R.id.dokumListele).performClick();
        // A failed reload empties the list and hides the totals card.
        bekle(() -> rec.getAdapter().getItemCount() == 0);
        assertEquals(View.GONE, gorunum(R.id.xcard).getVisibility());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void kaydirmaSiler() throws Exception {
        dokumuAc();
        listele(4);
        ItemTouchHelper.Callback kaydirma = kaydirma();

        // the swipe draws a red strip with the delete icon in it
        View satir = rec.findViewHolderForAdapterPosition(0).itemView;
        // Draws a half-width swipe to the left onto a bitmap. A pixel near the row's top-right
        // corner must be red, and a pixel half the row height in from the right edge, at
        // mid-height, must be the white icon.
        Bitmap resim = Bitmap.createBitmap(rec.getWidth(), rec.getHeight(), Bitmap.Config.ARGB_8888);
        kaydirma.onChildDraw(new Canvas(resim), rec, rec.getChildViewHolder(satir), -rec.getWidth() / 2f, 0,
                ItemTouchHelper.ACTION_STATE_SWIPE, true);
        int orta = (satir.getTop() + satir.getBottom()) / 2, yukseklik = satir.getHeight();
        assertEquals(Color.parseColor("#D32F2F"), resim.getPixel(satir.getRight() - 2, satir.getTop() + 2));
        assertEquals(Color.WHITE, resim.getPixel(satir.getRight() - yukseklik / 2, orta));

        for (int kalan = 3; kalan >= 0; kalan--) {
            ShadowToast.reset();
            String id = sunucu.kayitlar().get(0).get("id");
            kaydirma.onSwiped(rec.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);
            // Copied into an effectively final local so the lambda can use it.
            int satirlar = kalan;
            bekle(() -> "Silindi".equals(ShadowToast.getTextOfLatestToast())
                    && rec.getAdapter().getItemCount() == satirlar);
            assertFalse(sunucu.kayitlar().stream().anyMatch(k -> k.get("id").equals(id)));
            if (kalan == 3) {
                // the totals are loaded again without the deleted Aidat, the month's only income
                bekle(() -> metin(gorunum(R.id.xcard), R.id.xtoplam).equals("0"));
            }
        }
        assertNull(rec.findViewHolderForAdapterPosition(0));
        bekle(() -> metin(gorunum(R.id.xcard), R.id.kasa).equals(String.format("%,.2f", 0.0)));
    }
}
