/*
 * Bundles many unrelated no-argument actions into one VoidAction, chosen by the index fixed at
 * construction. Most cases build kotlinx.serialization serializers for lists, arrays or an enum,
 * and others set flags held in static fields of VpnIncidentTracker, AppState and ImageCache. Case
 * 27 reads the diag_vpn preferences the previous process left behind and opens a VPN incident when
 * that process was marked up and ended without one. It then resets those marks and, on its first
 * run, schedules index 28 for 30 s later.
 */
package app.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;

import io.zallator.mobile.api.models.PaymentHistoryItem;
import io.zallator.mobile.api.models.RoutingConfig;
import io.zallator.mobile.api.models.RoutingService;
import io.zallator.mobile.api.models.ServiceListsResponse;
import io.zallator.mobile.api.models.ServiceUser;
import io.zallator.mobile.api.models.SmartStatusConfig;
import io.zallator.mobile.api.models.SubPanel;
import io.zallator.mobile.api.models.SupportConfig;
import io.zallator.mobile.api.models.SupportQuickReply;
import io.zallator.mobile.api.models.TvPaywall;
import io.zallator.mobile.api.models.TvPaywallDocument;
import io.zallator.mobile.api.models.TvPaywallMethod;
import io.zallator.mobile.api.models.TvPaywallPlan;
import io.zallator.mobile.tv.TvMainActivity;

import java.lang.annotation.Annotation;
import java.util.List;

