function [Centroids, Sigma_value, Weights] = EnMIMLNNmetric_run_train(train_bags, train_target, ratio, mu, seed)
% Trains EnMIMLNNmetric, one RBF network over the three Hausdorff metrics
% 'max', 'min' and 'ave': column m of Centroids (K-by-3) holds the K = ratio*N
% medoid bags under metric m, Sigma_value(m) their RBF width (mu times their
% mean distance), and Weights, (3K+1)-by-Q, solve the three RBF blocks and a
% bias for the targets by least squares.
metrics = {'max', 'min', 'ave'};
N = numel(train_bags);
K = max(1, round(ratio * N));
Centroids = cell(K, 3);
Sigma_value = zeros(1, 3);
Phi = ones(N, 3 * K + 1);
for m = 1:3
    D = miml_distance_matrix(train_bags, train_bags, metrics{m});
    medoids = miml_kmedoids(D, K, seed);
    Centroids(:, m) = train_bags(medoids);
    [Sigma_value(m), Phi(:, (m - 1) * K + (1:K))] = miml_rbf_hidden(D, medoids, mu);
end
Weights = pinv(Phi) * train_target';
