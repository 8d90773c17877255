package telletia;

/** Made-up bags of two-feature instances: bag i lies near centre i % 3 and has label i % 3 + 1. */
final class TrainingBags
{
    static final double[][] CENTRES = {{0, 0}, {5, 5}, {10, 0}};

    static Object[] bags(int count)
    {
        Object[] bags = new Object[count];
        for (int i = 0; i < count; i++) {
            double[] c = CENTRES[i % 3];
            // Jitter grows by 0.1 with each round of three bags: bag 7 is at centre (5, 5) with
            // jitter 0.2, giving {{5.2, 5}, {5, 5.2}, {4.8, 4.8}}.
            double jitter = 0.1 * (i / 3);
            bags[i] = new double[][] {{c[0] + jitter, c[1]}, {c[0], c[1] + jitter}, {c[0] - jitter, c[1] - 0.2}};
        }
        return bags;
    }

    /** Q x count targets: +1 where bag i has label l, -1 elsewhere. */
    static double[][] targets(int labels, int count)
    {
        double[][] targets = new double[labels][count];
        for (int l = 0; l < labels; l++) {
            for (int i = 0; i < count; i++) {
                // Rows past the third stay -1 in every column, as i % 3 is at most 2.
                targets[l][i] = l == i % 3 ? 1 : -1;
            }
        }
        return targets;
    }

    /** A held-out bag near centre k. */
    static double[][] near(int k)
    {
        // Both instances lie within 0.1 of centre k.
        return new double[][] {{CENTRES[k][0] + 0.05, CENTRES[k][1]}, {CENTRES[k][0], CENTRES[k][1] - 0.1}};
    }

    /** The Q x 1 labels with +1 at the given labels (0-based). */
    static double[][] labels(int q, int... on)
    {
        double[][] labels = new double[q][1];
        for (double[] row : labels) {
            // Every label starts at -1, so only the given ones are +1.
            row[0] = -1;
        }
        for (int l : on) {
            labels[l][0] = 1;
        }
        return labels;
    }

    private TrainingBags() {}
}
