import java.util.Arrays;

import telletia.MIMLNN;

/** Trains MIMLNN on six made-up bags and predicts the labels of two new bags. */
public class TelletiaExample
{
    public static void main(String[] args) throws Exception
    {
        // Each bag holds instances (rows) of two features; label 1 lives near (0,0), label 2 near (5,5).
        Object[] bags = {
            new double[][] {{0, 0}, {0.2, 0.1}},
            new double[][] {{0.1, 0.3}, {0.3, 0}},
            new double[][] {{5, 5}, {5.2, 4.9}},
            new double[][] {{4.8, 5.1}, {5, 5.3}},
            new double[][] {{0, 0.2}, {5.1, 5}},
            new double[][] {{0.2, 0.2}, {4.9, 4.9}},
        };
        // One row per label and one column per bag; the last two bags hold instances near both
        // points, so both rows have +1 there.
        double[][] targets = {       // +1 where a bag has the label, -1 elsewhere
            {1, 1, -1, -1, 1, 1},
            {-1, -1, 1, 1, 1, 1},
        };
        MIMLNN mimlnn = new MIMLNN();
        try {
            // ratio of bags kept as centroids, ridge lambda, random seed
            Object[] model = mimlnn.MIMLNN_run_train(2, bags, targets, 0.5, 0.1, 1);
            double[][][] newBags = {{{0.1, 0.1}, {0.2, 0}}, {{5.1, 5.1}, {4.9, 5}}};
            for (double[][] bag : newBags) {
                // The third argument is a 2 x 1 array of zeros, one row per label; model[0] and
                // model[1] are the first two results of training.
                Object[] result = mimlnn.MIMLNN_run_test(2, bag, new double[2][1], model[0], model[1]);
                System.out.println(Arrays.deepToString(bag) + " -> outputs " + Arrays.deepToString((Object[]) result[0])
                    + ", labels " + Arrays.deepToString((Object[]) result[1]));
            }
        } finally {
            // In finally, so the runtime ends even when training or a prediction throws.
            mimlnn.dispose();
        }
    }
}
