/*
 * Two-outcome request callback; OkHttpManager passes onFailure a null response on some errors.
 */
package com.android.didida.interface_;

import com.android.didida.responce.BaseResponce;

public interface OkHttpCallBack{
	public void onSuccess(BaseResponce responce);
	
	public void onFailure(BaseResponce responce);
}
