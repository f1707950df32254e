// Stand-in for Facebook's ShareHashtag.Builder (builder.ShareBuilder): the hashtag text.
package builder;

public class ShareBuilder {
    public String tag;
}
