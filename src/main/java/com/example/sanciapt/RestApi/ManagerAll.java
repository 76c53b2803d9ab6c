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
     * Created eagerly when the class loads, so getInstance always returns this same object.
     */
    private static ManagerAll ourInstance=new ManagerAll();
    public static synchronized ManagerAll getInstance(){
        return ourInstance;

    }


    /**
     * kasagiris and kasacikis build identical requests. Only the arguments, such as giris, let the
     * server tell an entry from an exit.
     */
    public Call<result> kasagiris(String giris, String donem, String yil, String tutar, String tip, String odeyen, String aciklama) {
        Call<result> call = getRestApiClient().kasagiris(giris, donem, yil, tutar, tip, odeyen, aciklama);
        return call ;
    }

    public Call<result> kasacikis(String giris, String donem, String yil, String tutar, String tip, String odeyen, String aciklama) {
        Call<result> call = getRestApiClient().kasacikis(giris, donem, yil, tutar, tip, odeyen, aciklama);
        return call ;
    }

    /**
     * Each method returns an unexecuted Call, which the caller must execute or enqueue, and which
     * runs only once.
     */
    public Call<List<kasaDokumModel>> kasaDokum(String tum, String donem, String yil) {
        Call<List<kasaDokumModel>> call = getRestApiClient().kasaDokum(tum, donem, yil);
        return call ;
    }

    public Call<List<kasaSonuc>> kasaSonuc(String donem, String yil) {
        Call<List<kasaSonuc>> call = getRestApiClient().kasaSonuc(donem, yil);
        return call ;
    }

    public Call<result> sil(String id) {
        Call<result> call = getRestApiClient().sil(id);
        return call ;
    }

    public Call<List<comboYil>> yil() {
        Call<List<comboYil>> call = getRestApiClient().yil();
        return call ;
    }

    public Call<List<comboTip>> tip(String giris) {
        Call<List<comboTip>> call = getRestApiClient().tip(giris);
        return call ;
    }

    /**
     * Sends the given surum. How the reply's sonuc is interpreted is left to the caller.
     */
    public Call<sonuc> surumkontrol(String surum) {
        Call<sonuc> call = getRestApiClient().surumkontrol(surum);
        return call ;
    }
}
