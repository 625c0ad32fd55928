/*
 * Stand-in for kotterknife, which can't be had here: view properties found by id on their first
 * read and kept after that.
 */
package kotterknife

import android.app.Activity
import android.view.View
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

fun <V : View> View.bindView(id: Int): ReadOnlyProperty<View, V> = ViewBinding { owner: View -> owner.findViewById<V>(id) }

fun <V : View> Activity.bindView(id: Int): ReadOnlyProperty<Activity, V> = ViewBinding { owner: Activity -> owner.findViewById<V>(id) }

private class ViewBinding<T, V : View>(private val find: (T) -> V?) : ReadOnlyProperty<T, V> {
    private var view: V? = null

    override fun getValue(thisRef: T, property: KProperty<*>): V {
        val found = view ?: find(thisRef) ?: throw IllegalStateException("View for '${property.name}' not found.")
        view = found
        return found
    }
}
