// Stand-in for Play services Continuation (minified g7.c_2): maps a finished task to a result.
package g7;

public interface c_2 {
    Object then(k_2 task) throws Exception;
}
