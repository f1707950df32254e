// Stand-in for Lottie's Content (content.Content); type only.
package content;

public interface Content {
}
