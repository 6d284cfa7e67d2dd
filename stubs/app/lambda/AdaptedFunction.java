// Stand-in for kotlin.jvm.internal.FunctionAdapter, the marker on SAM adapters around a Kotlin function.
package app.lambda;

public interface AdaptedFunction {
}
