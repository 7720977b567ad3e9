/*
 * Builds ViewModels by running the initializer registered for the requested class with the given
 * extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

public class InitializerViewModelFactory(
        private vararg val initializers: ViewModelInitializer<*>
) : ViewModelProvider.Factory {

    public override fun <T : ViewModel> create(modelClass: Class<T>): T = create(modelClass, CreationExtras.EMPTY)

    @Suppress("UNCHECKED_CAST")
    public fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null
        // Every initializer is checked and the last matching one decides the result. A result that
        // cannot be cast to T leaves null, which requireNotNull turns into an
        // IllegalArgumentException.
        initializers.forEach {
            if (it.clazz == modelClass) {
                viewModel = it.initializer.invoke(extras) as? T
            }
        }
        return requireNotNull(viewModel) { "No initializer set for given class ${modelClass.name}" }
    }
}
