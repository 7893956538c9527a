/*
 * Collects the inputs for a gear-train design and hands them to Calculos when the solve button is
 * pressed: five numeric text fields plus a tolerance chosen in a spinner. The spinner listener
 * stores the tolerance in the shared error field and the click listener reads it, so the most
 * recent selection applies. Results come back through Calculos getters, are checked against a
 * sentinel, and are sent as twelve double extras to ResultActivity. Those key names are shared
 * with ResultActivity and FullResultActivity. A banner ad is loaded on creation.
 */
package app.android.elias.geartraindesign.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import app.android.elias.geartraindesign.R;
import app.android.elias.geartraindesign.calculos.Calculos;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView;
    /**
     * Sentinel compared with the Calculos results to detect a failed calculation.
     */
    private double ERROR_DE_CALCULO = -1000;
    private Button buttonSolve;
    private Spinner spinner;
    private EditText editTextVi, editTextVf, editTextPasoDiametral, editTextDientesMin, editTextDientesMax;
    /**
     * Tolerance as a fraction, written only by the spinner listener. It stays 0.0 until a label
     * with a matching case is selected.
     */
    public double error;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        spinner = findViewById(R.id.spinnerError);
        editTextVi = findViewById(R.id.editTextVi);
        editTextVf = findViewById(R.id.editTextVf);
        editTextPasoDiametral = findViewById(R.id.editTextPasoDiametral);
        editTextDientesMin = findViewById(R.id.editTextDientesMin);
        editTextDientesMax = findViewById(R.id.editTextDientesMax);
        buttonSolve = findViewById(R.id.buttonCalcular);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // Spinner entries come from R.array.error_array. The choice is made by string, so their
        // text must match the case labels in onItemSelected exactly.
        ArrayAdapter<CharSequence> errorAdapter = ArrayAdapter.createFromResource(this, R.array.error_array, android.R.layout.simple_spinner_item);
        errorAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(errorAdapter);

        spinner.setOnItemSelectedListener(new SpinnerOnItemSelectedListener());
        buttonSolve.setOnClickListener(new SolveOnClickListener());
    }

    /**
     * Fills the five inputs with a fixed sample case.
     */
    public void test(){
        editTextVi.setText("707");
        editTextVf.setText("3");
        editTextDientesMin.setText("12");
        editTextDientesMax.setText("95");
        editTextPasoDiametral.setText("12");
    }

    class SpinnerOnItemSelectedListener implements AdapterView.OnItemSelectedListener {

        @Override
        public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long id) {
            String itemValue = adapterView.getItemAtPosition(pos).toString();

            // Maps the displayed percentage to a fraction; for example, '± 0.3%' gives 0.003. A
            // label with no matching case leaves error at its previous value.
            switch (itemValue) {
                case "± 0.1%":
                    error = 0.001;
                    break;
                case "± 0.2%":
                    error = 0.002;
                    break;
                case "± 0.3%":
                    error = 0.003;
                    break;
                case "± 0.4%":
                    error = 0.004;
                    break;
                case "± 0.5%":
                    error = 0.005;
                    break;
            }
        }

        /**
         * Nothing to reset here: error keeps its last value.
         */
        @Override
        public void onNothingSelected(AdapterView<?> adapterView) {

        }
    }

    class SolveOnClickListener  implements View.OnClickListener {

        @Override
        public void onClick(View view) {
                // Any exception in this block, including parse failures and anything thrown by
                // Calculos, ends in the same toast at the bottom.
                try {
                    String velocidadInicial = editTextVi.getText().toString();
                    String velocidadFinal = editTextVf.getText().toString();
                    String pasoDiametral = editTextPasoDiametral.getText().toString();
                    String dientesMin = editTextDientesMin.getText().toString();
                    String dientesMax = editTextDientesMax.getText().toString();

                    if (velocidadInicial != null && velocidadInicial!="" &&
                            velocidadFinal != null && velocidadFinal!="" &&
                            pasoDiametral != null && pasoDiametral!="" &&
                            dientesMin != null && dientesMin!="" &&
                            dientesMax != null && dientesMax!=""){

                        // An empty or non-numeric field makes parseDouble throw
                        // NumberFormatException. That is how blank inputs reach the empty-fields
                        // toast.
                        double Vi = Double.parseDouble(velocidadInicial);
                        double Vf = Double.parseDouble(velocidadFinal);
                        double Pd = Double.parseDouble(pasoDiametral);
                        double Dmin = Double.parseDouble(dientesMin);
                        double Dmax = Double.parseDouble(dientesMax);

                        // error is passed as it stands at click time, which is 0.0 if the spinner
                        // has not yet set it.
                        Calculos solucion = new Calculos(Vi, Vf, Pd, Dmin, Dmax, error);

                        //Valores para enviarlos a la otra activity
                        double mv = solucion.getMv();
                        double wFinal = solucion.getwFinal();
                        double dPiñon = solucion.getdPiñon();
                        double dCorona = solucion.getdCorona();
                        double numEngranes = solucion.getNumEngranes();
                        // Unlike the other getters, the centre distance takes the pinion and
                        // corona counts just read, so those two calls must come first.
                        double distanciaEntreEjes = solucion.getDistanciaEntreEjes(dPiñon, dCorona);
                        double distanciaTotal = solucion.getDistanciaTotal();
                        double vi = solucion.getVi();
                        double vf = solucion.getVf();
                        double PD = solucion.getpDiametral();
                        double diamPiñon = solucion.getDiametroPiñon();
                        double diamCorona = solucion.getDiametroCorona();

                        // The invalid-calculation toast appears only when all four values equal
                        // the sentinel. If any one differs, the result screen opens with whatever
                        // values were returned.
                        if(!(wFinal == ERROR_DE_CALCULO && dPiñon == ERROR_DE_CALCULO && dCorona == ERROR_DE_CALCULO && numEngranes == ERROR_DE_CALCULO)) {
                            // ResultActivity reads these keys back with the same spelling,
                            // including the ñ. A mismatch yields 0.0 there without any error.
                            Intent intent = new Intent(view.getContext(), ResultActivity.class);

                            intent.putExtra("mv", mv);
                            intent.putExtra("wFinal", wFinal);
                            intent.putExtra("dPiñon", dPiñon);
                            intent.putExtra("dCorona", dCorona);
                            intent.putExtra("numEngranes", numEngranes);
                            intent.putExtra("distanciaEntreEjes", distanciaEntreEjes);
                            intent.putExtra("distanciaTotal", distanciaTotal);
                            intent.putExtra("vi", vi);
                            intent.putExtra("vf", vf);
                            intent.putExtra("pd", PD);
                            intent.putExtra("diamPiñon", diamPiñon);
                            intent.putExtra("diamCorona", diamCorona);

                            startActivity(intent);
                        }else {
                            Toast.makeText(view.getContext(), "Calculo inválido", Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (Exception e) {
                    Toast.makeText(view.getContext(), "No se admiten campos vacios.", Toast.LENGTH_LONG).show();
                }
            }
    }
}