import kotlin.Pair;
import kotlin.Result.Failure;
import kotlin.Unit;
import kotlin.jvm.internal.Reflection;
import kotlin.text.StringsKt;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.StringSerializer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public final class TaskDispatcher implements VoidAction {
	/**
	 * Selects the branch of invoke. Any value without its own case, including 28, runs the default
	 * branch.
	 */
	public final int caseIndex;

	public TaskDispatcher(int caseIndex) {
		this.caseIndex = caseIndex;
	}

	@Override
	public final Object invoke() {
		switch (this.caseIndex) {
			case 0: {
				RoutingConfig.Companion companion = RoutingConfig.Companion;
				LongSerializer serializer = LongSerializer.INSTANCE;
				return new KSerializerList(serializer);
			}
			case 1: {
				RoutingConfig.Companion companion = RoutingConfig.Companion;
				KSerializer serializer = RoutingService.Companion.serializer();
				return new KSerializerList(serializer);
			}
			case 2: {
				RoutingService.Companion companion = RoutingService.Companion;
				StringSerializer serializer = StringSerializer.INSTANCE;
				return new KSerializerList(serializer);
			}
			case 3:
				// Serial names match MessageRole.values() by position, so the first constant is
				// written as user and the second as support. Neither entry has annotations.
				return AppContainer.createEnumSerializer("io.zallator.mobile.api.models.SenderRole", MessageRole.values(), new String[]{"user", "support"}, new Annotation[][]{null, null});
			case 4: {
				ServiceListsResponse.Companion companion = ServiceListsResponse.Companion;
				StringSerializer serializer = StringSerializer.INSTANCE;
				KSerializerList listSerializer = new KSerializerList(serializer);
				// Yields a serializer for an array whose elements are lists of strings, with the
				// List class as the array's element type.
				return BuiltinSerializersKt.ArraySerializer(Reflection.getOrCreateKotlinClass(List.class), listSerializer);
			}
			case 5: {
				ServiceUser.Companion companion = ServiceUser.Companion;
				KSerializer serializer = PaymentHistoryItem.Companion.serializer();
				return new KSerializerList(serializer);
			}
			case 6: {
				SmartStatusConfig.Companion companion = SmartStatusConfig.Companion;
				LongSerializer serializer = LongSerializer.INSTANCE;
				return new KSerializerList(serializer);
			}
			case 7: {
				SmartStatusConfig.Companion companion = SmartStatusConfig.Companion;
				StringSerializer serializer = StringSerializer.INSTANCE;
				return new KSerializerList(serializer);
			}
			case 8: {
				SmartStatusConfig.Companion companion = SmartStatusConfig.Companion;
				StringSerializer serializer = StringSerializer.INSTANCE;
				return new KSerializerList(serializer);
			}
			case 9: {
				EventTarget getMessageProperties = new EventTarget(22);
				ArrayList pathList = (ArrayList) getMessageProperties.nodes;
				// The nodes list is reused: it is created and stored on first use and cleared
				// otherwise, so parsePath fills it from empty instead of appending to earlier
				// nodes.
				if (pathList == null) {
					pathList = new ArrayList<>();
					getMessageProperties.nodes = pathList;
				} else {
					pathList.clear();
				}

				getMessageProperties.parsePath("M9.78,18.65l0.28,-4.23l7.68,-6.92c0.34,-0.31 -0.07,-0.46 -0.52,-0.19L7.74,13.3L3.64,12c-0.88,-0.25 -0.89,-0.86 0.2,-1.3l15.97,-6.16c0.73,-0.33 1.43,0.18 1.15,1.3l-2.72,12.81c-0.19,0.91 -0.74,1.13 -1.5,0.71L12.6,16.3l-1.99,1.93c-0.23,0.23 -0.42,0.42 -0.83,0.42z", pathList);
				androidx.compose.ui.graphics.Path defaultValue = ConstraintsFactory.createDefault();
				// Reads nodes again after parsing. A null list gives the ConstraintsFactory
				// default instead of a path built by ErrorMessageFactory.fromNodes.
				pathList = (ArrayList) getMessageProperties.nodes;
				return pathList != null ? ErrorMessageFactory.fromNodes(pathList, defaultValue) : ConstraintsFactory.createDefault();
			}
			case 10: {
				SubPanel.Companion companion = SubPanel.Companion;
				KSerializer serializer = PaymentHistoryItem.Companion.serializer();
				return new KSerializerList(serializer);
			}
			case 11: {
				SupportConfig.Companion companion = SupportConfig.Companion;
				KSerializer serializer = SupportQuickReply.Companion.serializer();
				return new KSerializerList(serializer);
			}
			case 12:
				return ColorSchemes.LightColorScheme;
			case 13:
				return CollectionConverter.asList(new Destination[]{EmptyRoutingState.INSTANCE, SupportDestination.Support, SettingsDestination.Settings});
			case 14:
				return new CardSpec();
			case 15:
				ImageCache.prewarmed.set(false);
				return Unit.INSTANCE;
			case 16: {
				JsonCodec json = TvMainActivity.json;
				AppState appState = AppState.INSTANCE;
				AppState.active.setValue(Boolean.FALSE);
				// The first commit then stored DeepLinkHandler's DEFAULT level when no deep-link job ran
				// (DeepLinkHandler.job, .state, LogLevel): no file defines them nor tells what they are.

				return Unit.INSTANCE;
			}
			case 17: {
				// Reading the static field forces RootPicker's class initialisation. Case 17 then
				// returns null, while case 18 returns Unit.INSTANCE.
				Object rootsStyle = RootPicker.rootsStyle;
				return null;
			}
			case 18: {
				Object rootsStyle = RootPicker.rootsStyle;
				return Unit.INSTANCE;
			}
			case 19: {
				TvPaywall.Companion companion = TvPaywall.Companion;
				StringSerializer serializer = StringSerializer.INSTANCE;
				return new KSerializerList(serializer);
			}
			case 20: {
				TvPaywall.Companion companion = TvPaywall.Companion;
				KSerializer serializer = TvPaywallPlan.Companion.serializer();
				return new KSerializerList(serializer);
			}
			case 21: {
				TvPaywall.Companion companion = TvPaywall.Companion;
				KSerializer serializer = TvPaywallMethod.Companion.serializer();
				return new KSerializerList(serializer);
			}
			case 22: {
				TvPaywall.Companion companion = TvPaywall.Companion;
				KSerializer serializer = TvPaywallDocument.Companion.serializer();
				return new KSerializerList(serializer);
			}
			case 23:
				VpnIncidentTracker.reportIncidentOnStart();
				return Unit.INSTANCE;
			case 24: {
				ScheduledThreadPoolExecutor executor = StallMonitor.executor;
				// Reports a VpnDown exception coded START_FG_FAILED and copies the same code into
				// an inc_cause parameter. The last argument is passed as null.
				StallMonitor.reportException(ExceptionKind.VpnDown, "START_FG_FAILED", "service could not enter foreground", EmptySerializers.mapOf(new Pair("inc_cause", "START_FG_FAILED")), null);
				return Unit.INSTANCE;
			}
			case 25:
				VpnIncidentTracker.autoconnectEnabled = true;
				return Unit.INSTANCE;
			case 26: {
				ScheduledThreadPoolExecutor executor = StallMonitor.executor;
				Context context = StallMonitor.appContext;
				// A missing app context leaves vpnConnected unchanged, and an inactive VPN never
				// sets it back to false.
				if (context != null && ActivityStatsReader.isVpnActive(context)) {
					VpnIncidentTracker.vpnConnected = true;
				}

				return Unit.INSTANCE;
			}
			case 27: {
				ScheduledThreadPoolExecutor executor = StallMonitor.executor;
				Context context = StallMonitor.appContext;
				// Without an app context the whole start check is skipped, including the
				// preference reset and the delayed follow-up.
				if (context != null) {
					SharedPreferences prefs = context.getSharedPreferences("diag_vpn", 0);
					int bootCount = StallMonitor.readBootCount(context);
					long elapsedRealtime = SystemClock.elapsedRealtime();
					// elapsedRealtime counts deep sleep and uptimeMillis does not, so the
					// difference is the time spent asleep since boot. It is the fallback when
					// alive_sl was never stored.
					long sleepMillis = elapsedRealtime - SystemClock.uptimeMillis();
					int upPid = prefs.getInt("up_pid", 0);
					// The previous process was left marked as up without an open incident: find out why it stopped
					if (prefs.getBoolean("up", false) && upPid != android.os.Process.myPid() && !prefs.contains("inc_start") && VpnIncidentTracker.shouldAutoReconnect(context)) {
						int savedBoot = prefs.getInt("boot", -1);
						long aliveElapsed = prefs.getLong("alive_el", 0L);
						boolean rebooted;
						// Because && binds tighter than ||, a reboot is assumed in two cases. One
						// is when both boot counts are known and differ, e.g. saved 5 against
						// current 6. The other is when elapsedRealtime, which restarts at boot, is
						// below the stored alive_el, e.g. 2 000 against 90 000.
						if (savedBoot >= 0 && bootCount >= 0 && savedBoot != bootCount || elapsedRealtime < aliveElapsed) {
							rebooted = true;
						} else {
							rebooted = false;
						}

						HashMap params = new HashMap<>();
						if (rebooted) {
							VpnIncidentTracker.openIncident(context, IncidentCause.REBOOT, 0L, 0L, bootCount, "boot_count", "", upPid, params);
						} else {
							ActivityStats exitInfo = null;
							// Exit records are looked up only on SDK 30 and above. Below that,
							// exitInfo stays null and the inferred branch runs.
							if (Build.VERSION.SDK_INT >= 30) {
								Object result;
								try {
									// Passes a time 60 000 ms before the wall-clock up_wall stored
									// by the previous process. up_wall defaults to 0 when it is
									// absent.
									result = ActivityStatsReader.findLastProcessExitInfo(context, upPid, prefs.getLong("up_wall", 0L) - 60000L);
								} catch (Throwable e) {
									result = ResultKt.createFailure(e);
								}

								// Any Throwable from the lookup becomes a Failure and then null,
								// so a failed lookup also falls back to the inferred branch.
								exitInfo = result instanceof Failure ? null : (ActivityStats) result;
							}

							if (exitInfo != null) {
								params.put("inc_reason", String.valueOf(exitInfo.reason));
								params.put("inc_status", String.valueOf(exitInfo.status));
								params.put("inc_importance", String.valueOf(exitInfo.importance));
								// Integer division truncates, e.g. a pss of 150 000 gives 146.
								params.put("inc_pss_mb", String.valueOf(exitInfo.pss / 1024L));
								params.put("inc_rss_mb", String.valueOf(exitInfo.rss / 1024L));
								// Subtracting the wall-clock boot time (now minus elapsedRealtime)
								// moves the exit timestamp onto the elapsedRealtime clock. With
								// now at 1 000 000, elapsed at 400 000 and a timestamp of 950 000,
								// the result is 350 000. The bounds passed are the smaller of
								// alive_el and elapsedRealtime, then elapsedRealtime.
								long downSince = ErrorMessageFactory.coerceIn(exitInfo.timestamp - (System.currentTimeMillis() - elapsedRealtime), aliveElapsed > elapsedRealtime ? elapsedRealtime : aliveElapsed, elapsedRealtime);
								String description = exitInfo.description;
								IncidentCause cause;
								// Maps each reason code to the cause listed. Reason 10 is UPDATE
								// only when the description contains installPackageLI, ignoring
								// case, and USER_STOP otherwise. Unlisted codes give UNKNOWN.
								switch (exitInfo.reason) {
									case 1:
										cause = IncidentCause.EXIT_SELF;
										break;
									case 2:
									case 12:
									case 13:
										cause = IncidentCause.KILLED;
										break;
									case 3:
										cause = IncidentCause.LOW_MEMORY;
										break;
									case 7:
									case 4:
										cause = IncidentCause.CRASH;
										break;
									case 9:
										cause = IncidentCause.RESOURCE;
										break;
									case 11:
									case 15:
									case 8:
										cause = IncidentCause.USER_STOP;
										break;
									case 6:
										cause = IncidentCause.ANR;
										break;
									case 5:
										cause = IncidentCause.NATIVE_CRASH;
										break;
									case 10:
										cause = description != null && StringsKt.contains(description, "installPackageLI", true) ? IncidentCause.UPDATE : IncidentCause.USER_STOP;
										break;
									case 14:
										cause = IncidentCause.FROZEN;
										break;
									case 16:
										cause = IncidentCause.UPDATE;
										break;
									default:
										cause = IncidentCause.UNKNOWN;
								}

								// The description is shortened through ScopeKt.truncate with 80,
								// and alive_sl falls back to the current sleep time.
								VpnIncidentTracker.openIncident(context, cause, downSince, prefs.getLong("alive_sl", sleepMillis), bootCount, "exitinfo", ScopeKt.truncate(80, exitInfo.description), upPid, params);
							} else {
								int versionCode = prefs.getInt("vc", 0);
								IncidentCause cause;
								// vc holds the 16 written at the end of the previous start check,
								// so any other stored value counts as UPDATE. A missing value (0)
								// or 16 gives UNKNOWN.
								if (versionCode > 0 && versionCode != 16) {
									cause = IncidentCause.UPDATE;
								} else {
									cause = IncidentCause.UNKNOWN;
								}

								// Without an exit record, the down time is the last alive_el mark
								// capped by elapsedRealtime, and the incident is tagged with a
								// precision of 30 s.
								params.put("inc_down_precision_s", "30");
								VpnIncidentTracker.openIncident(context, cause, aliveElapsed <= elapsedRealtime ? aliveElapsed : elapsedRealtime, prefs.getLong("alive_sl", sleepMillis), bootCount, "inferred", "", upPid, params);
							}
						}
					}

					// Runs on every start that has a context, whether or not an incident was
					// opened. It clears up and records the current boot count and vc 16, which the
					// next process compares against.
					prefs.edit().putBoolean("up", false).putInt("boot", bootCount).putInt("vc", 16).commit();
					executor = StallMonitor.executor;
					String tag = VpnIncidentTracker.tag;
					if (tag == null) {
						tag = "?";
					}

					StallMonitor.log("process start=" + tag + " open_incident=" + prefs.getString("inc_cause", "-"));
					// checkedOnce limits scheduling to one delayed task per process. Index 28 has
					// no case of its own, so after 30 000 ms it runs the default branch and calls
					// reportIncidentOnStart.
					if (!VpnIncidentTracker.checkedOnce) {
						VpnIncidentTracker.checkedOnce = true;
						StallMonitor.runDelayed(30000L, new TaskDispatcher(28));
					}
				}

				return Unit.INSTANCE;
			}
			default:
				VpnIncidentTracker.reportIncidentOnStart();
				return Unit.INSTANCE;
		}
	}
}
