/*
 * Checks that the share model types survive Parcel serialization. Each test writes fields into a
 * Parcel in the exact order the type's CREATOR reads them, rewinds the parcel and builds an
 * instance. It then passes that instance through roundTrip, so both createFromParcel and
 * writeToParcel are exercised. contentParcel writes the prefix shared by link and open-graph
 * content, and each test appends the tail specific to its type. Field order is the whole contract:
 * moving one write shifts every later read.
 */
package app.share.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import builder.ShareBuilder;

@RunWith(RobolectricTestRunner.class)
public class ShareModelTest {
    // Writes the model, reads it back through its CREATOR.
    private static <T> T roundTrip(Parcelable model, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        model.writeToParcel(parcel, 0);
        // Writing leaves the position at the end of the data, so without this rewind
        // createFromParcel would read nothing the model wrote.
        parcel.setDataPosition(0);
        T copy = creator.createFromParcel(parcel);
        // The copy is fully built before recycle, so nothing read afterwards depends on the pooled
        // parcel.
        parcel.recycle();
        return copy;
    }

    private static Parcel contentParcel(String... hashtags) {
        Parcel p = Parcel.obtain();
        p.writeParcelable(Uri.parse("https://example.org/page"), 0);
        // With no arguments this writes an empty list, yet the open-graph test asserts that
        // hashtags come back null for it.
        p.writeStringList(Arrays.asList(hashtags));
        p.writeString("title");
        p.writeString("description");
        p.writeString("ref");
        // The single hashtag is built from a ShareBuilder whose tag field the ShareHashtag
        // constructor takes over.
        ShareBuilder tag = new ShareBuilder();
        tag.tag = "#qibla";
        p.writeParcelable(new ShareHashtag(tag), 0);
        return p;
    }

    @Test
    public void linkContentRoundTrip() {
        Parcel p = contentParcel("#a", "#b");
        p.writeString("contentTitle");
        p.writeString("contentDescription");
        p.writeParcelable(Uri.parse("https://example.org/c"), 0);
        p.writeString("extra");
        p.setDataPosition(0);
        // The instance parsed from p is written and read once more by roundTrip, so the assertions
        // check that second copy.
        ShareLinkContent link = roundTrip(ShareLinkContent.CREATOR.createFromParcel(p), ShareLinkContent.CREATOR);
        assertEquals(Uri.parse("https://example.org/page"), link.uri);
        assertEquals(Arrays.asList("#a", "#b"), link.hashtags);
        assertEquals("title", link.title);
        assertEquals("description", link.description);
        assertEquals("ref", link.ref);
        assertEquals("#qibla", link.hashtag.tag);
        assertEquals("contentTitle", link.contentTitle);
        assertEquals("contentDescription", link.contentDescription);
        assertEquals(Uri.parse("https://example.org/c"), link.contentUri);
        assertEquals("extra", link.extra);
    }

    @Test
    public void openGraphContentRoundTripCopiesTheAction() {
        ShareParamsBuilder builder = new ShareParamsBuilder();
        builder.bundle.putString("og:type", "books.reads");
        builder.bundle.putInt("pages", 3);
        // The action keeps its own copy of the builder's bundle: the "late" key added afterwards
        // does not appear in it.
        ShareBundleContent action = new ShareBundleContent(builder);
        builder.bundle.putString("late", "x");
        assertFalse(action.bundle.containsKey("late"));

        Parcel p = contentParcel();
        p.writeParcelable(action, 0);
        // actionType is written separately after the action and happens to equal the og:type
        // stored inside the action's bundle.
        p.writeString("books.reads");
        p.setDataPosition(0);
        ShareOpenGraphContent content = roundTrip(ShareOpenGraphContent.CREATOR.createFromParcel(p), ShareOpenGraphContent.CREATOR);
        assertNull(content.hashtags);
        assertEquals("books.reads", content.actionType);
        assertEquals("books.reads", content.action.bundle.getString("og:type"));
        assertEquals(3, content.action.bundle.getInt("pages"));
    }

    @Test
    public void photoMediaAndHashtagRoundTrips() {
        Parcel p = Parcel.obtain();
        Bundle b = new Bundle();
        b.putString("k", "v");
        p.writeBundle(b);
        p.writeParcelable(Bitmap.createBitmap(2, 3, Bitmap.Config.ARGB_8888), 0);
        p.writeParcelable(Uri.parse("content://photo/1"), 0);
        // A byte of 1 is read back as userGenerated true.
        p.writeByte((byte) 1);
        p.writeString("caption");
        p.setDataPosition(0);
        SharePhoto photo = roundTrip(SharePhoto.CREATOR.createFromParcel(p), SharePhoto.CREATOR);
        assertEquals("v", photo.bundle.getString("k"));
        // The bitmap is 2 wide and 3 high, so a height of 3 shows that width and height were not
        // swapped.
        assertEquals(3, photo.bitmap.getHeight());
        assertEquals(Uri.parse("content://photo/1"), photo.imageUri);
        assertTrue(photo.userGenerated);
        assertEquals("caption", photo.caption);

        Parcel m = Parcel.obtain();
        // ShareBundleMedia carries only a bundle, so one writeBundle is its entire parcel form.
        m.writeBundle(b);
        m.setDataPosition(0);
        ShareBundleMedia media = roundTrip(ShareBundleMedia.CREATOR.createFromParcel(m), ShareBundleMedia.CREATOR);
        assertEquals("v", media.bundle.getString("k"));

        ShareBuilder tag = new ShareBuilder();
        tag.tag = "#prayer";
        assertEquals("#prayer", roundTrip(new ShareHashtag(tag), ShareHashtag.CREATOR).tag);
    }
}
