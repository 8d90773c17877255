function [Centroids, Weights] = MIMLNN_run_train(train_bags, train_target, ratio, lambda, seed)
% Trains MIMLNN: train_bags is an N-by-1 cell of bags (one instance a row),
% train_target Q-by-N with +1 where a bag has a label and -1 elsewhere.
% Centroids are the K = ratio*N medoid bags under the 'max' distance, and
% Weights the (K+1)-by-Q ridge regression (lambda) of the targets on the
% distances to them and a bias.
N = numel(train_bags);
K = max(1, round(ratio * N));
D = miml_distance_matrix(train_bags, train_bags, 'max');
medoids = miml_kmedoids(D, K, seed);
Centroids = reshape(train_bags(medoids), K, 1);
Phi = [D(:, medoids), ones(N, 1)];
Weights = (Phi' * Phi + lambda * eye(K + 1)) \ (Phi' * train_target');
