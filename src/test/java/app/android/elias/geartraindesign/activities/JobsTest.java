/*
 * Activity-level tests of the app's flow. Each test starts MainActivity from the manifest's launch
 * intent, fills the form with MainActivity.test() and clicks Calcular. Robolectric records the
 * intent passed to startActivity instead of launching anything, so a test takes that intent from
 * the shadow and builds the next activity from it by hand, following the chain main → result →
 * full result. Spinner changes only reach the activity after the main looper is idled, and
 * failures are read from ShadowToast and ShadowDialog.
 */
package app.android.elias.geartraindesign.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.android.elias.geartraindesign.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * One test a job of the app, run through the activities as the app joins them. The sample set of
 * MainActivity.test() with the first tolerance (± 0.1%) rejects 12/47 (3.0044 rpm, above 3.003) and
 * finds pinion 35, crown 87 over 6 pairs: 707·(35/87)⁶ = 2.9972 rpm, (35+87)/(2·12) = 5.0833 in,
 * 6·5.0833 + 37/24 + 89/24 = 35.75 in.
 */
@RunWith(RobolectricTestRunner.class)
public class JobsTest {

    /**
     * Checking the launcher's class name makes every test fail if the manifest entry point stops
     * being MainActivity.
     */
    private MainActivity startMain() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("app.android.elias.geartraindesign");
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    }

    /**
     * Returns the intent the click started, or null when the calculation refused to open a screen;
     * getNextStartedActivity removes the intent it returns, so it can be read only once.
     */
    private Intent calculate() {
        MainActivity main = startMain();
        main.test();
        main.findViewById(R.id.buttonCalcular).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The cast throws if the id belongs to a view that is not a TextView.
     */
    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void startShowsTheForm() {
        MainActivity main = startMain();
        for (int id : new int[] {R.id.editTextVi, R.id.editTextVf, R.id.editTextPasoDiametral,
                R.id.editTextDientesMin, R.id.editTextDientesMax}) {
            assertTrue(main.findViewById(id) instanceof EditText);
        }
        assertTrue(main.findViewById(R.id.spinnerError) instanceof Spinner);
        assertEquals("Calcular", text(main, R.id.buttonCalcular));
        assertNotNull(main.findViewById(R.id.adView));
    }

    @Test
    public void spinnerLabelsSetTheTolerance() {
        MainActivity main = startMain();
        Spinner spinner = main.findViewById(R.id.spinnerError);
        String[] labels = new String[spinner.getCount()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = spinner.getItemAtPosition(i).toString();
            spinner.setSelection(i);
            // setSelection delivers onItemSelected through the main looper, so main.error only
            // changes after idling.
            shadowOf(Looper.getMainLooper()).idle();
            // Position i maps to (i+1)/1000, for example position 2, "± 0.3%", gives 0.003; the
            // small delta absorbs floating-point rounding of the product.
            assertEquals(0.001 * (i + 1), main.error, 1e-12);
        }
        assertArrayEquals(new String[] {"± 0.1%", "± 0.2%", "± 0.3%", "± 0.4%", "± 0.5%"}, labels);
    }

    @Test
    public void calculationOpensTheSummary() {
        Intent intent = calculate();
        assertEquals(ResultActivity.class.getName(), intent.getComponent().getClassName());
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
        // 2.9972 rpm is shown to three decimals as 2.997, and below 5.0833 in is shown as 5.083.
        assertEquals("Velocidad final: 2.997 rpm", text(result, R.id.textViewWFinal));
        assertEquals("Dientes del piñón: 35", text(result, R.id.textViewDPiñon));
        assertEquals("Dientes de la Corona: 87", text(result, R.id.textViewDCorona));
        assertEquals("Pares de engranes(Piñon-Corona): 6", text(result, R.id.textViewNumEngranes));
        assertEquals("Distancia entre ejes: 5.083 in", text(result, R.id.textViewDistEntreEjes));
        assertEquals("Distancia total del tren: 35.750 in", text(result, R.id.textViewDistTotal));
    }

    @Test
    public void emptyFieldGivesAToastAndNoScreen() {
        MainActivity main = startMain();
        main.test();
        ((EditText) main.findViewById(R.id.editTextPasoDiametral)).setText("");
        main.findViewById(R.id.buttonCalcular).performClick();
        assertEquals("No se admiten campos vacios.", ShadowToast.getTextOfLatestToast());
        // Null means no activity start was recorded.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void noTrainInRangeGivesAToastAndNoScreen() {
        // 707/3 at ± 0.2% first fits 12/47; with at most 46 teeth no pinion up to 46 fits.
        MainActivity main = startMain();
        main.test();
        ((EditText) main.findViewById(R.id.editTextDientesMax)).setText("46");
        ((Spinner) main.findViewById(R.id.spinnerError)).setSelection(1);
        // Idling applies the ± 0.2% tolerance before the click, which is what makes 12/47 the
        // first fit.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.buttonCalcular).performClick();
        assertEquals("Calculo inválido", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void fullProcessFinishesTheSummaryAndShowsTheWorking() {
        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, calculate()).setup().get();
        result.findViewById(R.id.buttonFullProcess).performClick();
        // The summary finishes itself while opening the working screen, so going back does not
        // return to it.
        assertTrue(result.isFinishing());
        Intent intent = shadowOf(result).getNextStartedActivity();
        assertEquals(FullResultActivity.class.getName(), intent.getComponent().getClassName());
        FullResultActivity full = Robolectric.buildActivity(FullResultActivity.class, intent).setup().get();
        // 707/3 = 235.666… is shown to two decimals.
        assertEquals("MV = 707/3 = 235.67", text(full, R.id.textViewMV));
        // The working formula is split across several TextViews, so a single view holds fragments
        // such as "35(" while the crown's 87 sits in textViewDCorona3.
        assertEquals("Dientes/Corona = 35(", text(full, R.id.textViewDCorona));
        assertEquals("87", text(full, R.id.textViewDCorona3));
        assertEquals("W Final = 2.997rpm = ", text(full, R.id.textViewWFinal));
        assertEquals("2*(12)", text(full, R.id.textViewMultPasoDiametral));
        // 1.54 and 3.71 are the pinion's and the crown's outside radii, (35+2)/24 = 1.5417 and
        // (87+2)/24 = 3.7083, and 5.0833 is shown as 5.08.
        assertEquals("D. total = 6*5.08 + 1.54 + 3.71 = 35.75in", text(full, R.id.textViewDistTotal));
    }

    @Test
    public void interstitialIsShownOnceLoaded() {
        // The activity is built without an intent, so only its start-up matters here; idling runs
        // the load callback that the ad posted to the main looper, and the activity's reaction to
        // it must be to show the dialog.
        Robolectric.buildActivity(FullResultActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // getLatestDialog returns null when no dialog was created, which fails the test with a
        // NullPointerException.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
