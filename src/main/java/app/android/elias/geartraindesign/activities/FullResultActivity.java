/*
 * Shows the step-by-step working of a gear-train result. It reads twelve doubles from the
 * launching Intent under fixed string keys and writes them into twenty-two labels that spell out
 * each formula with its numbers filled in. An interstitial ad is requested on creation and shown
 * from its load callback. The keys must match the ones ResultActivity puts when it starts this
 * screen. A missing key reads as 0.0, and when the Intent carries no extras at all, setResult is
 * skipped and the labels keep their layout text.
 */
package app.android.elias.geartraindesign.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.TextView;

import app.android.elias.geartraindesign.R;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class FullResultActivity extends AppCompatActivity {

    /**
     * Each label holds one fragment of a displayed formula. All twenty-two are bound in onCreate
     * before setResult writes to them.
     */
    private TextView textViewMultPasoDiametral, textViewSumaDientes2,textViewSumaDientes, textViewDEntreEngranesResult, textViewDiametroPiñon2,
            textViewDiametroPiñon3, textViewDiametroPiñon4, textViewDiametroCorona2, textViewDiametroCorona3, textViewDiametroCorona4;
    private TextView textViewDCorona, textViewdCorona, textViewdPiñon, textViewWFinal, textViewWFinal2, textViewDCorona2, textViewDCorona3, textViewDCoronaExponente,
            textViewDEntreEngranes, textViewDTotal, textViewmv, textViewExpNumParEngranes;
    /**
     * Copies of the Intent extras, read only by setResult. Each stays 0.0 when its key is absent.
     */
    private double vi,vf,mv,wFinal,dPiñon, dCorona, numEngranes, distanciaEntreEjes, distanciaTotal, pd, diamCorona, diamPiñon;
    private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_result);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");


        // The load runs asynchronously, and show is called from onAdLoaded, so the ad appears as
        // soon as it is ready.
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mInterstitialAd.show();
            }
        });

        textViewWFinal = findViewById(R.id.textViewWFinal);
        textViewWFinal2 = findViewById(R.id.textViewWFinal2);
        textViewDCorona = findViewById(R.id.textViewDCorona);
        textViewdCorona = findViewById(R.id.textViewdCorona);
        textViewdPiñon = findViewById(R.id.textViewdPiñon);
        textViewDCorona2 = findViewById(R.id.textViewDCorona2);
        textViewDCorona3 = findViewById(R.id.textViewDCorona3);
        textViewDCoronaExponente = findViewById(R.id.textViewDCoronaExponente);
        textViewDEntreEngranes = findViewById(R.id.textViewDistEntreEjes);
        textViewDTotal = findViewById(R.id.textViewDistTotal);
        textViewmv = findViewById(R.id.textViewMV);
        textViewExpNumParEngranes = findViewById(R.id.textViewExpNumParesEngranes);
        textViewSumaDientes = findViewById(R.id.textViewSumaDientes);
        textViewSumaDientes2 = findViewById(R.id.textViewSumaDientes2);
        textViewMultPasoDiametral = findViewById(R.id.textViewMultPasoDiametral);
        textViewDEntreEngranesResult = findViewById(R.id.textViewDistEntreEjesResult);
        textViewDiametroCorona2 = findViewById(R.id.textViewDiametroCorona2);
        textViewDiametroCorona3 = findViewById(R.id.textViewDiametroCorona3);
        textViewDiametroCorona4 = findViewById(R.id.textViewDiametroCorona4);
        textViewDiametroPiñon2 = findViewById(R.id.textViewDiametroPiñon2);
        textViewDiametroPiñon3 = findViewById(R.id.textViewDiametroPiñon3);
        textViewDiametroPiñon4 = findViewById(R.id.textViewDiametroPiñon4);

        // Without extras the values keep their 0.0 defaults and setResult is not called, so the
        // layout's own text stays visible.
        if (getIntent().getExtras() != null) {
            Intent i = getIntent();

            // Each key must match the one ResultActivity used. getDoubleExtra returns the 0
            // default for a missing key instead of failing.
            mv = i.getDoubleExtra("mv", 0);
            wFinal = i.getDoubleExtra("wFinal", 0);
            dPiñon = i.getDoubleExtra("dPiñon", 0);
            dCorona = i.getDoubleExtra("dCorona", 0);
            numEngranes = i.getDoubleExtra("numEngranes", 0);
            distanciaEntreEjes = i.getDoubleExtra("distanciaEntreEjes", 0);
            distanciaTotal = i.getDoubleExtra("distanciaTotal", 0);
            vi = i.getDoubleExtra("vi", 0);
            vf = i.getDoubleExtra("vf", 0);
            pd = i.getDoubleExtra("pd", 0);
            diamPiñon = i.getDoubleExtra("diamPiñon", 0);
            diamCorona = i.getDoubleExtra("diamCorona", 0);

            setResult();
        }
    }

    /**
     * Fills every label from the fields, so it must run after the findViewById calls.
     * Locale.CANADA fixes '.' as the decimal separator whatever the device locale. %.0f rounds to
     * a whole number, so tooth counts and the number of pairs print without decimals.
     */
    public void setResult(){
        // For example, vi 707, vf 3 and mv 235.6667 print as MV = 707/3 = 235.67. mv is shown as
        // received, not recomputed from vi and vf.
        textViewmv.setText(String.format(Locale.CANADA,"MV = %.0f/%.0f = %.2f", vi, vf, mv));
        // The corona-teeth line is built from four labels: the pinion teeth with an open
        // parenthesis, numEngranes in the exponent label, the root of mv, and then the corona
        // count.
        textViewDCorona.setText(String.format(Locale.CANADA,"Dientes/Corona = %.0f(", dPiñon));
        textViewDCoronaExponente.setText(String.format(Locale.CANADA,"%.0f", numEngranes));
        textViewDCorona2.setText(String.format(Locale.CANADA,"√%.3f) = ", mv));
        textViewDCorona3.setText(String.format(Locale.CANADA,"%.0f",dCorona));
        textViewWFinal.setText(String.format(Locale.CANADA,"W Final = %.3frpm = ", wFinal));
        textViewWFinal2.setText(String.format(Locale.CANADA,"%.0f", vi));
        textViewdCorona.setText(String.format(Locale.CANADA,"%.0f", dCorona));
        textViewdPiñon.setText(String.format(Locale.CANADA,"%.0f", dPiñon));
        textViewExpNumParEngranes.setText(String.format(Locale.CANADA,"%.0f", numEngranes));
        // Static text only; the numeric distance goes into textViewDEntreEngranesResult below.
        textViewDEntreEngranes.setText("Dist. entre Ejes = ");
        textViewSumaDientes.setText(String.format(Locale.CANADA,"%.0f", dPiñon));
        textViewSumaDientes2.setText(String.format(Locale.CANADA," + %.0f", dCorona));
        // Shows the 2*(pd) term next to the teeth sum above. The result label gets
        // distanciaEntreEjes as passed in, not a value computed from these parts.
        textViewMultPasoDiametral.setText(String.format(Locale.CANADA,"2*(%.0f)", pd));
        textViewDEntreEngranesResult.setText(String.format(Locale.CANADA," = %.3fin", distanciaEntreEjes));
        // Pinion and corona diameters follow the same pattern: teeth plus 2, then pd, then the
        // passed-in diameter at two decimals.
        textViewDiametroPiñon2.setText(String.format(Locale.CANADA,"%.0f + 2", dPiñon));
        textViewDiametroPiñon3.setText(String.format(Locale.CANADA,"%.0f", pd));
        textViewDiametroPiñon4.setText(String.format(Locale.CANADA," = %.2fin", diamPiñon));
        textViewDiametroCorona2.setText(String.format(Locale.CANADA,"%.0f + 2", dCorona));
        textViewDiametroCorona3.setText(String.format(Locale.CANADA,"%.0f", pd));
        textViewDiametroCorona4.setText(String.format(Locale.CANADA," = %.2fin", diamCorona));
        // The two middle terms are halved here only for display, and the final figure is
        // distanciaTotal as received. With numEngranes 3, distanciaEntreEjes 2.25, diamPiñon 1.5
        // and diamCorona 4, the line reads D. total = 3*2.25 + 0.75 + 2.00 = followed by
        // distanciaTotal.
        textViewDTotal.setText(String.format(Locale.CANADA,"D. total = %.0f*%.2f + %.2f + %.2f = %.2fin", numEngranes, distanciaEntreEjes,
                (diamPiñon/2), (diamCorona/2), distanciaTotal));
    }
}
