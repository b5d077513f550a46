/*
 * Finds every view binding class on the test classpath and calls its static inflate. A message is
 * collected for each binding whose call throws, or whose root comes back attached to a parent.
 * bindingClasses locates the class directory from AboutBinding's own .class file, then walks it
 * for concrete ViewBinding classes. The test builds a themed AppCompatActivity first so inflation
 * uses a real activity inflater. It then asserts the failure list is empty, printing all failures
 * at once.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import com.quabenor.solvera.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Modifier

/**
 * Inflates every view binding of the app through its own inflate(), so a layout that lacks a view
 * the binding looks up (or holds it under another class) fails here.
 */
@RunWith(RobolectricTestRunner::class)
class BindingsInflateTest {

    private fun bindingClasses(): List<Class<*>> {
        // AboutBinding.class sits in app/ui/binding, so four parentFile steps (binding, ui, app,
        // root) reach the classpath root.
        val about = javaClass.classLoader!!.getResource("app/ui/binding/AboutBinding.class")!!
        val root = File(about.toURI()).parentFile.parentFile.parentFile.parentFile
        // Only top-level classes are kept: names with '$' are nested or synthetic. A path like
        // app/ui/binding/AboutBinding.class becomes app.ui.binding.AboutBinding.
        return root.walk()
            .filter { it.isFile && it.name.endsWith(".class") && !it.name.contains('$') }
            .map { it.relativeTo(root).path.removeSuffix(".class").replace(File.separatorChar, '.') }
            .filter { it.startsWith("app.") || it.startsWith("com.quabenor.") }
            .map { Class.forName(it, false, javaClass.classLoader) }
            .filter { ViewBinding::class.java.isAssignableFrom(it) && !it.isInterface && !Modifier.isAbstract(it.modifiers) }
            .filter { c -> c.methods.any { it.name == "inflate" && Modifier.isStatic(it.modifiers) } }
            .toList()
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        // An activity's inflater, as the screens use: fragment containers need its factory.
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.Theme_Bond)
        val context = controller.setup().get()
        val inflater = context.layoutInflater
        val classes = bindingClasses()
        // Requiring more than 100 bindings keeps a wrong root from passing with almost nothing to
        // check.
        assertTrue("found ${classes.size} bindings", classes.size > 100)
        val failures = classes.mapNotNull { binding ->
            try {
                // Bindings of ordinary layouts have inflate(LayoutInflater); a binding without it
                // is inflated into a parent instead.
                val single = binding.methods.firstOrNull { it.name == "inflate" && it.parameterTypes.size == 1 }
                val root = if (single != null) {
                    (single.invoke(null, inflater) as ViewBinding).root
                } else {
                    // A <merge> layout inflates into its parent.
                    binding.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java)
                        .invoke(null, inflater, FrameLayout(context))
                    // The merge case gives no root to check, so only an exception counts against
                    // it.
                    null
                }
                // With only an inflater, the root must come back detached; a parent here is
                // reported as a failure.
                if (root != null && root.parent != null) "${binding.name}: attached" else null
            } catch (e: InvocationTargetException) {
                "${binding.name}: ${generateSequence(e.cause) { it.cause }.last()}"
            }
        }
        // The assertion message lists every failing binding, one per line.
        assertEquals(failures.joinToString("\n"), 0, failures.size)
    }
}
