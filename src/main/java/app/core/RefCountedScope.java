/*
 * Reference-counted entry of a ScopePool. acquire and release adjust a count, and only the
 * transitions between zero and one touch the pool's active set and the linked scope. On the first
 * acquire the child scope is acquired and remembered in parent; on the last release that scope is
 * released and the link is cleared.
 */
package app.core;

public final class RefCountedScope {
   public final Object key;
   public final ScopePool pool;
   public final AttemptCounter owner;
   public final AttemptCounter refCount;
   public final MutableState parent;
   public final MutableState child;

   public RefCountedScope(Object key, ScopePool pool) {
      this.key = key;
      this.pool = pool;
      this.owner = ValueFactories.mutableIntState(-1);
      this.refCount = ValueFactories.mutableIntState(0);
      EmptyContext policy = EmptyContext.DEFAULT;
      this.parent = StateFactory.createMutableState(null, policy);
      this.child = StateFactory.createMutableState(null, policy);
   }

   public final RefCountedScope acquire() {
      AttemptCounter refCount = this.refCount;
      // On the first acquire only, the scope held in child is acquired and stored in parent, so
      // the last release can give back that same reference.
      if (refCount.get() == 0) {
         this.pool.active.add(this);
         RefCountedScope childScope = (RefCountedScope)this.child.getValue();
         if (childScope != null) {
            childScope.acquire();
         } else {
            childScope = null;
         }

         this.parent.setValue(childScope);
      }

      refCount.set(refCount.get() + 1);
      return this;
   }

   public final void release() {
      AttemptCounter refCount = this.refCount;
      // A release at count zero throws; each release must match an earlier acquire.
      if (refCount.get() <= 0) {
         throw new IllegalStateException("Release should only be called once");
      }

      refCount.set(refCount.get() - 1);
      // Two acquires followed by two releases change the pool only on the first acquire and on the
      // second release.
      if (refCount.get() == 0) {
         this.pool.active.remove(this);
         MutableState parent = this.parent;
         RefCountedScope parentScope = (RefCountedScope)parent.getValue();
         if (parentScope != null) {
            parentScope.release();
         }

         parent.setValue(null);
      }
   }
}
