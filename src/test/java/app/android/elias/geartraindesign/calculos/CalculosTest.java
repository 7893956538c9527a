/*
 * Plain JUnit tests of Calculos with no Android runtime, all solving 707 to 3 rpm with 12 as the
 * pitch and the minimum teeth, and varying only the maximum teeth and the tolerance. solve packs
 * the six results into an array indexed as its doc lists, and the tests read single entries from
 * it.
 */
package app.android.elias.geartraindesign.calculos;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * Calculos's rules, with the getters called in MainActivity's order. 707 to 3 rpm (mv 235.667):
 * pinion 12 over 4 pairs gives a crown of round(12·235.667^¼) = 47 and 707·(12/47)⁴ = 3.0044 rpm.
 */
public class CalculosTest {

    /** Returns wFinal, dPiñon, dCorona, numEngranes, distanciaEntreEjes, distanciaTotal. */
    private double[] solve(double dMax, double error) {
        Calculos c = new Calculos(707, 3, 12, 12, dMax, error);
        double wFinal = c.getwFinal();
        double dPiñon = c.getdPiñon();
        double dCorona = c.getdCorona();
        double numEngranes = c.getNumEngranes();
        // The pinion and crown just read are passed back in; for 12/47 the distance is
        // (12+47)/(2·12) = 59/24 ≈ 2.458 in.
        double distancia = c.getDistanciaEntreEjes(dPiñon, dCorona);
        return new double[] {wFinal, dPiñon, dCorona, numEngranes, distancia, c.getDistanciaTotal()};
    }

    @Test
    public void toleranceBandAcceptsJustInsideAndRejectsJustOutside() {
        // 3.0044 lies inside 3 ± 0.2% (up to 3.006) and outside 3 ± 0.1% (up to 3.003).
        assertEquals(12, solve(95, 0.002)[1], 0);
        // At ± 0.1% the 12/47 train is rejected, so the search carries on to 35/87 over 6 pairs.
        double[] next = solve(95, 0.001);
        assertEquals(35, next[1], 0);
        assertEquals(87, next[2], 0);
        assertEquals(707 * Math.pow(35.0 / 87, 6), next[0], 1e-9);
    }

    @Test
    public void crownAboveMaximumIsRejectedAndNothingFitsGivesMinus1000() {
        // A maximum of 47 still accepts the crown of 47, so the bound is inclusive, while 46
        // leaves nothing that fits.
        assertEquals(47, solve(47, 0.002)[2], 0);
        double[] none = solve(46, 0.002);
        // Only the first four results are checked against the -1000 marker; the distances are not.
        for (int i = 0; i < 4; i++) {
            assertEquals(-1000, none[i], 0);
        }
    }

    @Test
    public void pairsAndDistancesComeFromTheTrainFound() {
        double[] r = solve(95, 0.002);
        assertEquals(707 * Math.pow(12.0 / 47, 4), r[0], 1e-9);
        assertEquals(4, r[3], 0);
        assertEquals(59.0 / 24, r[4], 1e-9);
        // 4 centre distances plus the pinion's and the crown's outside radii, 14/24 and 49/24 in.
        assertEquals(4 * 59.0 / 24 + 14.0 / 24 + 49.0 / 24, r[5], 1e-9);
    }
}
