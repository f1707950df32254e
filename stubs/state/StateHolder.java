// Stand-in for the state holder of MultiTypeHolder kind 2 (type only).
package state;

public interface StateHolder {
}
