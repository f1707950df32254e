// Stand-in for kotlinx.coroutines' Incomplete (minified fb.g0_2): marks a job state that has not finished.
package fb;

public interface g0_2 {
}
