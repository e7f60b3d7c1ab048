/*
 * Turns one function class into several small callbacks for UI, focus, drawing and networking. The
 * int kind picks the branch, first and second hold the two values that branch captured, and invoke
 * gets the third value as its argument. Each branch casts those values to its own types, so an
 * instance only works when it is built with the kind that matches them. Most branches do their
 * work as a side effect and return UnitValue.INSTANCE. Branch 4 returns an IndexedDisposable and
 * the default branch returns a NetworkRegistration, so callers of those kinds keep the result.
 */
package app.core;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;

import io.zallator.mobile.api.models.DependConfig;
import io.zallator.mobile.api.models.OptionsConfig;
import io.zallator.mobile.api.models.TariffOption;
import io.zallator.mobile.util.SettingsViewModel;
import io.zallator.mobile.viewmodel.VPNViewModel;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ActionHandler implements OneArgFunction {
    /**
     * Any value other than 0 to 8 falls to the default branch, which expects a Context in first
     * and an AttemptCounter in second.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public ActionHandler(Object obj, int i, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0: {
                OneArgFunction onChange = (OneArgFunction) this.first;
                MutableValue state = (MutableValue) this.second;
                FocusStatus status = (FocusStatus) obj;
                // The state is written before the callback runs, so a callback that reads the
                // state sees the new focus value.
                state.setValue(status.hasFocus());
                onChange.invoke(status.hasFocus());
                return UnitValue.INSTANCE;
            }
            case 1: {
                ThemeColors colors = (ThemeColors) this.first;
                CardSpec card = (CardSpec) this.second;
                DrawingScope scope = (DrawingScope) obj;
                float strokeWidth = scope.toPx(StrokeDefaults.STROKE_WIDTH);
                long color = colors.trackColor;
                // The stroke is centred on the path, so the rectangle is inset by half a stroke on
                // each side to keep it inside the bounds. For example, a 4 px stroke on a 100 by
                // 50 area gives topLeft (2, 2), size 96 by 46 and a corner radius 2 px less than
                // the card's.
                float halfStroke = strokeWidth / 2;
                long topLeft = OffsetPacker.pack(halfStroke, halfStroke);
                long size = SizePacker.pack(SizeUnpacker.width(scope.getSize()) - strokeWidth, SizeUnpacker.height(scope.getSize()) - strokeWidth);
                float radius = scope.toPx(card.cornerRadius) - halfStroke;
                DrawingScope.drawRoundRect(scope, color, topLeft, size, RadiusPacker.pack(radius, radius), new StrokeStyle(strokeWidth, 0.0F, 0, 0, 30), 224);
                return UnitValue.INSTANCE;
            }
            case 2: {
                SettingsViewModel settings = (SettingsViewModel) this.first;
                TextTarget target = (TextTarget) this.second;
                TariffOption option = (TariffOption) obj;
                // A null option leaves the target untouched.
                if (option != null) {
                    VPNViewModel vpnViewModel = settings.vpnViewModel;
                    String customTitle = null;
                    ObservableData optionsData;
                    OptionsConfig config;
                    // The config stays null when the view model or its optionsConfig is missing,
                    // and the fixed default title is then used.
                    if (vpnViewModel != null && (optionsData = vpnViewModel.optionsConfig) != null) {
                        config = (OptionsConfig) optionsData.currentValue();
                    } else {
                        config = null;
                    }
                    DependConfig depend;
                    if (config != null) {
                        depend = config.depend;
                    } else {
                        depend = null;
                    }
                    String type = option.type;
                    if (type == null) {
                        type = "";
                    }
                    String defaultTitle = "Информация о подписке";
                    // Options of type "test" read testInfoText and every other type reads
                    // infoText. A null or empty text falls back to the default title, so a null
                    // type, which becomes "", uses infoText.
                    if (config != null && depend != null) {
                        type.equals("test");
                        String text;
                        if (type.equals("test")) {
                            text = depend.testInfoText;
                            if (text != null && text.length() > 0) {
                                customTitle = text;
                            }
                        } else {
                            text = depend.infoText;
                            if (text != null && text.length() > 0) {
                                customTitle = text;
                            }
                        }
                        String title = customTitle != null ? customTitle : defaultTitle;
                        type.equals("test");
                        target.update(title);
                    } else {
                        target.update("Информация о подписке");
                    }
                }
                return UnitValue.INSTANCE;
            }
            case 3: {
                ObserverRegistry observer = (ObserverRegistry) this.first;
                ValueObserver callback = (ValueObserver) this.second;
                // The flag is switched from true to false in one atomic step. Only one call
                // delivers the value for each time the flag is set, even when calls race.
                if (((AtomicBoolean) observer.pending).compareAndSet(true, false)) {
                    callback.onChanged(obj);
                }
                return UnitValue.INSTANCE;
            }
            case 4: {
                FocusTimer timer = (FocusTimer) this.first;
                View view = (View) this.second;
                long elapsedRealtime;
                // Without window focus the start time is stored as -1.
                if (view.hasWindowFocus()) {
                    elapsedRealtime = SystemClock.elapsedRealtime();
                } else {
                    elapsedRealtime = -1L;
                }
                timer.focusGainedAt = elapsedRealtime;
                WindowFocusListener listener = new WindowFocusListener(timer);
                view.getViewTreeObserver().addOnWindowFocusChangeListener(listener);
                // The returned disposable keeps both the view and the listener that was just
                // added.
                return new IndexedDisposable(view, 10, listener);
            }
            case 5: {
                TaskScope scope = (TaskScope) this.first;
                RequestTarget requestTarget = (RequestTarget) this.second;
                FocusStatus status = (FocusStatus) obj;
                // Work is launched only when focus is gained. Losing focus does nothing.
                if (status.isFocused()) {
                    Launcher.launch(scope, null, new IndexedSuspendBlock(requestTarget, null, 11), 3);
                }
                return UnitValue.INSTANCE;
            }
            case 6: {
                ThemeColors colors = (ThemeColors) this.first;
                ObservableState progressState = (ObservableState) this.second;
                DrawingScope scope = (DrawingScope) obj;
                ValuePair value = (ValuePair) progressState.getValue();
                // Nothing is drawn until the state holds a pair of values.
                if (value != null) {
                    float fraction = ((Number) value.first).floatValue();
                    float offset = ((Number) value.second).floatValue();
                    float width = SizeUnpacker.width(scope.getSize());
                    float divisor = 2;
                    // A corner radius of half the width rounds the ends fully. For example, a
                    // width of 20 gives a radius of 10.
                    long radius = RadiusPacker.pack(width / divisor, SizeUnpacker.width(scope.getSize()) / divisor);
                    DrawingScope.drawRoundRect(scope, colors.trackColor, 0L, 0L, radius, null, 246);
                    // The fill height is the height times the fraction, and its top is the unused
                    // height times the offset. For example, a height of 100, a fraction of 0.3 and
                    // an offset of 0.5 give a fill 30 tall starting at 35.
                    float fillHeight = SizeUnpacker.height(scope.getSize()) * fraction;
                    float fillTop = (SizeUnpacker.height(scope.getSize()) - fillHeight) * offset;
                    DrawingScope.drawRoundRect(scope, colors.fillColor, OffsetPacker.pack(0.0F, fillTop), SizePacker.pack(SizeUnpacker.width(scope.getSize()), fillHeight), radius, null, 240);
                }
                return UnitValue.INSTANCE;
            }
            case 7: {
                ObjectHolder holder = (ObjectHolder) this.first;
                FocusTarget focusTarget = (FocusTarget) this.second;
                FocusStatus status = (FocusStatus) obj;
                // Only a focus gain records the target. A later loss leaves the holder pointing at
                // it.
                if (status.hasFocus()) {
                    holder.element = focusTarget;
                }
                return UnitValue.INSTANCE;
            }
            case 8: {
                FocusTarget next = (FocusTarget) this.first;
                FocusTarget previous = (FocusTarget) this.second;
                FocusOrder order = (FocusOrder) obj;
                // A null neighbour leaves that direction of the focus order as it was.
                if (next != null) {
                    order.setNext(next);
                }
                if (previous != null) {
                    order.setPrevious(previous);
                }
                return UnitValue.INSTANCE;
            }
            default: {
                Context context = (Context) this.first;
                AttemptCounter attemptCounter = (AttemptCounter) this.second;
                DisposableScope scope = (DisposableScope) obj;
                Object systemService = context.getSystemService("connectivity");
                // A missing service, or one of another type, leaves manager null, so no
                // registration is tried.
                ConnectivityManager manager = systemService instanceof ConnectivityManager ? (ConnectivityManager) systemService : null;
                DefaultNetworkCallback callback = new DefaultNetworkCallback(attemptCounter);
                boolean registered;
                if (manager != null) {
                    Object outcome;
                    try {
                        manager.registerDefaultNetworkCallback(callback);
                        outcome = UnitValue.INSTANCE;
                    } catch (Throwable th) {
                        outcome = ResultFactory.failure(th);
                    }
                    registered = !(outcome instanceof FailureValue);
                } else {
                    registered = false;
                }
                return new NetworkRegistration(registered, scope, manager, callback);
            }
        }
    }
}
