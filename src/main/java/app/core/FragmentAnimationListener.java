/*
 * An animation listener that holds a fragment operation, its container view, an effect and a
 * manager reference. When the animation ends, it builds an AnimationEndTask and posts it through
 * the operation's a_3 field. The task therefore runs after this callback returns rather than
 * inside it. Start and end both call Objects.toString on the manager when s.E(2) is true. Repeat
 * events are ignored.
 */
package app.core;

import android.view.View;
import android.view.animation.Animation;

import java.util.Objects;

public final class FragmentAnimationListener implements Animation.AnimationListener {
   public final androidx.fragment.app.y fragmentManager;
   public final androidx.fragment.app.f operation;
   public final View container;
   public final androidx.fragment.app.d effect;

   public FragmentAnimationListener(View container, androidx.fragment.app.d effect, androidx.fragment.app.f operation,
         androidx.fragment.app.y fragmentManager) {
      this.fragmentManager = fragmentManager;
      this.operation = operation;
      this.container = container;
      this.effect = effect;
   }

   @Override
   public void onAnimationEnd(Animation animation) {
      androidx.fragment.app.f operation = this.operation;
      // The task is posted rather than run here, so it executes after the animation framework has
      // finished delivering this end callback.
      operation.a_3.post(new AnimationEndTask(0, operation, this.container, this.effect));
      if (androidx.fragment.app.s.E(2)) {
         Objects.toString(this.fragmentManager);
      }
   }

   @Override
   public void onAnimationRepeat(Animation animation) {
   }

   @Override
   public void onAnimationStart(Animation animation) {
      if (androidx.fragment.app.s.E(2)) {
         Objects.toString(this.fragmentManager);
      }
   }
}
