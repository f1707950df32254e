/*
 * Maps one Object to another; the caller and the implementation must agree on the real types.
 */
package functions;

public interface UnaryFunction {
    Object invoke(Object value);
}
