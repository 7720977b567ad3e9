/*
 * Pairs a ViewModel class with the function that creates it from extras.
 */
package viewmodel

import androidx.lifecycle.ViewModel

class ViewModelInitializer<T : ViewModel>(
    val clazz: Class<T>,
    val initializer: Function1<CreationExtras, @UnsafeVariance T>
)
