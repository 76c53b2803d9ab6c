/*
 * Form for recording a cash outflow. The user picks a type, month and year from three spinners and
 * types an amount and a description; saving posts these through ManagerAll.kasacikis. onCreateView
 * binds the views and calls spinnerIslemleri, which starts the asynchronous type fetch, fills the
 * fixed month list and, through spineradapter, starts the year fetch and attaches the month
 * adapter. ayBul then preselects the current month. The spinner listeners copy each choice into
 * the secili fields that kaydet reads, and type "Devir" makes kaydet send a second request for the
 * following month.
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

public class kasaCikis extends Fragment {
    /**
     * Root view of the form; the asynchronous callbacks use its context for adapters and toasts.
     */
    View view;
    Spinner cikisTip,cikisDonem,cikisYil;
    MaterialButton cikisKaydet;
    EditText cikisAciklama,cikisTutar;
    /**
     * tip and yil are filled by network callbacks, while donem is filled at once with twelve month
     * names in calendar order.
     */
    List<String> tip;
    List<String> donem;
    List<String> yil;
    ArrayAdapter tipadapter;
    ArrayAdapter donemadapter;
    ArrayAdapter yiladapter;
    /**
     * Last selected text of each spinner, written only by the listeners set in spinnerIslemleri
     * and null until a listener first fires.
     */
    String secilitip;
    String secilidonem;
    String seciliyil;
    /**
     * Set to 1 in yilYukle once the current year is found in the server's list; it is a field, so
     * it stays 1 after that.
     */
    int knt = 0;

    /**
     * The order of calls matters: spinnerIslemleri attaches the month adapter synchronously, so
     * ayBul can select within it right after.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_kasa_cikis, container, false);
        cikisTip = view.findViewById(R.id.cikisTip);
        cikisYil = view.findViewById(R.id.cikisYil);
        cikisDonem = view.findViewById(R.id.cikisDonem);
        cikisKaydet = view.findViewById(R.id.cikisKaydet);
        cikisAciklama = view.findViewById(R.id.cikisAciklama);
        cikisTutar = view.findViewById(R.id.cikisTutar);

        spinnerIslemleri();

        cikisKaydet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                kaydet();
            }
        });
        ayBul();
        return view;
    }
    /**
     * Validates the form and posts the outflow. secilitip, secilidonem and seciliyil are filled
     * only by the spinner listeners; until the type list has come, secilitip is null and the record
     * goes out as an ordinary type without one.
     */
    void kaydet(){

        // Only emptiness is checked; the amount text goes to the server as typed.
        if (cikisTutar.getText().toString().length() == 0){
            Toast.makeText(getContext(), "Tutar boş olamaz", Toast.LENGTH_LONG).show();
        }else if ("Diğer".equals(secilitip)){
            if (cikisAciklama.getText().toString().equals("")){
                Toast.makeText(getContext(), "Diğer ödemelerde açıklama zorunludur", Toast.LENGTH_LONG).show();
            }else {
                Call<result> kaydet = ManagerAll.getInstance().kasacikis("0",secilidonem,seciliyil,cikisTutar.getText().toString(),secilitip,"",cikisAciklama.getText().toString());
                kaydet.enqueue(new Callback<result>() {
                    @Override
                    public void onResponse(Call<result> call, Response<result> response) {
                        // Success means a non-null body whose getSonuc() is 1; any other response
                        // shows "Başarısız", and onFailure shows nothing.
                        if (response.body() != null && response.body().getSonuc() == 1){
                            Toast.makeText(view.getContext(), "Kayıt Edildi", Toast.LENGTH_LONG).show();
                        }else {
                            Toast.makeText(view.getContext(), "Başarısız", Toast.LENGTH_LONG).show();
                        }
                    }
                    @Override
                    public void onFailure(Call<result> call, Throwable t) {

                    }
                });
            }
        }else if ("Devir".equals(secilitip)){
            // For "Devir" the first request uses the selected month and year; the follow-up
            // request is sent only after this one succeeds.
            Call<result> kaydet = ManagerAll.getInstance().kasacikis("0",secilidonem,seciliyil,cikisTutar.getText().toString(),secilitip,"Kasa",cikisAciklama.getText().toString());
            kaydet.enqueue(new Callback<result>() {
                @Override
                public void onResponse(Call<result> call, Response<result> response) {
                    if (response.body() != null && response.body().getSonuc() == 1){
                        // The follow-up year is seciliyil, and goes up by one only when the
                        // selected month is Aralık. For example, Aralık in year Y gives Ocak of
                        // Y+1, and Mayıs in year Y gives Haziran of Y.
                        String donem = "";
                        // seciliyil must hold a numeric year string here, since Integer.parseInt
                        // throws NumberFormatException otherwise.
                        int thisyear = Integer.parseInt(seciliyil);
                        if (secilidonem.equals("Aralık")){
                            thisyear = thisyear + 1;
                        }
                        // A month name outside the twelve cases leaves donem as "".
                        switch (secilidonem){
                            case "Ocak":
                                donem = "Şubat";
                                break;
                            case "Şubat":
                                donem = "Mart";
                                break;
                            case "Mart":
                                donem = "Nisan";
                                break;
                            case "Nisan":
                                donem = "Mayıs";
                                break;
                            case "Mayıs":
                                donem = "Haziran";
                                break;
                            case "Haziran":
                                donem = "Temmuz";
                                break;
                            case "Temmuz":
                                donem = "Ağustos";
                                break;
                            case "Ağustos":
                                donem = "Eylül";
                                break;
                            case "Eylül":
                                donem = "Ekim";
                                break;
                            case "Ekim":
                                donem = "Kasım";
                                break;
                            case "Kasım":
                                donem = "Aralık";
                                break;
                            case "Aralık":
                                donem = "Ocak";
                        }
                        // The second request differs from the first in its first argument ("1")
                        // and in month and year. Its result decides the message shown.
                        Call<result> kaydetdevir = ManagerAll.getInstance().kasacikis("1",donem,String.valueOf(thisyear),cikisTutar.getText().toString(),secilitip,"Kasa",cikisAciklama.getText().toString());
                        kaydetdevir.enqueue(new Callback<result>() {
                            @Override
                            public void onResponse(Call<result> call, Response<result> response) {
                                if (response.body() != null && response.body().getSonuc() == 1){
                                    Toast.makeText(view.getContext(), "Kayıt Edildi", Toast.LENGTH_LONG).show();
                                }else {
                                    Toast.makeText(view.getContext(), "Başarısız", Toast.LENGTH_LONG).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<result> call, Throwable t) {

                            }
                        });
                    }else {
                        // When the first "Devir" request fails, the follow-up request is never
                        // sent.
                        Toast.makeText(view.getContext(), "Başarısız", Toast.LENGTH_LONG).show();
                    }
                }
                @Override
                public void onFailure(Call<result> call, Throwable t) {
                }
            });
        }
        else{
            // Plain types, including the case where secilitip is still null, send a single request
            // with first argument "0".
            Call<result> kaydet = ManagerAll.getInstance().kasacikis("0",secilidonem,seciliyil,cikisTutar.getText().toString(),secilitip,"",cikisAciklama.getText().toString());
            kaydet.enqueue(new Callback<result>() {
                @Override
                public void onResponse(Call<result> call, Response<result> response) {
                    if (response.body() != null && response.body().getSonuc() == 1){
                        Toast.makeText(view.getContext(), "Kayıt Edildi", Toast.LENGTH_LONG).show();
                    }else {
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
     * Selects the current month in cikisDonem. Calendar.MONTH counts from 0, so month runs from 1
     * to 12 and the index chosen is month - 1. For example, May gives MONTH 4, month 5 and index
     * 4, which is "Mayıs" because donem is in calendar order.
     */
    void ayBul(){
        Calendar c = Calendar.getInstance();
        int month = c.get(Calendar.MONTH) + 1;
        switch (month){
            case 1:
                cikisDonem.setSelection(0);
                break;
            case 2:
                cikisDonem.setSelection(1);
                break;
            case 3:
                cikisDonem.setSelection(2);
                break;
            case 4:
                cikisDonem.setSelection(3);
                break;
            case 5:
                cikisDonem.setSelection(4);
                break;
            case 6:
                cikisDonem.setSelection(5);
                break;
            case 7:
                cikisDonem.setSelection(6);
                break;
            case 8:
                cikisDonem.setSelection(7);
                break;
            case 9:
                cikisDonem.setSelection(8);
                break;
            case 10:
                cikisDonem.setSelection(9);
                break;
            case 11:
                cikisDonem.setSelection(10);
                break;
            case 12:
                cikisDonem.setSelection(11);
                break;
        }
    }
    /**
     * Fetches the year list from the server, attaches it to cikisYil and leaves the current year
     * selected, adding that year when the server did not return it.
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
                // Each comboYil contributes its getYil() text in server order.
                for (int i = 0; i < response.body().size(); i++) {
                    yil.add(response.body().get(i).getYil());
                }
                yiladapter = new ArrayAdapter(view.getContext(), R.layout.siplayout,yil);
                cikisYil.setAdapter(yiladapter);
                Calendar cal = Calendar.getInstance();
                int thisYear = cal.get(Calendar.YEAR);
                // The loop moves the spinner's selection through every item and stops on the one
                // that equals the current year. For example, with [Y-1, Y] it selects index 0,
                // then index 1, which matches and sets knt. With [Y-2, Y-1] it ends on the last
                // item and knt stays 0.
                for (int i = 0; i < cikisYil.getAdapter().getCount(); i++) {
                    cikisYil.setSelection(i);
                    if (cikisYil.getSelectedItem().toString().equals(String.valueOf(thisYear))) {
                        knt = 1;
                        break;
                    }
                }
                // Current year missing from the server list: add it and select it
                if (knt == 0) {
                    // Appends directly to the list that backs the adapter, then tells the spinner.
                    yil.add(String.valueOf(thisYear));
                    // With [Y-2, Y-1] the list becomes [Y-2, Y-1, Y], and the second scan stops at
                    // index 2.
                    yiladapter.notifyDataSetChanged();
                    for (int i = 0; i < cikisYil.getAdapter().getCount(); i++) {
                        cikisYil.setSelection(i);
                        if (cikisYil.getSelectedItem().toString().equals(String.valueOf(thisYear))) {
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<List<comboYil>> call, Throwable t) {
                // Also reached from the null-body path, where yil is still empty, so the spinner
                // then holds only the current year.
                Calendar cal = Calendar.getInstance();
                int thisYear = cal.get(Calendar.YEAR);
                yil.add(String.valueOf(thisYear));
                yiladapter = new ArrayAdapter(view.getContext(), R.layout.siplayout,yil);
                cikisYil.setAdapter(yiladapter);
            }
        });
    }
    /**
     * Starts the type fetch, builds the month list and attaches both fixed-list adapters, then
     * sets the three selection listeners.
     */
    void spinnerIslemleri(){
        tip = new ArrayList<>();
        // The type spinner gets an adapter only when this call returns a body; otherwise it stays
        // empty and secilitip stays null.
        Call<List<comboTip>> tipgetir = ManagerAll.getInstance().tip("0");
        tipgetir.enqueue(new Callback<List<comboTip>>() {
            @Override
            public void onResponse(Call<List<comboTip>> call, Response<List<comboTip>> response) {
                if (response.body() == null) {
                    // An error status has no body; it is handled as a failed call.
                    onFailure(call, new HttpException(response));
                    return;
                }
                // Each comboTip contributes its getTip() text, and these are the strings kaydet
                // compares with "Diğer" and "Devir".
                for (int i = 0; i < response.body().size(); i++) {
                    tip.add(response.body().get(i).getTip());
                }
                tipadapter = new ArrayAdapter(view.getContext(), R.layout.siplayout,tip);
                cikisTip.setAdapter(tipadapter);
            }
            @Override
            public void onFailure(Call<List<comboTip>> call, Throwable t) {

            }
        });

        donem = new ArrayList<>();

        // The order here is what ayBul's index mapping and kaydet's next-month switch rely on.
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

        // Must run after donem is filled, since spineradapter builds the month adapter from it.
        spineradapter();

        // Each listener reads the spinner's selected item as text and stores it for kaydet;
        // nothing is stored until a selection event fires.
        cikisTip.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                secilitip = cikisTip.getSelectedItem().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        cikisDonem.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                secilidonem = cikisDonem.getSelectedItem().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        cikisYil.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                seciliyil = cikisYil.getSelectedItem().toString();
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }
    /**
     * yilYukle only enqueues its request and returns at once, so the month adapter is attached
     * before any year data arrives.
     */
    private void spineradapter() {

        yilYukle();

        // The month adapter is built from getActivity(), while the network callbacks use
        // view.getContext().
        donemadapter = new ArrayAdapter(getActivity(), R.layout.siplayout, donem);
        cikisDonem.setAdapter(donemadapter);
    }
}
