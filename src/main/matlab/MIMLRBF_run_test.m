function [Outputs, Pre_Labels] = MIMLRBF_run_test(test_bag, test_target, Centroids, Sigma_value, Weights)
% Applies MIMLRBF to one bag: Outputs and Pre_Labels are Q-by-1. test_target
% is part of the call's form and is not used.
test_bag = miml_arg(test_bag);
Centroids = miml_arg(Centroids);
Sigma_value = miml_arg(Sigma_value);
Weights = miml_arg(Weights);
phi = [miml_rbf(miml_distance_matrix({test_bag}, Centroids, 'max'), Sigma_value), 1];
Outputs = (phi * Weights)';
Pre_Labels = miml_labels(Outputs);
