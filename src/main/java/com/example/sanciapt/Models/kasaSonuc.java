/*
 * Pairs a tip with its tutar, both kept as Strings, for each element of the list the toplamver
 * endpoint returns; toString prints both quoted.
 */
package com.example.sanciapt.Models;

public class kasaSonuc {
    private String tip;
    private String tutar;

    public void setTip(String tip){
        this.tip = tip;
    }
    public String getTip(){
        return tip;
    }

    public void setTutar(String tutar){
        this.tutar = tutar;
    }
    public String getTutar(){
        return tutar;
    }

    @Override
    public String toString(){
        return
                "KasaSonuc{" +
                        "tip = '" + tip + '\'' +
                        ",tutar = '" + tutar + '\'' +
                        "}";
    }
}
