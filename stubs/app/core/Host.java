// Stand-in for the host type of MultiTypeHolder kind 9 (type only).
package app.core;

public interface Host {
}
