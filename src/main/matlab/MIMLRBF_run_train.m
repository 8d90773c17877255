function [Centroids, Sigma_value, Weights] = MIMLRBF_run_train(train_bags, train_target, ratio, mu, seed)
% Trains MIMLRBF: for each label, the medoids of the bags that have it
% (ratio of them, 'max' distance) are the Centroids; one RBF width for all
% of them (mu times their mean distance) is Sigma_value, 1-by-K; Weights,
% (K+1)-by-Q, solve the RBF layer and a bias for the targets by least squares.
N = numel(train_bags);
D = miml_distance_matrix(train_bags, train_bags, 'max');
centers = zeros(1, 0);
for l = 1:size(train_target, 1)
    bags = find(train_target(l, :) == 1);
    if ~isempty(bags)
        medoids = miml_kmedoids(D(bags, bags), max(1, round(ratio * numel(bags))), seed);
        centers = [centers, bags(medoids)];
    end
end
Centroids = reshape(train_bags(centers), numel(centers), 1);
[sigma, Phi] = miml_rbf_hidden(D, centers, mu);
Sigma_value = repmat(sigma, 1, numel(centers));
Weights = pinv([Phi, ones(N, 1)]) * train_target';
