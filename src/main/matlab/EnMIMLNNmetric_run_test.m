function [Outputs, Pre_Labels] = EnMIMLNNmetric_run_test(test_bag, test_target, Centroids, Sigma_value, Weights)
% Applies EnMIMLNNmetric to one bag: Outputs and Pre_Labels are Q-by-1.
% test_target is part of the call's form and is not used.
test_bag = miml_arg(test_bag);
Centroids = miml_arg(Centroids);
Sigma_value = miml_arg(Sigma_value);
Weights = miml_arg(Weights);
metrics = {'max', 'min', 'ave'};
phi = ones(1, numel(Centroids) + 1);
K = size(Centroids, 1);
for m = 1:3
    phi((m - 1) * K + (1:K)) = miml_rbf(miml_distance_matrix({test_bag}, Centroids(:, m), metrics{m}), Sigma_value(m));
end
Outputs = (phi * Weights)';
Pre_Labels = miml_labels(Outputs);
