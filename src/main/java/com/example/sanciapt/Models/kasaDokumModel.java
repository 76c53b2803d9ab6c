/*
 * Holds one record from the list that the kasadokum endpoint returns. All eight fields are
 * Strings, including tutar and yil, so a caller that sums or sorts them must parse them first. The
 * class has only setters, getters and a toString, with no checks, so any field can stay null.
 */
package com.example.sanciapt.Models;

public class kasaDokumModel {
    private String aciklama;
    private String giris;
    private String odeyen;
    private String tip;
    /**
     * id is a String, and sil in ManagerAll also takes a String id, so this value can be passed to
     * it without conversion.
     */
    private String id;
    private String yil;
    private String tutar;
    private String donem;

    public void setAciklama(String aciklama){
        this.aciklama = aciklama;
    }
    public String getAciklama(){
        return aciklama;
    }

    public void setGiris(String giris){
        this.giris = giris;
    }
    public String getGiris(){
        return giris;
    }

    public void setOdeyen(String odeyen){
        this.odeyen = odeyen;
    }
    public String getOdeyen(){
        return odeyen;
    }

    public void setTip(String tip){
        this.tip = tip;
    }
    public String getTip(){
        return tip;
    }

    public void setId(String id){
        this.id = id;
    }
    public String getId(){
        return id;
    }

    public void setYil(String yil){
        this.yil = yil;
    }
    public String getYil(){
        return yil;
    }

    public void setTutar(String tutar){
        this.tutar = tutar;
    }
    public String getTutar(){
        return tutar;
    }

    public void setDonem(String donem){
        this.donem = donem;
    }
    public String getDonem(){
        return donem;
    }

    /**
     * Each field is wrapped in single quotes, so a null field prints as 'null' and looks the same
     * as the text null.
     */
    @Override
    public String toString(){
        return
                "KasaDokum{" +
                        "aciklama = '" + aciklama + '\'' +
                        ",giris = '" + giris + '\'' +
                        ",odeyen = '" + odeyen + '\'' +
                        ",tip = '" + tip + '\'' +
                        ",id = '" + id + '\'' +
                        ",yil = '" + yil + '\'' +
                        ",tutar = '" + tutar + '\'' +
                        ",donem = '" + donem + '\'' +
                        "}";
    }
}
