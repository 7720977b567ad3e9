/*
 * Collects pairs of a class and its initializer, then turns them into an
 * InitializerViewModelFactory.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

public class InitializerViewModelFactoryBuilder {

    private val _initializers: MutableList<ViewModelInitializer<*>> = mutableListOf()

    public fun <T : ViewModel> addInitializer(
            clazz: KClass<T>,
            initializer: CreationExtras.() -> T
    ) {
        _initializers.add(ViewModelInitializer<T>(clazz.java, initializer))
    }

    public fun build(): ViewModelProvider.Factory {
        // The factory gets a snapshot array, so initializers added after build do not reach it.
        return InitializerViewModelFactory(*_initializers.toTypedArray())
    }
}
