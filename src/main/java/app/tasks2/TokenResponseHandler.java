/*
 * Multi-purpose callback that reinterprets its single source object according to whichever
 * interface method is called. Its roles are storing config snapshots, enabling capture control,
 * signalling post-capture, running store work, building Gson EnumMaps, chaining remote-config
 * activation and turning a messaging Bundle into a token. No method checks the source type, so a
 * source passed for one role throws ClassCastException if another method is invoked.
 */
package app.tasks2;

import android.os.Bundle;
import android.util.Log;

import remote.ActivationContinuation;
import remote.RemoteConfig;

import configs.ConfigSnapshot;
import providers.Provider;
import providers.Result;
import app.concurrent.CallbackFuture;
import futures.ListenableFutureUtil;
import async.AsyncFunction;
import synchronization.SynchronizationGuard;
import persistence.EventStore;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.messaging.q_2;
import com.google.gson.JsonIOException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.List;

import constructors.ObjectConstructor;

import capture.CapturePipeline;

public final class TokenResponseHandler implements Provider.Listener, SuccessContinuation, Continuation, SynchronizationGuard.CriticalSection, ObjectConstructor, ListenableFutureUtil.Resolver, AsyncFunction {
    public final Object source;

    public TokenResponseHandler(Object source) {
        this.source = source;
    }

    @Override
    public void onResult(Result result) {
        ((RemoteConfigSubscriber) this.source).value.set((ConfigSnapshot) result.get());
    }

    @Override
    public CallbackFuture apply(Object data) {
        // The Void input is ignored, and the returned future is the one that setActive(true)
        // gives.
        Void tmp = (Void) data;
        CapturePipeline.PreCaptureStep state = (CapturePipeline.PreCaptureStep) this.source;
        return state.pipeline.control.setActive(true);
    }

    @Override
    public Object runPostCapture(ListenableFutureUtil.Completer completer) {
        ((CapturePipeline.PostCaptureStep) this.source).pipeline.callback.onPostCapture();
        // Completes the completer with null after the callback runs; the returned string is a
        // fixed value.
        completer.set(null);
        return "invokePostCaptureFuture";
    }

    @Override
    public Object execute() {
        return ((EventStore) this.source).doWork();
    }

    /**
     * Uses the same checks as CallbackAdapter.construct. For EnumMap<Day, String>, the key class
     * Day is taken from the first type argument, and a raw or wildcard-keyed type throws
     * JsonIOException.
     */
    @Override
    public Object construct() {
        Type type = (Type) this.source;
        if (!(type instanceof ParameterizedType)) {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        Type keyType = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (!(keyType instanceof Class)) {
            throw new JsonIOException("Invalid EnumMap type: " + type.toString());
        }
        return new EnumMap((Class) keyType);
    }

    @Override
    public Task then(Object data) {
        Void ignored = (Void) data;
        RemoteConfig state = (RemoteConfig) this.source;
        Task<com.google.firebase.remoteconfig.internal.b_2> fetchTask = state.fetchedCache.get();
        Task<com.google.firebase.remoteconfig.internal.b_2> fetchAndLogTask = state.activeCache.get();
        // whenAllComplete waits for both cache tasks even if one fails, so ActivationContinuation
        // runs on the config executor with both tasks in hand.
        Task<List<Task<?>>> combined = Tasks.whenAllComplete(fetchTask, fetchAndLogTask);
        return combined.continueWithTask(state.executor, new ActivationContinuation(state, fetchTask, fetchAndLogTask));
    }

    @Override
    public Object then(Task task) throws IOException {
        q_2 registrar = (q_2) this.source;
        // getResult with IOException.class rethrows a task failure of that type directly.
        Bundle result = (Bundle) task.getResult(IOException.class);

        if (result == null) {
            throw new IOException("SERVICE_NOT_AVAILABLE");
        } else {
            // Checks registration_id, then unregistered, then error, and returns the first token
            // found. For example, a bundle holding only error=RST throws INSTANCE_ID_RESET, and
            // one with none of the three keys is logged and reported as SERVICE_NOT_AVAILABLE.
            String token = result.getString("registration_id");
            if (token != null) {
                return token;
            } else {
                token = result.getString("unregistered");
                if (token != null) {
                    return token;
                } else {
                    String error = result.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    } else if (error != null) {
                        throw new IOException(error);
                    } else {
                        Log.w("FirebaseMessaging", "Unexpected response: " + result, new Throwable());
                        throw new IOException("SERVICE_NOT_AVAILABLE");
                    }
                }
            }
        }
    }
}
