/*
 * Gives the app one shared entry point to the server. Each method gets a RestApi from BaseManager,
 * built on BaseUrl.url, calls the matching RestApi method with its arguments unchanged and returns
 * the Call. No request runs until the caller executes or enqueues that Call.
 */
package com.example.sanciapt.RestApi;

import com.example.sanciapt.Models.comboTip;
import com.example.sanciapt.Models.comboYil;
import com.example.sanciapt.Models.kasaDokumModel;
import com.example.sanciapt.Models.kasaSonuc;
import com.example.sanciapt.Models.result;
import com.example.sanciapt.Models.sonuc;

import java.util.List;

import retrofit2.Call;

public class ManagerAll extends BaseManager{

    /**
     * Created when the class loads, so getInstance only returns this one object and every caller
     * shares it.
     */
    private static ManagerAll ourInstance=new ManagerAll();
    public static synchronized ManagerAll getInstance(){
        return ourInstance;

    }


    public Call<result> kasagiris(String giris, String donem, String yil, String tutar, String tip, String odeyen, String aciklama) {
        return getRestApiClient().kasagiris(giris, donem, yil, tutar, tip, odeyen, aciklama);
    }

    /**
     * Same arguments and same endpoint as kasagiris, so the server can tell the two apart only by
     * the values passed, such as giris.
     */
    public Call<result> kasacikis(String giris, String donem, String yil, String tutar, String tip, String odeyen, String aciklama) {
        return getRestApiClient().kasacikis(giris, donem, yil, tutar, tip, odeyen, aciklama);
    }

    /**
     * tum, donem and yil are sent as query parameters, and Retrofit leaves out any that are null.
     */
    public Call<List<kasaDokumModel>> kasaDokum(String tum, String donem, String yil) {
        return getRestApiClient().kasaDokum(tum, donem, yil);
    }

    public Call<List<kasaSonuc>> kasaSonuc(String donem, String yil) {
        return getRestApiClient().kasaSonuc(donem, yil);
    }

    public Call<result> sil(String id) {
        return getRestApiClient().sil(id);
    }

    /**
     * Takes no arguments, and the reply is a list of comboYil.
     */
    public Call<List<comboYil>> yil() {
        return getRestApiClient().yil();
    }

    public Call<List<comboTip>> tip(String giris) {
        return getRestApiClient().tip(giris);
    }

    public Call<sonuc> surumkontrol(String surum) {
        return getRestApiClient().surumkontrol(surum);
    }
}
