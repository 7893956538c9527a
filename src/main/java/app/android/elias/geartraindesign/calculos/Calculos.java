package app.android.elias.geartraindesign.calculos;

/**
 * The search getters share and change dPiñon, dCorona and wFinal, so their results depend on call
 * order.
 */
public class Calculos
{
    //Variables.
    private double vi;                  //Valor inicial.
    private double vf;                  //Valor final.
    private double pDiametral;           //Diametral pitch.
    private double dMin;                 //Número mínimo de dientes.
    private double dMax;                 //Número máximo de dientes.
    private double error;
    private double dPiñon;               //Número de dientes del piñon.
    private double mv;                  //Relación de razón de velocidad angular inicial sobre la final.
    private double wFinal;              //Salida final de velocidad angular.
    private double dCorona;              //Número de dientes de la corona.
    private double diametroCorona;
    private double diametroPiñon;
    private int numEngranes;
    private double distanciaEntreEjes;
    private double distanciaTotal;

    //Constructor para los parametros de entrada.
    public Calculos(double vi, double vf, double pd, double dmin, double dmax, double error)
    {
        this.vi = vi;
        this.vf = vf;
        pDiametral = pd;
        dMin = dmin;
        dMax = dmax;
        this.error = error;
        // The search starts at dmin and only moves upward. Later searches resume from the last
        // pinion found.
        dPiñon = dmin;
        mv = vi / vf;
    }
    
    public double getMv()
    {
        return mv;
    }

    //Obtener diametral pitch (paso diametral).
    public double getpDiametral()
    {
        return pDiametral;
    }

    //Obtener el diámetro del piñón.
    public double getDiametroPiñon()
    {
        // Adding two teeth gives the outside diameter. This uses dPiñon as left by the last
        // search.
        return (dPiñon+2)/pDiametral;
    }

    //Obtener el diámetro de la corona.
    public double getDiametroCorona()
    {
        // dCorona is set only by a search method, so one must run first.
        return (dCorona+2)/pDiametral;
    }

    //Obtener la velocidad angular de salida del sistema.
    public double getwFinal()
    {
        // tn stays a double so 1/(tn + 1) is a floating division; as an int, the exponent would
        // become 0 and every crown would equal the pinion.
        double tn = 1;//Comienza el conteo del tren de engranes.
        while(true)
        {
            //Calculando el número de dientes de la corona y la velocidad angular de salida del sistema.
            dCorona = Math.round(dPiñon * Math.pow(mv, 1/(tn + 1)));//Número de dientes de la corona calculado con base en la razón de los diámetros de la corona y del piñón y su velocidad angular.
            // Each stage takes an equal share of mv and reverses rotation, so the sign alternates
            // with tn + 1. Example: vi 1000, vf 100, pinion 12, tn 1 gives a crown of
            // round(12·√10) = 38 and wFinal = 1000·(12/38)² ≈ 99.7.
            wFinal = vi * Math.pow(-dPiñon/dCorona, tn + 1);//Velocidad angular final.
            //Aquí se estabiliza el bucle.
            if(dPiñon > dMax)
            {
                // -1000 means no pinion up to dMax reaches the tolerance.
                return -1000;
            }
            // Forcing the speed to 0 rejects a crown above dMax whenever the tolerance band
            // excludes 0.
            if(dCorona > dMax)
                wFinal = 0;
            // error is a fraction of vf. For example, 0.05 with vf 100 accepts 95 to 105.
            if(wFinal <= vf+vf*error && wFinal >= vf-vf*error)
                break;
            tn++;
            // After ten stage counts, the next pinion size is tried. tn restarts at 0, so later
            // pinions also test a single mesh, which the first pinion skips.
            if(tn > 10)
            {
                dPiñon++;
                tn = 0;
            }
        }
        return wFinal;
    }

