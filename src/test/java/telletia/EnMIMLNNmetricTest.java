/*
 * Trains EnMIMLNNmetric on twelve bags in three clusters, then checks the shape of the model and
 * the predictions for held-out bags. A second test sets the centroids and weights by hand and
 * checks the test outputs against Hausdorff distances worked out on paper.
 */
package telletia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.After;
import org.junit.Test;

public class EnMIMLNNmetricTest
{
    @After
    public void disposeAll()
    {
        EnMIMLNNmetric.disposeAllInstances();
    }

    @Test
    public void trainsOneNetworkOverThreeMetrics() throws MWException
    {
        EnMIMLNNmetric learner = new EnMIMLNNmetric();
        Object[] model = learner.EnMIMLNNmetric_run_train(3,
            TrainingBags.bags(12), TrainingBags.targets(3, 12), 0.25, 1.0, 3);
        // There are three rows of three centroid entries here. With three labels the weights have
        // 3 * 3 + 1 = 10 rows, one for each entry plus one more, and one column for each label.
        Object[][] centroids = (Object[][]) model[0];
        assertEquals(3, centroids.length);
        assertEquals(3, centroids[0].length);
        assertEquals(3, ((double[][]) model[1])[0].length);
        assertEquals(3 * 3 + 1, ((double[][]) model[2]).length);
        assertEquals(3, ((double[][]) model[2])[0].length);

        for (int k = 0; k < 3; k++) {
            // Each held-out bag near centre k should get +1 only at label k.
            Object[] result = learner.EnMIMLNNmetric_run_test(2, TrainingBags.near(k), new double[3][1], model[0], model[1], model[2]);
            assertArrayEquals(TrainingBags.labels(3, k), (double[][]) result[1]);
        }
    }

    @Test
    public void minAndAveBlocksUseTheirHausdorffDistances() throws MWException
    {
        // instance distances from (0,1) to the centroid's (0,0) and (0,4): 1 and 3,
        // so 'min' is 1 and 'ave' is (1 + 1 + 3) / 3; the weights read one block each
        double[][] centroid = {{0, 0}, {0, 4}};
        Object[][] centroids = {{centroid, centroid, centroid}};
        double[][] weights = {{0, 0}, {1, 0}, {0, 1}, {0, 0}};
        Object[] result = new EnMIMLNNmetric().EnMIMLNNmetric_run_test(2,
            new double[][] {{0, 1}}, new double[2][1], centroids, new double[] {1, 1, 1}, weights);
        double ave = 5.0 / 3;
        double[][] outputs = (double[][]) result[0];
        // With model[1] all ones, each output is exp(-d*d/2): the 'min' distance d = 1 gives
        // exp(-0.5).
        assertEquals(Math.exp(-0.5), outputs[0][0], 1e-12);
        assertEquals(Math.exp(-ave * ave / 2), outputs[1][0], 1e-12);
    }
}
