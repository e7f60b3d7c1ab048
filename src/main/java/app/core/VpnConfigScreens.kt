/*
 * Renders the VPN key screen from the view model's state and a few small files in the app's files
 * directory. It also shows the Telegram, about and delete-key dialogs. The profile files are read
 * once per composition through remember. A single activeDialog state chooses which dialog shows;
 * back clears it. A new mainConfigState clears it too, scrolls to the top and logs a screen view.
 * Confirming deletion sets isDeleting, which stays on until keyDeleted changes.
 */
@file:JvmName("VpnUiUtilsKt")
@file:JvmMultifileClass
package app.core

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
import androidx.compose.ui.platform.LocalContext
import android.content.Context
import io.zallator.mobile.api.models.MainConfig
import io.zallator.mobile.viewmodel.VPNViewModel
import java.io.File

// The key screen's part of VpnUiUtilsKt (moved here from VpnUiUtilsKt.kt, which stays out of the build
// for its coroutine-internal helpers): the screen and the profile files it reads.

@Composable
fun VpnConfigScreen(viewModel:VPNViewModel,mainConfigState:State<MainConfig?>,onOpenSubscription:()->Unit,onOpenLink:()->Unit,onDeleteKey:()->Unit,modifier:Modifier= Modifier){
val context=LocalContext.current
// Access is on only when the file's trimmed text is exactly "1"; a missing or unreadable file
// reads as "", so access stays off.
val hasAccess=remember{readFileText(context,"np_access.txt")=="1"}
val configTextRaw=remember{
// The be pair wins whenever it has any text. For example, if both be files are empty and the lo
// files hold "a" and "b", the result is "a · b". If all four are empty, the placeholder text is
// used.
val be=listOf(readFileText(context,"np_be_dev.txt"),readFileText(context,"np_be_prt.txt")).filter{it.isNotBlank()}.joinToString("\n")
val lo=listOf(readFileText(context,"np_lo_dev.txt"),readFileText(context,"np_lo_prt.txt")).filter{it.isNotBlank()}.joinToString("\n")
val chosen=if(be.isNotBlank())be else lo
chosen.ifBlank{"профиль не задан"}.replace("\n"," · ")
}
// config is null until the view model's first value arrives, so telegramUrl and infoEnabled fall
// back to null and false.
val config by viewModel.mainConfig.collectAsState(null)
val telegramUrl=config?.telegramUrl
LaunchedEffect(mainConfigState){onScreenStateChanged(mainConfigState)}
val infoText=produceState("—"){value=context.packageManager.getPackageInfo(context.packageName,0).versionName?:"—"}
val keyDeleted by viewModel.keyDeleted.collectAsState(false)
val isDeleting=remember{mutableStateOf(false)}
// Also runs on the first composition, so busy starts cleared.
LaunchedEffect(keyDeleted){isDeleting.value=false}
val activeDialog=remember{mutableStateOf<ScreenDialog?>(null)}
LaunchedEffect(mainConfigState){activeDialog.value=null}
// Enabled only while a dialog shows, so back otherwise reaches the screen's host.
BackHandler(activeDialog.value!=null){activeDialog.value=null}
val controller=LocalScreenController.current
val scrollState=rememberContentScrollState()
val scope=rememberCoroutineScope()
LaunchedEffect(mainConfigState){scrollState.scrollTo(0)}
ScreenContainer(modifier,true){
VpnConfigContent(scrollState,controller,onOpenSubscription,telegramUrl,scope,hasAccess,configTextRaw,onOpenLink,activeDialog,isDeleting,infoText)
}
val closeDialog={activeDialog.value=null}
when(activeDialog.value){
null->{}
ScreenDialog.TELEGRAM->TelegramChannelRow(telegramUrl?:"",closeDialog,"Канал в Telegram",null)
ScreenDialog.INFO->InfoDialog(closeDialog,config?.infoEnabled==true)
ScreenDialog.DELETE_KEY->DeleteKeyDialog(
title="Удалить VPN ключ?",
confirmText="Удалить",
onConfirm={
activeDialog.value=null
isDeleting.value=true
viewModel.deleteKey()
},
onDismiss=closeDialog,
message="VPN отключится, а ключ подключения будет удалён с этого телевизора. Новый ключ приложение получит само при следующем подключении.",
isDestructive=true
)
}
}
/**
 * Gives "" both for a path that is not a regular file and for any read failure.
 */
fun readFileText(context:Context,fileName:String):String{
return try{
val key=File(context.filesDir,fileName)
if(key.isFile)key.readText().trim()
else ""
}catch(th:Throwable){
""
}
}
