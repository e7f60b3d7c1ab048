/*
 * Shared defaults built once in the static initializer: a spacing of 1 and a ScrollInfo with a
 * Default-dispatcher scope, the built-in density, fixed constraints and an empty item list.
 * rememberSliderState remembers an initial holder in the composer and passes it to
 * rememberSaveable with the SliderState saver.
 */
package app.core;

public abstract class DefaultsHolder {
   public static final float defaultSpacing;
   public static final ScrollInfo defaultState;

   static {
      defaultSpacing = 1;
      EmptySnapshot snapshot = new EmptySnapshot();
      CoroutineScope3 scope = EmptySerializers.coroutineScope(DispatcherHolder.Default);
      DensityScale density = BuiltinSerializers.density();
      long constraints = ConstraintsFactory.create(0, 0, 0, 15);
      defaultState = new ScrollInfo(null, 0, false, 0.0F, snapshot, 0.0F, false, scope, density, constraints, EmptyList.INSTANCE, 0, 0, 0, Orientation.Vertical, 0, 0);
   }

   public static final SliderState rememberSliderState(Composer composer) {
      Object[] inputs = new Object[0];
      EventTarget saver = SliderState.defaultTarget;
      // changed(0) is asked twice and the results ORed; if either is true, a new initial holder is
      // built.
      boolean changed = ((ComposerImpl)composer).changed(0) | ((ComposerImpl)composer).changed(0);
      ComposerImpl composerImpl = (ComposerImpl)composer;
      Object initial = composerImpl.rememberedValue();
      // The holder is rebuilt when a change was reported or when the slot still holds
      // Composers.Empty, meaning nothing has been remembered yet. It is then written back with
      // updateRememberedValue; otherwise the remembered holder is reused.
      if (changed || initial == Composers.Empty) {
         initial = new ArgumentHolder(0, 18);
         composerImpl.updateRememberedValue(initial);
      }

      // rememberSaveable gets an empty input array, the SliderState saver and the remembered
      // holder as its initial-value action.
      return (SliderState)Divider.rememberSaveable(inputs, saver, (VoidAction)initial, composerImpl, 0, 4);
   }
}
