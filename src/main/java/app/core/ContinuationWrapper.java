/*
 * Holds the resumable state of DomainResolver.fetchSharedDomain: its fields keep locals across
 * suspension, and invokeSuspend re-enters that method with this object.
 */
package app.core;

import android.content.Context;

import java.io.Serializable;

import kotlinx.coroutines.sync.Mutex;

public final class ContinuationWrapper extends Continuation2 {
   public Context context;
   public Object lastInput;
   public Serializable state;
   public Mutex target;
   public Object result;
   public int label;
   public final DomainResolver owner;

   public ContinuationWrapper(DomainResolver owner, Continuation2 completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Stores the resumed value and sets the top bit of label, then calls fetchSharedDomain again
      // with a null first argument and this object as its continuation.
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.owner.fetchSharedDomain(null, this);
   }
}
