/*
 * A one-method callback for any value; an implementation casts the value to the type it expects.
 */
package events;

public interface ValueListener {
    void accept(Object value);
}
