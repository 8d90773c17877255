function [sigma, Phi] = miml_rbf_hidden(D, centers, mu)
% The RBF hidden layer of the training bags, whose distances are the N-by-N
% matrix D, around the training bags centers: sigma is mu times the mean
% distance over pairs of distinct centers (with fewer than two centers, over
% all pairs of training bags), and Phi(i,k) the radial basis of bag i around
% center k.
if numel(centers) > 1
    spread = D(centers, centers);
else
    spread = D;
end
sigma = mu * mean(spread(~eye(size(spread))));
Phi = miml_rbf(D(:, centers), sigma);
