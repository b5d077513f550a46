/*
 * Adapts a fragment result callback to a Kotlin two-argument function: invoke casts the request
 * key to String and the result to Bundle and forwards them, with the fragment, to a static handler
 * chosen by kind.
 */
package com.quabenor.heart.ui.recording;

import kotlin.jvm.functions.Function2;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quabenor.heart.ui.request.received.RequestReceivedFragment;

public final class FragmentResultListenerAdapter implements Function2 {
   // Selects which fragment's result handler is called.
   public final int kind;
   public final Fragment fragment;

   public FragmentResultListenerAdapter(Fragment fragment, int kind) {
      this.kind = kind;
      this.fragment = fragment;
   }

   @Override
   public final Object invoke(Object requestKey, Object result) {
      // Only 0 selects the final-preview handler; any other value uses the request-received
      // handler, so the fragment's type must match the kind or the cast fails.
      switch (this.kind) {
         case 0:
            return FinalPreviewHeartbeatFragment.handleFragmentResult((FinalPreviewHeartbeatFragment)this.fragment, (String)requestKey, (Bundle)result);
         default:
            return RequestReceivedFragment.handleFragmentResult((RequestReceivedFragment)this.fragment, (String)requestKey, (Bundle)result);
      }
   }
}
