/*
 * OkHttp interceptor that narrows the chain to RealInterceptorChain and hands it to
 * RetrofitModule.interceptSecondary, returning that response unchanged.
 */
package app.di;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public final class ForwardingInterceptorB implements Interceptor {
    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        // Throws ClassCastException if the chain is not a RealInterceptorChain.
        return a((RealInterceptorChain) chain);
    }

    public final Response a(RealInterceptorChain chain) throws IOException {
        return RetrofitModule.interceptSecondary(chain);
    }
}
