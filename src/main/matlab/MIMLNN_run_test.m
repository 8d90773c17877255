function [Outputs, Pre_Labels] = MIMLNN_run_test(test_bag, test_target, Centroids, Weights)
% Applies MIMLNN to one bag: Outputs and Pre_Labels are Q-by-1. test_target
% is part of the call's form and is not used.
test_bag = miml_arg(test_bag);
Centroids = miml_arg(Centroids);
Weights = miml_arg(Weights);
phi = [miml_distance_matrix({test_bag}, Centroids, 'max'), 1];
Outputs = (phi * Weights)';
Pre_Labels = miml_labels(Outputs);
