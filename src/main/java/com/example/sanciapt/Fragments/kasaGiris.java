/*
 * Builds a cash-entry form from four spinners (type, payer, year, period) and two text fields, and
 * posts the chosen values to the server through ManagerAll.kasagiris. The type and year lists load
 * asynchronously from the server, while the payer and period lists are built in code. Each
 * spinner's selection listener copies its current text into a matching secili field, and kaydet
 * reads those fields when the save button is pressed. A field stays null until its spinner reports
 * a selection. onCreateView runs spinnerIslemleri before ayBul, so the period spinner already
 * holds its twelve months when ayBul selects one.
 */
package com.example.sanciapt.Fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.example.sanciapt.Models.comboTip;
import com.example.sanciapt.Models.comboYil;
import com.example.sanciapt.Models.result;
import com.example.sanciapt.R;
import com.example.sanciapt.RestApi.ManagerAll;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

public class kasaGiris extends Fragment {
    Spinner girisTip;
    Spinner girisOdeyen;
    Spinner girisYil;
    Spinner girisDonem;
    MaterialButton girisKaydet;
    EditText girisAciklama;
    EditText girisTutar;


    View view;

    /**
     * Backing lists for the spinner adapters; yil is also appended to after its adapter exists, so
     * the adapter must be notified of changes.
     */
    List<String> yil;
    List<String> tip;
    List<String> odeyen;
    List<String> donem;
    /**
     * Last selected text of each spinner, written only by the item-selected listeners and read by
     * kaydet.
     */
    String secilitip;
    String seciliyil;
    String secilidonem;
    String seciliodeyen;
    ArrayAdapter yiladapter;
    ArrayAdapter tipadapter;
    ArrayAdapter odeyenadapter;
    ArrayAdapter donemadapter;

