// Stand-in for ProfileInstaller's DiagnosticsCallback (minified i8.p_2): result and diagnostic codes.
package i8;

public interface p_2 {
    void j(int code, Object data);

    void i();
}
