package com.example.sanciapt;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start command, not a test: `mvn test -Dtest=Baslat` starts the server stand-in, runs the app
 * against it as its host does and prints the screen that the version check opens. With -Dsurum=2.6
 * the stand-in has a newer version, and the update screen opens.
 */
public class Baslat extends EkranTesti {

    @Test
    public void calistir() throws Exception {
        baslat(Double.parseDouble(System.getProperty("surum", "2.5")));
        bekle(() -> ekran() != null);
        System.out.println("Ekran: " + ekran().getClass().getSimpleName());
        yaz(ekran().getView());
    }

    private void yaz(View view) {
        if (view instanceof TextView) {
            System.out.println("  " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                yaz(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
