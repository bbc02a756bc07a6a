/*
 * Supplies a fragment's default ViewModel factory as a Function0, reading it only when invoked,
 * not at construction.
 */
package m.l.b

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProducer(val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory {
        // Throws "Can't access ViewModels from detached fragment" without a fragment manager.
        // This is created on the first call only, then the same instance is returned.
        return fragment.defaultViewModelProviderFactory
    }
}
