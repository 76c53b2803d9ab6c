/*
 * Declares the Retrofit GET endpoints under /sanciapt/. Every argument is sent as a query
 * parameter, and entries and deletions also use GET, so values such as aciklama end up in the URL.
 * Each path starts with a slash, so Retrofit resolves it against the host and drops any path part
 * of BaseUrl.url.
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
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface RestApi {


    /**
     * kasagiris and kasacikis both call giriscikis.php with the same seven parameters.
     */
    @GET("/sanciapt/giriscikis.php")
    Call<result> kasagiris(
            @Query("giris") String giris
            ,@Query("donem") String donem
            ,@Query("yil") String yil
            ,@Query("tutar") String tutar
            ,@Query("tip") String tip
            ,@Query("odeyen") String odeyen
            ,@Query("aciklama") String aciklama
    );

    @GET("/sanciapt/giriscikis.php")
    Call<result> kasacikis(
            @Query("giris") String giris
            ,@Query("donem") String donem
            ,@Query("yil") String yil
            ,@Query("tutar") String tutar
            ,@Query("tip") String tip
            ,@Query("odeyen") String odeyen
            ,@Query("aciklama") String aciklama
    );
    /**
     * tum is passed alongside donem and yil, and the reply is read as a list of kasaDokumModel.
     */
    @GET("/sanciapt/kasadokum.php")
    Call<List<kasaDokumModel>> kasaDokum(
            @Query("tum") String tum
           , @Query("donem") String donem
            , @Query("yil") String yil
    );
    @GET("/sanciapt/toplamver.php")
    Call<List<kasaSonuc>> kasaSonuc(
            @Query("donem") String donem
            , @Query("yil") String yil
    );
    /**
     * The reply is read as a result holding the integer sonuc.
     */
    @GET("/sanciapt/sil.php")
    Call<result> sil(@Query("id") String id);

    @GET("/sanciapt/yil.php")
    Call<List<comboYil>> yil();

    @GET("/sanciapt/tip.php")
    Call<List<comboTip>> tip(@Query("giris") String giris);

    /**
     * The reply is read as sonuc rather than result, though both hold a single integer.
     */
    @GET("/sanciapt/surum.php")
    Call<sonuc> surumkontrol(@Query("surum") String surum);
}
