// Stand-in for datatransport's SynchronizationGuard.CriticalSection (minified i5.b_2).
package i5;

public interface b_2 {
    Object b();
}
