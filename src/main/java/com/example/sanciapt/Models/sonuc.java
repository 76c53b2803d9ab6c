/*
 * Holds the integer reply of the surum check; its value is given to the constructor, and the class
 * has no no-argument constructor.
 */
package com.example.sanciapt.Models;

public class sonuc {
    int sonuc;

    public sonuc(int sonuc) {
        this.sonuc = sonuc;
    }

    public int getSonuc() {
        return sonuc;
    }

    public void setSonuc(int sonuc) {
        this.sonuc = sonuc;
    }
    @Override
    public String toString() {
        return "sonuc{" +
                "sonuc=" + sonuc +
                '}';
    }
}
