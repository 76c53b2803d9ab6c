package com.example.sanciapt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.Menu;

import org.junit.Test;

public class MainActivityTest extends EkranTesti {

    @Test
    public void baslar() throws Exception {
        baslat(2.5);
        assertNotNull(activity.findViewById(R.id.frameLayout));
        assertNotNull(MainActivity.floatingActionButton);
        Menu menu = MainActivity.navigationView.getMenu();
        assertEquals(3, menu.size());
        assertFalse(menu.findItem(R.id.placeholder).isEnabled());
    }
}
