// Stand-in for Play services Task (minified g7.k_2): k isSuccessful, h getException, i getResult.
package g7;

public abstract class k_2 {
    public abstract boolean k();

    public abstract Exception h();

    public abstract Object i();
}
