/*
 * main stores the PNG path in a system property, runs the nested Launch test through JUnitCore,
 * and exits with 0 on success or with 1 after printing each failure's trace. The property is the
 * only channel to Launch, because JUnit creates the test instance itself. Launch resolves the
 * launcher activity, lets the main looper settle, prints visible texts depth-first, then lays the
 * window out at 480 by 800 pixels and writes the drawing to that path.
 */
package start;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

import static org.robolectric.Shadows.shadowOf;

/** The host's part: starts the manifest's launcher activity under Robolectric, prints its texts, saves a PNG. */
public class Start {

    public static void main(String[] args) {
        // Without an argument the screenshot goes to target/screenshot.png.
        System.setProperty("start.png", args.length > 0 ? args[0] : "target/screenshot.png");
        Result result = new JUnitCore().run(Launch.class);
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            android.content.Context context = RuntimeEnvironment.getApplication();
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
            // Takes the first activity matching MAIN and LAUNCHER in this package; with none,
            // get(0) throws here.
            ResolveInfo info = context.getPackageManager().queryIntentActivities(main, PackageManager.MATCH_ALL).get(0);
            Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // setup runs create, start and resume with the launch intent attached to the activity.
            Activity activity = Robolectric.buildActivity(launcher, main).setup().get();
            // Drains posted work so the printed texts and the drawing reflect the settled state.
            shadowOf(Looper.getMainLooper()).idle();
            View root = activity.getWindow().getDecorView();
            System.out.println("Started " + launcher.getName());
            printTexts(root);
            // Explicit measure and layout give the decor view a fixed 480 by 800 size that matches
            // the bitmap it is drawn into.
            root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 480, 800);
            Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(System.getProperty("start.png"))) {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Saved " + System.getProperty("start.png"));
        }

        private static void printTexts(View view) {
            // A view that is not VISIBLE is skipped together with all its children.
            if (view.getVisibility() != View.VISIBLE) return;
            // Only non-empty texts are printed, indented by two spaces, in child order.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                System.out.println("  " + ((TextView) view).getText());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
