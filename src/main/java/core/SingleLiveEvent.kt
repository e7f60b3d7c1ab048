/*
 * Wraps each observer so that it fires only while a pending flag is set. setValue raises the flag,
 * and the first wrapper to run clears it with compareAndSet. As a result, one value reaches one
 * observer, and an observer added later sees nothing. The wrappers map remembers which wrapper
 * belongs to which observer, so that removeObserver can unregister the right object.
 */
package core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/** A LiveData for one-time events: each value set reaches observers once, not again on re-subscribe. */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    private val wrappers = HashMap<Observer<in T>, Observer<T>>()

    private fun wrap(observer: Observer<in T>): Observer<T> =
        Observer<T> { if (pending.compareAndSet(true, false)) observer.onChanged(it) }.also { wrappers[observer] = it }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        super.observe(owner, wrap(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        super.observeForever(wrap(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // The caller may pass either the original observer or its wrapper, since LiveData can
        // remove by wrapper; in the second case the entry is dropped from the map's values
        // instead.
        val wrapper: Observer<in T> = wrappers.remove(observer) ?: observer.also { wrappers.values.removeAll { w -> w === it } }
        super.removeObserver(wrapper)
    }

    override fun setValue(value: T?) {
        // The flag is set before dispatch so that the wrappers run inside super.setValue see it;
        // postValue also reaches this through LiveData's main-thread setValue.
        pending.set(true)
        super.setValue(value)
    }
}