    //Obtener el número de dientes de la corona.
    public double getdCorona()
    {
        double tn = 1;//Comienza el conteo del tren de engranes.
        while(true)
        {
            //Calculando el número de dientes de la corona y la velocidad angular de salida del sistema.
            dCorona = Math.round(dPiñon * Math.pow(mv, 1/(tn + 1)));//Número de dientes de la corona calculado con base en la razón de los diámetros de la corona y del piñón y su velocidad angular.
            wFinal = vi * Math.pow(-dPiñon/dCorona, tn + 1);//Velocidad angular final.
            //Aquí se estabiliza el bucle.
            if(dPiñon > dMax)
            {
                return -1000;
            }
            if(dCorona > dMax)
                wFinal = 0;
            if(wFinal <= vf+vf*error && wFinal >= vf-vf*error)
                break;
            tn++;
            if(tn > 10)
            {
                dPiñon++;
                tn = 0;
            }
        }
        return dCorona;
    }

    //Obtener el número de dientes del piñón.
    public double getdPiñon()
    {
        double tn = 1;//Comienza el conteo del tren de engranes.
        while(true)
        {
            //Calculando el número de dientes de la corona y la velocidad angular de salida del sistema.
            dCorona = Math.round(dPiñon * Math.pow(mv, 1/(tn + 1)));//Número de dientes de la corona calculado con base en la razón de los diámetros de la corona y del piñón y su velocidad angular.
            wFinal = vi * Math.pow(-dPiñon/dCorona, tn + 1);//Velocidad angular final.
            //Aquí se estabiliza el bucle.
            if(dPiñon > dMax)
            {
                return -1000;
            }
            if(dCorona > dMax)
                wFinal = 0;
            if(wFinal <= vf+vf*error && wFinal >= vf-vf*error)
                break;
            tn++;
            if(tn > 10)
            {
                dPiñon++;
                tn = 0;
            }
        }
        return dPiñon;
    }

    //Devuelve el número de engranes necesarios para alcanzar la velocidad de salida.
    public int getNumEngranes()
    {
        double tn = 1;//Comienza el conteo del tren de engranes.
        while(true)
        {
            //Calculando el número de dientes de la corona y la velocidad angular de salida del sistema.
            dCorona = Math.round(dPiñon * Math.pow(mv, 1/(tn + 1)));//Número de dientes de la corona calculado con base en la razón de los diámetros de la corona y del piñón y su velocidad angular.
            wFinal = vi * Math.pow(-dPiñon/dCorona, tn + 1);//Velocidad angular final.
            //Aquí se estabiliza el bucle.
            if(dPiñon > dMax)
            {
                return -1000;
            }
            if(dCorona > dMax)
                wFinal = 0;
            if(wFinal <= vf+vf*error && wFinal >= vf-vf*error)
                break;
            tn++;
            if(tn > 10)
            {
                dPiñon++;
                tn = 0;
            }
        }
        // The ratio was applied tn + 1 times, so tn 1 gives 2.
        numEngranes = (int) tn + 1;
        return numEngranes;
    }

    //Devuelve la distancia entre ejes de una etapa del sistema.
    public double getDistanciaEntreEjes(double numDientesA, double numDientesB)
    {
        distanciaEntreEjes = (numDientesA+numDientesB)/(2*pDiametral);
        return distanciaEntreEjes;
    }

    //Devuelve la distancia total del sistema.
    public double getDistanciaTotal()
    {
        // Uses numEngranes and distanciaEntreEjes from earlier calls. Both stay 0 until those
        // calls run.
        double distanciaTotalEntreEjes = distanciaEntreEjes*numEngranes;
        double radioPiñon = this.getDiametroPiñon()/2;
        double radioCorona = this.getDiametroCorona()/2;
        distanciaTotal = distanciaTotalEntreEjes+radioCorona+radioPiñon;
        return distanciaTotal;
    }

    public double getVi()
    {
        return vi;
    }

    public double getVf()
    {
        return vf;
    }
}
