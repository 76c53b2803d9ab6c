/*
 * Home screen with three buttons. Each click builds a new ChangeFragment from the fragment's
 * current context and hands its Fragment method a fresh kasaGiris, kasaCikis or kasaDokum, one
 * button for each.
 */
package com.example.sanciapt.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.example.sanciapt.Models.ChangeFragment;
import com.example.sanciapt.R;
import com.google.android.material.button.MaterialButton;

public class anasayfa extends Fragment {

    View view;
    MaterialButton giris,cikis,dokum;
    public anasayfa() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_anasayfa, container, false);

        // The buttons are looked up in the view just inflated, so these lookups must come after
        // the inflate call.
        giris = view.findViewById(R.id.giris);
        cikis = view.findViewById(R.id.cikis);
        dokum = view.findViewById(R.id.dokum);
        giris.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new ChangeFragment and a new target fragment are created on every click, so
                // nothing is carried over between clicks.
                ChangeFragment obj = new ChangeFragment(getContext());
                obj.Fragment(new kasaGiris());
            }
        });
        cikis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeFragment obj = new ChangeFragment(getContext());
                obj.Fragment(new kasaCikis());
            }
        });
        dokum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChangeFragment obj = new ChangeFragment(getContext());
                obj.Fragment(new kasaDokum());
            }
        });
        return view;
    }
}
