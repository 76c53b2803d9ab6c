package com.example.sanciapt.Models;

/**
 * One row of the tip call: the name of an entry or exit type.
 */
public class comboTip {
    private String tip;

    public String getTip() {
        return tip;
    }
}
