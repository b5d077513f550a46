package reflect

import reflection.functionData
import reflection.propertyData
import java.lang.reflect.Field
import java.lang.reflect.Method
import kotlin.reflect.KFunction
import kotlin.reflect.KProperty

/**
 * Returns the Java field backing this property, or null if there is none.
 */
fun KProperty<*>.getJavaField(): Field? {
    return propertyData(this)?.javaField?.value
}

/**
 * Returns the Java method this function is called through, or null if it is not a method.
 */
fun KFunction<*>.getJavaMethod(): Method? {
    // The as? cast gives null when the caller's member is not a Method, for example a Constructor.
    return functionData(this)?.caller()?.member() as? Method
}
