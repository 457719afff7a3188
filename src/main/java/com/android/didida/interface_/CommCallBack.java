/*
 * Single-method callback interface that hands back an untyped Object result.
 */
package com.android.didida.interface_;

public interface CommCallBack{
	public void onResult(Object object);
}
