/*
 * Inflates every view binding class found in the app.ui.binding class folder, using a themed
 * inflater. Any binding that fails is collected by name, so one run shows every failure. The
 * classes are found by scanning the test classpath and are called through reflection on their
 * widest static inflate overload. A second test checks that StatRowBinding can bind to the root of
 * each field layout that carries a stat row.
 */
package app.ui.binding

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.qualedex.aquila.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BindingInflationTest {

    // Every binding with an inflate method inflates its layout in the app's theme and finds each
    // view it binds, its included bindings' views too.
    @Test
    fun everyBindingInflatesWithAllItsViews() {
        // Wrapped in the app theme so that theme attributes in the layouts resolve during
        // inflation.
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        // Lists the package's class folder in every classpath root. File(it.toURI()) needs a
        // directory on disk, not a jar entry.
        val bindings = javaClass.classLoader!!.getResources("app/ui/binding").toList()
            .flatMap { File(it.toURI()).list()!!.toList() }
            .filter { Regex("\\w+Binding\\d?\\.class").matches(it) }
            .distinct().map { Class.forName("app.ui.binding." + it.removeSuffix(".class")) }
        val failures = bindings.mapNotNull { binding ->
            val inflate = binding.methods.filter { it.name == "inflate" }.maxByOrNull { it.parameterCount } ?: return@mapNotNull null
            // Gives the overload as many leading arguments as it takes. A two-parameter inflate
            // gets the inflater and a parent. A one-parameter inflate gets only the inflater.
            val args = listOf(inflater, FrameLayout(inflater.context), false).take(inflate.parameterCount)
            try {
                // inflate is static, so the receiver is null. Errors thrown inside arrive wrapped
                // in InvocationTargetException.
                inflate.invoke(null, *args.toTypedArray())
                null
            } catch (e: java.lang.reflect.InvocationTargetException) {
                "${binding.simpleName}: ${e.targetException}"
            }
        }
        // A lower bound on the classes found, so a scan that finds nothing cannot pass.
        assertTrue(bindings.size >= 108)
        // Comparing the joined list with "" prints every failure in the assertion message.
        assertEquals("", failures.joinToString("\n"))
    }

    // The field screens bind a stat row to the root of their own layout, so each holds its views.
    @Test
    fun fieldLayoutsHoldTheStatRow() {
        val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme))
        val parent = FrameLayout(inflater.context)
        for (root in listOf(
            NrsGroupBinding.inflate(inflater, parent, false).root,
            RelativeRowBinding.inflate(inflater, parent, false).root,
            SectionContainerBinding.inflate(inflater, parent, false).root,
            NoticeFormBinding.inflate(inflater, parent, false).root,
            ListHeaderBinding.inflate(inflater, parent, false).root,
            IncludeContainerBinding.inflate(inflater, parent, false).root,
            DateTimePickerBinding.inflate(inflater, parent, false).root,
            ScrollingNoticeBinding3.inflate(inflater, parent, false).noticeLayout,
        )) {
            // A generated bind throws when a required view is missing, so the test passes only if
            // every root holds the stat row's views.
            StatRowBinding.bind(root)
        }
    }
}
