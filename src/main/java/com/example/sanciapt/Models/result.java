/*
 * Holds the integer sonuc from the giriscikis and sil replies; it stays 0 until set.
 */
package com.example.sanciapt.Models;

public class result{
	private int sonuc;

	public void setSonuc(int sonuc){
		this.sonuc = sonuc;
	}

	public int getSonuc(){
		return sonuc;
	}

	@Override
 	public String toString(){
		return 
			"Response{" + 
			"sonuc = '" + sonuc + '\'' + 
			"}";
		}
}