    // 1 once the current year was found in the loaded year list
    int knt = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kasa_giris, container, false);
        girisTip = view.findViewById(R.id.girisTip);
        girisOdeyen = view.findViewById(R.id.girisOdeyen);
        girisYil = view.findViewById(R.id.girisYil);
        girisDonem = view.findViewById(R.id.girisDonem);
        girisKaydet = view.findViewById(R.id.girisKaydet);
        girisAciklama = view.findViewById(R.id.girisAciklama);
        girisTutar = view.findViewById(R.id.girisTutar);

        // Fills the lists, sets the adapters and attaches the selection listeners; ayBul below
        // depends on the period adapter set here.
        spinnerIslemleri();

        girisKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                kaydet();

            }
        });

        // Preselects the current month in the period spinner.
        ayBul();

        return view;
    }

    /**
     * Sends one entry using the stored spinner selections and the raw text of both fields.
     */
    void kaydet(){
        // Only emptiness is checked; the amount text is sent as typed, without being parsed as a
        // number here.
        if (girisTutar.getText().toString().length()==0){
            Toast.makeText(getContext(), "Tutar boş olamaz", Toast.LENGTH_LONG).show();
        }else
        {

        // If the type list has not loaded, no type has been selected yet, and secilitip is still
        // null when passed.
        Call<result> kaydet = ManagerAll.getInstance().kasagiris("1", secilidonem, seciliyil, girisTutar.getText().toString(), secilitip, seciliodeyen, girisAciklama.getText().toString());
        kaydet.enqueue(new Callback<result>() {
            @Override
            public void onResponse(Call<result> call, Response<result> response) {
                // A sonuc of 1 counts as saved, and any other value or an error status shows the
                // failure toast. A network failure shows no message at all.
                if(response.body()!=null && response.body().getSonuc()==1){

                    Toast.makeText(view.getContext(), "Kayıt Edildi", Toast.LENGTH_LONG).show();
                }
                else{
                    Toast.makeText(view.getContext(), "Başarısız", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Call<result> call, Throwable t) {

            }
        });
    }

            }

    /**
     * Replaces yil with a new list, requests the years, fills the spinner, and leaves the current
     * year selected, appending it first if the server did not list it.
     */
    void yilYukle(){
        yil = new ArrayList<>();

        Call<List<comboYil>> yildoldur = ManagerAll.getInstance().yil();
        yildoldur.enqueue(new Callback<List<comboYil>>() {
            @Override
            public void onResponse(Call<List<comboYil>> call, Response<List<comboYil>> response) {
                if (response.body() == null) {
                    // An error status has no body; it is handled as a failed call.
                    onFailure(call, new HttpException(response));
                    return;
                }

                for (int i = 0; i < response.body().size(); i++) {
                    yil.add(response.body().get(i).getYil());
                }
                yiladapter = new ArrayAdapter(view.getContext(), R.layout.siplayout,yil);

                girisYil.setAdapter(yiladapter);

                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);

                // Selects each index in turn and compares its text, stopping at the match so that
                // the index stays selected; with no match the last item ends up selected.
                for(int i=0;i<girisYil.getAdapter().getCount();i++){
                    girisYil.setSelection(i);
                    if (girisYil.getSelectedItem().toString().equals(String.valueOf(year))){
                        knt=1;
                        break;
                    }
                }

                if (knt==0)
                {
                    // The year goes into the same list that backs yiladapter; once the spinner is
                    // told, the search below finds it at the last index.
                    yil.add(String.valueOf(year));
                    yiladapter.notifyDataSetChanged();

                    // Example: a list of 2022 and 2023 with a current year of 2024 becomes 2022,
                    // 2023, 2024, and this loop stops at index 2.
                    for (int i=0;i< girisYil.getAdapter().getCount();i++)
                    {
                        girisYil.setSelection(i);
                        if (girisYil.getSelectedItem().toString().equals(String.valueOf(year)))
                            break;}


                    }

            }

            @Override
            public void onFailure(Call<List<comboYil>> call, Throwable t) {

                // Also reached from onResponse when the body is null; yil is still empty then, so
                // the spinner offers only the current year.
                Calendar cal = Calendar.getInstance();
                int year = cal.get(Calendar.YEAR);
                yil.add(String.valueOf(year));
                yiladapter = new ArrayAdapter(view.getContext(), R.layout.siplayout,yil);

                girisYil.setAdapter(yiladapter);

            }
        });
    }

    /**
     * Calendar.MONTH is zero-based, so adding 1 and mapping month n to index n-1 gives the same
     * index as the raw value. Example: May gives MONTH 4, then 5, then index 4, which is Mayıs in
     * donem.
     */
    void ayBul()
    {
        Calendar cal = Calendar.getInstance();
        int month = cal.get(Calendar.MONTH);
        month = month + 1;
        switch (month)
        {
            case 1:girisDonem.setSelection(0);
                break;
            case 2:girisDonem.setSelection(1);
                break;
            case 3:girisDonem.setSelection(2);
                break;
            case 4:girisDonem.setSelection(3);
                break;
            case 5:girisDonem.setSelection(4);
                break;
            case 6:girisDonem.setSelection(5);
                break;
            case 7:girisDonem.setSelection(6);
                break;
            case 8:girisDonem.setSelection(7);
                break;
            case 9:girisDonem.setSelection(8);
                break;
            case 10:girisDonem.setSelection(9);
                break;
            case 11:girisDonem.setSelection(10);
                break;
            case 12:girisDonem.setSelection(11);
                break;
        }
    }

    /**
     * Starts the type request, builds the payer and period lists, sets the adapters through
     * spineradapter, then attaches one listener per spinner.
     */
    void spinnerIslemleri() {


        //-----------------tip doldur-----------------------------------------------------------------

        tip = new ArrayList<>();
        Call<List<comboTip>> tipgetir = ManagerAll.getInstance().tip("1");
        tipgetir.enqueue(new Callback<List<comboTip>>() {
            @Override
            public void onResponse(Call<List<comboTip>> call, Response<List<comboTip>> response) {
                if (response.body() == null) {
                    // An error status has no body; it is handled as a failed call.
                    onFailure(call, new HttpException(response));
                    return;
                }

                for (int i = 0; i < response.body().size(); i++) {
                    tip.add(response.body().get(i).getTip());
                }
                tipadapter = new ArrayAdapter(view.getContext(), R.layout.siplayout, tip);

                girisTip.setAdapter(tipadapter);
            }

            // On failure the type spinner gets no adapter, so it never reports a selection and
            // secilitip stays null.
            @Override
            public void onFailure(Call<List<comboTip>> call, Throwable t) {

            }
        });
        //----------------------odeyen-----------------------------------------------------------------
        odeyen = new ArrayList<String>();
        // Payer choices are fixed in code and are not loaded from the server.
        odeyen.add("Ali");
        odeyen.add("Can");
        odeyen.add("Deniz");
        odeyen.add("Ece");
        odeyen.add("Kasa");

        //------------------donem-----------------------------------------------------------------------------
        donem = new ArrayList<String>();

        // The month names must stay in calendar order because ayBul selects by index.
        donem.add("Ocak");
        donem.add("Şubat");
        donem.add("Mart");
        donem.add("Nisan");
        donem.add("Mayıs");
        donem.add("Haziran");
        donem.add("Temmuz");
        donem.add("Ağustos");
        donem.add("Eylül");
        donem.add("Ekim");
        donem.add("Kasım");
        donem.add("Aralık");


    spineradapter();


    // Each listener reads getSelectedItem from its spinner field rather than using the position
    // argument.
    girisTip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            secilitip = girisTip.getSelectedItem().toString();
        }



        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    });

    girisDonem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            secilidonem = girisDonem.getSelectedItem().toString();
        }



        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    });

    girisYil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            seciliyil = girisYil.getSelectedItem().toString();
        }



        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    });


    girisOdeyen.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
            seciliodeyen = girisOdeyen.getSelectedItem().toString();
        }



        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    });}

/**
 * The year request is only started here; its adapter is set later in the callback, while the payer
 * and period adapters are set at once.
 */
private void spineradapter() {
        yilYukle();
        odeyenadapter = new ArrayAdapter(getActivity(),R.layout.siplayout,
                odeyen);

        girisOdeyen.setAdapter(odeyenadapter);

        donemadapter = new ArrayAdapter(getActivity(),R.layout.siplayout,
                donem);

        girisDonem.setAdapter(donemadapter);}

}
