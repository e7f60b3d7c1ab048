/*
 * A ViewModel holding two independent MutableLiveData slots, each created with no value set.
 */
package app.core;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;
public final class DualSubject extends ViewModel {
    public final MutableLiveData first = new MutableLiveData();
    public final MutableLiveData second = new MutableLiveData();
}
