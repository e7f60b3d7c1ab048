@file:JvmName("VpnUiUtilsKt")
@file:JvmMultifileClass

package app.core

import android.view.View
import android.view.ViewGroup

// VpnUiUtilsKt's view lookup (the view bindings call it), compiled into the same VpnUiUtilsKt class
// as the rest of VpnUiUtilsKt.kt.

fun findChildViewById(id:Int,view:View):View?{
if(view is ViewGroup){
val count=view.childCount
for(i in 0 until count){
val child=view.getChildAt(i)
// The child's findViewById covers the child and its descendants, but the parent view itself is
// never matched.
val found=child.findViewById<View?>(id)
if(found!=null)return found
}
}
return null
}
