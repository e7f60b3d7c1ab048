/*
 * Collects helpers for a VPN UI. They convert geometry into Bounds, match key codes, and check a
 * permission by combining its runtime grant with its app-op mode. They also start coroutine blocks
 * inside a timeout or scope coroutine and turn the completion state into a return value.
 * withTimeoutOrNull wraps the caller's continuation in a TimeoutScope and hands it to
 * runWithTimeout, which arms the timer, ties disposal of the timer to completion, then runs the
 * block undispatched.
 */
@file:JvmName("VpnUiUtilsKt")
@file:JvmMultifileClass
package app.core

import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.Process
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.platform.LocalContext
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.viewmodel.VPNViewModel
import java.io.File
import java.util.Objects
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.TimeoutCancellationException

/**
 * Mutable top-level fields that start as null and are exposed as static fields to Java callers.
 */
@JvmField var primaryLayer:VectorImage?=null
@JvmField var secondaryLayer:VectorImage?=null
@JvmField var tertiaryLayer:VectorImage?=null
/**
 * Turns an offset and size into corner bounds, e.g. offset (10,20) with size 30x40 gives
 * Bounds(10,20,40,60).
 */
fun rectFromOffsetAndSize(offset:Offset,size:Size):Bounds{
return Bounds(offset.x,offset.y,offset.x+size.width,offset.y+size.height)
}
fun isKeyCode(keyCode:Int,event:KeyEvent):Boolean{
return event.keyCode==keyCode
}
/**
 * Returns PERMISSION_DENIED when the runtime permission is denied or no package can be found, and
 * PERMISSION_GRANTED when no app op maps to the permission. Otherwise the result depends on the op
 * mode.
 */
fun checkAppOpPermission(context:Context,permission:String):Int{
val pid=Process.myPid()
val uid=Process.myUid()
var packageName:String?=context.packageName
if(context.checkPermission(permission,pid,uid)==PackageManager.PERMISSION_DENIED)return PackageManager.PERMISSION_DENIED
val op=AppOpStrings.lookup(permission)?:return PackageManager.PERMISSION_GRANTED
// context.packageName is nullable, so it falls back to the first package registered for this uid.
if(packageName==null){
val pkgs=context.packageManager.getPackagesForUid(uid)
if(!pkgs.isNullOrEmpty())packageName=pkgs[0]
else return PackageManager.PERMISSION_DENIED
}
var mode:Int
// uid was read from Process.myUid() above, so only the package-name comparison decides this
// branch.
if(Process.myUid()==uid&&Objects.equals(context.packageName,packageName)){
// API 29 and above use the AppOpsApi29 check calls, while older releases take the
// noteProxyOpNoThrow path.
if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q){
val appOpsManager=AppOpsApi29.getAppOpsManager(context)
mode=AppOpsApi29.checkOpNoThrow(appOpsManager,op,Binder.getCallingUid(),packageName)
// the calling uid passed, so check the app's own op package as well
if(mode==AppOpsManager.MODE_ALLOWED)mode=AppOpsApi29.checkOpNoThrow(appOpsManager,op,uid,AppOpsApi29.getOpPackageName(context))
}else{
mode=AppOpStrings.noteProxyOpNoThrow(AppOpStrings.getSystemService(context,AppOpsManager::class.java),op,packageName)
}
}else{mode=AppOpStrings.noteProxyOpNoThrow(AppOpStrings.getSystemService(context,AppOpsManager::class.java),op,packageName)}
// -2: permission granted but the app op is denied
return if(mode==AppOpsManager.MODE_ALLOWED)PackageManager.PERMISSION_GRANTED else -2
}
fun newNamedScope(name:String,context:CoroutineContext3):CardSpec{
// The SupervisorJob keeps one failing child from cancelling the scope's other children.
return CardSpec(name,context,Dimens.EMPTY,CoroutineScope(Dispatchers.IO+SupervisorJob()))
}
// Starts the block undispatched inside the timeout coroutine; a timeout raised by this coroutine itself is ignored
fun runWithTimeout(scope:TimeoutScope,block:suspend CoroutineScope.()->Any?):Any?{
// Schedules the scope's own timeout on the delay of the caller's context, after scope.time.
val handle=scope.continuation.context.delay.invokeOnTimeout(scope.time,scope,scope.context)
// Disposes the pending timeout handle once the scope completes, so the timer cannot fire
// afterwards.
scope.invokeOnCompletion(HandleDisposer(0,handle))
var result:Any?=try{
block.startCoroutineUninterceptedOrReturn(scope,scope)
}catch(e:Throwable){
CompletedExceptionally(e,false)
}
if(result===COROUTINE_SUSPENDED)return COROUTINE_SUSPENDED
val state=scope.makeCompletingOnce(result)
// Children are still running, so the final value arrives later through the continuation.
if(state===COMPLETING_WAITING_CHILDREN)return COROUTINE_SUSPENDED
if(state is CompletedExceptionally){
val cause=state.cause
// Any failure other than this scope's own timeout is rethrown unchanged, including timeouts from
// nested scopes.
if(cause !is TimeoutCancellationException||cause.coroutine!==scope)throw cause
// If the block itself threw, its exception wins over the timeout. If it returned normally, that
// value is returned.
if(result is CompletedExceptionally)throw result.cause
}else{
result=unboxState(state)
}
return result
}
/**
 * Works like runWithTimeout without a timer, so every exceptional completion is rethrown.
 */
fun runCoroutineBlock(outer:CoroutineScope3,inner:CoroutineScope3,block:suspend CoroutineScope3.()->Any?):Any?{
val result=try{
block.startCoroutineUninterceptedOrReturn(inner,outer)
}catch(e:Throwable){
CompletedExceptionally(e,false)
}
if(result===COROUTINE_SUSPENDED)return COROUTINE_SUSPENDED
val state=outer.makeCompletingOnce(result)
if(state===COMPLETING_WAITING_CHILDREN)return COROUTINE_SUSPENDED
if(state is CompletedExceptionally)throw state.cause
return unboxState(state)
}
fun boundsToRect(coordinates:NodeCoordinates):Bounds{
val rect=ConstraintsFactory.localBounds(coordinates)
// Maps only the top-left and bottom-right corners into window coordinates.
val topLeft=coordinates.localToWindow(Offset(rect.left,rect.top))
val bottomRight=coordinates.localToWindow(Offset(rect.right,rect.bottom))
return Bounds(topLeft.x,topLeft.y,bottomRight.x,bottomRight.y)
}
// Returns null on a non-positive timeout or when this call's own timeout fires
suspend fun withTimeoutOrNull(timeoutMs:Long,block:suspend CoroutineScope.()->Any?):Any?{
// A timeout of 0 or less returns null without running the block.
if(timeoutMs<=0L)return null
var coroutine:TimeoutScope?=null
try{
return suspendCoroutineUninterceptedOrReturn{continuation->
val timeoutScope=TimeoutScope(timeoutMs,continuation)
coroutine=timeoutScope
runWithTimeout(timeoutScope,block)
}
}catch(e:TimeoutCancellationException){
// Only the timeout of the TimeoutScope created here becomes null.
if(e.coroutine!==coroutine)throw e
return null
}
}
