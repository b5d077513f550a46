/*
 * A single callable whose kind, fixed at construction, picks which action invoke() runs on the two
 * stored objects. The casts in invoke() must match the objects passed for that kind.
 */
package com.quabenor.solvera.bondcommon.helpers;

import T7.a_2;

import android.content.Context;

import com.quabenor.solvera.helpers.BondAppPrefs;
import com.quabenor.solvera.helpers.TutorialTask1BaseFragment;

public final class SwitchCallable implements a_2 {
   public final Object first;
   public final int kind;
   public final Object second;

   public SwitchCallable(int kind, Object first, Object second) {
      this.kind = kind;
      this.first = first;
      this.second = second;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            // Kind 0 treats first as a Context and second as a preferences name, and returns that
            // private SharedPreferences.
            return ((Context)this.first).getSharedPreferences((String)this.second, Context.MODE_PRIVATE);
         default:
            // Every kind other than 0 reaches this branch.
            return BondAppPrefs.DndPreferences.DndFlowContinuation.unregisterDndListener((BondAppPrefs.DndPreferences)this.first, (TutorialTask1BaseFragment)this.second);
      }
   }
}
