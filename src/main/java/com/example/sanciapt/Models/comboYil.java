package com.example.sanciapt.Models;

/**
 * One row of the yil call: a year that has records, as text.
 */
public class comboYil {
    private String yil;

    public String getYil() {
        return yil;
    }
}
