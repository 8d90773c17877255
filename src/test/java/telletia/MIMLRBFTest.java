/*
 * Trains MIMLRBF with four labels, one of which no bag carries, and checks the predictions for
 * held-out bags.
 */
package telletia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.mathworks.toolbox.javabuilder.MWException;

import org.junit.After;
import org.junit.Test;

public class MIMLRBFTest
{
    @After
    public void disposeAll()
    {
        MIMLRBF.disposeAllInstances();
    }

    @Test
    public void trainsOnTwoLabelBagsAndALabelNoBagHas() throws MWException
    {
        double[][] targets = TrainingBags.targets(4, 12);
        // Bag 0 now also has label index 1, so a bag near centre 0 should get labels 0 and 1,
        // while label 3 stays -1 for every bag.
        targets[1][0] = 1;
        MIMLRBF mimlrbf = new MIMLRBF();
        Object[] model = mimlrbf.MIMLRBF_run_train(3, TrainingBags.bags(12), targets, 0.5, 1.0, 3);
        // There is one weight row for each centroid plus one more.
        assertEquals(((Object[][]) model[0]).length + 1, ((double[][]) model[2]).length);

        for (int k = 0; k < 3; k++) {
            Object[] result = mimlrbf.MIMLRBF_run_test(2, TrainingBags.near(k), new double[4][1], model[0], model[1], model[2]);
            double[][] expected = k == 0 ? TrainingBags.labels(4, 0, 1) : TrainingBags.labels(4, k);
            assertArrayEquals(expected, (double[][]) result[1]);
        }
    }
}
