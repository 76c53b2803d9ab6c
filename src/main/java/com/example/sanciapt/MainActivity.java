/*
 * Hosts the app's screens in a frame layout and swaps fragments through ChangeFragment when the
 * floating button, the bottom bar or a version check asks for it. On start it sends its version
 * number to the server, and the reply decides whether the home screen or the update screen appears
 * first. The floating button and the navigation view are kept in public static fields, and both
 * are assigned in onCreate. Each fragment switch builds a ChangeFragment with this activity and
 * then calls its static Fragment method.
 */
package com.example.sanciapt;

import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.example.sanciapt.Fragments.anasayfa;
import com.example.sanciapt.Fragments.kasaCikis;
import com.example.sanciapt.Fragments.kasaGiris;
import com.example.sanciapt.Fragments.update;
import com.example.sanciapt.Models.ChangeFragment;
import com.example.sanciapt.Models.sonuc;
import com.example.sanciapt.RestApi.ManagerAll;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    FrameLayout frameLayout;
    public static FloatingActionButton floatingActionButton;
    public static BottomNavigationView navigationView;
    /**
     * This is sent to the server as text, and String.valueOf always keeps a decimal part, so 2.5
     * goes out as "2.5" and 3 would go out as "3.0".
     */
    double surum = 2.5 ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        frameLayout=findViewById(R.id.frameLayout);
        floatingActionButton=findViewById(R.id.fab);

        floatingActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting the placeholder runs the navigation listener, which disables that item
                // and returns false; after that the entry-form fragment is shown.
                navigationView.setSelectedItemId(R.id.placeholder);
                new ChangeFragment(MainActivity.this);
                ChangeFragment.Fragment(new kasaGiris());
            }
        });

        // enqueue runs the request asynchronously, and its callback comes after onCreate returns,
        // so navigationView is assigned by the time the callback uses the fragments.
        Call<sonuc> surumKontrol = ManagerAll.getInstance().surumkontrol(String.valueOf(surum));

        surumKontrol.enqueue(new Callback<sonuc>() {
            @Override
            public void onResponse(Call<sonuc> call, Response<sonuc> response) {
                if(response.isSuccessful())
                {
                    Log.e("gelen","sonuc:"+response.body().getSonuc());
                    // A result of 0 shows the home fragment and 1 shows the update fragment with a
                    // toast; any other result, a failed response or a network failure shows no
                    // fragment.
                    switch (response.body().getSonuc())
                    {
                        case 0:
                            new ChangeFragment(MainActivity.this);
                            ChangeFragment.Fragment(new anasayfa());
                            break;
                        case 1:
                            new ChangeFragment(MainActivity.this);
                            ChangeFragment.Fragment(new update());
                            Toast.makeText(getApplicationContext(),"Güncelleme var.",Toast.LENGTH_SHORT).show();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<sonuc> call, Throwable t) {

            }
        });


        navigationView=findViewById(R.id.bottomNavigationView);
        navigationView.setBackground(null);

        Menu na_menu = navigationView.getMenu();
        MenuItem placeholder = na_menu.findItem(R.id.placeholder);
        // The placeholder is disabled so that tapping it selects nothing, and the listener
        // disables it again if code selects it.
        placeholder.setEnabled(false);

        navigationView.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                if(item.getItemId()==R.id.placeholder)
                {
                    item.setEnabled(false);
                }

                if(item.getItemId()==R.id.anaSayfa)
                {
                    new ChangeFragment(MainActivity.this);
                    ChangeFragment.Fragment(new anasayfa());
                    return true;
                }

                if(item.getItemId()==R.id.help)
                {
                    new ChangeFragment(MainActivity.this);
                    ChangeFragment.Fragment(new kasaCikis());
                    return true;
                }

                // Returning false for any other item, including the placeholder, keeps the bar's
                // current selection.
                return false;
            }
        });
    }

    /**
     * Because super is not called, the back button neither pops fragments nor closes the activity.
     */
    @Override
    public void onBackPressed() {

    }


}
