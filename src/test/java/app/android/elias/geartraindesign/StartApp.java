/*
 * Robolectric test that runs the app's real entry point headlessly: it resolves the launcher
 * intent, drives that activity through setup() to the resumed state, walks its view tree
 * depth-first to print each widget's id and contents, then lays the decor view out at a fixed
 * 1080×1920 px and renders it into a bitmap. The printing and the rendering both start from the
 * same decor view, so what is listed is what is drawn. NATIVE graphics mode is what lets the draw
 * produce real pixels for the PNG.
 */
package app.android.elias.geartraindesign;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The host's part, run only when named (mvn test -Dtest=StartApp): starts the manifest's launcher
 * activity, prints its screen and saves it as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Returns null when the manifest declares no launcher activity, and the next statement
        // then fails with a NullPointerException.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.android.elias.geartraindesign");
        // The class is loaded from the intent's component so that whichever activity the manifest
        // launches is the one built; asSubclass throws if it is not an Activity, and setup() runs
        // the create, start and resume callbacks before get() returns it.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println(activity.getClass().getName());
        View screen = activity.getWindow().getDecorView();
        print(screen);

        // EXACTLY specs force the decor view to the bitmap's size whatever display size
        // Robolectric simulates, and layout() must follow before draw() so the children get
        // positions inside those 1080×1920 px.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, which is the project base under Maven;
        // opening fails if target/ does not exist.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            // PNG is lossless, so the quality value 100 is ignored by the encoder.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen saved: target/screen.png");
    }

    /**
     * Pre-order walk. TextView is tested first, so EditTexts and Buttons print their text and,
     * when set, their hint in brackets; a Spinner prints its selected item and, being a ViewGroup,
     * is still descended into; any other leaf prints only if it has an id, and groups print
     * nothing themselves.
     */
    private void print(View view) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(name(view) + ": " + text.getText() + (text.getHint() != null ? " [" + text.getHint() + "]" : ""));
        } else if (view instanceof Spinner) {
            System.out.println(name(view) + ": " + ((Spinner) view).getSelectedItem());
        } else if (view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
            System.out.println(name(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private String name(View view) {
        // getResourceEntryName gives the bare id name, so a button comes out as "Button
        // buttonCalcular"; it throws for ids that have no resource entry.
        String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
        return view.getClass().getSimpleName() + id;
    }
}
