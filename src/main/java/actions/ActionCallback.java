/*
 * Declares no members of its own, so an ActionCallback can be used wherever a UnaryFunction is
 * expected.
 */
package actions;

import functions.UnaryFunction;

public interface ActionCallback extends UnaryFunction {
}
