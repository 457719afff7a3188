/*
 * Picks SERVER_HOST once in a static block from the constants IS_A and IS_R; with values 0 and 1
 * the second branch runs.
 */
package com.android.didida.manager;

public class Config {

	public final static int IS_A = 0;
	public final static int IS_R = 1;
	public static String SERVER_HOST="";
	static{
		if(IS_A==IS_R){
			
		}else if(IS_A==0){
			SERVER_HOST="https://test.app-host.example/test";
		}else if(IS_R==1){
			SERVER_HOST="https://prod.app-host.example/server";
		}
	}
	public static int curVersion;

	
}
