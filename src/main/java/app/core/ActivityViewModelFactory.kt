/*
 * Supplies view models for one activity: VPNViewModel is built directly over the application
 * context, and every other class goes to the activity's default factory.
 */
package app.core

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import io.zallator.mobile.viewmodel.VPNViewModel

/** Makes the screen's view models for [activity]: the VPNViewModel over the application context. */
class ActivityViewModelFactory(private val activity: ComponentActivity) : ViewModelProvider.Factory {
    /**
     * The cast holds because that branch runs only when modelClass is exactly VPNViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
        if (modelClass == VPNViewModel::class.java) VPNViewModel(activity.applicationContext) as T
        else activity.defaultViewModelProviderFactory.create(modelClass, extras)
}
