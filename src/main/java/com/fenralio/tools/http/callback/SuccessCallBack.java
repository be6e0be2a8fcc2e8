/*
 * Reports a request's result or error together with its request code.
 */
package com.fenralio.tools.http.callback;

public interface SuccessCallBack {

        void  onSuccess(Object object,int requestCode);
        void  onError(Object object,int requestCode);
}
