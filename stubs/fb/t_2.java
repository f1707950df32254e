// Stand-in for kotlinx.coroutines' Job (minified fb.t_2).
package fb;

public interface t_2 {
}
