/*
 * Stand-in for Expo's module definition DSL. It keeps what a definition registers, so that the
 * host's part can call functions, set props and destroy views by name, as JavaScript would.
 */
package expo.modules.kotlin.modules

import android.content.Context
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST")
class ViewDefinition<T : ExpoView>(private val type: KClass<T>) {
    val events = ArrayList<String>()
    val props = HashMap<String, (T, Any?) -> Unit>()
    val functions = HashMap<String, (T, List<Any?>) -> Any?>()
    var onDestroy: ((T) -> Unit)? = null

    fun Events(vararg names: String) = events.addAll(names)

    fun <A> Prop(name: String, body: (T, A) -> Unit) {
        props[name] = { view, value -> body(view, value as A) }
    }

    fun AsyncFunction(name: String, body: (T) -> Any?) {
        functions[name] = { view, _ -> body(view) }
    }

    fun <A> AsyncFunction(name: String, body: (T, A) -> Any?) {
        functions[name] = { view, args -> body(view, args[0] as A) }
    }

    fun OnViewDestroys(body: (T) -> Unit) {
        onDestroy = body
    }

    /** Makes a view for the host; its events reach onEvent as (name, payload). */
    fun create(context: Context, appContext: AppContext, onEvent: (String, Any?) -> Unit): T =
        type.java.getConstructor(Context::class.java, AppContext::class.java).newInstance(context, appContext)
            .also { it.eventSink = onEvent }

    fun setProp(view: ExpoView, name: String, value: Any?) = props.getValue(name)(view as T, value)

    fun call(view: ExpoView, name: String, vararg args: Any?) = functions.getValue(name)(view as T, args.toList())

    fun destroy(view: ExpoView) = onDestroy?.invoke(view as T)
}

@Suppress("UNCHECKED_CAST")
class ModuleDefinitionData {
    var name = ""
    val functions = HashMap<String, (List<Any?>) -> Any?>()
    var view: ViewDefinition<*>? = null

    fun Name(name: String) {
        this.name = name
    }

    fun <A> AsyncFunction(name: String, body: (A) -> Any?) {
        functions[name] = { args -> body(args[0] as A) }
    }

    fun <T : ExpoView> View(type: KClass<T>, block: ViewDefinition<T>.() -> Unit) {
        view = ViewDefinition(type).apply(block)
    }

    /** Calls a module function by name with plain values. */
    fun call(name: String, vararg args: Any?) = functions.getValue(name)(args.toList())
}

fun ModuleDefinition(block: ModuleDefinitionData.() -> Unit) = ModuleDefinitionData().apply(block)
