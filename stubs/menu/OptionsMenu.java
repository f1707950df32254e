// Stand-in for AppCompat's MenuBuilder (passed through only).
package menu;

public class OptionsMenu {
}
