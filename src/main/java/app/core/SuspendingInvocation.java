/*
 * Continuation frame for a suspending call on its owner. The saved fields keep values across
 * suspension, and invokeSuspend stores the result before re-entering owner.execute with this
 * frame.
 */
package app.core;

public final class SuspendingInvocation extends Continuation {
   public ContainerHolder stateMachine;
   public Object savedFirst;
   public Object savedSecond;
   public Object result;
   public int label;
   public final ContainerHolder owner;

   public SuspendingInvocation(ContainerHolder type, Continuation continuation) {
      super(continuation);
      this.owner = type;
   }

   @Override
   public final Object invokeSuspend(Object data) {
      this.result = data;
      this.label |= Integer.MIN_VALUE;
      return this.owner.execute(null, null, this);
   }
}
