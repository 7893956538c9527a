/*
 * Shows a summary of a gear-train result. It reads twelve doubles from the Intent and displays six
 * of them. All twelve are kept so the full-process button can forward them unchanged to
 * FullResultActivity. A banner ad is loaded on creation. setData both binds the views and writes
 * them, and it runs whether or not extras were present; without extras every shown value is 0.
 */
package app.android.elias.geartraindesign.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import app.android.elias.geartraindesign.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.Locale;

public class ResultActivity extends AppCompatActivity {

    private TextView textViewWFinal, textViewDPiñon, textViewDCorona, textViewNumEngranes, textViewDEntreEngranes, textViewDTotal;
    /**
     * Held so they can be sent on. mv, vi, vf, pd and both diameters are not displayed on this
     * screen.
     */
    private double dPiñon, dCorona, numEngranes, distanciaEntreEjes, distanciaTotal,wFinal,mv,vi,vf,diamCorona, diamPiñon, pd;
    private Button btnFullResult;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_result);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // Missing extras leave every field at 0.0; setData still runs below and shows zeros.
        if (getIntent().getExtras() != null) {
            Intent i = getIntent();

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
        }
        // Must follow setContentView, because setData looks up its views itself.
        setData();
    }

    public void setData(){
        textViewWFinal = findViewById(R.id.textViewWFinal);
        textViewDPiñon = findViewById(R.id.textViewDPiñon);
        textViewDCorona = findViewById(R.id.textViewDCorona);
        textViewNumEngranes = findViewById(R.id.textViewNumEngranes);
        textViewDEntreEngranes = findViewById(R.id.textViewDistEntreEjes);
        textViewDTotal = findViewById(R.id.textViewDistTotal);
        btnFullResult = findViewById(R.id.buttonFullProcess);

        // The listener reads the fields at click time, so it sends the values loaded in onCreate.
        btnFullResult.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(view.getContext(), FullResultActivity.class);


                // Same keys as MainActivity and FullResultActivity; each value is passed through
                // unchanged.
                intent.putExtra("mv", mv);
                intent.putExtra("wFinal", wFinal);
                intent.putExtra("dPiñon", dPiñon);
                intent.putExtra("dCorona", dCorona);
                intent.putExtra("numEngranes", numEngranes);
                intent.putExtra("distanciaEntreEjes", distanciaEntreEjes);
                intent.putExtra("distanciaTotal", distanciaTotal);
                intent.putExtra("vi", vi);
                intent.putExtra("vf", vf);
                intent.putExtra("pd", pd);
                intent.putExtra("diamPiñon", diamPiñon);
                intent.putExtra("diamCorona", diamCorona);

                // finish removes this screen, so Back from the full result does not return here.
                finish();
                startActivity(intent);
            }
        });

        // Locale.CANADA keeps '.' as the decimal separator. Counts print with %.0f rounding and
        // distances with three decimals; for example, 2.25 becomes 2.250 in.
        textViewWFinal.setText(String.format(Locale.CANADA,"Velocidad final: %.3f rpm", wFinal));
        textViewDPiñon.setText(String.format(Locale.CANADA,"Dientes del piñón: %.0f", dPiñon));
        textViewDCorona.setText(String.format(Locale.CANADA,"Dientes de la Corona: %.0f", dCorona));
        textViewNumEngranes.setText(String.format(Locale.CANADA,"Pares de engranes(Piñon-Corona): %.0f", numEngranes));
        textViewDEntreEngranes.setText(String.format(Locale.CANADA,"Distancia entre ejes: %.3f in", distanciaEntreEjes));
        textViewDTotal.setText(String.format(Locale.CANADA,"Distancia total del tren: %.3f in", distanciaTotal));
    }
}
