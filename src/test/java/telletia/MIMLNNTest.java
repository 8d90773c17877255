/*
 * Runs MIMLNN end to end on twelve bags in three clusters. Training with the same seed gives the
 * same model, and the varargs, array and list call forms agree on held-out bags. Other tests set
 * weights by hand to check the fallback label and check that bad calls raise MWException while the
 * instance keeps working. The last two load the archive from a folder until disposal ends the
 * instance, and check what main prints.
 */
package telletia;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.mathworks.toolbox.javabuilder.MWException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;

public class MIMLNNTest
{
    private static final Object[] BAGS = TrainingBags.bags(12);
    private static final double[][] TARGETS = TrainingBags.targets(3, 12);
    /**
     * This is passed where run_test takes targets, and no test asserts on its contents.
     */
    private static final double[][] UNUSED = new double[3][1];

    @After
    public void disposeAll()
    {
        MIMLNN.disposeAllInstances();
    }

    @Test
    public void trainsAndPredictsHeldOutBagsInEachCallForm() throws MWException
    {
        MIMLNN mimlnn = new MIMLNN();
        Object[] model = mimlnn.MIMLNN_run_train(2, BAGS, TARGETS, 0.5, 0.1, 3);
        assertTrue("same seed, same model",
            Arrays.deepEquals(model, mimlnn.MIMLNN_run_train(2, BAGS, TARGETS, 0.5, 0.1, 3)));

        Object[] varargs = mimlnn.MIMLNN_run_test(2, TrainingBags.near(0), UNUSED, model[0], model[1]);
        Object[] array = new Object[2];
        mimlnn.MIMLNN_run_test(array, new Object[] {TrainingBags.near(1), UNUSED, model[0], model[1]});
        // The list gets two null slots, one for each result, and the call fills them; the labels
        // are read from slot 1.
        List<Object> list = new ArrayList<Object>(Arrays.asList(null, null));
        mimlnn.MIMLNN_run_test(list, Arrays.<Object>asList(TrainingBags.near(2), UNUSED, model[0], model[1]));

        assertArrayEquals(TrainingBags.labels(3, 0), (double[][]) varargs[1]);
        assertArrayEquals(TrainingBags.labels(3, 1), (double[][]) array[1]);
        assertArrayEquals(TrainingBags.labels(3, 2), (double[][]) list.get(1));
    }

    @Test
    public void withNoPositiveOutputTheLargestLabelIsSet() throws MWException
    {
        Object[] centroids = {new double[][] {{0, 0}}};
        // The only centroid sits on the bag's own instance, so the distance is 0 and only the
        // second weight row, added as a constant, reaches the outputs. All three outputs are
        // negative, and the largest, -0.5, sets label index 1.
        double[][] weights = {{0, 0, 0}, {-1, -0.5, -2}};
        Object[] result = new MIMLNN().MIMLNN_run_test(2, new double[][] {{0, 0}}, UNUSED, centroids, weights);
        assertArrayEquals(new double[][] {{-1}, {-0.5}, {-2}}, (double[][]) result[0]);
        assertArrayEquals(TrainingBags.labels(3, 1), (double[][]) result[1]);
    }

    @Test
    public void mistakenCallsRaiseMWExceptionAndTheInstanceGoesOn() throws MWException
    {
        MIMLNN mimlnn = new MIMLNN();
        try {
            mimlnn.MIMLNN_run_train(2, BAGS, TARGETS, 0.5, 0.1, 3, 4);
            fail("six inputs accepted");
        } catch (MWException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("MIMLNN_run_train"));
        }
        try {
            // Targets for 11 bags against 12 bags fail inside the M-function with a
            // dimension-mismatch message. The call below still trains on the same instance: 12
            // bags at ratio 0.5 give 6 centroids.
            mimlnn.MIMLNN_run_train(2, BAGS, TrainingBags.targets(3, 11), 0.5, 0.1, 3);
            fail("a target for 11 bags accepted for 12");
        } catch (MWException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("nonconformant"));
        }
        assertEquals(6, ((Object[][]) mimlnn.MIMLNN_run_train(2, BAGS, TARGETS, 0.5, 0.1, 3)[0]).length);
    }

    @Test
    public void componentFromAFolderTrainsUntilDisposed() throws Exception
    {
        File folder = Files.createTempDirectory("telletia").toFile();
        try (InputStream ctf = TelletiaMCRFactory.class.getResourceAsStream("telletia.ctf")) {
            Files.copy(ctf, new File(folder, "telletia.ctf").toPath());
        }
        MIMLNN mimlnn = new MIMLNN(folder.getPath());
        // The folder holds the archive and is also where it gets unpacked, so the M-file appears
        // beside it.
        assertTrue(new File(folder, "MIMLNN_run_train.m").isFile());
        mimlnn.MIMLNN_run_train(2, BAGS, TARGETS, 0.5, 0.1, 3);

        // Once the instance is disposed, the next call fails because the process's output has
        // ended.
        MIMLNN.disposeAllInstances();
        try {
            mimlnn.MIMLNN_run_train(2, BAGS, TARGETS, 0.5, 0.1, 3);
            fail("a disposed instance still runs");
        } catch (MWException e) {
            assertTrue(e.getMessage(), e.getMessage().contains("ended"));
        }
    }

    @Test
    public void mainShowsTheOutputsOfItsWords()
    {
        PrintStream stdout = System.out;
        ByteArrayOutputStream shown = new ByteArrayOutputStream();
        System.setOut(new PrintStream(shown, true));
        try {
            // Each word reaches the M-function as a char row. Bag (3, 4) lies 5 from centroid (0,
            // 0), and weights [2; 0.5] give 2 * 5 + 0.5 = 10.5, which is printed as ans.
            MIMLNN.main(new String[] {"[3 4]", "[1]", "{[0 0]}", "[2; 0.5]"});
        } finally {
            System.setOut(stdout);
        }
        assertEquals("ans = 10.500", shown.toString().trim());
    }
}
