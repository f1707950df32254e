// Stand-in for the Room transaction callback held by JobCompletionHandler's other kind (minified m1.a_2); type only.
package m1;

public class a_2 {
}
