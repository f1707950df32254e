// Stand-in for Play Core's InstallException (minified i8.a_2): error code, e.g. -9 API_NOT_AVAILABLE.
package i8;

public final class a_2 extends RuntimeException {
    public final int errorCode;
    public final int kind;

    public a_2(int errorCode, int kind) {
        super("Install Error(" + errorCode + ")");
        this.errorCode = errorCode;
        this.kind = kind;
    }
}
